package com.bellabex.autopartsmaster.data.source.remote;

import com.google.gson.Gson;
import com.bellabex.autopartsmaster.data.DataSource;
import com.bellabex.autopartsmaster.data.entity.BillYlBean;
import com.bellabex.autopartsmaster.data.entity.CheckPhoneNumberEntity;
import com.bellabex.autopartsmaster.data.entity.CrmOptionBean;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.ImgVinBean;
import com.bellabex.autopartsmaster.data.entity.MaintenanceImgEntity;
import com.bellabex.autopartsmaster.data.entity.MaintenancePartEntity;
import com.bellabex.autopartsmaster.data.entity.PayResultBean;
import com.bellabex.autopartsmaster.data.entity.SellEntity;
import com.bellabex.autopartsmaster.data.entity.ShowControlBean;
import com.bellabex.autopartsmaster.data.entity.SignedCardBean;
import com.bellabex.autopartsmaster.data.entity.SpecialComboEntity;
import com.bellabex.autopartsmaster.data.entity.SpecialPartEntity;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.data.source.api.AutoPartsApi;
import com.bellabex.autopartsmaster.special.bean.ClassEntity;
import com.bellabex.autopartsmaster.special.bean.ClassListBean;
import com.bellabex.autopartsmaster.special.bean.SearchInfoCarsBean;
import com.bellabex.autopartsmaster.special.bean.SpecialGetLabelsBean;
import com.bellabex.autopartsmaster.special.bean.SpecialGroupBean;
import com.bellabex.autopartsmaster.special.bean.SpecialHistoryBean;
import com.bellabex.autopartsmaster.special.bean.SpecialMenuCarsBean;
import com.bellabex.autopartsmaster.special.bean.SpecialPartSearchBean;
import com.bellabex.autopartsmaster.special.bean.SpecialPointBean;
import com.bellabex.autopartsmaster.special.bean.SpecialSubGroupBean;
import com.bellabex.autopartsmaster.special.bean.SpecialThreedBean;
import com.bellabex.autopartsmaster.util.ParamUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method builds the same signed envelope: device is always "android", plus device id, time,
 * version, hashid and uid, with a hash from ParamUtil.getHash over a per-method list of values.
 * Each call subscribes on the io scheduler and delivers on the Android main thread, so subscriber
 * callbacks must not block.
 */
public class RemoteDataSource implements DataSource {
    /**
     * Fetched once when the instance is created; every request on this instance goes through the
     * same api object.
     */
    private final AutoPartsApi mServiceApi = AutoPartsService.getServiceApi();

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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


    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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
}
