/*
 * Carries out the settings screen's account actions (logout, binding and unbinding an email, and
 * password checks) by calling remote services and reporting the results back to the view. It holds
 * the view through a weak reference, and the callbacks check that the view is still there before
 * they use it. Each action first reads uid and hashid from the stored user data, using empty
 * strings when none is stored. It then subscribes an observer, and the email and password
 * observers treat response code 1 as success.
 */
package com.bellabex.autopartsmaster.mine.setting;

import android.util.Log;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.LogoutEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.LogoutHelper;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

public class SettingPresenter implements SettingContract.Presenter {

    private static final String TAG = "SettingPresenter";

    /**
     * Weak, so a pending request does not keep a closed screen alive; get() returns null once the
     * view has been collected.
     */
    private WeakReference<SettingContract.View> mView;

    /**
     * Registers itself on the view before start(), so the view has its presenter as soon as
     * construction ends.
     */
    public SettingPresenter(SettingContract.View view) {
        mView = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void logout() {
        Log.e(TAG, "logout: ");
        // When no user data is stored, these empty ids are sent as they are.
        String uid = "";
        String hashid = "";
        if (PreferencesUtil.getUserData()!=null){
            uid = PreferencesUtil.getUserData().uid;
            hashid = PreferencesUtil.getUserData().hashid;
        }
        // ProgressObserver takes the view's context at the moment of the call, so the view must
        // still be present when logout is called.
        AutoPartsRepository.getInstance().logout(uid, hashid, new ProgressObserver<LogoutEntity>(mView.get().getContext()) {
            @Override
            public void onNext(LogoutEntity entity) {
                super.onNext(entity);
                Log.i(TAG, "onSucceeded: " + entity.code + " " + entity.msg);
                if (mView.get() != null) {
                    mView.get().onLogout();
                }
                // A successful response runs the local logout whether or not the view is still
                // there. On error neither step runs, and only the log records it.
                LogoutHelper.logout();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onFailed: ");
            }
        });
    }

    @Override
    public void bindEmail(String email) {
        String uid = "";
        String hashid = "";
        if (PreferencesUtil.getUserData()!=null){
            uid = PreferencesUtil.getUserData().uid;
            hashid = PreferencesUtil.getUserData().hashid;
        }
        // Arguments go in as hashid then uid, the reverse of the repository's logout call. The
        // last showPrompt argument, 2, is the delay passed to the view.
        RemoteDataSource.getInstance().bindEmail(hashid, uid, email).subscribe(new BaseObserver<DataEntity>() {
            @Override
            public void onNext(DataEntity entity) {
                if (mView.get() != null) {
                    if (entity.code == 1) {
                        mView.get().onBindEmail();
                        mView.get().showPrompt(R.drawable.ic_success, "邮件已发送\n请前往邮箱验证", 2);
                    } else {
                        mView.get().showPrompt(R.drawable.ic_fail, "绑定失败", 2);
                    }
                }
            }

            // A failed request shows the same failure prompt as a response with a code other than
            // 1.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView.get() != null) {
                    mView.get().showPrompt(R.drawable.ic_fail, "绑定失败", 2);
                }
            }
        });
    }

    @Override
    public void unbindEmail() {
        String uid = "";
        String hashid = "";
        if (PreferencesUtil.getUserData()!=null){
            uid = PreferencesUtil.getUserData().uid;
            hashid = PreferencesUtil.getUserData().hashid;
        }
        // Only code 1 counts as success; any other code shows the failure prompt.
        RemoteDataSource.getInstance().unbindEmail(hashid, uid).subscribe(new BaseObserver<DataEntity>() {
            // With no onError override here, request errors reach only BaseObserver's own
            // handling, and the view gets no prompt.
            @Override
            public void onNext(DataEntity entity) {
                if (mView.get() != null) {
                    if (entity.code == 1) {
                        mView.get().onUnbindEmail();
                        mView.get().showPrompt(R.drawable.ic_success, "解绑成功", 2);
                    } else {
                        mView.get().showPrompt(R.drawable.ic_fail, "解绑失败", 2);
                    }
                }
            }
        });
    }

    @Override
    public void authPassword(final int type, final String pwd) {
        String uid = "";
        String hashid = "";
        if (PreferencesUtil.getUserData()!=null){
            uid = PreferencesUtil.getUserData().uid;
            hashid = PreferencesUtil.getUserData().hashid;
        }
        RemoteDataSource.getInstance().postAuthPassword(hashid, uid, String.valueOf(type), pwd).subscribe(new BaseObserver<DataEntity>() {
            @Override
            public void onNext(DataEntity entity) {
                if (mView.get() != null) {
                    if (entity.code == 1) {
                        mView.get().onAuthSuccess(type, pwd);
                    } else {
                        mView.get().onAuthFailed(type);
                    }
                }
            }

            // A failed request is reported to the view the same way as a wrong password.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView.get() != null) {
                    mView.get().onAuthFailed(type);
                }
            }
        });
    }
}
