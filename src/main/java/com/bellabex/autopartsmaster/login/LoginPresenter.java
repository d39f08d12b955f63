/*
 * Connects the login view to the repository: login sends the phone, password, a stored
 * registration id and the device model, and reports the result back to the view with a prompt. A
 * successful login saves the returned user data and phone to preferences, then calls loadUserInfo,
 * which reads those stored values to fetch and cache the profile. loadUserGroup and
 * updateUserGroup send the stored hashid and uid to the remote source and hand the results to the
 * view. The view is held only weakly, and most callbacks check whether it still exists.
 */
package com.bellabex.autopartsmaster.login;

import android.content.Context;
import android.util.Log;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.LoginEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserGroupEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.ParamUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.UserStatusUtils;

import java.lang.ref.WeakReference;

class LoginPresenter implements LoginContract.Presenter {
    private static final String TAG = "LoginPresenter";
    /**
     * A weak reference, so pending network callbacks do not keep a closed screen alive. Callbacks
     * that check get() for null skip their UI updates once the view is gone.
     */
    private WeakReference<LoginContract.View> mView;

    /**
     * The presenter attaches itself to the view through setPresenter before start runs; start does
     * nothing.
     */
    LoginPresenter(LoginContract.View view) {
        mView = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    @Override
    public void login(String phone, String password, int type) {
        Log.d(TAG, "login() called with: phone = [" + phone + "], password = [***]");
        mView.get().showPrompt(R.drawable.ic_success, MainApplication.getAppContext().getString(R.string.logining), 0);
        String registrationId = PreferencesUtil.getRegistrationId();
        String filePath = ParamUtil.getModel();
        AutoPartsRepository.getInstance().login(registrationId, filePath, phone, password, new ProgressObserver<LoginEntity>(mView.get().getContext(), false) {
            @Override
            public void onNext(LoginEntity response) {
                super.onNext(response);
                Log.i(TAG, "onSucceeded: login " + response.code + " " + response.msg);
                String msg = response.msg;
                int iconRes;
                // Only code 1 counts as success; for any other code, the server's msg is shown
                // with the fail icon.
                if (response.code == 1) {
                    msg = MainApplication.getAppContext().getString(R.string.login_success);
                    iconRes =  R.drawable.ic_success;
                    // save to preference 用户个人信息
                    PreferencesUtil.saveUserData(response.data);
                    // save phone 手机号
                    PreferencesUtil.savePhone(response.data.mobile);
                    // Runs after saveUserData, because loadUserInfo reads the user data back from
                    // preferences to build its request.
                    LoginContract.View view = mView.get();
                    if (view != null) loadUserInfo(view.getContext());
                } else {
                    iconRes =  R.drawable.ic_fail;
                }
                if (mView.get() != null) {
                    // The type argument is passed back unchanged, so the view can tell which login
                    // path produced this result.
                    mView.get().onLoginResult(response.code == 1, type);
                    mView.get().showPrompt(iconRes, msg, 2);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Log.e(TAG, "onFailed: login");
                // On a transport error the prompt is hidden instead of updated, and the view is
                // told that login failed.
                if (mView.get() != null) {
                    mView.get().onLoginResult(false,type);
                    mView.get().hidePrompt();
                }
            }
        });
    }

    /**
     * 3.查询用户信息
     *
     * @param context 上下文
     */
    @Override
    public void loadUserInfo(Context context) {
        // Returns without a request whenever checkUserLoginStatus returns true.
        if (UserStatusUtils.checkUserLoginStatus(context)) return;
        UserDataEntity userData = PreferencesUtil.getUserData();

        AutoPartsRepository.getInstance().loadUserInfo(userData.hashid, userData.uid, new ProgressObserver<UserInfoEntity>(context) {
            @Override
            public void onNext(UserInfoEntity response) {
                super.onNext(response);
                Log.i(TAG, "onSucceeded: loadUserInfo " + response.code + " " + response.msg);
                // The view is notified and the info is cached only on code 1; any other code is
                // logged and ignored.
                if (response.code == 1) {
                    if (mView.get() != null) {
                        mView.get().onLoadUserInfo(response.data);
                    }
                    PreferencesUtil.saveUserInfo(response.data);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Log.e(TAG, "onFailed: loadUserInfo");
            }
        });
    }

    @Override
    public void loadUserGroup() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // With no stored user data, empty strings are sent for hashid and uid and the request is
        // still made.
        String hashId = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;
        RemoteDataSource.getInstance()
                .postUserGroup(hashId, uid)
                .subscribe(new BaseObserver<DataListEntity<UserGroupEntity>>() {
                    @Override
                    public void onNext(DataListEntity<UserGroupEntity> entity) {
                        if (mView.get() != null) mView.get().onShowUserGroup(entity.data);
                    }
                });
    }

    @Override
    public void updateUserGroup(String id) {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashId = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "" : userData.uid;
        RemoteDataSource.getInstance()
                .postUserGroupUpdate(hashId, uid, id)
                .subscribe(new BaseObserver<DataEntity>() {
                    @Override
                    public void onNext(DataEntity entity) {
                        // onUpdateGroup receives no data, only the fact that the update call
                        // returned.
                        if (mView.get() != null) mView.get().onUpdateGroup();
                    }
                });
    }
}
