/*
 * Loads the brand list and saves the chosen brand through RemoteDataSource, sending the stored
 * user's hash id and uid, and hands results back to the screen. It holds the screen only weakly,
 * so a closed screen can be collected and later responses for it are dropped.
 */
package com.bellabex.autopartsmaster.query.combo.detail;

import androidx.annotation.NonNull;

import com.bellabex.autopartsmaster.data.entity.BrandMaintanceEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

public class SelectVendorPresenter implements SelectVendorContract.Presenter {

    private WeakReference<SelectVendorContract.View> mViewRef;

    SelectVendorPresenter(@NonNull SelectVendorContract.View view) {
        mViewRef = new WeakReference<>(view);
        // Handing itself to the view here is what gives the activity its presenter; no separate
        // setter call is needed.
        view.setPresenter(this);

        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadVendorBrand() {
        UserDataEntity entity = PreferencesUtil.getUserData();
        // With no saved user, an empty hash id and a fixed uid string are sent instead.
        String hashId = entity == null ? "" : entity.hashid;
        String uid = entity == null ? "DEFAULT_UID_PLACEHOLDER" : entity.uid;

        RemoteDataSource.getInstance()
                .postMaintanceBrand(hashId, uid)
                .subscribe(new BaseObserver<BrandMaintanceEntity>() {
                    @Override
                    public void onNext(BrandMaintanceEntity brandMaintanceEntity) {
                        // Codes 1 and 0 both count as success for loading, unlike update, which
                        // accepts only 1.
                        if (mViewRef.get() != null && ( brandMaintanceEntity.code == 1 || brandMaintanceEntity.code == 0 )) {
                            mViewRef.get().onLoadVendorBrand(brandMaintanceEntity.data);
                        }
                    }
                });
    }

    @Override
    public void updateBrand(String brand) {
        UserDataEntity entity = PreferencesUtil.getUserData();
        String hashId = entity == null ? "" : entity.hashid;
        String uid = entity == null ? "DEFAULT_UID_PLACEHOLDER" : entity.uid;

        RemoteDataSource.getInstance()
                .postMaintanceBrandUpdate(hashId, uid, brand)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity dataEntity) {
                        // Any other code, or a collected view, leaves the screen open with no
                        // message.
                        if (mViewRef.get() != null && dataEntity.code == 1) {
                            mViewRef.get().onUpdate(dataEntity.msg);
                        }
                    }
                });
    }
}
