/*
 * Draws the same kinds of image-space overlays as AhchorPhotoDialogView on a pannable, zoomable
 * PhotoView, but strokes the anchor boxes in color_0076FF rather than color_FF4400. Data arrives
 * through drawAhchor for boxes and drawTotalLine for outlines, labels, polylines and pictures,
 * while drawLine picks which point id is highlighted; all three end in invalidate. onDraw first
 * lets PhotoView draw the image. Once mMatrix exists, it applies the current display matrix to the
 * canvas and paints the overlays in a fixed order: boxes, outlines, labels, polylines, highlight,
 * pictures.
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

public class AhchorPhotoView extends PhotoView {
    public static final String TAG = AhchorPhotoView.class.getSimpleName();
    /**
     * Replaced as a whole by drawAhchor, and each entry yields one rectangle per frame.
     */
    private ArrayList<MapPoint> mPoints = new ArrayList<>();
    private Paint mPaint;
    private Paint linePaint;
    private Paint totalPaint;
    private Paint textPaint;
    /**
     * Stays null until data is first supplied, which keeps onDraw from drawing any overlay before
     * then.
     */
    private Matrix mMatrix;
    private int mDilated;
    private ArrayList<Path> pathList = new ArrayList<>();
    /**
     * Matched against PointBean.id, so the initial value selects only points whose id is exactly
     * "-1".
     */
    private String mark = "-1";
    ArrayList<PartSmartPicture> pictureList = new ArrayList<>();
    /**
     * Held by reference from drawTotalLine, unlike the three lists there that are copied.
     */
    private List<ArrayList<PointBean>> totalList = new ArrayList<>();
    private ArrayList<PartPointBean> partPointBeans = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<Integer>>> lineList = new ArrayList<>();
    public AhchorPhotoView(Context context) {
        super(context);
        init();
    }

    public AhchorPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AhchorPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Replaces the default attacher so that bounds checks and flings use the view size minus
        // the right and bottom margins.
        setAttacher(new DragPhotoViewAttacher( this));
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_0076FF));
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
        // CENTER_CROP sets how the image first fits the view, before any user zoom.
        setScaleType(ScaleType.CENTER_CROP);
        mDilated = (int)DensityUtil.dip2px(MainApplication.getAppContext(), 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d(TAG, "onDraw: ");
        if (mMatrix != null) {
            // Fills mMatrix from the attacher and concatenates it, so every coordinate below is in
            // image pixels and moves with pan and zoom.
            getDisplayMatrix(mMatrix);
            canvas.concat(mMatrix);
            // mPoints stays empty until drawAhchor sets it.
            for (MapPoint p : mPoints) {
                float left = p.getMinXPx() - mDilated;
                float right = p.getMaxXPx() + mDilated;
                // The vertical sides get the same padding: minY 40 and maxY 70 with mDilated 15
                // give top 25 and bottom 85.
                float top = p.getMinYPx() - mDilated;
                float bottom = p.getMaxYPx() + mDilated;
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
            pathList.clear();
            // One closed path per PointBean list, stroked 1 px wide in color_0076FF; the same Path
            // objects go into pathList for getPathPoint.
            for (int i = 0; i < totalList.size(); i++) {
                Path path = new Path();
                pathList.add(path);
                for (int l = 0; l < totalList.get(i).size(); l++) {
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
                canvas.drawText(partPointBeans.get(i).id, partPointBeans.get(i).x, partPointBeans.get(i).y, textPaint);
                // Labels are filled text in color_333333, and the leader line is skipped when x2
                // is 0 or negative.
                if (partPointBeans.get(i).x2>0){
                    canvas.drawLine(partPointBeans.get(i).x,partPointBeans.get(i).y, partPointBeans.get(i).x2, partPointBeans.get(i).y2, new Paint());
                }
            }
            for (int i = 0; i <lineList.size() ; i++) {
                Path path=new Path();
                // Each point is read as an [x, y] pair of Integers: moveTo on the first, lineTo on
                // the rest, with no closing segment.
                for (int l = 0; l <lineList.get(i).size() ; l++) {
                    if (l == 0) {
                        path.moveTo(lineList.get(i).get(l).get(0), lineList.get(i).get(l).get(1));
                    } else {
                        path.lineTo(lineList.get(i).get(l).get(0), lineList.get(i).get(l).get(1));
                    }
                }
                canvas.drawPath(path,linePaint);
            }
            markPath = new Path();
            if (!totalList.isEmpty()) {
                for (int i = 0; i < totalList.size(); i++) {
                    for (int l = 0; l < totalList.get(i).size(); l++) {
                        // Only points whose id equals mark add to markPath, so an outline with no
                        // match adds nothing; markPath is closed and stroked once per outline, 4
                        // px wide in color_FF4400.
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
            for (int i = 0; i < pictureList.size(); i++) {
                // Entries with a null bitmap are skipped; the rest are drawn with a default Paint
                // at (x, y), over all earlier overlays.
                if (pictureList.get(i).bitmap!=null){
                    canvas.drawBitmap(pictureList.get(i).bitmap,pictureList.get(i).x,pictureList.get(i).y,new Paint());
                }
            }
        }
    }
    private Path markPath;
    private Paint markPaint;

    /**
     * The returned list is the view's own field, so its contents change on the next onDraw.
     */
    public List<Path> getPathPoint() {
        return pathList;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Puts the one point in a fresh list and delegates to the list overload.
     */
    public void drawAhchor(MapPoint mapPoint) {
        Log.i(TAG, "drawAhchor: ");
        ArrayList<MapPoint> mapPointArrayList = new ArrayList<>();
        mapPointArrayList.add(mapPoint);
        drawAhchor(mapPointArrayList);
    }

    /**
     * Changing the highlighted id needs no data reload, because the next frame matches points
     * against it again.
     */
    public void drawLine(String id) {
        mark = id;
        invalidate();
    }

    /**
     * Copies pictureList, partPointBeans and lineList with clear and addAll, stores total by
     * reference, makes sure mMatrix exists and then asks for a redraw.
     */
    public void drawTotalLine(List<ArrayList<PointBean>> total, List<PartSmartPicture> pictureList, ArrayList<PartPointBean> partPointBeans,ArrayList<ArrayList<ArrayList<Integer>>> lineList) {
        this.pictureList.clear();
        this.pictureList.addAll(pictureList);
        this.partPointBeans.clear();
        this.partPointBeans.addAll(partPointBeans);
        this.lineList.clear();
        this.lineList.addAll(lineList);
        Gson gson = new Gson();
        String json = gson.toJson(this.lineList);
        this.totalList = total;
        if (mMatrix == null) {
            mMatrix = new Matrix();
        }
        invalidate();
    }

    /**
     * Stores the given list as mPoints without copying, creates mMatrix if needed and asks for a
     * redraw.
     */
    public void drawAhchor(ArrayList<MapPoint> mapPoint) {
        mPoints = mapPoint;
        if (mMatrix == null) {
            mMatrix = new Matrix();
        }
        invalidate();
    }
}
