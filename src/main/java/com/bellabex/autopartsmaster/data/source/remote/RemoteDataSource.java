package com.bellabex.autopartsmaster.data.source.remote;
import com.bellabex.autopartsmaster.data.DataSource;
import com.bellabex.autopartsmaster.data.entity.BrandRoleEntity;
import com.bellabex.autopartsmaster.data.entity.CommodityEntity;
import com.bellabex.autopartsmaster.data.entity.CouponEnableEntity;
import com.bellabex.autopartsmaster.data.entity.CouponEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.ExtraInfoEntity;
import com.bellabex.autopartsmaster.data.entity.GroupEntity;
import com.bellabex.autopartsmaster.data.entity.ImageEntity;
import com.bellabex.autopartsmaster.data.entity.ImgVideoEntity;
import com.bellabex.autopartsmaster.data.entity.ListResultEntity;
import com.bellabex.autopartsmaster.data.entity.LoginEntity;
import com.bellabex.autopartsmaster.data.entity.LogoutEntity;
import com.bellabex.autopartsmaster.data.entity.MessageEntity;
import com.bellabex.autopartsmaster.data.entity.ParseVinsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.PaysPackageEntity;
import com.bellabex.autopartsmaster.data.entity.PaysTypeEntity;
import com.bellabex.autopartsmaster.data.entity.RegisterEntity;
import com.bellabex.autopartsmaster.data.entity.ResultEntity;
import com.bellabex.autopartsmaster.data.entity.SearchHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.SmsCodeEntity;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.data.source.api.AutoPartsApi;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.MultiPartUtil;
import com.bellabex.autopartsmaster.util.ParamUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.HashMap;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Remote implementation of DataSource. Every request sends the same header fields (device
 * "android", deviceid, time, hash, version) plus its own fields, and the hash is computed from
 * those same values.
 */
public class RemoteDataSource implements DataSource {

    /**
     * Process-wide singleton. switchBaseUrl sets it to null so that the next getInstance call
     * builds a new one.
     */
    private static RemoteDataSource INSTANCE;

    private final AutoPartsApi mServiceApi;

    /**
     * mServiceApi is final and taken from AutoPartsService only here, so a changed base URL
     * reaches requests only through a new RemoteDataSource.
     */
    private RemoteDataSource() {
        mServiceApi = AutoPartsService.getServiceApi();
    }

    /**
     * Lazily creates the instance on first use and after each switchBaseUrl. Callers that kept an
     * older reference go on using the API object it was built with.
     */
    public static RemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * Stores the develop flag, drops the cached instance and then has AutoPartsService switch its
     * base URL. Requests already in flight are not affected.
     */
    public static void switchBaseUrl(boolean isDevelop) {
        PreferencesUtil.setDevelop(isDevelop);
        // Without this reset, getInstance would keep returning the object holding the previous
        // API.
        INSTANCE = null;
        AutoPartsService.switchBaseUrl();
    }

