/** Stand-in for the zhy highlight library's HighLight (not served by Maven Central): only the members this app calls. */
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;

/**
 * A guide overlay: a view added over the activity's decor view that dims the screen, cuts the
 * anchor views out of the dim and shows each tip layout beside its anchor. With
 * {@link #enableNext()} the tips are shown one at a time and {@link #next()} steps through them;
 * otherwise all show at once. A tap calls the click callback and, with auto remove on (the
 * default), removes the overlay.
 */
public class HighLight implements HighLightInterface {
    private static final int MASK_COLOR = 0xCC000000;

    private final Activity mActivity;
    private final List<Item> mItems = new ArrayList<>();
    private boolean mAutoRemove = true;
    private boolean mNext;
    private int mPosition;
    private OverlayView mOverlay;
    private OnClickCallback mClickCallback;

    /** Places a tip relative to its anchor. */
    public interface OnPosCallback {
        /**
         * @param rightMargin  distance from the anchor's right edge to the overlay's right edge
         * @param bottomMargin distance from the anchor's bottom edge to the overlay's bottom edge
         * @param rectF        the anchor's bounds in the overlay
         * @param marginInfo   filled with the tip's gravity and margins
         */
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Draws the lit area of an anchor with the given clearing paint. */
    public interface LightShape {
        void shape(Canvas canvas, RectF rect, Paint clearPaint);
    }

    /** Gravity and margins of a tip inside the overlay. */
    public static class MarginInfo {
        public int gravity = Gravity.LEFT | Gravity.TOP;
        public float leftMargin;
        public float topMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    private static class Item {
        int viewId;
        int layoutId;
        OnPosCallback posCallback;
        LightShape shape;
        RectF rect;
    }

    public HighLight(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        mActivity = (Activity) c;
    }

    public HighLight autoRemove(boolean autoRemove) {
        mAutoRemove = autoRemove;
        return this;
    }

    /** Shows one tip at a time; {@link #next()} moves on. */
    public HighLight enableNext() {
        mNext = true;
        return this;
    }

    public HighLight setClickCallback(OnClickCallback clickCallback) {
        mClickCallback = clickCallback;
        return this;
    }

    /** Calls the callback once, after the next layout pass of the activity's views. */
    public HighLight setOnLayoutCallback(final OnLayoutCallback callback) {
        if (mActivity == null) {
            return this;
        }
        final View root = mActivity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (callback != null) {
                    callback.onLayouted();
                }
            }
        });
        root.requestLayout();
        return this;
    }

    /** Adds a tip: the layout shown beside the view with this id, lit with the shape. */
    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        Item item = new Item();
        item.viewId = viewId;
        item.layoutId = decorLayoutId;
        item.posCallback = onPosCallback;
        item.shape = lightShape;
        mItems.add(item);
        return this;
    }

    @Override
    public HighLight show() {
        if (mOverlay != null || mActivity == null) {
            return this;
        }
        mOverlay = new OverlayView(mActivity);
        mOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickCallback != null) {
                    mClickCallback.onClick();
                }
                if (mAutoRemove) {
                    remove();
                }
            }
        });
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        decor.addView(mOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mPosition = 0;
        render();
        return this;
    }

    @Override
    public HighLight next() {
        if (mOverlay == null) {
            return this;
        }
        mPosition++;
        if (!mNext || mPosition >= mItems.size()) {
            remove();
        } else {
            render();
        }
        return this;
    }

    @Override
    public HighLight remove() {
        if (mOverlay != null) {
            ViewGroup parent = (ViewGroup) mOverlay.getParent();
            if (parent != null) {
                parent.removeView(mOverlay);
            }
            mOverlay = null;
        }
        return this;
    }

    /** Puts the current tip (or every tip) into the overlay. */
    private void render() {
        mOverlay.removeAllViews();
        List<Item> shown = new ArrayList<>();
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        int[] decorLoc = new int[2];
        decor.getLocationInWindow(decorLoc);
        for (int i = 0; i < mItems.size(); i++) {
            if (mNext && i != mPosition) {
                continue;
            }
            Item item = mItems.get(i);
            View anchor = mActivity.findViewById(item.viewId);
            if (anchor == null) {
                continue;
            }
            int[] loc = new int[2];
            anchor.getLocationInWindow(loc);
            float left = loc[0] - decorLoc[0];
            float top = loc[1] - decorLoc[1];
            item.rect = new RectF(left, top, left + anchor.getWidth(), top + anchor.getHeight());
            shown.add(item);

            MarginInfo info = new MarginInfo();
            if (item.posCallback != null) {
                item.posCallback.getPos(decor.getWidth() - item.rect.right,
                        decor.getHeight() - item.rect.bottom, item.rect, info);
            }
            View tip = LayoutInflater.from(mActivity).inflate(item.layoutId, mOverlay, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, info.gravity);
            lp.setMargins((int) info.leftMargin, (int) info.topMargin, (int) info.rightMargin, (int) info.bottomMargin);
            mOverlay.addView(tip, lp);
        }
        mOverlay.mShown = shown;
        mOverlay.invalidate();
    }

    /** The dimmed layer with the lit anchor areas and the tips. */
    private static class OverlayView extends FrameLayout {
        private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        List<Item> mShown = new ArrayList<>();

        OverlayView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(MASK_COLOR);
            for (Item item : mShown) {
                if (item.shape != null) {
                    item.shape.shape(canvas, item.rect, mClearPaint);
                }
            }
            canvas.restoreToCount(save);
        }
    }
}
