package com.bellabex.autopartsmaster.data.source.remote;

import com.bellabex.autopartsmaster.data.DataSource;
import com.bellabex.autopartsmaster.data.entity.ClientListEntity;
import com.bellabex.autopartsmaster.data.entity.CrmClientBean;
import com.bellabex.autopartsmaster.data.entity.CrmClientDetailsBean;
import com.bellabex.autopartsmaster.data.entity.CrmOptionBean;
import com.bellabex.autopartsmaster.data.entity.CrmOrderBean;
import com.bellabex.autopartsmaster.data.entity.CrmUserVisitBean;
import com.bellabex.autopartsmaster.data.entity.CrmVisitBean;
import com.bellabex.autopartsmaster.data.entity.CustomerCacheOptionBean;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.ImageCrmBean;
import com.bellabex.autopartsmaster.data.entity.NoteEntity;
import com.bellabex.autopartsmaster.data.entity.OptionEntity;
import com.bellabex.autopartsmaster.data.entity.VisitBean;
import com.bellabex.autopartsmaster.data.source.api.AutoPartsApi;
import com.bellabex.autopartsmaster.util.ParamUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

// Request methods for customers, visits, orders, notes and options.
// Each method builds a signed request body and returns an observable that is observed on the main thread.
public class RemoteDataSource implements DataSource {
    /**
     * This API is shared by all requests and is obtained once, when the data source is created.
     */
    private final AutoPartsApi mServiceApi = AutoPartsService.getServiceApi();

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
            jsonObject.put("uid", uid);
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
