/*
 * Fetches car brands and banners for the query screen and passes successful results to the view.
 * Each load method subscribes to an observable. For each response whose code is 1, it calls the
 * matching view update. The view is held weakly, so a response that arrives after the view is gone
 * is dropped.
 */
package com.bellabex.autopartsmaster.query;

import androidx.annotation.NonNull;

import com.bellabex.autopartsmaster.data.entity.BannerEntity;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * @desc : this class is query module
 */
public class QueryPresenter implements QueryContract.Presenter {
    /**
     * Weak so that a pending network callback does not keep the view alive; every callback checks
     * get() for null before using it.
     */
    private WeakReference<QueryContract.View> mView;

    /**
     * 通过构造函数依赖注入
     *
     * @param view view抽象，而不是实现具体的实现类
     */
    QueryPresenter(@NonNull QueryContract.View view) {
        mView = new WeakReference<>(view);
        // Hands this presenter to the view so the view can trigger the loads.
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadCarsBrand() {
        // With no stored user data, hashid and uid stay empty strings and the request is still
        // sent.
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid = "";
        if (userDataEntity != null) {
            hashid = userDataEntity.hashid;
        }
        String uid = "";
        if (userDataEntity != null) {
            uid = userDataEntity.uid;
        }

        AutoPartsRepository.getInstance()
                .loadCarBrands(hashid, uid)
                .subscribe(new BaseObserver<DataListEntity<CarsBrandEntity>>() {
                    @Override
                    public void onNext(DataListEntity<CarsBrandEntity> carsEntityData) {
                        if (mView.get() != null) {
                            // Only code 1 reaches the view; any other code is ignored here without
                            // notice.
                            if (carsEntityData.code == 1) {
                                mView.get().updateCarBrands(carsEntityData.data);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadBanner() {
        // Unlike loadCarsBrand, banners come straight from the remote source and send no user
        // identifiers.
        RemoteDataSource.getInstance()
                .postBanner()
                .subscribe(new BaseObserver<DataEntity<ArrayList<BannerEntity>>>() {
                    @Override
                    public void onNext(DataEntity<ArrayList<BannerEntity>> carsEntityData) {
                        if (mView.get() != null) {
                            if (carsEntityData.code == 1) {
                                mView.get().updateBanner((carsEntityData.data));
                            }
                        }
                    }
                });
    }
}