    /**
     * Callback-style methods like this one subscribe on a new thread and deliver to the supplied
     * observer on the Android main thread, so the observer may touch views directly.
     */
    @Override
    public void logout(String uid, String hashid, ProgressObserver<LogoutEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        // time is read once and used both in the hash and in the request field. Calling getTime
        // again for either use could produce two different values.
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // getHash takes the values in its own order, which is not the order of the request
        // arguments below. The order differs from method to method, so when adding or removing a
        // field, update both lists separately.
        String hash = ParamUtil.getHash("android", deviceid, hashid, time, uid, version);
        mServiceApi.logout("android", deviceid, time, hash, version, uid, hashid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void register(String username, String password, String inviteCode, String email, String sms, String realName, String phone, ProgressObserver<RegisterEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // Hash order here starts with realName and phone even though they are the last request
        // arguments.
        String hash = ParamUtil.getHash(realName, phone, "android", deviceid, inviteCode, sms, username, email, time, password, version);
        mServiceApi.register("android", deviceid, time, hash, version, username, password, inviteCode, email, sms, realName, phone)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void sendCode(String username, String validate, ProgressObserver<SmsCodeEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, username, time, validate, version);
        mServiceApi.smsCode("android", deviceid, time, hash, version, username, validate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void findPassword(String sms, String password, String username, ProgressObserver<SmsCodeEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, password, username, time, sms, version);
        mServiceApi.findPassword("android", deviceid, time, hash, version, sms, password, username)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    @Override
    public void updatePasswordWithOld(String uid, String hashid, String oldPassword, String newPassword, ProgressObserver<DataEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, uid, oldPassword, newPassword, time, hashid, version);
        mServiceApi.updatePasswordWithOld("android", deviceid, time, hash, version, uid, hashid, oldPassword, newPassword)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * newPassword leads the hash list here, although it is the last request argument.
     */
    @Override
    public void updatePasswordWithCode(String uid, String hashid, String code, String newPassword, ProgressObserver<DataEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(newPassword, "android", deviceid, uid, code, time, hashid, version);
        mServiceApi.updatePasswordWithCode("android", deviceid, time, hash, version, uid, hashid, code, newPassword)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Returns the Observable without subscribing, with results observed on the main thread. time
     * and hash are fixed when this method runs, not when the caller subscribes.
     */
    @Override
    public Observable<DataEntity<ParseVinsEntity>> parseVins(String uid, String hashid, String vin) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, uid, time, hashid, version, vin);
        return mServiceApi.parseVins("android", deviceid, time, hash, version, uid, hashid, vin)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same threading as parseVins. search is sent in the request but is not one of the hashed
     * values.
     */
    @Override
    public Observable<String> searchVins(String uid, String hashid, String vin, String subgroupid, String groupid, String search) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(subgroupid, "android", deviceid, uid, time, groupid, hashid, version, vin);
        return mServiceApi.searchVins("android", deviceid, time, hash, version, uid, hashid, vin, subgroupid, groupid, search)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * groupid and subgroupid are hashed ahead of the header values, in reverse of their request
     * order.
     */
    @Override
    public void loadGroups(String uid, String hashid, String vin, String groupid, String subgroupid, ProgressObserver<DataListEntity<GroupEntity>> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(subgroupid, groupid, "android", deviceid, uid, time, hashid, version, vin);
        mServiceApi.loadGroups("android", deviceid, time, hash, version, uid, hashid, vin, groupid, subgroupid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * All eight caller values are hashed, in an order unrelated to the request arguments.
     */
    @Override
    public void loadSubGroup(String uid, String hashid, String vin, String groupid, String subgroupid, String keyword, String illustrationsid, String search, ProgressObserver<DataListEntity<SubGroupEntity>> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(groupid, "android", deviceid, uid, subgroupid, time, keyword, hashid, illustrationsid, search, version, vin);
        mServiceApi.loadSubGroup("android", deviceid, time, hash, version, uid, hashid, vin, groupid, subgroupid, keyword, illustrationsid, search)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * search and spareparts are both hashed and sent. Their positions in the hash list differ from
     * the request.
     */
    @Override
    public void loadParts(String uid, String hashid, String vin, String groupid, String subgroupid, String search, String spareparts, ProgressObserver<PartsEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(search, "android", deviceid, uid, vin, time, hashid, spareparts, version, groupid, subgroupid);
        mServiceApi.loadParts("android", deviceid, time, hash, version, uid, hashid, vin, groupid, subgroupid, search, spareparts)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void querySearchHistory(String uid, String hashid, String groupName, String vin, ProgressObserver<DataListEntity<SearchHistoryEntity>> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(groupName, "android", deviceid, uid, time, hashid, version, vin);

        mServiceApi.querySearchHistory("android", deviceid, time, hash, version, uid, hashid, groupName, vin)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void loadBrandRole(String uid, String hashid, BaseObserver<BrandRoleEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, uid, time, hashid, version);
        mServiceApi.loadBrandRole("android", deviceid, time, hash, version, uid, hashid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Multipart upload. Every header field is sent as its own part next to the file parts, and the
     * result is delivered to the callback on the main thread.
     */
    @Override
    public void uploadFile(String uid, String hashid, String uploadname, ProgressObserver<DataEntity<ImageEntity>> callback, MultipartBody.Part... file) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, uid, time, hashid, uploadname, version);

        // Each value is wrapped as a RequestBody part under the given key. The hash above must be
        // built from the same deviceid, time and version that go into these parts.
        HashMap<String, RequestBody> params = new HashMap<>();
        MultiPartUtil.putRequestBodyMap(params, "device", "android");
        MultiPartUtil.putRequestBodyMap(params, "deviceid", deviceid);
        MultiPartUtil.putRequestBodyMap(params, "time", time);
        MultiPartUtil.putRequestBodyMap(params, "version", version);
        MultiPartUtil.putRequestBodyMap(params, "hashid", uid);
        MultiPartUtil.putRequestBodyMap(params, "uid", hashid);
        MultiPartUtil.putRequestBodyMap(params, "uploadname", uploadname);
        MultiPartUtil.putRequestBodyMap(params, "hash", hash);

        mServiceApi.upload(params, file)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Observable variant of uploadFile. It only sets subscribeOn(io), so emissions arrive on an io
     * thread and callers must switch to the main thread before updating UI.
     */
    @Override
    public Observable<DataEntity<ImageEntity>> uploadFile(String uid, String hashid, String uploadname, MultipartBody.Part... file) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, uid, time, hashid, uploadname, version);

        HashMap<String, RequestBody> params = new HashMap<>();
        MultiPartUtil.putRequestBodyMap(params, "device", "android");
        MultiPartUtil.putRequestBodyMap(params, "deviceid", deviceid);
        MultiPartUtil.putRequestBodyMap(params, "time", time);
        MultiPartUtil.putRequestBodyMap(params, "version", version);
        MultiPartUtil.putRequestBodyMap(params, "hashid", uid);
        MultiPartUtil.putRequestBodyMap(params, "uid", hashid);
        MultiPartUtil.putRequestBodyMap(params, "uploadname", uploadname);
        MultiPartUtil.putRequestBodyMap(params, "hash", hash);

        // No observeOn here, unlike the callback variant above.
        return mServiceApi.upload(params, file).subscribeOn(Schedulers.io());
    }

    /**
     * Same fields and hash as uploadFile, sent through uploadNew and typed as ImgVideoEntity. Like
     * the other Observable variants, it is not moved to the main thread.
     */
    @Override
    public Observable<DataEntity<ImgVideoEntity>> uploadFileNew(String uid, String hashid, String uploadname, MultipartBody.Part... file) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, uid, time, hashid, uploadname, version);

        HashMap<String, RequestBody> params = new HashMap<>();
        MultiPartUtil.putRequestBodyMap(params, "device", "android");
        MultiPartUtil.putRequestBodyMap(params, "deviceid", deviceid);
        MultiPartUtil.putRequestBodyMap(params, "time", time);
        MultiPartUtil.putRequestBodyMap(params, "version", version);
        MultiPartUtil.putRequestBodyMap(params, "hashid", uid);
        MultiPartUtil.putRequestBodyMap(params, "uid", hashid);
        MultiPartUtil.putRequestBodyMap(params, "uploadname", uploadname);
        MultiPartUtil.putRequestBodyMap(params, "hash", hash);

        return mServiceApi.uploadNew(params, file).subscribeOn(Schedulers.io());
    }

    @Override
    public void updateAvatar(String uid, String hashid, String avatar, ProgressObserver<ResultEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, avatar, uid, time, hashid, version);
        mServiceApi.updateAvatar("android", deviceid, time, hash, version, uid, hashid, avatar)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Observable variant of updateAvatar. The hash is identical to the callback version, and
     * results arrive on an io thread.
     */
    @Override
    public Observable<ResultEntity> updateAvatar(String uid, String hashid, String avatar) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, avatar, uid, time, hashid, version);
        return mServiceApi.updateAvatar("android", deviceid, time, hash, version, uid, hashid, avatar)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void loadExtraInfo(String uid, String hashid, BaseObserver<ExtraInfoEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, uid, time, hashid, version);
        mServiceApi.loadExtraInfo("android", deviceid, time, hash, version, uid, hashid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void loadCoupons(String uid, String hashid, ProgressObserver<CouponEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, uid, time, hashid, version);
        mServiceApi.loadCoupons("android", deviceid, time, hash, version, uid, hashid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void loadCommodityList(String uid, String hashid, BaseObserver<DataListEntity<CommodityEntity>> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, uid, time, hashid, version);
        mServiceApi.loadCommodityList("android", deviceid, time, hash, version, uid, hashid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void loadPaysType(String uid, String hashid, BaseObserver<PaysTypeEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, uid, time, hashid, version);
        mServiceApi.loadPaysType("android", deviceid, time, hash, version, uid, hashid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Loads pay packages, selected by the fixed "package" value.
     */
    @Override
    public void loadPaysPackages(String uid, String hashid, BaseObserver<PaysPackageEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // The fixed value "package" is both hashed and sent. The two literals must stay equal.
        String hash = ParamUtil.getHash("android", deviceid, uid, time, hashid, version, "package");
        mServiceApi.loadPaysPackages("android", deviceid, time, hash, version, uid, hashid, "package")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * userCollect and code lead the hash, in reverse of their request order.
     */
    @Override
    public void enableCoupon(String uid, String hashid, String code, String userCollect, ProgressObserver<CouponEnableEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(userCollect, code, "android", deviceid, uid, time, hashid,version);
        mServiceApi.enableCoupon("android", deviceid, time, hash, version, uid, hashid, code, userCollect)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Builds the Alipay order-info request for a package, with an optional coupon and code.
     */
    @Override
    public void getAlipayOrderInfo(String uid, String hashid, String packageid, String coupon, String code, ProgressObserver<DataEntity<String>> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // A null code becomes an empty string, so the hash and the request both carry "" rather
        // than null.
        if (code == null) code = "";
        String hash;
        // With no coupon, the coupon value is left out of the hash list entirely. With a coupon,
        // it comes first. coupon is passed to the request unchanged in both cases.
        if (coupon == null) {
            hash = ParamUtil.getHash("android", deviceid, uid, packageid, code, time, hashid, version);
        } else {
            hash = ParamUtil.getHash(coupon, "android", deviceid, uid, packageid, code, time, hashid, version);
        }
        mServiceApi.getAlipayOrderInfo("android", deviceid, time, hash, version, uid, hashid, packageid, coupon, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * device is a caller-supplied field, separate from the fixed "android" sent as the header
     * device, and both are hashed.
     */
    @Override
    public void loadMessage(String uid, String hashid, String device, String page, ProgressObserver<MessageEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, uid, hashid, device, time, page, version);
        mServiceApi.loadMessage("android", deviceid, time, hash, version, uid, hashid, device, page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * messageid leads the hash, and info sits between uid and time.
     */
    @Override
    public void readMessage(String uid, String hashid, String messageid, String info, ProgressObserver<ListResultEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(messageid, "android", deviceid, uid, info, time, hashid, version);
        mServiceApi.readMessage("android", deviceid, time, hash, version, uid, hashid, messageid, info)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Login carries no uid or hashid. The hash covers username, password, validate and the login
     * value instead.
     */
    @Override
    public void login(String username, String password, String login, String validate, ProgressObserver<LoginEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, username, password, validate, time,login, version);
        mServiceApi.login("android", deviceid, time, hash, version, username, password, login, validate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Result is delivered on the main thread through the progress observer.
     */
    @Override
    public void loadUserInfo(String uid, String hashid, ProgressObserver<UserInfoEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, uid, time, hashid,version);
        mServiceApi.loadUserInfo("android", deviceid, time, hash, version, uid, hashid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
