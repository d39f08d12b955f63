package com.telnero.utils;

import android.content.Context;

/**
 * Converts between density-independent pixels and screen pixels.
 */
public class DensityUtil {

    /** dp to px, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
