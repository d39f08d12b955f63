/*
 * Loads the current user's maintenance archive list from the remote source and hands the outcome
 * to the view. The view is held weakly, so a response that arrives after the view is gone is
 * dropped. A response code of 1 delivers the records, any other code delivers the server's
 * message, and a request error delivers a fixed message.
 */
package com.bellabex.autopartsmaster.archives;

import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.MaintainArchivesEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

public class MaintainArchivesPresenter implements MaintainArchivesContract.Presenter {

    private WeakReference<MaintainArchivesContract.View> mViewRf;

    /**
     * Registers itself with the view during construction, so creating an instance is enough to
     * wire both sides.
     */
    MaintainArchivesPresenter(MaintainArchivesContract.View view) {
        mViewRf = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void loadArchives() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // Without stored user data the request still goes out, with an empty token and a fixed
        // uid.
        String token = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userData.uid;
        RemoteDataSource.getInstance().postMaintancearchivesList(token, uid)
                .subscribe(new BaseObserver<DataListEntity<MaintainArchivesEntity>>() {
                    @Override
                    public void onNext(DataListEntity<MaintainArchivesEntity> data) {
                        // Checked before each use because the weak reference can be cleared once
                        // the activity is gone.
                        if (mViewRf.get() == null) {
                            return;
                        }
                        if (data.code == 1) {
                            mViewRf.get().showArchives(data.data);
                        } else {
                            mViewRf.get().showArchivesFailed(data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same guard as in onNext, applied after the base handler has run.
                        if (mViewRf.get() == null) {
                            return;
                        }
                        mViewRf.get().showArchivesFailed("服务器开小差了~");
                    }
                });

    }

    @Override
    public void start() {

    }
}
