/*
 * Pairs the forgot-password screen with its presenter: the presenter runs the network calls and
 * the countdown and reports back through View.
 */
package com.bellabex.autopartsmaster.login.forget;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;

interface ForgetPasswordContract {

    interface View extends BaseView<Presenter> {

        /**
         * Update the display of the button responsible for obtaining the verification code
         */
        void updateCodeButton(int remain);

        /**
         * Receives true only when the server answers with the success code; errors report false.
         */
        void onResetPasswordResult(boolean success);

        void showPrompt(int imgId, String promptStr, int duration);

        void hidePrompt();

        Context getContext();
    }

    interface Presenter extends BasePresenter {

        void sendCode(String phone);

        void resetPassword(String phone, String password, String code);

        void release();
    }
}
