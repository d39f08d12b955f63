/*
 * Fetches the address list for the stored user and publishes it through mAddressData.
 * loadAddressList reads the token and user id from the saved user data and sends them through
 * MallRemoteDataSource. Each result's data list replaces the LiveData value, and observers such as
 * AddressActivity's adapter then redraw.
 */
package com.bellabex.autopartsmaster.mall.mine.address;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bellabex.autopartsmaster.data.entity.AddressEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.MallRemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.util.List;

public class AddressViewModel extends ViewModel {

    /**
     * 地址列表
     */
    public final MutableLiveData<List<AddressEntity>> mAddressData = new MutableLiveData<>();

    public void loadAddressList() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // With no stored user data, both the token and the user id are sent as empty strings, and
        // the request still goes out.
        String token = userData == null ? "" : userData.hashid;
        String userId = userData == null ? "" : userData.uid;
        MallRemoteDataSource.getInstance()
                .postAddressList(token, userId)
                .subscribe(new BaseObserver<DataListEntity<AddressEntity>>() {
                    @Override
                    public void onNext(DataListEntity<AddressEntity> entity) {
                        // LiveData's setValue must run on the main thread, so this relies on the
                        // stream delivering onNext there.
                        mAddressData.setValue(entity.data);
                    }
                });
    }

}
