/*
 * Builds the signed requests this app sends to its remote API and serves as the network side of
 * DataSource. Most request methods read the device id, timestamp and app version from ParamUtil,
 * pass a fixed list of those values and some of their own arguments to ParamUtil.getHash, and hand
 * the values and the result to the AutoPartsApi held by the instance. Values travel as separate
 * API arguments, multipart form parts, a JSONObject or Gson body, or fields written onto a bean
 * the caller supplies. Callback methods subscribe the given observer themselves, while the others
 * return an Observable with schedulers already attached and leave subscribing to the caller. One
 * shared instance is kept, and switchBaseUrl clears it so the next getInstance builds a new one.
 */
package com.bellabex.autopartsmaster.data.source.remote;
import com.bellabex.autopartsmaster.data.BillDetailEntity;
import com.bellabex.autopartsmaster.data.DataSource;
import com.bellabex.autopartsmaster.data.entity.AdEntity;
import com.bellabex.autopartsmaster.data.entity.AnalysisEntity;
import com.bellabex.autopartsmaster.data.entity.BalanceEntity;
import com.bellabex.autopartsmaster.data.entity.BannerEntity;
import com.bellabex.autopartsmaster.data.entity.BaseInfoEntity;
import com.bellabex.autopartsmaster.data.entity.BillYlBean;
import com.bellabex.autopartsmaster.data.entity.BrandEntity;
import com.bellabex.autopartsmaster.data.entity.BrandGroupingEntity;
import com.bellabex.autopartsmaster.data.entity.BrandHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.BrandMaintanceEntity;
import com.bellabex.autopartsmaster.data.entity.BrandPartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.BrandPartEntity;
import com.bellabex.autopartsmaster.data.entity.BrandQueryInfoEntity;
import com.bellabex.autopartsmaster.data.entity.BrandRoleEntity;
import com.bellabex.autopartsmaster.data.entity.BrandScreenEntity;
import com.bellabex.autopartsmaster.data.entity.BrandVinHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.CarImageVersionEntity;
import com.bellabex.autopartsmaster.data.entity.CarInfoDataEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelImageEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartEntity;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.data.entity.CartEntity;
import com.bellabex.autopartsmaster.data.entity.Chassis3DBean;
import com.bellabex.autopartsmaster.data.entity.Chassis3DLabelEntity;
import com.bellabex.autopartsmaster.data.entity.Chassis3DVersionDataEntity;
import com.bellabex.autopartsmaster.data.entity.ChassisCheckBean;
import com.bellabex.autopartsmaster.data.entity.ChassisSearchPartBean;
import com.bellabex.autopartsmaster.data.entity.CheckAuthEntity;
import com.bellabex.autopartsmaster.data.entity.CheckPartEntity;
import com.bellabex.autopartsmaster.data.entity.CheckPhoneNumberEntity;
import com.bellabex.autopartsmaster.data.entity.ClientEntity;
import com.bellabex.autopartsmaster.data.entity.ClientListEntity;
import com.bellabex.autopartsmaster.data.entity.ComboDetailEntity;
import com.bellabex.autopartsmaster.data.entity.ComboEntity;
import com.bellabex.autopartsmaster.data.entity.ComboPartEntity;
import com.bellabex.autopartsmaster.data.entity.CommodityEntity;
import com.bellabex.autopartsmaster.data.entity.CommonRecordEntity;
import com.bellabex.autopartsmaster.data.entity.ContactFormatEntity;
import com.bellabex.autopartsmaster.data.entity.CouponEnableEntity;
import com.bellabex.autopartsmaster.data.entity.CouponEntity;
import com.bellabex.autopartsmaster.data.entity.CreateQuotationBean;
import com.bellabex.autopartsmaster.data.entity.CrmBean;
import com.bellabex.autopartsmaster.data.entity.CrmClientBean;
import com.bellabex.autopartsmaster.data.entity.CrmClientDetailsBean;
import com.bellabex.autopartsmaster.data.entity.CrmClientEntity;
import com.bellabex.autopartsmaster.data.entity.CrmCustomerBean;
import com.bellabex.autopartsmaster.data.entity.CrmOptionBean;
import com.bellabex.autopartsmaster.data.entity.CrmOrderBean;
import com.bellabex.autopartsmaster.data.entity.CrmSelectPlatformBean;
import com.bellabex.autopartsmaster.data.entity.CrmUpdateEntity;
import com.bellabex.autopartsmaster.data.entity.CrmUserVisitBean;
import com.bellabex.autopartsmaster.data.entity.CrmVisitBean;
import com.bellabex.autopartsmaster.data.entity.CustomerCacheOptionBean;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.DocumentEntity;
import com.bellabex.autopartsmaster.data.entity.EditQuotationEntity;
import com.bellabex.autopartsmaster.data.entity.ExtraInfoEntity;
import com.bellabex.autopartsmaster.data.entity.FeedbackEntity;
import com.bellabex.autopartsmaster.data.entity.FuzzyEntity;
import com.bellabex.autopartsmaster.data.entity.GroupEntity;
import com.bellabex.autopartsmaster.data.entity.GroupModelBean;
import com.bellabex.autopartsmaster.data.entity.HotSearchPart;
import com.bellabex.autopartsmaster.data.entity.ImageCrmBean;
import com.bellabex.autopartsmaster.data.entity.ImageEntity;
import com.bellabex.autopartsmaster.data.entity.ImagePullEntity;
import com.bellabex.autopartsmaster.data.entity.ImgVideoEntity;
import com.bellabex.autopartsmaster.data.entity.ImgVinBean;
import com.bellabex.autopartsmaster.data.entity.ListNumEntity;
import com.bellabex.autopartsmaster.data.entity.ListResultEntity;
import com.bellabex.autopartsmaster.data.entity.LoginEntity;
import com.bellabex.autopartsmaster.data.entity.LogoutEntity;
import com.bellabex.autopartsmaster.data.entity.MaintainArchivesEntity;
import com.bellabex.autopartsmaster.data.entity.MaintancePartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.MaintenanceImgEntity;
import com.bellabex.autopartsmaster.data.entity.MaintenancePartEntity;
import com.bellabex.autopartsmaster.data.entity.MatchingEntity;
import com.bellabex.autopartsmaster.data.entity.MessageEntity;
import com.bellabex.autopartsmaster.data.entity.ModelQueryEntity;
import com.bellabex.autopartsmaster.data.entity.NoteEntity;
import com.bellabex.autopartsmaster.data.entity.OptionEntity;
import com.bellabex.autopartsmaster.data.entity.ParseCopyEntity;
import com.bellabex.autopartsmaster.data.entity.ParseVinsEntity;
import com.bellabex.autopartsmaster.data.entity.PartBrandEntity;
import com.bellabex.autopartsmaster.data.entity.PartCarEntity;
import com.bellabex.autopartsmaster.data.entity.PartComptEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailPriceEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailSupplierEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailVehicleCodeEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailsComponentEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailstGeneracarsEntity;
import com.bellabex.autopartsmaster.data.entity.PartGroupEntity;
import com.bellabex.autopartsmaster.data.entity.PartListEntity;
import com.bellabex.autopartsmaster.data.entity.PartMaintenanceEntity;
import com.bellabex.autopartsmaster.data.entity.PartPreciseEntity;
import com.bellabex.autopartsmaster.data.entity.PartPreciseHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.PartPriceBrandEntity;
import com.bellabex.autopartsmaster.data.entity.PartPriceEntity;
import com.bellabex.autopartsmaster.data.entity.PartReplaceEntity;
import com.bellabex.autopartsmaster.data.entity.PartsArticlesEntity;
import com.bellabex.autopartsmaster.data.entity.PartsDetailsPicsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsImgsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsNewEntity;
import com.bellabex.autopartsmaster.data.entity.PartsQueryHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.PartsReplaceBean;
import com.bellabex.autopartsmaster.data.entity.PayResultBean;
import com.bellabex.autopartsmaster.data.entity.PaysPackageEntity;
import com.bellabex.autopartsmaster.data.entity.PaysTypeEntity;
import com.bellabex.autopartsmaster.data.entity.PointEntity;
import com.bellabex.autopartsmaster.data.entity.PpypartPartsEntity;
import com.bellabex.autopartsmaster.data.entity.QuotationDetailEntity;
import com.bellabex.autopartsmaster.data.entity.QuotationListEntity;
import com.bellabex.autopartsmaster.data.entity.RecommendPackageEntity;
import com.bellabex.autopartsmaster.data.entity.RegisterEntity;
import com.bellabex.autopartsmaster.data.entity.RemarkListEntity;
import com.bellabex.autopartsmaster.data.entity.ResultEntity;
import com.bellabex.autopartsmaster.data.entity.SearchHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;
import com.bellabex.autopartsmaster.data.entity.SellEntity;
import com.bellabex.autopartsmaster.data.entity.ShowControlBean;
import com.bellabex.autopartsmaster.data.entity.SignedCardBean;
import com.bellabex.autopartsmaster.data.entity.SmsCodeEntity;
import com.bellabex.autopartsmaster.data.entity.SpecialComboEntity;
import com.bellabex.autopartsmaster.data.entity.SpecialPartEntity;
import com.bellabex.autopartsmaster.data.entity.StructureBrandEntity;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.data.entity.SubImgEntity;
import com.bellabex.autopartsmaster.data.entity.SubmitQuotationBean;
import com.bellabex.autopartsmaster.data.entity.SubmitQuotationEntity;
import com.bellabex.autopartsmaster.data.entity.UgcImageEntity;
import com.bellabex.autopartsmaster.data.entity.UploadContractsBean;
import com.bellabex.autopartsmaster.data.entity.UserGroupEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.data.entity.VersionEntity;
import com.bellabex.autopartsmaster.data.entity.VinLicenseBean;
import com.bellabex.autopartsmaster.data.entity.VinSearchPartsEntity;
import com.bellabex.autopartsmaster.data.entity.VisitBean;
import com.bellabex.autopartsmaster.data.entity.WXPayEntity;
import com.bellabex.autopartsmaster.data.source.api.AutoPartsApi;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.query.bean.OrderBean;
import com.bellabex.autopartsmaster.special.bean.ClassEntity;
import com.bellabex.autopartsmaster.special.bean.ClassListBean;
import com.bellabex.autopartsmaster.special.bean.OtherCacheVinBean;
import com.bellabex.autopartsmaster.special.bean.SearchInfoCarsBean;
import com.bellabex.autopartsmaster.special.bean.SpecialGetLabelsBean;
import com.bellabex.autopartsmaster.special.bean.SpecialGroupBean;
import com.bellabex.autopartsmaster.special.bean.SpecialHistoryBean;
import com.bellabex.autopartsmaster.special.bean.SpecialMenuCarsBean;
import com.bellabex.autopartsmaster.special.bean.SpecialPartSearchBean;
import com.bellabex.autopartsmaster.special.bean.SpecialPointBean;
import com.bellabex.autopartsmaster.special.bean.SpecialSubGroupBean;
import com.bellabex.autopartsmaster.special.bean.SpecialThreedBean;
import com.bellabex.autopartsmaster.util.MultiPartUtil;
import com.bellabex.autopartsmaster.util.ParamUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import android.text.TextUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteDataSource implements DataSource {

    /**
     * Shared instance. getInstance creates it on demand and switchBaseUrl sets it back to null, so
     * the first getInstance call after a switch builds a replacement.
     */
    private static RemoteDataSource INSTANCE;

    /**
     * Assigned once in the constructor and never reassigned. A RemoteDataSource that a caller
     * still holds after switchBaseUrl keeps sending through the API object it was built with. Only
     * instances returned by later getInstance calls use a new one.
     */
    private final AutoPartsApi mServiceApi;

    private RemoteDataSource() {
        // The API object is fetched from AutoPartsService at construction time, so each new
        // instance gets whatever getServiceApi returns at that moment, including after a base URL
        // switch.
        mServiceApi = AutoPartsService.getServiceApi();
    }

    /**
     * Returns the shared instance. It constructs a new one when none exists, which happens on
     * first use and on the first call after switchBaseUrl has cleared the field.
     */
    public static RemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * The order matters here. The development flag is stored first, then the shared instance is
     * dropped, and only then is AutoPartsService told to switch. The replacement instance is built
     * on the next getInstance call, so it fetches its API object after
     * AutoPartsService.switchBaseUrl has returned.
     */
    public static void switchBaseUrl(boolean isDevelop) {
        PreferencesUtil.setDevelop(isDevelop);
        INSTANCE = null;
        AutoPartsService.switchBaseUrl();
    }

    /**
     * Typical callback request. Device id, time and version are read fresh for each call. The hash
     * takes "android", deviceid, hashid, time, uid and version in that order, and the API call
     * receives hashid and uid after the header values. subscribeOn(Schedulers.newThread()) starts
     * a new thread for this one subscription, and observeOn makes the callback run on the Android
     * main thread.
     */
    @Override
    public void logout(String uid, String hashid, ProgressObserver<LogoutEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, hashid, time, uid, version);
        mServiceApi.logout("android", deviceid, time, hash, version, uid, hashid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Registration sends no uid or hashid, and every caller value except the callback is signed.
     * After the two leading company values, the rest follow in the order device, deviceid, pwd,
     * realName, registrationID, smsCode, time, username, version, which is the alphabetical order
     * of those names.
     */
    @Override
    public void register(String registrationID, String username, String pwd, String smsCode, String realName, String company, String companyType, ProgressObserver<RegisterEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // Hash order here starts with company and companyType even though they are the last request
        // arguments.
        String hash = ParamUtil.getHash(company, companyType, "android", deviceid, pwd, realName, registrationID, smsCode, time, username, version);
        mServiceApi.register("android", deviceid, time, hash, version, registrationID, username, pwd, smsCode, realName, company, companyType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Requests an SMS code for a mobile number and a code type. No user identity is involved.
     * mobile is signed between deviceid and time and type between time and version, while the
     * request passes mobile then type after the header values.
     */
    @Override
    public void sendCode(String mobile, String type, ProgressObserver<SmsCodeEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, mobile, time, type, version);
        mServiceApi.smsCode("android", deviceid, time, hash, version, mobile, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Resets a password with an SMS code and no uid or hashid. password, smsCode and username are
     * all signed: password and smsCode sit before time, username after it. The result type is
     * SmsCodeEntity, the same type sendCode reports.
     */
    @Override
    public void findPassword(String username, String password, String smsCode, ProgressObserver<SmsCodeEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, password, smsCode, time, username, version);
        mServiceApi.findPassword("android", deviceid, time, hash, version, username, password, smsCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    /**
     * Both passwords are signed as given, newpwd before oldpwd, between hashid and time. The
     * request takes hashid, uid, newpwd and oldpwd in that order after the header values.
     */
    @Override
    public void updatePasswordWithOld(String hashid, String uid, String newpwd, String oldpwd, ProgressObserver<DataEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, hashid, newpwd, oldpwd, time, uid, version);
        mServiceApi.updatePasswordWithOld("android", deviceid, time, hash, version, hashid, uid, newpwd, oldpwd)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * checkcode leads the hash list here, although it is the last request argument.
     */
    @Override
    public void updatePasswordWithCode(String hashid, String uid, String newpwd, String checkcode, ProgressObserver<DataEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // Apart from checkcode at the front, this list matches updatePasswordWithOld, with newpwd
        // alone between hashid and time and no old password.
        String hash = ParamUtil.getHash(checkcode, "android", deviceid, hashid, newpwd, time, uid, version);
        mServiceApi.updatePasswordWithCode("android", deviceid, time, hash, version, hashid, uid, newpwd, checkcode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Returns without subscribing. The schedulers are already attached, so when a caller
     * subscribes the work starts on a new thread and results arrive on the main thread. vin is the
     * only value signed after version. The time and hash are fixed now, so subscribing again later
     * reuses them.
     */
    @Override
    public Observable<DataEntity<ParseVinsEntity>> parseVins(String hashid, String uid, String vin) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, hashid, time, uid, version, vin);
        return mServiceApi.parseVins("android", deviceid, time, hash, version, hashid, uid, vin)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same threading as parseVins. clickbrand is sent in the request but is not one of the hashed
     * values.
     */
    @Override
    public Observable<String> searchVins(String hashid, String uid, String vin, String brandCode, String mcid, String clickbrand) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // brandCode leads the list, mcid sits between time and uid, and vin comes after version.
        // The request instead passes vin, brandCode, mcid, clickbrand after uid.
        String hash = ParamUtil.getHash(brandCode, "android", deviceid, hashid, time, mcid, uid, version, vin);
        return mServiceApi.searchVins("android", deviceid, time, hash, version, hashid, uid, vin, brandCode, mcid, clickbrand)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * brandCode and mcid are hashed ahead of the header values, in reverse of their request
     * order.
     */
    @Override
    public void loadGroups(String hashid, String uid, String vin, String brandCode, String mcid, ProgressObserver<DataListEntity<GroupEntity>> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // After the two leading values the list runs device, deviceid, hashid, time, uid, version,
        // vin, the same tail parseVins signs.
        String hash = ParamUtil.getHash(mcid, brandCode, "android", deviceid, hashid, time, uid, version, vin);
        mServiceApi.loadGroups("android", deviceid, time, hash, version, hashid, uid, vin, brandCode, mcid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Eight caller values plus the common ones are signed. num sits between hashid and time. After
     * that the values interleave as time, mcid, uid, level, subgroup, version, vin. The request
     * passes vin, brandCode, num, mcid, level, subgroup after uid, so the two orders must be
     * edited separately.
     */
    @Override
    public void loadSubGroup(String hashid, String uid, String vin, String brandCode, String num, String mcid, String level, String subgroup, ProgressObserver<DataListEntity<SubGroupEntity>> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(brandCode, "android", deviceid, hashid, num, time, mcid, uid, level, subgroup, version, vin);
        mServiceApi.loadSubGroup("android", deviceid, time, hash, version, hashid, uid, vin, brandCode, num, mcid, level, subgroup)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * brandCode and subgroup are both hashed and sent. Their positions in the hash list differ from
     * the request.
     */
    @Override
    public void loadParts(String hashid, String uid, String num, String mcid, String mid, String brandCode, String subgroup, ProgressObserver<PartsEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // mcid and mid close the list after version, and no vin is involved. loadNewParts builds
        // the same sequence with vin inserted between version and mcid.
        String hash = ParamUtil.getHash(brandCode, "android", deviceid, hashid, num, time, uid, subgroup, version, mcid, mid);
        mServiceApi.loadParts("android", deviceid, time, hash, version, hashid, uid, num, mcid, mid, brandCode, subgroup)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Same hash shape as searchVins without mcid: brandCode first, then the common values, then
     * vin after version. The request passes brandCode before vin.
     */
    @Override
    public void querySearchHistory(String hashid, String uid, String brandCode, String vin, ProgressObserver<DataListEntity<SearchHistoryEntity>> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(brandCode, "android", deviceid, hashid, time, uid, version, vin);

        mServiceApi.querySearchHistory("android", deviceid, time, hash, version, hashid, uid, brandCode, vin)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Reports to a BaseObserver rather than a ProgressObserver. Only the six common values are
     * signed, in the same order loadUserInfo and loadCoupons use.
     */
    @Override
    public void loadBrandRole(String hashid, String uid, BaseObserver<BrandRoleEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, hashid, time, uid, version);
        mServiceApi.loadBrandRole("android", deviceid, time, hash, version, hashid, uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Multipart upload. The form fields are built in the map below, and the file parts are passed
     * through unchanged; with no parts the varargs array is simply empty. Each signed value sits
     * at the alphabetical position of the form key it is sent under: device, deviceid, hashid,
     * time, uid, uploadname, version. The uid parameter, sent under the hashid key, is therefore
     * third.
     */
    @Override
    public void uploadFile(String uid, String hashid, String uploadname, ProgressObserver<DataEntity<ImageEntity>> callback, MultipartBody.Part... file) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, uid, time, hashid, uploadname, version);

        // Keyed by form field name, so putting the same key twice keeps only the last body. The
        // hash is stored last, after every value it covers has been computed.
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
     * Same fields and hash as the callback overload. Only subscribeOn(Schedulers.io()) is attached
     * and nothing subscribes here, so the caller chooses where results are observed and when the
     * upload starts.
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

        return mServiceApi.upload(params, file).subscribeOn(Schedulers.io());
    }

    /**
     * The form fields and hash match uploadFile exactly. Only the API method, uploadNew, and the
     * ImgVideoEntity result differ, so any change to one field list has to be mirrored in the
     * other.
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

    /**
     * avatar is signed right after deviceid, followed by uid, time, hashid and version. The
     * request takes uid before hashid, the same order as this method's parameters.
     */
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
     * This Observable overload names the image value faceid and takes hashid first. Its hash puts
     * faceid after deviceid, followed by hashid, time, uid and version, which differs from the
     * callback overload. No observeOn is attached, so the caller decides which thread handles the
     * result.
     */
    @Override
    public Observable<ResultEntity> updateAvatar(String hashid, String uid, String faceid) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, faceid, hashid, time, uid, version);
        return mServiceApi.updateAvatar("android", deviceid, time, hash, version, hashid, uid, faceid)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Signs only the six common values and reports to a BaseObserver. The same list serves
     * loadCoupons, loadPaysType and loadUserInfo.
     */
    @Override
    public void loadExtraInfo(String hashid, String uid, BaseObserver<ExtraInfoEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, hashid, time, uid, version);
        mServiceApi.loadExtraInfo("android", deviceid, time, hash, version, hashid, uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Carries only identity values, with no filter or page. The ProgressObserver is subscribed
     * here, on a new thread.
     */
    @Override
    public void loadCoupons(String hashid, String uid, ProgressObserver<CouponEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, hashid, time, uid, version);
        mServiceApi.loadCoupons("android", deviceid, time, hash, version, hashid, uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The parameters arrive as uid then hashid. The hash puts uid third and hashid after time,
     * unlike loadExtraInfo, which puts hashid third. The request passes uid before hashid.
     */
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

    /**
     * Lists payment types using only the six common values. Parameter order is hashid then uid,
     * the reverse of loadCommodityList.
     */
    @Override
    public void loadPaysType(String hashid, String uid, BaseObserver<PaysTypeEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, hashid, time, uid, version);
        mServiceApi.loadPaysType("android", deviceid, time, hash, version, hashid, uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The constant "package" is signed right after version and also sent as the last request
     * argument. Both copies are literals, so changing one without the other changes what is signed
     * compared with what is sent.
     */
    @Override
    public void loadPaysPackages(String hashid, String uid, BaseObserver<PaysPackageEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, hashid, time, uid, version, "package");
        mServiceApi.loadPaysPackages("android", deviceid, time, hash, version, hashid, uid, "package")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * commodityId and couponNum lead the hash, in reverse of their request order.
     */
    @Override
    public void enableCoupon(String hashid, String uid, String couponNum, String commodityId, ProgressObserver<CouponEnableEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // Apart from the two leading values this is the common six, so couponNum and commodityId
        // are the only caller data covered.
        String hash = ParamUtil.getHash(commodityId, couponNum, "android", deviceid, hashid, time, uid,version);
        mServiceApi.enableCoupon("android", deviceid, time, hash, version, hashid, uid, couponNum, commodityId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Builds the Alipay order-info request for a package, with an optional couponNum and sonUid.
     */
    @Override
    public void getAlipayOrderInfo(String hashid, String uid, String id, String couponNum, String sonUid, ProgressObserver<DataEntity<String>> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // A null sonUid becomes an empty string, so the hash and the request both carry "" rather
        // than null.
        if (sonUid == null) sonUid = "";
        String hash;
        // With no couponNum, the couponNum value is left out of the hash list entirely. With a couponNum,
        // it comes first. couponNum is passed to the request unchanged in both cases.
        if (couponNum == null) {
            hash = ParamUtil.getHash("android", deviceid, hashid, id, sonUid, time, uid, version);
        } else {
            hash = ParamUtil.getHash(couponNum, "android", deviceid, hashid, id, sonUid, time, uid, version);
        }
        // couponNum reaches the request exactly as given, null included, while sonUid is never
        // null by this point.
        mServiceApi.getAlipayOrderInfo("android", deviceid, time, hash, version, hashid, uid, id, couponNum, sonUid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * size is a caller-supplied field, separate from the fixed "android" sent as the header
     * device, and both are hashed.
     */
    @Override
    public void loadMessage(String hashid, String page, String size, String uid, ProgressObserver<MessageEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // page and size are strings, so they are signed exactly as the caller formats them: "1"
        // and "01" would give different hash inputs.
        String hash = ParamUtil.getHash("android", deviceid, hashid, page, size, time, uid, version);
        // The request receives uid last, after page and size, although the hash places uid after
        // time.
        mServiceApi.loadMessage("android", deviceid, time, hash, version, hashid, page, size, uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * allRead leads the hash, and inid sits between hashid and time.
     */
    @Override
    public void readMessage(String hashid, String uid, String allRead, String inid, ProgressObserver<ListResultEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(allRead, "android", deviceid, hashid, inid, time, uid, version);
        // The same allRead and inid variables feed both the hash and the request, where they
        // follow uid.
        mServiceApi.readMessage("android", deviceid, time, hash, version, hashid, uid, allRead, inid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Login carries no uid or hashid. The hash covers miei, model, password and the username
     * value instead.
     */
    @Override
    public void login(String miei, String model, String username, String password, ProgressObserver<LoginEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // miei and model come from the caller while deviceid comes from ParamUtil, and all three
        // are signed.
        String hash = ParamUtil.getHash("android", deviceid, miei, model, password, time,username, version);
        mServiceApi.login("android", deviceid, time, hash, version, miei, model, username, password)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void loadUserInfo(String hashid, String uid, ProgressObserver<UserInfoEntity> callback) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceid, hashid, time, uid,version);
        mServiceApi.loadUserInfo("android", deviceid, time, hash, version, hashid, uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * by request remote data
     *
     * @param hashid   用户hashid
     * @param uid      用户ID
     * @param id       订单号
     * @param observer
     */
    @Override
    public void getWeChatOrderInfo(String hashid, String uid, String id, String couponNum, String sonUid, ProgressObserver<DataEntity<WXPayEntity>> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String ver = ParamUtil.getVersion();
        // A null sonUid becomes an empty string before hashing, so the signed value and the sent
        // value agree.
        sonUid = sonUid == null ? "" : sonUid;
        // When couponNum is null it is left out of the hash entirely, yet the null is still passed to
        // the API call. The other values keep the same relative order in both branches, so moving
        // any of them changes the sign.
        String sign = couponNum == null ?
                ParamUtil.getHash("android", deviceId, hashid, id, sonUid, time, uid, ver) :
                ParamUtil.getHash(couponNum, "android", deviceId, hashid, id, sonUid, time, uid, ver);
        // The WeChat and Alipay order-info methods build identical hash lists and request
        // arguments. They differ only in the API method and in the result, WXPayEntity versus
        // String.
        mServiceApi.getWeChatOrderInfo("android", deviceId, time, sign, ver, hashid, uid, id, couponNum, sonUid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Signed over eleven values, starting with code, codeType and commodityId; the hash order
     * differs from the request argument order and must not be aligned with it. Unlike
     * getWeChatOrderInfo, a null productCode is not replaced here.
     */
    @Override
    public void getWeChatPrePay(String hashid, String uid, String commodityId, String payChannel, String productCode, String codeType, String code, ProgressObserver<DataEntity<WXPayEntity>> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String ver = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(code, codeType, commodityId, "android", deviceId, hashid, payChannel, productCode, time, uid, ver);
        mServiceApi.getWeChatPrePay("android", deviceId, time, sign, ver, hashid, uid, commodityId, payChannel, productCode, codeType, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same eleven-value hash list and request order as getWeChatPrePay. Only the API method and
     * the String result differ, so the two lists must change together.
     */
    @Override
    public void getAliPrePay(String hashid, String uid, String commodityId, String payChannel, String productCode, String codeType, String code, ProgressObserver<DataEntity<String>> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String ver = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(code, codeType, commodityId, "android", deviceId, hashid, payChannel, productCode, time, uid, ver);
        mServiceApi.getAliPrePay("android", deviceId, time, sign, ver, hashid, uid, commodityId, payChannel, productCode, codeType, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Signs the client, device, hashid, part, time, uid and version values, the same set and
     * order as loadPartBrands.
     */
    @Override
    public void loadPartQueryHistory(String hashid, String uid, String part, BaseObserver<DataEntity<List<PartsQueryHistoryEntity>>> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String ver = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceId, hashid, part, time, uid, ver);
        mServiceApi.loadPartQueryHistory("android", deviceId, time, sign, ver, hashid, uid, part)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * pid sits between hashid and time, the same slot that part takes in loadPartQueryHistory.
     */
    @Override
    public void loadPartBrands(String hashid, String uid, String pid, BaseObserver<PartBrandEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String ver = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceId, hashid, pid, time, uid, ver);
        mServiceApi.loadPartBrands("android", deviceId, time, sign, ver, hashid, uid, pid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * brand is hashed first and page comes before pid, although the request passes pid
     * before page.
     */
    @Override
    public void checkPartBrand(String hashid, String uid, String pid, String page, String brand, BaseObserver<PartBrandEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String ver = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brand, "android", deviceId, hashid, page, pid, time, uid, ver);
        // page is a String here, so it is signed as given, without the int-to-text conversion
        // other paging calls use.
        mServiceApi.checkPartBrand("android", deviceId, time, sign, ver, hashid, uid, pid, page, brand)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The hash begins with auth and then brand. The API method is named loadSubimg with a
     * lower-case i.
     */
    @Override
    public void loadSubImg(String hashid, String uid, String brand, String auth, BaseObserver<SubImgEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String ver = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(auth, brand, "android", deviceId, hashid, time, uid, ver);
        mServiceApi.loadSubimg("android", deviceId, time, sign, ver, hashid, uid, brand, auth)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Uses appid and username where most calls use hashid and uid: appid sits in the hashid slot
     * and username between time and version. brandMno and mno lead the hash, reversed from the
     * request, and keyword sits between appid and time.
     */
    @Override
    public void loadPpypartParts(String appid, String username, String mno, String brandMno, String keyword, BaseObserver<PpypartPartsEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String ver = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brandMno, mno, "android", deviceId, appid, keyword, time, username, ver);
        mServiceApi.loadPppartParts("android", deviceId, time, sign, ver, appid, username, mno, brandMno, keyword)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * advise, adviseType and content lead the hash in that order, ahead of the common values.
     */
    @Override
    public void commitFeedback(final String hashid, final String uid, final String imgname, final String advise, final String adviseType, final String content, final ProgressObserver<DataListEntity<FeedbackEntity>> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // imgname sits between hashid and time, after the three advise values and the device
        // values.
        String sign = ParamUtil.getHash(advise, adviseType, content, "android", deviceId, hashid, imgname, time, uid, version);
        mServiceApi.commitFeedback("android", deviceId, time, sign, version, hashid, uid, imgname, advise, adviseType, content)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns an Observable that is not yet subscribed, so the request runs only when the caller
     * subscribes. The time in the request is still fixed here, at call time. Only the client,
     * device, time and version values are signed; hashid and uid are sent but not signed.
     */
    @Override
    public Observable<DataListEntity<CarsBrandEntity>> loadCarBrands(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceId, time, version);
        // Argument order differs from the other calls: hashid and uid come first, before "android"
        // and the other header values.
        return mServiceApi.loadCarBrands(hashid, uid, "android", deviceId, time, sign, version)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The hash places fullConditionPath between deviceId and hashid, and name before level, unlike the
     * request order.
     */
    @Override
    public void loadSecondCondition(String hashid, String uid, String brandCode, String fullConditionPath, String level, String name, ProgressObserver<ModelQueryEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brandCode, "android", deviceId, fullConditionPath, hashid, name, level, time, uid, version);
        // The request order is brandCode, fullConditionPath, level, name after uid. The hash
        // places brandCode at the front and level after name.
        mServiceApi.loadSecondCondition("android", deviceId, time, sign, version, hashid, uid, brandCode, fullConditionPath, level, name)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The third to seventh condition calls share one signature layout, with auth and the brand first;
     * only the endpoint differs between them.
     */
    @Override
    public void loadThirdCondition(String hashid, String uid, String brandCode, String auth, ProgressObserver<ModelQueryEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(auth, brandCode, "android", deviceId, hashid, time, uid, version);
        mServiceApi.loadThirdCondition("android", deviceId, time, sign, version, hashid, uid, brandCode, auth)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The parameter is named brand here but takes the same place brandCode has in
     * loadThirdCondition, both in the hash and in the request.
     */
    @Override
    public void loadForthCondition(String hashid, String uid, String brand, String auth, ProgressObserver<ModelQueryEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(auth, brand, "android", deviceId, hashid, time, uid, version);
        mServiceApi.loadForthCondition("android", deviceId, time, sign, version, hashid, uid, brand, auth)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadFifthCondition(String hashid, String uid, String brand, String auth, ProgressObserver<ModelQueryEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(auth, brand, "android", deviceId, hashid, time, uid, version);
        mServiceApi.loadFifthCondition("android", deviceId, time, sign, version, hashid, uid, brand, auth)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadSixthCondition(String hashid, String uid, String brand, String auth, ProgressObserver<ModelQueryEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(auth, brand, "android", deviceId, hashid, time, uid, version);
        mServiceApi.loadSixthCondition("android", deviceId, time, sign, version, hashid, uid, brand, auth)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadSeventhCondition(String hashid, String uid, String brand, String auth, ProgressObserver<ModelQueryEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(auth, brand, "android", deviceId, hashid, time, uid, version);
        mServiceApi.loadSeventhCondition("android", deviceId, time, sign, version, hashid, uid, brand, auth)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * tier is sent as the first request argument but is not part of the signature. This call
     * subscribes on the io scheduler, which reuses threads, instead of a new thread.
     */
    @Override
    public void loadCondition(String tier, String hashid, String uid, String brand, String auth, ProgressObserver<ModelQueryEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // The hash list is the one the numbered condition methods sign. Only the first API
        // argument, tier, and the io scheduler set this call apart.
        String sign = ParamUtil.getHash(auth, brand, "android", deviceId, hashid, time, uid, version);
        mServiceApi.loadCondition(tier, "android", deviceId, time, sign, version, hashid, uid, brand, auth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * auth and brandCode lead the hash, in the reverse of their request order.
     */
    @Override
    public void loadCarInfo(String hashid, String uid, String brandCode, String auth, ProgressObserver<CarInfoDataEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(auth, brandCode, "android", deviceId, hashid, time, uid, version);
        mServiceApi.loadCarInfo("android", deviceId, time, sign, version, hashid, uid, brandCode, auth)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * queryType is hashed between uid and version, and vin comes last.
     */
    @Override
    public void getAuthCheck(String hashid, String uid, String brandCode, String vin, String queryType, ProgressObserver<CheckAuthEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brandCode, "android", deviceId, hashid, time, uid, queryType, version, vin);
        mServiceApi.getAuthCheck("android", deviceId, time, sign, version, hashid, uid, brandCode, vin, queryType)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadCarGroup(String appid, String username, String mno, String id, ProgressObserver<DataListEntity<GroupEntity>> observer) {
        // Another appid/username call, with no brand value. id and mno lead the hash, in reverse
        // of their request order, and appid and username take the hashid and uid slots.
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(id, mno, "android", deviceId, appid, time, username, version);
        mServiceApi.loadCarGroup("android", deviceId, time, sign, version, appid, username, mno, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadCarSubGroup(String hashid, String uid, String brand, String auth, ProgressObserver<DataListEntity<SubGroupEntity>> observer) {
        // Uses the same auth, brand hash layout as the condition calls and loadCarParts. Only the
        // API method and the SubGroupEntity list result change.
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(auth, brand, "android", deviceId, hashid, time, uid, version);
        mServiceApi.loadCarSubGroup("android", deviceId, time, sign, version, hashid, uid, brand, auth)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadCarParts(String hashid, String uid, String brand, String auth, ProgressObserver<PartsEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(auth, brand, "android", deviceId, hashid, time, uid, version);
        mServiceApi.loadCarParts("android", deviceId, time, sign, version, hashid, uid, brand, auth)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadPartDetail(String appid, String username, String brand, String mno, BaseObserver<PartDetailEntity> observer) {
        // brand leads and mno sits between appid and time. loadPartPrice builds the identical list
        // and request, differing only in API method and result type.
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brand, "android", deviceId, appid, mno, time, username, version);
        mServiceApi.loadPartDetail("android", deviceId, time, sign, version, appid, username, brand, mno)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadPartPrice(String appid, String username, String brand, String mno, BaseObserver<PartPriceEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brand, "android", deviceId, appid, mno, time, username, version);
        mServiceApi.loadPartPrice("android", deviceId, time, sign, version, appid, username, brand, mno)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadPartsReplace(String appid, String username, String id, String partId, final BaseObserver<PartReplaceEntity> observer) {
        // id leads the hash and partId sits between appid and time. loadPartsCompt signs and sends
        // the same values in the same order.
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(id, "android", deviceId, appid, partId, time, username, version);
        mServiceApi.loadpartReplace("android", deviceId, time, sign, version, appid, username, id, partId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadPartsCompt(String appid, String username, String id, String partId, BaseObserver<PartComptEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(id, "android", deviceId, appid, partId, time, username, version);
        mServiceApi.loadPartCompt("android", deviceId, time, sign, version, appid, username, id, partId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Needs no user identity: only device, deviceid, time and version are signed and sent.
     */
    @Override
    public void loadBrandSupports(BaseObserver<BrandQueryInfoEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceId, time, version);
        mServiceApi.loadBrandSupports("android", deviceId, time, sign, version)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 此方法为vin的TAB上方的历史记录的删除
     * @param vin vin码
     */
    @Override
    public void clearVinHistory(String hashid, String uid, String off, String vin, ProgressObserver<ResultEntity> observer) {
        // vin is the last hashed value, after version.
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceId, hashid, off, time, uid, version, vin);
        // off is a String, passed through and signed between hashid and time.
        mServiceApi.clearVinHistory("android", deviceId, time, sign, version, hashid, uid, off, vin)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 此方法为零件查询页面上的历史记录的删除
     */
    @Override
    public void clearQueryPartHistory(String hashid, String uid, String off, String part, final BaseObserver<DataEntity> observer) {
        // off and part sit together between hashid and time in the hash.
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceId, hashid, off, part, time, uid, version);
        mServiceApi.clearQueryPartHistory("android", deviceId, time, sign, version, hashid, uid, off, part)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * isFilter travels as a String and is signed. pid is hashed between isFilter and time, and vin comes
     * last, after version.
     */
    @Override
    public void searchParts(String hashid, String uid, String code, String isFilter, String auth, String vin, String pid, ProgressObserver<VinSearchPartsEntity> observer) {

        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // auth and code lead the hash, while the request passes code before isFilter and auth, so
        // the two orders disagree.
        String sign = ParamUtil.getHash(auth, code, "android", deviceId, hashid, isFilter, pid, time, uid, version, vin);
        mServiceApi.searchParts("android", deviceId, time, sign, version, hashid, uid, code, isFilter, auth, vin, pid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public Observable<DataEntity<ArrayList<BrandEntity>>> queryVinConfig() {
        // Identity-free like loadBrandSupports. The Observable is returned unsubscribed, with the
        // new-thread and main-thread schedulers attached.
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceId, time, version);

        return mServiceApi
                .queryVinConfig("android", deviceId, time, sign, version)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns an Observable that is not yet subscribed. mcid and mid are strings and are signed
     * at the end of the hash, after vin.
     */
    public Observable<PartsNewEntity> loadNewParts(String hashid, String uid, String num,
                                                   String mcid, String mid, String brandCode,
                                                   String subgroup, String showColorvalue, String vin) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // showColorvalue is sent with the request but is not part of the signature
        String sign = ParamUtil.getHash(brandCode, "android", deviceId, hashid, num, time, uid, subgroup, version, vin, mcid, mid);

        return mServiceApi
                .loadNewParts("android", deviceId, time, sign, version, hashid, uid, num, mcid, mid, brandCode, subgroup, showColorvalue, vin)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same hash list as loadNewParts, with showColorvalue again sent but not signed. Only the API
     * method and the PartsImgsEntity result differ.
     */
    public Observable<PartsImgsEntity> structImgPoint(String hashId, String uid, String num, String mcid, String mid, String brandCode, String subgroup, String showColorvalue, String vin) {
        String device = "android";
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(brandCode, device, deviceId, hashId, num, time, uid, subgroup, version, vin, mcid, mid);
        return mServiceApi.structImgPoint(device, deviceId, time, hash, version, hashId, uid, num, mcid, mid, brandCode, subgroup, showColorvalue, vin)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pidList is one string in whatever form the caller built. It is signed as given between
     * hashId and time. loadPartsUGCTags uses the identical hash and request shape.
     */
    public Observable<DataEntity<JsonObject>> loadPartsUGCPic(String hashId, String uid, String brandCode, String pidList) {
        String device = "android";
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(brandCode, device, deviceId, hashId, pidList, time, uid, version);
        return mServiceApi.loadPartsUGCPic(device, deviceId, time, hash, version, hashId, uid, brandCode, pidList)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Single-pid variant of the same layout: brandCode first, then pid between hashId and time.
     */
    public Observable<DataEntity<List<PartsDetailsPicsEntity>>> loadPartsPic(String hashId, String uid, String brandCode, String pid) {
        String device = "android";
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(brandCode, device, deviceId, hashId, pid, time, uid, version);
        return mServiceApi.loadPartsPic(device, deviceId, time, hash, version, hashId, uid, brandCode, pid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<JsonObject>> loadPartsUGCTags(String hashId, String uid, String brandCode, String pidList) {
        String device = "android";
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(brandCode, device, deviceId, hashId, pidList, time, uid, version);
        return mServiceApi.loadPartsUGCTags(device, deviceId, time, hash, version, hashId, uid, brandCode, pidList)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * vin is signed between hashId and time, and mcid and query sit between time and uid. The
     * request order is brandCode, vin, mcid, query.
     */
    public Observable<DataListEntity<PartCarEntity>> getEngineKey(String hashId, String uid, String brandCode, String vin, String mcid, String query) {
        String device = "android";
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(brandCode, device, deviceId, hashId, vin, time, mcid, query, uid, version);
        return mServiceApi.getEngineKey(device, deviceId, time, hash, version, hashId, uid, brandCode, vin, mcid, query)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Eight caller fields plus the shared ones are hashed, including the free-form operate and ugcType
     * values, so all of them must be the exact strings sent.
     */
    public Observable<DataEntity<Object>> loadPartsUGCOperate(String hashId, String uid, String pid, String brandCode, String operate, String ugcType, String ugcId, String id) {
        String device = "android";
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(brandCode, device, deviceId, hashId, id, operate, pid, time, ugcId, ugcType, uid, version);
        return mServiceApi.loadPartsUGCOperate(device, deviceId, time, hash, version, hashId, uid, pid, brandCode, operate, ugcType, ugcId, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * byYcId comes from the caller, while times is the request timestamp read when the request is
     * built.
     */
    public Observable<DataEntity<Object>> loadPartsUGCPicLog(String hashId, String uid, String pid, String brandCode, String byYcId, String ugcType, String ugcId) {
        String device = "android";
        String times = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        // The caller's byYcId is an ordinary payload field, separate from times, the request
        // timestamp taken here. Both are hashed and both are sent, so mixing them up changes what
        // is signed and what is sent.
        String hash = ParamUtil.getHash(brandCode, byYcId, device, deviceId, hashId, pid, times, ugcId, ugcType, uid, version);
        return mServiceApi.loadPartsUGCPicLog(device, deviceId, times, hash, version, hashId, uid, pid, brandCode, byYcId, ugcType, ugcId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Multipart upload like uploadFile, adding an analysis field that leads the hash. The
     * remaining values follow the alphabetical order of their form keys through uploadname and
     * version. Only subscribeOn(io) is attached.
     */
    public Observable<DataEntity<ImageEntity>> uploadOCRFile(String hashId, String uid, String uploadName, String analysis, MultipartBody.Part... data) {
        String time = ParamUtil.getTime();
        String device = "android";
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(analysis, device, deviceId, hashId, time, uid, uploadName, version);
        HashMap<String, RequestBody> map = new HashMap<>();
        MultiPartUtil.putRequestBodyMap(map, "device", device);
        MultiPartUtil.putRequestBodyMap(map, "deviceid", deviceId);
        MultiPartUtil.putRequestBodyMap(map, "time", time);
        MultiPartUtil.putRequestBodyMap(map, "version", version);
        MultiPartUtil.putRequestBodyMap(map, "hashid", hashId);
        MultiPartUtil.putRequestBodyMap(map, "uid", uid);
        MultiPartUtil.putRequestBodyMap(map, "uploadname", uploadName);
        MultiPartUtil.putRequestBodyMap(map, "analysis", analysis);
        MultiPartUtil.putRequestBodyMap(map, "hash", hash);
        return mServiceApi
                .upload(map, data)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Thirteen form fields. vin is sent but not signed, while header, imgSource and imgUrl are
     * signed in the alphabetical places of their keys header, img_source and img_url. A single
     * file part is taken rather than varargs.
     */
    public Observable<DataEntity<UgcImageEntity>> uploadUgcPic(String hashId, String uid, String pid, String brandCode, String vin, String header, String imgSource, String imgUrl, MultipartBody.Part body) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(brandCode, device, deviceId, hashId, header, imgSource, imgUrl, pid, time, uid, version);
        HashMap<String, RequestBody> map = new HashMap<>();
        MultiPartUtil.putRequestBodyMap(map, "device", device);
        MultiPartUtil.putRequestBodyMap(map, "deviceid", deviceId);
        MultiPartUtil.putRequestBodyMap(map, "time", time);
        MultiPartUtil.putRequestBodyMap(map, "version", version);
        MultiPartUtil.putRequestBodyMap(map, "hashid", hashId);
        MultiPartUtil.putRequestBodyMap(map, "hash", hash);
        MultiPartUtil.putRequestBodyMap(map, "uid", uid);
        MultiPartUtil.putRequestBodyMap(map, "pid", pid);
        MultiPartUtil.putRequestBodyMap(map, "brandCode", brandCode);
        MultiPartUtil.putRequestBodyMap(map, "vin", vin);
        MultiPartUtil.putRequestBodyMap(map, "header", header);
        MultiPartUtil.putRequestBodyMap(map, "img_source", imgSource);
        MultiPartUtil.putRequestBodyMap(map, "img_url", imgUrl);
        return mServiceApi
                .uploadUgcPic(map, body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Only the six common values are signed. pid and picId are sent without being covered by the
     * hash.
     */
    public Observable<DataEntity<Object>> ugcPartPicDel(String hashId, String uid, String pid, String picId) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceId, hashId, time, uid, version);
        return mServiceApi.ugcPartPicDel(device, deviceId, time, hash, version, hashId, uid, pid, picId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Minimal multipart upload: the seven common form fields, including the hash, plus one file
     * part.
     */
    public Observable<DataEntity<UgcImageEntity>> uploadCarPic(String hashId, String uid, MultipartBody.Part body) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceId, hashId, time, uid, version);
        HashMap<String, RequestBody> map = new HashMap<>();
        MultiPartUtil.putRequestBodyMap(map, "device", device);
        MultiPartUtil.putRequestBodyMap(map, "deviceid", deviceId);
        MultiPartUtil.putRequestBodyMap(map, "time", time);
        MultiPartUtil.putRequestBodyMap(map, "version", version);
        MultiPartUtil.putRequestBodyMap(map, "hashid", hashId);
        MultiPartUtil.putRequestBodyMap(map, "hash", hash);
        MultiPartUtil.putRequestBodyMap(map, "uid", uid);
        return mServiceApi
                .uploadCarPic(map, body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * vin sits between hashId and time. This call subscribes on the io scheduler, which reuses
     * pooled threads, rather than a new thread.
     */
    public Observable<DataEntity<List<ImgVinBean>>> getVinImg(String hashId, String uid, String vin) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceId,hashId, vin, time, uid, version);
        return mServiceApi
                .getVinImg(device, deviceId, time, hash, version, hashId, uid, vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends a JSON body. Each signed value sits in the alphabetical position of its JSON key:
     * bind_user_id, device, deviceid, hashid, time, uid, version, yc_id. That is why bindUserId
     * leads and ycId trails.
     */
    public Observable<DataEntity<Object>> bindUser(String bindUserId, String uid, String hashId, String ycId) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(bindUserId, device, deviceId, hashId, time, uid, version, ycId);
        JSONObject object = new JSONObject();
        try {
            object.put("device", device);
            object.put("deviceid", deviceId);
            object.put("time", time);
            object.put("hash", hash);
            object.put("version", version);
            object.put("hashid", hashId);
            object.put("uid", uid);
            object.put("bind_user_id", bindUserId);
            object.put("yc_id", ycId);
        } catch (JSONException e) {
            // A JSONException is only printed. The body is then built from whatever keys were
            // added before the failure, and the request is still sent.
            e.printStackTrace();
        }
        // The JSON text becomes a request body whose media type declares UTF-8, so non-ASCII
        // values are encoded that way.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        return mServiceApi
                .bindUser(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The literal "login" leads the hash list, matching the alphabetical place of its key, action,
     * ahead of code_str, device and the rest. The body carries the same literal, so both copies
     * must change together.
     */
    public Observable<DataEntity<Object>> qrCodeLogin(String codeStr, String uid, String hashId) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("login", codeStr, device, deviceId,hashId, time, uid, version);
        JSONObject object = new JSONObject();
        try {
            object.put("device", device);
            object.put("deviceid", deviceId);
            object.put("time", time);
            object.put("hash", hash);
            object.put("version", version);
            object.put("hashid", hashId);
            object.put("uid", uid);
            object.put("code_str", codeStr);
            object.put("action", "login");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        return mServiceApi
                .qrCodeLogin(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * auth, brandCode and code lead the hash, and label sits between hashId and time. The request
     * order is brandCode, auth, label, code.
     */
    public Observable<VinSearchPartsEntity> searchModelParts(String hashId, String uid, String brandCode, String auth, String label, String code) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(auth, brandCode, code, device, deviceId, hashId, label, time, uid, version);
        return mServiceApi
                .searchModelParts(device, deviceId, time, hash, version, hashId, uid, brandCode, auth, label, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void requestPartList(String hashId, String uid, String pid, String brand, BaseObserver<PartListEntity> observer) {
        String device = "android";
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(brand, device, deviceId, hashId, pid, time, uid, version);
        mServiceApi.requestPartList(device, deviceId, time, hash, version, hashId, uid, pid, brand)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The constant "p" is signed between hashId and time and sent between brand and auth. Both
     * spots hold the same literal, so they must be kept equal.
     */
    public Observable<DataEntity<ArrayList<String>>> hotSearchParts(String hashId, String uid, String brand, String auth) {
        String device = "android";
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(auth, brand, device, deviceId, hashId, "p", time, uid, version);

        return mServiceApi
                .hotSearchParts(device, deviceId, time, hash, version, hashId, uid, brand, "p", auth)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * mcid, brandCode and vin are all signed, so changing any of them needs a new request with
     * a new hash.
     */
    public Observable<DataEntity<ArrayList<HotSearchPart>>> getSearchHot(String hashId, String uid, String mcid, String brandCode, String vin) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(brandCode, device, deviceId, hashId, mcid, time, uid, version, vin);
        return mServiceApi
                .getSearchHot(device, deviceId, time, hash, version, hashId, uid, mcid, brandCode, vin)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * newProfile and profileType are signed between hashId and time, newProfile first, while the
     * request passes profileType first. Subscribes on io.
     */
    public Observable<DataEntity> updateUserProfile(String hashId, String uid, String profileType, String newProfile) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceId, hashId, newProfile, profileType, time, uid, version);
        return mServiceApi
                .updateUserProfile(device, deviceId, time, hash, version, hashId, uid, profileType, newProfile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls mServiceApi.loadSubGroup, the API method the callback loadSubGroup also uses, but with
     * cataNumber, token, dataType and extra. In the hash, cataNumber follows hashId, token sits
     * between times and uid, and dataType and extra come before version and vin.
     */
    public Observable<DataListEntity<SubGroupEntity>> loadSubGroup1(String hashId, String uid, String vin, String brandCode, String cataNumber, String token, String dataType, String extra) {
        String times = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(brandCode, device, deviceId, hashId, cataNumber, times, token, uid, dataType, extra, version, vin);
        return mServiceApi
                .loadSubGroup(device, deviceId, times, hash, version, hashId, uid, vin, brandCode, cataNumber, token, dataType, extra)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * email sits between deviceId and hashId in the hash, so it precedes the identity values
     * rather than following them.
     */
    public Observable<DataEntity> bindEmail(String hashId, String uid, String email) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceId, email, hashId, time, uid, version);
        return mServiceApi
                .bindEmail(device, deviceId, time, hash, version, hashId, uid, email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the six common values are signed; no email or other data is sent.
     */
    public Observable<DataEntity> unbindEmail(String hashId, String uid) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceId, hashId, time, uid, version);
        return mServiceApi
                .unbindEmail(device, deviceId, time, hash, version, hashId, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * smsCode and password are sent and hashed as strings; any formatting of the amount must
     * happen before this call so the two match.
     */
    public Observable<DataEntity> modifyDeposit(String hashId, String uid, String smsCode, String password) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        // password precedes smsCode in the hash, the reverse of the request order.
        String hash = ParamUtil.getHash(device, deviceId, hashId, password, smsCode, time, uid, version);
        return mServiceApi.modifyDeposit(device, deviceId, time, hash, version, hashId, uid, smsCode, password)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BrandPartEntity> brandNumberQuery(String hashId, String uid, String articleNumber, String supplierMatchcode, int page) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        // page is hashed as its decimal string, so page 2 is signed as "2", while the request
        // itself takes the int.
        String hash = ParamUtil.getHash(articleNumber, device, deviceId, hashId, page + "", supplierMatchcode, time, uid, version);
        return mServiceApi.brandNumberQuery(device, deviceId, time, hash, version, hashId, uid, articleNumber, supplierMatchcode, page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * oeNumber, supplierMatchcode and manufacturerMatchcode are all signed along with the page.
     */
    public Observable<BrandPartEntity> oeNumberQuery(String hashId, String uid, String oeNumber, String supplierMatchcode, String manufacturerMatchcode, int page) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        // page is converted to text for the hash the same way as in brandNumberQuery.
        String hash = ParamUtil.getHash(device, deviceId, hashId, manufacturerMatchcode, oeNumber, page + "", supplierMatchcode, time, uid, version);
        return mServiceApi.oeNumberQuery(device, deviceId, time, hash, version, hashId, uid, oeNumber, supplierMatchcode, manufacturerMatchcode, page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The hash is given the literal "android" while the request uses the device variable. Both
     * hold the same text.
     */
    public Observable<DataListEntity<String>> brandQueryHistory(String hashId, String uid) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceId ,hashId, time, uid, version);
        return mServiceApi.brandQueryHistory(device,deviceId,time,hash,version, hashId, uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> clearBrandQueryHistory(String hashId,String uid) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceId ,hashId, time, uid, version);
        return mServiceApi.clearBrandQueryHistory(device,deviceId,time,hash,version, hashId,uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<String>> oeQueryHistory(String hashId,String uid) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceId ,hashId, time, uid, version);
        return mServiceApi.oeQueryHistory(device,deviceId,time,hash,version, hashId,uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same six-value hash as the other history list and clear calls; nothing beyond identity is
     * sent.
     */
    public Observable<DataEntity> clearOeQueryHistory(String hashId, String uid) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceId ,hashId, time, uid, version);
        return mServiceApi.clearOeQueryHistory(device,deviceId,time,hash,version, hashId,uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Supplier lookup by brand: articleNumber is the only field signed beyond the shared ones.
     */
    public Observable<BrandScreenEntity> requestBrandPartSupplier(String hashId, String uid, String articleNumber) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(articleNumber, device, deviceId, hashId, time, uid, version);
        return mServiceApi.requestBrandPartSupplier(device, deviceId, time, hash, version, hashId, uid, articleNumber)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Here oeNumber sits between hashId and time, whereas articleNumber led the list in
     * requestBrandPartSupplier.
     */
    public Observable<BrandScreenEntity> requestPartOeSupplier(String hashId, String uid, String oeNumber) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceId ,hashId, oeNumber, time, uid, version);
        return mServiceApi.requestPartOeSupplier(device, deviceId, time, hash, version, hashId, uid, oeNumber)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据主机厂原厂零件号及变速箱id查询信息
     */
    public Observable<BrandPartDetailEntity> requestBrandPartDetails(String hashid, String uid, String articleNumber,String supplierMatchcode) {
        // Every request builds the same set of header values: the platform "android", the device
        // id, time, version and a sign. All of them are captured when the method runs, so
        // subscribing to the returned Observable again later sends the same time and sign.
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(articleNumber, "android", deviceid, hashid, supplierMatchcode, time, uid, version);
        return mServiceApi.postBrandPartDetails("android", deviceid, time, sign, version, hashid, uid, articleNumber, supplierMatchcode).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 展示优先级
     */

    public void requestBrandPartDetailSpriority(String hashid, String uid, String id) {
        // Fire-and-forget. The request is subscribed here with an empty onNext, no observeOn is
        // attached and nothing is returned, so the caller never sees the result.
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceid, hashid, id, time, uid, version);
        mServiceApi.postBrandPartDetailSpriority("android", deviceid, time, sign, version, hashid, uid, id).subscribeOn(Schedulers.newThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(String detailEntity) {
                    }
                });
    }

    public Observable<DataEntity<BalanceEntity>> balanceInfo(String hashid, String uid) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // The uid is signed as well as sent.
        String sign = ParamUtil.getHash("android", deviceid, hashid, time, uid, version);
        return mServiceApi.postBalanceInfo("android", deviceid, time, sign, version, hashid, uid).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * amount leads the hash and password sits between hashid and time. Both are strings, so the
     * amount is signed exactly as formatted: "10" and "10.00" are different inputs.
     */
    public Observable<DataEntity> withdrawMoney(String hashid, String uid, String amount, String password) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(amount, "android", deviceid, hashid, password, time, uid, version);
        return mServiceApi.postWithdraw("android", deviceid, time, sign, version, hashid, uid, amount, password).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * page is signed as its decimal string between hashid and time, for example page 1 as "1", and
     * the request takes the int itself.
     */
    public Observable<DataEntity<List<BillDetailEntity>>> requestDetailData(String hashid, String uid, int page) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceid, hashid, page + "", time, uid, version);
        return mServiceApi.postBillDetail("android", deviceid, time, sign, version, hashid, uid, page).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Needs no user identity and signs only the four device values.
     */
    public Observable<VersionEntity> syncAppVersion() {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceid, time, version);
        return mServiceApi.postAppVersion("android", deviceid, time, sign, version).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * brandCode leads, then pid and queryType sit between hashid and time. Subscribes on the io
     * scheduler.
     */
    public Observable<BaseInfoEntity> requestPartBaseInfo(String hashid, String uid, String pid, String brandCode, String queryType) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brandCode, "android", deviceid, hashid, pid, queryType, time, uid, version);
        return mServiceApi.postPartBaseInfo("android", deviceid, time, sign, version, hashid, uid, pid, brandCode, queryType).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This and most of the following part-detail calls share one hash layout: brand or brandCode
     * first, then device, deviceid, hashid, pid, time, uid, version. Each differs only in API
     * method and result type.
     */
    public Observable<DataEntity<List<PartDetailPriceEntity>>> requestPartPrice(String hashid, String uid, String pid,String brand) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brand, "android", deviceid, hashid, pid, time, uid, version);
        return mServiceApi.postPartPrice("android", deviceid, time, sign, version, hashid, uid, pid, brand)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<PartsReplaceBean>>> requestPartReplacement(String hashid, String uid, String pid,String brand) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brand, "android", deviceid, hashid, pid, time, uid, version);
        return mServiceApi.postPartReplacement("android", deviceid, time, sign, version, hashid, uid, pid, brand)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pids is one string, signed in the slot pid takes in the neighbouring calls. The result
     * arrives as a raw String.
     */
    public Observable<String> getPartLable(String hashid, String uid, String pids, String brandCode) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brandCode, "android", deviceid, hashid, pids, time, uid, version);
        return mServiceApi.getPartLable("android", deviceid, time, sign, version, hashid, uid, pids, brandCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

//获取零件替换信息接口（get）
    public Observable<DataEntity<List<PartsReplaceBean>>> getPartReplace(String hashid, String uid, String pid, String brandCode) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brandCode, "android", deviceid, hashid, pid, time, uid, version);
        return mServiceApi.getPartReplace("android", deviceid, time, sign, version, hashid, uid, pid, brandCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PartDetailVehicleCodeEntity> requestPartVehicle(String hashid, String uid, String pid,String brandCode) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brandCode, "android", deviceid, hashid, pid, time, uid, version);
        return mServiceApi.postPartVehicle("android", deviceid, time, sign, version, hashid, uid, pid, brandCode).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<PartDetailstGeneracarsEntity>>> postPartGenera(String hashid, String uid, String pid,String brandCode) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brandCode, "android", deviceid, hashid, pid, time, uid, version);
        return mServiceApi.postPartGenera("android", deviceid, time, sign, version, hashid, uid, pid, brandCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The one call in this group without a brand value, so the list starts at "android".
     */
    public Observable<DataEntity<List<PartDetailstGeneracarsEntity>>> getPartGeneraCars(String hashid, String uid, String pid) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceid,  hashid, pid, time, uid, version);
        return mServiceApi.getPartGeneraCars("android", deviceid,  time, sign, version, hashid, uid, pid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<PartDetailsComponentEntity>>> requestPartComponent(String hashid, String uid, String pid,String brand) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brand, "android", deviceid, hashid, pid, time, uid, version);
        return mServiceApi.postPartComponent("android", deviceid, time, sign, version, hashid, uid, pid, brand)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<PartsArticlesEntity>>> requestPartBrand(String hashid, String uid, String pid,String brand) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brand, "android", deviceid, hashid, pid, time, uid, version);
        return mServiceApi.postPartArticle("android", deviceid, time, sign, version, hashid, uid, pid, brand)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<PartsArticlesEntity>>> getPartArticle(String hashid, String uid, String pid, String brandCode) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brandCode, "android", deviceid, hashid, pid, time, uid, version);
        return mServiceApi.getPartArticle("android", deviceid, time, sign, version, hashid, uid, pid, brandCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<PartDetailSupplierEntity>>> postPartSupplier(String hashid, String uid, String pid, String brand) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brand, "android", deviceid, hashid, pid, time, uid, version);

        return mServiceApi.postPartSupplier("android", deviceid, time, sign, version, hashid, uid, pid, brand)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends no hashid or uid. phone and source lead the hash, brandId, skuId and remark sit
     * between deviceid and time, and vin comes between time and version.
     */
    public Observable<DataEntity<String>> postPartShare(String brandId, String vin, String skuId, String source,String phone,String remark) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();

        // phone is the caller's own value, unrelated to time.
        String sign = ParamUtil.getHash(phone, source, "android", deviceid, brandId, skuId, remark, time, vin, version);
        return mServiceApi.postPartShare("android", deviceid, time, sign, version, brandId, vin, skuId, source, phone, remark)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postPartSupplierLog(String hashid, String uid, String adYcId, String index,String brandCode,String detail,String action) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();

        // All seven arguments are signed here, with action first.
        String sign = ParamUtil.getHash(action, adYcId, brandCode, detail, "android", deviceid, hashid, index, time, uid, version);
        return mServiceApi.postPartSupplierLog("android", deviceid, time, sign, version, hashid, uid, adYcId, index, brandCode, detail, action)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //报价车牌列表
    public Observable<DataEntity<CartEntity>> getQuoteCarList(String hashid, String uid) {
        // Signs only the six common values and returns the cart wrapped in DataEntity.
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceid, hashid, time, uid, version);
        return mServiceApi.getQuoteCarList("android", deviceid, time, sign, version, hashid, uid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A null or empty note or oemno becomes "" before signing, and any ¥ is removed from oemno.
     * For oemno "¥128", both the hash and the request receive "128". The cleaned copies, not the
     * raw arguments, go into both lists.
     */
    public Observable<DataEntity> postAddQuote(String hashid, String uid, String pid, String pname, String brand, String note, String oemno, String type, String title, String auth, String stilladd) {

        String noteTemp = TextUtils.isEmpty(note)? "" : note;
        String oemnoTemp = TextUtils.isEmpty(oemno)? "" : oemno;
        // replace removes every occurrence, so "¥1¥2" becomes "12". The contains check only skips
        // the call when no ¥ is present.
        if (oemnoTemp.contains("¥"))oemnoTemp = oemnoTemp.replace("¥", "");
        String deviceid = ParamUtil.getDeviceId();

        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();

        String sign = ParamUtil.getHash(auth,brand, "android", deviceid, hashid, pid, pname, oemnoTemp,noteTemp, stilladd,
                time, title, type, uid, version);
        return mServiceApi.postAddQuote("android", deviceid, time, sign, version,
                hashid, uid, pid, pname, brand, noteTemp, oemnoTemp, type,
                title, auth,stilladd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pidU and spcartsKey sit between hashid and time, in their request order.
     */
    public Observable<DataEntity> postDetailCart(String hashid, String uid, String pidU, String spcartsKey) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();

        String sign = ParamUtil.getHash("android", deviceid, hashid, pidU, spcartsKey, time, uid, version);
        return mServiceApi.postDetailCart("android", deviceid, time, sign, version, hashid, uid, pidU, spcartsKey)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses no hashid or uid. The local device holds the device id, tel the time and os the
     * version. With "android" and the sign, they fill the bean's first five arguments. Gson
     * serializes the bean to JSON for a UTF-8 body.
     */
    public Observable<DataEntity<EditQuotationEntity>> postCreteQuotation(String brandId, String vin, String quoteid) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(quoteid, "android", device, brandId, tel, vin, os);
        CreateQuotationBean bean = new CreateQuotationBean("android", device, tel, sign, os, brandId, vin, quoteid);
        String json = new Gson().toJson(bean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mServiceApi.postCreteQuotation(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * carts is serialized to a JSON string first. That same string is signed and handed to the
     * bean as dataArr, so the hash and the body carry identical text. One Gson instance is used
     * for both conversions.
     */
    public Observable<DataEntity<SubmitQuotationEntity>> postSubmitQuotation(String brandId, String vin, String quoteid,
                                                                             String listname, String listtel, String address,
                                                                             String drawing, List<EditQuotationEntity.DataArrBean> carts) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        Gson gson = new Gson();
        String dataArr = gson.toJson(carts);
        String sign = ParamUtil.getHash(listname, listtel, address, dataArr, "android", device, brandId, quoteid, tel, drawing, vin, os);
        SubmitQuotationBean bean = new SubmitQuotationBean("android", device, tel, sign, os, brandId, vin, quoteid, listname, listtel, address, drawing, dataArr);
        String json = gson.toJson(bean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mServiceApi.postSubmitQuotation(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * mcid and brandCode lead the hash, in reverse of their request order. query sits between
     * hashid and time.
     */
    public Observable<DataEntity<List<MatchingEntity>>> getMatchingList(String hashid, String uid, String query, String vin, String brandCode, String mcid) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // vin is signed after version here, unlike most endpoints.
        String sign = ParamUtil.getHash(mcid, brandCode, "android", deviceid, hashid, query, time, uid, version, vin);
        return mServiceApi.getMatchingList("android", deviceid, time, sign, version, hashid, uid, query, vin, brandCode, mcid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No hashid or uid. brandId, priceDetail and partId sit between deviceid and time in that
     * order.
     */
    public Observable<DataEntity> postPartQueryInfo(String brandId, String vin, String skuId, String partId, String priceDetail, String oemno, String price) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // oemno is signed last, after version, while price comes first.
        String sign = ParamUtil.getHash(price, skuId, "android", deviceid, brandId, priceDetail, partId, time, vin, version, oemno);
        return mServiceApi.postPartQueryInfo("android", deviceid, time, sign, version, brandId, vin, skuId, partId, priceDetail, oemno, price)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<SearchPartEntity>>> postMatchPartList(String hashid, String uid, String vin, String query, String mcid, String brandCode) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // mcid is sent but is not among the signed values.
        String sign = ParamUtil.getHash(brandCode, "android", deviceid, hashid, time, query, uid, version, vin);
        return mServiceApi.postMatchPartList("android", deviceid, time, sign, version, hashid, uid, vin, query, mcid, brandCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * license sits between time and uid. The request order is vin, license, brandCode.
     */
    public Observable<DataEntity> licenseEdit(String hashid, String uid, String vin, String license, String brandCode) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // vin comes last in the signed list here.
        String sign = ParamUtil.getHash(brandCode, "android", deviceid, hashid, time, license, uid, version, vin);
        return mServiceApi.licenseEdit("android", deviceid, time, sign, version, hashid, uid, vin, license, brandCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<VinLicenseBean>>> vinGetLicense(String hashid, String uid, String vin) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // vin is signed after version here.
        String sign = ParamUtil.getHash("android", deviceid, hashid, time, uid, version, vin);
        return mServiceApi.vinGetLicense("android", deviceid, time, sign, version, hashid, uid, vin)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<GroupModelBean>> vinGroupModel(String hashid, String uid, String brandCode, String mcid, String market, String vin) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // Of the extra fields only vin is signed; brandCode, mcid and market are sent without being
        // part of sign.
        String sign = ParamUtil.getHash("android", deviceid, hashid, time, uid, version, vin);
        return mServiceApi.vinGroupModel("android", deviceid, time, sign, version, hashid, uid, brandCode, mcid, market, vin)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only brandId and vin are signed besides the four device values. skuId, oemno and extraBean
     * go into the Gson body unsigned. As in postCreteQuotation, tel holds the time and os the
     * version.
     */
    public Observable<DataEntity<Object>> commonRecord(String brandId, String vin, String skuId, String oemno, CommonRecordEntity.ExtraBean extraBean) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", device, brandId, tel, vin, os);
        CommonRecordEntity entity = new CommonRecordEntity("android", device, tel, sign, os,
                brandId, vin, skuId, oemno, extraBean);

        String json = new Gson().toJson(entity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mServiceApi.commonRecord(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same hash list as vinGetLicense, with vin after version. The result arrives as a raw String.
     */
    public Observable<String> vinLastChoice(String hashid, String uid, String vin) {
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceid, hashid, time, uid, version, vin);
        return mServiceApi.vinLastChoice("android", deviceid, time, sign, version, hashid, uid, vin)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * imgId is signed last, after version.
     */
    public Observable<DataEntity> delLicense(String hashid, String uid, String imgId) {
        String time =  ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,hashid,time,uid,version,imgId);

        return mServiceApi.delLicense(osType, deviceId, time, hash, version, hashid, uid, imgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postSubmitPartEdit(String hashid,
                                                     String uid,
                                                     String pid, String auth, String remark, String type,
                                                     String brandCode, String price, String label,
                                                     String labelOrgin) {
        String time =  ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // This list starts with auth and brandCode, not with osType as most methods do. Copying the
        // order from a neighbouring method would produce a different input sequence.
        String hash = ParamUtil.getHash(auth,brandCode,osType,deviceId,hashid,label,labelOrgin,pid,price,remark,time,type,uid,version);

        return mServiceApi.postSubmitPartEdit(osType, deviceId, time, hash, version, hashid, uid, pid, auth, remark, type, brandCode, price, label,labelOrgin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> postUGCPartPrice(String hashid, String uid, String pids, String auth,
                                               String brandCode) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // The caller-supplied auth is distinct from the time generated here. Both are hashed
        // and both are sent.
        String hash = ParamUtil.getHash(auth,brandCode,osType,deviceId,hashid,pids,time,uid,version);

        return mServiceApi.postUGCPartPrice(osType,deviceId,time,hash,version,hashid,uid,pids,auth,brandCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same layout as postUGCPartPrice, with labels in the slot pids takes there.
     */
    public Observable<String> postUGCPartLabel(String hashid, String uid, String labels, String auth, String brandCode) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(auth,brandCode,osType,deviceId,hashid,labels,time,uid,version);

        return mServiceApi.postUGCPartLabel(osType,deviceId,time,hash,version,hashid,uid,labels,auth,brandCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * page enters the hash as its decimal string, followed by query, size, time and type. size,
     * type and query are strings signed exactly as given. The request receives page as an int.
     */
    public Observable<DataEntity<QuotationListEntity>> postQuotationList(String hashid, String uid, int page,
                                                                        String size, String type,String query) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,hashid,page+"",query,size,time,type,uid,version);

        return mServiceApi.postQuotationList(osType,deviceId,time,hash,version,hashid,uid,page,size,type,query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * quoteId sits between hashid and time. postQuotationDetele builds the same list.
     */
    public Observable<DataEntity<QuotationDetailEntity>> postQuotationDetail(String hashid, String uid, String quoteId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,hashid,quoteId,time,uid,version);

        return mServiceApi.postQuotationDetail(osType,deviceId,time,hash,version,hashid,uid,quoteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postQuotationDetele(String hashid, String uid, String quoteId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,hashid,quoteId,time,uid,version);

        return mServiceApi.postQuotationDetele(osType,deviceId,time,hash,version,hashid,uid,quoteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the url reaches the API. The raw ResponseBody is returned with subscribeOn(io) and no
     * observeOn, so the caller handles it off the main thread unless it adds one.
     */
    public Observable<ResponseBody> downloadVersion(String url) {
        String edition = "android";
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();

        String token = ParamUtil.getHash(edition,deviceId,time,version);

        return mServiceApi.downloadVersion(url).subscribeOn(Schedulers.io());
    }

    /**
     * Identity-free and signs only the four device values.
     */
    public Observable<DataEntity<BrandGroupingEntity>> postBrandGrouping() {

        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";
        String hash = ParamUtil.getHash(osType,deviceId,time,version);

        return mServiceApi.postBrandGrouping(osType,deviceId,time,hash,version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Overload that uploads a contacts string as JSON through UploadContractsBean. token sits in
     * the hashid slot and userId in the uid slot of the hash, and contacts leads the list.
     */
    public Observable<DataEntity> postContacts(String token, String userId, String contacts) {

        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hashCode = ParamUtil.getHash(contacts,osType,deviceId,token,time,userId,version);

        UploadContractsBean uploadContractsBean = new UploadContractsBean(osType, deviceId, time, hashCode, version, token, userId, contacts);
        Gson gson = new Gson();
        String json = gson.toJson(uploadContractsBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return mServiceApi.postContacts(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same name as the overload above but a different API call: separate arguments instead of a
     * JSON body, returning ContactFormatEntity items.
     */
    public Observable<DataEntity<List<ContactFormatEntity>>> postContacts(String hashid, String uid) {

        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,hashid,time,uid,version);

        return mServiceApi.postContacts(osType,deviceId,time,hash,version,hashid,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * phone is signed between hashid and time.
     */
    public Observable<DataEntity> postSendSms(String hashid, String uid, String phone) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,hashid,phone,time,uid,version);

        return mServiceApi.postSendSms(osType,deviceId,time,hash,version,hashid,uid,phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<ListNumEntity>> postListCount(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";
        // The hashid is both part of the hash input and sent as a request parameter.
        String hash = ParamUtil.getHash(osType,deviceId,hashid,time,uid,version);

        return mServiceApi.postListCount(osType,deviceId,time,hash,version,hashid,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postAuthPassword(String hashid, String uid, String type, String pwd) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // Both hashid and uid go into the hash, each in its own position. Swapping
        // hashid and uid here would change the hash input.
        String hash = ParamUtil.getHash(osType,deviceId,hashid,pwd,time,type,uid,version);

        return mServiceApi.postAuthPassword(osType,deviceId,time,hash,version,hashid,uid,type,pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Identity-free and signs only the four device values.
     */
    public Observable<DataEntity<ArrayList<BannerEntity>>> postBanner() {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,time,version);

        return mServiceApi.postBanner(osType,deviceId,time,hash,version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs the six common values; the result reuses the CarsBrandEntity list type that
     * loadCarBrands returns.
     */
    public Observable<DataListEntity<CarsBrandEntity>> postHotBrand(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,hashid,time,uid,version);

        return mServiceApi.postHotBrand(osType,deviceId,time,hash,version,hashid,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<RecommendPackageEntity>> recommendPackage(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,hashid,time,uid,version);

        return mServiceApi.recommendPackage(osType,deviceId,time,hash,version,hashid,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pid sits between hashid and time.
     */
    public Observable<DataEntity<PartPreciseEntity>> postPartPreciseSearch(String hashid, String uid, String pid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";
        String hash = ParamUtil.getHash(osType,deviceId,hashid,pid,time,uid,version);

        return mServiceApi.postPartPreciseSearch(osType,deviceId,time,hash,version,hashid,uid,pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<PartPreciseHistoryEntity>> postPartPreciseHistory(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,hashid,time,uid,version);

        return mServiceApi.postPartPreciseHistory(osType,deviceId,time,hash,version,hashid,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postPartPreciseHistoryClear(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,hashid,time,uid,version);

        return mServiceApi.postPartPreciseHistoryClear(osType,deviceId,time,hash,version,hashid,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Identity-free; type is signed between time and version.
     */
    public Observable<DataEntity<ImagePullEntity>> postImagePull(String type) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,time,type,version);

        return mServiceApi.postImagePull(osType,deviceId,time,hash,version,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * timeStamp, vin and brandId lead the hash in that order. The caller's ver sits before
     * version, the one read from ParamUtil, and both are sent. token takes the hashid slot.
     */
    public Observable<DataEntity<CarImageVersionEntity>> postCarImagePull(String token, String ver, String vin, String brandId, String timeStamp) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(timeStamp,vin,brandId,osType,deviceId,token,time,ver,version);

        return mServiceApi.postCarImagePull(osType,deviceId,time,hash,version,token,ver,vin,brandId,timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<String>>> postMaintancePartType(String hashid, String uid
            , String vin, String brandCode, String auth) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // Here vin is the last hash argument, after version, while in the request it sits
        // between uid and brandCode.
        String hash = ParamUtil.getHash(auth,brandCode,osType,deviceId,hashid,time,uid,version,vin);

        return mServiceApi.postMaintancePartType(osType,deviceId,time,hash,version,hashid,uid,vin,brandCode,auth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<PartMaintenanceEntity>>> postMaintancePartList(String hashid
            , String uid, String vin, String brandCode, String auth, String cate) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // This keeps the same pattern as postMaintancePartType with cate inserted after brandCode.
        // The relative order of the shared values is the same in both methods.
        String hash = ParamUtil.getHash(auth,brandCode,cate,osType,deviceId,hashid,time,uid,version,vin);

        return mServiceApi.postMaintancePartList(osType,deviceId,time,hash,version,hashid,uid,vin,brandCode,auth,cate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<ComboEntity>>> postMaintancePackage(String hashid, String uid, String vin, String brandCode, String auth) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // auth and brandCode are hashed in the reverse of their order in the parameter list.
        String hash = ParamUtil.getHash(auth,brandCode,osType,deviceId,hashid,time,uid,version,vin);

        return mServiceApi.postMaintancePackage(osType,deviceId,time,hash,version,hashid,uid,vin,brandCode,auth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<ComboPartEntity>>> postMaintancePackageItem(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // This request carries no token. Only hashid and uid are added to the common fields.
        String hash = ParamUtil.getHash(osType,deviceId,hashid,time,uid,version);

        return mServiceApi.postMaintancePackageItem(osType,deviceId,time,hash,version,hashid,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postMaintancePackageAdd(String hashid, String uid, String stdids, String brandCode, String name) {

        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // brandCode leads the hash list, although it is the fourth request argument.
        String hash = ParamUtil.getHash(brandCode,osType,deviceId,hashid,name,stdids,time,uid,version);

        return mServiceApi.postMaintancePackageAdd(osType,deviceId,time,hash,version,hashid,uid,stdids,brandCode,name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postMaintancePackageUpdate(String hashid, String uid, String stdids, String brandCode, String name, String packageId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // This is the same sequence as postMaintancePackageAdd with name inserted after hashid. Keep
        // the two methods consistent with each other only as they stand now.
        String hash = ParamUtil.getHash(brandCode,osType,deviceId,hashid,name,packageId,stdids,time,uid,version);

        return mServiceApi.postMaintancePackageUpdate(osType,deviceId,time,hash,version,hashid,uid,stdids,brandCode,name,packageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<ComboDetailEntity>> postMaintancePackageDetail(String hashid, String uid, String packageId, String vin, String auth, String brandCode) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // vin comes last here, after version, while most methods put it before time.
        String hash = ParamUtil.getHash(auth,brandCode,osType,deviceId,hashid,packageId,time,uid,version,vin);

        return mServiceApi.postMaintancePackageDetail(osType,deviceId,time,hash,version,hashid,uid,packageId,vin,auth,brandCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postMaintancePackageDelete(String hashid, String uid, String packageId, String stdids) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // Every request-specific value is included in this hash: hashid, packageId, stdids and uid.
        String hash = ParamUtil.getHash(osType,deviceId,hashid,packageId,stdids,time,uid,version);

        return mServiceApi.postMaintancePackageDelete(osType,deviceId,time,hash,version,hashid,uid,packageId,stdids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs only the six common values.
     */
    public Observable<BrandMaintanceEntity> postMaintanceBrand(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,hashid,time,uid,version);

        return mServiceApi.postMaintanceBrand(osType,deviceId,time,hash,version,hashid,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * matchcodes is signed between hashid and time as a single string.
     */
    public Observable<DataEntity> postMaintanceBrandUpdate(String hashid, String uid, String matchcodes) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,hashid,matchcodes,time,uid,version);

        return mServiceApi.postMaintanceBrandUpdate(osType,deviceId,time,hash,version,hashid,uid,matchcodes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * brandCode leads, and pid sits between hashid and time.
     */
    public Observable<DataListEntity<PartPriceBrandEntity>> postMaintancePartBrand(String hashid, String uid, String pid
            , String brandCode) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(brandCode,osType,deviceId,hashid,pid,time,uid,version);

        return mServiceApi.postMaintancePartBrand(osType,deviceId,time,hash,version,hashid,uid,pid,brandCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<MaintainArchivesEntity>> postMaintancearchivesList(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,hashid,time,uid,version);

        return mServiceApi.postMaintancearchivesList(osType,deviceId,time,hash,version,hashid,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * carNum and createTime lead, items, name and phone sit between hashid and time, and vin is
     * last. objectId is sent but not signed.
     */
    public Observable<DataEntity> postMaintancearchivesEdit(String hashid, String uid
            , String objectId, String vin, String name, String phone, String carNum, String items, String createTime) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(carNum, createTime,osType,deviceId,hashid,items,name,phone,time,uid,version,vin);

        return mServiceApi.postMaintancearchivesEdit(osType,deviceId,time,hash,version,hashid,uid,objectId,vin,name,phone,carNum,items,createTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * objectId is sent but only the six common values are signed.
     */
    public Observable<DataEntity<MaintainArchivesEntity>> postMaintancearchivesDetail(String hashid, String uid
            , String objectId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,hashid,time,uid,version);

        return mServiceApi.postMaintanceArchivesDetail(osType,deviceId,time,hash,version,hashid,uid,objectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CarModelImageEntity> postCarModelImage(String hashid, String uid, String vin,
                                                          String auth, String brandCode) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // auth and brandCode are hashed first, and vin last.
        String hash = ParamUtil.getHash(auth,brandCode,osType,deviceId,hashid, time,uid,version,vin);

        return mServiceApi.postCarModelImage(osType,deviceId,time,hash,version,hashid,uid,vin,auth,brandCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pnum sits between hashid and time, and vin closes the list after version.
     */
    public Observable<DataListEntity<PointEntity>> postCarModelImagePoint(String hashid, String uid, String pnum, String vin, String auth, String brandCode) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash(auth, brandCode, "android", deviceId, hashid, pnum,
                time, uid, version, vin);
        return mServiceApi.postCarModelImagePoint("android", deviceId, time,
                hash, version, hashid, uid, pnum, vin, auth, brandCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<CarModelPartEntity>> postCarModelPartList(String hashid, String uid, String tids, String vin,
                                                                               String auth, String brandCode) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // auth and brandCode lead the hash, and vin is signed last, after version.
        final String hash = ParamUtil.getHash(auth, brandCode, "android", deviceId, hashid, tids,
                time, uid, version, vin);
        return mServiceApi.postCarModelPartList("android", deviceId, time,
                hash, version, hashid, uid, tids, vin, auth, brandCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * postCarEnginePartList and postCarChassisPartList sign the same nine values in the same order
     * and differ only in API method.
     */
    public Observable<DataListEntity<PartGroupEntity>> postCarEnginePartList(String hashid, String uid, String vin, String auth, String brandCode) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash(auth, brandCode, "android", deviceId, hashid,
                time, uid, version, vin);
        return mServiceApi.postCarEnginePartList("android", deviceId, time,
                hash, version, hashid, uid, vin, auth, brandCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<PartGroupEntity>> postCarChassisPartList(String hashid, String uid, String vin, String auth, String brandCode) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash(auth, brandCode, "android", deviceId, hashid,
                time, uid, version, vin);
        return mServiceApi.postCarChassisPartList("android", deviceId, time,
                hash, version, hashid, uid, vin, auth, brandCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<CarModelPartDetailEntity>> postCarModelPartDetail(String hashid, String uid, String stdids, String vin, String auth, String brandCode) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // vin is signed last, after version, and stdids sits right after hashid.
        final String hash = ParamUtil.getHash(auth, brandCode, "android", deviceId, hashid, stdids,
                time, uid, version, vin);
        return mServiceApi.postCarModelPartDetail("android", deviceId, time,
                hash, version, hashid, uid, stdids, vin, auth, brandCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MaintancePartDetailEntity> postCarModelInfoPartDetail(String hashid, String uid, String stdids, String vin,
                                                                            String auth, String brandCode,
                                                                            String param) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // auth and brandCode lead the hash, while param and stdids sit between hashid
        // and time, away from their request positions.
        final String hash = ParamUtil.getHash(auth, brandCode, "android", deviceId, hashid, param,
                stdids, time, uid, version, vin);
        return mServiceApi.postCarModelInfoPartDetail("android", deviceId, time,
                hash, version, hashid, uid, stdids, vin, auth, brandCode, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs only the six common values.
     */
    public Observable<DataListEntity<UserGroupEntity>> postUserGroup(String hashid, String uid) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash("android", deviceId, hashid,
                time, uid, version);
        return mServiceApi.postUserGroup("android", deviceId, time,
                hash, version, hashid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postUserGroupUpdate(String hashid, String uid, String groupId) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // groupId is signed between deviceId and hashid.
        final String hash = ParamUtil.getHash("android", deviceId, groupId, hashid,
                time, uid, version);
        return mServiceApi.postUserGroupUpdate("android", deviceId, time,
                hash, version, hashid, uid, groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<ParseCopyEntity>> postParseCopy(String hashid, String uid, String data) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // data is signed first, ahead of the common fields.
        final String hash = ParamUtil.getHash(data, "android", deviceId, hashid,
                time, uid, version);
        return mServiceApi.postParseCopy("android", deviceId, time,
                hash, version, hashid, uid, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<BrandHistoryEntity>> postVinsBrandHistory(String hashid, String uid) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash("android", deviceId, hashid,
                time, uid, version);
        return mServiceApi.postVinsBrandHistory("android", deviceId, time,
                hash, version, hashid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Page size is fixed at 20. It is signed as the string "20" after the page string and sent as
     * the int 20 before page. For page 3 the hash sees "3", "20" while the request gets 20, 3.
     */
    public Observable<DataListEntity<BrandVinHistoryEntity>> postVinsHistory(String hashid, String uid, String brandCode, int page) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash(brandCode, "android", deviceId, hashid,
                page + "", "20", time, uid, version);
        return mServiceApi.postVinsHistory("android", deviceId, time,
                hash, version, hashid, uid, brandCode, 20, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<BrandHistoryEntity>> postPartBrandHistory(String hashid, String uid) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash("android", deviceId, hashid,
                time, uid, version);
        return mServiceApi.postPartBrandHistory("android", deviceId, time,
                hash, version, hashid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same layout and fixed size of 20 as postVinsHistory, using the part-history API method.
     */
    public Observable<DataListEntity<BrandVinHistoryEntity>> postPartHistory(String hashid, String uid, String brandCode, int page) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash(brandCode, "android", deviceId, hashid,
                page + "", "20", time, uid, version);
        return mServiceApi.postPartHistory("android", deviceId, time,
                hash, version, hashid, uid, brandCode, 20, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postEnquiryMsg(String hashid, String uid, String pid, String brandCode, String adYcId, String message) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // adYcId is signed before brandCode, the reverse of the request order. message and
        // pid follow hashid.
        final String hash = ParamUtil.getHash(adYcId, brandCode, "android", deviceId, hashid,
                message, pid, time, uid, version);
        return mServiceApi.postEnquiryMsg("android", deviceId, time,
                hash, version, hashid, uid,
                pid, brandCode, adYcId, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<DocumentEntity>> postDocCheck(String hashid, String uid, String vin, String auth, String brandCode, String label) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // vin is sent first but signed last, after version.
        final String hash = ParamUtil.getHash(auth, brandCode, "android", deviceId, hashid,
                label, time, uid, version, vin);
        return mServiceApi.postDocCheck("android", deviceId, time,
                hash, version, hashid, uid,
                vin, auth, brandCode, label)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<Chassis3DVersionDataEntity>> postChassisCheck(String hashid, String uid, String vin, String auth, String brandCode) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // vin is sent first but signed last, after version.
        final String hash = ParamUtil.getHash(auth, brandCode, "android", deviceId, hashid,
                time, uid, version, vin);
        return mServiceApi.postChassisCheck("android", deviceId, time,
                hash, version, hashid, uid,
                vin, auth, brandCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<Chassis3DBean>>> getChassisCheck(String hashid, String uid, String vin, String mcid, String brandCode) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // Only the common fields are signed. vin, mcid and brandCode are sent unsigned.
        final String hash = ParamUtil.getHash("android", deviceId, hashid,
                time, uid, version);
        return mServiceApi.getChassisCheck("android", deviceId, time,
                hash, version, hashid, uid,
                vin, mcid, brandCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<Object>> robotVin(String hashid, String uid, String url, String mark, String mode) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // The user name is read from stored user info each time this is called. It is sent with
        // the request but not signed.
        // A guest has no stored user info and sends an empty name.
        String userName = PreferencesUtil.getUserInfo() == null ? "" : PreferencesUtil.getUserInfo().nickname;
        // Only the common fields are signed. url, mark, mode and the user name are all sent
        // unsigned.
        final String hash = ParamUtil.getHash("android", deviceId, hashid,
                time, uid, version);
        return mServiceApi.robotVin("android", deviceId, time,
                hash, version, hashid, uid,
                url, mark, mode, userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<ChassisCheckBean>>> getChassisLabels(String hashid, String uid, String vin, String mcid, String brandCode, String classlist, String lever, int modelCarId) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // Only the common fields are signed. vin, mcid, brandCode, classlist, lever and modelCarId are
        // sent unsigned.
        final String hash = ParamUtil.getHash("android", deviceId, hashid,
                time, uid, version);
        return mServiceApi.getChassisLabels("android", deviceId, time,
                hash, version, hashid, uid,
                vin, mcid, brandCode, classlist, lever, modelCarId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the six common values are signed. searchKey, searchType and the vehicle values are sent
     * without being covered.
     */
    public Observable<DataEntity<ChassisSearchPartBean>> getChassisLabelsKey(String hashid, String uid, String vin, String mcid, String brandCode, String searchKey, String searchType) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash("android", deviceId, hashid,
                time, uid, version);
        return mServiceApi.getChassisLabelsKey("android", deviceId, time,
                hash, version, hashid, uid,
                vin, mcid, brandCode, searchKey, searchType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The literal "2" is signed between hashid and time and sent as the final request argument.
     * classlist is signed third, after brandCode.
     */
    public Observable<DataEntity<List<Chassis3DLabelEntity>>> postChassisLabels(String hashid, String uid, String vin, String auth, String brandCode, String classlist) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash(auth, brandCode, classlist, "android", deviceId, hashid,
                "2", time, uid, version, vin);
        return mServiceApi.postChassisLabels("android", deviceId, time,
                hash, version, hashid, uid,
                vin, auth, brandCode, classlist, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MaintancePartDetailEntity> postLabelsDetails(String hashid, String uid, String vin, String auth, String brandCode, String stdLabelId, String position) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // The fixed "2" sits between hashid and position in the hash and is sent last in the
        // request, so keep both in step. position is signed and sent as the same string.
        final String hash = ParamUtil.getHash(auth, brandCode, "android", deviceId, hashid, "2",
                position, stdLabelId, time, uid, version, vin);
        return mServiceApi.postLabelsDetails("android", deviceId, time,
                hash, version, hashid, uid,
                vin, auth, brandCode, stdLabelId, position, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * longitude is signed before latitude, the reverse of the request order, and address follows
     * them. All three are strings, signed as given.
     */
    public Observable<Object> updateLocation(String hashid, String uid, String latitude, String longitude, String address) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash("android", deviceId, hashid, longitude,
                latitude, address, time, uid, version);
        return mServiceApi.updateLocation("android", deviceId, time,
                hash, version, hashid, uid,
                latitude, longitude, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * JSON body. start_date and end_date are sent but not signed. page is signed as its decimal
     * string but put in the body as a number, and size is the string "20" in both. JSONObject.put
     * with a null value drops that key, so a null keyword is absent from the body.
     */
    public Observable<DataEntity<ClientListEntity>> getGradesList(String hashid, String uid, String start_date, String end_date, String keyword, int page) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash("android", deviceId, hashid, keyword, page + "", "20", time, uid, version);
        JSONObject object = new JSONObject();
        try {
            object.put("device", "android");
            object.put("deviceid", deviceId);
            object.put("time", time);
            object.put("hash", hash);
            object.put("version", version);
            object.put("hashid", hashid);
            object.put("uid", uid);
            object.put("start_date", start_date);
            object.put("end_date", end_date);
            object.put("keyword", keyword);
            object.put("page", page);
            object.put("size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return mServiceApi.getGradesList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * son_uid and phone are sent unsigned. Only the paging values and the common ones are signed,
     * with page as text and size as "20".
     */
    public Observable<DataEntity<RemarkListEntity>> getRemarkList(String hashid, String uid, String son_uid, String phone, int page) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash("android", deviceId, hashid, page + "", "20", time, uid, version);
        JSONObject object = new JSONObject();
        try {
            object.put("device", "android");
            object.put("deviceid", deviceId);
            object.put("time", time);
            object.put("hash", hash);
            object.put("version", version);
            object.put("hashid", hashid);
            object.put("uid", uid);
            object.put("son_uid", son_uid);
            object.put("phone", phone);
            object.put("page", page);
            object.put("size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return mServiceApi.getRemarkList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * remark_message is signed between hashid and time. son_uid is sent unsigned.
     */
    public Observable<DataEntity<Object>> createRemark(String hashid, String uid, String son_uid, String remark_message) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash("android", deviceId, hashid, remark_message, time, uid, version);
        JSONObject object = new JSONObject();
        try {
            object.put("device", "android");
            object.put("deviceid", deviceId);
            object.put("time", time);
            object.put("hash", hash);
            object.put("version", version);
            object.put("hashid", hashid);
            object.put("uid", uid);
            object.put("son_uid", son_uid);
            object.put("remark_message", remark_message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return mServiceApi.createRemark(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only the six common values are signed. son_uid, remark_id and remark_uuid are sent without
     * being covered.
     */
    public Observable<DataEntity<Object>> deleteRemark(String hashid, String uid, String son_uid, String remark_id, String remark_uuid) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash("android", deviceId, hashid, time, uid, version);
        JSONObject object = new JSONObject();
        try {
            object.put("device", "android");
            object.put("deviceid", deviceId);
            object.put("time", time);
            object.put("hash", hash);
            object.put("version", version);
            object.put("hashid", hashid);
            object.put("uid", uid);
            object.put("son_uid", son_uid);
            object.put("remark_id", remark_id);
            object.put("remark_uuid", remark_uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return mServiceApi.deleteRemark(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fills the caller's ClientEntity in place: the seven common fields are written onto it,
     * replacing whatever they held, and that same object is sent. Only the six common values are
     * signed, so the client's own fields do not affect the hash.
     */
    public Observable<DataEntity<Object>> createClient(String hashid, String uid, ClientEntity clientEntity) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash("android", deviceId, hashid, time, uid, version);
        clientEntity.device = "android";
        clientEntity.deviceid = deviceId;
        clientEntity.time = time;
        clientEntity.hash = hash;
        clientEntity.version = version;
        clientEntity.hashid = hashid;
        clientEntity.uid = uid;
        return mServiceApi.createClient(clientEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same in-place fill as createClient, on a CrmClientEntity. Reusing the entity for another
     * call overwrites these fields again.
     */
    public Observable<DataEntity<Object>> createCrmClient(String hashid, String uid, CrmClientEntity clientEntity) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash("android", deviceId, hashid, time, uid, version);
        clientEntity.device = "android";
        clientEntity.deviceid = deviceId;
        clientEntity.time = time;
        clientEntity.hash = hash;
        clientEntity.version = version;
        clientEntity.hashid = hashid;
        clientEntity.uid = uid;
        return mServiceApi.createCrmClient(clientEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same in-place fill on a CrmUpdateEntity. Only the six common values are signed.
     */
    public Observable<DataEntity<Object>> updateUser(String hashid, String uid, CrmUpdateEntity clientEntity) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash("android", deviceId, hashid, time, uid, version);
        clientEntity.device = "android";
        clientEntity.deviceid = deviceId;
        clientEntity.time = time;
        clientEntity.hash = hash;
        clientEntity.version = version;
        clientEntity.hashid = hashid;
        clientEntity.uid = uid;
        return mServiceApi.updateUser(clientEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same in-place fill as createClient, sent to updateClient instead of createClient.
     */
    public Observable<DataEntity<Object>> updateClient(String hashid, String uid, ClientEntity clientEntity) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash("android", deviceId, hashid, time, uid, version);
        clientEntity.device = "android";
        clientEntity.deviceid = deviceId;
        clientEntity.time = time;
        clientEntity.hash = hash;
        clientEntity.version = version;
        clientEntity.hashid = hashid;
        clientEntity.uid = uid;
        return mServiceApi.updateClient(clientEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * JSON body carrying only the seven common fields.
     */
    public Observable<DataEntity<SpecialComboEntity>> getCommodityList(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", myhash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getCommodityList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<Object>> getSmsVerify(String hashid, String uid, String mobile) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // mobile is part of the hash here, placed between hashid and time, and is also sent as its
        // own argument.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, mobile, time, uid, version);
        return mServiceApi.getSmsVerify(device, deviceId, time, myhash, version, hashid, uid, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * username is sent in the body but not signed.
     */
    public Observable<DataEntity<CheckPhoneNumberEntity>> checkPhoneNumber(String hashid, String uid, String username) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", myhash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
            jsonObject.put("username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.checkPhoneNumber(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * son_uid, is_lost and lost_remark go into the body unsigned; only the six common values are
     * signed.
     */
    public Observable<DataEntity<Object>> changeClientStatus(String hashid, String uid, String sonUid, String isLost, String lostRemark) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", myhash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
            jsonObject.put("son_uid", sonUid);
            jsonObject.put("is_lost", isLost);
            jsonObject.put("lost_remark", lostRemark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.changeClientStatus(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * JSON body with only the common fields.
     */
    public Observable<DataEntity<SellEntity>> loadSellInfo(String hashId, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(device, deviceId, hashId, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", myhash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashId);
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.loadSellInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same common-only JSON body, for the CRM option lists.
     */
    public Observable<DataEntity<CrmOptionBean>> loadCrmOptions(String hashId, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(device, deviceId, hashId, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", myhash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashId);
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.loadCrmOptions(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<String>> getPartKey(String hashid, String uid, String query) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // query sits between hashid and time in the hash list.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, query, time, uid, version);
        return mServiceApi.getPartKey(device, deviceId, time, myhash, version, hashid, uid, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs only the six common values.
     */
    public Observable<DataEntity<ShowControlBean>> getStructShowControl(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        return mServiceApi.getStructShowControl(device, deviceId, time, myhash, version, hashid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<ImgVinBean>> postVinImg(String hashid, String uid, String vin, String img, String brandCode) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // brandCode comes first, and img and vin come before time. postVinImgDel builds the
        // identical list, so the two must change together.
        String myhash = ParamUtil.getHash(brandCode, device, deviceId, hashid, img, vin, time, uid, version);
        return mServiceApi.postVinImg(device, deviceId, time, myhash, version, hashid, uid, vin, img, brandCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<Object>> postVinImgDel(String hashid, String uid, String vin, String imgId, String brandCode) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(brandCode, device, deviceId, hashid, imgId, vin, time, uid, version);
        return mServiceApi.postVinImgDel(device, deviceId, time, myhash, version, hashid, uid, vin, imgId, brandCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<String>> getHotPart(String hashid, String uid, String brandCode) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // brandCode is hashed first, ahead of device.
        String myhash = ParamUtil.getHash(brandCode, device, deviceId, hashid, time, uid, version);
        return mServiceApi.getHotPart(device, deviceId, time, myhash, version, hashid, uid, brandCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs only the six common values; no brand or query is sent.
     */
    public Observable<DataListEntity<String>> getQueryHistory(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        return mServiceApi.getQueryHistory(device, deviceId, time, myhash, version, hashid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * brandCode leads the hash, as in getHotPart.
     */
    public Observable<DataEntity<SpecialPartEntity>> getSpecialList(String hashid, String uid, String brandCode) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(brandCode, device, deviceId, hashid, time, uid, version);
        return mServiceApi.getSpecialList(device, deviceId, time, myhash, version, hashid, uid, brandCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs only the six common values.
     */
    public Observable<DataEntity<Object>> goldShare(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        return mServiceApi.goldShare(device, deviceId, time, myhash, version, hashid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<SubGroupEntity>>> getSubGroup(String hashid, String uid,
                                                                    String vin, String brandCode,
                                                                    String mcid, String groupType) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        // Time is passed twice, once in the common position and again after groupType; both carry the
        // same value read above. None of vin, brandCode, mcid or groupType is hashed.
        return mServiceApi.getSubGroup(device, deviceId, time, myhash, version, hashid, uid, vin, brandCode, mcid, groupType, time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<MaintenanceImgEntity>> getMaintenanceImg(String hashid, String uid, String finalId, String brandCode, String mcid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // finalId, brandCode and mcid are sent but not hashed.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        return mServiceApi.getMaintenanceImg(device, deviceId, time, myhash, version, hashid, uid, finalId, brandCode, mcid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<MaintenancePartEntity>>> getMaintenancePartList(String hashid, String uid, String vin, String brandCode, String mcid, String subName, String labelList) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Only the common six values are hashed; the part filters and labelList are not.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        return mServiceApi.getMaintenancePartList(device, deviceId, time, myhash, version, hashid, uid, vin, brandCode, mcid, subName, labelList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<String>> getAmountCalc(String hashid, String uid, String commodityId,
                                                        String payChannel, String productCode, String codeType,
                                                        String code, int autoRepay) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // autoRepay is turned into a string by concatenation, e.g. 1 becomes "1", and leads the
        // hash list. The list mixes the payment fields in among the common values, so keep its
        // order exactly.
        String myhash = ParamUtil.getHash(autoRepay + "", code, codeType, commodityId, device, deviceId, hashid, productCode, payChannel, time, uid, version);
        return mServiceApi.getAmountCalc(device, deviceId, time, myhash, version, hashid, uid, commodityId, payChannel, productCode, codeType, code, autoRepay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<BillYlBean>> getYlPay(String hashid, String uid, String commodityId,
                                                       String payChannel, String productCode, String codeType,
                                                       String code, int autoRepay, String signId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Same hash list as getAmountCalc. signId is sent as an argument but is not part of the
        // hash.
        String myhash = ParamUtil.getHash(autoRepay + "", code, codeType, commodityId, device, deviceId, hashid, productCode, payChannel, time, uid, version);
        return mServiceApi.getYlPay(device, deviceId, time, myhash, version, hashid, uid, commodityId, payChannel, productCode, codeType, code, autoRepay, signId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs only the six common values.
     */
    public Observable<DataEntity<List<SignedCardBean>>> getSignedCards(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        return mServiceApi.getSignedCards(device, deviceId, time, myhash, version, hashid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<PayResultBean>> getPayStatus(String hashid, String uid, String orderId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // orderId is hashed between time and uid, not at the end.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, orderId, uid, version);
        return mServiceApi.getPayStatus(device, deviceId, time, myhash, version, hashid, uid, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * vin is signed between time and uid, and time is passed a second time just before vin in the
     * request.
     */
    public Observable<DataEntity<SpecialGroupBean>> specialGroup(String hashid, String uid, String vin) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, vin, uid, version);
        return mServiceApi.specialGroup(device, deviceId, time, myhash, version, hashid, uid, time, vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * standardName takes the slot between time and uid that specialGroup gives vin.
     */
    public Observable<DataEntity<List<String>>> specialNamePartId(String hashid, String uid, String standardName) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, standardName, uid, version);
        return mServiceApi.specialNamePartId(device, deviceId, time, myhash, version, hashid, uid, standardName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<SpecialSubGroupBean>>> specialSubGroup(String hashid, String uid, String mainLabel, String vin) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // vin is hashed, but mainLabel is not, although both are sent; time is again passed twice.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, vin, uid, version);
        return mServiceApi.specialSubGroup(device, deviceId, time, myhash, version, hashid, uid, time, mainLabel, vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<SpecialThreedBean>>> specialThreed(String hashid, String uid, String brandCode, String code, String vin, String standardGroup) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Of the extra arguments only vin is hashed; brandCode, code and standardGroup are sent
        // unhashed.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, vin, uid, version);
        return mServiceApi.specialThreed(device, deviceId, time, myhash, version, hashid, uid, brandCode, code, vin, standardGroup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> specialQuantity(String hashid, String uid, String pid, String vin) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // vin is hashed between time and uid; pid is not hashed.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, vin, uid, version);
        return mServiceApi.specialQuantity(device, deviceId, time, myhash, version, hashid, uid, time, pid, vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<SpecialPointBean>> specialPoint(String hashid, String uid, String pid, String brandCode) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // brandCode is hashed first, ahead of device.
        String myhash = ParamUtil.getHash(brandCode, device, deviceId, hashid, time, uid, version);
        return mServiceApi.specialPoint(device, deviceId, time, myhash, version, hashid, uid, time, pid, brandCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<SpecialPartSearchBean>>> partSpecialPartSearch(String hashid, String uid, String code, String vin, String standardLabel, String brandCode, String queryTag) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // vin is the only extra value in the hash; standardLabel and the paging values brandCode and queryTag
        // are sent without it.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, vin, uid, version);
        return mServiceApi.partSpecialPartSearch(device, deviceId, time, myhash, version, hashid, uid, time, code, vin, standardLabel, brandCode, queryTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs keywords, all, device, deviceId, hashid, complete_all, time and uid, in that order.
     * version is sent in ClassEntity but is not part of this list, and classlist is serialized by
     * Gson inside the body without being signed.
     */
    public Observable<DataEntity<SpecialGetLabelsBean>> specialGetLabels(String hashid, String uid, String keywords, String all, String complete_all, List<ClassListBean.ClasslistBean> classlist) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(keywords, all, device, deviceId, hashid, complete_all, time, uid);
        ClassEntity classEntity = new ClassEntity(device, deviceId, time, myhash, version, hashid, uid, keywords, all, complete_all, classlist);
        String jsonStr = new Gson().toJson(classEntity);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        return mServiceApi.specialGetLabels(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The literal "dataall" is sent as the last argument but is not signed.
     */
    public Observable<DataEntity<List<SpecialHistoryBean>>> specialSearchHistory(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        return mServiceApi.specialSearchHistory(device, deviceId, time, myhash, version, hashid, uid, "dataall")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SpecialMenuCarsBean> specialMenuCars
            (String hashid, String uid, String brand, String models,
             String chassisCode, String producedYear, String displacement, String engineModel,
             String transmissionDescription, String driveMode, String key) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Only the common six values are hashed; none of the car filters or key
        // are.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        return mServiceApi.specialMenuCars(device, deviceId, time, myhash, version, hashid, uid, brand, models, chassisCode, producedYear,
                displacement, engineModel, transmissionDescription, driveMode, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<SearchInfoCarsBean>> searchInfoCars
            (String hashid, String uid, String brand, String encryptGoodsCstId,
             String goodsCode, String goodsId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // As with specialMenuCars, the name filters and goodsId are sent but not
        // hashed.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        return mServiceApi.searchInfoCars(device, deviceId, time, myhash, version, hashid, uid, brand, encryptGoodsCstId,
                goodsCode, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * goodsId, goodsCode and encryptGoodsCstId are sent unsigned.
     */
    public Observable<DataEntity<List<String>>> infoCarsBrand(String hashId, String uid, String goodsId, String goodsCode, String encryptGoodsCstId) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceid, hashId, time, uid, version);

        return mServiceApi.infoCarsBrand(device, deviceid, time, hash, version, hashId, uid, goodsId, goodsCode, encryptGoodsCstId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * brandCode and vin are sent but not signed.
     */
    public Observable<DataEntity<OtherCacheVinBean>> otherCacheVin(String hashId, String uid, String brandCode, String vin) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceid, hashId, time, uid, version);

        return mServiceApi.otherCacheVin(device, deviceid, time, hash, version, hashId, uid, brandCode, vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> modelFuzzy(String hashId, String uid, String query) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // query is part of the hash here, placed after time and before uid.
        String hash = ParamUtil.getHash(device, deviceid, hashId, time, query, uid, version);

        return mServiceApi.modelFuzzy(device, deviceid, time, hash, version, hashId, uid, time, query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<FuzzyEntity>>> epcFuzzyVin(String hashId, String uid, String brandCode, String vin) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // Same signing list as modelFuzzy; brandCode is sent but not signed.
        String hash = ParamUtil.getHash(device, deviceid, hashId, time, vin, uid, version);

        return mServiceApi.epcFuzzyVin(device, deviceid, time, hash, version, hashId, uid, time, brandCode, vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<WXPayEntity>> getWeChatOnePrePay(String hashId, String uid, String envir, String payChannel, String productCode, String codeType, String code) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // code and codeType come before the common fields in the signing list. The Alipay method
        // below uses the identical list, so change both together. The payment password is both
        // signed and sent.
        String hash = ParamUtil.getHash(code, codeType, device, deviceid, envir, hashId, payChannel, productCode, time, uid, version);

        return mServiceApi.getWeChatOnePrePay(device, deviceid, time, hash, version, hashId, uid, envir, payChannel, productCode, codeType, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<String>> getAliPayOnePrePay(String hashId, String uid, String envir, String payChannel, String productCode, String codeType, String code) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(code, codeType, device, deviceid, envir, hashId, payChannel, productCode, time, uid, version);

        return mServiceApi.getAliPayOnePrePay(device, deviceid, time, hash, version, hashId, uid, envir, payChannel, productCode, codeType, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * city leads the hash and is also put in the JSON body.
     */
    public Observable<DataEntity<CrmBean>> loadCrmAutoTown(String hashId, String uid, String city) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(city, device, deviceid, hashId, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashId);
            jsonObject.put("uid", uid);
            jsonObject.put("city", city);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.loadCrmAutoTown(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * JSON body with only the common fields.
     */
    public Observable<DataEntity<CrmSelectPlatformBean>> selectPlatformList(String hashId, String uid) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceid, hashId, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashId);
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.selectPlatformList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * JSON body with only the common fields.
     */
    public Observable<DataEntity<CrmBean>> loadCrmAutoModel(String hashId, String uid) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceid, hashId, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashId);
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.loadCrmAutoModel(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * imgs is turned into a JSON array string by Gson and stored as a string value under
     * feedback_imgurl, so the body holds text such as ["a.jpg"] rather than a nested array. A null
     * list gives Gson's text "null". Only the six common values are signed.
     */
    public Observable<DataEntity<Object>> errorCorrection(String hashId, String uid, List<String> imgs, String vinStr, String type) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceid, hashId, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        Gson gson = new Gson();
        String img_url = gson.toJson(imgs);
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashId);
            jsonObject.put("uid", uid);
            jsonObject.put("vin", vinStr);
            jsonObject.put("advise_type", type);
            jsonObject.put("feedback_imgurl", img_url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.errorCorrection(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The parameters named diy and vinStr are sent under filter and keyword, and i is the page.
     * The hash follows the alphabetical order of the body keys: device, deviceid, filter, hashid,
     * keyword, page, size, time, uid, version, with page as i + "" and size as "20".
     */
    public Observable<DataEntity<ClientListEntity>> getClientList(String hashId, String uid, String vinStr, String diy, int i) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceid, diy, hashId, vinStr, i + "", "20", time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashId);
            jsonObject.put("uid", uid);
            jsonObject.put("filter", diy);
            jsonObject.put("keyword", vinStr);
            jsonObject.put("page", i);
            jsonObject.put("size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getClientList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same layout as getClientList: filter and keyword are signed in their alphabetical slots,
     * page as text and size as "20".
     */
    public Observable<DataEntity<CrmCustomerBean>> getCustomerList(String hashId, String uid, String keyword, String filter, int page) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceid, filter, hashId, keyword, page + "", "20", time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashId);
            jsonObject.put("uid", uid);
            jsonObject.put("filter", filter);
            jsonObject.put("keyword", keyword);
            jsonObject.put("page", page);
            jsonObject.put("size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getCustomerList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like getCustomerList without filter: keyword, the page string and "20" sit between hashId
     * and time.
     */
    public Observable<DataEntity<CrmCustomerBean>> getCustomerPublic(String hashId, String uid, String keyword, int page) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceid, hashId, keyword, page + "", "20", time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashId);
            jsonObject.put("uid", uid);
            jsonObject.put("keyword", keyword);
            jsonObject.put("page", page);
            jsonObject.put("size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getCustomerPublic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * JSON body with only the common fields.
     */
    public Observable<DataEntity<AnalysisEntity>> getCustomerAnalysis(String hashId, String uid) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceid, hashId, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashId);
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getCustomerAnalysis(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * JSON body with only the common fields.
     */
    public Observable<DataEntity<Object>> guestAuth(String hashId, String uid) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceid, hashId, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashId);
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.guestAuth(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<StructureBrandEntity>>> getStructureBrand(String hashid, String uid) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceid, hashid, time, uid, version);

        // hashid and uid take the same places as elsewhere, both in the hash and in the call.
        return mServiceApi.getStructureBrand(device, deviceid, time, hash, version, hashid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<AdEntity>> getUserZhbAds(String hashid, String uid, String adPos) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceid, hashid, time, uid, version);

        // The five empty strings fill positional parameters of the API method between uid and
        // adPos, so their count and order must match its declaration. Only device, deviceid, hashid,
        // time, uid and version are signed; adPos is not.
        return mServiceApi.getUserZhbAds(device, deviceid, time, hash, version, hashid, uid, "", "", "", "", "", adPos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * JSON body with only the common fields.
     */
    public Observable<DataEntity<List<OrderBean>>> getRoleList(String hashId, String uid) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceid, hashId, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashId);
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getRoleList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * data, oem and brand lead the hash, and code trails it after version. page is signed as text
     * while the request gets the int.
     */
    public Observable<DataEntity<SearchPartEntity>> getPartList(String vin, String uid, String des, String oem, String brand, String code, int page, String data) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(data, oem, brand, device, deviceid, vin, des, page + "", time, uid, version, code);
        return mServiceApi.getPartList(device, deviceid, time, hash, version, vin, uid, des, oem, brand, code, page, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * JSON-body overload of getAuthCheck. Its first parameter, vin, is signed between deviceid and
     * time and put under the hashid key, and did is put under vin. code and type go in as
     * brandCode and query_type, unsigned.
     */
    public Observable<CheckAuthEntity> getAuthCheck(String vin, String uid, String code, String did, String type) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceid, vin, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", vin);
            jsonObject.put("uid", uid);
            jsonObject.put("brandCode", code);
            jsonObject.put("vin", did);
            jsonObject.put("query_type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getAuthCheck(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CheckPartEntity> getPartCheck(String hashId, String uid, String pid, String brandCode, String queryType) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // brandCode is signed first and queryType last. This order does not follow the argument
        // order of the call below, so keep the two lists separate when editing.
        String hash = ParamUtil.getHash(brandCode, device, deviceid, hashId, time, pid, uid, version, queryType);

        return mServiceApi.getPartCheck(device, deviceid, time, hash, version, hashId, uid, pid, brandCode, queryType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The body keys city, filter and auto_city are always empty strings, and size is the number 20
     * while the hash uses the string "20". Two empty strings lead the hash list. endTime, sent as
     * end_time, follows deviceid, and beginTime, sent as start_time, is signed after the size
     * value.
     */
    public Observable<DataEntity<CrmUserVisitBean>> getAllVisitList(String hashId, String uid, String beginTime, String endTime, int page, String keyword) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("", "", device, deviceid, endTime, hashId, keyword, page + "", "20", beginTime, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashId);
            jsonObject.put("uid", uid);
            jsonObject.put("start_time", beginTime);
            jsonObject.put("end_time", endTime);
            jsonObject.put("page", page);
            jsonObject.put("keyword", keyword);
            jsonObject.put("city", "");
            jsonObject.put("filter", "");
            jsonObject.put("auto_city", "");
            jsonObject.put("size", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getAllVisitList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * id and idDiy go into the body as customer_id and customer_uuid and lead the hash. labelStr,
     * sent as user_label, is signed between uid and version, and the string "20" is also signed.
     */
    public Observable<DataEntity<Object>> putUserLabel(String hashId, String uid, String id, String idDiy, String labelStr) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(id, idDiy, device, deviceid, hashId, "20", time, uid, labelStr, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashId);
            jsonObject.put("uid", uid);
            jsonObject.put("customer_id", id);
            jsonObject.put("customer_uuid", idDiy);
            jsonObject.put("user_label", labelStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.putUserLabel(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The hash lists values in the alphabetical order of their body keys, from auto_parts_group
     * and city through last_visit_num, lat, lng, page and size to the user_ keys and version.
     * Numbers are signed in Java string form: lastVisitDay 7 as "7", lat 31.25 as "31.25", page 2
     * as "2".
     */
    public Observable<DataEntity<CrmClientBean>> getCustomerClues(String hashId, String uid, String keyword, int page, double lng, double lat, String cityName, String autoPartsGroup, String userAuthority, String userLabel, String userBrands, String userGroup, int lastVisitDay) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(autoPartsGroup, cityName, device, deviceid, hashId, keyword, lastVisitDay + "", lat + "", lng + "", page + "", "20", time, uid, userAuthority, userBrands, userGroup, userLabel, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", device);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashId);
            jsonObject.put("uid", uid);
            jsonObject.put("keyword", keyword);
            jsonObject.put("page", page);
            jsonObject.put("size", 20);
            // JSONObject.put throws for NaN or infinite doubles. The exception is printed and the
            // keys after the failing one are missing from the body.
            jsonObject.put("lng", lng);
            jsonObject.put("lat", lat);
            jsonObject.put("city", cityName);
            jsonObject.put("auto_parts_group", autoPartsGroup);
            jsonObject.put("user_authority", userAuthority);
            jsonObject.put("user_label", userLabel);
            jsonObject.put("user_brands", userBrands);
            jsonObject.put("user_group", userGroup);
            jsonObject.put("last_visit_num", lastVisitDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getCustomerClues(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same hash list and body keys as getCustomerClues, sent to getCustomerCustomers; city and
     * lastVisitNum are the names used here.
     */
    public Observable<DataEntity<CrmClientBean>> getCustomerCustomers(String hashid, String uid, String keyword,
                                                                      int page, double lng, double lat,
                                                                      String city, String autoPartsGroup,
                                                                      String userAuthority, String userLabel,
                                                                      String userBrands, String userGroup, int lastVisitNum) {

        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(autoPartsGroup, city, "android", deviceId, hashid, keyword,
                lastVisitNum + "", lat + "", lng + "", page + "", "20", time, uid, userAuthority,
                userBrands, userGroup, userLabel, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "android");
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
            jsonObject.put("keyword", keyword);
            jsonObject.put("page", page);
            jsonObject.put("size", 20);
            jsonObject.put("lng", lng);
            jsonObject.put("lat", lat);
            jsonObject.put("city", city);
            jsonObject.put("auto_parts_group", autoPartsGroup);
            jsonObject.put("user_authority", userAuthority);
            jsonObject.put("user_label", userLabel);
            jsonObject.put("user_brands", userBrands);
            jsonObject.put("user_group", userGroup);
            jsonObject.put("last_visit_num", lastVisitNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getCustomerCustomers(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * customerId is signed between deviceId and hashid, and customerUuid between hashid and time.
     */
    public Observable<DataEntity<Object>> activationCustomer(String hashid, String uid,
                                                             String customerId, String customerUuid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceId, customerId, hashid, customerUuid, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "android");
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
            jsonObject.put("customer_id", customerId);
            jsonObject.put("customer_uuid", customerUuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.activationCustomer(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same hash as activationCustomer; verify is added to the body unsigned.
     */
    public Observable<DataEntity<Object>> registeredCustomer(String hashid, String uid,
                                                             String customerId, String customerUuid,
                                                             String verify) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceId, customerId, hashid, customerUuid, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "android");
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
            jsonObject.put("customer_id", customerId);
            jsonObject.put("customer_uuid", customerUuid);
            jsonObject.put("verify", verify);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.registeredCustomer(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * queryMonth is signed between hashid and time and sent as query_month.
     */
    public Observable<DataEntity<NoteEntity>> getNoteList(String hashid, String uid, String queryMonth) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceId, hashid, queryMonth, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "android");
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
            jsonObject.put("query_month", queryMonth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getNoteList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * customerUuid is put under keyword and signed between hashid and the page string. The page
     * size is fixed at "20" in both places.
     */
    public Observable<DataEntity<CrmOrderBean>> getAgencyOrderList(String hashid, String uid,
                                                                   String customerUuid, int page) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceId, hashid, customerUuid,
                page + "", "20", time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "android");
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
            jsonObject.put("keyword", customerUuid);
            jsonObject.put("page", page);
            jsonObject.put("size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getAgencyOrderList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * customerUuid then customerId lead the hash, while the body puts customer_id first.
     */
    public Observable<DataEntity<ImageCrmBean>> postGetUserImages(String hashid, String uid,
                                                                  String customerUuid, String customerId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(customerUuid, customerId, "android", deviceId,
                hashid, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "android");
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
            jsonObject.put("customer_id", customerId);
            jsonObject.put("customer_uuid", customerUuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.postGetUserImages(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * lat and lng are strings here, signed as given between hashid and time. customerId and
     * customerUuid close the list after version.
     */
    public Observable<DataEntity<CrmClientDetailsBean>> getCustomerDetails(String hashid, String uid,
                                                                           String customerUuid,
                                                                           String customerId,
                                                                           String lat, String lng) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceId, hashid, lat, lng, time,
                uid, version, customerId, customerUuid);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "android");
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
            jsonObject.put("customer_id", customerId);
            jsonObject.put("customer_uuid", customerUuid);
            jsonObject.put("lat", lat);
            jsonObject.put("lng", lng);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getCustomerDetails(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * customerId is signed last. uid is put into the JSON twice, and the second put replaces the
     * first with the same value.
     */
    public Observable<DataEntity<CrmUserVisitBean>> getUserVisitList(String hashid, String uid, String customerId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceId, hashid, time, uid, version, customerId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "android");
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
            jsonObject.put("customer_id", customerId);
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getUserVisitList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The page string and "20" sit between time and uid in this hash, not before time as in
     * getVisitList.
     */
    public Observable<DataEntity<CrmUserVisitBean>> getUserVisitMoreList(String hashid, String uid,
                                                                         String customerId, int page) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceId, hashid, time, page + ""
                , "20", uid, version, customerId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "android");
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
            jsonObject.put("customer_id", customerId);
            jsonObject.put("uid", uid);
            jsonObject.put("page", page);
            jsonObject.put("size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getUserVisitMoreList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * city, auto_city and filter are sent unsigned. customerUuid, sent as keyword, is signed after
     * hashid together with the page string and "20".
     */
    public Observable<DataEntity<ClientListEntity>> getVisitList(String hashid, String uid, String city,
                                                                 String autoCity, String filter,
                                                                 String customerUuid, int page) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceId, hashid, customerUuid,
                page + ""
                , "20", time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "android");
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
            jsonObject.put("city", city);
            jsonObject.put("auto_city", autoCity);
            jsonObject.put("filter", filter);
            jsonObject.put("keyword", customerUuid);
            jsonObject.put("page", page);
            jsonObject.put("size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getVisitList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same hash layout and paging as getAgencyOrderList.
     */
    public Observable<DataEntity<ClientListEntity>> getPayList(String hashid, String uid, String customerUuid, int page) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceId, hashid, customerUuid, page + "",
                "20", time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "android");
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
            jsonObject.put("keyword", customerUuid);
            jsonObject.put("page", page);
            jsonObject.put("size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getPayList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * JSON body with only the common fields.
     */
    public Observable<DataEntity<OptionEntity>> getOption(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceId, hashid, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "android");
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getOption(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same in-place fill as createClient. The two createVisit overloads are chosen by the static
     * type of the bean, VisitBean or CrmVisitBean, and both call mServiceApi.createVisit.
     */
    public Observable<DataEntity<Object>> createVisit(String hashid, String uid, VisitBean visitBean) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceId, hashid, time, uid, version);
        visitBean.device = "android";
        visitBean.deviceid = deviceId;
        visitBean.time = time;
        visitBean.hash = hash;
        visitBean.version = version;
        visitBean.hashid = hashid;
        visitBean.uid = uid;
        return mServiceApi.createVisit(visitBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<DataEntity<Object>> createVisit(String hashid, String uid, CrmVisitBean visitBean) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceId, hashid, time, uid, version);
        visitBean.device = "android";
        visitBean.deviceid = deviceId;
        visitBean.time = time;
        visitBean.hash = hash;
        visitBean.version = version;
        visitBean.hashid = hashid;
        visitBean.uid = uid;
        return mServiceApi.createVisit(visitBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<DataEntity<CrmOptionBean>> loadVisitCityList(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash("android", deviceId, hashid, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "android");
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.loadVisitCityList(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * company leads the hash and is sent under company.
     */
    public Observable<DataEntity<CrmOptionBean>> searchVisitCompany(String hashid, String uid, String company) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(company, "android", deviceId, hashid, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "android");
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
            jsonObject.put("company", company);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.searchVisitCompany(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * autoPartsGroup and city lead the hash, in the alphabetical order of their keys
     * auto_parts_group and city.
     */
    public Observable<DataEntity<CustomerCacheOptionBean>> getCustomerCacheOption(String hashid,
                                                                                  String uid,
                                                                                  String city,
                                                                                  String autoPartsGroup) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(autoPartsGroup, city, "android", deviceId, hashid,
                time, uid, version);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "android");
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
            jsonObject.put("auto_parts_group", autoPartsGroup);
            jsonObject.put("city", city);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getCustomerCacheOption(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The hash list runs address, city, customerId, customerUuid, device, deviceId, hashid,
     * province, time, lat, lng, uid. It ends at uid, and lat and lng sit after time.
     */
    public Observable<DataEntity<Object>> postPutCrmUser(String hashid, String uid, String province,
                                                         String city, String address, String lat,
                                                         String lng, String customerId, String customerUuid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(address, city, customerId, customerUuid, "android",
                deviceId, hashid, province, time, lat, lng, uid);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "android");
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("address", address);
            jsonObject.put("lat", lat);
            jsonObject.put("lng", lng);
            jsonObject.put("customer_id", customerId);
            jsonObject.put("customer_uuid", customerUuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.postPutCrmUser(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The note parameter is sent under note_time and signed between hashid and time. The hash list
     * ends at uid.
     */
    public Observable<DataEntity<Object>> setUserNote(String hashid, String uid, String customerId,
                                                      String customerUuid, String note) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(customerId, customerUuid, "android", deviceId,
                hashid, note, time, uid);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "android");
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("time", time);
            jsonObject.put("hash", hash);
            jsonObject.put("version", version);
            jsonObject.put("hashid", hashid);
            jsonObject.put("uid", uid);
            jsonObject.put("customer_id", customerId);
            jsonObject.put("customer_uuid", customerUuid);
            jsonObject.put("note_time", note);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.setUserNote(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
