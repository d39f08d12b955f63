package cn.jiguang.analytics.android.api;

import android.content.Context;

/**
 * Stand-in for the JAnalytics SDK's JAnalyticsInterface (not served by Maven Central): only the
 * members this app calls. Plain: there is no analytics service here, so every call is a no-op.
 */
public final class JAnalyticsInterface {

    private JAnalyticsInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Page views are not recorded: there is no service to send them to. */
    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    /** Events are not recorded: there is no service to send them to. */
    public static void onEvent(Context context, Event event) {
    }
}
