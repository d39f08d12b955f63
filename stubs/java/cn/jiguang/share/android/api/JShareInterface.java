package cn.jiguang.share.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the JShare SDK's JShareInterface (not served by Maven Central): only the members
 * this app calls. Plain: there is no share service here, so every share is logged (tag
 * "JShareInterface") and fails through the listener's onError, posted to the main thread.
 */
public final class JShareInterface {

    /** Action reported with a share outcome. */
    private static final int ACTION_SHARE = 9;
    /** Error code reported when no share service exists. */
    private static final int ERROR_SERVICE_UNAVAILABLE = -1;

    private static final String TAG = "JShareInterface";

    private JShareInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    /** There is no share service to start. */
    public static void init(Context context) {
    }

    /**
     * Reports the share as failed: the listener's onError gets a null platform, the error code -1
     * and an exception saying the share service is not available.
     */
    public static void share(final String platformName, ShareParams params, final PlatActionListener listener) {
        Log.i(TAG, "share to " + platformName + ": " + params);
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(null, ACTION_SHARE, ERROR_SERVICE_UNAVAILABLE,
                        new IllegalStateException("The share service is not available here (platform "
                                + platformName + ")"));
            }
        });
    }
}
