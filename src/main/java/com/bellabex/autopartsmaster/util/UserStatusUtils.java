/*
 * Decides from stored user data whether a user is signed in and, if not, logs out and opens the
 * login screen.
 */
package com.bellabex.autopartsmaster.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bellabex.autopartsmaster.login.LoginActivity;

public class UserStatusUtils {

    /***
     * 检查用户登录状态
     */
    public static boolean checkUserLoginStatus(Context context) {
        if (!isUserLogged()) {
            LogoutHelper.logout();
            context.startActivity(new Intent(context, LoginActivity.class));
            // True means the login screen was started, not that a user is signed in.
            return true;
        } else {
            return false;
        }
    }

    public static boolean isUserLogged() {
        return PreferencesUtil.getUserData() != null && !TextUtils.isEmpty(PreferencesUtil.getUserData().username);
    }

}
