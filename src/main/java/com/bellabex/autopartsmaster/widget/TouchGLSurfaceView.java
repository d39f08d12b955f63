package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The 3D model's surface: turns touches into model gestures for its {@link OnTouchGLESListener}
 * (normally the renderer). One finger dragging rotates, two fingers pinch to scale and move
 * together to translate, and a tap picks the part under the finger.
 */
public class TouchGLSurfaceView extends GLSurfaceView {

    /**
     * Radians of rotation per pixel dragged.
     */
    private static final float ROTATE_PER_PIXEL = 1f / 100f;
    /**
     * Model units of translation per pixel moved.
     */
    private static final float TRANSLATE_PER_PIXEL = 0.1f;

    private static final int MODE_NONE = 0;
    private static final int MODE_ROTATE = 1;
    private static final int MODE_ZOOM = 2;

    private final int mTouchSlop;
    private OnTouchGLESListener mListener;
    private int mMode = MODE_NONE;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private float mLastSpacing;

    /**
     * Receives the gestures on the model.
     */
    public interface OnTouchGLESListener {

        /**
         * Scale the model by this factor (greater than 1 enlarges).
         */
        void onScale(float scale);

        /**
         * Move the model by these model units.
         */
        void onTranslation(float distanceX, float distanceY, float distanceZ);

        /**
         * Turn the model by these radians about its X and Y axes.
         */
        void onRotate(float rotationAngleX, float rotationAngleY);

        /**
         * Pick the part under this point of the surface.
         */
        void onPicked(int x, int y);
    }

    public TouchGLSurfaceView(Context context) {
        this(context, null);
    }

    public TouchGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnTouchGLESListener(OnTouchGLESListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMode = MODE_NONE;
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    mMode = MODE_ZOOM;
                    mLastSpacing = spacing(event);
                    mLastX = midX(event);
                    mLastY = midY(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mMode == MODE_ZOOM && event.getPointerCount() >= 2) {
                    float spacing = spacing(event);
                    if (mLastSpacing > 0 && spacing > 0) {
                        mListener.onScale(spacing / mLastSpacing);
                    }
                    mLastSpacing = spacing;
                    float x = midX(event);
                    float y = midY(event);
                    mListener.onTranslation((x - mLastX) * TRANSLATE_PER_PIXEL, (y - mLastY) * TRANSLATE_PER_PIXEL, 0f);
                    mLastX = x;
                    mLastY = y;
                } else if (mMode != MODE_ZOOM) {
                    float x = event.getX();
                    float y = event.getY();
                    if (mMode == MODE_NONE && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                        mMode = MODE_ROTATE;
                    }
                    if (mMode == MODE_ROTATE) {
                        mListener.onRotate((y - mLastY) * -ROTATE_PER_PIXEL, (x - mLastX) * -ROTATE_PER_PIXEL);
                        mLastX = x;
                        mLastY = y;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mMode == MODE_NONE) {
                    mListener.onPicked((int) event.getX(), (int) event.getY());
                    performClick();
                }
                mMode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mMode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float midX(MotionEvent event) {
        return (event.getX(0) + event.getX(1)) / 2f;
    }

    private static float midY(MotionEvent event) {
        return (event.getY(0) + event.getY(1)) / 2f;
    }
}
