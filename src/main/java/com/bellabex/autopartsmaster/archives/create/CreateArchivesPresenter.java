/*
 * Sends an archive's owner, vehicle and item fields to the remote edit endpoint and reports the
 * outcome to the view. The view is held weakly and checked before each callback, so a pending
 * request neither keeps a closed screen alive nor calls into it.
 */
package com.bellabex.autopartsmaster.archives.create;

import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

public class CreateArchivesPresenter implements CreateArchivesContract.Presenter {

    private WeakReference<CreateArchivesContract.View> mViewRf;

    public CreateArchivesPresenter(CreateArchivesContract.View view) {
        mViewRf=new WeakReference<>(view);
        // Hands itself to the view, so callers only need to construct the presenter.
        view.setPresenter(this);
        start();
    }

    @Override
    public void createOrUpdateArchives(String object_id, String name, String phone, String car_num, String vin, String title, String items) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // Without stored user data an empty hashid is sent.
        String hashid = userData == null ? "" : userData.hashid;
        // Fallback uid used when no user is logged in
        String uid = userData == null ? "DEFAULT_UID_PLACEHOLDER" : userData.uid;
        RemoteDataSource.getInstance().postMaintancearchivesEdit(hashid,uid,object_id,name,phone,car_num,vin,title,items)
        .subscribe(new BaseObserver<DataEntity>(){
            @Override
            public void onNext(DataEntity value) {
               if(mViewRf.get()!=null){
                   // Code 1 counts as success; any other code passes the server's msg on, e.g.
                   // code 0 with a msg shows that text through onFailed.
                   if(value.code==1){
                       mViewRf.get().onUpdate();
                   }else{
                       mViewRf.get().onFailed(value.msg);
                   }
               }
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs first, then the view gets a fixed server-error message
                // instead of the exception text.
                super.onError(e);
                if(mViewRf.get()!=null){
                    mViewRf.get().onFailed("服务器异常");
                }
            }

        });

    }

    @Override
    public void start() {

    }
}
