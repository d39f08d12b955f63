/*
 * Turns view requests into repository and remote calls and passes the results back to a view held
 * through a weak reference. Each callback checks that the view is still reachable before it uses
 * it. User credentials are read from stored preferences on every call. Loading parts leads to a
 * second request for their UGC pictures, built from the returned part ids. Quote requests report a
 * single success flag.
 */
package com.bellabex.autopartsmaster.car.fragment.detail;

import com.google.gson.JsonObject;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

/**
 *  Presenter
 */
class GroupDetailPresenter implements GroupDetailContract.Presenter {
    /**
     * Weak, so the presenter does not keep the view alive; each use must read it again and may get
     * null.
     */
    private WeakReference<GroupDetailContract.View> mViewRf;

    GroupDetailPresenter(GroupDetailContract.View view) {
        mViewRf = new WeakReference<>(view);
        view.setPresenter(this);

        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadParts(int rootGroupId, String carBrand, String carBrandNo, String carModel, String brandCode,
                          String gmtMarketTime) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // With no stored user data, the hash id is sent empty and the uid falls back to a fixed
        // string; the picture call uses an empty uid instead.
        String hashId = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        // Only root group 2 starts a request; any other group id returns without loading anything
        // or telling the view.
        if(rootGroupId == 2) {
            AutoPartsRepository.getInstance().loadParts(hashId, uid, carBrand, carBrandNo, carModel, brandCode, gmtMarketTime,
                    new ProgressObserver<PartsEntity>(mViewRf.get().getContext()) {
                        @Override
                        public void onNext(PartsEntity result) {
                            super.onNext(result);
                            GroupDetailContract.View view = mViewRf.get();
                            if(view != null) {
                                // Code 1 means success; any other code shows the server message as
                                // a failure prompt, while transport errors go to onError instead.
                                if (result.code == 1) {
                                    view.updateParts(result.data);
                                    // load parts UGC image
                                    StringBuilder pids = new StringBuilder();
                                    // Joins the part ids into a comma list, e.g. pids 11, 12, 13
                                    // become "11,12,13"; the length check keeps out a leading
                                    // comma.
                                    for(int i = 0;i < result.data.size();i++) {
                                        PartsEntity.PartsBean partsBean = result.data.get(i);
                                        if (pids.length() != 0)
                                            pids.append(",");
                                        pids.append(partsBean.pid);
                                    }
                                    // Sent only after updateParts has run, so the picture data
                                    // always arrives after the list it belongs to.
                                    loadPartsUGCPic(brandCode, String.valueOf(pids));
                                } else view.showPrompt(R.drawable.ic_fail, result.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed request only reports false and shows no prompt, unlike a
                            // reply with a code other than 1.
                            if(mViewRf.get() != null)
                                mViewRf.get().notifyLoadPartsResult(false);
                        }
                    });
        }
    }

    /**
     * Fetches picture data for a comma-separated pids string; only a code 1 reply reaches the
     * view, and other codes are ignored here.
     */
    @Override
    public void loadPartsUGCPic(String brandCode, String pids) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;
        RemoteDataSource.getInstance().loadPartsUGCPic(hashId, uid, brandCode, pids)
                .subscribe(new BaseObserver<DataEntity<JsonObject>>() {
                    @Override
                    public void onNext(DataEntity<JsonObject> result) {
                        GroupDetailContract.View view = mViewRf.get();
                        if(view != null && result.code == 1) {
                            view.updatePartsImg(result.data);
                        }
                    }
                });
    }

    /**
     * Posts a quote with the stored credentials and calls showQuoteResult with true only for code
     * 1, and false for any other code or an error.
     */
    @Override
    public void requestAddQuote(String brandCode, String vin, String brand, String supplierId,
                                String partsNo, String quantity, String price, String imgStr, String formatImgStr) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = userData == null ? "" : userData.hashid;
        String uId = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance().postAddQuote(hashId, uId, brandCode, vin, brand, supplierId, partsNo,quantity, price, imgStr, formatImgStr)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(final DataEntity result) {
                        GroupDetailContract.View view = mViewRf.get();
                        if(view != null)
                            view.showQuoteResult(result.code == 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mViewRf.get() != null)
                            mViewRf.get().showQuoteResult(false);
                    }
                });
    }
}
