package com.bellabex.autopartsmaster.data.source.remote;

import com.bellabex.autopartsmaster.data.DataSource;
import com.bellabex.autopartsmaster.data.entity.BrandEntity;
import com.bellabex.autopartsmaster.data.entity.BrandQueryInfoEntity;
import com.bellabex.autopartsmaster.data.entity.CarInfoDataEntity;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.data.entity.CheckAuthEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.FeedbackEntity;
import com.bellabex.autopartsmaster.data.entity.GroupEntity;
import com.bellabex.autopartsmaster.data.entity.ModelQueryEntity;
import com.bellabex.autopartsmaster.data.entity.PartBrandEntity;
import com.bellabex.autopartsmaster.data.entity.PartComptEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.PartPriceEntity;
import com.bellabex.autopartsmaster.data.entity.PartReplaceEntity;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsNewEntity;
import com.bellabex.autopartsmaster.data.entity.PartsQueryHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.PpypartPartsEntity;
import com.bellabex.autopartsmaster.data.entity.ResultEntity;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.data.entity.SubImgEntity;
import com.bellabex.autopartsmaster.data.entity.VinSearchPartsEntity;
import com.bellabex.autopartsmaster.data.entity.WXPayEntity;
import com.bellabex.autopartsmaster.data.source.api.AutoPartsApi;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.ParamUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Data source backed by the remote auto parts API. Every request carries the
 * client type, device id, time, version and a signature hash over the parameters.
 */
public class RemoteDataSource implements DataSource {

    /**
     * Fetched once when this data source is created; every request below goes through this same
     * API instance.
     */
    private final AutoPartsApi mServiceApi = AutoPartsService.getServiceApi();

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
}
