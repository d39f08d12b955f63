/*
 * Offers the user either to skip to the main screen or to turn on fingerprint authentication.
 * Tapping the fingerprint option first checks the device through FingerprintHelper. If the check
 * passes, it asks for a password in a single reused ModifyDialogFragment and passes the input to a
 * SettingPresenter for verification. The presenter answers through onAuthSuccess or onAuthFailed.
 * On success a FingerprintDialogFragment is shown, and its completion opens MainActivity and
 * closes this screen. On failure the password dialog reopens with an error line. The other
 * SettingContract.View callbacks are empty here.
 */
package com.bellabex.autopartsmaster.login.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bellabex.autopartsmaster.MainActivity;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.mine.setting.SettingContract;
import com.bellabex.autopartsmaster.mine.setting.SettingPresenter;
import com.bellabex.autopartsmaster.mine.userinfo.dialog.ModifyDialogFragment;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.fingerprint.FingerprintHelper;
import com.bellabex.autopartsmaster.widget.FingerprintDialogFragment;
import com.bellabex.autopartsmaster.widget.MessageDialogFragment;

public class RemindSettingActivity extends BaseActivity implements View.OnClickListener, ModifyDialogFragment.OnConfirmClickListener, SettingContract.View {

    /**
     * Created on first use and then kept, so every password prompt reuses this one dialog
     * instance.
     */
    private ModifyDialogFragment mModifyUserDialog;

    private TextView mRight;
    private TextView mOpenFingerprintTv;

    /**
     * Assigned only in setPresenter, so onConfirmClick depends on that callback having run before
     * the user confirms.
     */
    private SettingContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_setting);

        new SettingPresenter(this);

        initView();
    }

    private void initView() {
        mRight = (TextView) findViewById(R.id.right);
        mOpenFingerprintTv = (TextView) findViewById(R.id.open_fingerprint_tv);

        mRight.setOnClickListener(this);
        mOpenFingerprintTv.setOnClickListener(this);
    }

    @Override
    public void showPrompt(int iconId, String text, int duration) {

    }

    @Override
    public void showToast(int resId) {

    }

    @Override
    public void hidePrompt() {

    }

    @Override
    public void openModifyPasswordDialog() {

    }

    @Override
    public void onUnbindEmail() {

    }

    @Override
    public void onBindEmail() {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        this.mPresenter = presenter;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Skips the setup: opens the main screen and closes this one.
            case R.id.right:
                MainActivity.start(this);
                supportFinishAfterTransition();
                break;

            case R.id.open_fingerprint_tv:
                // If the device check fails, a message dialog is shown instead of the password
                // prompt.
                if (FingerprintHelper.getInstance(MainApplication.getAppContext()).detect()) {
                    // Type 9 is the login-password prompt; onConfirmClick turns it into auth way
                    // 1.
                    openModifyUser(9);
                } else {
                    MessageDialogFragment.newInstance(R.string.fingerprint_message)
                            .show(getSupportFragmentManager(), "setting_fingerprint_msg");
                }
                break;
        }
    }

    private void openModifyUser(int messageType) {
        openModifyUser(messageType, null);
    }

    private void openModifyUser(int messageType, String msg) {
        // The dialog cannot be cancelled, and its confirm listener is attached once, when the
        // dialog is created.
        if (mModifyUserDialog == null) {
            mModifyUserDialog = new ModifyDialogFragment();
            mModifyUserDialog.setCancelable(false);
            mModifyUserDialog.setOnConfirmClickListener(this);
        }
        // The type is set on every call, so the same instance can switch between type 9 and type
        // 8.
        mModifyUserDialog.setMessageType(messageType);
        // When msg is empty, setMessage is not called at all. Types other than 8 and 9 ignore msg.
        if (!TextUtils.isEmpty(msg)) {
            switch (messageType) {
                case 8:
                    mModifyUserDialog.setMessage(msg + "\n请重新输入提现密码");
                    break;

                case 9:
                    mModifyUserDialog.setMessage(msg + "\n请重新输入登陆密码");
                    break;

                default:
                    break;
            }
        }
        mModifyUserDialog.show(getSupportFragmentManager(), "setting");
    }

    @Override
    public void onConfirmClick(int messageType, String content) {
        // Empty input shows a toast and never reaches the presenter.
        if (TextUtils.isEmpty(content)) {
            ToastMaker.show("输入不能为空");
            return;
        }
        // Maps the dialog type to the presenter's auth way: 9 becomes 1 and 8 becomes 2. Any other
        // type is dropped.
        switch (messageType) {
            case 9:
                mPresenter.authPassword(1, content);
                break;

            case 8:
                mPresenter.authPassword(2, content);
                break;

            default:
                break;

        }
    }

    @Override
    public void onAuthSuccess(int authWay, String password) {
        switch (authWay) {
            case 1:
                // login password
                FingerprintDialogFragment fragment = (FingerprintDialogFragment)
                        getSupportFragmentManager().findFragmentByTag("fingerprint");
                if (fragment == null) {
                    // Opens fingerprint setup for login, using the saved phone and the password
                    // the presenter has just accepted.
                    fragment = FingerprintDialogFragment.newInstance(FingerprintHelper.MODE_OPEN, FingerprintHelper.PURPOSE_LOGIN,
                            PreferencesUtil.getPhone(), password);
                    // The result argument is ignored: any completion callback is treated as
                    // success.
                    fragment.setOnAuthenticationListener(result -> {
                        ToastMaker.show("开通成功");
                        MainActivity.start(this);
                        supportFinishAfterTransition();
                    });
                }
                fragment.show(getSupportFragmentManager(), "fingerprint");
                break;

            case 2:
                // cash password
                FingerprintDialogFragment fragment1 = (FingerprintDialogFragment)
                        getSupportFragmentManager().findFragmentByTag("fingerprint");
                if (fragment1 == null) {
                    // Same flow as the login case, but with the withdrawal purpose.
                    fragment1 = FingerprintDialogFragment.newInstance(FingerprintHelper.MODE_OPEN, FingerprintHelper.PURPOSE_WITHDRAW,
                            PreferencesUtil.getPhone(), password);
                    fragment1.setOnAuthenticationListener(result -> {
                        ToastMaker.show("开通成功");
                        MainActivity.start(this);
                        supportFinishAfterTransition();
                    });
                }
                fragment1.show(getSupportFragmentManager(), "fingerprint");
                break;

            default:
                break;
        }
    }

    @Override
    public void onAuthFailed(int authWay) {
        // Reverses the mapping used in onConfirmClick (1 goes back to 9, 2 to 8), so the user
        // retries the same kind of password with an error line added.
        switch (authWay) {
            case 1:
                openModifyUser(9, "密码输入错误");
                break;

            case 2:
                openModifyUser(8, "密码输入错误");
                break;

            default:
                break;
        }
    }

    /**
     * Starts this screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RemindSettingActivity.class);
        context.startActivity(starter);
    }
}
