/*
 * Screen for editing the user name: it fills the field from the launching intent and keeps the
 * confirm button enabled only while the field has text. On confirm it hands the text to a
 * ModifyUsernameContract presenter. The presenter is created in onCreate and injects itself
 * through setPresenter. Its success callback returns the new name as an activity result and closes
 * the screen. Clicks on the back and confirm views arrive at onViewClicked through the generated
 * binding.
 */
package com.bellabex.autopartsmaster.mine.setting.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;

@Deprecated
public class ModifyUserNameActivity extends BaseActivity implements ModifyUsernameContract.View {

    /**
     * Intent key for the current name passed in by start.
     */
    public static final String EXTRA_USERNAME = "extra_username";
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.username)
    ClearEditTextWithIcon mUsernameView;
    @BindView(R.id.confirm)
    AppCompatButton mConfirmView;
    private ModifyUsernameContract.Presenter mPresenter;
    /**
     * Enables confirm only while the field is non-empty, so the button cannot submit an empty
     * name.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mConfirmView.setEnabled(!TextUtils.isEmpty(s));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick({R.id.left, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.confirm:
                // Text is passed as typed, without trimming, so a name made only of spaces passes
                // the non-empty check.
                String username = mUsernameView.getText().toString();
                mPresenter.requestModifyUsername(username);
                break;
        }
    }

    /**
     * Launches the screen with oldUsername under EXTRA_USERNAME through plain startActivity.
     */
    public static void start(Context context, String oldUsername) {
        Intent intent = new Intent();
        intent.setClass(context, ModifyUserNameActivity.class);
        intent.putExtra(EXTRA_USERNAME, oldUsername);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_modify_username;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used only after super.onCreate has returned.
        mTitleView.setText(R.string.username);
        String username = getIntent().getStringExtra(EXTRA_USERNAME);
        if (!TextUtils.isEmpty(username)) {
            mUsernameView.setText(username);
            // Puts the cursor after the last character, e.g. at 5 for "abcde".
            mUsernameView.setSelection(username.length());
        }
        // Added after the initial setText, so prefilling does not run the watcher; the button
        // keeps its layout state until the user edits.
        mUsernameView.addTextChangedListener(mTextWatcher);
        // The presenter registers itself with this view in its constructor.
        new ModifyUsernamePresenter(this);
    }

    @Override
    public void updateConfirmButton(boolean enabled) {
        mConfirmView.setEnabled(enabled);
    }

    @Override
    public void notifyModifySuccess(String name) {
        // Returns the name under the key "name" with RESULT_OK, then closes.
        Intent intent = new Intent();
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        supportFinishAfterTransition();
    }

    @Override
    public void showProgress() {
        Log.d(TAG, "showProgress: ");
    }

    @Override
    public void hideProgress() {
        Log.d(TAG, "hideProgress: ");
    }

    @Override
    public void showToast(int resId) {
        ToastMaker.show(resId);
    }

    @Override
    public void setPresenter(ModifyUsernameContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context.
        return this;
    }
}
