/*
 * Overlays part-diagram annotations on a zoomable PhotoView image: padded boxes around MapPoint
 * bounds, closed outlines from PointBean lists, text labels with optional leader lines, open
 * polylines, a highlight traced through points whose id equals mark, and positioned bitmaps.
 * Callers load data with drawAhchor and drawTotalLine and choose the highlight with drawLine; each
 * stores state and calls invalidate. onDraw adds nothing over the image until drawAhchor or
 * drawTotalLine has created mMatrix. From then on it reads the current display matrix into mMatrix
 * and concatenates it, so all overlay coordinates are image-space and follow pan and zoom.
 */
package com.bellabex.autopartsmaster.query.parts.subimg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PointBean;
import com.bellabex.autopartsmaster.query.bean.PartPointBean;
import com.bellabex.autopartsmaster.query.parts.PartSmartPicture;
import com.bellabex.autopartsmaster.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AhchorPhotoDialogView extends PhotoView {
    public static final String TAG = AhchorPhotoDialogView.class.getSimpleName();
    private ArrayList<MapPoint> mPoints = new ArrayList<>();
    private Paint mPaint;
    private Paint linePaint;
    private Paint totalPaint;
    private Paint textPaint;
    /**
     * Null until drawAhchor or drawTotalLine runs, and onDraw skips all overlays while it is null;
     * afterwards it is reused as the buffer for the display matrix.
     */
    private Matrix mMatrix;
    /**
     * Set once in init to 5 dp converted to pixels, and added on every side of each anchor box.
     */
    private int mDilated;
    /**
     * Rebuilt on every onDraw from totalList, one Path per outline, and handed out by
     * getPathPoint.
     */
    private ArrayList<Path> pathList = new ArrayList<>();
    /**
     * Set by drawLine and compared with PointBean.id through equals, so only points with exactly
     * this id join the highlight.
     */
    private String mark = "-1";
    ArrayList<PartSmartPicture> pictureList = new ArrayList<>();
    /**
     * drawTotalLine stores the caller's list itself rather than a copy, so later edits by the
     * caller show on the next redraw.
     */
    private List<ArrayList<PointBean>> totalList = new ArrayList<>();
    private ArrayList<PartPointBean> partPointBeans = new ArrayList<>();
    /**
     * Each inner list is one polyline, and each point is a list whose index 0 is x and index 1 is
     * y.
     */
    private ArrayList<ArrayList<ArrayList<Integer>>> lineList = new ArrayList<>();
    public AhchorPhotoDialogView(Context context) {
        super(context);
        init();
    }

    public AhchorPhotoDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AhchorPhotoDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Installs DragPhotoViewAttacher, whose pan limits reserve margins on the right and bottom
        // of the view.
        setAttacher(new DragPhotoViewAttacher( this));
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FF4400));
        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.STROKE);
        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_333333));
        linePaint.setStrokeWidth(2);
        linePaint.setStyle(Paint.Style.STROKE);
        totalPaint = new Paint();
        totalPaint.setColor(ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_0076FF));
        totalPaint.setStrokeWidth(1);
        totalPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_333333));
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(25);
        markPaint = new Paint();
        markPaint.setColor(ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FF4400));
        markPaint.setStrokeWidth(4);
        markPaint.setStyle(Paint.Style.STROKE);
        setScaleType(ScaleType.CENTER_CROP);
        mDilated = (int)DensityUtil.dip2px(MainApplication.getAppContext(), 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d(TAG, "onDraw: ");
        if (mMatrix != null) {
            getDisplayMatrix(mMatrix);
            canvas.concat(mMatrix);
            // mPoints is empty until drawAhchor sets it. Boxes are the pixel bounds widened by
            // mDilated.
            for (MapPoint p : mPoints) {
                // For example, minX 100 and maxX 140 with mDilated 15 give left 85 and right 155.
                float left = p.getMinXPx() - mDilated;
                float right = p.getMaxXPx() + mDilated;
                float top = p.getMinYPx() - mDilated;
                float bottom = p.getMaxYPx() + mDilated;
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
            // Cleared first so the list never keeps paths from outlines that are gone since the
            // previous frame.
            pathList.clear();
            for (int i = 0; i < totalList.size(); i++) {
                Path path = new Path();
                pathList.add(path);
                for (int l = 0; l < totalList.get(i).size(); l++) {
                    // The first point starts the contour and the rest extend it, and close then
                    // joins the last point back to the first. An empty outline yields an empty
                    // path.
                    if (l == 0) {
                        path.moveTo(totalList.get(i).get(l).x, totalList.get(i).get(l).y);
                    } else {
                        path.lineTo(totalList.get(i).get(l).x, totalList.get(i).get(l).y);
                    }
                }
                path.close();//闭合
                canvas.drawPath(path, totalPaint);
            }
            for (int i = 0; i < partPointBeans.size(); i++) {
                // drawText puts the start of the label's baseline at (x, y). A leader line to (x2,
                // y2) is drawn only when x2 is positive, using a default Paint.
                canvas.drawText(partPointBeans.get(i).id, partPointBeans.get(i).x, partPointBeans.get(i).y, textPaint);
                if (partPointBeans.get(i).x2>0){
                    canvas.drawLine(partPointBeans.get(i).x,partPointBeans.get(i).y, partPointBeans.get(i).x2, partPointBeans.get(i).y2, new Paint());
                }
            }
            for (int i = 0; i <lineList.size() ; i++) {
                Path path=new Path();
                // These polylines are left open, unlike the outlines above, and every point list
                // needs at least two entries.
                for (int l = 0; l <lineList.get(i).size() ; l++) {
                    if (l == 0) {
                        path.moveTo(lineList.get(i).get(l).get(0), lineList.get(i).get(l).get(1));
                    } else {
                        path.lineTo(lineList.get(i).get(l).get(0), lineList.get(i).get(l).get(1));
                    }
                }
                canvas.drawPath(path,linePaint);
            }
            // Recreated every frame and shared by all outlines. In each outline, a matching point
            // at index 0 starts a contour and later matching points extend the current one; the
            // path is closed and stroked with markPaint after each outline.
            markPath = new Path();
            if (!totalList.isEmpty()) {
                for (int i = 0; i < totalList.size(); i++) {
                    for (int l = 0; l < totalList.get(i).size(); l++) {
                        if (!totalList.get(i).isEmpty() && totalList.get(i).get(l).id != null && totalList.get(i).get(l).id.equals(mark)) {
                            if (l == 0) {
                                markPath.moveTo(totalList.get(i).get(l).x, totalList.get(i).get(l).y);
                            } else {
                                markPath.lineTo(totalList.get(i).get(l).x, totalList.get(i).get(l).y);
                            }
                        }
                    }
                    markPath.close();//闭合
                    canvas.drawPath(markPath, markPaint);
                }
            }
            // Drawn last, so pictures sit above every other overlay; each bitmap's top-left corner
            // goes at (x, y).
            for (int i = 0; i < pictureList.size(); i++) {
                if (pictureList.get(i).bitmap!=null){
                    canvas.drawBitmap(pictureList.get(i).bitmap,pictureList.get(i).x,pictureList.get(i).y,new Paint());
                }
            }
        }
    }
    private Path markPath;
    private Paint markPaint;

    /**
     * Returns the live list, filled by the most recent onDraw; it is empty before the first
     * overlay draw.
     */
    public List<Path> getPathPoint() {
        return pathList;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Wraps the single point in a new list, which replaces any anchors shown before.
     */
    public void drawAhchor(MapPoint mapPoint) {
        Log.i(TAG, "drawAhchor: ");
        ArrayList<MapPoint> mapPointArrayList = new ArrayList<>();
        mapPointArrayList.add(mapPoint);
        drawAhchor(mapPointArrayList);
    }

    /**
     * Only stores the id and redraws, so the highlight appears only once mMatrix exists.
     */
    public void drawLine(String id) {
        mark = id;
        invalidate();
    }

    public void drawTotalLine(List<ArrayList<PointBean>> total, List<PartSmartPicture> pictureList, ArrayList<PartPointBean> partPointBeans,ArrayList<ArrayList<ArrayList<Integer>>> lineList) {
        // The three lists are cleared and refilled, so the view keeps its own lists and later
        // edits to the caller's lists do not reach it.
        this.pictureList.clear();
        this.pictureList.addAll(pictureList);
        this.partPointBeans.clear();
        this.partPointBeans.addAll(partPointBeans);
        this.lineList.clear();
        this.lineList.addAll(lineList);
        Gson gson = new Gson();
        String json = gson.toJson(this.lineList);
        this.totalList = total;
        // Creating the matrix here is what switches on overlay drawing in onDraw.
        if (mMatrix == null) {
            mMatrix = new Matrix();
        }
        invalidate();
    }

    public void drawAhchor(ArrayList<MapPoint> mapPoint) {
        // Keeps a reference to the caller's list rather than copying it.
        mPoints = mapPoint;
        if (mMatrix == null) {
            mMatrix = new Matrix();
        }
        invalidate();
    }
}
