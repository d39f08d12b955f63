package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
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

    /** The SDK's lifecycle calls, which the activity forwards; with no renderer they hold nothing. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
