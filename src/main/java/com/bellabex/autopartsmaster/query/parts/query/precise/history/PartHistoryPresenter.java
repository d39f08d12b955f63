/*
 * Loads the part-history brand list and history pages from the remote source for a screen held
 * through a weak reference. When no user data is saved, it sends an empty hashid and an empty uid.
 * Only replies with code 1 reach the view, and only while the view still exists; other replies are
 * dropped. The constructor registers itself through setPresenter, so the view has its presenter as
 * soon as construction returns.
 */
package com.bellabex.autopartsmaster.query.parts.query.precise.history;

import com.bellabex.autopartsmaster.data.entity.BrandHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.BrandVinHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

public class PartHistoryPresenter implements PartHistoryContract.Presenter {

    private WeakReference<PartHistoryContract.View> mViewRef;

    public PartHistoryPresenter(PartHistoryContract.View view) {
        mViewRef = new WeakReference<>(view);
        view.setPresenter(this);

        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadBrand() {
        final UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;

        RemoteDataSource.getInstance().postPartBrandHistory(hashid, uid)
                .subscribe(new BaseObserver<DataListEntity<BrandHistoryEntity>>() {
                    @Override
                    public void onNext(DataListEntity<BrandHistoryEntity> entities) {
                        if (mViewRef.get() == null) return;
                        if (entities.code == 1) {
                            // Adds two entries the activity depends on. An all-brands entry with
                            // an empty code goes at index 0, and the screen selects it first; a
                            // show-all entry with code "all" goes at the end, and the screen
                            // treats it as the expand tag. Example: 3 brands from the server
                            // become 5 tags.
                            BrandHistoryEntity e = new BrandHistoryEntity();
                            e.brandCn = "全部品牌";
                            e.brandCode = "";
                            entities.data.add(0, e);

                            e = new BrandHistoryEntity();
                            e.brandCn = "显示全部";
                            e.brandCode = "all";
                            entities.data.add(e);

                            mViewRef.get().onLoadBrand(entities.data);
                        }
                    }
                });
    }

    @Override
    public void loadParts(String brandCode, final int page) {
        final UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;

        RemoteDataSource.getInstance().postPartHistory(hashid, uid, brandCode, page)
                .subscribe(new BaseObserver<DataListEntity<BrandVinHistoryEntity>>() {
                    @Override
                    public void onNext(DataListEntity<BrandVinHistoryEntity> listEntity) {
                        if (mViewRef.get() == null) return;
                        // Only code 1 reaches the view. With other codes the screen keeps its rows
                        // and the next load-more asks for the same page again.
                        if (listEntity.code == 1) {
                            mViewRef.get().onLoadPart(listEntity.data);
                        }
                    }
                });
    }
}
