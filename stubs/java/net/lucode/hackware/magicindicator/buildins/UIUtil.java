package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

/**
 * Stand-in for the MagicIndicator library's UIUtil (not served by Maven Central): only the members
 * this app calls.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /**
     * Converts dp to whole pixels, rounded.
     */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
