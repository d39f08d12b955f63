/** Stand-in for the chrisbanes PhotoView library's PhotoViewAttacher (not served by Maven Central): only the members this app calls. */
package com.github.chrisbanes.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.OverScroller;

/**
 * Zoom and pan for an ImageView. The image is drawn with a base matrix (the fit of the scale
 * type) followed by a supplementary matrix (the user's zoom and pan), applied with
 * setImageMatrix. Pinch and double tap zoom between 1x and 3x, drag pans, fling scrolls; every
 * change is kept within the view by {@link #checkMatrixBounds()}. Taps are reported as fractions
 * of the displayed image, long presses go to the view's long click listener.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;
    protected static final int EDGE_NONE = -1;
    protected static final int EDGE_LEFT = 0;
    protected static final int EDGE_RIGHT = 1;
    protected static final int EDGE_BOTH = 2;

    protected final ImageView mImageView;
    protected final Matrix mSuppMatrix = new Matrix();
    protected ScaleType mScaleType = ScaleType.FIT_CENTER;
    /** Which horizontal edge the image touches, for handing drags to the parent. */
    protected int mScrollEdge = EDGE_BOTH;
    protected FlingRunnable mCurrentFlingRunnable;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private boolean mZoomEnabled = true;
    private boolean mAllowParentInterceptOnEdge = true;
    private OnPhotoTapListener mPhotoTapListener;
    private OnOutsidePhotoTapListener mOutsidePhotoTapListener;
    private OnMatrixChangedListener mMatrixChangeListener;
    private OnScaleChangedListener mScaleChangeListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        if (!(imageView instanceof PhotoView)) {
            imageView.setScaleType(ScaleType.MATRIX);
        }
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        Context context = imageView.getContext();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                if ((getScale() < MAX_SCALE || factor < 1f) && (getScale() > MIN_SCALE / 2 || factor > 1f)) {
                    applyScale(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                ViewParent parent = mImageView.getParent();
                if (mAllowParentInterceptOnEdge && parent != null) {
                    float dx = -distanceX;
                    if (mScrollEdge == EDGE_BOTH || (mScrollEdge == EDGE_LEFT && dx >= 1f)
                            || (mScrollEdge == EDGE_RIGHT && dx <= -1f)) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                PhotoViewAttacher.this.onFling(e2.getX(), e2.getY(), velocityX, velocityY);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                setScale(target, e.getX(), e.getY(), true);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    if (mPhotoTapListener != null) {
                        mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(),
                                (e.getY() - rect.top) / rect.height());
                    }
                } else if (mOutsidePhotoTapListener != null) {
                    mOutsidePhotoTapListener.onOutsidePhotoTap(mImageView);
                }
                if (mImageView.hasOnClickListeners()) {
                    mImageView.performClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mImageView.performLongClick();
            }
        });
    }

    /** Stops reacting to the view; used when a PhotoView takes another attacher. */
    void detach() {
        mImageView.removeOnLayoutChangeListener(this);
        cancelFling();
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (!mZoomEnabled || mImageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            cancelFling();
        }
        mScaleDetector.onTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < MIN_SCALE) {
            setScale(MIN_SCALE, true);
        }
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        mOutsidePhotoTapListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        mMatrixChangeListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        mScaleChangeListener = listener;
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        mAllowParentInterceptOnEdge = allow;
    }

    /** False shows the image at its base fit and ignores gestures. */
    public void setZoomable(boolean zoomable) {
        mZoomEnabled = zoomable;
        update();
    }

    public ScaleType getScaleType() {
        return mScaleType;
    }

    /** Sets the base fit; MATRIX is ignored because the attacher owns the matrix. */
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != null && scaleType != ScaleType.MATRIX && scaleType != mScaleType) {
            mScaleType = scaleType;
            update();
        }
    }

    /** The current zoom (1 is the base fit). */
    public float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /** Zooms around the view's centre, clamped to 1x..3x. */
    public void setScale(float scale, boolean animate) {
        setScale(scale, mImageView.getWidth() / 2f, mImageView.getHeight() / 2f, animate);
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        final float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        final float fx = focalX;
        final float fy = focalY;
        if (!animate) {
            applyScale(target / getScale(), fx, fy);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(getScale(), target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyScale((Float) animation.getAnimatedValue() / getScale(), fx, fy);
            }
        });
        animator.start();
    }

    public RectF getDisplayRect() {
        checkMatrixBounds();
        return getDisplayRect(getDrawMatrix());
    }

    public void getDisplayMatrix(Matrix matrix) {
        matrix.set(getDrawMatrix());
    }

    /** Recomputes the base fit for the current drawable and view size and resets the zoom. */
    public void update() {
        if (mZoomEnabled) {
            updateBaseMatrix(mImageView.getDrawable());
        } else {
            mSuppMatrix.reset();
            setImageViewMatrix(getDrawMatrix());
        }
    }

    /** Pans the image after a fling within the view's size. */
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        mCurrentFlingRunnable = new FlingRunnable(mImageView.getContext());
        mCurrentFlingRunnable.fling(getImageViewWidth(mImageView), getImageViewHeight(mImageView),
                (int) velocityX, (int) velocityY);
        mImageView.post(mCurrentFlingRunnable);
    }

    /** The base matrix followed by the user's zoom and pan. */
    protected Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /** The drawable's bounds under this matrix, or null without a drawable. */
    protected RectF getDisplayRect(Matrix matrix) {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    protected int getImageViewWidth(ImageView imageView) {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    protected int getImageViewHeight(ImageView imageView) {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    /**
     * Moves the supplementary matrix so the image stays in the view: a side smaller than the view
     * is aligned per the scale type, a larger side may not leave a gap. Returns false without an
     * image.
     */
    protected boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        int viewWidth = getImageViewWidth(mImageView);
        int viewHeight = getImageViewHeight(mImageView);
        float deltaX = alignDelta(rect.left, rect.right, viewWidth);
        float deltaY = alignDelta(rect.top, rect.bottom, viewHeight);
        if (rect.width() <= viewWidth) {
            mScrollEdge = EDGE_BOTH;
        } else if (rect.left >= 0) {
            mScrollEdge = EDGE_LEFT;
        } else if (rect.right <= viewWidth) {
            mScrollEdge = EDGE_RIGHT;
        } else {
            mScrollEdge = EDGE_NONE;
        }
        mSuppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    private float alignDelta(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            switch (mScaleType) {
                case FIT_START:
                    return -start;
                case FIT_END:
                    return viewSize - size - start;
                default:
                    return (viewSize - size) / 2 - start;
            }
        }
        if (start > 0) {
            return -start;
        }
        return end < viewSize ? viewSize - end : 0;
    }

    private void applyScale(float factor, float focusX, float focusY) {
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        checkAndDisplayMatrix();
        if (mScaleChangeListener != null) {
            mScaleChangeListener.onScaleChange(factor, focusX, focusY);
        }
    }

    private void checkAndDisplayMatrix() {
        if (checkMatrixBounds()) {
            setImageViewMatrix(getDrawMatrix());
        }
    }

    private void setImageViewMatrix(Matrix matrix) {
        mImageView.setImageMatrix(matrix);
        if (mMatrixChangeListener != null) {
            RectF rect = getDisplayRect(matrix);
            if (rect != null) {
                mMatrixChangeListener.onMatrixChanged(rect);
            }
        }
    }

    private void cancelFling() {
        if (mCurrentFlingRunnable != null) {
            mCurrentFlingRunnable.cancelFling();
            mCurrentFlingRunnable = null;
        }
    }

    /** Sets the base matrix to the scale type's fit of the drawable in the view. */
    private void updateBaseMatrix(Drawable d) {
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        if (d == null) {
            setImageViewMatrix(getDrawMatrix());
            return;
        }
        float viewWidth = getImageViewWidth(mImageView);
        float viewHeight = getImageViewHeight(mImageView);
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (viewWidth > 0 && viewHeight > 0 && dw > 0 && dh > 0) {
            float ws = viewWidth / dw;
            float hs = viewHeight / dh;
            switch (mScaleType) {
                case CENTER:
                    mBaseMatrix.postTranslate((viewWidth - dw) / 2f, (viewHeight - dh) / 2f);
                    break;
                case CENTER_CROP:
                    float crop = Math.max(ws, hs);
                    mBaseMatrix.postScale(crop, crop);
                    mBaseMatrix.postTranslate((viewWidth - dw * crop) / 2f, (viewHeight - dh * crop) / 2f);
                    break;
                case CENTER_INSIDE:
                    float inside = Math.min(1f, Math.min(ws, hs));
                    mBaseMatrix.postScale(inside, inside);
                    mBaseMatrix.postTranslate((viewWidth - dw * inside) / 2f, (viewHeight - dh * inside) / 2f);
                    break;
                default:
                    Matrix.ScaleToFit fit = mScaleType == ScaleType.FIT_START ? Matrix.ScaleToFit.START
                            : mScaleType == ScaleType.FIT_END ? Matrix.ScaleToFit.END
                            : mScaleType == ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER;
                    mBaseMatrix.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, viewWidth, viewHeight), fit);
                    break;
            }
        }
        checkAndDisplayMatrix();
    }

    /** Scrolls the image by the supplementary matrix until a fling ends. */
    protected class FlingRunnable implements Runnable {
        private final OverScroller mScroller;
        private int mCurrentX;
        private int mCurrentY;

        public FlingRunnable(Context context) {
            mScroller = new OverScroller(context);
        }

        public void cancelFling() {
            mScroller.forceFinished(true);
        }

        /** Starts a fling of the image within a view of this size. */
        public void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            int minX = startX;
            int maxX = startX;
            int minY = startY;
            int maxY = startY;
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            }
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            }
            mCurrentX = startX;
            mCurrentY = startY;
            mScroller.fling(startX, startY, -velocityX, -velocityY, minX, maxX, minY, maxY, 0, 0);
        }

        @Override
        public void run() {
            if (mScroller.isFinished() || !mScroller.computeScrollOffset()) {
                return;
            }
            int newX = mScroller.getCurrX();
            int newY = mScroller.getCurrY();
            mSuppMatrix.postTranslate(mCurrentX - newX, mCurrentY - newY);
            checkAndDisplayMatrix();
            mCurrentX = newX;
            mCurrentY = newY;
            mImageView.postOnAnimation(this);
        }
    }
}
