package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.telnero.view.VinScanRectView;

/**
 * Draws the scan frame over CrmCameraView's preview, as VinScanRectView does. The frame is the area
 * the camera view crops: in portrait the band from 20% to 60% of the height, in landscape the
 * centre strip.
 */
public class CrmScanRectView extends VinScanRectView {

    public CrmScanRectView(Context context) {
        this(context, null);
    }

    public CrmScanRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrmScanRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void placeFrame(RectF frame, int width, int height, boolean vertical) {
        if (vertical) {
            float inset = 12 * getResources().getDisplayMetrics().density;
            frame.set(inset, height * 0.2f, width - inset, height * 0.6f);
        } else {
            frame.set(width * 0.12f, height * 0.4f, width * 0.82f, height * 0.6f);
        }
    }
}
