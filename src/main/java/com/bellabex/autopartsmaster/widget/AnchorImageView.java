package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.bellabex.autopartsmaster.data.entity.PointEntity;
import com.bellabex.autopartsmaster.listener.OnRotateTouchListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The car's outside picture, one frame of a turntable: it zooms like a PhotoView and draws the part
 * groups' anchor areas over the picture. Anchor points are in a {@value #REF_WIDTH} x
 * {@value #REF_HEIGHT} frame over the whole picture. While the picture is not zoomed, a horizontal
 * drag turns the car: the {@link OnRotateTouchListener} gets each new frame index (of
 * {@value #FRAME_COUNT}, one per 10 degrees) and, when the finger lifts, the frame it stopped on.
 */
public class AnchorImageView extends PhotoView {

    /**
     * Size of the frame the anchor points are given in.
     */
    public static final int REF_WIDTH = 1920;
    public static final int REF_HEIGHT = 1080;
    /**
     * Frames of a full turn.
     */
    public static final int FRAME_COUNT = 36;
    /**
     * Finger travel per frame.
     */
    private static final float STEP_DP = 10f;

    private final Paint mAllPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mClickFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mClickStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> mAllPaths = new ArrayList<>();
    private final List<Path> mClickPaths = new ArrayList<>();
    private final Path mDrawPath = new Path();
    private final Matrix mDisplayMatrix = new Matrix();
    private final Matrix mRefMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final int mTouchSlop;
    private final float mStep;

    private OnRotateTouchListener mRotateListener;
    private boolean mScaled;
    private int mFrame;
    private int mStartFrame;
    private float mDownX;
    private float mDownY;
    private boolean mCanRotate;
    private boolean mRotating;

    public AnchorImageView(Context context) {
        this(context, null);
    }

    public AnchorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mStep = STEP_DP * density;
        mAllPaint.setColor(0x33FA3E3D);
        mAllPaint.setStyle(Paint.Style.FILL);
        mClickFillPaint.setColor(0x66FA3E3D);
        mClickFillPaint.setStyle(Paint.Style.FILL);
        mClickStrokePaint.setColor(0xFFFA3E3D);
        mClickStrokePaint.setStyle(Paint.Style.STROKE);
        mClickStrokePaint.setStrokeWidth(2 * density);
        setOnMatrixChangeListener(rect -> {
            boolean scaled = getScale() > 1.01f;
            if (scaled != mScaled) {
                mScaled = scaled;
                if (mRotateListener != null) {
                    mRotateListener.onScale(scaled);
                }
            }
        });
    }

    public void setOnRotateTouchListener(OnRotateTouchListener listener) {
        mRotateListener = listener;
    }

    /**
     * Sets the anchor areas of all part groups of this frame; null clears them.
     */
    public void setAllAnchor(List<PointEntity> list) {
        mAllPaths.clear();
        if (list != null) {
            for (PointEntity entity : list) {
                addPaths(entity.spot, mAllPaths);
            }
        }
        invalidate();
    }

    /**
     * Highlights these areas (the chosen group's); null clears the highlight.
     */
    public void setClickAnchor(List<PointEntity.SpotBean> spots) {
        mClickPaths.clear();
        addPaths(spots, mClickPaths);
        invalidate();
    }

    private static void addPaths(List<PointEntity.SpotBean> spots, List<Path> out) {
        if (spots == null) {
            return;
        }
        for (PointEntity.SpotBean spot : spots) {
            List<PointF> points = spot.onespot;
            if (points == null || points.size() < 2) {
                continue;
            }
            Path path = new Path();
            path.moveTo(points.get(0).x, points.get(0).y);
            for (int i = 1; i < points.size(); i++) {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
            path.close();
            out.add(path);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if ((mAllPaths.isEmpty() && mClickPaths.isEmpty()) || !updateRefMatrix()) {
            return;
        }
        for (Path path : mAllPaths) {
            path.transform(mRefMatrix, mDrawPath);
            canvas.drawPath(mDrawPath, mAllPaint);
        }
        for (Path path : mClickPaths) {
            path.transform(mRefMatrix, mDrawPath);
            canvas.drawPath(mDrawPath, mClickFillPaint);
            canvas.drawPath(mDrawPath, mClickStrokePaint);
        }
    }

    /**
     * Maps the anchor frame onto the picture as it is shown now; false without a picture.
     */
    private boolean updateRefMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return false;
        }
        getDisplayMatrix(mDisplayMatrix);
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mDisplayMatrix.mapRect(mDisplayRect);
        mRefMatrix.setRectToRect(new RectF(0, 0, REF_WIDTH, REF_HEIGHT), mDisplayRect, Matrix.ScaleToFit.FILL);
        return true;
    }

    /**
     * Takes a horizontal one-finger drag on the unzoomed picture as a turn; everything else goes to
     * the zoom handling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mRotating = false;
                mCanRotate = mRotateListener != null && getScale() <= 1.01f && getDrawable() != null;
                mDownX = ev.getX();
                mDownY = ev.getY();
                mStartFrame = mFrame;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!mRotating) {
                    mCanRotate = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCanRotate && !mRotating) {
                    float dx = ev.getX() - mDownX;
                    float dy = ev.getY() - mDownY;
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mRotating = true;
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mRotating) {
                    int steps = (int) ((ev.getX() - mDownX) / mStep);
                    int frame = ((mStartFrame - steps) % FRAME_COUNT + FRAME_COUNT) % FRAME_COUNT;
                    if (frame != mFrame) {
                        mFrame = frame;
                        mRotateListener.onRotateBitmap(frame);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mRotating) {
                    mRotating = false;
                    mRotateListener.onResumeScalePoint(mFrame);
                    return true;
                }
                break;
            default:
                if (mRotating) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
