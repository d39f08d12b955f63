/*
 * Fetches the car models that one goods fits and publishes them through mCarData for the activity
 * to observe. loadCar reads the stored user's hashid and uid, using empty strings when no user is
 * saved, and posts them with the goods id to the mall data source.
 */
package com.bellabex.autopartsmaster.mall.car;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bellabex.autopartsmaster.data.entity.ApplicationCarModelEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.MallRemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.util.List;

public class ApplicationCarModelViewModel extends ViewModel {

    public final MutableLiveData<List<ApplicationCarModelEntity>> mCarData
            = new MutableLiveData<>();

    public void loadCar(String goodId) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // With no stored user the request still goes out, with an empty hash and uid.
        final String hash = userData == null ? "" : userData.hashid;
        final String uid = userData == null ? "" : userData.uid;
        MallRemoteDataSource.getInstance()
                .postMallCarModel(hash, uid, goodId)
                .subscribe(new BaseObserver<DataListEntity<ApplicationCarModelEntity>>() {
                    @Override
                    public void onNext(DataListEntity<ApplicationCarModelEntity> entity) {
                        // Code 1 means success and replaces the list. Any other code shows the
                        // server's message as a toast and leaves mCarData as it was, so observers
                        // are not called.
                        if (entity.code == 1) {
                            mCarData.setValue(entity.data);
                        } else {
                            ToastMaker.show(entity.msg);
                        }
                    }
                });
    }
}
