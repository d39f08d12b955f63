/*
 * Pairs the user-name screen and its presenter: the view exposes button, progress, toast and
 * success hooks plus a Context, and the presenter takes the requested name.
 */
package com.bellabex.autopartsmaster.mine.setting.user;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;

 interface ModifyUsernameContract {

    interface View extends BaseView<Presenter> {
        void updateConfirmButton(boolean enable);

        void notifyModifySuccess(String content);

        void showProgress();

        void hideProgress();

        void showToast(int resId);

        Context getContext();
    }


    interface Presenter extends BasePresenter {

        void requestModifyUsername(String newUsername);
    }
}
