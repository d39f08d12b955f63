package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the AMap 3D map SDK's MapView (its served build lacks members this app calls, so
 * the package is stood in): only what this app uses, a view that layouts can hold. Plain: there is
 * no map renderer here, so it draws nothing.
 */
public class MapView extends FrameLayout {

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
