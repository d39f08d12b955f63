package com.bellabex.autopartsmaster.data.source.remote;

import com.google.gson.Gson;
import com.bellabex.autopartsmaster.data.DataSource;
import com.bellabex.autopartsmaster.data.entity.BannerEntity;
import com.bellabex.autopartsmaster.data.entity.BrandGroupingEntity;
import com.bellabex.autopartsmaster.data.entity.BrandMaintanceEntity;
import com.bellabex.autopartsmaster.data.entity.CarImageVersionEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelImageEntity;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.data.entity.ComboDetailEntity;
import com.bellabex.autopartsmaster.data.entity.ComboEntity;
import com.bellabex.autopartsmaster.data.entity.ComboPartEntity;
import com.bellabex.autopartsmaster.data.entity.ContactFormatEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.ImagePullEntity;
import com.bellabex.autopartsmaster.data.entity.ListNumEntity;
import com.bellabex.autopartsmaster.data.entity.MaintainArchivesEntity;
import com.bellabex.autopartsmaster.data.entity.PartMaintenanceEntity;
import com.bellabex.autopartsmaster.data.entity.PartPreciseEntity;
import com.bellabex.autopartsmaster.data.entity.PartPreciseHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.PartPriceBrandEntity;
import com.bellabex.autopartsmaster.data.entity.QuotationDetailEntity;
import com.bellabex.autopartsmaster.data.entity.QuotationListEntity;
import com.bellabex.autopartsmaster.data.entity.RecommendPackageEntity;
import com.bellabex.autopartsmaster.data.entity.UploadContractsBean;
import com.bellabex.autopartsmaster.data.source.api.AutoPartsApi;
import com.bellabex.autopartsmaster.util.ParamUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Remote data source. Its network request methods sign the parameters with a hash
 * and send them through the service API on a background scheduler.
 */
public class RemoteDataSource implements DataSource {

    /**
     * The API instance is taken once, when this object is created, and shared by all calls made
     * through it.
     */
    private final AutoPartsApi mServiceApi = AutoPartsService.getServiceApi();

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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
    @Override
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

    @Override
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

    @Override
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
    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

}
