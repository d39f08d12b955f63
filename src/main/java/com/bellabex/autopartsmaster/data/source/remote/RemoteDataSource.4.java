package com.bellabex.autopartsmaster.data.source.remote;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bellabex.autopartsmaster.data.BillDetailEntity;
import com.bellabex.autopartsmaster.data.DataSource;
import com.bellabex.autopartsmaster.data.entity.BalanceEntity;
import com.bellabex.autopartsmaster.data.entity.BaseInfoEntity;
import com.bellabex.autopartsmaster.data.entity.BrandPartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.CartEntity;
import com.bellabex.autopartsmaster.data.entity.CommonRecordEntity;
import com.bellabex.autopartsmaster.data.entity.CreateQuotationBean;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.EditQuotationEntity;
import com.bellabex.autopartsmaster.data.entity.GroupModelBean;
import com.bellabex.autopartsmaster.data.entity.MatchingEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailPriceEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailSupplierEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailVehicleCodeEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailsComponentEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailstGeneracarsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsArticlesEntity;
import com.bellabex.autopartsmaster.data.entity.PartsReplaceBean;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;
import com.bellabex.autopartsmaster.data.entity.SubmitQuotationBean;
import com.bellabex.autopartsmaster.data.entity.SubmitQuotationEntity;
import com.bellabex.autopartsmaster.data.entity.VersionEntity;
import com.bellabex.autopartsmaster.data.entity.VinLicenseBean;
import com.bellabex.autopartsmaster.data.source.api.AutoPartsApi;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.ParamUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description 远程数据源，网络请求类
 */
public class RemoteDataSource implements DataSource {

    /**
     * One API instance is obtained when this data source is built, and every request below shares
     * it.
     */
    private final AutoPartsApi mServiceApi = AutoPartsService.getServiceApi();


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

