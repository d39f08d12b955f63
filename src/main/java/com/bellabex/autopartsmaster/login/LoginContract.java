/*
 * MVP contract that pairs the login screen's View with its Presenter. The presenter handles login,
 * group loading and group updates, and reports back through the View callbacks.
 */
package com.bellabex.autopartsmaster.login;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.UserGroupEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;

import java.util.List;

interface LoginContract {

    /**
     * LoginActivity implements this, and also receives its presenter through setPresenter.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 隐藏提示
         */
        void hidePrompt();

        /**
         * 登陆完成
         *
         * @param type 登陆方式
         */
        void onLoginResult(boolean success, int type);

        /**
         * 显示用户分组
         */
        void onShowUserGroup(List<UserGroupEntity> data);

        /**
         * 切换分组成功
         */
        void onUpdateGroup();

        /**
         * Receives the logged-in user's info. LoginActivity uses its group_id to decide whether a
         * role must be chosen.
         */
        void onLoadUserInfo(UserInfoEntity.UserInfo data);

        Context getContext();

        void showPrompt(int icon, String text, int duration);
    }

    interface Presenter extends BasePresenter {

        /**
         * 登陆
         *
         * @param user     用户名
         * @param password 密码
         */
        void login(String user, String password, int type);

        void loadUserInfo(Context context);

        void loadUserGroup();

        /**
         * Takes the group_id of the role chosen in the role picker.
         */
        void updateUserGroup(String group_id);
    }
}
