package com.bellabex.autopartsmaster.util;

import com.bellabex.autopartsmaster.events.LogoutEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Ends the local session: drops the stored user data and info, then posts {@link LogoutEvent}.
 * The phone number and the fingerprint data stay, so the login screen can offer them again. The
 * callers open the login screen themselves.
 */
public class LogoutHelper {

    private LogoutHelper() {
    }

    public static void logout() {
        PreferencesUtil.saveUserData(null);
        PreferencesUtil.saveUserInfo(null);
        EventBus.getDefault().post(new LogoutEvent());
    }
}
