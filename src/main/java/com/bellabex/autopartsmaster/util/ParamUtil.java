package com.bellabex.autopartsmaster.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.bellabex.autopartsmaster.MainApplication;

/**
 * The common fields every API request carries, and its signature hash.
 */
public class ParamUtil {

    private ParamUtil() {
    }

    /** This installation's id (see {@link DeviceUuidFactory}). */
    public static String getDeviceId() {
        return DeviceUuidFactory.getDeviceUuid();
    }

    /** The current unix time in seconds, as text. */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** The app's versionName, or "" when it cannot be read. */
    public static String getVersion() {
        try {
            Context context = MainApplication.getAppContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The device model name. */
    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * The request signature: lowercase hex MD5 of the values joined in the given order, null
     * counting as "". For example getHash("a", null, "b") is the MD5 of "ab".
     */
    public static String getHash(String... values) {
        StringBuilder joined = new StringBuilder();
        if (values != null) {
            for (String value : values) {
                if (value != null) {
                    joined.append(value);
                }
            }
        }
        return MD5.md5String(joined.toString());
    }
}
