package com.bellabex.autopartsmaster.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.bellabex.autopartsmaster.MainApplication;

/**
 * Resource and size helpers for code without a Context of its own.
 */
public class UiUtil {

    private UiUtil() {
    }

    public static Context getAppContext() {
        return MainApplication.getAppContext();
    }

    /** The colour value of a colour resource. */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getAppContext(), colorRes);
    }

    /** Converts dp to whole pixels for the current screen density. */
    public static int dp2px(float dp) {
        return DensityUtil.dip2px(getAppContext(), dp);
    }
}
