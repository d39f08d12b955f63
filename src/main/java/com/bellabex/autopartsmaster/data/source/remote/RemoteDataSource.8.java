package com.bellabex.autopartsmaster.data.source.remote;

import com.google.gson.Gson;
import com.bellabex.autopartsmaster.data.DataSource;
import com.bellabex.autopartsmaster.data.entity.AdEntity;
import com.bellabex.autopartsmaster.data.entity.AnalysisEntity;
import com.bellabex.autopartsmaster.data.entity.CheckAuthEntity;
import com.bellabex.autopartsmaster.data.entity.CheckPartEntity;
import com.bellabex.autopartsmaster.data.entity.ClientListEntity;
import com.bellabex.autopartsmaster.data.entity.CrmBean;
import com.bellabex.autopartsmaster.data.entity.CrmClientBean;
import com.bellabex.autopartsmaster.data.entity.CrmCustomerBean;
import com.bellabex.autopartsmaster.data.entity.CrmSelectPlatformBean;
import com.bellabex.autopartsmaster.data.entity.CrmUserVisitBean;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.FuzzyEntity;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;
import com.bellabex.autopartsmaster.data.entity.StructureBrandEntity;
import com.bellabex.autopartsmaster.data.entity.WXPayEntity;
import com.bellabex.autopartsmaster.data.source.api.AutoPartsApi;
import com.bellabex.autopartsmaster.query.bean.OrderBean;
import com.bellabex.autopartsmaster.special.bean.OtherCacheVinBean;
import com.bellabex.autopartsmaster.util.ParamUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Remote data source: builds signed JSON bodies or query parameters, sends them
 * through the API service, and returns RxJava observables on the main thread.
 */
public class RemoteDataSource implements DataSource {

    /**
     * One API service instance is fetched when this data source is constructed and shared by every
     * call.
     */
    private final AutoPartsApi mServiceApi = AutoPartsService.getServiceApi();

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
}
