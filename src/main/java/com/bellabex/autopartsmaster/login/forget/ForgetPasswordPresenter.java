/*
 * Runs the forgot-password flow for a View: it requests SMS codes and submits password resets
 * through AutoPartsRepository, then reports the results as prompts. A successful code request
 * starts a 60-second timer that pushes the remaining seconds to the View once a second. The View
 * is held weakly and checked before each result callback. Call release when the View goes away to
 * stop the timer; after that the timer field is null, and later successes no longer start it.
 */
package com.bellabex.autopartsmaster.login.forget;

import android.os.CountDownTimer;
import android.util.Log;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.SmsCodeEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;

import java.lang.ref.WeakReference;

public class ForgetPasswordPresenter implements ForgetPasswordContract.Presenter{
    private static final String TAG = "ForgetPasswordPresenter";

    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;

    /**
     * Held weakly so a pending request or the timer does not keep the screen alive. get() may
     * therefore return null inside callbacks.
     */
    private WeakReference<ForgetPasswordContract.View> mView;

    /**
     * Ticks every 1000 ms over 60,000 ms; for example, millisUntilFinished of 59,000 shows as 59
     * on the button.
     */
    private CountDownTimer mGetCodeTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (mView.get() != null)
                mView.get().updateCodeButton((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // onTick is not called at zero, so onFinish sends 0 to enable the button again.
            if (mView.get() != null) mView.get().updateCodeButton(0);
        }
    };

    ForgetPasswordPresenter(ForgetPasswordContract.View view) {
        mView = new WeakReference<>(view);
        view.setPresenter(this);
        this.start();
    }

    @Override
    public void start() {
    }

    @Override
    public void sendCode(String phone) {
        // The in-progress prompt uses duration 0 and is followed by the result prompt with
        // duration 2.
        mView.get().showPrompt(R.drawable.ic_success, MainApplication.getAppContext().getString(R.string.sending_code), 0);
        AutoPartsRepository.getInstance().sendCode(phone, "2", new ProgressObserver<SmsCodeEntity>(mView.get().getContext()) {

            @Override
            public void onNext(SmsCodeEntity smsCodeEntity) {
                super.onNext(smsCodeEntity);
                Log.i(TAG, "onSucceeded: sendCode " + smsCodeEntity.code + " " + smsCodeEntity.msg);
                String msg = smsCodeEntity.msg;
                int imgId = R.drawable.ic_fail;

                // Only code 1 counts as success and starts the countdown. Any other code shows the
                // server's msg with the fail icon.
                if (smsCodeEntity.code == 1) {// success
                    imgId = R.drawable.ic_success;
                    msg = MainApplication.getAppContext().getString(R.string.send_code_success);
                    if (mGetCodeTimer != null) mGetCodeTimer.start();
                }
                if (mView.get() != null)
                    mView.get().showPrompt(imgId, msg, 2);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onFailed: sendCode");
                if (mView.get() != null) {
                    mView.get().showPrompt(R.drawable.ic_fail, MainApplication.getAppContext().getString(R.string.send_code_fail), 2);
                }
            }
        });
    }

    @Override
    public void resetPassword(String phone, String password, String code) {
        mView.get().showPrompt(R.drawable.ic_success, MainApplication.getAppContext().getString(R.string.resetting_password), 0);
        AutoPartsRepository.getInstance().findPassword(phone, password, code, new ProgressObserver<SmsCodeEntity>(mView.get().getContext()) {

            @Override
            public void onNext(SmsCodeEntity smsCodeEntity) {
                super.onNext(smsCodeEntity);
                Log.i(TAG, "onSucceeded: resetPassword " + smsCodeEntity.code + " " + smsCodeEntity.msg);
                String msg = smsCodeEntity.msg;
                int imgId = R.drawable.ic_fail;

                if (smsCodeEntity.code == 1) {// success
                    imgId = R.drawable.ic_success;
                    msg = MainApplication.getAppContext().getString(R.string.reset_password_success);
                }

                // The result prompt is shown before onResetPasswordResult, so mDone is already set
                // when that prompt hides.
                if (mView.get() != null) {
                    mView.get().showPrompt(imgId, msg, 2);
                    mView.get().onResetPasswordResult(smsCodeEntity.code == 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onFailed: resetPassword");
                if (mView.get() != null) {
                    // Errors always clear the View's success flag.
                    mView.get().onResetPasswordResult(false);
                    mView.get().showPrompt(R.drawable.ic_fail, MainApplication.getAppContext().getString(R.string.reset_password_fail), 2);
                }
            }
        });
    }

    @Override
    public void release() {
        // The field is null after the first release, so later calls do nothing.
        if (mGetCodeTimer != null) {
            mGetCodeTimer.cancel();
            mGetCodeTimer = null;
        }
    }
}
