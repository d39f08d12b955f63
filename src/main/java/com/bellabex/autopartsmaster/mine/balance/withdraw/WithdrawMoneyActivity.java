/*
 * Lets the user withdraw balance to a bound WeChat account. onCreate reads from the intent whether
 * a payment password exists, builds the views, then creates the presenter, which loads the balance
 * shown through onLoadBalanceInfo. Confirm checks the WeChat binding and password state. It then
 * opens the password page (request 101), or asks for the password, either typed into
 * WithdrawDialogFragment or verified through FingerprintDialogFragment. The typed path calls
 * confirmWithdraw with type 0 and the fingerprint path with type 1.
 */
package com.bellabex.autopartsmaster.mine.balance.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.BalanceEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.mine.setting.password.ModifyPasswordActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.fingerprint.FingerprintHelper;
import com.bellabex.autopartsmaster.util.fingerprint.LocalSharedPreference;
import com.bellabex.autopartsmaster.widget.FingerprintDialogFragment;
import com.bellabex.autopartsmaster.widget.PromptView;

/**
 * 提现页（只有微信提现）
 */
public class WithdrawMoneyActivity extends BaseActivity implements
        WithdrawMoneyContract.View, View.OnClickListener {

    /**
     * Assigned when WithdrawMoneyPresenter's constructor calls setPresenter.
     */
    private WithdrawMoneyContract.Presenter mPresenter;

    /**
     * Read from preferences in initView and dereferenced right away, so stored user info must
     * exist before this screen opens.
     */
    private UserInfoEntity.UserInfo mUserInfo;

    private TextView mAllowWithdrawMoneyTv;
    private EditText mWithdrawMoneyEt;
    private Button mConfirmWithdrawMoneyBtn;

    private PromptView mPromptView;

    /**
     * Whether a payment password exists: taken from the intent, and set true after a successful
     * return from the password page.
     */
    private boolean mHasPassword;

    /**
     * hasPassword decides whether confirm asks for the password or goes to password setup first.
     */
    public static void startActivity(Context context, boolean hasPassword) {
        Intent intent = new Intent(context, WithdrawMoneyActivity.class);
        intent.putExtra("hasPassword", hasPassword);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_withdraw_money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra reads as false, so confirm then leads to the password page.
        mHasPassword = getIntent().getBooleanExtra("hasPassword", false);

        initView();

        // Created after initView so the views exist when the presenter's start() reports the
        // balance.
        new WithdrawMoneyPresenter(this);

        // The fingerprint APIs need API 23, so detection only runs from Android M on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintHelper.getInstance(MainApplication.getAppContext()).detect();
        }
    }

    private void initView() {
        TextView title = findViewById(R.id.title);
        TextView nickname = findViewById(R.id.wechat_nickname_tv);
        TextView bindWeChat = findViewById(R.id.bind_wechat_tv);
        mAllowWithdrawMoneyTv = findViewById(R.id.allow_withdraw_money_tv);
        mWithdrawMoneyEt = findViewById(R.id.withdraw_money_et);
        mConfirmWithdrawMoneyBtn = findViewById(R.id.confirm_withdraw_money_btn);

        mPromptView = findViewById(R.id.prompt);

        title.setText("提现");

        findViewById(R.id.left).setOnClickListener(this);
        bindWeChat.setOnClickListener(this);
        mConfirmWithdrawMoneyBtn.setOnClickListener(this);

        mUserInfo = PreferencesUtil.getUserInfo();

        // An empty nickname shows "未绑定" and makes the bind link visible. Otherwise the link is
        // INVISIBLE, which still keeps its space in the layout.
        String name = TextUtils.isEmpty(mUserInfo.wechat_nickname) ? "未绑定" : mUserInfo.wechat_nickname;
        nickname.setText(name);
        bindWeChat.setVisibility(TextUtils.isEmpty(mUserInfo.wechat_nickname) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.bind_wechat_tv:
                ToastMaker.show("检测到你还没用绑定微信号，请先前往网页绑定");
                break;
            case R.id.confirm_withdraw_money_btn:
                // An empty WeChat nickname is treated as no bound account, so confirm stops at a
                // toast.
                if (TextUtils.isEmpty(mUserInfo.wechat_nickname)) {
                    ToastMaker.show("请先前往网页绑定");
                    return;
                }

                if (mHasPassword) {
                    // Only emptiness is checked here; the trimmed text is sent as the amount
                    // without further checks.
                    String money = mWithdrawMoneyEt.getText().toString().trim();

                    if (TextUtils.isEmpty(money)) {
                        ToastMaker.show("请输入正确的金额");
                        return;
                    }

                    // With no locally stored password, the typed-password dialog is used. With one
                    // stored, fingerprint verification supplies the password instead.
                    String password = LocalSharedPreference.getInstance().getWithdrawPassword();

                    if (TextUtils.isEmpty(password)) {
                        WithdrawDialogFragment fragment = new WithdrawDialogFragment();
                        fragment.setOnConfirmClickListener(new WithdrawDialogFragment.OnConfirmClickListener() {
                            @Override
                            public void onSettingClick() {
                                // The dialog's set-password link leads to the same password page
                                // as having no password.
                                skip();
                            }

                            @Override
                            public void onConfirmClick(String password) {
                                // money is captured when confirm was clicked, so later edits to
                                // the field do not change this request.
                                mPresenter.confirmWithdraw(money, password, 0);
                            }
                        });
                        fragment.show(getSupportFragmentManager(), "withdraw");
                    } else {
                        FingerprintDialogFragment fragment = FingerprintDialogFragment.newInstance(FingerprintHelper.MODE_VERIFY,
                                FingerprintHelper.PURPOSE_WITHDRAW, PreferencesUtil.getPhone(), null);
                        // The password returned by the fingerprint dialog is sent with type 1, as
                        // opposed to type 0 for typed entry.
                        fragment.setOnAuthenticationListener(pwd -> {
                            mPresenter.confirmWithdraw(money, pwd, 1);
                        });
                        fragment.show(getSupportFragmentManager(), "withdraw_password");
                    }
                } else {
                    // With no password yet, confirm goes straight to setting one.
                    skip();
                }

                break;
        }
    }

    /**
     * Request code 101 is the one onActivityResult checks for.
     */
    private void skip() {
        // 修改密码页面
        ModifyPasswordActivity.startForResult(WithdrawMoneyActivity.this, mUserInfo.mobile, ModifyPasswordActivity.EXTRA_MODE_CODE, ModifyPasswordActivity.EXTRA_PASSWORD_TYPE_PAY, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the password page with a password set allows withdrawal.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            mHasPassword = true;
        }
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
    public void onLoadBalanceInfo(BalanceEntity entity) {
        // The balance is filled into the allow_withdraw_money string resource.
        String text = getResources().getString(R.string.allow_withdraw_money, entity.balance);
        mAllowWithdrawMoneyTv.setText(text);
    }

    @Override
    public void setPresenter(WithdrawMoneyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onWithdrawFailed(int type) {
    }
}
