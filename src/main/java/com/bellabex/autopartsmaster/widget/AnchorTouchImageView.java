/*
 * Lets the user circle part of an image with a finger and reports which anchor regions the circled
 * shape overlaps. setAllAnchor turns each anchor's point list into a closed polygon, stored at the
 * same index as its id. Touch events build a smoothed freehand path. When the finger lifts, the
 * path is closed and intersected with every anchor polygon, and the hits are ordered by the
 * distance between centroids. Each centroid comes from points sampled along the path, and the
 * ordered ids go to the listener as one comma-separated string.
 */
package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PointEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class AnchorTouchImageView extends AppCompatImageView {
    /**
     * mPaint draws the live stroke in red. mAllPaint keeps the default fill style, so once the
     * touch ends the closed stroke is also painted as a translucent filled area.
     */
    private Paint mPaint;
    private Paint mAllPaint;
    private float mPreX;
    private float mPreY;

    private Path mPath;
    /**
     * Scratch path reused on each lift to hold the overlap of one anchor polygon with the drawn
     * shape.
     */
    private Path mTempPaint;

    /**
     * Parallel lists: the polygon at index i belongs to the id at index i in mAllTid.
     */
    private List<Path> mAllPath;
    private ArrayList<String> mAllTid;
    private boolean mIsTouchEnd;

    private int mDim6;
    /**
     * Maps centroid distance to id, and the TreeMap keeps keys ascending, so iteration goes
     * nearest first. Two anchors at exactly the same distance share a key, and only the later id
     * stays.
     */
    private TreeMap<Float, String> mDistanceMap;
    private OnTouchUpListener mListener;

    public AnchorTouchImageView(Context context) {
        super(context);
        init(context);
    }

    public AnchorTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AnchorTouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mAllPath = new ArrayList<>();
        mAllTid = new ArrayList<>();
        mDistanceMap = new TreeMap<>();
        mPath = new Path();
        mTempPaint = new Path();

        // Stroke width is half the dim_6 pixel size, so 12 px gives 6.
        mDim6 = context.getResources().getDimensionPixelSize(R.dimen.dim_6) / 2;
        mPaint = new Paint();
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mDim6);
        mPaint.setAntiAlias(true);

        mAllPaint = new Paint();
        mAllPaint.setColor(Color.parseColor("#66FA3E3D"));
        mAllPaint.setStrokeCap(Paint.Cap.ROUND);
        mAllPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
        if (mIsTouchEnd) {
            canvas.drawPath(mPath, mAllPaint);
        }
    }

    /**
     * Replaces all anchors. Points are used as given, so they must already be in this view's
     * coordinates. Spots with a null or empty point list are skipped and get no id entry.
     */
    public void setAllAnchor(List<PointEntity> list) {
        mAllTid.clear();
        mAllPath.clear();
        if (list != null) {
            for (PointEntity item : list) {
                for (PointEntity.SpotBean spot : item.spot) {
                    List<PointF> onespot = spot.onespot;
                    if (onespot != null && !onespot.isEmpty()) {
                        Path pos = new Path();
                        PointF pointF = onespot.get(0);
                        pos.moveTo(pointF.x, pointF.y);
                        for (int i = 1; i < onespot.size(); i++) {
                            PointF pointF1 = onespot.get(i);
                            pos.lineTo(pointF1.x, pointF1.y);
                        }
                        // Closing joins the last point to the first, so the polygon encloses an
                        // area that Path.op can intersect.
                        pos.close();
                        mAllPath.add(pos);
                        mAllTid.add(item.tid);
                    }
                }
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for the down event makes the view receive the following move and
                // up events.
                mIsTouchEnd = false;
                mPath.reset();
                invalidate();
                mPath.moveTo(event.getX(), event.getY());
                mPreX = event.getX();
                mPreY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control and the midpoint is the end, which smooths the
                // stroke. A previous point of (10,10) and a new one of (20,30) give control
                // (10,10) and end (15,20).
                float x1 = (mPreX + event.getX()) / 2;
                float y1 = (mPreY + event.getY()) / 2;
                mPath.quadTo(mPreX, mPreY, x1, y1);
                mPreX = event.getX();
                mPreY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                mIsTouchEnd = true;
                // Joins the end of the stroke to its start so it encloses an area for the
                // intersection below.
                mPath.close();
                invalidate();

                StringBuilder tid = new StringBuilder();

                mDistanceMap.clear();

                PointF centralPoint = getPathCenter(mPath);
                for (int i = 0; i < mAllPath.size(); i++) {
                    Path path = mAllPath.get(i);
                    // op overwrites mTempPaint with the overlap, and an empty result means this
                    // anchor is not hit.
                    mTempPaint.op(path, mPath, Path.Op.INTERSECT);
                    if (!mTempPaint.isEmpty()) {
                        PointF otherPoint = getPathCenter(path);
                        float distance = (float) Math.sqrt(Math.pow(centralPoint.x - otherPoint.x, 2) + Math.pow(centralPoint.y - otherPoint.y, 2));
                        String id = mAllTid.get(i);
                        mDistanceMap.put(distance, id);
                    }
                }
                // Key order yields ids nearest first, joined by commas, such as "b,a". With no
                // overlap the string is empty.
                for (Float key : mDistanceMap.keySet()) {
                    String id = mDistanceMap.get(key);
                    if (tid.length() != 0) {
                        tid.append(",");
                    }
                    tid.append(id);
                }

                if (mListener != null) {
                    mListener.onTouchUp(tid.toString());
                }
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Samples positions at steps of 2% of the path's length, about fifty points, and takes the
     * centroid of the polygon they form. This gives curved strokes usable vertices.
     */
    private PointF getPathCenter(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path, false);

        List<PointF> pathSet = new ArrayList<>();
        double step = 0.02;
        float[] mtan = new float[2];
        for (float i = 0; i < 1; i += step) {
            float[] mpos = new float[2];
            pathMeasure.getPosTan(pathMeasure.getLength() * i, mpos, mtan);
            pathSet.add(new PointF(mpos[0], mpos[1]));
        }
        return getCenterOfGravityPoint(pathSet);
    }

    // Centroid of the closed polygon formed by the given points
    public static PointF getCenterOfGravityPoint(List<PointF> anchorPoints) {
        // Shoelace form: each edge from the previous point to the current one adds half its cross
        // product to the signed area and weights the edge's coordinate sums by it. Dividing by the
        // area cancels the sign, so vertex order does not matter. The square
        // (0,0),(2,0),(2,2),(0,2) gives area -4 and sums -4 and -4, so the centroid is (1,1). Zero
        // area or an empty list divides by zero and gives NaN or infinity.
        float area = 0.0f;
        float gravityX = 0.0f;
        float gravityY = 0.0f;
        for (int i = 1, length = anchorPoints.size(); i <= length; i++) {
            // i % length wraps the last step back to point 0, closing the polygon.
            float xp = anchorPoints.get(i % length).x;
            float yp = anchorPoints.get(i % length).y;
            float x1 = anchorPoints.get(i - 1).x;
            float y1 = anchorPoints.get(i - 1).y;
            float cross = (xp * y1 - yp * x1) / 2;
            area += cross;
            gravityX += (xp + x1) * cross / 3;
            gravityY += cross * (yp + y1) / 3;
        }
        gravityX = gravityX / area;
        gravityY = gravityY / area;
        return new PointF(gravityX, gravityY);
    }

    /**
     * Clears only the drawn stroke; the anchor polygons are kept.
     */
    public void clearPath() {
        mPath.reset();
        invalidate();
    }

    public void setOnTouchUpListener(OnTouchUpListener listener) {
        mListener = listener;
    }

    /**
     * Called once per finger lift with the hit ids, nearest first.
     */
    public interface OnTouchUpListener {
        void onTouchUp(String str);
    }
}
