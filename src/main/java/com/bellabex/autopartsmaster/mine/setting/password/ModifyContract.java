/*
 * Defines the MVP contract for changing a password. The View, which is the activity, shows
 * prompts, the resend countdown, progress, toasts and the final result. The Presenter runs the
 * three change flows (old password, SMS code or deposit) and sends codes. release lets the
 * presenter stop when the view goes away.
 */
package com.bellabex.autopartsmaster.mine.setting.password;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;

interface ModifyContract {
    interface View extends BaseView<Presenter> {
        /**
         * The duration is passed straight through to PromptView.setDuration; the activity always
         * passes 2.
         */
        void showPrompt(@DrawableRes int icon, String message, int duration);

        void hidePrompt();

        void updateResendButton(int seconds);

        void showProgress();

        void hideProgress();

        void showToast(@StringRes int message);

        void onModifyResult(boolean done);

        Context getContext();
    }

    interface Presenter extends BasePresenter {
        void modifyWithOldPassword(String oldPwd, String newPwd);

        void sendCode(String phone, String purpose);

        void modifyWithCode(String code, String newPwd);

        void release();

        void modifyDeposit(String code, String newPwd);
    }
}
