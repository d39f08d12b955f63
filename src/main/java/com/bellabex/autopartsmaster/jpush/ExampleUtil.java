package com.bellabex.autopartsmaster.jpush;

import android.content.Context;

import com.bellabex.autopartsmaster.util.NetworkUtils;

/**
 * Helpers of the push integration.
 */
public class ExampleUtil {

    private ExampleUtil() {
    }

    /** Whether the device has a connected network. */
    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
