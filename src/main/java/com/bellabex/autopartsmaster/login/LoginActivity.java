/*
 * Hosts the login screen. It places either a fingerprint fragment or a password fragment in
 * R.id.login_content, checks the typed input, and passes logins to a LoginContract.Presenter that
 * answers through the View methods. Both fragments report their clicks here through the listener
 * interfaces this activity implements. The presenter reports results through onLoginResult and
 * user info through onLoadUserInfo, which either opens a role picker or closes the screen. The
 * from_receiver extra decides whether MainActivity is started before closing.
 */
package com.bellabex.autopartsmaster.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.bellabex.autopartsmaster.MainActivity;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.UserGroupEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.dialog.RoleFragment;
import com.bellabex.autopartsmaster.events.OutEvent;
import com.bellabex.autopartsmaster.login.forget.ForgetPasswordActivity;
import com.bellabex.autopartsmaster.login.register.RegisterActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.ValidationUtil;
import com.bellabex.autopartsmaster.util.fingerprint.FingerprintHelper;
import com.bellabex.autopartsmaster.util.fingerprint.LocalSharedPreference;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.FingerprintDialogFragment;
import com.bellabex.autopartsmaster.widget.MessageDialogFragment;
import com.bellabex.autopartsmaster.widget.PromptView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 登陆页面
 */
