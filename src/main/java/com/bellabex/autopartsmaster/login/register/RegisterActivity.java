/*
 * First registration step. It validates a phone number, an SMS code and a password, sends the SMS
 * code with a sixty-second resend countdown, and hands the three values to Register2Activity
 * through intent extras. It subscribes to RegisterUserEvent on EventBus, so a successful
 * registration on the next screen also closes this one. The presenter delivers the user-group list
 * into mData. If onRegisterResult reports success, that list feeds a role dialog whose pick goes
 * to updateUserGroup, and onUpdateGroup then opens the remind-settings or main screen depending on
 * the Android version.
 */
package com.bellabex.autopartsmaster.login.register;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bellabex.autopartsmaster.MainActivity;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.SmsCodeEntity;
import com.bellabex.autopartsmaster.data.entity.UserGroupEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.dialog.RoleFragment;
import com.bellabex.autopartsmaster.events.RegisterUserEvent;
import com.bellabex.autopartsmaster.util.ValidationUtil;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.PromptView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A class represents a screen to input phone and password.
 */

public class RegisterActivity extends BaseActivity implements RegisterContract.View {
    /**
     * Sixty seconds, ticked once per second by mGetCodeTimer.
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.phone)
    AppCompatEditText mPhoneView;
    @BindView(R.id.code)
    AppCompatEditText mCodeView;
    @BindView(R.id.send_code)
    AppCompatButton mSendCodeView;
    @BindView(R.id.password)
    AppCompatEditText mPasswordView;
    @BindView(R.id.password_switch)
    SwitchCompat mPasswordSwitch;
    @BindView(R.id.prompt)
    PromptView mPromptView;
    @BindString(R.string.resend_format)
    String mResendFormat;
    private RegisterContract.Presenter mPresenter;
    /**
     * Counts down between resend attempts. It is set to null in onDestroy, which is why the SMS
     * reply handler checks it before starting it.
     */
    private CountDownTimer mGetCodeTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 59,950 ms left shows 59.
            updateCodeButton((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            updateCodeButton(0);
        }
    };
    /**
     * Group list from onShowUserGroup. It stays null until the presenter delivers it, and while
     * null, onRegisterResult shows no role dialog.
     */
    private List<UserGroupEntity> mData;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleView.setText(R.string.register);

