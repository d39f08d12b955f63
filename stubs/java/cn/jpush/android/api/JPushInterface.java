package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK's JPushInterface (not served by Maven Central): only the members this
 * app calls. Plain: there is no push service here, so nothing starts and the device never gets a
 * registration.
 */
public final class JPushInterface {

    private JPushInterface() {
    }

    /** There is no service whose logging could be switched. */
    public static void setDebugMode(boolean debug) {
    }

    /** There is no push service to start. */
    public static void init(Context context) {
    }

    /** What a device without push registration reports: an empty string. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
