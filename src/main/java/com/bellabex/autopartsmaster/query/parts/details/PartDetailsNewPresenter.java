package com.bellabex.autopartsmaster.query.parts.details;

import android.content.Context;
import android.text.TextUtils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BaseInfoEntity;
import com.bellabex.autopartsmaster.data.entity.BrandScreenEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.ListNumEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailBaseInfoEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailBrandEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailComponentEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailPriceEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailReplacementEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailSupplierEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailVehicleCodeEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailVehicleEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailsBaseEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailsComponentEntity;
import com.bellabex.autopartsmaster.data.entity.PartsArticlesEntity;
import com.bellabex.autopartsmaster.data.entity.PartsReplaceBean;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.vo.PartDetailVO;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;

/**
 * Presenter of the part detail screens. The detail is assembled from the part's base info and its
 * sections (channel prices, replacements, brand parts, components, stock suppliers, fitted cars),
 * each fetched on its own; a failed section is shown empty. The view is held weakly and rechecked
 * in every callback.
 */
public class PartDetailsNewPresenter implements PartDetailsNewContract.Presenter {

    /**
     * Code the server answers when the membership does not cover the part's details.
     */
    private static final int CODE_NO_AUTHORITY = -999;
    private static final String GUEST_UID = "5232e6c0e7618e47e39db82a0eaead9a";
    /**
     * The query type the base info endpoint is asked with for a part number search.
     */
    private static final String QUERY_TYPE = "part_search";

    private final WeakReference<PartDetailsNewContract.View> mViewRef;

    /**
     * Registers itself on the view, so the caller need not keep the instance.
     */
    PartDetailsNewPresenter(PartDetailsNewContract.View view) {
        mViewRef = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    private static String hashId() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        return userData == null ? "" : userData.hashid;
    }

