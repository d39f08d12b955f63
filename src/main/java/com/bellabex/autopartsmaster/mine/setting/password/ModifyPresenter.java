/*
 * Drives the password-change screen: it sends a verification code, changes the password by code,
 * by old password or through modifyDeposit, and reports each outcome back to the view. The view is
 * held only weakly, and each timer and observer callback re-reads it and skips its UI calls once
 * it is gone. Each modify request shows an in-progress prompt and reads the stored user data for
 * hashid and uid. It then passes a ProgressObserver whose onNext treats code 1 as success and
 * whose onError reports failure. A successful sendCode starts the shared 60-second resend timer,
 * which release cancels and drops.
 */
package com.bellabex.autopartsmaster.mine.setting.password;

import android.os.CountDownTimer;
import android.util.Log;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.SmsCodeEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

class ModifyPresenter implements ModifyContract.Presenter {

    private static final String TAG = "ModifyPresenter";

    /**
     * Resend cooldown length: 1000 × 60 = 60 000 ms, one minute.
     */
    private static final int GET_CODE_MILLS = 1000 * 60;

    /**
     * Weak so a pending request or running timer does not keep the view alive; always read it
     * through get(), since it can turn null between two calls.
     */
    private WeakReference<ModifyContract.View> mView;

    /**
     * Counts down 60 s in 1 s steps after a code is sent, feeding the remaining seconds to the
     * view's resend button; release sets it to null, after which sendCode no longer starts it.
     */
    private CountDownTimer mGetCodeTimer = new CountDownTimer(GET_CODE_MILLS, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 59 850 ms left shows as 59.
            int seconds = (int) (millisUntilFinished / 1000);
            if (mView.get() != null) {
                mView.get().updateResendButton(seconds);
            }
        }

