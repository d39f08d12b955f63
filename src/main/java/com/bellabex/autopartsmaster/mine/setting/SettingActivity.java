/*
 * Settings screen for the signed-in user, built from the `UserInfo` passed in the "userInfo"
 * extra. It shows the masked phone number, the email and the cache size. It also offers
 * fingerprint switches for withdrawal and login, shown only on API 23+ when a `FingerprintManager`
 * exists. Turning a switch on opens `ModifyDialogFragment` with message type 8 (withdraw) or 9
 * (login). The password entered there goes to `mPresenter.authPassword` as purpose 2 or 1. The
 * presenter answers through `onAuthSuccess`, which opens the fingerprint enrolment dialog, or
 * `onAuthFailed`, which reopens the prompt with an error. Email binding (type 5), unbinding and
 * logout follow the same pattern: a dialog confirms, the presenter acts, and a view callback
 * updates the screen.
 */
package com.bellabex.autopartsmaster.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.events.OutEvent;
import com.bellabex.autopartsmaster.login.LoginActivity;
import com.bellabex.autopartsmaster.mine.about.AboutActivity;
import com.bellabex.autopartsmaster.mine.setting.out.OutActivity;
import com.bellabex.autopartsmaster.mine.setting.password.ModifyPasswordActivity;
import com.bellabex.autopartsmaster.mine.userinfo.dialog.ModifyDialogFragment;
import com.bellabex.autopartsmaster.util.DataCleanManager;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.fingerprint.FingerprintHelper;
import com.bellabex.autopartsmaster.util.fingerprint.LocalSharedPreference;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.bellabex.autopartsmaster.widget.FingerprintDialogFragment;
import com.bellabex.autopartsmaster.widget.MessageDialogFragment;
import com.bellabex.autopartsmaster.widget.PromptView;
import com.bellabex.autopartsmaster.widget.UnbindDialogFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the settings view for the presenter. It also handles the password bottom-sheet buttons
 * and confirms from the edit dialog.
 */
