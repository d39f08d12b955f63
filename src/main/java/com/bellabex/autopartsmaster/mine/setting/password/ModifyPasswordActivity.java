/*
 * Changes a login or payment password, in one of two modes chosen by intent extras: with the old
 * password, or with an SMS code sent to the passed phone. onCreate inflates the matching form into
 * the container and creates a ModifyPresenter. The activity only holds a presenter once
 * setPresenter is called, and in code mode that call also sends the first code. Confirm validates
 * the input with ValidationUtil and calls the matching presenter method. The presenter answers
 * through the View methods, and onModifyResult records success so that hiding the prompt closes
 * the screen.
 */
package com.bellabex.autopartsmaster.mine.setting.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.ValidationUtil;
import com.bellabex.autopartsmaster.widget.PromptView;

/**
 * 修改登录密码
 */
public class ModifyPasswordActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, PromptView.OnHideListener, ModifyContract.View {
    /**
     * These are private extra keys. The public mode and type constants are the values callers pass
     * to start.
     */
    private static final String EXTRA_PHONE = "extra_phone";
    private static final String EXTRA_MODE = "extra_mode";
    private static final String EXTRA_PASSWORD_TYPE = "extra_password_type";
    public static final int EXTRA_MODE_OLD_PASSWORD = 0;
    public static final int EXTRA_MODE_CODE = 1;
    public static final int EXTRA_PASSWORD_TYPE_LOGIN = 100;
    public static final int EXTRA_PASSWORD_TYPE_PAY = 101;

