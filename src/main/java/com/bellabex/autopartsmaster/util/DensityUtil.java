package com.bellabex.autopartsmaster.util;

import android.content.Context;

/**
 * dp/pixel conversion and screen size.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /** Converts dp to whole pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** The screen width in pixels. */
    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
