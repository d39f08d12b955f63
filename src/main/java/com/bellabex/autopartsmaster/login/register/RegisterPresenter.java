/*
 * Drives the registration screen and the user-group calls through a view it holds only weakly. The
 * constructor hands itself to the view through setPresenter and then calls start, so creating the
 * presenter is the only wiring a view needs. register shows a prompt, reads the stored
 * registration id and sends the request through the repository, then reports the outcome to the
 * view. A successful registration saves the user data and phone to preferences. loadUserGroup and
 * updateUserGroup later read that saved user data for their hash id and uid.
 */
package com.bellabex.autopartsmaster.login.register;

import android.text.TextUtils;
import android.util.Log;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.RegisterEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserGroupEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

public class RegisterPresenter implements RegisterContract.Presenter {

    private static final String TAG = "RegisterPresenter";

    /**
     * The view may be garbage-collected while a request is still in flight, so every callback
     * calls get() again and checks it for null before use.
     */
    private WeakReference<RegisterContract.View> mView;

    /**
     * setPresenter runs before start, so the view's presenter field is already set when this
     * constructor returns.
     */
    RegisterPresenter(RegisterContract.View view) {
        mView = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void register(final String username, final String password, String code,
                         String realName, String company, String companyType) {
        if (mView.get() != null) {
            // The prompt is shown before the registration id check, so the early-return path below
            // must hide it again.
            mView.get().showPrompt(R.drawable.ic_success,
                    MainApplication.getAppContext().getString(R.string.registering), 0);
        }
        String registrationId = PreferencesUtil.getRegistrationId();
        // Without a stored registration id, no request is sent; the result is reported as false
        // and the prompt is hidden.
        if (TextUtils.isEmpty(registrationId)) {
            if (mView.get() != null) {
                mView.get().onRegisterResult(false);
                mView.get().hidePrompt();
            }
            return;
        }
        AutoPartsRepository.getInstance().register(registrationId,
                username, password, code, realName, company, companyType,
                new ProgressObserver<RegisterEntity>(mView.get().getContext(), false) {
                    @Override
                    public void onNext(RegisterEntity entity) {
                        super.onNext(entity);
                        Log.i(TAG, "onSucceeded: " + entity.code + " " + entity.msg);
                        // The server's msg is the default text; it is replaced by the local
                        // success string only when code is 1.
                        String msg = entity.msg;
                        if (mView.get() != null) {
                            // Any code other than 1, e.g. 0, shows the server message with the
                            // fail icon and never calls onRegisterResult, so the view keeps its
                            // previous result.
                            if (entity.code == 1) {
                                // 1 注册成功
                                msg = MainApplication.getAppContext().getString(R.string.register_success);
                                // savePhone reads entity.data.mobile, so it depends on the same
                                // data object that saveUserData stores.
                                PreferencesUtil.saveUserData(entity.data);
                                PreferencesUtil.savePhone(entity.data.mobile);

                                // Passes true, since this branch is entered only when code is 1.
                                mView.get().onRegisterResult(entity.code == 1);
                                mView.get().showPrompt(R.drawable.ic_success, msg, 2);
                            } else {
                                mView.get().showPrompt(R.drawable.ic_fail, msg, 2);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the registering prompt is hidden rather than
                        // replaced with a message, and the result is reported as false.
                        super.onError(e);
                        Log.e(TAG, "onFailed: register");
                        if (mView.get() != null) {
                            mView.get().onRegisterResult(false);
                            mView.get().hidePrompt();
                        }
                    }
                });
    }

    @Override
    public void loadUserGroup() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // Without saved user data, both hashId and uid fall back to empty strings and the request
        // is still sent.
        String hashId = userData == null ? "" : userData.hashid;
        String uid = userData != null ? userData.uid : "";
        RemoteDataSource.getInstance().postUserGroup(hashId, uid)
                .subscribe(new BaseObserver<DataListEntity<UserGroupEntity>>() {
                    @Override
                    public void onNext(DataListEntity<UserGroupEntity> entity) {
                        if (mView.get() != null) {
                            mView.get().onShowUserGroup(entity.data);
                        }
                    }
                });
    }

    @Override
    public void updateUserGroup(String groupId) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = userData == null ? "" : userData.hashid;
        String uid = userData != null ? userData.uid : "";
        // groupId is forwarded exactly as given, with the same empty-string fallbacks for missing
        // user data.
        RemoteDataSource.getInstance().postUserGroupUpdate(hashId, uid, groupId)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity entity) {
                        if (mView.get() != null) {
                            mView.get().onUpdateGroup();
                        }
                    }
                });
    }
}