public class SettingActivity extends BaseActivity
        implements View.OnClickListener, SettingContract.View,
        ModifyDialogFragment.OnConfirmClickListener {

    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.account)
    TextView mAccountView;
    @BindView(R.id.prompt)
    PromptView mPromptView;
    @BindView(R.id.wechat_tv)
    TextView mWechatTv;
    @BindView(R.id.email_tv)
    TextView mEmailTv;
    @BindView(R.id.deposit_tv)
    TextView mDepositTv;
    @BindView(R.id.fingerprint_withdraw_fl)
    FrameLayout mFingerprintWithdrawFl;
    @BindView(R.id.fingerprint_withdraw_switch)
    SwitchCompat mFingerprintWithdrawSwitch;
    @BindView(R.id.fingerprint_login_fl)
    FrameLayout mFingerprintLoginFl;
    @BindView(R.id.fingerprint_login_switch)
    SwitchCompat mFingerprintLoginSwitch;

    @BindView(R.id.clear_cache_tv)
    TextView mClearCacheTv;

    /**
     * Assigned only through `setPresenter`; every presenter call in this class assumes that has
     * already happened.
     */
    private SettingContract.Presenter mPresenter;
    /**
     * Read from the intent in `onCreate`; the password flows later pass its mobile number on.
     */
    private UserInfoEntity.UserInfo mUserInfo;
    /**
     * The logout confirm dialog is created on first tap and reused, so its listener is attached
     * once.
     */
    private ConfirmDialogFragment mConfirmDialog;
    private ModifyDialogFragment mModifyUserDialog;
    private BottomSheetDialog mModifyPasswordDialog;
    /**
     * These dialogs are also created lazily and reused. `mEmail` below is null or empty when no
     * email is bound, which decides between bind and unbind on the email row.
     */
    private UnbindDialogFragment mUnbindDialogFragment;
    /**
     * 邮箱账号
     */
    private String mEmail;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `getSystemService(Class)` exists only from API 23, hence the version guard; null means
        // the device offers no fingerprint service.
        FingerprintManager fingerprintManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? getSystemService(FingerprintManager.class) : null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && fingerprintManager != null) {
            // The result of `detect()` is ignored here; both rows are shown whenever the manager
            // exists, and the switch listeners call `detect()` again before enabling.
            FingerprintHelper.getInstance(MainApplication.getAppContext()).detect();
            mFingerprintWithdrawFl.setVisibility(View.VISIBLE);
            mFingerprintLoginFl.setVisibility(View.VISIBLE);
        } else {
            mFingerprintWithdrawFl.setVisibility(View.GONE);
            mFingerprintLoginFl.setVisibility(View.GONE);
        }
        mTitleView.setText(R.string.setting);
        // The extra must be present, since the next lines dereference it.
        mUserInfo = getIntent().getParcelableExtra("userInfo");
        mEmail = mUserInfo.email;
        String mobile = mUserInfo.mobile;
        // Keeps the first three characters and everything from index 7. For example, 13812345678
        // becomes 138****5678.
        mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        mAccountView.setText(mobile); //账号
        mEmailTv.setText(mEmail);//邮箱

        // If the cache size cannot be computed, the failure is only logged and the label keeps its
        // layout text.
        try {
            String cache = DataCleanManager.getTotalCacheSize(MainApplication.getAppContext());
            mClearCacheTv.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new SettingPresenter(this);

        // A switch starts checked only if a password is already stored for that purpose. This is
        // set before the listeners are attached, so it does not trigger them.
        String withdrawPassword = LocalSharedPreference.getInstance().getWithdrawPassword();
        boolean isWithdraw = !TextUtils.isEmpty(withdrawPassword);
        mFingerprintWithdrawSwitch.setChecked(isWithdraw);

        String loginPassword = LocalSharedPreference.getInstance().getLoginPassword();
        boolean isLogin = !TextUtils.isEmpty(loginPassword);
        mFingerprintLoginSwitch.setChecked(isLogin);
        // Does nothing below API 23, so the switch just toggles visually there.
        mFingerprintWithdrawSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (isChecked) {
                        JEventUtils.onCountEvent("setting_withdraw_money_fingerprint");
                        // If `detect()` fails, a message dialog is shown and the switch is turned
                        // back off. That `setChecked(false)` re-enters this listener with
                        // `isChecked` false, which clears the stored withdraw password.
                        if (FingerprintHelper.getInstance(MainApplication.getAppContext()).detect()) {
                            // Asks for the withdraw password (type 8) before fingerprint can be
                            // enrolled.
                            openModifyUser(8);
                        } else {
                            MessageDialogFragment dialog = MessageDialogFragment.newInstance(R.string.fingerprint_message);
                            dialog.show(getSupportFragmentManager(), "setting_fingerprint_msg");
                            mFingerprintWithdrawSwitch.setChecked(false);
                        }
                    } else {
                        // Turning the switch off drops the stored withdraw password.
                        FingerprintHelper.getInstance(MainApplication.getAppContext()).clearWithdrawPassword();
                    }
                }
            }
        });
        // Same flow as the withdraw switch, but uses message type 9 and the login password.
        mFingerprintLoginSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (isChecked) {
                        JEventUtils.onCountEvent("setting_login_fingerprint");
                        if (FingerprintHelper.getInstance(MainApplication.getAppContext()).detect()) {
                            openModifyUser(9);
                        } else {
                            MessageDialogFragment dialog = MessageDialogFragment.newInstance(R.string.fingerprint_message);
                            dialog.show(getSupportFragmentManager(), "setting_fingerprint_msg");
                            mFingerprintLoginSwitch.setChecked(false);
                        }
                    } else {
                        FingerprintHelper.getInstance(MainApplication.getAppContext()).clearLoginPassword();
                    }
                }
            }
        });
    }

    /**
     * One handler covers the back button and every settings row bound here; ids with no matching
     * case are ignored.
     */
    @OnClick({R.id.out, R.id.left, R.id.logout, R.id.clear_cache_rl, R.id.about_layout,
            R.id.email_rl, R.id.deposit_fl, R.id.password_layout, 2131298009})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.out:
                Intent intent = new Intent(MainApplication.getAppContext(), OutActivity.class);
                startActivity(intent);
                break;
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.clear_cache_rl:
                // Unlike the logout dialog, a fresh confirm dialog is built on every tap.
                ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(0);
                dialogFragment.setMessage("确定清除系统缓存吗?");
                dialogFragment.setCancelable(false);
                // After clearing, the size is recomputed so the label shows what is left.
                dialogFragment.setOnConfirmClickListener(() -> {
                    //清除缓存
                    DataCleanManager.clearAllCache(MainApplication.getAppContext());
                    try {
                        String cache = DataCleanManager.getTotalCacheSize(MainApplication.getAppContext());
                        mClearCacheTv.setText(cache);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "clear");
                break;
            case R.id.email_rl:
                JEventUtils.onCountEvent("setting_email");
                // No bound email opens the input prompt (type 5) to bind one; otherwise the user
                // is asked to confirm unbinding.
                if (TextUtils.isEmpty(mEmail)) {
                    openModifyUser(5);
                } else {
                    if (mUnbindDialogFragment == null) {
                        mUnbindDialogFragment = UnbindDialogFragment.newInstance();
                        mUnbindDialogFragment.setCancelable(false);
                        mUnbindDialogFragment.setOnConfirmClickListener(new UnbindDialogFragment.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick() {
                                mPresenter.unbindEmail();
                            }
                        });
                    }
                    // Shown with an empty tag, and the same instance is reused on every tap.
                    mUnbindDialogFragment.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.deposit_fl:
                JEventUtils.onCountEvent("setting_withdraw_money_password");
                // The withdraw password is changed through the verification-code mode.
                ModifyPasswordActivity.start(SettingActivity.this, mUserInfo.mobile, ModifyPasswordActivity.EXTRA_MODE_CODE, ModifyPasswordActivity.EXTRA_PASSWORD_TYPE_PAY);
                break;

            case R.id.logout:
                JEventUtils.onCountEvent("setting_login_out");
                if (mConfirmDialog == null) {
                    mConfirmDialog = ConfirmDialogFragment.newInstance(R.string.prompt_confirm_logout);
                    mConfirmDialog.setCancelable(false);
                    mConfirmDialog.setOnConfirmClickListener(new ConfirmDialogFragment.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            // If the presenter succeeds it calls `onLogout`, which leaves this
                            // screen.
                            mPresenter.logout();
                        }
                    });
                }
                mConfirmDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.about_layout:
                AboutActivity.start(this);
                break;
            case R.id.password_layout:
                JEventUtils.onCountEvent("setting_login_password");
                openModifyPasswordDialog();
                break;
        }
    }

    /**
     * Opens the prompt with no extra message.
     */
    private void openModifyUser(int messageType) {
        openModifyUser(messageType, null);
    }

    @Override
    public void openModifyPasswordDialog() {
        if (mModifyPasswordDialog == null) {
            mModifyPasswordDialog = new BottomSheetDialog(this);
            View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_modify_password, null);
            rootView.findViewById(R.id.via_old_pwd).setOnClickListener(this);
            rootView.findViewById(R.id.via_code).setOnClickListener(this);
            rootView.findViewById(R.id.cancel).setOnClickListener(this);
            mModifyPasswordDialog.setContentView(rootView);
            if (mModifyPasswordDialog.getWindow() != null) {
                // Makes the sheet container transparent so only the inflated layout's own
                // background is visible.
                mModifyPasswordDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            }
            mModifyPasswordDialog.setCancelable(true);
        }
        mModifyPasswordDialog.show();
    }

    @Override
    public void showToast(int resId) {
        ToastMaker.show(resId);
    }

    /**
     * The dialog is reused across bind, withdraw and login prompts. Its message type is reset on
     * each show so confirm and dismiss know which flow they belong to.
     */
    private void openModifyUser(int messageType, String message) {
        if (mModifyUserDialog == null) {
            mModifyUserDialog = new ModifyDialogFragment();
            mModifyUserDialog.setCancelable(false);
            mModifyUserDialog.setOnConfirmClickListener(this);
            mModifyUserDialog.setOnDismissClickListener(new ModifyDialogFragment.OnDismissClickListener() {
                @Override
                public void onDismiss(int messageType) {
                    // Cancelling a fingerprint prompt flips the matching switch back. For example,
                    // switching withdraw on and then dismissing turns it off, and its listener
                    // then clears the stored withdraw password.
                    if (messageType == 8) {
                        mFingerprintWithdrawSwitch.setChecked(!mFingerprintWithdrawSwitch.isChecked());
                    } else if (messageType == 9) {
                        mFingerprintLoginSwitch.setChecked(!mFingerprintLoginSwitch.isChecked());
                    }
                }
            });
        }
        mModifyUserDialog.setMessageType(messageType);
        // An error message is shown only for types 8 and 9, with a request to re-enter the
        // matching password; other types ignore it.
        if (!TextUtils.isEmpty(message)) {
            switch (messageType) {
                case 8:
                    mModifyUserDialog.setMessage(message + "\n请重新输入提现密码");
                    break;
                case 9:
                    mModifyUserDialog.setMessage(message + "\n请重新输入登陆密码");
                    break;
            }
        }
        mModifyUserDialog.show(getSupportFragmentManager(), "setting");
    }

    @Override
    public Context getContext() {
        return SettingActivity.this;
    }

    /**
     * Handles the bottom-sheet buttons; the sheet is dismissed after any of them, including
     * cancel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.via_old_pwd:
                ModifyPasswordActivity.start(SettingActivity.this, mUserInfo.mobile, ModifyPasswordActivity.EXTRA_MODE_OLD_PASSWORD, ModifyPasswordActivity.EXTRA_PASSWORD_TYPE_LOGIN);
                break;
            case R.id.via_code:
                ModifyPasswordActivity.start(SettingActivity.this, mUserInfo.mobile, ModifyPasswordActivity.EXTRA_MODE_CODE, ModifyPasswordActivity.EXTRA_PASSWORD_TYPE_LOGIN);
                break;
            case R.id.cancel:
                break;
        }
        if (mModifyPasswordDialog != null) {
            mModifyPasswordDialog.dismiss();
        }
    }

    @Override
    public void showPrompt(int res, String message, int duration) {
        mPromptView.setIconId(res);
        mPromptView.setPromptText(message);
        mPromptView.setDuration(duration);
        mPromptView.show();
    }

    @Override
    public void hidePrompt() {
        mPromptView.hide();
    }

    /**
     * Shows a pending "email binding" text; `mEmail` is not changed, so the row still behaves as
     * unbound.
     */
    @Override
    public void onBindEmail() {
        mEmailTv.setText("邮箱绑定中");
    }

    /**
     * Clearing `mEmail` makes the next tap on the email row open the bind prompt.
     */
    @Override
    public void onUnbindEmail() {
        mEmailTv.setText("");
        mEmail = null;
    }

    /**
     * Purpose codes follow `onConfirmClick`: 1 is login, 2 is withdraw. An existing fragment under
     * the "fingerprint" tag is reused; otherwise a new one is built with the stored phone and the
     * just-verified password.
     */
    @Override
    public void onAuthSuccess(int messageType, String pass) {
        String tag = "fingerprint";
        switch (messageType) {
            case 1:
                FingerprintDialogFragment fragment = (FingerprintDialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = FingerprintDialogFragment.newInstance(FingerprintHelper.MODE_OPEN, FingerprintHelper.PURPOSE_LOGIN, PreferencesUtil.getPhone(), pass);
                    fragment.setOnAuthenticationListener(result -> ToastMaker.show("开通成功"));
                }
                fragment.show(getSupportFragmentManager(), tag);
                break;
            case 2:
                FingerprintDialogFragment fragmentWithdraw = (FingerprintDialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
                if (fragmentWithdraw == null) {
                    fragmentWithdraw = FingerprintDialogFragment.newInstance(FingerprintHelper.MODE_OPEN, FingerprintHelper.PURPOSE_WITHDRAW, PreferencesUtil.getPhone(), pass);
                    fragmentWithdraw.setOnAuthenticationListener(result -> ToastMaker.show("开通成功"));
                }
                fragmentWithdraw.show(getSupportFragmentManager(), tag);
                break;
        }
    }

    /**
     * Maps the purpose code back to its prompt type (1 to 9, 2 to 8) and reopens the prompt with
     * an error line.
     */
    @Override
    public void onAuthFailed(int messageType) {
        switch (messageType) {
            case 1:
                openModifyUser(9, "密码输入错误");
                break;
            case 2:
                openModifyUser(8, "密码输入错误");
                break;
        }
    }

    @Override
    public void onConfirmClick(int messageType, String input) {
        // Empty input stops here with a toast, before any presenter call.
        if (TextUtils.isEmpty(input)) {
            ToastMaker.show("输入不能为空");
            return;
        }
        switch (messageType) {
            case 5:
                mPresenter.bindEmail(input);
                break;
            // Dialog type 8 becomes purpose 2 and type 9 becomes purpose 1, which the auth
            // callbacks map back.
            case 8:
                mPresenter.authPassword(2, input);
                break;
            case 9:
                mPresenter.authPassword(1, input);
                break;
        }
    }

    @Override
    public void onLogout() {
        // Posts `OutEvent` to other subscribers before opening login and closing this screen.
        EventBus.getDefault().post(new OutEvent());
        startActivity(new Intent(MainApplication.getAppContext(), LoginActivity.class));
        supportFinishAfterTransition();
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
