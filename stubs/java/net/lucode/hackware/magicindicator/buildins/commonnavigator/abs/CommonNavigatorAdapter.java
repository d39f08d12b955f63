package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Stand-in for the MagicIndicator library's CommonNavigatorAdapter (not served by Maven Central):
 * supplies the tab titles and the indicator of a CommonNavigator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * Returns the indicator view, or null for none.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
