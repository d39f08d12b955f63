/*
 * Fetches one archive from the remote detail endpoint using the stored user's hashid and uid, and
 * passes the result to the view only when the view still exists and the response code is 1.
 */
package com.bellabex.autopartsmaster.archives.detail;

import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.MaintainArchivesEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

public class MaintainArchivesDetailPresenter implements MaintainArchivesDetailContract.Presenter {

    private WeakReference<MaintainArchivesDetailContract.View> mView;

    /**
     * Package-private, so the detail activity in this package constructs it; the constructor
     * registers itself with the view.
     */
    MaintainArchivesDetailPresenter(MaintainArchivesDetailContract.View view) {
        mView = new WeakReference<MaintainArchivesDetailContract.View>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void loadDetail(String object_id) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        // Fallback uid used when no user is logged in
        String uid = userData == null ? "DEFAULT_UID_PLACEHOLDER" : userData.uid;
        RemoteDataSource.getInstance().postMaintancearchivesDetail(hashid,uid,object_id).subscribe(new BaseObserver<DataEntity<MaintainArchivesEntity>>() {
            @Override
            public void onNext(DataEntity<MaintainArchivesEntity> value) {
                if(mView.get()!=null){
                    // Any other code, and any error, which goes to the base observer, leaves the
                    // screen showing what it had.
                    if(value.code==1){
                        mView.get().onLoadDetail(value.data);
                    }
                }
            }
        });
    }

    @Override
    public void start() {

    }
}