        @Override
        public void onFinish() {
            if (mView.get() != null) {
                // Reports 0 so the view learns the countdown has ended.
                mView.get().updateResendButton(0);
            }
        }
    };

    /**
     * Registers itself with the view through setPresenter, which is how the view obtains its
     * presenter, then runs start.
     */
    ModifyPresenter(ModifyContract.View view) {
        mView = new WeakReference<>(view);
        view.setPresenter(this);
        start();
    }

    @Override
    public void start() {

    }

    /**
     * Changes the password using an SMS code. The in-progress prompt is shown before the user-data
     * check, so with no stored user data the method returns without sending a request or calling
     * onModifyResult.
     */
    @Override
    public void modifyWithCode(String code, String newPassword) {
        if (mView.get() != null) {
            mView.get().showPrompt(R.drawable.ic_success, MainApplication.getAppContext().getString(R.string.modifying_password), 0);
        }

        // Stored user data supplies hashid and uid for the request; when it is null nothing is
        // sent.
        final UserDataEntity userData = PreferencesUtil.getUserData();
        if (userData == null) {
            return;
        }
        AutoPartsRepository.getInstance().updatePasswordWithCode(userData.hashid, userData.uid, newPassword, code, new ProgressObserver<DataEntity>(mView.get().getContext()) {
            @Override
            public void onNext(DataEntity entity) {
                super.onNext(entity);
                Log.i(TAG, "onSucceeded: modifyWithCode " + entity.code + " " + entity.msg);
                int icon;
                String text = entity.msg;
                // Code 1 is shown with a local success string and icon; any other code, e.g. 0,
                // shows the server's msg with the fail icon.
                if (entity.code == 1) {
                    text = MainApplication.getAppContext().getString(R.string.modify_password_success);
                    icon = R.drawable.ic_success;
                } else {
                    icon = R.drawable.ic_fail;
                }
                if (null != mView.get()) {
                    mView.get().showPrompt(icon, text, 2);
                    // The boolean lets the view react to the outcome apart from the prompt.
                    mView.get().onModifyResult(entity.code == 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onFailed: modifyWithCode");
                // Errors from the request are shown with a local fail string rather than a server
                // message, and reported as a false result.
                if (null != mView.get()) {
                    mView.get().showPrompt(R.drawable.ic_fail, MainApplication.getAppContext().getString(R.string.modify_password_fail), 2);
                    mView.get().onModifyResult(false);
                }
            }

        });
    }

    /**
     * Same flow as modifyWithCode, but it sends deposit and the new password through
     * RemoteDataSource and subscribes to the returned stream instead of handing a callback to
     * AutoPartsRepository. The in-progress text is read from the view's context rather than the
     * application context.
     */
    @Override
    public void modifyDeposit(String deposit, String newPassword) {
        if (mView.get() != null) {
            mView.get().showPrompt(R.drawable.ic_success, mView.get().getContext().getString(R.string.modifying_password), 0);
        }
        final UserDataEntity userData = PreferencesUtil.getUserData();
        if (userData == null) {
            return;
        }
        RemoteDataSource.getInstance().modifyDeposit(userData.hashid, userData.uid, deposit, newPassword)
                .subscribe(new ProgressObserver<DataEntity>(mView.get().getContext()) {
            @Override
            public void onNext(DataEntity entity) {
                super.onNext(entity);
                int icon;
                String text = entity.msg;
                if (entity.code == 1) {
                    text = MainApplication.getAppContext().getString(R.string.modify_password_success);
                    icon = R.drawable.ic_success;
                } else {
                    icon = R.drawable.ic_fail;
                }
                if (null != mView.get()) {
                    mView.get().showPrompt(icon, text, 2);
                    mView.get().onModifyResult(entity.code == 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onFailed: modifyWithCode");
                if (null != mView.get()) {
                    mView.get().showPrompt(R.drawable.ic_fail, MainApplication.getAppContext().getString(R.string.modify_password_fail), 2);
                    mView.get().onModifyResult(false);
                }
            }

        });
    }

    /**
     * Changes the password after the old one is checked. Unlike the other two modify methods, the
     * user-data check runs before the in-progress prompt, so nothing is shown when no user is
     * stored.
     */
    @Override
    public void modifyWithOldPassword(String oldPassword, String newPassword) {
        final UserDataEntity userData = PreferencesUtil.getUserData();
        if (userData == null) {
            return;
        }
        if (mView.get() != null) {
            mView.get().showPrompt(R.drawable.ic_success, MainApplication.getAppContext().getString(R.string.modifying_password), 0);
        }
        // Argument order here is newPassword before oldPassword.
        AutoPartsRepository.getInstance().updatePasswordWithOld(userData.hashid, userData.uid, newPassword, oldPassword, new ProgressObserver<DataEntity>(mView.get().getContext()) {
            @Override
            public void onNext(DataEntity entity) {
                super.onNext(entity);
                Log.i(TAG, "onSucceeded: modifyWithOldPassword " + entity.code + " " + entity.msg);
                int icon;
                String text = entity.msg;
                if (entity.code == 1) {
                    text = MainApplication.getAppContext().getString(R.string.modify_password_success);
                    icon = R.drawable.ic_success;

                } else {
                    icon = R.drawable.ic_fail;
                }
                if (null != mView.get()) {
                    mView.get().showPrompt(icon, text, 2);
                    mView.get().onModifyResult(entity.code == 1);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onFailed: modifyWithOldPassword");
                if (null != mView.get()) {
                    mView.get().showPrompt(R.drawable.ic_fail, MainApplication.getAppContext().getString(R.string.modify_password_fail), 2);
                    mView.get().onModifyResult(false);
                }
            }

        });
    }

    /**
     * Requests a verification code for phone by method. Code 1 starts the resend countdown and
     * shows a local success string, while any other code shows the server msg; it never calls
     * onModifyResult.
     */
    @Override
    public void sendCode(String phone, String method) {
        if (mView.get() != null) {
            mView.get().showPrompt(R.drawable.ic_success, MainApplication.getAppContext().getString(R.string.sending_code), 0);
        }

        AutoPartsRepository.getInstance().sendCode(phone, method, new ProgressObserver<SmsCodeEntity>(mView.get().getContext()) {
            @Override
            public void onNext(SmsCodeEntity entity) {
                super.onNext(entity);
                Log.i(TAG, "onSucceeded: sendCode " + entity.code + " " + entity.msg);
                int icon;
                String text = entity.msg;
                if (entity.code == 1) {
                    icon = R.drawable.ic_success;
                    text = MainApplication.getAppContext().getString(R.string.send_code_success);
                    // Null after release, so a reply that arrives after release cannot restart a
                    // cancelled timer.
                    if (mGetCodeTimer != null) {
                        mGetCodeTimer.start();
                    }
                } else {
                    icon = R.drawable.ic_fail;
                }
                if (null != mView.get()) {
                    mView.get().showPrompt(icon, text, 2);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onFailed: sendCode");
                if (null != mView.get()) {
                    mView.get().showPrompt(R.drawable.ic_fail, MainApplication.getAppContext().getString(R.string.send_code_fail), 2);
                }
            }

        });
    }

    /**
     * Cancels any running countdown and drops the timer so later callbacks cannot start it; the
     * null check makes a second call do nothing.
     */
    @Override
    public void release() {
        if (mGetCodeTimer != null) {
            mGetCodeTimer.cancel();
            mGetCodeTimer = null;
        }
    }

}
