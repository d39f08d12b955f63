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

    /**
     * by request remote data
     *
     * @param appid    服务商ID
     * @param username *用户名
     * @param password *密码
     * @param observer
     */
    @Override
    public void getWeChatOrderInfo(String appid, String username, String password, String mno, String remark, ProgressObserver<DataEntity<WXPayEntity>> observer) {
        // Device id, time and version are each read once into locals because each value goes into
        // both the signature and the request, and the two must match.
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String ver = ParamUtil.getVersion();
        // A null remark becomes an empty string before hashing, so the signed value and the sent
        // value agree.
        remark = remark == null ? "" : remark;
        // When mno is null it is left out of the hash entirely, yet the null is still passed to
        // the API call. The other values keep the same relative order in both branches, so moving
        // any of them changes the sign.
        String sign = mno == null ?
                ParamUtil.getHash("android", deviceId, appid, password, remark, time, username, ver) :
                ParamUtil.getHash(mno, "android", deviceId, appid, password, remark, time, username, ver);
        // Each call subscribes on a fresh thread and delivers results on the Android main thread,
        // so the observer may touch views.
        mServiceApi.getWeChatOrderInfo("android", deviceId, time, sign, ver, appid, username, password, mno, remark)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Signed over eleven values, starting with outTradeNo, osType and password; the hash order
     * differs from the request argument order and must not be aligned with it. Unlike
     * getWeChatOrderInfo, a null remark is not replaced here.
     */
    @Override
    public void getWeChatPrePay(String appid, String username, String password, String money, String remark, String osType, String outTradeNo, ProgressObserver<DataEntity<WXPayEntity>> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String ver = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(outTradeNo, osType, password, "android", deviceId, appid, money, remark, time, username, ver);
        mServiceApi.getWeChatPrePay("android", deviceId, time, sign, ver, appid, username, password, money, remark, osType, outTradeNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Signed exactly like getWeChatPrePay; only the endpoint and the result type, a DataEntity of
     * String, differ.
     */
    @Override
    public void getAliPrePay(String appid, String username, String password, String money, String remark, String osType, String outTradeNo, ProgressObserver<DataEntity<String>> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String ver = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(outTradeNo, osType, password, "android", deviceId, appid, money, remark, time, username, ver);
        mServiceApi.getAliPrePay("android", deviceId, time, sign, ver, appid, username, password, money, remark, osType, outTradeNo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Signs the client, device, appid, mno, time, username and version values, the same set and
     * order as loadPartBrands.
     */
    @Override
    public void loadPartQueryHistory(String appid, String username, String mno, BaseObserver<DataEntity<List<PartsQueryHistoryEntity>>> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String ver = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceId, appid, mno, time, username, ver);
        mServiceApi.loadPartQueryHistory("android", deviceId, time, sign, ver, appid, username, mno)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadPartBrands(String appid, String username, String mno, BaseObserver<PartBrandEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String ver = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceId, appid, mno, time, username, ver);
        mServiceApi.loadPartBrands("android", deviceId, time, sign, ver, appid, username, mno)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * partBrand is hashed first and partMno comes before mno, although the request passes mno
     * before partMno.
     */
    @Override
    public void checkPartBrand(String appid, String username, String mno, String partMno, String partBrand, BaseObserver<PartBrandEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String ver = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(partBrand, "android", deviceId, appid, partMno, mno, time, username, ver);
        mServiceApi.checkPartBrand("android", deviceId, time, sign, ver, appid, username, mno, partMno, partBrand)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The hash begins with partsMno and then mno. The API method is named loadSubimg with a
     * lower-case i.
     */
    @Override
    public void loadSubImg(String appid, String username, String mno, String partsMno, BaseObserver<SubImgEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String ver = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(partsMno, mno, "android", deviceId, appid, time, username, ver);
        mServiceApi.loadSubimg("android", deviceId, time, sign, ver, appid, username, mno, partsMno)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * brandMno and mno lead the hash, and keyword sits between appid and time. The API method is
     * named loadPppartParts.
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
     * Title, content and contact lead the hash in that order, ahead of the common values.
     */
    @Override
    public void commitFeedback(final String appid, final String username, final String mno, final String feedbackTitle, final String feedbackContent, final String contact, final ProgressObserver<DataListEntity<FeedbackEntity>> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(feedbackTitle, feedbackContent, contact, "android", deviceId, appid, mno, time, username, version);
        mServiceApi.commitFeedback("android", deviceId, time, sign, version, appid, username, mno, feedbackTitle, feedbackContent, contact)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns an Observable that is not yet subscribed, so the request runs only when the caller
     * subscribes. The time in the request is still fixed here, at call time. Only the client,
     * device, time and version values are signed; appid and username are sent but not signed.
     */
    @Override
    public Observable<DataListEntity<CarsBrandEntity>> loadCarBrands(String appid, String username) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceId, time, version);
        return mServiceApi.loadCarBrands(appid, username, "android", deviceId, time, sign, version)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The hash places carType between deviceId and appid, and sid before secondType, unlike the
     * request order.
     */
    @Override
    public void loadSecondCondition(String appid, String username, String brand, String carType, String secondType, String sid, ProgressObserver<ModelQueryEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(brand, "android", deviceId, carType, appid, sid, secondType, time, username, version);
        mServiceApi.loadSecondCondition("android", deviceId, time, sign, version, appid, username, brand, carType, secondType, sid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The third to seventh condition calls share one signature layout, with sid and brand first;
     * only the endpoint differs between them.
     */
    @Override
    public void loadThirdCondition(String appid, String username, String brand, String sid, ProgressObserver<ModelQueryEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(sid, brand, "android", deviceId, appid, time, username, version);
        mServiceApi.loadThirdCondition("android", deviceId, time, sign, version, appid, username, brand, sid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadForthCondition(String appid, String username, String brand, String sid, ProgressObserver<ModelQueryEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(sid, brand, "android", deviceId, appid, time, username, version);
        mServiceApi.loadForthCondition("android", deviceId, time, sign, version, appid, username, brand, sid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadFifthCondition(String appid, String username, String brand, String sid, ProgressObserver<ModelQueryEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(sid, brand, "android", deviceId, appid, time, username, version);
        mServiceApi.loadFifthCondition("android", deviceId, time, sign, version, appid, username, brand, sid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadSixthCondition(String appid, String username, String brand, String sid, ProgressObserver<ModelQueryEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(sid, brand, "android", deviceId, appid, time, username, version);
        mServiceApi.loadSixthCondition("android", deviceId, time, sign, version, appid, username, brand, sid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadSeventhCondition(String appid, String username, String brand, String sid, ProgressObserver<ModelQueryEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(sid, brand, "android", deviceId, appid, time, username, version);
        mServiceApi.loadSeventhCondition("android", deviceId, time, sign, version, appid, username, brand, sid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * vinNum is sent as the first request argument but is not part of the signature. This call
     * subscribes on the io scheduler, which reuses threads, instead of a new thread.
     */
    @Override
    public void loadCondition(String vinNum, String appid, String username, String sid, String id, ProgressObserver<ModelQueryEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(id, sid, "android", deviceId, appid, time, username, version);
        mServiceApi.loadCondition(vinNum, "android", deviceId, time, sign, version, appid, username, sid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * engineId and id lead the hash, in the reverse of their request order.
     */
    @Override
    public void loadCarInfo(String appid, String username, String id, String engineId, ProgressObserver<CarInfoDataEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineId, id, "android", deviceId, appid, time, username, version);
        mServiceApi.loadCarInfo("android", deviceId, time, sign, version, appid, username, id, engineId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * birthday is hashed between username and version, and mname comes last.
     */
    @Override
    public void getAuthCheck(String appid, String username, String mno, String mname, String birthday, ProgressObserver<CheckAuthEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(mno, "android", deviceId, appid, time, username, birthday, version, mname);
        mServiceApi.getAuthCheck("android", deviceId, time, sign, version, appid, username, mno, mname, birthday)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The group, subgroup and parts loads share one signature layout: id, then mno, then the
     * common values.
     */
    @Override
    public void loadCarGroup(String appid, String username, String mno, String id, ProgressObserver<DataListEntity<GroupEntity>> observer) {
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
    public void loadCarSubGroup(String appid, String username, String mno, String id, ProgressObserver<DataListEntity<SubGroupEntity>> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(id, mno, "android", deviceId, appid, time, username, version);
        mServiceApi.loadCarSubGroup("android", deviceId, time, sign, version, appid, username, mno, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void loadCarParts(String appid, String username, String mno, String id, ProgressObserver<PartsEntity> observer) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(id, mno, "android", deviceId, appid, time, username, version);
        mServiceApi.loadCarParts("android", deviceId, time, sign, version, appid, username, mno, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The detail and price loads share one signature layout: brand first, and mno between appid
     * and time.
     */
    @Override
    public void loadPartDetail(String appid, String username, String brand, String mno, BaseObserver<PartDetailEntity> observer) {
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

    /**
     * The replace and compatibility loads hash id first and put partId between appid and time. The
     * API method is named loadpartReplace with a lower-case p.
     */
    @Override
    public void loadPartsReplace(String appid, String username, String id, String partId, final BaseObserver<PartReplaceEntity> observer) {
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
     * Takes no user values, so only the four common values are signed.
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
    public void clearVinHistory(String appid, String username, String vin, String mno, ProgressObserver<ResultEntity> observer) {
        // mno is the last hashed value, after version.
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceId, appid, vin, time, username, version, mno);
        mServiceApi.clearVinHistory("android", deviceId, time, sign, version, appid, username, vin, mno)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 此方法为零件查询页面上的历史记录的删除
     */
    @Override
    public void clearQueryPartHistory(String appid, String username, String id, String engineId, final BaseObserver<DataEntity> observer) {
        // id and engineId sit together between appid and time in the hash.
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", deviceId, appid, id, engineId, time, username, version);
        mServiceApi.clearQueryPartHistory("android", deviceId, time, sign, version, appid, username, id, engineId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * page travels as a String and is signed. type is hashed between page and time, and vin comes
     * last, after version.
     */
    @Override
    public void searchParts(String appid, String username, String mno, String page, String search, String vin, String type, ProgressObserver<VinSearchPartsEntity> observer) {

        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(search, mno, "android", deviceId, appid, page, type, time, username, version, vin);
        mServiceApi.searchParts("android", deviceId, time, sign, version, appid, username, mno, page, search, vin, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns an Observable that is not yet subscribed, so nothing is sent until the caller
     * subscribes. The time captured here is the one sent at that point.
     */
    @Override
    public Observable<DataEntity<ArrayList<BrandEntity>>> queryVinConfig() {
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
     * Returns an Observable that is not yet subscribed. page and size are strings and are signed
     * at the end of the hash, after id.
     */
    public Observable<PartsNewEntity> loadNewParts(String appid, String username, String mno,
                                                   String page, String size, String keyword,
                                                   String vin, String type, String id) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // type is sent with the request but is not part of the signature
        String sign = ParamUtil.getHash(keyword, "android", deviceId, appid, mno, time, username, vin, version, id, page, size);

        return mServiceApi
                .loadNewParts("android", deviceId, time, sign, version, appid, username, mno, page, size, keyword, vin, type, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PartsImgsEntity> structImgPoint(String hashId, String uid, String vin, String brandCode, String pid, String gid, String cid, String imgUrl, String point) {
        String device = "android";
        // time, deviceId and version are read once, and the same values go into both the hash and
        // the request, so the signed fields always match the sent ones. They are captured when
        // this method runs, so resubscribing to the returned Observable resends the same time and
        // hash.
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        // The getHash argument order here is not the order of the request arguments, and it
        // differs from method to method. Keep each method's order exactly as written, and add any
        // new request field to both calls.
        String hash = ParamUtil.getHash(gid, device, deviceId, hashId, vin, time, uid, cid, version, point, brandCode, pid);
        // newThread starts a new thread for each subscription; observeOn then delivers the result
        // on the Android main thread.
        return mServiceApi.structImgPoint(device, deviceId, time, hash, version, hashId, uid, vin, brandCode, pid, gid, cid, imgUrl, point)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<JsonObject>> loadPartsUGCPic(String hashId, String uid, String vin, String catalogNumber) {
        String device = "android";
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(vin, device, deviceId, hashId, catalogNumber, time, uid, version);
        return mServiceApi.loadPartsUGCPic(device, deviceId, time, hash, version, hashId, uid, vin, catalogNumber)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<PartsDetailsPicsEntity>>> loadPartsPic(String hashId, String uid, String vin, String catalogNumber) {
        String device = "android";
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(vin, device, deviceId, hashId, catalogNumber, time, uid, version);
        return mServiceApi.loadPartsPic(device, deviceId, time, hash, version, hashId, uid, vin, catalogNumber)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<JsonObject>> loadPartsUGCTags(String hashId, String uid, String vin, String category) {
        String device = "android";
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(vin, device, deviceId, hashId, category, time, uid, version);
        return mServiceApi.loadPartsUGCTags(device, deviceId, time, hash, version, hashId, uid, vin, category)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<PartCarEntity>> getEngineKey(String hashId, String uid, String vin, String brandCode, String engineCode, String keyword) {
        String device = "android";
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(vin, device, deviceId, hashId, brandCode, time, engineCode, keyword, uid, version);
        return mServiceApi.getEngineKey(device, deviceId, time, hash, version, hashId, uid, vin, brandCode, engineCode, keyword)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Eight caller fields plus the shared ones are hashed, including the free-form datas and share
     * values, so all of them must be the exact strings sent.
     */
    public Observable<DataEntity<Object>> loadPartsUGCOperate(String hashId, String uid, String vin, String catalogNumber, String datas, String share, String type, String partName) {
        String device = "android";
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(catalogNumber, device, deviceId, hashId, partName, datas, vin, time, type, share, uid, version);
        return mServiceApi.loadPartsUGCOperate(device, deviceId, time, hash, version, hashId, uid, vin, catalogNumber, datas, share, type, partName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This method carries two timestamps: time comes from the caller and times is read when the
     * request is built.
     */
    public Observable<DataEntity<Object>> loadPartsUGCPicLog(String hashId, String uid, String vin, String cataNumber, String time, String type, String imageId) {
        String device = "android";
        String times = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        // The caller's time is an ordinary payload field, separate from times, the request
        // timestamp taken here. Both are hashed and both are sent, so mixing them up changes what
        // is signed and what is sent.
        String hash = ParamUtil.getHash(cataNumber, time, device, deviceId, hashId, vin, times, imageId, type, uid, version);
        return mServiceApi.loadPartsUGCPicLog(device, deviceId, times, hash, version, hashId, uid, vin, cataNumber, time, type, imageId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The parts in data are handed on as given. With none, the request carries only the form
     * fields. analysis and uploadname are signed along with the shared fields.
     */
    public Observable<DataEntity<ImageEntity>> uploadOCRFile(String hashId, String uid, String uploadName, String analysis, MultipartBody.Part... data) {
        String time = ParamUtil.getTime();
        String device = "android";
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(analysis, device, deviceId, hashId, time, uid, uploadName, version);
        // The keys are the multipart field names as sent. They mix lowercase, camelCase and
        // underscores, so keep each one as written. Every value placed in the map must also be one
        // of the hashed values above.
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
        // Only subscribeOn is set, so results and errors arrive on an io thread. Callers must
        // switch to the main thread before touching views.
        return mServiceApi
                .upload(map, data)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Besides the shared fields, the hash covers brandCode, header, imgSource, imgUrl and pid. vin
     * is sent in the form but is not hashed.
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
        // As with the OCR upload, there is no observeOn, so the caller gets the result on an io
        // thread.
        return mServiceApi
                .uploadUgcPic(map, body)
                .subscribeOn(Schedulers.io());
    }

    public Observable<DataEntity<Object>> ugcPartPicDel(String hashId, String uid, String vin, String type) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceId, hashId, time, uid, version);
        return mServiceApi.ugcPartPicDel(device, deviceId, time, hash, version, hashId, uid, vin, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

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
        // There is no observeOn here either, so the result is delivered off the main thread.
        return mServiceApi
                .uploadCarPic(map, body)
                .subscribeOn(Schedulers.io());
    }

    public Observable<DataEntity<List<ImgVinBean>>> getVinImg(String hashId, String uid, String vin) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        // This call uses the io scheduler rather than newThread, but it still delivers the result
        // on the main thread.
        String hash = ParamUtil.getHash(device, deviceId,hashId, vin, time, uid, version);
        return mServiceApi
                .getVinImg(device, deviceId, time, hash, version, hashId, uid, vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The user-binding request is sent as a JSON body, not as form or query parameters.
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
            // If a put fails, the exception is only printed. The body below is still built and
            // sent with whatever fields were added before the failure.
            e.printStackTrace();
        }
        // The JSON object is the whole request body, so the signing fields travel inside it rather
        // than as separate parameters.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        return mServiceApi
                .bindUser(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The scanned code string is sent as code_str, together with the action "login".
     */
    public Observable<DataEntity<Object>> qrCodeLogin(String codeStr, String uid, String hashId) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        // The literal "login" is hashed here and sent as action below; both places must hold the
        // same value.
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
            // As in bindUser, a failed put is only printed and the request still goes out.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toString());
        return mServiceApi
                .qrCodeLogin(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VinSearchPartsEntity> searchModelParts(String hashId, String uid, String brandCode, String modelCode, String keyword, String category) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(modelCode, brandCode, category, device, deviceId, hashId, keyword, time, uid, version);
        return mServiceApi
                .searchModelParts(device, deviceId, time, hash, version, hashId, uid, brandCode, modelCode, keyword, category)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other methods, this one subscribes by itself and returns nothing. The observer
     * receives the result or error on the main thread, and it is the only place the outcome can be
     * seen.
     */
    public void requestPartList(String hashId, String uid, String vin, String brandCode, BaseObserver<PartListEntity> observer) {
        String device = "android";
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(brandCode, device, deviceId, hashId, vin, time, uid, version);
        mServiceApi.requestPartList(device, deviceId, time, hash, version, hashId, uid, vin, brandCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The result is a plain list of strings for the given category and brand.
     */
    public Observable<DataEntity<ArrayList<String>>> hotSearchParts(String hashId, String uid, String cate, String brandCode) {
        String device = "android";
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        // "p" is both hashed and passed as a request argument; if it changes, change both
        // together.
        String hash = ParamUtil.getHash(brandCode, cate, device, deviceId, hashId, "p", time, uid, version);

        return mServiceApi
                .hotSearchParts(device, deviceId, time, hash, version, hashId, uid, cate, "p", brandCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * keyword, brandCode and vin are all signed, so changing any of them needs a new request with
     * a new hash.
     */
    public Observable<DataEntity<ArrayList<HotSearchPart>>> getSearchHot(String hashId, String uid, String keyword, String brandCode, String vin) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(brandCode, device, deviceId, hashId, keyword, time, uid, version, vin);
        return mServiceApi
                .getSearchHot(device, deviceId, time, hash, version, hashId, uid, keyword, brandCode, vin)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> updateUserProfile(String hashId, String uid, String type, String content) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceId, hashId, content, type, time, uid, version);
        return mServiceApi
                .updateUserProfile(device, deviceId, time, hash, version, hashId, uid, type, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * token, dataType and extra are signed along with the catalogue number. A null passed here
     * reaches both the hash and the request unchanged.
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
     * depositOpen and deposit are sent and hashed as strings; any formatting of the amount must
     * happen before this call so the two match.
     */
    public Observable<DataEntity> modifyDeposit(String hashId, String uid, String depositOpen, String deposit) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceId, hashId, deposit, depositOpen, time, uid, version);
        return mServiceApi.modifyDeposit(device, deviceId, time, hash, version, hashId, uid, depositOpen, deposit)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The page number is passed through without any check; the first page is whatever value the
     * caller starts from.
     */
    public Observable<BrandPartEntity> brandNumberQuery(String hashId, String uid, String brandCode, String partNumber, int pageId) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        // pageId is hashed as its decimal string, so page 2 is signed as "2", while the request
        // itself takes the int.
        String hash = ParamUtil.getHash(brandCode, device, deviceId, hashId, pageId + "", partNumber, time, uid, version);
        return mServiceApi.brandNumberQuery(device, deviceId, time, hash, version, hashId, uid, brandCode, partNumber, pageId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * oeNumber, partName and keyword are all signed along with the page.
     */
    public Observable<BrandPartEntity> oeNumberQuery(String hashId, String uid, String oeNumber, String partName, String keyword, int pageId) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        // pageId is converted to text for the hash the same way as in brandNumberQuery.
        String hash = ParamUtil.getHash(device, deviceId, hashId, keyword, oeNumber, pageId + "", partName, time, uid, version);
        return mServiceApi.oeNumberQuery(device, deviceId, time, hash, version, hashId, uid, oeNumber, partName, keyword, pageId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<String>> brandQueryHistory(String hashId, String uid) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        // The literal "android" is the same value as device, so the hash covers the device field
        // that is sent. If device ever changes, this literal and the ones in the three history
        // methods below must change with it.
        String hash = ParamUtil.getHash("android", deviceId ,hashId, time, uid, version);
        return mServiceApi.brandQueryHistory(device,deviceId,time,hash,version, hashId, uid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This method and clearOeQueryHistory sign only the shared fields, so the same user and device
     * values fully identify what is cleared.
     */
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
     * Supplier lookup by brand: brandCode is the only field signed beyond the shared ones.
     */
    public Observable<BrandScreenEntity> requestBrandPartSupplier(String hashId, String uid, String brandCode) {
        String time = ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String device = "android";
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(brandCode, device, deviceId, hashId, time, uid, version);
        return mServiceApi.requestBrandPartSupplier(device, deviceId, time, hash, version, hashId, uid, brandCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Supplier lookup by OE number: oeNumber is the only field signed beyond the shared ones.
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
    public Observable<BrandPartDetailEntity> requestBrandPartDetails(String brandId, String vin, String originalPartId,String engineNumber) {
        // Every request builds the same set of header values: the platform "android", the device
        // id, tel, os (from getVersion) and a sign. Here tel holds ParamUtil.getTime(), not a
        // phone number. All of them are captured when the method runs, so subscribing to the
        // returned Observable again later sends the same tel and sign.
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // The getHash argument order differs from the order of the API arguments, and it differs
        // from one endpoint to the next. Keep each list as written, and add any new field to both
        // calls together.
        String sign = ParamUtil.getHash(originalPartId, "android", device, brandId, engineNumber, tel, vin, os);
        // subscribeOn(newThread) starts a fresh thread for each subscription, unlike the io() pool
        // used from requestPartBaseInfo onward. observeOn delivers results on the Android main
        // thread, so callers may touch views.
        return mServiceApi.postBrandPartDetails("android", device, tel, sign, os, brandId, vin, originalPartId, engineNumber).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 展示优先级
     */

    public void requestBrandPartDetailSpriority(String brandId, String vin, String originalPartId) {
        // This method subscribes here and returns nothing, so callers cannot see completion or
        // failure beyond whatever BaseObserver does.
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", device, brandId, originalPartId, tel, vin, os);
        // There is no observeOn here because onNext ignores the response and nothing reaches the
        // UI.
        mServiceApi.postBrandPartDetailSpriority("android", device, tel, sign, os, brandId, vin, originalPartId).subscribeOn(Schedulers.newThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(String detailEntity) {
                    }
                });
    }

    public Observable<DataEntity<BalanceEntity>> balanceInfo(String userId, String token) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // The token is signed as well as sent.
        String sign = ParamUtil.getHash("android", device, userId, tel, token, os);
        return mServiceApi.postBalanceInfo("android", device, tel, sign, os, userId, token).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> withdrawMoney(String userId, String token, String amount, String paynumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // amount is signed exactly as the caller's string, so "10" and "10.00" give different
        // signed input.
        String sign = ParamUtil.getHash(amount, "android", device, userId, paynumber, tel, token, os);
        return mServiceApi.postWithdraw("android", device, tel, sign, os, userId, token, amount, paynumber).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<BillDetailEntity>>> requestDetailData(String userid, String token, int page) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // page goes to the API as an int but is signed as its decimal string, so 3 becomes "3".
        String sign = ParamUtil.getHash("android", device, userid, page + "", tel, token, os);
        return mServiceApi.postBillDetail("android", device, tel, sign, os, userid, token, page).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VersionEntity> syncAppVersion() {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // Only the common header values are signed here.
        String sign = ParamUtil.getHash("android", device, tel, os);
        return mServiceApi.postAppVersion("android", device, tel, sign, os).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseInfoEntity> requestPartBaseInfo(String brandId, String vin, String skuId, String oemno, String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(oemno, "android", device, brandId, skuId, engineNumber, tel, vin, os);
        return mServiceApi.postPartBaseInfo("android", device, tel, sign, os, brandId, vin, skuId, oemno, engineNumber).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<PartDetailPriceEntity>>> requestPartPrice(String brandId, String vin, String skuId,String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.postPartPrice("android", device, tel, sign, os, brandId, vin, skuId, engineNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<PartsReplaceBean>>> requestPartReplacement(String brandId, String vin, String skuId,String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.postPartReplacement("android", device, tel, sign, os, brandId, vin, skuId, engineNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> getPartLable(String brandId, String vin, String skuId, String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.getPartLable("android", device, tel, sign, os, brandId, vin, skuId, engineNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

//获取零件替换信息接口（get）
    public Observable<DataEntity<List<PartsReplaceBean>>> getPartReplace(String brandId, String vin, String skuId, String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.getPartReplace("android", device, tel, sign, os, brandId, vin, skuId, engineNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PartDetailVehicleCodeEntity> requestPartVehicle(String brandId, String vin, String skuId,String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.postPartVehicle("android", device, tel, sign, os, brandId, vin, skuId, engineNumber).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<PartDetailstGeneracarsEntity>>> postPartGenera(String brandId, String vin, String skuId,String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.postPartGenera("android", device, tel, sign, os, brandId, vin, skuId, engineNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<PartDetailstGeneracarsEntity>>> getPartGeneraCars(String brandId, String vin, String skuId) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", device,  brandId, skuId, tel, vin, os);
        return mServiceApi.getPartGeneraCars("android", device,  tel, sign, os, brandId, vin, skuId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<PartDetailsComponentEntity>>> requestPartComponent(String brandId, String vin, String skuId,String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.postPartComponent("android", device, tel, sign, os, brandId, vin, skuId, engineNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<PartsArticlesEntity>>> requestPartBrand(String brandId, String vin, String skuId,String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.postPartArticle("android", device, tel, sign, os, brandId, vin, skuId, engineNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<PartsArticlesEntity>>> getPartArticle(String brandId, String vin, String skuId, String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.getPartArticle("android", device, tel, sign, os, brandId, vin, skuId, engineNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<PartDetailSupplierEntity>>> postPartSupplier(String brandId, String vin, String skuId, String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);

        return mServiceApi.postPartSupplier("android", device, tel, sign, os, brandId, vin, skuId, engineNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<String>> postPartShare(String brandId, String vin, String skuId, String source,String phone,String remark) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();

        // phone is the caller's own value; tel is still the time value.
        String sign = ParamUtil.getHash(phone, source, "android", device, brandId, skuId, remark, tel, vin, os);
        return mServiceApi.postPartShare("android", device, tel, sign, os, brandId, vin, skuId, source, phone, remark)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postPartSupplierLog(String brandId, String vin, String skuId, String supplierId,String source,String phone,String remark) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();

        // All seven arguments are signed here, with remark first.
        String sign = ParamUtil.getHash(remark, skuId, source, phone, "android", device, brandId, supplierId, tel, vin, os);
        return mServiceApi.postPartSupplierLog("android", device, tel, sign, os, brandId, vin, skuId, supplierId, source, phone, remark)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    //报价车牌列表
    public Observable<DataEntity<CartEntity>> getQuoteCarList(String brandId, String vin) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", device, brandId, tel, vin, os);
        return mServiceApi.getQuoteCarList("android", device, tel, sign, os, brandId, vin)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postAddQuote(String brandId, String vin, String carid, String skuid, String brg, String note, String oemno, String quantity, String unit, String partname, String cheapestprice) {

        // A null or empty note or oemno becomes "", so the same non-null value goes into both sign
        // and the request.
        String noteTemp = TextUtils.isEmpty(note)? "" : note;
        String oemnoTemp = TextUtils.isEmpty(oemno)? "" : oemno;
        // Every "¥" is removed from oemno, so "¥12¥" becomes "12". This must stay before getHash
        // so that sign and the request see the same text.
        if (oemnoTemp.contains("¥"))oemnoTemp = oemnoTemp.replace("¥", "");
        String device = ParamUtil.getDeviceId();

        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();

        // Only note and oemno are cleaned; the other arguments reach getHash and the API
        // unchanged.
        String sign = ParamUtil.getHash(partname,brg, "android", device, brandId, carid, skuid, oemnoTemp,noteTemp, cheapestprice,
                tel, unit, quantity, vin, os);
        return mServiceApi.postAddQuote("android", device, tel, sign, os,
                brandId, vin, carid, skuid, brg, noteTemp, oemnoTemp, quantity,
                unit, partname,cheapestprice).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postDetailCart(String brandId, String vin, String quoteid, String quouteitem) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();

        String sign = ParamUtil.getHash("android", device, brandId, quoteid, quouteitem, tel, vin, os);
        return mServiceApi.postDetailCart("android", device, tel, sign, os, brandId, vin, quoteid, quouteitem)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<EditQuotationEntity>> postCreteQuotation(String brandId, String vin, String quoteid) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(quoteid, "android", device, brandId, tel, vin, os);
        // This endpoint takes its fields as a JSON body instead of separate parameters. The sign
        // is computed first and carried inside the bean.
        CreateQuotationBean bean = new CreateQuotationBean("android", device, tel, sign, os, brandId, vin, quoteid);
        // By default Gson leaves out null fields, so a null quoteid or brandId is absent from the
        // JSON rather than sent as null.
        String json = new Gson().toJson(bean);

        // The JSON text is sent as a UTF-8 body with the application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mServiceApi.postCreteQuotation(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<SubmitQuotationEntity>> postSubmitQuotation(String brandId, String vin, String quoteid,
                                                                             String listname, String listtel, String address,
                                                                             String drawing, List<EditQuotationEntity.DataArrBean> carts) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        Gson gson = new Gson();
        // The cart list is serialized once, and this one string is both signed and placed in the
        // bean, so the signed text and the sent text match. An empty list gives "[]" and a null
        // list gives "null".
        String dataArr = gson.toJson(carts);
        String sign = ParamUtil.getHash(listname, listtel, address, dataArr, "android", device, brandId, quoteid, tel, drawing, vin, os);
        SubmitQuotationBean bean = new SubmitQuotationBean("android", device, tel, sign, os, brandId, vin, quoteid, listname, listtel, address, drawing, dataArr);
        String json = gson.toJson(bean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mServiceApi.postSubmitQuotation(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<MatchingEntity>>> getMatchingList(String brandId, String vin, String id, String name, String skuid, String oemno) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // name is signed after os here, unlike most endpoints.
        String sign = ParamUtil.getHash(oemno, skuid, "android", device, brandId, id, tel, vin, os, name);
        return mServiceApi.getMatchingList("android", device, tel, sign, os, brandId, vin, id, name, skuid, oemno)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postPartQueryInfo(String brandId, String vin, String skuId, String partId, String priceDetail, String oemno, String price) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // oemno is signed last, after os, while price comes first.
        String sign = ParamUtil.getHash(price, skuId, "android", device, brandId, priceDetail, partId, tel, vin, os, oemno);
        return mServiceApi.postPartQueryInfo("android", device, tel, sign, os, brandId, vin, skuId, partId, priceDetail, oemno, price)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<SearchPartEntity>>> postMatchPartList(String brandId, String vin, String skuId, String imgbase64, String oemno, String coord) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // oemno is sent but is not among the signed values.
        String sign = ParamUtil.getHash(coord, "android", device, brandId, tel, imgbase64, vin, os, skuId);
        return mServiceApi.postMatchPartList("android", device, tel, sign, os, brandId, vin, skuId, imgbase64, oemno, coord)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> licenseEdit(String brandId, String vin, String skuId, String oemno, String plate) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // skuId comes last in the signed list here.
        String sign = ParamUtil.getHash(plate, "android", device, brandId, tel, oemno, vin, os, skuId);
        return mServiceApi.licenseEdit("android", device, tel, sign, os, brandId, vin, skuId, oemno, plate)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<VinLicenseBean>>> vinGetLicense(String brandId, String vin, String skuId) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // skuId is signed after os here.
        String sign = ParamUtil.getHash("android", device, brandId, tel, vin, os, skuId);
        return mServiceApi.vinGetLicense("android", device, tel, sign, os, brandId, vin, skuId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<GroupModelBean>> vinGroupModel(String brandId, String vin, String skuId, String oemno, String plate, String symbol) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // Of the extra fields only symbol is signed; skuId, oemno and plate are sent without being
        // part of sign.
        String sign = ParamUtil.getHash("android", device, brandId, tel, vin, os, symbol);
        return mServiceApi.vinGroupModel("android", device, tel, sign, os, brandId, vin, skuId, oemno, plate, symbol)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<Object>> commonRecord(String brandId, String vin, String skuId, String oemno, CommonRecordEntity.ExtraBean extraBean) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // sign covers only the common values plus brandId and vin; skuId, oemno and extraBean go
        // into the JSON body unsigned.
        String sign = ParamUtil.getHash("android", device, brandId, tel, vin, os);
        CommonRecordEntity entity = new CommonRecordEntity("android", device, tel, sign, os,
                brandId, vin, skuId, oemno, extraBean);

        // With Gson's default settings, a null extraBean or any null field inside it is left out
        // of the body.
        String json = new Gson().toJson(entity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return mServiceApi.commonRecord(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> vinLastChoice(String brandId, String vin, String skuId) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", device, brandId, tel, vin, os, skuId);
        return mServiceApi.vinLastChoice("android", device, tel, sign, os, brandId, vin, skuId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> delLicense(String folderId, String folderIds, String noteId) {
        // Each value is read once and the same local is passed to both the hash and the request,
        // so the signed values match the sent ones. Calling ParamUtil.getTime() again for the
        // request could yield a different time than the one that was hashed.
        String time =  ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        // The literal "android" is both hashed and sent as the os type, so the two places must
        // stay equal.
        String osType = "android";

        // The hash argument order is not the request order, and it differs from method to method.
        // Keep each list exactly as written rather than aligning it with the request call or with
        // the other methods.
        String hash = ParamUtil.getHash(osType,deviceId,folderId,time,folderIds,version,noteId);

        // The network call runs on the io scheduler and results are delivered on the Android main
        // thread, so subscribers may update views directly. Nothing is sent until the Observable
        // is subscribed.
        return mServiceApi.delLicense(osType, deviceId, time, hash, version, folderId, folderIds, noteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postSubmitPartEdit(String userId,
                                                     String userLevel,
                                                     String model, String brand, String stock, String name,
                                                     String id, String token, String partId,
                                                     String carId) {
        String time =  ParamUtil.getTime();
        String deviceId = ParamUtil.getDeviceId();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // This list starts with brand and id, not with osType as most methods do. Copying the
        // order from a neighbouring method would produce a different input sequence.
        String hash = ParamUtil.getHash(brand,id,osType,deviceId,userId,partId,carId,model,token,stock,time,name,userLevel,version);

        return mServiceApi.postSubmitPartEdit(osType, deviceId, time, hash, version, userId, userLevel, model, brand, stock, name, id, token, partId,carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> postUGCPartPrice(String partId, String price, String priceLabel, String timeStamp,
                                               String token) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // The caller-supplied timeStamp is distinct from the time generated here. Both are hashed
        // and both are sent.
        String hash = ParamUtil.getHash(timeStamp,token,osType,deviceId,partId,priceLabel,time,price,version);

        return mServiceApi.postUGCPartPrice(osType,deviceId,time,hash,version,partId,price,priceLabel,timeStamp,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> postUGCPartLabel(String partId, String part_label, String timeStamp, String token, String user_id) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(token,user_id,osType,deviceId,partId,timeStamp,time,part_label,version);

        return mServiceApi.postUGCPartLabel(osType,deviceId,time,hash,version,partId,part_label,timeStamp,token,user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<QuotationListEntity>> postQuotationList(String listCount, String token, int page,
                                                                        String user_id, String order_status,String timeStamp) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // The int page is turned into its decimal text before hashing, so page 3 is hashed as "3".
        // The request itself still receives the int.
        String hash = ParamUtil.getHash(osType,deviceId,listCount,page+"",timeStamp,user_id,time,order_status,token,version);

        return mServiceApi.postQuotationList(osType,deviceId,time,hash,version,listCount,token,page,user_id,order_status,timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<QuotationDetailEntity>> postQuotationDetail(String token, String offerNo, String timeStamp) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // postQuotationDetele below hashes the same list in the same order. The two requests
        // differ only by endpoint.
        String hash = ParamUtil.getHash(osType,deviceId,token,timeStamp,time,offerNo,version);

        return mServiceApi.postQuotationDetail(osType,deviceId,time,hash,version,token,offerNo,timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postQuotationDetele(String token, String offerNo, String timeStamp) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,token,timeStamp,time,offerNo,version);

        return mServiceApi.postQuotationDetele(osType,deviceId,time,hash,version,token,offerNo,timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike every other method here, this one has no observeOn. The ResponseBody is emitted on
     * the io scheduler, so callers must switch threads themselves before touching views. That also
     * keeps reading a large body off the main thread.
     */
    public Observable<ResponseBody> downloadVersion(String url) {
        String edition = "android";
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();

        String token = ParamUtil.getHash(edition,deviceId,time,version);

        // The request carries only the url. None of the device, time or version values computed
        // above are sent.
        return mServiceApi.downloadVersion(url).subscribeOn(Schedulers.io());
    }

    public Observable<DataEntity<BrandGroupingEntity>> postBrandGrouping() {

        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";
        // With no request-specific values, the hash covers only the four common fields, in the
        // same order as postBanner.
        String hash = ParamUtil.getHash(osType,deviceId,time,version);

        return mServiceApi.postBrandGrouping(osType,deviceId,time,hash,version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postContacts(String token, String userId, String contacts) {

        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hashCode = ParamUtil.getHash(contacts,osType,deviceId,token,time,userId,version);

        // These fields are sent as a single JSON object in the request body, not as separate
        // parameters. The hash is still computed over the same values, including the contacts
        // string.
        UploadContractsBean uploadContractsBean = new UploadContractsBean(osType, deviceId, time, hashCode, version, token, userId, contacts);
        // A new Gson instance is created for each call, and only the default serialisation of
        // UploadContractsBean is used.
        Gson gson = new Gson();
        String json = gson.toJson(uploadContractsBean);
        // The content type is set explicitly to JSON with UTF-8, matching what Gson.toJson
        // produces as a Java string.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        return mServiceApi.postContacts(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This overload shares its name with the JSON upload above and differs only by parameter list.
     * It sends form-style parameters and emits a list of ContactFormatEntity.
     */
    public Observable<DataEntity<List<ContactFormatEntity>>> postContacts(String token, String userId) {

        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,token,time,userId,version);

        return mServiceApi.postContacts(osType,deviceId,time,hash,version,token,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postSendSms(String token, String userId, String mobile) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,token,mobile,time,userId,version);

        return mServiceApi.postSendSms(osType,deviceId,time,hash,version,token,userId,mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<ListNumEntity>> postListCount(String password, String userId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";
        // The password is both part of the hash input and sent as a request parameter.
        String hash = ParamUtil.getHash(osType,deviceId,password,time,userId,version);

        return mServiceApi.postListCount(osType,deviceId,time,hash,version,password,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postAuthPassword(String oldPassword, String password, String token, String userId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // Both the old and the new password go into the hash, each in its own position. Swapping
        // oldPassword and password here would change the hash input.
        String hash = ParamUtil.getHash(osType,deviceId,oldPassword,userId,time,token,password,version);

        return mServiceApi.postAuthPassword(osType,deviceId,time,hash,version,oldPassword,password,token,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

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

    public Observable<DataListEntity<CarsBrandEntity>> postHotBrand(String type, String token) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,type,time,token,version);

        return mServiceApi.postHotBrand(osType,deviceId,time,hash,version,type,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<RecommendPackageEntity>> recommendPackage(String timeStamp, String brand_id) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,timeStamp,time,brand_id,version);

        return mServiceApi.recommendPackage(osType,deviceId,time,hash,version,timeStamp,brand_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<PartPreciseEntity>> postPartPreciseSearch(String searchStr, String token, String userId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";
        String hash = ParamUtil.getHash(osType,deviceId,searchStr,userId,time,token,version);

        return mServiceApi.postPartPreciseSearch(osType,deviceId,time,hash,version,searchStr,token,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<PartPreciseHistoryEntity>> postPartPreciseHistory(String timeStamp, String token) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,timeStamp,time,token,version);

        return mServiceApi.postPartPreciseHistory(osType,deviceId,time,hash,version,timeStamp,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postPartPreciseHistoryClear(String timeStamp, String token) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,timeStamp,time,token,version);

        return mServiceApi.postPartPreciseHistoryClear(osType,deviceId,time,hash,version,timeStamp,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<ImagePullEntity>> postImagePull(String imageVersion) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,time,imageVersion,version);

        return mServiceApi.postImagePull(osType,deviceId,time,hash,version,imageVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<CarImageVersionEntity>> postCarImagePull(String token, String ver, String vin, String brandId, String timeStamp) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // Several request-specific values come before osType and deviceId here, unlike the common
        // osType-first pattern.
        String hash = ParamUtil.getHash(timeStamp,vin,brandId,osType,deviceId,token,time,ver,version);

        return mServiceApi.postCarImagePull(osType,deviceId,time,hash,version,token,ver,vin,brandId,timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<String>>> postMaintancePartType(String userId, String token
            , String mileage, String carId, String partCodeStr) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // Here mileage is the last hash argument, after version, while in the request it sits
        // between token and carId.
        String hash = ParamUtil.getHash(partCodeStr,carId,osType,deviceId,userId,time,token,version,mileage);

        return mServiceApi.postMaintancePartType(osType,deviceId,time,hash,version,userId,token,mileage,carId,partCodeStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<PartMaintenanceEntity>>> postMaintancePartList(String userId
            , String token, String mileage, String carId, String partCode, String partType) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // This keeps the same pattern as postMaintancePartType with partType inserted after carId.
        // The relative order of the shared values is the same in both methods.
        String hash = ParamUtil.getHash(partCode,carId,partType,osType,deviceId,userId,time,token,version,mileage);

        return mServiceApi.postMaintancePartList(osType,deviceId,time,hash,version,userId,token,mileage,carId,partCode,partType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<ComboEntity>>> postMaintancePackage(String userId, String token, String mileage, String partCode, String carId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // carId and partCode are hashed in the reverse of their order in the parameter list.
        String hash = ParamUtil.getHash(carId,partCode,osType,deviceId,userId,time,token,version,mileage);

        return mServiceApi.postMaintancePackage(osType,deviceId,time,hash,version,userId,token,mileage,partCode,carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<ComboPartEntity>>> postMaintancePackageItem(String packageId, String userId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // This request carries no token. Only packageId and userId are added to the common fields.
        String hash = ParamUtil.getHash(osType,deviceId,packageId,time,userId,version);

        return mServiceApi.postMaintancePackageItem(osType,deviceId,time,hash,version,packageId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postMaintancePackageAdd(String items, String carId, String userId, String dailyId, String token) {

        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // dailyId leads the hash list, although it is the fourth request argument.
        String hash = ParamUtil.getHash(dailyId,osType,deviceId,items,token,userId,time,carId,version);

        return mServiceApi.postMaintancePackageAdd(osType,deviceId,time,hash,version,items,carId,userId,dailyId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postMaintancePackageUpdate(String items, String carId, String userId, String dailyId, String id, String token) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // This is the same sequence as postMaintancePackageAdd with id inserted after items. Keep
        // the two methods consistent with each other only as they stand now.
        String hash = ParamUtil.getHash(dailyId,osType,deviceId,items,id,token,userId,time,carId,version);

        return mServiceApi.postMaintancePackageUpdate(osType,deviceId,time,hash,version,items,carId,userId,dailyId,id,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<ComboDetailEntity>> postMaintancePackageDetail(String id, String dailyId, String mileage, String token, String timeStamp, String userId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // token comes last here, after version, while most methods put it before time.
        String hash = ParamUtil.getHash(timeStamp,userId,osType,deviceId,id,mileage,time,dailyId,version,token);

        return mServiceApi.postMaintancePackageDetail(osType,deviceId,time,hash,version,id,dailyId,mileage,token,timeStamp,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postMaintancePackageDelete(String carId, String dailyId, String id, String userId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // Every request-specific value is included in this hash: carId, id, userId and dailyId.
        String hash = ParamUtil.getHash(osType,deviceId,carId,id,userId,time,dailyId,version);

        return mServiceApi.postMaintancePackageDelete(osType,deviceId,time,hash,version,carId,dailyId,id,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BrandMaintanceEntity> postMaintanceBrand(String carId, String token) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,carId,time,token,version);

        return mServiceApi.postMaintanceBrand(osType,deviceId,time,hash,version,carId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postMaintanceBrandUpdate(String items, String carId, String token) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,items,token,time,carId,version);

        return mServiceApi.postMaintanceBrandUpdate(osType,deviceId,time,hash,version,items,carId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<PartPriceBrandEntity>> postMaintancePartBrand(String token, String searchKey, String timeStamp
            , String userId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(userId,osType,deviceId,token,timeStamp,time,searchKey,version);

        return mServiceApi.postMaintancePartBrand(osType,deviceId,time,hash,version,token,searchKey,timeStamp,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<MaintainArchivesEntity>> postMaintancearchivesList(String token, String carId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,token,time,carId,version);

        return mServiceApi.postMaintancearchivesList(osType,deviceId,time,hash,version,token,carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postMaintancearchivesEdit(String carId, String userId
            , String brand, String mile, String oilTime, String intervalDate, String token, String jsonStr, String oilType) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // This list has twelve entries, while the request sends fourteen values.
        String hash = ParamUtil.getHash(token, oilType,osType,deviceId,carId,jsonStr,oilTime,intervalDate,time,userId,version,mile);

        return mServiceApi.postMaintancearchivesEdit(osType,deviceId,time,hash,version,carId,userId,brand,mile,oilTime,intervalDate,token,jsonStr,oilType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<MaintainArchivesEntity>> postMaintancearchivesDetail(String carId, String userId
            , String token) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        String hash = ParamUtil.getHash(osType,deviceId,carId,time,userId,version);

        return mServiceApi.postMaintanceArchivesDetail(osType,deviceId,time,hash,version,carId,userId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CarModelImageEntity> postCarModelImage(String carModelId, String userId, String token,
                                                          String timeStamp, String imgVersion) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String osType = "android";

        // timeStamp and imgVersion are hashed first, and token last.
        String hash = ParamUtil.getHash(timeStamp,imgVersion,osType,deviceId,carModelId, time,userId,version,token);

        return mServiceApi.postCarModelImage(osType,deviceId,time,hash,version,carModelId,userId,token,timeStamp,imgVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<PointEntity>> postCarModelImagePoint(String hashid, String uid, String carModelId, String imgId, String layout, String labelDictId) {
        // The device id and version are read again on each call rather than cached in this class.
        final String deviceId = ParamUtil.getDeviceId();
        // The time is taken when this method runs, not when the returned Observable is subscribed.
        // Re-subscribing to the same stream therefore resends the same time and hash. Every method
        // in this class works this way.
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // The values are passed to getHash in an order that differs from the order they are sent
        // in. Keep this sequence as it is, because the same values in another order are not
        // guaranteed to give the same hash.
        final String hash = ParamUtil.getHash(layout, labelDictId, "android", deviceId, hashid, carModelId,
                time, uid, version, imgId);
        // The literal "android" sent here must match the one signed above.
        return mServiceApi.postCarModelImagePoint("android", deviceId, time,
                hash, version, hashid, uid, carModelId, imgId, layout, labelDictId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<CarModelPartEntity>> postCarModelPartList(String hashid, String uid, String carModelId, String layout,
                                                                               String extraParam1, String extraParam2) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // extraParam1 and extraParam2 lead the hash, and layout is signed last, after version.
        final String hash = ParamUtil.getHash(extraParam1, extraParam2, "android", deviceId, hashid, carModelId,
                time, uid, version, layout);
        return mServiceApi.postCarModelPartList("android", deviceId, time,
                hash, version, hashid, uid, carModelId, layout, extraParam1, extraParam2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<PartGroupEntity>> postCarEnginePartList(String hashid, String uid, String carModelId, String extraParam1, String extraParam2) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash(extraParam1, extraParam2, "android", deviceId, hashid,
                time, uid, version, carModelId);
        return mServiceApi.postCarEnginePartList("android", deviceId, time,
                hash, version, hashid, uid, carModelId, extraParam1, extraParam2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<PartGroupEntity>> postCarChassisPartList(String hashid, String uid, String carModelId, String extraParam1, String extraParam2) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash(extraParam1, extraParam2, "android", deviceId, hashid,
                time, uid, version, carModelId);
        return mServiceApi.postCarChassisPartList("android", deviceId, time,
                hash, version, hashid, uid, carModelId, extraParam1, extraParam2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<CarModelPartDetailEntity>> postCarModelPartDetail(String hashid, String uid, String carModelId, String partId, String extraParam1, String extraParam2) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // partId is signed last, after version, and carModelId sits right after hashid.
        final String hash = ParamUtil.getHash(extraParam1, extraParam2, "android", deviceId, hashid, carModelId,
                time, uid, version, partId);
        return mServiceApi.postCarModelPartDetail("android", deviceId, time,
                hash, version, hashid, uid, carModelId, partId, extraParam1, extraParam2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MaintancePartDetailEntity> postCarModelInfoPartDetail(String hashid, String uid, String brandId, String partId,
                                                                            String seriesId, String carModelId,
                                                                            String displacement) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // seriesId and carModelId lead the hash, while displacement and brandId sit between hashid
        // and time, away from their request positions.
        final String hash = ParamUtil.getHash(seriesId, carModelId, "android", deviceId, hashid, displacement,
                brandId, time, uid, version, partId);
        return mServiceApi.postCarModelInfoPartDetail("android", deviceId, time,
                hash, version, hashid, uid, brandId, partId, seriesId, carModelId, displacement)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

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

    public Observable<DataEntity> postUserGroupUpdate(String hashid, String uid, String name) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // name is signed between deviceId and hashid.
        final String hash = ParamUtil.getHash("android", deviceId, name, hashid,
                time, uid, version);
        return mServiceApi.postUserGroupUpdate("android", deviceId, time,
                hash, version, hashid, uid, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<ParseCopyEntity>> postParseCopy(String hashid, String uid, String copy) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // copy is signed first, ahead of the common fields.
        final String hash = ParamUtil.getHash(copy, "android", deviceId, hashid,
                time, uid, version);
        return mServiceApi.postParseCopy("android", deviceId, time,
                hash, version, hashid, uid, copy)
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

    public Observable<DataListEntity<BrandVinHistoryEntity>> postVinsHistory(String hashid, String uid, String vins, int page) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // The page size is signed as the string "20" and sent as the int 20 below, so the two must
        // change together. Page 3, for example, is signed as "3".
        final String hash = ParamUtil.getHash(vins, "android", deviceId, hashid,
                page + "", "20", time, uid, version);
        // This 20 must equal the "20" in the hash above.
        return mServiceApi.postVinsHistory("android", deviceId, time,
                hash, version, hashid, uid, vins, 20, page)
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

    public Observable<DataListEntity<BrandVinHistoryEntity>> postPartHistory(String hashid, String uid, String vins, int page) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // The page size is signed as "20" and sent as 20 below, so keep the two equal. The page
        // number is signed as its decimal text.
        final String hash = ParamUtil.getHash(vins, "android", deviceId, hashid,
                page + "", "20", time, uid, version);
        // This 20 must stay equal to the signed "20".
        return mServiceApi.postPartHistory("android", deviceId, time,
                hash, version, hashid, uid, vins, 20, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity> postEnquiryMsg(String hashid, String uid, String cartypeid, String linkmobile, String linkname, String remark) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // linkname is signed before linkmobile, the reverse of the request order. remark and
        // cartypeid follow hashid.
        final String hash = ParamUtil.getHash(linkname, linkmobile, "android", deviceId, hashid,
                remark, cartypeid, time, uid, version);
        return mServiceApi.postEnquiryMsg("android", deviceId, time,
                hash, version, hashid, uid,
                cartypeid, linkmobile, linkname, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<DocumentEntity>> postDocCheck(String hashid, String uid, String serviceid, String vin, String epc_model_code, String epc_category_code) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // serviceid is sent first but signed last, after version.
        final String hash = ParamUtil.getHash(vin, epc_model_code, "android", deviceId, hashid,
                epc_category_code, time, uid, version, serviceid);
        return mServiceApi.postDocCheck("android", deviceId, time,
                hash, version, hashid, uid,
                serviceid, vin, epc_model_code, epc_category_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<Chassis3DVersionDataEntity>> postChassisCheck(String hashid, String uid, String terminal_type, String query_key, String keyword) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // terminal_type is sent first but signed last, after version.
        final String hash = ParamUtil.getHash(query_key, keyword, "android", deviceId, hashid,
                time, uid, version, terminal_type);
        return mServiceApi.postChassisCheck("android", deviceId, time,
                hash, version, hashid, uid,
                terminal_type, query_key, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<Chassis3DBean>>> getChassisCheck(String hashid, String uid, String chassisId, String page, String pageSize) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // Only the common fields are signed. chassisId, page and pageSize are sent unsigned.
        final String hash = ParamUtil.getHash("android", deviceId, hashid,
                time, uid, version);
        return mServiceApi.getChassisCheck("android", deviceId, time,
                hash, version, hashid, uid,
                chassisId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<Object>> robotVin(String hashid, String uid, String name, String carnumber, String topic) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // The user name is read from stored user info each time this is called. It is sent with
        // the request but not signed.
        // A guest has no stored user info and sends an empty name.
        String userName = PreferencesUtil.getUserInfo() == null ? "" : PreferencesUtil.getUserInfo().nickname;
        // Only the common fields are signed. name, carnumber, topic and the user name are all sent
        // unsigned.
        final String hash = ParamUtil.getHash("android", deviceId, hashid,
                time, uid, version);
        return mServiceApi.robotVin("android", deviceId, time,
                hash, version, hashid, uid,
                name, carnumber, topic, userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<ChassisCheckBean>>> getChassisLabels(String hashid, String uid, String carid, String brandid, String carpxid, String year, String filter, int page) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // Only the common fields are signed. carid, brandid, carpxid, year, filter and page are
        // sent unsigned.
        final String hash = ParamUtil.getHash("android", deviceId, hashid,
                time, uid, version);
        return mServiceApi.getChassisLabels("android", deviceId, time,
                hash, version, hashid, uid,
                carid, brandid, carpxid, year, filter, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<ChassisSearchPartBean>> getChassisLabelsKey(String hashid, String uid, String carid, String brandid, String carpxid, String year, String filter) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // Only the common fields are signed. The search fields are sent unsigned.
        final String hash = ParamUtil.getHash("android", deviceId, hashid,
                time, uid, version);
        return mServiceApi.getChassisLabelsKey("android", deviceId, time,
                hash, version, hashid, uid,
                carid, brandid, carpxid, year, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<Chassis3DLabelEntity>>> postChassisLabels(String hashid, String uid, String carmaster_id, String carid, String brandid, String carpxid) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // The fixed "2" is signed here and sent as the last request argument, so the two must stay
        // equal.
        final String hash = ParamUtil.getHash(carid, brandid, carpxid, "android", deviceId, hashid,
                "2", time, uid, version, carmaster_id);
        return mServiceApi.postChassisLabels("android", deviceId, time,
                hash, version, hashid, uid,
                carmaster_id, carid, brandid, carpxid, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<MaintancePartDetailEntity> postLabelsDetails(String hashid, String uid, String carid, String brandid, String carpxid, String carmaster_id, String replaceJson) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // The fixed "2" sits between hashid and replaceJson in the hash and is sent last in the
        // request, so keep both in step. replaceJson is signed and sent as the same string.
        final String hash = ParamUtil.getHash(brandid, carpxid, "android", deviceId, hashid, "2",
                replaceJson, carmaster_id, time, uid, version, carid);
        return mServiceApi.postLabelsDetails("android", deviceId, time,
                hash, version, hashid, uid,
                carid, brandid, carpxid, carmaster_id, replaceJson, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> updateLocation(String hashid, String uid, String latitude, String longitude, String address) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // Longitude comes before latitude in the hash, while the request sends latitude first. The
        // hash order does not follow the send order.
        final String hash = ParamUtil.getHash("android", deviceId, hashid, longitude,
                latitude, address, time, uid, version);
        return mServiceApi.updateLocation("android", deviceId, time,
                hash, version, hashid, uid,
                latitude, longitude, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<ClientListEntity>> getGradesList(String hashid, String uid, String start_date, String end_date, String keyword, int page) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // keyword, page and the "20" page size are signed, but start_date and end_date are sent
        // unsigned.
        final String hash = ParamUtil.getHash("android", deviceId, hashid, keyword, page + "", "20", time, uid, version);
        // JSONObject.put with a null value removes the key, so a null start_date, end_date or
        // keyword is left out of the body instead of being sent as null.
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
            // The page goes into the body as a JSON number, while size is the string "20". The
            // hash uses the page as text, so page 2 is signed as "2".
            object.put("page", page);
            object.put("size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These methods send one JSON body with a UTF-8 charset instead of separate parameters
        // like the methods above.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return mServiceApi.getGradesList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<RemarkListEntity>> getRemarkList(String hashid, String uid, String son_uid, String phone, int page) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // The page and the "20" size are signed, but son_uid and phone are not. A null son_uid or
        // phone drops that key from the body.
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
            // The page is sent as a number and size as the string "20", matching getGradesList.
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

    public Observable<DataEntity<Object>> createRemark(String hashid, String uid, String son_uid, String remark_message) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // remark_message is signed but son_uid is not. A null son_uid is left out of the body.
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

    public Observable<DataEntity<Object>> deleteRemark(String hashid, String uid, String son_uid, String remark_id, String remark_uuid) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // Only the common fields are signed. son_uid, remark_id and remark_uuid are sent unsigned,
        // and any of them that is null is left out of the body.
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

    public Observable<DataEntity<Object>> createClient(String hashid, String uid, ClientEntity clientEntity) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash("android", deviceId, hashid, time, uid, version);
        // The caller's entity is changed in place. Its device, time, hash and other signing fields
        // are overwritten on every call, so one instance can be passed again and is re-signed each
        // time. The hash covers only these common fields, not the client data the entity carries.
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

    public Observable<DataEntity<Object>> createCrmClient(String hashid, String uid, CrmClientEntity clientEntity) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash("android", deviceId, hashid, time, uid, version);
        // As in createClient, the passed entity is modified in place and re-signed on each call.
        // None of its own CRM fields are part of the hash.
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

    public Observable<DataEntity<Object>> updateUser(String hashid, String uid, CrmUpdateEntity clientEntity) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash("android", deviceId, hashid, time, uid, version);
        // The passed entity is modified in place. Only the common fields are signed, so the update
        // values it carries are sent unsigned.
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

    public Observable<DataEntity<Object>> updateClient(String hashid, String uid, ClientEntity clientEntity) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        final String hash = ParamUtil.getHash("android", deviceId, hashid, time, uid, version);
        // The passed entity is overwritten in place with fresh signing fields. Its client data is
        // not part of the hash.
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

    public Observable<DataEntity<SpecialComboEntity>> getCommodityList(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        // Time is read once and reused for both the hash and the request, so both carry the same
        // value. A second getTime call could return a different value.
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // The hash list is device, deviceId, hashid, time, uid, version in that order. Adding,
        // dropping or reordering a value changes what getHash receives.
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
        // The body is the JSONObject text sent as application/json in UTF-8; the same fields
        // appear in the body rather than as separate arguments.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getCommodityList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<Object>> getSmsVerify(String hashid, String uid, String phone) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Phone is part of the hash here, placed between hashid and time, and is also sent as its
        // own argument.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, phone, time, uid, version);
        return mServiceApi.getSmsVerify(device, deviceId, time, myhash, version, hashid, uid, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<CheckPhoneNumberEntity>> checkPhoneNumber(String hashid, String uid, String username) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Username goes into the body but is not in the hash list; only the common six values are
        // hashed.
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

    public Observable<DataEntity<Object>> changeClientStatus(String hashid, String uid, String sonUid, String isLost, String lostRemark) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // The hash uses only the common six values; sonUid, isLost and lostRemark are sent in the
        // body without being hashed.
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

    public Observable<DataListEntity<String>> getPartKey(String hashid, String uid, String keyword) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Keyword sits between hashid and time in the hash list.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, keyword, time, uid, version);
        return mServiceApi.getPartKey(device, deviceId, time, myhash, version, hashid, uid, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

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

    public Observable<DataEntity<ImgVinBean>> postVinImg(String hashid, String uid, String vincode, String patterns, String imgs) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Imgs comes first, and patterns and vincode come before time. postVinImgDel builds the
        // identical list, so the two must change together.
        String myhash = ParamUtil.getHash(imgs, device, deviceId, hashid, patterns, vincode, time, uid, version);
        return mServiceApi.postVinImg(device, deviceId, time, myhash, version, hashid, uid, vincode, patterns, imgs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<Object>> postVinImgDel(String hashid, String uid, String vincode, String patterns, String imgs) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(imgs, device, deviceId, hashid, patterns, vincode, time, uid, version);
        return mServiceApi.postVinImgDel(device, deviceId, time, myhash, version, hashid, uid, vincode, patterns, imgs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataListEntity<String>> getHotPart(String hashid, String uid, String vin) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Vin is hashed first, ahead of device.
        String myhash = ParamUtil.getHash(vin, device, deviceId, hashid, time, uid, version);
        return mServiceApi.getHotPart(device, deviceId, time, myhash, version, hashid, uid, vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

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

    public Observable<DataEntity<SpecialPartEntity>> getSpecialList(String hashid, String uid, String vin) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(vin, device, deviceId, hashid, time, uid, version);
        return mServiceApi.getSpecialList(device, deviceId, time, myhash, version, hashid, uid, vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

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
                                                                    String brand, String series,
                                                                    String mode, String year) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        // Time is passed twice, once in the common position and again after year; both carry the
        // same value read above. None of brand, series, mode or year is hashed.
        return mServiceApi.getSubGroup(device, deviceId, time, myhash, version, hashid, uid, brand, series, mode, year, time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<MaintenanceImgEntity>> getMaintenanceImg(String hashid, String uid, String vincode, String type, String id) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Vincode, type and id are sent but not hashed.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        return mServiceApi.getMaintenanceImg(device, deviceId, time, myhash, version, hashid, uid, vincode, type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<MaintenancePartEntity>>> getMaintenancePartList(String hashid, String uid, String vincode, String cid, String brand, String keywords, String sort) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Only the common six values are hashed; the part filters and sort are not.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        return mServiceApi.getMaintenancePartList(device, deviceId, time, myhash, version, hashid, uid, vincode, cid, brand, keywords, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<String>> getAmountCalc(String hashid, String uid, String transactionid,
                                                        String servicecategory, String productid, String quantity,
                                                        String method, int bindedit) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Bindedit is turned into a string by concatenation, e.g. 1 becomes "1", and leads the
        // hash list. The list mixes the payment fields in among the common values, so keep its
        // order exactly.
        String myhash = ParamUtil.getHash(bindedit + "", method, quantity, transactionid, device, deviceId, hashid, productid, servicecategory, time, uid, version);
        return mServiceApi.getAmountCalc(device, deviceId, time, myhash, version, hashid, uid, transactionid, servicecategory, productid, quantity, method, bindedit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<BillYlBean>> getYlPay(String hashid, String uid, String transactionid,
                                                       String servicecategory, String productid, String quantity,
                                                       String method, int bindedit, String returnurl) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Same hash list as getAmountCalc. Returnurl is sent as an argument but is not part of the
        // hash.
        String myhash = ParamUtil.getHash(bindedit + "", method, quantity, transactionid, device, deviceId, hashid, productid, servicecategory, time, uid, version);
        return mServiceApi.getYlPay(device, deviceId, time, myhash, version, hashid, uid, transactionid, servicecategory, productid, quantity, method, bindedit, returnurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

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

    public Observable<DataEntity<PayResultBean>> getPayStatus(String hashid, String uid, String id) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Id is hashed between time and uid, not at the end.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, id, uid, version);
        return mServiceApi.getPayStatus(device, deviceId, time, myhash, version, hashid, uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<SpecialGroupBean>> specialGroup(String hashid, String uid, String vin) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Vin is hashed between time and uid.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, vin, uid, version);
        // Time is passed a second time right after uid, ahead of vin.
        return mServiceApi.specialGroup(device, deviceId, time, myhash, version, hashid, uid, time, vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<String>>> specialNamePartId(String hashid, String uid, String keywords) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, keywords, uid, version);
        return mServiceApi.specialNamePartId(device, deviceId, time, myhash, version, hashid, uid, keywords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<SpecialSubGroupBean>>> specialSubGroup(String hashid, String uid, String vin, String groupid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Groupid is hashed, but vin is not, although both are sent; time is again passed twice.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, groupid, uid, version);
        return mServiceApi.specialSubGroup(device, deviceId, time, myhash, version, hashid, uid, time, vin, groupid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<SpecialThreedBean>>> specialThreed(String hashid, String uid, String vin, String groupid, String subgroupid, String keywords) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Of the extra arguments only subgroupid is hashed; vin, groupid and keywords are sent
        // unhashed.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, subgroupid, uid, version);
        return mServiceApi.specialThreed(device, deviceId, time, myhash, version, hashid, uid, vin, groupid, subgroupid, keywords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> specialQuantity(String hashid, String uid, String vin, String tags) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Tags is hashed between time and uid; vin is not hashed.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, tags, uid, version);
        return mServiceApi.specialQuantity(device, deviceId, time, myhash, version, hashid, uid, time, vin, tags)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<SpecialPointBean>> specialPoint(String hashid, String uid, String vin, String id) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Id is hashed first, ahead of device.
        String myhash = ParamUtil.getHash(id, device, deviceId, hashid, time, uid, version);
        return mServiceApi.specialPoint(device, deviceId, time, myhash, version, hashid, uid, time, vin, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<SpecialPartSearchBean>>> partSpecialPartSearch(String hashid, String uid, String vin, String id, String keywords, String pages, String pageNo) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Id is the only extra value in the hash; keywords and the paging values pages and pageNo
        // are sent without it.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, id, uid, version);
        return mServiceApi.partSpecialPartSearch(device, deviceId, time, myhash, version, hashid, uid, time, vin, id, keywords, pages, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<SpecialGetLabelsBean>> specialGetLabels(String hashid, String uid, String keywords, String all, String complete_all, List<ClassListBean.ClasslistBean> classlist) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // This hash list differs from the others. It starts with keywords and all, puts
        // complete_all after hashid, and has no version. Classlist is not hashed.
        String myhash = ParamUtil.getHash(keywords, all, device, deviceId, hashid, complete_all, time, uid);
        // Version is still sent in the body even though it is not hashed.
        ClassEntity classEntity = new ClassEntity(device, deviceId, time, myhash, version, hashid, uid, keywords, all, complete_all, classlist);
        // The body is serialised by Gson from ClassEntity, so the JSON field names come from that
        // class, not from the literal keys used in the other methods.
        String jsonStr = new Gson().toJson(classEntity);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        return mServiceApi.specialGetLabels(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<SpecialHistoryBean>>> specialSearchHistory(String hashid, String uid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        // The last argument is always the constant "dataall"; callers cannot choose another value.
        return mServiceApi.specialSearchHistory(device, deviceId, time, myhash, version, hashid, uid, "dataall")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SpecialMenuCarsBean> specialMenuCars
            (String hashid, String uid, String brandcid, String seriescid,
             String modelid, String yearid, String engineid, String transmissionid,
             String body, String structid, String qrycontenthashcode) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // Only the common six values are hashed; none of the car filters or qrycontenthashcode
        // are.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        // Arguments go to the api in this fixed order. A swap between same-typed String parameters
        // compiles silently.
        return mServiceApi.specialMenuCars(device, deviceId, time, myhash, version, hashid, uid, brandcid, seriescid, modelid, yearid,
                engineid, transmissionid, body, structid, qrycontenthashcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<SearchInfoCarsBean>> searchInfoCars
            (String hashid, String uid, String brandcname, String seriescname,
             String modelname, String qrycontenthashcode) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String device = "android";
        String version = ParamUtil.getVersion();
        // As with specialMenuCars, the name filters and qrycontenthashcode are sent but not
        // hashed.
        String myhash = ParamUtil.getHash(device, deviceId, hashid, time, uid, version);
        return mServiceApi.searchInfoCars(device, deviceId, time, myhash, version, hashid, uid, brandcname, seriescname,
                modelname, qrycontenthashcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Query-parameter variant: nothing is wrapped in a JSON body, and the signed values are passed
     * as separate arguments in the API method's own order.
     */
    public Observable<DataEntity<List<String>>> infoCarsBrand(String hashId, String uid, String type_id, String modelId, String year) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // Time and hash are computed when this method runs, not when the Observable is subscribed.
        // A late subscription or a retry of the returned Observable resends the same time and
        // hash. This holds for every method in this class.
        String hash = ParamUtil.getHash(device, deviceid, hashId, time, uid, version);

        // subscribeOn(io) runs the request off the caller's thread. observeOn(mainThread) delivers
        // results and errors on the Android main thread, so subscribers may update views there but
        // must not block.
        return mServiceApi.infoCarsBrand(device, deviceid, time, hash, version, hashId, uid, type_id, modelId, year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<OtherCacheVinBean>> otherCacheVin(String hashId, String uid, String oem, String vin) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceid, hashId, time, uid, version);

        return mServiceApi.otherCacheVin(device, deviceid, time, hash, version, hashId, uid, oem, vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> modelFuzzy(String hashId, String uid, String search) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // search is part of the hash here, placed after time and before uid.
        String hash = ParamUtil.getHash(device, deviceid, hashId, time, search, uid, version);

        return mServiceApi.modelFuzzy(device, deviceid, time, hash, version, hashId, uid, time, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<List<FuzzyEntity>>> epcFuzzyVin(String hashId, String uid, String oem, String search) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // Same signing list as modelFuzzy; oem is sent but not signed.
        String hash = ParamUtil.getHash(device, deviceid, hashId, time, search, uid, version);

        return mServiceApi.epcFuzzyVin(device, deviceid, time, hash, version, hashId, uid, time, oem, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<WXPayEntity>> getWeChatOnePrePay(String hashId, String uid, String orderCon, String body, String payPwd, String orderNo, String total) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // total and orderNo come before the common fields in the signing list. The Alipay method
        // below uses the identical list, so change both together. The payment password is both
        // signed and sent.
        String hash = ParamUtil.getHash(total, orderNo, device, deviceid, orderCon, hashId, body, payPwd, time, uid, version);

        return mServiceApi.getWeChatOnePrePay(device, deviceid, time, hash, version, hashId, uid, orderCon, body, payPwd, orderNo, total)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<String>> getAliPayOnePrePay(String hashId, String uid, String orderCon, String body, String payPwd, String orderNo, String total) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(total, orderNo, device, deviceid, orderCon, hashId, body, payPwd, time, uid, version);

        return mServiceApi.getAliPayOnePrePay(device, deviceid, time, hash, version, hashId, uid, orderCon, body, payPwd, orderNo, total)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<CrmBean>> loadCrmAutoTown(String hashId, String uid, String city) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // city comes first because the signed values follow the alphabetical order of the body
        // keys it sends.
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
            // On Android, put with a null value removes the key, so a null city is left out of the
            // body rather than sent as JSON null. The same applies to every string field in these
            // bodies.
            jsonObject.put("city", city);
        } catch (JSONException e) {
            // A JSONException is only logged. The body keeps whatever fields were added before the
            // failure and is still sent, so the caller sees no error from this step.
            e.printStackTrace();
        }
        // The charset in the media type makes OkHttp encode the JSON text as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.loadCrmAutoTown(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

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

    public Observable<DataEntity<Object>> errorCorrection(String hashId, String uid, List<String> imgs, String vinStr, String type) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // Only the common fields are signed here. Changing vin, advise_type or feedback_imgurl
        // does not change the hash.
        String hash = ParamUtil.getHash(device, deviceid, hashId, time, uid, version);
        JSONObject jsonObject = new JSONObject();
        Gson gson = new Gson();
        // The image list is serialized to JSON text first, so feedback_imgurl holds a string such
        // as "[\"a.jpg\"]" rather than a nested array. Gson renders a null list as the text
        // "null".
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

    public Observable<DataEntity<ClientListEntity>> getClientList(String hashId, String uid, String vinStr, String diy, int i) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // Arguments follow the alphabetical order of the body keys they match. diy signs the
        // filter value and vinStr signs the keyword value. The page number becomes text, e.g. 1
        // gives "1", and "20" is the same text sent as size.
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
            // size goes out as the string "20" here. getAllVisitList and getCustomerClues send the
            // number 20 instead. The hash signs the text "20" in every case.
            jsonObject.put("size", "20");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getClientList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<CrmCustomerBean>> getCustomerList(String hashId, String uid, String keyword, String filter, int page) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // Same alphabetical key order as the client list: device, deviceid, filter, hashid,
        // keyword, page, size, time, uid, version.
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

    public Observable<DataEntity<CrmCustomerBean>> getCustomerPublic(String hashId, String uid, String keyword, int page) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // With no filter field, the order runs device, deviceid, hashid, keyword, page, size,
        // time, uid, version.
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

    public Observable<DataEntity<List<StructureBrandEntity>>> getStructureBrand(String vin, String uid) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceid, vin, time, uid, version);

        // Here the vin argument takes the place hashId holds elsewhere, both in the hash and in
        // the call.
        return mServiceApi.getStructureBrand(device, deviceid, time, hash, version, vin, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<AdEntity>> getUserZhbAds(String vin, String uid, String type) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        String hash = ParamUtil.getHash(device, deviceid, vin, time, uid, version);

        // The five empty strings fill positional parameters of the API method between uid and
        // type, so their count and order must match its declaration. Only device, deviceid, vin,
        // time, uid and version are signed; type is not.
        return mServiceApi.getUserZhbAds(device, deviceid, time, hash, version, vin, uid, "", "", "", "", "", type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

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

    public Observable<DataEntity<SearchPartEntity>> getPartList(String vin, String uid, String des, String oem, String brand, String code, int page, String data) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // page is sent as an int but signed as its text, e.g. 3 gives "3". The signing order here
        // differs from the argument order of the call below, and code is signed last, after
        // version.
        String hash = ParamUtil.getHash(data, oem, brand, device, deviceid, vin, des, page + "", time, uid, version, code);
        return mServiceApi.getPartList(device, deviceid, time, hash, version, vin, uid, des, oem, brand, code, page, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CheckAuthEntity> getAuthCheck(String vin, String uid, String code, String did, String type) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // The hash covers only the common fields, with the vin parameter in the hashid position.
        // brandCode, query_type and the field sent as vin are not signed.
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

    public Observable<CheckPartEntity> getPartCheck(String hashId, String uid, String oem, String laucher_type, String code) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // laucher_type is signed first and code last. This order does not follow the argument
        // order of the call below, so keep the two lists separate when editing.
        String hash = ParamUtil.getHash(laucher_type, device, deviceid, hashId, time, oem, uid, version, code);

        return mServiceApi.getPartCheck(device, deviceid, time, hash, version, hashId, uid, oem, laucher_type, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<CrmUserVisitBean>> getAllVisitList(String hashId, String uid, String beginTime, String endTime, int page, String keyword) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // After the two empty strings, the values follow the alphabetical order of the body keys.
        // beginTime stands in start_time's place, after size and before time.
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
            // size is sent as a number here, while getHash receives the text "20".
            jsonObject.put("size", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.getAllVisitList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<Object>> putUserLabel(String hashId, String uid, String id, String idDiy, String labelStr) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // customer_id and customer_uuid sort before device, which is why id and idDiy lead the
        // list. labelStr sits in user_label's place, between uid and version.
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
     * lastVisitDay goes out as last_visit_num. lng and lat are sent as JSON numbers and signed as
     * text.
     */
    public Observable<DataEntity<CrmClientBean>> getCustomerClues(String hashId, String uid, String keyword, int page, double lng, double lat, String cityName, String autoPartsGroup, String userAuthority, String userLabel, String userBrands, String userGroup, int lastVisitDay) {
        String device = "android";
        String deviceid = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // The signing list follows the alphabetical order of the JSON keys below:
        // auto_parts_group, city, device, deviceid, hashid, keyword, last_visit_num, lat, lng,
        // page, size, time, uid, user_authority, user_brands, user_group, user_label, version.
        // Keep that order when adding or renaming a field. Numbers become text by concatenation,
        // so page 2 signs as "2" and a latitude of 39.0 signs as "39.0", the Double.toString form.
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
            // JSONObject.put throws a JSONException for NaN or infinite doubles. The catch below
            // only logs it, so every field after this one is left out of the body, and the request
            // is still sent.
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
     * Loads one page of 20 customers for the given position, keyword, city, group and user
     * filters. lastVisitNum is sent as a number and hashed as its decimal string.
     */
    public Observable<DataEntity<CrmClientBean>> getCustomerCustomers(String hashid, String uid, String keyword,
                                                                      int page, double lng, double lat,
                                                                      String city, String autoPartsGroup,
                                                                      String userAuthority, String userLabel,
                                                                      String userBrands, String userGroup, int lastVisitNum) {

        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // The hash is built from the same deviceId, time and version locals that go into the body,
        // so the hash and the body always carry identical values. Calling ParamUtil.getTime() a
        // second time could let them drift apart. The values follow the alphabetical order of
        // their JSON keys, from auto_parts_group to version. Numbers become strings first: page 2
        // is hashed as "2", lat 31.5 as "31.5", and the page size as the literal "20".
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
            // The page size is a number here, while the other list requests send it as the string
            // "20". The hash gets "20" in every case.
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
            // On failure only the stack trace is printed, and the request still goes out with
            // whatever keys were put so far. JSONObject.put rejects NaN and infinite doubles, so a
            // NaN lng leaves lng, lat and every later key out of the body.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The request runs on the io scheduler and results arrive on the Android main thread, so
        // subscribers can update views directly. Every method below follows the same pattern.
        return mServiceApi.getCustomerCustomers(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DataEntity<Object>> activationCustomer(String hashid, String uid,
                                                             String customerId, String customerUuid) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // This hash order is not alphabetical by key: customerId follows deviceId, and
        // customerUuid follows hashid.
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
     * Uses the same signed fields as activationCustomer plus a verify value.
     */
    public Observable<DataEntity<Object>> registeredCustomer(String hashid, String uid,
                                                             String customerId, String customerUuid,
                                                             String verify) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // The hash arguments are identical to activationCustomer's; verify is added to the body
        // only.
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
     * Loads the notes for one month, given as queryMonth.
     */
    public Observable<DataEntity<NoteEntity>> getNoteList(String hashid, String uid, String queryMonth) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // The arguments are alphabetical by key, with query_month between hashid and time.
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
     * Loads one page of 20 agency orders for a customer.
     */
    public Observable<DataEntity<CrmOrderBean>> getAgencyOrderList(String hashid, String uid,
                                                                   String customerUuid, int page) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // The arguments are alphabetical by key: device, deviceid, hashid, keyword, page, size,
        // time, uid, version.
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
            // The customer uuid goes out under the key "keyword". In the hash it takes keyword's
            // alphabetical place, between hashid and page.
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
     * Loads the images of one customer, identified by both uuid and id.
     */
    public Observable<DataEntity<ImageCrmBean>> postGetUserImages(String hashid, String uid,
                                                                  String customerUuid, String customerId) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // Here the customer uuid is hashed before the customer id, the reverse of
        // activationCustomer's relative order.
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
     * Loads one customer's details. lat and lng are strings in this method and are hashed exactly
     * as passed.
     */
    public Observable<DataEntity<CrmClientDetailsBean>> getCustomerDetails(String hashid, String uid,
                                                                           String customerUuid,
                                                                           String customerId,
                                                                           String lat, String lng) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // customerId and customerUuid come last in this hash, after version.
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
     * Loads a customer's visits without page or size; getUserVisitMoreList adds paging.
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
     * Loads a further page of a customer's visits, 20 per page.
     */
    public Observable<DataEntity<CrmUserVisitBean>> getUserVisitMoreList(String hashid, String uid,
                                                                         String customerId, int page) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // Here page and the size "20" sit between time and uid.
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
     * Loads one page of 20 visit clients. city, autoCity and filter are passed through to the body
     * as given.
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
            // The customer uuid is sent as "keyword". Of the filter values, only this one is part
            // of the hash.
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
     * Loads one page of 20 payment clients for a customer.
     */
    public Observable<DataEntity<ClientListEntity>> getPayList(String hashid, String uid, String customerUuid, int page) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // The arguments are alphabetical by key, with the customer uuid in keyword's place.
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
            // The customer uuid is sent as "keyword", as in the other paged lists.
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
     * Fetches the option lists. Only the common signing fields are sent.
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

    public Observable<DataEntity<Object>> createVisit(String hashid, String uid, VisitBean visitBean) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // Only the common signing fields are hashed; none of the visit's own contents enter the
        // hash.
        String hash = ParamUtil.getHash("android", deviceId, hashid, time, uid, version);
        // The caller's bean is changed in place. The signing fields are written onto it, and the
        // bean itself becomes the request body. Passing the same bean again overwrites them with a
        // fresh time and hash.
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

    /**
     * This mirrors the VisitBean overload for a CrmVisitBean, and the bean is likewise modified in
     * place before it is sent.
     */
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

    /**
     * Fetches the city list for visits. Only the common signing fields are sent.
     */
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
     * Searches visit companies by name.
     */
    public Observable<DataEntity<CrmOptionBean>> searchVisitCompany(String hashid, String uid, String company) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // company is hashed first, which keeps the arguments in alphabetical key order.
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
     * Fetches cached customer options for a city and auto parts group.
     */
    public Observable<DataEntity<CustomerCacheOptionBean>> getCustomerCacheOption(String hashid,
                                                                                  String uid,
                                                                                  String city,
                                                                                  String autoPartsGroup) {
        String deviceId = ParamUtil.getDeviceId();
        String time = ParamUtil.getTime();
        String version = ParamUtil.getVersion();
        // The arguments are alphabetical by key, starting with auto_parts_group and city.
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
     * Updates a customer's province, city, address and position. lat and lng are strings and are
     * sent as given.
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
     * Sets a note on a customer.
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
            // The note value is sent under the key note_time.
            jsonObject.put("note_time", note);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mServiceApi.setUserNote(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
