/*
 * Logs the user out after SMS verification. The phone field is prefilled from preferences. Tapping
 * the get-code text asks the repository to send a code, and when the reply's code is 1 it starts a
 * one-minute countdown. During the countdown the text is disabled and shows the remaining seconds.
 * The confirm button only checks that the phone and code fields are non-empty, then clears the
 * login through LogoutHelper and opens LoginActivity in a new task. onDestroy cancels and drops
 * the timer so its ticks stop touching the views.
 */
package com.bellabex.autopartsmaster.mine.setting.out;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnero.utils.ToastUtil;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.SmsCodeEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.login.LoginActivity;
import com.bellabex.autopartsmaster.util.LogoutHelper;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import org.greenrobot.eventbus.EventBus;

public class OutActivity extends BaseActivity {

    /**
     * The countdown lasts one minute and ticks every second, which gives about 60 updates of the
     * button text.
     */
    private static final long COUNT_DOWN_MILLIS = DateUtils.MINUTE_IN_MILLIS;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;

    /**
     * onTick turns the remaining milliseconds into whole seconds by integer division, so the shown
     * number rounds down: 59500 ms left shows 59.
     */
    private CountDownTimer mGetCodeTimer = new CountDownTimer(COUNT_DOWN_MILLIS, DateUtils.SECOND_IN_MILLIS) {
        @Override
        public void onTick(long millisUntilFinished) {
            updateCodeButton((int) (millisUntilFinished / DateUtils.SECOND_IN_MILLIS));
        }

        @Override
        public void onFinish() {
            // Passing zero is the signal for updateCodeButton to re-enable the button with the
            // resend text.
            updateCodeButton(0);
        }
    };


    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_out;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The null check is needed because the field is cleared right here. Cancelling stops
        // pending ticks that would otherwise update views after destruction.
        if (mGetCodeTimer != null) {
            mGetCodeTimer.cancel();
            mGetCodeTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 更新获取验证码按钮的状态
     *
     * @param remainSeconds 剩余秒数
     */
    public void updateCodeButton(int remainSeconds) {
        // Zero re-enables the button; any other value disables it and shows the countdown, e.g. 42
        // gives "42s后从新获取".
        if (remainSeconds == 0) {
            tvGetCode.setEnabled(true);
            tvGetCode.setText(R.string.resend);
        } else {
            tvGetCode.setEnabled(false);
            tvGetCode.setText(remainSeconds + "s后从新获取");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String phone = PreferencesUtil.getPhone();
        // If no phone is saved, or the saved one is empty, the field is left as the layout defines
        // it.
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
    }

    @OnClick({R.id.left, R.id.tv_getCode, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_getCode:
                final String et_phone = etPhone.getText().toString().trim();
                // The purpose "1" is passed to sendCode as is. ProgressObserver receives this
                // activity as its context.
                AutoPartsRepository.getInstance()
                        .sendCode(et_phone, "1", new ProgressObserver<SmsCodeEntity>(this) {
                            @Override
                            public void onNext(SmsCodeEntity entity) {
                                super.onNext(entity);
                                Log.i(OutActivity.this.TAG, "onSucceeded: sendCode " + entity.code + " " + entity.msg);
                                ToastUtil.show(OutActivity.this, entity.msg);
                                // Only a reply code of 1 starts the countdown; any other code
                                // still shows the reply's message as a toast. The null check
                                // covers a reply that arrives after onDestroy has cleared the
                                // timer.
                                if (entity.code == 1 && mGetCodeTimer != null) {
                                    mGetCodeTimer.start();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Log.e(OutActivity.this.TAG, "onFailed: sendCode");
                            }
                        });
                break;
            case R.id.btn:
                String phone = this.etPhone.getText().toString().trim();
                String validateCode = this.etInputCode.getText().toString().trim();
                // If either field is empty after trimming, the click does nothing and shows no
                // message.
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                if (TextUtils.isEmpty(validateCode)) {
                    return;
                }
                //调用退出登录api
                Intent intent = new Intent(MainApplication.getAppContext(), LoginActivity.class);
                LogoutHelper.logout();
                intent.putExtra("msg", "");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainApplication.getAppContext().startActivity(intent);
                break;
        }
    }
}
