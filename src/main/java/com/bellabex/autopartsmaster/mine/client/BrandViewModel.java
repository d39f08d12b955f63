/*
 * Loads the car-brand list and the recommended package for the current user, and publishes each
 * result through its own LiveData field for the UI to observe. Both requests take the hashid and
 * uid from the stored user data and fall back to fixed values when no user is stored. carBrand
 * joins two remote streams into one list, and recommendPackage forwards a response only when it
 * reports success.
 */
package com.bellabex.autopartsmaster.mine.client;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.RecommendPackageEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import io.reactivex.Observable;

import java.util.List;

public class BrandViewModel extends ViewModel {

    /**
     * Holds the joined brand list, or null after a failed load, so observers must handle null as
     * well as a list.
     */
    public final MutableLiveData<List<CarsBrandEntity>> mBrandData = new MutableLiveData<>();
    public final MutableLiveData<RecommendPackageEntity> recommendData = new MutableLiveData<>();

    public void carBrand() {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid = userDataEntity == null ? "" : userDataEntity.hashid;
        // Unlike recommendPackage, which sends an empty uid, this falls back to a fixed uid string
        // when no user is stored.
        String uid = userDataEntity == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userDataEntity.uid;
        // zip emits only once both sources have emitted, pairing them in order; an error from
        // either one skips onNext and reaches onError.
        Observable.zip(RemoteDataSource.getInstance().postHotBrand(hashid, uid),
                AutoPartsRepository.getInstance().loadCarBrands(hashid, uid), (brandEntity, hotBrandEntity) -> {
                    // The lambda's first argument comes from postHotBrand and its second from
                    // loadCarBrands, whatever the parameter names say.
                    for (CarsBrandEntity brandsBean :
                            brandEntity.data) {
                        // Every postHotBrand item gets "#" as its acronym and stays at the front;
                        // the loadCarBrands items keep their own acronyms and follow. For example,
                        // 3 hot and 40 regular brands give 43 entries, the first 3 tagged "#".
                        brandsBean.acronym = "#";
                    }
                    brandEntity.data.addAll(hotBrandEntity.data);
                    return brandEntity;
                }).subscribe(new BaseObserver<DataListEntity<CarsBrandEntity>>() {
            @Override
            public void onNext(DataListEntity<CarsBrandEntity> entity) {
                mBrandData.setValue(entity.data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Null signals failure, as distinct from an empty list.
                mBrandData.setValue(null);
            }
        });
    }

    public void recommendPackage() {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid = userDataEntity == null ? "" : userDataEntity.hashid;
        String uid = userDataEntity == null ? "" : userDataEntity.uid;
        RemoteDataSource.getInstance().recommendPackage(hashid, uid)
                .subscribe(new BaseObserver<DataEntity<RecommendPackageEntity>>() {
                    @Override
                    public void onNext(DataEntity<RecommendPackageEntity> entity) {
                        // Responses with any other code are dropped silently, so recommendData
                        // keeps its previous value; errors fall to BaseObserver's default
                        // handling.
                        if (entity.code == 1) {
                            recommendData.setValue(entity.data);
                        }
                    }
                });
    }
}
