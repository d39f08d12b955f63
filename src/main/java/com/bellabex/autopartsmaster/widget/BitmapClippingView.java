package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Crops a picture: a frame of the given aspect ratio sits in the middle of the view, and the user
 * drags and pinches the picture under it; the picture always covers the frame.
 * {@link #getBitmap(Context, int, int)} returns what the frame shows.
 */
public class BitmapClippingView extends View {

    private static final int MASK_COLOR = 0x99000000;
    private static final int BORDER_COLOR = 0xFFFFFFFF;
    /**
     * Share of the view's smaller side the frame takes.
     */
    private static final float FRAME_SHARE = 0.8f;
    private static final float MAX_ZOOM = 5f;

    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint mMaskPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    private final RectF mFrame = new RectF();
    private final RectF mImageRect = new RectF();
    private final ScaleGestureDetector mScaleDetector;
    private Bitmap mBitmap;
    private int mAspectX = 1;
    private int mAspectY = 1;
    private float mMinScale = 1f;
    private float mLastX;
    private float mLastY;
    private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;

    public BitmapClippingView(Context context) {
        this(context, null);
    }

    public BitmapClippingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BitmapClippingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaskPaint.setColor(MASK_COLOR);
        mBorderPaint.setColor(BORDER_COLOR);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float target = Math.max(mMinScale, Math.min(current * detector.getScaleFactor(), mMinScale * MAX_ZOOM));
                float factor = target / current;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                invalidate();
                return true;
            }
        });
    }

    /**
     * Sets the picture and the frame's aspect ratio (e.g. 1, 1 for a square); a null picture shows
     * nothing.
     */
    public void setBitmap(Bitmap bitmap, int aspectX, int aspectY) {
        mBitmap = bitmap;
        mAspectX = Math.max(1, aspectX);
        mAspectY = Math.max(1, aspectY);
        reset();
        invalidate();
    }

    /**
     * The part of the picture inside the frame, scaled to the given size in dp; null without a
     * picture.
     */
    public Bitmap getBitmap(Context context, int widthDp, int heightDp) {
        if (mBitmap == null || mFrame.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!mMatrix.invert(inverse)) {
            return null;
        }
        RectF source = new RectF(mFrame);
        inverse.mapRect(source);
        Rect crop = new Rect(Math.max(0, Math.round(source.left)), Math.max(0, Math.round(source.top)),
                Math.min(mBitmap.getWidth(), Math.round(source.right)),
                Math.min(mBitmap.getHeight(), Math.round(source.bottom)));
        if (crop.width() <= 0 || crop.height() <= 0) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(mBitmap, crop.left, crop.top, crop.width(), crop.height());
        float density = context.getResources().getDisplayMetrics().density;
        int width = Math.max(1, Math.round(widthDp * density));
        int height = Math.max(1, Math.round(heightDp * density));
        Bitmap result = Bitmap.createScaledBitmap(cropped, width, height, true);
        if (result != cropped && cropped != mBitmap) {
            cropped.recycle();
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    /**
     * Places the frame in the middle and fits the picture to cover it.
     */
    private void reset() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        mMatrix.reset();
        if (width <= 0 || height <= 0) {
            mFrame.setEmpty();
            return;
        }
        float frameWidth = width * FRAME_SHARE;
        float frameHeight = frameWidth * mAspectY / mAspectX;
        if (frameHeight > height * FRAME_SHARE) {
            frameHeight = height * FRAME_SHARE;
            frameWidth = frameHeight * mAspectX / mAspectY;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        mFrame.set(cx - frameWidth / 2f, cy - frameHeight / 2f, cx + frameWidth / 2f, cy + frameHeight / 2f);
        if (mBitmap == null || mBitmap.getWidth() == 0 || mBitmap.getHeight() == 0) {
            return;
        }
        mMinScale = Math.max(frameWidth / mBitmap.getWidth(), frameHeight / mBitmap.getHeight());
        mMatrix.setScale(mMinScale, mMinScale);
        mMatrix.postTranslate(cx - mBitmap.getWidth() * mMinScale / 2f, cy - mBitmap.getHeight() * mMinScale / 2f);
    }

    private float currentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the picture back so it covers the whole frame.
     */
    private void keepFrameCovered() {
        if (mBitmap == null) {
            return;
        }
        mImageRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(mImageRect);
        float dx = 0;
        float dy = 0;
        if (mImageRect.left > mFrame.left) {
            dx = mFrame.left - mImageRect.left;
        } else if (mImageRect.right < mFrame.right) {
            dx = mFrame.right - mImageRect.right;
        }
        if (mImageRect.top > mFrame.top) {
            dy = mFrame.top - mImageRect.top;
        } else if (mImageRect.bottom < mFrame.bottom) {
            dy = mFrame.bottom - mImageRect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mFrame.isEmpty()) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, mFrame.top, mMaskPaint);
        canvas.drawRect(0, mFrame.bottom, width, height, mMaskPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mMaskPaint);
        canvas.drawRect(mFrame.right, mFrame.top, width, mFrame.bottom, mMaskPaint);
        canvas.drawRect(mFrame, mBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = event.getPointerId(0);
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // The drag continues with a finger that stays down.
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == mActivePointerId) {
                    int newIndex = upIndex == 0 ? 1 : 0;
                    mActivePointerId = event.getPointerId(newIndex);
                    mLastX = event.getX(newIndex);
                    mLastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(mActivePointerId);
                if (index < 0 || mScaleDetector.isInProgress()) {
                    if (index >= 0) {
                        mLastX = event.getX(index);
                        mLastY = event.getY(index);
                    }
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                mMatrix.postTranslate(x - mLastX, y - mLastY);
                keepFrameCovered();
                mLastX = x;
                mLastY = y;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return true;
    }
}
