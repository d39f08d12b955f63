package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the JPush SDK's JPushInterface (not served by Maven Central): only the members this
 * app calls. Plain: there is no push service here; init registers the device locally, with a
 * registration id made once and kept, and no message is ever delivered.
 */
public final class JPushInterface {

    private static final String PREFS = "push_stand_in";
    private static final String KEY_ID = "registration_id";

    private JPushInterface() {
    }

    /** There is no service whose logging could be switched. */
    public static void setDebugMode(boolean debug) {
    }

    /** Registers this device: keeps a registration id made on the first call. */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_ID)) {
            prefs.edit().putString(KEY_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /** The registration id, or an empty string before init registered the device. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, "");
    }
}
