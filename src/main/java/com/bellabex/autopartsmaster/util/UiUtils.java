package com.bellabex.autopartsmaster.util;

import com.bellabex.autopartsmaster.MainApplication;

/**
 * Size helpers for dialogs and windows, which set their paddings in pixels.
 */
public class UiUtils {

    private UiUtils() {
    }

    /** Converts dp to whole pixels for the current screen density. */
    public static int dpToPx(float dp) {
        return DensityUtil.dip2px(MainApplication.getAppContext(), dp);
    }
}
