package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * A picture of the gallery preview that the user can pinch, double-tap to zoom and pan; inside a
 * ViewPager a drag at the picture's edge turns the page.
 */
public class ZoomImageView extends PhotoView {

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
