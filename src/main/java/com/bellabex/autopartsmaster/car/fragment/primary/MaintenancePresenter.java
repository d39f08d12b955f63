/*
 * Holds the maintenance view and runs its network requests. Each load reads the stored user data
 * for hashid and uid, uses fixed values when none is stored, calls a RemoteDataSource request and
 * subscribes with a BaseObserver. Results go to the view only while the weak reference still holds
 * it, and code 1 marks success. Part and package-detail loads report failures and errors through
 * showPartFailed.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.ComboDetailEntity;
import com.bellabex.autopartsmaster.data.entity.ComboEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.PartMaintenanceEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class MaintenancePresenter implements MaintenanceContract.Presenter {
    /**
     * A weak reference, so a pending request does not keep the fragment from being garbage
     * collected after it is gone.
     */
    private WeakReference<MaintenanceContract.View> mViewRf;

    /**
     * Calls setPresenter on the view, so constructing the presenter is enough to connect the two.
     */
    MaintenancePresenter(MaintenanceContract.View view) {
        mViewRf = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadCombo(String vin, String brand, String auth) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // With no stored user, hashid is empty and uid falls back to a fixed string.
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "YOUR_DEFAULT_UID" : userData.uid;
        RemoteDataSource
                .getInstance()
                .postMaintancePackage(hashid, uid, vin, brand, auth)
                .subscribe(new BaseObserver<DataEntity<List<ComboEntity>>>() {
                    @Override
                    public void onNext(DataEntity<List<ComboEntity>> data) {
                        // A result that arrives after the view is gone is dropped.
                        if (mViewRf.get() == null) return;
                        // Only code 1 reaches the view; other codes lead to no view call.
                        if (data.code == 1) {
                            mViewRf.get().showComboList(data.data);
                        }
                    }
                });
    }

    @Override
    public void loadClassify(String vin, String brand, String auth) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "YOUR_DEFAULT_UID" : userData.uid;
        RemoteDataSource
                .getInstance()
                .postMaintancePartType(hashid, uid, vin, brand, auth)
                .subscribe(new BaseObserver<DataEntity<List<String>>>() {
                    @Override
                    public void onNext(DataEntity<List<String>> data) {
                        if (mViewRf.get() != null) {
                            int code = data.code;
                        }
                    }
                });

    }

    @Override
    public void loadPartList(String vin, String brand, String auth, String type) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "YOUR_DEFAULT_UID" : userData.uid;
        // The type string is passed through unchanged; the fragment always sends "保养件".
        RemoteDataSource
                .getInstance()
                .postMaintancePartList(hashid, uid, vin, brand, auth, type)
                .subscribe(new BaseObserver<DataEntity<List<PartMaintenanceEntity>>>() {
                    @Override
                    public void onNext(DataEntity<List<PartMaintenanceEntity>> data) {
                        if (mViewRf.get() == null) return;
                        // Code 1 shows the list; any other code shows the server's msg as the
                        // failure text.
                        if (data.code == 1) {
                            //更新保养列表
                            mViewRf.get().showPartList(data.data);
                        } else {
                            //加载失败
                            mViewRf.get().showPartFailed(R.drawable.img_fail, data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs first, then the view gets a
                        // fixed failure message.
                        super.onError(e);
                        if (mViewRf.get() != null) {
                            mViewRf.get().showPartFailed(R.drawable.img_fail, "服务器开小差了");
                        }
                    }
                });
    }

    @Override
    public void loadComboDetail(String packageId, String vin, String auth, String brand) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "YOUR_DEFAULT_UID" : userData.uid;
        RemoteDataSource
                .getInstance()
                .postMaintancePackageDetail(hashid, uid, packageId, vin, auth, brand)
                .subscribe(new BaseObserver<DataEntity<ComboDetailEntity>>() {
                    @Override
                    public void onNext(DataEntity<ComboDetailEntity> data) {
                        if (mViewRf.get() != null) {
                            if (data.code == 1) {
                                // Only the package's pids list is passed on, and it replaces the
                                // fragment's part list.
                                mViewRf.get().onLoadDetail(data.data.pids);
                            } else {
                                mViewRf.get().showPartFailed(R.drawable.img_fail, data.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mViewRf.get() != null) {
                            mViewRf.get().showPartFailed(R.drawable.img_fail, "服务器开小差了");
                        }
                    }
                });


    }

}
