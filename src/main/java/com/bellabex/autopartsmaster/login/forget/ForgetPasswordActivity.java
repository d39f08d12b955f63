/*
 * Screen for resetting a forgotten password: the user enters a phone number, requests an SMS code,
 * then submits the code with a new password. Each click is checked locally first and then handed
 * to the presenter. The presenter calls back through the View methods to count down the send
 * button, show prompts and report the reset outcome. A successful reset is stored in mDone, and
 * the screen closes when the next prompt hides. The presenter assigns itself through setPresenter
 * while it is being constructed in onCreate.
 */
package com.bellabex.autopartsmaster.login.forget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.util.ValidationUtil;
import com.bellabex.autopartsmaster.widget.PromptView;

public class ForgetPasswordActivity extends BaseActivity implements PromptView.OnHideListener, ForgetPasswordContract.View {
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.phone)
    AppCompatEditText mPhoneView;
    @BindView(R.id.code)
    AppCompatEditText mCodeView;
    @BindView(R.id.send_code)
    AppCompatButton mSendCodeView;
    @BindString(R.string.resend_format)
    String mResendFormat;
    @BindView(R.id.password)
    AppCompatEditText mPasswordView;
    @BindView(R.id.password_switch)
    SwitchCompat mPasswordSwitch;
    @BindView(R.id.prompt)
    PromptView mPromptView;

    /**
     * Set only by setPresenter, which the presenter's constructor calls, so it stays null until
     * that construction in onCreate has run.
     */
    private ForgetPasswordContract.Presenter mPresenter;
    /**
     * True only while the most recent reset attempt succeeded. A failed retry sets it back to
     * false, and onHide reads it to decide whether to close.
     */
    private boolean mDone = false;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields must already be set by super.onCreate before they are used here.
        mTitleView.setText(R.string.find_password);
        // The caller may pass a phone number; when it is non-empty, focus skips ahead to the code
        // field.
        String phone = getIntent().getStringExtra("phone");
        mPhoneView.setText(phone);
        if (!TextUtils.isEmpty(phone)) mCodeView.requestFocus();
        mPromptView.setOnHideListener(this);
        mPasswordSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the transformation method moves the cursor, so its end position is
                // captured first and restored below. With empty text there is nothing to restore.
                int pos = mPasswordView.getText().toString().length();
                if (isChecked) {
                    mPasswordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mPasswordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (pos > 0) mPasswordView.setSelection(pos);
            }
        });
        // The instance is not stored here: its constructor hands itself back through setPresenter,
        // which fills mPresenter.
        new ForgetPasswordPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the resend countdown so it stops calling updateCodeButton on this finishing
        // screen.
        mPresenter.release();
        hidePrompt();
        super.onDestroy();
    }

    @Override
    public void updateCodeButton(int remain) {
        // remain is the number of seconds left. At 0 the button is enabled again; otherwise a
        // value such as 45 is formatted into mResendFormat and the button stays disabled.
        if (remain == 0) {
            mSendCodeView.setEnabled(true);
            mSendCodeView.setText(R.string.resend);
        } else {
            mSendCodeView.setEnabled(false);
            mSendCodeView.setText(String.format(mResendFormat, remain));
        }
    }

    @Override
    public void onResetPasswordResult(boolean success) {
        mDone = success;
    }

    @Override
    public void showPrompt(int imgId, String promptStr, int duration) {
        // Network callbacks can arrive after the screen is destroyed, and in that case the prompt
        // is skipped.
        if (isDestroyed()) return;
        mPromptView.setIconId(imgId);
        mPromptView.setPromptText(promptStr);
        mPromptView.setDuration(duration);
        mPromptView.show();
    }

    @Override
    public void hidePrompt() {
        mPromptView.hide();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.left, R.id.send_code, R.id.done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.send_code:
                String phone = mPhoneView.getText().toString();
                if (ValidationUtil.checkPhone(phone)) {
                    mPresenter.sendCode(phone);
                } else {
                    showPrompt(R.drawable.ic_fail, getString(R.string.please_input_correct_phone), 2);
                }
                break;
            case R.id.done:
                String newPhone = mPhoneView.getText().toString();
                String code = mCodeView.getText().toString();
                // Checks run in the order phone, code, then password. Each returns after showing
                // its prompt, so only one error is shown at a time.
                if (!ValidationUtil.checkPhone(newPhone)) {
                    showPrompt(R.drawable.ic_fail, getString(R.string.invalid_phone), 2);
                    return;
                }
                if (!ValidationUtil.checkCode(code)) {
                    showPrompt(R.drawable.ic_fail, getString(R.string.invalid_code), 2);
                    return;
                }
                String password = mPasswordView.getText().toString();
                // An empty password gets its own message before the format check runs.
                if (TextUtils.isEmpty(password)) {
                    showPrompt(R.drawable.ic_fail, "请完成密码设置", 2);
                    return;
                }
                if(ValidationUtil.checkPassword(password)) {
                    mPresenter.resetPassword(newPhone, password, code);
                } else {
                    showPrompt(R.drawable.ic_fail, getString(R.string.invalid_password), 2);
                }
                break;
        }
    }

    @Override
    public void setPresenter(ForgetPasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onHide() {
        // On a successful reset the success prompt is shown first and mDone is set right after.
        // When that prompt hides, the screen closes; failure prompts leave it open.
        if (mDone) supportFinishAfterTransition();
    }
}
