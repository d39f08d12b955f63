package com.bellabex.autopartsmaster.mall.mine.address.update;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.AddressEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.MallRemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

/**
 * Saves a delivery address, new or edited, with MallRemoteDataSource.postAddressUpdate.
 */
public class CreateUpdateAddressViewModel extends ViewModel {

    /**
     * The saved address on success, null on failure (the reason was toasted).
     */
    public final MutableLiveData<AddressEntity> mSaveResult = new MutableLiveData<>();

    /**
     * @param address the form's address; its show_id is empty for a new one
     */
    public void saveAddress(final AddressEntity address) {
        UserDataEntity user = PreferencesUtil.getUserData();
        String token = user == null ? "" : user.hashid;
        String userId = user == null ? "" : user.uid;
        // The data source's values land, in order, on the request fields province, citystr, area,
        // address, accept_name, mobile and show_id (street is sent empty).
        MallRemoteDataSource.getInstance()
                .postAddressUpdate(token, userId, address.province, address.city, address.area,
                        address.address, address.accept_name, address.mobile,
                        address.show_id == null ? "" : address.show_id)
                .subscribe(new BaseObserver<DataEntity<AddressEntity>>() {
                    @Override
                    public void onNext(DataEntity<AddressEntity> entity) {
                        if (entity.code == 1) {
                            // The server's copy carries the new id; the form stands in when it
                            // sends none.
                            mSaveResult.setValue(entity.data != null ? entity.data : address);
                        } else {
                            if (entity.msg != null && !entity.msg.isEmpty()) {
                                ToastMaker.show(entity.msg);
                            } else {
                                ToastMaker.show(R.string.address_save_fail);
                            }
                            mSaveResult.setValue(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastMaker.show(R.string.address_save_fail);
                        mSaveResult.setValue(null);
                    }
                });
    }
}
