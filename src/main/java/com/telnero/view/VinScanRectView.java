package com.telnero.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the scan frame over the camera preview: the area outside is dimmed, the frame gets a thin
 * border and corner marks. The frame matches the area VinCameraView crops for each scan type; in
 * landscape mode it is the tall strip used for a VIN read with the phone turned.
 */
public class VinScanRectView extends View {

    private static final int MASK_COLOR = 0x99000000;
    private static final int BORDER_COLOR = 0xffffffff;
    private static final int CORNER_COLOR = 0xff11cde2;

    private final Paint mMaskPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mFrame = new RectF();
    private final float mDensity;

    private boolean mIsVertical = true;
    private String mScanType = "vin";

    public VinScanRectView(Context context) {
        this(context, null);
    }

    public VinScanRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VinScanRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mMaskPaint.setColor(MASK_COLOR);
        mBorderPaint.setColor(BORDER_COLOR);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(1 * mDensity);
        mCornerPaint.setColor(CORNER_COLOR);
        mCornerPaint.setStyle(Paint.Style.FILL);
    }

    /** Portrait (true) or landscape (false) frame. */
    public void setIsVertical(boolean isVertical) {
        mIsVertical = isVertical;
        invalidate();
    }

    /** One of "vin", "oe", "num", "face", "part"; other values keep the VIN frame. */
    public void setScanType(String scanType) {
        mScanType = scanType == null ? "vin" : scanType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        placeFrame(mFrame, width, height, mIsVertical);

        canvas.drawRect(0, 0, width, mFrame.top, mMaskPaint);
        canvas.drawRect(0, mFrame.bottom, width, height, mMaskPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mMaskPaint);
        canvas.drawRect(mFrame.right, mFrame.top, width, mFrame.bottom, mMaskPaint);
        canvas.drawRect(mFrame, mBorderPaint);
        drawCorners(canvas);
    }

    /**
     * Sets frame to the scan area of a width by height view, in portrait (vertical) or landscape.
     */
    protected void placeFrame(RectF frame, int width, int height, boolean vertical) {
        float inset = 12 * mDensity;
        if (vertical) {
            float top;
            float bottom;
            if ("face".equals(mScanType) || "part".equals(mScanType)) {
                top = 0.25f;
                bottom = 0.65f;
            } else if ("num".equals(mScanType)) {
                top = 0.35f;
                bottom = 0.55f;
            } else {
                top = 0.39f;
                bottom = 0.48f;
            }
            frame.set(inset, height * top, width - inset, height * bottom);
        } else {
            frame.set(width * 0.4f, height * 0.12f, width * 0.6f, height * 0.77f);
        }
    }

    /** L-shaped marks at the frame's four corners. */
    private void drawCorners(Canvas canvas) {
        float length = Math.min(20 * mDensity, Math.min(mFrame.width(), mFrame.height()) / 2);
        float thick = 3 * mDensity;
        float l = mFrame.left;
        float t = mFrame.top;
        float r = mFrame.right;
        float b = mFrame.bottom;
        canvas.drawRect(l, t, l + length, t + thick, mCornerPaint);
        canvas.drawRect(l, t, l + thick, t + length, mCornerPaint);
        canvas.drawRect(r - length, t, r, t + thick, mCornerPaint);
        canvas.drawRect(r - thick, t, r, t + length, mCornerPaint);
        canvas.drawRect(l, b - thick, l + length, b, mCornerPaint);
        canvas.drawRect(l, b - length, l + thick, b, mCornerPaint);
        canvas.drawRect(r - length, b - thick, r, b, mCornerPaint);
        canvas.drawRect(r - thick, b - length, r, b, mCornerPaint);
    }
}
