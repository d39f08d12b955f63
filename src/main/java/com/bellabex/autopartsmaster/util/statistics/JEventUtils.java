package com.bellabex.autopartsmaster.util.statistics;

import android.content.Context;

import com.bellabex.autopartsmaster.MainApplication;

import java.util.Map;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;
import cn.jiguang.analytics.android.api.RegisterEvent;

/**
 * Analytics events (counted clicks, login and register results) sent through the analytics SDK.
 */
public class JEventUtils {

    private JEventUtils() {
    }

    /** Counts one occurrence of the event. */
    public static void onCountEvent(String eventId) {
        onCountEvent(eventId, null);
    }

    /** Counts one occurrence of the event with extra key/value pairs (may be null). */
    public static void onCountEvent(String eventId, Map<String, String> extra) {
        CountEvent event = new CountEvent(eventId);
        if (extra != null) {
            event.addExtMap(extra);
        }
        JAnalyticsInterface.onEvent(MainApplication.getAppContext(), event);
    }

    /** Records a login attempt: the way used and whether it succeeded. */
    public static void onLoginEvent(Context context, String method, boolean success, Map<String, String> extra) {
        LoginEvent event = new LoginEvent(method, success);
        if (extra != null) {
            event.addExtMap(extra);
        }
        JAnalyticsInterface.onEvent(context, event);
    }

    /** Records a registration attempt: the way used and whether it succeeded. */
    public static void onRegisterEvent(Context context, String method, boolean success, Map<String, String> extra) {
        RegisterEvent event = new RegisterEvent(method, success);
        if (extra != null) {
            event.addExtMap(extra);
        }
        JAnalyticsInterface.onEvent(context, event);
    }
}