    private static String uid() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        return userData == null ? GUEST_UID : userData.uid;
    }

    private PartDetailsNewContract.View view() {
        return mViewRef.get();
    }

    /**
     * The view's context, or null when the view is gone or detached.
     */
    private Context context() {
        PartDetailsNewContract.View view = view();
        return view == null ? null : view.getContext();
    }

    // ---- detail ----

    @Override
    public void requestBaseInfo(String pid, String brand) {
        PartDetailsNewContract.View view = view();
        if (view == null) {
            return;
        }
        view.showLoading(true);
        String hashId = hashId();
        String uid = uid();
        RemoteDataSource.getInstance().requestPartBaseInfo(hashId, uid, pid, brand, QUERY_TYPE)
                .subscribe(new BaseObserver<BaseInfoEntity>() {
                    @Override
                    public void onNext(BaseInfoEntity entity) {
                        PartDetailsNewContract.View v = view();
                        if (v == null) {
                            return;
                        }
                        if (entity.code == 1 && entity.data != null) {
                            loadSections(hashId, uid, pid, brand, entity.data);
                        } else {
                            v.showLoading(false);
                            if (entity.code == CODE_NO_AUTHORITY) {
                                v.onNoAuthority();
                            } else {
                                v.showFailed(entity.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError();
                    }
                });
    }

    /**
     * Fetches every section together and shows the detail once all have answered.
     */
    private void loadSections(String hashId, String uid, String pid, String brand, PartDetailsBaseEntity base) {
        Observable.zip(
                requestPrices(hashId, uid, pid, brand),
                requestReplacements(hashId, uid, pid, brand),
                requestBrandParts(hashId, uid, pid, brand),
                requestComponents(hashId, uid, pid, brand),
                requestSuppliers(hashId, uid, pid, brand),
                requestVehicles(hashId, uid, pid, brand),
                (prices, replacements, brandParts, components, suppliers, vehicles) -> {
                    PartDetailVO vo = new PartDetailVO();
                    vo.pid = pid;
                    vo.base_data = toBaseData(base, prices);
                    vo.detailInfo = toDetailInfo(base);
                    vo.priceEntities = prices;
                    vo.replacementEntities = replacements;
                    vo.detailBrandEntities = brandParts;
                    vo.componentEntities = components;
                    vo.supplierEntities = suppliers;
                    vo.vehicleEntities = vehicles.data == null ? new ArrayList<>() : new ArrayList<>(vehicles.data);
                    vo.headName = headNames(vo);
                    vo.ugc = new PartDetailVO.PartInfoUGC();
                    return new Detail(vo, toBrands(vehicles.all_brands));
                })
                .subscribe(new BaseObserver<Detail>() {
                    @Override
                    public void onNext(Detail detail) {
                        PartDetailsNewContract.View v = view();
                        if (v == null) {
                            return;
                        }
                        v.showLoading(false);
                        v.showDetailInfo(detail.vo);
                        v.showAllBrand(detail.brands);
                        requestUgc(hashId, uid, pid, brand, detail.vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showError();
                    }
                });
    }

    /**
     * The assembled detail with the brands of its fitted cars.
     */
    private static class Detail {
        final PartDetailVO vo;
        final List<BrandScreenEntity.SuppliersBean> brands;

        Detail(PartDetailVO vo, List<BrandScreenEntity.SuppliersBean> brands) {
            this.vo = vo;
            this.brands = brands;
        }
    }

    private void showError() {
        PartDetailsNewContract.View v = view();
        if (v != null) {
            v.showLoading(false);
            Context context = v.getContext();
            v.showFailed(context == null ? null : context.getString(R.string.part_detail_server_error));
        }
    }

    /**
     * The section titles in the order PartDetailAdapter lays the sections out, one per section
     * with rows. The supplier section is always listed; without suppliers it shows the service
     * phone. The titles are the literals PartDetailAdapter and the screens compare with, so they
     * are not resources.
     */
    private List<String> headNames(PartDetailVO vo) {
        List<String> names = new ArrayList<>();
        if (!vo.priceEntities.isEmpty()) {
            names.add("渠道价格");
        }
        if (!vo.replacementEntities.isEmpty()) {
            names.add("替换件");
        }
        if (!vo.detailBrandEntities.isEmpty()) {
            names.add("品牌件");
        }
        if (!vo.componentEntities.isEmpty()) {
            names.add("组件");
        }
        names.add("供应商");
        if (!vo.vehicleEntities.isEmpty()) {
            names.add("适用车型");
        }
        return names;
    }

    private PartDetailBaseInfoEntity.DataBean toBaseData(PartDetailsBaseEntity base, List<PartDetailPriceEntity> prices) {
        PartDetailBaseInfoEntity.DataBean data = new PartDetailBaseInfoEntity.DataBean();
        data.pid = base.pid;
        data.label = TextUtils.isEmpty(base.standard_label) ? base.label : base.standard_label;
        data.label_orgin = base.label;
        data.remark = base.remark;
        data.model = "";
        data.num = "";
        data.app_sale_price = base.app_sale_price;
        data.prices = base.app_sale_price;
        data.price = prices;
        // The screens compare these flags with "1", so they must not be null.
        data.iscomt = TextUtils.isEmpty(base.iscomt) ? "0" : base.iscomt;
        data.isreplace = TextUtils.isEmpty(base.isreplace) ? "0" : base.isreplace;
        data.has_article = String.valueOf(base.has_article);
        return data;
    }

    /**
     * The key / value rows of the base info block; "别称" and "参考价格" are the rows the user can
     * edit, matched by these literals in PartBaseInfoItemAdapter.
     */
    private List<PartDetailBaseInfoEntity.PartdetailBean> toDetailInfo(PartDetailsBaseEntity base) {
        List<PartDetailBaseInfoEntity.PartdetailBean> rows = new ArrayList<>();
        rows.add(row("零件号", base.pid));
        rows.add(row("名称", base.label));
        rows.add(row("别称", base.pid_alias));
        rows.add(row("参考价格", base.app_sale_price));
        rows.add(row("备注", base.remark));
        return rows;
    }

    private static PartDetailBaseInfoEntity.PartdetailBean row(String key, String value) {
        PartDetailBaseInfoEntity.PartdetailBean bean = new PartDetailBaseInfoEntity.PartdetailBean();
        bean.key = key;
        bean.value = value;
        return bean;
    }

    private Observable<List<PartDetailPriceEntity>> requestPrices(String hashId, String uid, String pid, String brand) {
        return RemoteDataSource.getInstance().requestPartPrice(hashId, uid, pid, brand)
                .map(entity -> entity.code == 1 && entity.data != null ? entity.data : new ArrayList<PartDetailPriceEntity>())
                .onErrorReturnItem(new ArrayList<>());
    }

    /**
     * Flattens the replacement groups into one row per replacing part.
     */
    private Observable<List<PartDetailReplacementEntity>> requestReplacements(String hashId, String uid, String pid, String brand) {
        return RemoteDataSource.getInstance().requestPartReplacement(hashId, uid, pid, brand)
                .map(entity -> {
                    List<PartDetailReplacementEntity> rows = new ArrayList<>();
                    if (entity.code != 1 || entity.data == null) {
                        return rows;
                    }
                    for (PartsReplaceBean group : entity.data) {
                        if (group.pid == null) {
                            continue;
                        }
                        for (PartsReplaceBean.PidBean part : group.pid) {
                            PartDetailReplacementEntity row = new PartDetailReplacementEntity();
                            row.brandcn = TextUtils.isEmpty(part.brandcn) ? group.brandcn : part.brandcn;
                            row.ridBrandCode = TextUtils.isEmpty(part.ridBrandCode) ? group.ridBrandCode : part.ridBrandCode;
                            row.parentnum = group.parentnum;
                            row.pid = part.pid;
                            row.lable = part.lable;
                            row.prices = part.prices;
                            row.num = part.num;
                            row.counts = part.num;
                            row.ptype = part.ptype;
                            row.advise = part.remark;
                            rows.add(row);
                        }
                    }
                    return rows;
                })
                .onErrorReturnItem(new ArrayList<>());
    }

    private Observable<List<PartDetailBrandEntity>> requestBrandParts(String hashId, String uid, String pid, String brand) {
        return RemoteDataSource.getInstance().requestPartBrand(hashId, uid, pid, brand)
                .map(entity -> {
                    List<PartDetailBrandEntity> rows = new ArrayList<>();
                    if (entity.code != 1 || entity.data == null) {
                        return rows;
                    }
                    for (PartsArticlesEntity article : entity.data) {
                        PartDetailBrandEntity row = new PartDetailBrandEntity();
                        PartsArticlesEntity.SupplierDetailBean supplier = article.supplier_detail;
                        row.brandcn = supplier != null && !TextUtils.isEmpty(supplier.name_cn) ? supplier.name_cn : article.supplier;
                        row.supplier_img_url = supplier == null ? null : withHost(supplier.image_host, supplier.logo_url);
                        row.pid = article.article_number;
                        row.lable = article.label;
                        row.advise = article.description;
                        row.ptype = "";
                        row.prices = "";
                        // A brand part is offered one piece at a time.
                        row.num = "1";
                        row.counts = "1";
                        row.imgs = article.images == null ? new ArrayList<>() : article.images;
                        rows.add(row);
                    }
                    return rows;
                })
                .onErrorReturnItem(new ArrayList<>());
    }

    private static String withHost(String host, String path) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(host) || path.startsWith("http")) {
            return path;
        }
        return host + path;
    }

    private Observable<List<PartDetailComponentEntity>> requestComponents(String hashId, String uid, String pid, String brand) {
        return RemoteDataSource.getInstance().requestPartComponent(hashId, uid, pid, brand)
                .map(entity -> {
                    List<PartDetailComponentEntity> rows = new ArrayList<>();
                    if (entity.code != 1 || entity.data == null) {
                        return rows;
                    }
                    for (PartDetailsComponentEntity component : entity.data) {
                        PartDetailComponentEntity row = new PartDetailComponentEntity();
                        row.id = component.id;
                        row.pid = component.pid;
                        row.label = component.label;
                        row.model = component.model;
                        row.num = component.num;
                        row.remark = component.remark;
                        rows.add(row);
                    }
                    return rows;
                })
                .onErrorReturnItem(new ArrayList<>());
    }

    private Observable<List<PartDetailSupplierEntity>> requestSuppliers(String hashId, String uid, String pid, String brand) {
        return RemoteDataSource.getInstance().postPartSupplier(hashId, uid, pid, brand)
                .map(entity -> entity.code == 1 && entity.data != null ? entity.data : new ArrayList<PartDetailSupplierEntity>())
                .onErrorReturnItem(new ArrayList<>());
    }

    /**
     * The fitted cars with their brand list; an empty answer on failure.
     */
    private Observable<PartDetailVehicleCodeEntity> requestVehicles(String hashId, String uid, String pid, String brand) {
        return RemoteDataSource.getInstance().requestPartVehicle(hashId, uid, pid, brand)
                .map(entity -> entity.code == 1 ? entity : new PartDetailVehicleCodeEntity())
                .onErrorReturnItem(new PartDetailVehicleCodeEntity());
    }

    /**
     * Each brand entry holds the brand code, its name and its logo path, in that order.
     */
    private static List<BrandScreenEntity.SuppliersBean> toBrands(List<List<String>> allBrands) {
        List<BrandScreenEntity.SuppliersBean> brands = new ArrayList<>();
        if (allBrands == null) {
            return brands;
        }
        for (List<String> entry : allBrands) {
            if (entry == null || entry.isEmpty()) {
                continue;
            }
            BrandScreenEntity.SuppliersBean bean = new BrandScreenEntity.SuppliersBean();
            bean.supplier_matchcode = entry.get(0);
            bean.supplier = entry.size() > 1 ? entry.get(1) : entry.get(0);
            bean.supplier_url = entry.size() > 2 ? entry.get(2) : null;
            brands.add(bean);
        }
        return brands;
    }

    /**
     * Pulls the user's own price (keyed by part number) and alias (keyed by the catalogue label)
     * and hands them to the view; a failed pull leaves that value empty.
     */
    private void requestUgc(String hashId, String uid, String pid, String brand, PartDetailVO vo) {
        String label = vo.base_data.label_orgin == null ? "" : vo.base_data.label_orgin;
        Observable.zip(
                RemoteDataSource.getInstance().postUGCPartPrice(hashId, uid, pid, "", brand)
                        .map(body -> readUgcValue(body, pid, "price"))
                        .onErrorReturnItem(""),
                RemoteDataSource.getInstance().postUGCPartLabel(hashId, uid, label, "", brand)
                        .map(body -> readUgcValue(body, label, "label"))
                        .onErrorReturnItem(""),
                (price, alias) -> {
                    PartDetailVO.PartInfoUGC ugc = new PartDetailVO.PartInfoUGC();
                    ugc.price = price;
                    ugc.label = alias;
                    return ugc;
                })
                .subscribe(new BaseObserver<PartDetailVO.PartInfoUGC>() {
                    @Override
                    public void onNext(PartDetailVO.PartInfoUGC ugc) {
                        PartDetailsNewContract.View v = view();
                        if (v != null && (!TextUtils.isEmpty(ugc.price) || !TextUtils.isEmpty(ugc.label))) {
                            v.onShowUGC(ugc);
                        }
                    }
                });
    }

    /**
     * Reads data[key] of a {"code":1,"data":{...}} answer: the value itself, or its field named
     * field when the value is an object. Anything else gives "".
     */
    private static String readUgcValue(String body, String key, String field) {
        try {
            JSONObject root = new JSONObject(body);
            if (root.optInt("code", -1) != 1) {
                return "";
            }
            JSONObject data = root.optJSONObject("data");
            if (data == null || !data.has(key)) {
                return "";
            }
            JSONObject item = data.optJSONObject(key);
            return item != null ? item.optString(field, "") : data.optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    // ---- cars ----

    /**
     * The car endpoint answers all fitted cars at once, so page 1 holds every car of the chosen
     * brands and later pages are empty.
     */
    @Override
    public void requestMoreCar(String pid, String brands, int page, String brand) {
        if (page > 1) {
            PartDetailsNewContract.View v = view();
            if (v != null) {
                v.onLoadMoreCar(new ArrayList<>());
            }
            return;
        }
        Set<String> brandCodes = new HashSet<>();
        if (!TextUtils.isEmpty(brands)) {
            brandCodes.addAll(Arrays.asList(brands.split(",")));
        }
        RemoteDataSource.getInstance().requestPartVehicle(hashId(), uid(), pid, brand)
                .subscribe(new BaseObserver<PartDetailVehicleCodeEntity>() {
                    @Override
                    public void onNext(PartDetailVehicleCodeEntity entity) {
                        PartDetailsNewContract.View v = view();
                        if (v == null) {
                            return;
                        }
                        List<PartDetailVehicleEntity> cars = new ArrayList<>();
                        if (entity.code == 1 && entity.data != null) {
                            for (PartDetailVehicleEntity car : entity.data) {
                                if (brandCodes.isEmpty() || (car.uri_param != null && brandCodes.contains(car.uri_param.brandCode))) {
                                    cars.add(car);
                                }
                            }
                        }
                        v.onLoadMoreCar(cars);
                    }
                });
    }

    @Override
    public void searchMatchPart(String p, String brandCode, String mcid, String vin, int page, String type) {
        PartDetailsNewContract.View view = view();
        if (view == null) {
            return;
        }
        view.showLoading(true);
        RemoteDataSource.getInstance().postMatchPartList(hashId(), uid(), vin, p, mcid, brandCode)
                .subscribe(new BaseObserver<DataEntity<List<SearchPartEntity>>>() {
                    @Override
                    public void onNext(DataEntity<List<SearchPartEntity>> entity) {
                        PartDetailsNewContract.View v = view();
                        if (v == null) {
                            return;
                        }
                        v.showLoading(false);
                        if (entity.code == 1 && entity.data != null && !entity.data.isEmpty()) {
                            v.showMatchPart(entity.data);
                        } else if (entity.code == 1) {
                            v.showMatchPartFailed(string(R.string.part_detail_no_match));
                        } else {
                            v.showMatchPartFailed(entity.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        PartDetailsNewContract.View v = view();
                        if (v != null) {
                            v.showLoading(false);
                            v.showMatchPartFailed(string(R.string.part_detail_server_error));
                        }
                    }
                });
    }

    private String string(int resId) {
        Context context = context();
        return context == null ? "" : context.getString(resId);
    }

    // ---- suppliers, edits, cart ----

    @Override
    public void requestPartSupplier(String pid, String brand) {
        requestSuppliers(hashId(), uid(), pid, brand)
                .subscribe(new BaseObserver<List<PartDetailSupplierEntity>>() {
                    @Override
                    public void onNext(List<PartDetailSupplierEntity> suppliers) {
                        PartDetailsNewContract.View v = view();
                        if (v != null) {
                            v.showSupplier(suppliers);
                        }
                    }
                });
    }

    @Override
    public void postPartSupplierLog(String adYcId, String pid, String brand, String detail, String action) {
        // Only a log entry; the answer is not shown.
        RemoteDataSource.getInstance().postPartSupplierLog(hashId(), uid(), adYcId, pid, brand, detail, action)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity entity) {
                    }
                });
    }

    @Override
    public void editPartInfo(String pid, String auth, String type, String brand, String price, String label,
                             String labelOrigin) {
        RemoteDataSource.getInstance().postSubmitPartEdit(hashId(), uid(), pid, auth, "", type, brand, price,
                label, labelOrigin)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity entity) {
                        PartDetailsNewContract.View v = view();
                        if (v == null) {
                            return;
                        }
                        if (entity.code == 1) {
                            ToastMaker.show(R.string.part_detail_edit_success);
                            v.onEditPartInfo(type, price, label);
                        } else {
                            ToastMaker.show(TextUtils.isEmpty(entity.msg) ? string(R.string.part_detail_edit_failed) : entity.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastMaker.show(R.string.part_detail_edit_failed);
                    }
                });
    }

    @Override
    public void requestAddQuote(String partNumber, String partLabel, String brand, String quantity, String price,
                                String type, String title, String auth, String stillAdd) {
        RemoteDataSource.getInstance().postAddQuote(hashId(), uid(), partNumber, partLabel, brand, quantity, price,
                type, title, auth, stillAdd)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity entity) {
                        PartDetailsNewContract.View v = view();
                        if (v != null) {
                            v.showQuoteResult(entity.code == 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        PartDetailsNewContract.View v = view();
                        if (v != null) {
                            v.showQuoteResult(false);
                        }
                    }
                });
    }

    @Override
    public void requestListCount() {
        RemoteDataSource.getInstance().postListCount(hashId(), uid())
                .subscribe(new BaseObserver<DataEntity<ListNumEntity>>() {
                    @Override
                    public void onNext(DataEntity<ListNumEntity> entity) {
                        PartDetailsNewContract.View v = view();
                        if (entity.code == 1 && entity.data != null && v != null) {
                            v.showListCount(entity.data.quotes_num);
                        }
                    }
                });
    }
}
