/*
 * Final step of registration: the user enters a password and confirms it. Details from earlier
 * steps arrive as intent extras. The done button checks the two fields and passes everything to
 * RegisterPresenter.register. The presenter answers through showPrompt, hidePrompt and
 * onRegisterResult. The result is only recorded; moving on to MainActivity happens in onHide, once
 * the prompt view has hidden. The annotated fields are filled by SetPasswordActivity_ViewBinding.
 */
package com.bellabex.autopartsmaster.login.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.MainActivity;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.UserGroupEntity;
import com.bellabex.autopartsmaster.util.ValidationUtil;
import com.bellabex.autopartsmaster.widget.PromptView;

import java.util.List;

@Deprecated
public class SetPasswordActivity extends BaseActivity implements PromptView.OnHideListener, RegisterContract.View {

    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.password)
    AppCompatEditText mPasswordView;
    @BindView(R.id.password_switch)
    SwitchCompat mPasswordSwitch;
    @BindView(R.id.confirm_password)
    AppCompatEditText mConfirmPasswordView;
    @BindView(R.id.prompt)
    PromptView mPromptView;

    private String mPhone;
    private String mCode;
    private String mRealName;
    private String mCompany;
    private String mCompanyType;
    /**
     * Set to true only when the presenter reports a successful registration; onHide reads it to
     * decide whether to leave this screen.
     */
    private boolean mDone = false;

    private RegisterContract.Presenter mPresenter;

    /**
     * Supplies the layout id to BaseActivity instead of calling setContentView here.
     */
    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleView.setText(R.string.set_password);

        Intent intent = getIntent();
        // A missing extra becomes null and is passed to register unchanged.
        mPhone = intent.getStringExtra("username");
        mCode = intent.getStringExtra("sms_code");
        mRealName = intent.getStringExtra("real_name");
        mCompany = intent.getStringExtra("company");
        mCompanyType = intent.getStringExtra("company_type");

        mPromptView.setOnHideListener(this);

        // Both fields change together: checked shows them as plain text, unchecked masks them.
        mPasswordSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mPasswordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mConfirmPasswordView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mPasswordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mConfirmPasswordView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });

        // RegisterPresenter's constructor calls setPresenter, so mPresenter is set once this line
        // returns.
        new RegisterPresenter(this);
    }

    @Override
    public Context getContext() {
        // RegisterPresenter uses this context for its progress observer.
        return this;
    }

    @Override
    public void showPrompt(int iconId, String text, int duration) {
        mPromptView.setIconId(iconId);
        mPromptView.setPromptText(text);
        mPromptView.setDuration(duration);
        mPromptView.show();
    }

    @Override
    public void hidePrompt() {
        mPromptView.hide();
    }

    @Override
    public void onRegisterResult(boolean result) {
        // The result is stored rather than acted on, so a success prompt stays visible until it
        // hides and onHide moves on.
        mDone = result;
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @OnClick({R.id.left, R.id.done})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;

            case R.id.done:
                // The checks run in order: both fields filled, then equal, then
                // ValidationUtil.checkPassword. Only input that passes all three is sent; e.g.
                // "abc" and "abd" stop at the equality check.
                String password = mPasswordView.getText().toString();
                String confirmPassword = mConfirmPasswordView.getText().toString();
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
                    showPrompt(R.drawable.ic_success, getString(R.string.please_input_password), 2);
                    return;
                }
                if (!TextUtils.equals(password, confirmPassword)) {
                    showPrompt(R.drawable.ic_fail, getString(R.string.password_confirm_fail), 2);
                    return;
                }
                if (ValidationUtil.checkPassword(password)) {
                    mPresenter.register(mPhone, password, mCode,
                            mRealName, mCompany, mCompanyType);
                } else {
                    showPrompt(R.drawable.ic_fail, getString(R.string.invalid_password), 2);
                }
                break;
        }
    }

    @Override
    public void onHide() {
        // onHide runs for every prompt, including validation errors and the hide after a failed
        // request. Only a recorded success navigates away.
        if (mDone) {
            startActivity(new Intent(this, MainActivity.class));
            supportFinishAfterTransition();
        }
    }

    /**
     * The group callbacks of RegisterContract.View are not used on this screen.
     */
    @Override
    public void onShowUserGroup(List<UserGroupEntity> groups) {

    }

    @Override
    public void onUpdateGroup() {

    }
}
