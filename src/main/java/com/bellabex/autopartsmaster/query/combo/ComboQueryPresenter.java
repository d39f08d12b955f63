/*
 * Loads combo details and deletes combo parts through the remote data source, sending the stored
 * user's hash id and uid with each request. Results reach the view only while the weakly held view
 * is still alive. A detail is delivered only when the response code is 1. A delete reports
 * onDelete for code 1 and otherwise passes the server message to onDeleteFailed. The constructor
 * registers the presenter with the view, so creating the presenter wires the pair.
 */
package com.bellabex.autopartsmaster.query.combo;

import com.bellabex.autopartsmaster.data.entity.ComboDetailEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

public class ComboQueryPresenter implements ComboQueryContract.Presenter {

    /**
     * A weak reference means a pending request does not keep a closed screen alive; callbacks drop
     * their results once it is cleared.
     */
    private WeakReference<ComboQueryContract.View> mViewRf;

    ComboQueryPresenter(ComboQueryContract.View view) {
        mViewRf = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void loadComboDetail(String packageId, String brandId, String modelId, String styleId) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // Without stored user data, an empty hash id and a fixed uid are sent instead.
        String hashId = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance().postMaintancePackageDetail(hashId, uid, packageId,
                brandId, modelId, styleId)
                .subscribe(new BaseObserver<DataEntity<ComboDetailEntity>>() {
                    @Override
                    public void onNext(DataEntity<ComboDetailEntity> ret) {
                        // The view may have been collected while the request was running.
                        if (mViewRf.get() == null) {
                            return;
                        }
                        // Any other code is ignored here, so the view gets no call for a failed
                        // detail load.
                        if (ret.code == 1) {
                            mViewRf.get().onLoadDetail(ret.data);
                        }
                    }
                });
    }

    @Override
    public void loadComboPartDelete(String packageId, String maintanceId) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance().postMaintancePackageDelete(hashId, uid, packageId, maintanceId)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity ret) {
                        if (mViewRf.get() == null) {
                            return;
                        }
                        if (ret.code == 1) {
                            mViewRf.get().onDelete();
                        } else {
                            mViewRf.get().onDeleteFailed(ret.msg);
                        }
                    }
                });
    }

    @Override
    public void start() {

    }
}
