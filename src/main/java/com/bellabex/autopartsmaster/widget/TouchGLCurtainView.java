package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A transparent layer over the 3D surface for the lasso. While active ({@link #setActivate}), one
 * finger draws a loop; when it lifts, the loop's region and sample points inside it go to the
 * {@link OnTouchUpListener} (the renderer picks the parts there). A two-finger pinch draws nothing
 * and is reported to the {@link OnScaleListener}. While inactive, touches pass through to the
 * surface below.
 */
public class TouchGLCurtainView extends View {

    private static final int STROKE_COLOR = 0xFF11CDE2;
    private static final int FILL_COLOR = 0x3311CDE2;
    /**
     * Spacing of the sample points inside the loop.
     */
    private static final float SAMPLE_STEP_DP = 16f;

    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mDensity;
    private boolean mActivate;
    private boolean mDrawing;
    private boolean mPinchReported;
    private float mStartSpacing;
    private float mLastX;
    private float mLastY;
    private OnTouchUpListener mOnTouchUpListener;
    private OnScaleListener mScaleListener;

    /**
     * Receives the finished loop.
     */
    public interface OnTouchUpListener {

        /**
         * @param list   points inside the loop, spread over it; the receiver may add its own
         * @param region the loop's area in this view's coordinates
         */
        void onPickPoint(List<Point> list, Region region);
    }

    /**
     * Receives a pinch made while the lasso is active.
     */
    public interface OnScaleListener {

        /**
         * @param zoomIn the pinch's factor (greater than 1 when the fingers spread)
         */
        void onScaleTouch(float zoomIn);
    }

    public TouchGLCurtainView(Context context) {
        this(context, null);
    }

    public TouchGLCurtainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchGLCurtainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mStrokePaint.setColor(STROKE_COLOR);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(2 * mDensity);
        mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mFillPaint.setColor(FILL_COLOR);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Turns the lasso on (touches draw a loop) or off (touches reach the surface below).
     */
    public void setActivate(boolean activate) {
        mActivate = activate;
        mDrawing = false;
        mPath.reset();
        invalidate();
    }

    public void setOnTouchUpListener(OnTouchUpListener listener) {
        mOnTouchUpListener = listener;
    }

    public void setScaleListener(OnScaleListener listener) {
        mScaleListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mActivate && !mPath.isEmpty()) {
            if (!mDrawing) {
                canvas.drawPath(mPath, mFillPaint);
            }
            canvas.drawPath(mPath, mStrokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mActivate) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPinchReported = false;
                mDrawing = true;
                mPath.reset();
                mPath.moveTo(event.getX(), event.getY());
                mLastX = event.getX();
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends the loop: this is a pinch.
                mDrawing = false;
                mPath.reset();
                mStartSpacing = spacing(event);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float spacing = spacing(event);
                    if (!mPinchReported && mStartSpacing > 0 && Math.abs(spacing - mStartSpacing) > 8 * mDensity) {
                        mPinchReported = true;
                        if (mScaleListener != null) {
                            mScaleListener.onScaleTouch(spacing / mStartSpacing);
                        }
                    }
                } else if (mDrawing) {
                    float x = event.getX();
                    float y = event.getY();
                    // Smooths the stroke: the previous point is the control point, the midpoint the end.
                    mPath.quadTo(mLastX, mLastY, (mLastX + x) / 2f, (mLastY + y) / 2f);
                    mLastX = x;
                    mLastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDrawing) {
                    mDrawing = false;
                    mPath.lineTo(event.getX(), event.getY());
                    mPath.close();
                    invalidate();
                    reportLoop();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDrawing = false;
                mPath.reset();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Hands the closed loop to the listener, with sample points on a grid inside it.
     */
    private void reportLoop() {
        if (mOnTouchUpListener == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Region region = new Region();
        region.setPath(mPath, new Region(0, 0, getWidth(), getHeight()));
        List<Point> points = new ArrayList<>();
        if (!region.isEmpty()) {
            Rect bounds = region.getBounds();
            int step = Math.max(1, Math.round(SAMPLE_STEP_DP * mDensity));
            for (int y = bounds.top + step / 2; y < bounds.bottom; y += step) {
                for (int x = bounds.left + step / 2; x < bounds.right; x += step) {
                    if (region.contains(x, y)) {
                        points.add(new Point(x, y));
                    }
                }
            }
        }
        mOnTouchUpListener.onPickPoint(points, region);
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