public class LoginActivity extends BaseActivity implements LoginContract.View, LoginPasswordFragment.OnLoginPasswordListener,
        LoginFingerprintFragment.OnFingerprintClickListener {

    @BindView(R.id.prompt)
    PromptView mPromptView;
    private LoginContract.Presenter mPresenter;

    /**
     * User groups from the presenter. While this stays null, onLoadUserInfo skips the role picker.
     */
    private List<UserGroupEntity> mData;
    /**
     * 1 when the screen was started with from_receiver set to 1, in which case MainActivity is
     * started before this screen closes; otherwise 0.
     */
    private int mFromReceiver;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportCatchShot(false);
        String msg = getIntent().getStringExtra("msg");
        mFromReceiver = getIntent().getIntExtra("from_receiver", 0);
        if (!TextUtils.isEmpty(msg))
            ToastMaker.show(msg);
        // Fingerprint login is offered only on Marshmallow or later, and only when a login
        // password is stored; in every other case the password form is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String loginPassword = LocalSharedPreference.getInstance().getLoginPassword();
            if (TextUtils.isEmpty(loginPassword)) {
                showPasswordLogin();
            } else {
                showFingerprintLogin();
            }
        } else {
            showPasswordLogin();
        }

        new LoginPresenter(this);
        // mPresenter is assigned only in setPresenter, so this call works only if constructing
        // LoginPresenter has passed the presenter to setPresenter.
        mPresenter.loadUserGroup();
    }

    /**
     * 开启指纹登陆界面
     */
    private void showFingerprintLogin() {
        LoginFingerprintFragment fragment = new LoginFingerprintFragment();
        fragment.setOnClickListener(this);
        // replace swaps out whichever login fragment is showing, so switching modes never stacks
        // fragments.
        getSupportFragmentManager().beginTransaction().replace(R.id.login_content, fragment).commit();
    }

    /**
     * 开启密码登陆界面
     */
    private void showPasswordLogin() {
        LoginPasswordFragment fragment = new LoginPasswordFragment();
        fragment.setOnloginPasswordListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.login_content, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back closes this screen and also opens MainActivity.
        MainActivity.start(this);
    }

    @Override
    protected void onDestroy() {
        hidePrompt();
        super.onDestroy();
    }

    @Override
    public void hidePrompt() {
        mPromptView.hide();
    }

    @Override
    public void onLoginResult(boolean success, int loginType) {
        // OutEvent is posted for every result, success or failure, before the outcome is checked.
        EventBus.getDefault().post(new OutEvent());
        // loginType 1 为指纹登陆
        JEventUtils.onLoginEvent(this, loginType == 1 ? "指纹登陆" : "密码登陆", success, null);
        if (success) {
            return;
        }
        // A failed fingerprint login (type 1) clears the stored login password and falls back to
        // the password form. A failed password login (type 0) does nothing more here.
        if (loginType == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintHelper.getInstance(MainApplication.getAppContext()).clearLoginPassword();
            }
            showPasswordLogin();
            ToastMaker.show("指纹已失效\n请在设置界面重新设置指纹");
        }
    }

    @Override
    public void onShowUserGroup(List<UserGroupEntity> data) {
        mData = data;
    }

    @Override
    public void onUpdateGroup() {
        // Same exit path as onLoadUserInfo when no role needs choosing.
        if (mFromReceiver == 1) {
            MainActivity.start(this);
        }
        supportFinishAfterTransition();
    }

    @Override
    public void onLoadUserInfo(UserInfoEntity.UserInfo data) {
        // For example, group_id "0" with groups loaded shows the role picker and keeps the screen
        // open, sending the chosen role to updateUserGroup; the screen then closes in
        // onUpdateGroup. Any other group_id, or groups not yet loaded, closes the screen at once.
        if (mData != null && "0".equals(data.group_id)) {
            RoleFragment fragment = RoleFragment.newInstance();
            fragment.setData(mData);
            fragment.setOnRoleSelectedListener(new RoleFragment.OnRoleSelectedListener() {
                @Override
                public void onRoleSelected(UserGroupEntity item) {
                    mPresenter.updateUserGroup(item.group_id);
                }
            });
            fragment.show(getSupportFragmentManager(), "role");
        } else {
            if (mFromReceiver == 1) {
                MainActivity.start(this);
            }
            supportFinishAfterTransition();
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onClickForgetPassword(String phone) {
        JEventUtils.onCountEvent("login_forget_password");
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }

    @Override
    public void onSkipRegister(String phone) {
        JEventUtils.onCountEvent("login_skip_register");
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLogin(String phone, String password) {
        JEventUtils.onCountEvent("login_password_click");
        // The phone is checked before the password. The first failure shows a fail prompt with
        // duration 2, and the presenter is not called.
        if (!ValidationUtil.checkPhone(phone)) {
            showPrompt(R.drawable.ic_fail, getString(R.string.invalid_phone), 2);
            return;
        }
        if (!ValidationUtil.checkPassword(password)) {
            showPrompt(R.drawable.ic_fail, getString(R.string.invalid_password), 2);
            return;
        }
        // Type 0 marks a password login, which onLoginResult tells apart from fingerprint type 1.
        mPresenter.login(phone, password, 0);
    }

    /**
     * Icon, text and duration are all set before show, so the prompt appears with the new values.
     */
    @Override
    public void showPrompt(int icon, String text, int duration) {
        mPromptView.setIconId(icon);
        mPromptView.setPromptText(text);
        mPromptView.setDuration(duration);
        mPromptView.show();
    }

    /**
     * 指纹登陆点击事件
     */
    @Override
    public void onFingerprintClick() {
        JEventUtils.onCountEvent("login_fingerprint_click");
        // Below Marshmallow a click only records the count event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintHelper helper = FingerprintHelper.getInstance(MainApplication.getAppContext());
            // When detect returns false, a message dialog is shown instead of the fingerprint
            // dialog.
            if (helper.detect()) {
                // The saved phone serves as the user id, both for looking up the stored password
                // and for the login call.
                String userId = PreferencesUtil.getPhone();
                String password = LocalSharedPreference.getInstance().getLoginPassword(userId);
                if (!TextUtils.isEmpty(password)) {
                    FingerprintDialogFragment dialogFragment = FingerprintDialogFragment.newInstance(FingerprintHelper.MODE_VERIFY, FingerprintHelper.PURPOSE_LOGIN, userId, null);
                    // The password handed back by the dialog's listener is used for a type 1 login
                    // with the saved phone.
                    dialogFragment.setOnAuthenticationListener(password1 -> mPresenter.login(userId, password1, 1));
                    dialogFragment.show(getSupportFragmentManager(), "login");
                } else {
                    ToastMaker.show("需要先开启指纹登陆");
                }
            } else {
                MessageDialogFragment.newInstance(R.string.fingerprint_message)
                        .show(getSupportFragmentManager(), "login_fingerprint_msg");
            }
        }
    }

    /**
     * 切换到密码登陆事件
     */
    @Override
    public void onSwitchLoginClick() {
        JEventUtils.onCountEvent("login_switch_password_login");
        showPasswordLogin();
    }
}