    @BindView(R.id.left)
    ImageButton mLeftView;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.container)
    LinearLayout mContainerLayout;
    @BindString(R.string.resend_after_seconds)
    String mResendFormat;
    @BindString(R.string.code_has_been_send)
    String mCodeFormat;

    private ModifyContract.Presenter mPresenter;
    private int mMode = EXTRA_MODE_OLD_PASSWORD;
    private int mPasswordType;
    private boolean mDone = false;
    private String mPhone;

    TextInputEditText mOldPwdView;
    SwitchCompat mOldPwdSwitch;
    TextInputEditText mNewPwdView;
    SwitchCompat mNewPwdSwitch;
    TextInputEditText mCodeView;
    AppCompatButton mResendView;
    AppCompatButton mConfirmView;
    PromptView mPromptView;
    TextView mPhoneView;

    /**
     * Sends the same extras as startForResult, but no result is delivered to the caller.
     */
    public static void start(Context context, String phone, int mode, int passwordType) {
        Intent intent = new Intent();
        intent.setClass(context, ModifyPasswordActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_PASSWORD_TYPE, passwordType);
        context.startActivity(intent);
    }

    /**
     * Like start, for a caller that needs to know the change was made: the activity then gets
     * RESULT_OK under requestCode.
     */
    public static void startForResult(Activity activity, String phone, int mode, int passwordType, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, ModifyPasswordActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_PASSWORD_TYPE, passwordType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to the login type and the old-password mode; the phone may be
        // null.
        mPasswordType = getIntent().getIntExtra(EXTRA_PASSWORD_TYPE, EXTRA_PASSWORD_TYPE_LOGIN);
        mMode = getIntent().getIntExtra(EXTRA_MODE, EXTRA_MODE_OLD_PASSWORD);
        mPhone = getIntent().getStringExtra(EXTRA_PHONE);
        mLeftView.setOnClickListener(this);
        if (mPasswordType == EXTRA_PASSWORD_TYPE_PAY) {
            mTitleView.setText(R.string.modify_deposit);
        } else {
            mTitleView.setText(R.string.modify_password);
        }
        // Only the views of the inflated form are looked up, so the fields for the other mode stay
        // null; in code mode, for example, mOldPwdView and mOldPwdSwitch are null.
        View child = null;
        if (mMode == EXTRA_MODE_OLD_PASSWORD) {
            // The form is inflated with no parent and is attached to mContainerLayout after the
            // branch.
            child = LayoutInflater.from(this).inflate(R.layout.layout_via_old_password, null);
            mOldPwdView = child.findViewById(R.id.old_pwd);
            mOldPwdSwitch = child.findViewById(R.id.old_pwd_switch);
            mNewPwdView = child.findViewById(R.id.new_pwd);
            mNewPwdSwitch = child.findViewById(R.id.new_pwd_switch);
            mConfirmView = child.findViewById(R.id.confirm);
            mPromptView = child.findViewById(R.id.prompt);
            mPromptView.setOnHideListener(this);

            mConfirmView.setOnClickListener(this);
            mOldPwdSwitch.setOnCheckedChangeListener(this);
            mNewPwdSwitch.setOnCheckedChangeListener(this);
        } else if (mMode == EXTRA_MODE_CODE) {
            child = LayoutInflater.from(this).inflate(R.layout.layout_via_code, null);
            mPhoneView = child.findViewById(R.id.phone);
            mCodeView = child.findViewById(R.id.code);
            mResendView = child.findViewById(R.id.resend_code);
            mNewPwdView = child.findViewById(R.id.new_pwd);
            mNewPwdSwitch = child.findViewById(R.id.new_pwd_switch);
            mConfirmView = child.findViewById(R.id.confirm);
            mPromptView = child.findViewById(R.id.prompt);
            mPromptView.setOnHideListener(this);

            mResendView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
            mNewPwdSwitch.setOnCheckedChangeListener(this);

            // mCodeFormat is a format string, and the phone is inserted into it to tell the user
            // where the code went.
            mPhoneView.setText(String.format(mCodeFormat, mPhone));
        }
        mContainerLayout.addView(child);
        // The presenter is not kept from this line. mPresenter is set only through setPresenter,
        // and onDestroy and the click handlers rely on it being set.
        new ModifyPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the view is torn down, and the prompt is hidden so that
        // it does not outlive the screen.
        mPresenter.release();
        mPromptView.hide();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return ModifyPasswordActivity.this;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Which field a switch controls depends on the mode. In old-password mode two switches
        // exist, so the id decides; in code mode only the new-password switch is registered.
        if (mMode == EXTRA_MODE_OLD_PASSWORD) {
            if (buttonView.getId() == R.id.old_pwd_switch) {
                // The length is read first so that, after the masking changes, the cursor can be
                // put back at the end of the text. This is skipped when the field is empty.
                int length = mOldPwdView.getText().toString().length();
                if (isChecked) {
                    mOldPwdView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mOldPwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (length > 0) {
                    mOldPwdView.setSelection(length);
                }
            } else {
                int length = mNewPwdView.getText().toString().length();
                if (isChecked) {
                    mNewPwdView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mNewPwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                if (length > 0) {
                    mNewPwdView.setSelection(length);
                }
            }
        } else {
            int length = mNewPwdView.getText().toString().length();
            if (isChecked) {
                mNewPwdView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mNewPwdView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            if (length > 0) {
                mNewPwdView.setSelection(length);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.resend_code:
                // A resend uses the same purpose "4" as the first send in setPresenter.
                mPresenter.sendCode(mPhone, "4");
                break;
            case R.id.confirm:
                // The password type is checked before the mode, so a payment password always goes
                // through the code checks and modifyDeposit, whatever the mode.
                if (mPasswordType == EXTRA_PASSWORD_TYPE_PAY) {
                    String pwd = mNewPwdView.getText().toString();
                    String code = mCodeView.getText().toString();
                    if (!ValidationUtil.checkCode(code)) {
                        // The prompt gets duration 2. mDone stays false, so hiding this prompt
                        // does not close the screen.
                        showPrompt(R.drawable.ic_fail, getString(R.string.invalid_code), 2);
                        return;
                    }
                    if (!ValidationUtil.checkPassword(pwd)) {
                        showPrompt(R.drawable.ic_fail, getString(R.string.invalid_password), 2);
                        return;
                    }
                    mPresenter.modifyDeposit(code, pwd);
                } else if (mMode == EXTRA_MODE_OLD_PASSWORD) {
                    String oldPwd = mOldPwdView.getText().toString();
                    String newPwd = mNewPwdView.getText().toString();
                    // Both the old and the new password must pass checkPassword; one prompt covers
                    // either of them failing.
                    if (!ValidationUtil.checkPassword(oldPwd) || !ValidationUtil.checkPassword(newPwd)) {
                        showPrompt(R.drawable.ic_fail, getString(R.string.invalid_password), 2);
                        return;
                    }
                    mPresenter.modifyWithOldPassword(oldPwd, newPwd);
                } else if (mMode == EXTRA_MODE_CODE) {
                    String pwd = mNewPwdView.getText().toString();
                    String code = mCodeView.getText().toString();
                    // The code is checked before the password, so when both are invalid only the
                    // code prompt is shown.
                    if (!ValidationUtil.checkCode(code)) {
                        showPrompt(R.drawable.ic_fail, getString(R.string.invalid_code), 2);
                        return;
                    }
                    if (!ValidationUtil.checkPassword(pwd)) {
                        showPrompt(R.drawable.ic_fail, getString(R.string.invalid_password), 2);
                        return;
                    }
                    mPresenter.modifyWithCode(code, pwd);
                }
                break;
        }
    }

    @Override
    public void showPrompt(@DrawableRes int icon, String message, int duration) {
        mPromptView.setIconId(icon);
        mPromptView.setPromptText(message);
        mPromptView.setDuration(duration);
        mPromptView.show();
    }

    @Override
    public void hidePrompt() {
        mPromptView.hide();
    }

    @Override
    public void updateResendButton(int seconds) {
        // Zero re-enables the button with the regain text. Any other count disables it and formats
        // mResendFormat with the seconds, e.g. 30 left.
        if (seconds == 0) {
            mResendView.setText(R.string.regain_code);
            mResendView.setEnabled(true);
        } else {
            mResendView.setText(String.format(mResendFormat, seconds));
            mResendView.setEnabled(false);
        }
    }

    @Override
    public void showProgress() {
        // Progress is only logged; no indicator appears on screen.
        Log.d(TAG, "showProgress: ");
    }

    @Override
    public void hideProgress() {
        Log.d(TAG, "hideProgress: ");
    }

    @Override
    public void showToast(@StringRes int message) {
        // ToastMaker is given only the string resource id, without this activity as context.
        ToastMaker.show(message);
    }

    @Override
    public void onModifyResult(boolean done) {
        // The result is stored here and, on success, reported to a caller that waits for it. The
        // screen closes later, when the prompt hides.
        mDone = done;
        // Success also sets RESULT_OK, so a caller that used startForResult learns that the change
        // was made.
        if (done) {
            setResult(RESULT_OK);
        }
    }

    @Override
    public void setPresenter(ModifyContract.Presenter presenter) {
        mPresenter = presenter;
        if (mMode == EXTRA_MODE_CODE) {
            // In code mode the first code is sent as soon as the presenter attaches, using the
            // same purpose "4" as the resend button.
            presenter.sendCode(mPhone, "4");
        }
    }

    @Override
    public void onHide() {
        // A hiding prompt closes the screen only after a successful change, so the user sees the
        // result prompt first; after a failure prompt hides, the screen stays open.
        if (mDone) {
            supportFinishAfterTransition();
        }
    }
}
