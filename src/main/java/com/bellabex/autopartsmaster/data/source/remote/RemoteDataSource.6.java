package com.bellabex.autopartsmaster.data.source.remote;
import com.bellabex.autopartsmaster.data.DataSource;
import com.bellabex.autopartsmaster.data.entity.BrandHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.BrandVinHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartEntity;
import com.bellabex.autopartsmaster.data.entity.Chassis3DBean;
import com.bellabex.autopartsmaster.data.entity.Chassis3DLabelEntity;
import com.bellabex.autopartsmaster.data.entity.Chassis3DVersionDataEntity;
import com.bellabex.autopartsmaster.data.entity.ChassisCheckBean;
import com.bellabex.autopartsmaster.data.entity.ChassisSearchPartBean;
import com.bellabex.autopartsmaster.data.entity.ClientEntity;
import com.bellabex.autopartsmaster.data.entity.ClientListEntity;
import com.bellabex.autopartsmaster.data.entity.CrmClientEntity;
import com.bellabex.autopartsmaster.data.entity.CrmUpdateEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.DocumentEntity;
import com.bellabex.autopartsmaster.data.entity.MaintancePartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.ParseCopyEntity;
import com.bellabex.autopartsmaster.data.entity.PartGroupEntity;
import com.bellabex.autopartsmaster.data.entity.PointEntity;
import com.bellabex.autopartsmaster.data.entity.RemarkListEntity;
import com.bellabex.autopartsmaster.data.entity.UserGroupEntity;
import com.bellabex.autopartsmaster.data.source.api.AutoPartsApi;
import com.bellabex.autopartsmaster.util.ParamUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

// Wraps remote API calls for car model, part, chassis, client, and remark data. Each request
// signs its parameters and runs on the io scheduler, delivering results on the main thread.
public class RemoteDataSource implements DataSource {
    /**
     * The service API is obtained once when this data source is created and is shared by every
     * call.
     */
    private final AutoPartsApi mServiceApi = AutoPartsService.getServiceApi();

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
    public Observable<DataEntity<Object>> robotVin(String hashid, String uid, String name, String carnumber, String topic) {
        final String deviceId = ParamUtil.getDeviceId();
        final String time = ParamUtil.getTime();
        final String version = ParamUtil.getVersion();
        // The user name is read from stored user info each time this is called. It is sent with
        // the request but not signed.
        String userName = PreferencesUtil.getUserInfo().nickname;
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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

    @Override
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
}
