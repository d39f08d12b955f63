/*
 * Acts as the presenter for the VIN history screen. Each method reads the stored user's hashid and
 * uid, sends a request through RemoteDataSource or AutoPartsRepository, and reports the parsed
 * outcome to the view through the contract callbacks. The view is held only through a
 * WeakReference, so callbacks check it and drop results once it is gone. searchVins is the central
 * flow: it dispatches on the response's code to success, cornet or model dialogs, fuzzy
 * correction, or redirects. getFuzzy and the model-selection path both use the vinLastChoice
 * lookup to preselect the user's previous answer.
 */
package com.bellabex.autopartsmaster.query.frame.history;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.BrandVinHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.CheckAuthEntity;
import com.bellabex.autopartsmaster.data.entity.CommonRecordEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.ErrorDetailBean;
import com.bellabex.autopartsmaster.data.entity.FuzzyEntity;
import com.bellabex.autopartsmaster.data.entity.SearchVinsEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.VinCornetSelectEntity;
import com.bellabex.autopartsmaster.data.entity.VinQuerySelectModelEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VinHistoryPresenter implements VinHistoryContract.Presenter {
    /**
     * Held weakly so the presenter does not keep a finished view alive; every get() may return
     * null.
     */
    private WeakReference<VinHistoryContract.View> mViewRef;

    public VinHistoryPresenter(VinHistoryContract.View view) {
        mViewRef = new WeakReference<>(view);
        // The view must be non-null during construction, because get() is dereferenced here
        // without a check; start() is then called and has an empty body.
        mViewRef.get().setPresenter(this);

        start();
    }

    @Override
    public void loadBrand() {
        // When no user is stored, hashid and uid stay empty strings and the request is still sent.
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = "";
        String uid = "";
        if (data != null) {
            hashid = data.hashid;
            uid = data.uid;
        }
        RemoteDataSource.getInstance()
                .postVinsBrandHistory(hashid, uid)
                .subscribe(new BaseObserver<DataListEntity<BrandHistoryEntity>>() {
                    @Override
                    public void onNext(DataListEntity<BrandHistoryEntity> entity) {
                        // The result is dropped if the view was collected while the request was in
                        // flight.
                        if (mViewRef.get() == null) return;
                        // Only code 1 reaches the view; any other code leaves the brand list
                        // unchanged with no callback.
                        if (entity.code == 1) {
                            //给最前面插入一个默认的项
                            BrandHistoryEntity allData = new BrandHistoryEntity();
                            allData.brandCn = "全部品牌";
                            // An empty brandCode marks the no-filter entry, and the trailing entry
                            // uses "all", so the view can tell both apart from real brand codes.
                            allData.brandCode = "";
                            entity.data.add(0, allData);

                            //给最后一项加上显示全部
                            BrandHistoryEntity allBrand = new BrandHistoryEntity();
                            allBrand.brandCn = "显示全部";
                            allBrand.brandCode = "all";
                            entity.data.add(allBrand);
                            // A response of N brands reaches the view as N+2 items.
                            mViewRef.get().onLoadBrand(entity.data);
                        }
                    }
                });
    }

    @Override
    public void loadVins(String brandCode, int page) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = "";
        String uid = "";
        if (data != null) {
            hashid = data.hashid;
            uid = data.uid;
        }
        // page is forwarded unchanged to the server.
        RemoteDataSource.getInstance()
                .postVinsHistory(hashid, uid, brandCode, page)
                .subscribe(new BaseObserver<DataListEntity<BrandVinHistoryEntity>>() {
                    @Override
                    public void onNext(DataListEntity<BrandVinHistoryEntity> entity) {
                        if (mViewRef.get() == null) return;
                        // Only code 1 results are delivered, passed exactly as returned, without
                        // sorting or grouping.
                        if (entity.code == 1) {
                            mViewRef.get().onLoadVin(entity.data);
                        }
                    }
                });
    }

    @Override
    public void getFuzzy(final String platformCode, final String vin, final String brand) {
        String uid = "";
        String hashid = "";
        UserDataEntity userData = PreferencesUtil.getUserData();
        // Each getUserData call is a separate read, so the uid and hashid reads each get their own
        // null check.
        if(userData != null){
            uid  = PreferencesUtil.getUserData().uid;
        }
        if(PreferencesUtil.getUserData() != null){
            hashid = PreferencesUtil.getUserData().hashid;
        }
        // Copied into finals so the nested observer can send them with the follow-up last-choice
        // request.
        final String finalUid = uid;
        final String finalHashid = hashid;
        RemoteDataSource.getInstance().epcFuzzyVin(hashid, uid, platformCode,vin)
                .subscribe(new BaseObserver<DataEntity<List<FuzzyEntity>>>() {
                    @Override
                    public void onNext(final DataEntity<List<FuzzyEntity>> listEntity) {
                        // Two requests run in sequence: first the fuzzy candidate list, then the
                        // user's last choice for this VIN, which decides which view callback
                        // receives the list. The first response's code is not checked before the
                        // second request.
                        RemoteDataSource.getInstance().vinLastChoice(finalHashid, finalUid,vin).subscribe(new BaseObserver<String>() {
                            @Override
                            public void onNext(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    int code = jsonObject.optInt("code",-1);
                                    String data = jsonObject.optString("data");
                                    String msg = jsonObject.optString("msg");
                                    if(code ==1){
                                        // The data field holds the last choice as a JSON object;
                                        // only its id and brandCode are used.
                                        FuzzyEntity fuzzyEntity = new Gson().fromJson(data, FuzzyEntity.class);

                                        //是否还是选中状态
                                        boolean isSelect = false;
                                        // With an empty id no flag is touched and isSelect stays
                                        // false, so the list goes to onFuzzyList. Example:
                                        // candidates a, b, c with last choice b mark only b and go
                                        // to onFuzzySelect; last choice d clears all three and
                                        // goes to onFuzzyList.
                                        if(!TextUtils.isEmpty(fuzzyEntity.id)){
                                            for (int i = 0; i < listEntity.data.size(); i++) {
                                                if(fuzzyEntity.id.equals(listEntity.data.get(i).id)){
                                                    listEntity.data.get(i).isSelect = true;
                                                    isSelect = true;
                                                }else{
                                                    listEntity.data.get(i).isSelect = false;
                                                }
                                            }
                                        }

                                        if(isSelect){
                                            if(mViewRef.get() != null){
                                                // The brand code passed here comes from the
                                                // remembered choice, not from the platformCode
                                                // argument.
                                                mViewRef.get().onFuzzySelect(listEntity.data, fuzzyEntity.brandCode,vin,msg);
                                            }
                                        }else{
                                            if(mViewRef.get() != null){
                                                mViewRef.get().onFuzzyList(listEntity.data,platformCode,vin,msg);
                                            }
                                        }

                                    }else{
                                        // A non-1 last-choice code still shows the plain candidate
                                        // list, using the message from that second response.
                                        if(mViewRef.get() != null){
                                            mViewRef.get().onFuzzyList(listEntity.data,platformCode,vin,msg);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A malformed last-choice response is only logged, and the
                                    // view gets no callback.
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                });
    }

    @Override
    public void searchVins(String vin, String platformCode, String mcid, final String serviceBrandCode) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = "";
        // Default uid used only when no user is stored; hashid stays empty in that case.
        String uid = "5232e6c0e7618e47e39db82a0eaead9a";
        if (data != null) {
            hashid = data.hashid;
            uid = data.uid;
        }
        final String finalUid = uid;
        final String finalHashid = hashid;
        AutoPartsRepository
                .getInstance()
                .searchVins(hashid, uid, vin, platformCode,mcid,serviceBrandCode)
                .subscribe(new ProgressObserver<String>(mViewRef.get().getContext()) {
                    @Override
                    public void onNext(String entityString) {
                        // Runs before the view check, so the base observer's handling happens even
                        // after the view is gone.
                        super.onNext(entityString);
                        if (mViewRef.get() == null) return;
                        try {
                            JSONObject jsonObject = new JSONObject(entityString);
                            // A missing or non-numeric code gives -1, which falls to the final
                            // else branch and goes to skipModelQuery.
                            int code = jsonObject.optInt("code", -1);
                            String msg = jsonObject.optString("msg");
                            String select_data = jsonObject.optString("select_data");
                            String data = jsonObject.optString("data");
                            jsonObject.optString("show_title");
                            // This response brandCode, not the platformCode argument, is what the
                            // model dialog and onFuzzy receive.
                            String brandCode = jsonObject.optString("brandCode");
                            Gson gson = new Gson();
                            if (code == 1) {
                                //"code": 1,    返回成功
                                SearchVinsEntity entity = gson.fromJson(data, SearchVinsEntity.class);
                                // The raw response string goes along so the view can read fields
                                // beyond SearchVinsEntity.
                                mViewRef.get().onSearchSuccess(entity, 1, entityString);
                            } else if (code == 4003) {
                                //"code": 4003,   需传具体的mcid来去查数据
                                ArrayList<VinCornetSelectEntity> dataList = gson.fromJson(select_data, new TypeToken<List<VinCornetSelectEntity>>() {
                                }.getType());
                                // The cornet dialog gets the platformCode argument as its brand
                                // code.
                                mViewRef.get().showCornetDialog(dataList, platformCode);
                            } else if (code == 4005) {
                                //"code": 4005,   VIN查询的车型选择  动力型号选择,需要根据不同的mcid去查询ehid
                                ArrayList<String> showTitle = gson.fromJson(jsonObject.optString("title"), new TypeToken<ArrayList<String>>() {
                                }.getType());
                                // Final so the nested last-choice observer can mark entries in
                                // this list.
                                final ArrayList<VinQuerySelectModelEntity> dataList = gson.fromJson(select_data, new TypeToken<ArrayList<VinQuerySelectModelEntity>>() {
                                }.getType());
                                //优先判断有没有记录
                                RemoteDataSource.getInstance().vinLastChoice(finalHashid, finalUid,vin).subscribe(new BaseObserver<String>() {
                                    @Override
                                    public void onNext(String s) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            int code = jsonObject.optInt("code", -1);
                                            String data = jsonObject.optString("data");
                                            if(code == 1){
                                                VinQuerySelectModelEntity vinQuerySelectModelEntity = new Gson().fromJson(data, VinQuerySelectModelEntity.class);
                                                // Shadows the mcid parameter; from here on, mcid is
                                                // the remembered choice.
                                                String mcid = vinQuerySelectModelEntity.mcid;

                                                boolean isSelect = false;
                                                // Entries whose mcid equals the remembered one are
                                                // marked; the others keep the isSelect value they
                                                // arrived with.
                                                for (int i = 0; i < dataList.size(); i++) {
                                                    if(dataList.get(i).mcid.equals(mcid)){
                                                        dataList.get(i).isSelect = true;
                                                        isSelect = true;
                                                    }
                                                }

                                                if(isSelect){
                                                    if (mViewRef.get() != null)
                                                        searchVins(vin,vinQuerySelectModelEntity.brandCode,mcid,serviceBrandCode);
                                                    String s1 = new Gson().toJson(dataList);
                                                    // The option list, with its marked entry, is stored
                                                    // in preferences under the VIN string as the key.
                                                    PreferencesUtil.saveString(vin,s1);
                                                }else{
                                                    if (mViewRef.get() != null)
                                                        mViewRef.get().showSelectModelDialog(vin, brandCode, showTitle, dataList);
                                                }
                                            }else{
                                                // With no remembered choice, the user picks a model
                                                // from the dialog.
                                                if (mViewRef.get() != null)
                                                    mViewRef.get().showSelectModelDialog(vin, brandCode, showTitle, dataList);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } else if (code == 4007) {
                                //需要跳转到车型查询页面
                                mViewRef.get().skipModelQuery(msg);
                            } else if (code == -999) {
                                //免费次数查询完毕，到黄金补领页面
                                int gold_claim = jsonObject.optInt("gold_claim");
                                // optInt yields 0 when gold_claim is absent.
                                mViewRef.get().onNoAuthorityShare(gold_claim);
                            } else if (code == 0 || code == 5) {
                                // Only code 0 is logged as a tracking event; code 5 goes straight
                                // to onFuzzy.
                                if (code == 0) {
                                    //埋点
                                    ErrorDetailBean errorDetailBean = new ErrorDetailBean(vin, brandCode);
                                    String toJson = new Gson().toJson(errorDetailBean);
                                    CommonRecordEntity.ExtraBean extraBean = new CommonRecordEntity.ExtraBean("0", "vinerror", toJson);
                                    // The tracking request runs without waiting; its result never
                                    // reaches the view.
                                    commonRecord("vin异常，用户选择", "click", extraBean);
                                }
                                mViewRef.get().onFuzzy(brandCode, vin, msg);
                            } else if (code == 4001) {
                                // Code 4001 sends the user to brand query; 4007, and any code not
                                // listed here, goes to model query.
                                mViewRef.get().skipBrandQuery(msg);
                            } else {
                                // called for any code not handled by the branches above
                                mViewRef.get().skipModelQuery(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The drawable id in the requestCode slot tells the view which error image
                        // to show.
                        super.onError(e);
                        if (mViewRef.get() != null)
                            mViewRef.get().onSearchFail(R.drawable.img_anomaly, "服务器开小差了");
                    }
                });
    }

    @Override
    public void getAuthCheck(String brandCode, String vin, String brand) {
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashid = "";
        String uid = "5232e6c0e7618e47e39db82a0eaead9a";
        if (data != null) {
            hashid = data.hashid;
            uid = data.uid;
        }
        AutoPartsRepository
                .getInstance()
                .getAuthCheck(hashid, uid, brandCode, vin, brand, new ProgressObserver<CheckAuthEntity>(mViewRef.get().getContext()) {
                    @Override
                    public void onNext(CheckAuthEntity entity) {
                        if (mViewRef.get() == null) return;
                        if (entity.code == 1) {
                            //保存vin查询状态
                            if (entity.data.has_special) {
                                PreferencesUtil.saveInt("has_special", 1);
                            } else {
                                PreferencesUtil.saveInt("has_special", 0);
                            }
                            if (entity.data.has_vin) {
                                PreferencesUtil.saveInt("has_vin", 1);
                            } else {
                                PreferencesUtil.saveInt("has_vin", 0);
                            }
                            // Authority needs at least one of the two flags; with neither,
                            // onNoAuthority gets an empty message. Non-1 codes produce no
                            // callback.
                            if (!entity.data.has_special && !entity.data.has_vin) {
                                mViewRef.get().onNoAuthority(brandCode, "");
                            } else {
                                mViewRef.get().onAuthority(brandCode, vin);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mViewRef.get() != null)
                            mViewRef.get().onSearchFail(R.drawable.img_fail, "服务器开小差了");
                    }
                });
    }

    @Override
    public void start() {
    }


    /**
     * Posts a tracking event with title, action and extra payload, using the default uid when no
     * user is stored; the view is never notified.
     */
    public void commonRecord(String title, String action, CommonRecordEntity.ExtraBean bean){
        UserDataEntity data = PreferencesUtil.getUserData();
        String hashId = "";
        String uid = "5232e6c0e7618e47e39db82a0eaead9a";
        if(data!=null){
            hashId = data.hashid;
            uid = data.uid;
        }
        RemoteDataSource.getInstance().commonRecord(hashId, uid, title, action, bean)
                .subscribe(new BaseObserver<DataEntity<Object>>() {
                    @Override
                    public void onNext(DataEntity<Object> objectDataEntity) {
                        int code = objectDataEntity.code;
                    }
                });
    }
}