        // The presenter is not kept in a field here, so mPresenter is usable on the loadUserGroup
        // line only if this constructor passes itself back through setPresenter.
        new RegisterPresenter(this);
        // 处理密码可见切换。
        mPasswordSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked shows the password as plain text, and unchecked masks it again.
            if (isChecked) {
                mPasswordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mPasswordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });

        mPresenter.loadUserGroup();
        // The returned registration ID is not used on this screen.
        JPushInterface.getRegistrationID(this);
        // Registered so that onRegisterUserEvent can finish this screen after Register2Activity
        // succeeds. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterUserEvent(RegisterUserEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mGetCodeTimer != null) {
            // Cancelling stops onTick from updating a button that is going away. Nulling the field
            // also keeps a late sendCode reply from restarting the timer.
            mGetCodeTimer.cancel();
            mGetCodeTimer = null;
        }
        hidePrompt();
        super.onDestroy();
    }

    @OnClick({R.id.left, R.id.send_code, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.send_code:
                JEventUtils.onCountEvent("register_send_code");
                sendCode();
                break;
            case R.id.register:
                JEventUtils.onCountEvent("register_click");
                // Phone, code and password are checked in that order, and the first failure ends
                // the click with a prompt. Unlike in the second step, the inputs are not trimmed.
                // No registration happens here: passing all checks only opens Register2Activity.
                String phone = mPhoneView.getText().toString();
                String code = mCodeView.getText().toString();
                if (!ValidationUtil.checkPhone(phone)) {
                    showPrompt(R.drawable.ic_fail, getString(R.string.invalid_phone), 2);
                    return;
                }
                if (!ValidationUtil.checkCode(code)) {
                    showPrompt(R.drawable.ic_fail, getString(R.string.invalid_code), 2);
                    return;
                }
                String password = mPasswordView.getText().toString();
                if (ValidationUtil.checkPassword(password)) {
                    // The extra keys phone, password and code must match the ones
                    // Register2Activity reads in onCreate.
                    Intent intent = new Intent(RegisterActivity.this, Register2Activity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("password", password);
                    intent.putExtra("code", code);
                    startActivity(intent);
                } else {
                    showPrompt(R.drawable.ic_fail, getString(R.string.invalid_password), 2);
                }
                break;
            default:
                break;
        }
    }

    // 发送验证码。
    private void sendCode() {
        String phone = mPhoneView.getText().toString();
        // An invalid phone shows a prompt and starts neither a request nor the countdown.
        if (ValidationUtil.checkPhone(phone)) {
            // Uses duration 0 rather than the 2 used for the other prompts. The reply handler
            // below replaces this prompt or hides it.
            showPrompt(R.drawable.ic_success, getString(R.string.sending_code), 0);
            AutoPartsRepository.getInstance()
                    .sendCode(phone, "1", new ProgressObserver<SmsCodeEntity>(this) {
                        @Override
                        public void onNext(SmsCodeEntity data) {
                            super.onNext(data);
                            Log.i(TAG, "onSucceeded: sendCode " + data.code + " " + data.msg);
                            String message = data.msg;
                            int iconId;
                            // Only code 1 counts as sent. In that case the local success text
                            // replaces the server message and the countdown starts, which disables
                            // the button. Any other code shows the server's msg with the fail icon
                            // and leaves the button enabled.
                            if (data.code == 1) { // 验证码发送成功。
                                message = getString(R.string.send_code_success);
                                iconId = R.drawable.ic_success;
                                if (mGetCodeTimer != null) {
                                    mGetCodeTimer.start();
                                }
                            } else { // 验证码发送失败。
                                iconId = R.drawable.ic_fail;
                            }
                            showPrompt(iconId, message, 2);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Log.e(TAG, "onFailed: sendCode");
                            // On a failed request the sending prompt is hidden and no countdown
                            // starts, so the user can tap again at once.
                            hidePrompt();
                        }
                    });
        } else {
            showPrompt(R.drawable.ic_fail, getString(R.string.please_input_correct_phone), 2);
        }
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * For example, count 42 disables the button and shows mResendFormat formatted with 42. Count 0
     * re-enables it with the resend label.
     */
    public void updateCodeButton(int count) {
        if (count == 0) {
            mSendCodeView.setEnabled(true);
            mSendCodeView.setText(R.string.resend);
        } else {
            mSendCodeView.setEnabled(false);
            String text = String.format(mResendFormat, count);
            mSendCodeView.setText(text);
        }
    }

    @Override
    public void showPrompt(int iconId, String prompt, int duration) {
        mPromptView.setIconId(iconId);
        mPromptView.setPromptText(prompt);
        mPromptView.setDuration(duration);
        mPromptView.show();
    }

    @Override
    public void hidePrompt() {
        mPromptView.hide();
    }

    @Override
    public void onRegisterResult(boolean result) {
        // The outcome is reported to analytics for both true and false before anything else
        // happens.
        JEventUtils.onRegisterEvent(this, "type_phone", result, null);
        if (result) {
            // Without a loaded group list, no role dialog appears and nothing further happens on
            // success.
            if (mData != null) {
                RoleFragment dialog = RoleFragment.newInstance();
                dialog.setData(mData);
                dialog.setOnRoleSelectedListener(new RoleFragment.OnRoleSelectedListener() {
                    @Override
                    public void onRoleSelected(UserGroupEntity data) {
                        mPresenter.updateUserGroup(data.group_id);
                    }
                });
                dialog.show(getSupportFragmentManager(), "role");
            }
        }
    }

    @Override
    public void onShowUserGroup(List<UserGroupEntity> data) {
        mData = data;
    }

    @Override
    public void onUpdateGroup() {
        // On Android 6.0 (M) and later, the remind-settings screen opens and this one stays. On
        // earlier versions, the main screen opens and this one finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RemindSettingActivity.start(this);
        } else {
            MainActivity.start(this);
            supportFinishAfterTransition();
        }
    }
}
