/*
 * Declares what the registration screens and their presenter offer each other. The presenter can
 * load user groups, register an account and update a group. A View shows or hides prompts and
 * receives results through onShowUserGroup, onRegisterResult and onUpdateGroup. Both activities
 * implement View.
 */
package com.bellabex.autopartsmaster.login.register;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.UserGroupEntity;

import java.util.List;

interface RegisterContract {
    interface View extends BaseView<Presenter> {
        Context getContext();

        void showPrompt(int iconId, String prompt, int duration);

        void hidePrompt();

        void onRegisterResult(boolean result);

        void onShowUserGroup(List<UserGroupEntity> data);

        void onUpdateGroup();
    }

    interface Presenter extends BasePresenter {
        void register(String phone, String password, String code, String userName, String companyName, String userGroupId);

        void updateUserGroup(String groupId);

        void loadUserGroup();
    }
}