    @Override
    public Observable<DataEntity<BalanceEntity>> balanceInfo(String userId, String token) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // The token is signed as well as sent.
        String sign = ParamUtil.getHash("android", device, userId, tel, token, os);
        return mServiceApi.postBalanceInfo("android", device, tel, sign, os, userId, token).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataEntity> withdrawMoney(String userId, String token, String amount, String paynumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // amount is signed exactly as the caller's string, so "10" and "10.00" give different
        // signed input.
        String sign = ParamUtil.getHash(amount, "android", device, userId, paynumber, tel, token, os);
        return mServiceApi.postWithdraw("android", device, tel, sign, os, userId, token, amount, paynumber).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataEntity<List<BillDetailEntity>>> requestDetailData(String userid, String token, int page) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // page goes to the API as an int but is signed as its decimal string, so 3 becomes "3".
        String sign = ParamUtil.getHash("android", device, userid, page + "", tel, token, os);
        return mServiceApi.postBillDetail("android", device, tel, sign, os, userid, token, page).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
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

    @Override
    public Observable<DataEntity<List<PartDetailPriceEntity>>> requestPartPrice(String brandId, String vin, String skuId,String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.postPartPrice("android", device, tel, sign, os, brandId, vin, skuId, engineNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataEntity<List<PartsReplaceBean>>> requestPartReplacement(String brandId, String vin, String skuId,String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.postPartReplacement("android", device, tel, sign, os, brandId, vin, skuId, engineNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> getPartLable(String brandId, String vin, String skuId, String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.getPartLable("android", device, tel, sign, os, brandId, vin, skuId, engineNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

//获取零件替换信息接口（get）
    @Override
    public Observable<DataEntity<List<PartsReplaceBean>>> getPartReplace(String brandId, String vin, String skuId, String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.getPartReplace("android", device, tel, sign, os, brandId, vin, skuId, engineNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<PartDetailVehicleCodeEntity> requestPartVehicle(String brandId, String vin, String skuId,String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.postPartVehicle("android", device, tel, sign, os, brandId, vin, skuId, engineNumber).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataEntity<List<PartDetailstGeneracarsEntity>>> postPartGenera(String brandId, String vin, String skuId,String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.postPartGenera("android", device, tel, sign, os, brandId, vin, skuId, engineNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataEntity<List<PartDetailstGeneracarsEntity>>> getPartGeneraCars(String brandId, String vin, String skuId) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", device,  brandId, skuId, tel, vin, os);
        return mServiceApi.getPartGeneraCars("android", device,  tel, sign, os, brandId, vin, skuId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataEntity<List<PartDetailsComponentEntity>>> requestPartComponent(String brandId, String vin, String skuId,String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.postPartComponent("android", device, tel, sign, os, brandId, vin, skuId, engineNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataEntity<List<PartsArticlesEntity>>> requestPartBrand(String brandId, String vin, String skuId,String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.postPartArticle("android", device, tel, sign, os, brandId, vin, skuId, engineNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataEntity<List<PartsArticlesEntity>>> getPartArticle(String brandId, String vin, String skuId, String engineNumber) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash(engineNumber, "android", device, brandId, skuId, tel, vin, os);
        return mServiceApi.getPartArticle("android", device, tel, sign, os, brandId, vin, skuId, engineNumber)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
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
    @Override
    public Observable<DataEntity<CartEntity>> getQuoteCarList(String brandId, String vin) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", device, brandId, tel, vin, os);
        return mServiceApi.getQuoteCarList("android", device, tel, sign, os, brandId, vin)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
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

    @Override
    public Observable<DataEntity> postDetailCart(String brandId, String vin, String quoteid, String quouteitem) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();

        String sign = ParamUtil.getHash("android", device, brandId, quoteid, quouteitem, tel, vin, os);
        return mServiceApi.postDetailCart("android", device, tel, sign, os, brandId, vin, quoteid, quouteitem)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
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

    @Override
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

    @Override
    public Observable<DataEntity<List<MatchingEntity>>> getMatchingList(String brandId, String vin, String id, String name, String skuid, String oemno) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // name is signed after os here, unlike most endpoints.
        String sign = ParamUtil.getHash(oemno, skuid, "android", device, brandId, id, tel, vin, os, name);
        return mServiceApi.getMatchingList("android", device, tel, sign, os, brandId, vin, id, name, skuid, oemno)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataEntity> postPartQueryInfo(String brandId, String vin, String skuId, String partId, String priceDetail, String oemno, String price) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // oemno is signed last, after os, while price comes first.
        String sign = ParamUtil.getHash(price, skuId, "android", device, brandId, priceDetail, partId, tel, vin, os, oemno);
        return mServiceApi.postPartQueryInfo("android", device, tel, sign, os, brandId, vin, skuId, partId, priceDetail, oemno, price)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataEntity<List<SearchPartEntity>>> postMatchPartList(String brandId, String vin, String skuId, String imgbase64, String oemno, String coord) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // oemno is sent but is not among the signed values.
        String sign = ParamUtil.getHash(coord, "android", device, brandId, tel, imgbase64, vin, os, skuId);
        return mServiceApi.postMatchPartList("android", device, tel, sign, os, brandId, vin, skuId, imgbase64, oemno, coord)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataEntity> licenseEdit(String brandId, String vin, String skuId, String oemno, String plate) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // skuId comes last in the signed list here.
        String sign = ParamUtil.getHash(plate, "android", device, brandId, tel, oemno, vin, os, skuId);
        return mServiceApi.licenseEdit("android", device, tel, sign, os, brandId, vin, skuId, oemno, plate)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DataEntity<List<VinLicenseBean>>> vinGetLicense(String brandId, String vin, String skuId) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        // skuId is signed after os here.
        String sign = ParamUtil.getHash("android", device, brandId, tel, vin, os, skuId);
        return mServiceApi.vinGetLicense("android", device, tel, sign, os, brandId, vin, skuId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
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

    @Override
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

    @Override
    public Observable<String> vinLastChoice(String brandId, String vin, String skuId) {
        String device = ParamUtil.getDeviceId();
        String tel = ParamUtil.getTime();
        String os = ParamUtil.getVersion();
        String sign = ParamUtil.getHash("android", device, brandId, tel, vin, os, skuId);
        return mServiceApi.vinLastChoice("android", device, tel, sign, os, brandId, vin, skuId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
