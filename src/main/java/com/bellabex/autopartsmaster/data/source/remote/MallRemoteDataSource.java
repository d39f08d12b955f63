/*
 * Wraps each mall endpoint of MallApi in a method that stamps the request with the client type,
 * device id, current time and app version. Each method derives a token from those values plus the
 * caller's session, user and request fields through ParamUtil.getHash, then returns the Observable
 * from MallApi set to run on the IO scheduler and deliver on the Android main thread. One shared
 * instance holds the MallApi taken from MallService when it is built. switchBaseUrl drops that
 * instance, so the next getInstance call builds one against the switched service.
 */
package com.bellabex.autopartsmaster.data.source.remote;

import com.bellabex.autopartsmaster.data.entity.AddressEntity;
import com.bellabex.autopartsmaster.data.entity.ApplicationCarModelEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.InvoiceDetailEntity;
import com.bellabex.autopartsmaster.data.entity.InvoiceTitleEntity;
import com.bellabex.autopartsmaster.data.entity.MallGoodsCategoryEntity;
import com.bellabex.autopartsmaster.data.entity.MallGoodsEntity;
import com.bellabex.autopartsmaster.data.entity.OrderCountInfoEntity;
import com.bellabex.autopartsmaster.data.entity.OrderEntity;
import com.bellabex.autopartsmaster.data.entity.SubmitOrderEntity;
import com.bellabex.autopartsmaster.data.entity.VoucherEntity;
import com.bellabex.autopartsmaster.data.source.api.MallApi;
import com.bellabex.autopartsmaster.util.ParamUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MallRemoteDataSource {

    /**
     * Sent as the first field of every request and passed to every getHash call, so the token
     * input and the request always carry the same client type.
     */
    private static final String API_CLIENT_TYPE_ANDROID = "android";

    /**
     * Created lazily by getInstance and set back to null by switchBaseUrl, which makes the next
     * getInstance build a fresh instance.
     */
    private static MallRemoteDataSource INSTANCE;
    /**
     * Fixed when the instance is built, so a caller still holding an older instance keeps using
     * the API object it had before any switchBaseUrl call.
     */
    private final MallApi mServiceApi;

    /**
     * Private, so an instance can only come from getInstance; the API object is fetched from
     * MallService once, here.
     */
    private MallRemoteDataSource() {
        mServiceApi = MallService.getServiceApi();
    }

    /**
     * Builds the instance on first use and returns that same one on every later call until
     * switchBaseUrl clears it.
     */
    public static MallRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MallRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * Stores the develop flag, drops the cached instance, then tells MallService to switch; the
     * replacement is only built on the next getInstance call, after this returns, so its
     * constructor calls MallService.getServiceApi after MallService.switchBaseUrl has already run.
     */
    public static void switchBaseUrl(boolean isOpen) {
        PreferencesUtil.setDevelop(isOpen);
        INSTANCE = null;
        MallService.switchBaseUrl();
    }

    /**
     * Every method below follows the same steps: read device id, time and version, hash them with
     * the caller's fields, then call MallApi. The token is computed when the method is called, not
     * when the Observable is subscribed, so resubscribing the returned Observable resends the same
     * timestamp and token.
     */
    public Observable<DataListEntity<MallGoodsCategoryEntity>> postMallGoodCategories(String sessionKey, String userId) {
        // Each value is read once into a local so the identical string goes into both the token
        // and the request; calling ParamUtil again for the request would not guarantee the same
        // value as the one that was hashed.
        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // Only the fixed fields plus session and user go into the token here, since the request
        // carries no other fields.
        String token = ParamUtil.getHash(API_CLIENT_TYPE_ANDROID, deviceId, sessionKey, timestamp, userId, version);
        // The network call runs on the IO scheduler and results are delivered on the Android main
        // thread, so subscribers can update views directly; every method in this class applies
        // these same two operators.
        return mServiceApi.postMallGoodsCategories(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<MallGoodsEntity>> postMallCategoryGoods(String sessionKey, String userId,
                                                                             String classifyId, String clientType,
                                                                             String keyword, int page) {
        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // Page size is fixed at 20 and kept as a string so that exact text is hashed, then parsed
        // to an int for the request; changing it here changes both at once.
        String pageSize = "20";
        // page is turned into text for hashing (page 2 becomes "2") while the request gets the
        // int. The hash input starts with classifyId and follows its own order, not the request's,
        // so a new field must be added to both this call and the API call.
        String token = ParamUtil.getHash(classifyId, API_CLIENT_TYPE_ANDROID, deviceId, sessionKey, clientType,
                page + "", pageSize, keyword, timestamp, userId, version);
        return mServiceApi.postMallCategoryGoods(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId,
                classifyId,
                clientType,
                keyword,
                page,
                Integer.parseInt(pageSize)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * classifyId is sent with the request but is not passed to getHash, so the token covers only
     * the fixed fields, session and user.
     */
    public Observable<DataListEntity<ApplicationCarModelEntity>> postMallCarModel(String sessionKey, String userId, String classifyId) {
        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String token = ParamUtil.getHash(API_CLIENT_TYPE_ANDROID, deviceId, sessionKey, timestamp, userId, version);
        return mServiceApi.postMallCarModel(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId,
                classifyId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no request fields beyond session and user, which are also the only caller values in
     * the token.
     */
    public Observable<DataListEntity<AddressEntity>> postAddressList(String sessionKey, String userId) {
        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String token = ParamUtil.getHash(API_CLIENT_TYPE_ANDROID, deviceId, sessionKey, timestamp, userId, version);
        return mServiceApi.postAddressList(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<AddressEntity>> postAddressUpdate(String sessionKey, String userId, String addressId,
                                                                 String recipient, String recipientNumber, String provinceCode,
                                                                 String cityCode, String countyCode, String address) {

        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // operate is fixed within this method and passed unchanged to both getHash and the
        // request, so the two always agree on it.
        String operate = "";
        // Every request field, including operate and the three region codes, goes into the token,
        // but in a different order from the API call's parameters; cityCode comes first here,
        // while provinceCode precedes it in the request.
        String token = ParamUtil.getHash(cityCode, provinceCode, recipientNumber, recipient, API_CLIENT_TYPE_ANDROID, deviceId, sessionKey,
                countyCode, addressId, address, operate, timestamp, userId, version);
        return mServiceApi.postAddressUpdate(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId,
                addressId,
                recipient,
                recipientNumber,
                operate,
                provinceCode,
                cityCode,
                countyCode,
                address
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * quantity is taken as a string and never parsed, so whatever text the caller supplies is both
     * hashed and sent as is.
     */
    public Observable<DataEntity<SubmitOrderEntity>> postCreateOrder(String sessionKey, String userId,
                                                                     String goodsId, String quantity, String addressId,
                                                                     String invoiceTitle, String payMethod, String remark, String couponId) {
        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // All seven request fields go into the token; remark and couponId sit in the middle of the
        // hash input but at the end of the request parameters.
        String token = ParamUtil.getHash(addressId, payMethod, quantity, invoiceTitle, API_CLIENT_TYPE_ANDROID, deviceId,
                goodsId, sessionKey, remark, couponId, timestamp, userId, version);
        return mServiceApi.postCreateOrder(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId,
                goodsId,
                quantity,
                addressId,
                invoiceTitle,
                payMethod,
                remark,
                couponId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The response comes back as a plain String rather than a wrapped entity; both outTradeNo and
     * payMethod are part of the token input.
     */
    public Observable<String> postPayInfo(String sessionKey, String userId,
                                          String outTradeNo, String payMethod) {
        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String token = ParamUtil.getHash(API_CLIENT_TYPE_ANDROID, deviceId, sessionKey, outTradeNo, payMethod,
                timestamp, userId, version);
        return mServiceApi.postPayInfo(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId,
                outTradeNo,
                payMethod
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<VoucherEntity>> postCoupons(String sessionKey, String userId, String toolState) {
        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // toolState is the only field beyond session and user, and it is the first value passed to
        // getHash.
        String token = ParamUtil.getHash(toolState, API_CLIENT_TYPE_ANDROID, deviceId, sessionKey, timestamp, userId, version);
        return mServiceApi.postCoupons(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId,
                toolState
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<OrderEntity>> postOrderList(String sessionKey, String userId,
                                                                 String clientType, int page) {
        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // Page size here is 50, against 20 for category goods; as there, the string form is hashed
        // and its parsed int is sent, and page is hashed as text after sessionKey.
        String pageSize = "50";
        String token = ParamUtil.getHash(API_CLIENT_TYPE_ANDROID, deviceId, sessionKey, page + "", pageSize, clientType, timestamp, userId, version);
        return mServiceApi.postOrderList(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId,
                clientType,
                page,
                Integer.parseInt(pageSize)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * orderId is sent with the request but is not part of the token input, which covers only the
     * fixed fields, session and user.
     */
    public Observable<DataEntity<OrderEntity>> postOrderDetail(String sessionKey, String userId, String orderId) {
        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String token = ParamUtil.getHash(API_CLIENT_TYPE_ANDROID, deviceId, sessionKey, timestamp, userId, version);
        return mServiceApi.postOrderDetail(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId,
                orderId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns a raw DataEntity with no type argument; as in postOrderDetail, orderId is sent but
     * not hashed.
     */
    public Observable<DataEntity> postOrderCancel(String sessionKey, String userId, String orderId) {
        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String token = ParamUtil.getHash(API_CLIENT_TYPE_ANDROID, deviceId, sessionKey, timestamp, userId, version);
        return mServiceApi.postOrderCancel(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId,
                orderId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * reason and orderId are hashed, but description is sent without being part of the token, so
     * the token stays the same whatever description holds.
     */
    public Observable<DataEntity> postOrderRefound(String sessionKey, String userId, String orderId, String reason, String description) {
        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();

        String token = ParamUtil.getHash(API_CLIENT_TYPE_ANDROID, deviceId, sessionKey, reason, orderId, timestamp, userId, version);
        return mServiceApi.postOrderRefound(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId,
                orderId,
                reason,
                description
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * outTradeNo is sent with the request but left out of the token input.
     */
    public Observable<DataEntity> postOrderComplete(String sessionKey, String userId, String outTradeNo) {
        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();

        String token = ParamUtil.getHash(API_CLIENT_TYPE_ANDROID, deviceId, sessionKey,
                timestamp, userId, version);
        return mServiceApi.postOrderComplete(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId,
                outTradeNo
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no request fields beyond session and user, and those are the only caller values
     * hashed.
     */
    public Observable<DataEntity<OrderCountInfoEntity>> postOrderInfo(String sessionKey, String userId) {
        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();

        String token = ParamUtil.getHash(API_CLIENT_TYPE_ANDROID, deviceId, sessionKey,
                timestamp, userId, version);
        return mServiceApi.postOrderInfo(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Same shape as postAddressList: only session and user are sent and hashed besides the fixed
     * fields.
     */
    public Observable<DataListEntity<InvoiceTitleEntity>> postInvoiceList(String sessionKey, String userId) {
        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String token = ParamUtil.getHash(API_CLIENT_TYPE_ANDROID, deviceId, sessionKey, timestamp, userId, version);
        return mServiceApi.postInvoiceList(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All six invoice fields are hashed; recipientEmail comes second in the hash input but fifth
     * among the invoice fields sent, so keep both orders as they stand when editing.
     */
    public Observable<DataEntity<String>> postOrderInvoice(String sessionKey, String userId, String orderId,
                                                           String invoiceType, String invoiceTitle, String taxNo,
                                                           String recipientEmail, String recipientNumber) {
        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String token = ParamUtil.getHash(invoiceType, recipientEmail, API_CLIENT_TYPE_ANDROID, deviceId, sessionKey,
                invoiceTitle, recipientNumber, orderId, taxNo, timestamp, userId, version);
        return mServiceApi.postOrderInvoice(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId,
                orderId,
                invoiceType,
                invoiceTitle,
                taxNo,
                recipientEmail,
                recipientNumber
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike postOrderDetail and postOrderCancel, orderId is part of the token input here.
     */
    public Observable<DataEntity<InvoiceDetailEntity>> postInvoiceDetail(String sessionKey, String userId, String orderId) {
        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String token = ParamUtil.getHash(API_CLIENT_TYPE_ANDROID, deviceId, sessionKey, orderId, timestamp, userId, version);
        return mServiceApi.postInvoiceDetail(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId,
                orderId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Searches by keyword like postMallCategoryGoods but without classifyId or paging, so no page
     * or page size is sent; clientType leads the token input.
     */
    public Observable<DataListEntity<MallGoodsEntity>> postMallGoods(String sessionKey, String userId, String keyword, String clientType) {
        String deviceId = ParamUtil.getDeviceId();
        String timestamp = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String token = ParamUtil.getHash(clientType, API_CLIENT_TYPE_ANDROID, deviceId, sessionKey, keyword, timestamp, userId, version);
        return mServiceApi.postMallGoods(
                API_CLIENT_TYPE_ANDROID,
                deviceId,
                timestamp,
                token,
                version,
                sessionKey,
                userId,
                keyword,
                clientType
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
