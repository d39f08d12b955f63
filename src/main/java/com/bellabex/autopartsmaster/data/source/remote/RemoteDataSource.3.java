package com.bellabex.autopartsmaster.data.source.remote;
import com.google.gson.JsonObject;
import com.bellabex.autopartsmaster.data.DataSource;
import com.bellabex.autopartsmaster.data.entity.BrandPartEntity;
import com.bellabex.autopartsmaster.data.entity.BrandScreenEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.HotSearchPart;
import com.bellabex.autopartsmaster.data.entity.ImageEntity;
import com.bellabex.autopartsmaster.data.entity.ImgVinBean;
import com.bellabex.autopartsmaster.data.entity.PartCarEntity;
import com.bellabex.autopartsmaster.data.entity.PartListEntity;
import com.bellabex.autopartsmaster.data.entity.PartsDetailsPicsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsImgsEntity;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.data.entity.UgcImageEntity;
import com.bellabex.autopartsmaster.data.entity.VinSearchPartsEntity;
import com.bellabex.autopartsmaster.data.source.api.AutoPartsApi;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.MultiPartUtil;
import com.bellabex.autopartsmaster.util.ParamUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从服务器端获取
 */

public class RemoteDataSource implements DataSource {

    /**
     * Every method below fills the shared fields device, deviceid, time, version, hashid and uid,
     * signs them together with its own arguments through ParamUtil.getHash, and returns the API
     * call with its schedulers set. The API instance is fetched once, when this source is created,
     * and all methods share it.
     */
    private final AutoPartsApi mServiceApi = AutoPartsService.getServiceApi();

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
}
