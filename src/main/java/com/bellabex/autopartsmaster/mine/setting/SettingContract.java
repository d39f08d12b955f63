/*
 * Pairs the settings screen's view and presenter. The presenter sends the account requests, and
 * the view receives the results through the callbacks below, along with toast and prompt display.
 */
package com.bellabex.autopartsmaster.mine.setting;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;

/**
 * 设置相关的Contract
 */

public interface SettingContract {

    interface View extends BaseView<Presenter> {

        void onLogout();

        void onBindEmail();

        void onUnbindEmail();

        /**
         * Called with the same type and password that were passed to authPassword, after the
         * server accepts them.
         */
        void onAuthSuccess(int type, String pwd);

        /**
         * Called both when the server rejects the password and when the request itself fails.
         */
        void onAuthFailed(int type);

        /**
         * showToast
         * @param id StringResId
         */
        void showToast(int id);

        Context getContext();

        /** 打开修改密码的对话框 */
        void openModifyPasswordDialog();

        /**
         * 展示状态Hint
         */
        void showPrompt(int promptStatus, String message, int delay);

        /**
         * 隐藏状态Hint
         */
        void hidePrompt();

    }


    interface Presenter extends BasePresenter {

        /**
         * 退出
         */
        void logout();

        /**
         * 绑定邮箱
         * @param email 邮箱地址
         */
        void bindEmail(String email);

        /**
         * 解绑邮箱
         */
        void unbindEmail();

        /**
         * 当进入某项权限时的密码验证
         * @param type 验证类型
         */
        void authPassword(int type, String pwd);

    }
}
