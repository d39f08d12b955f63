package com.bellabex.autopartsmaster.query.model.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;

import java.util.Map;

/**
 * Draws a group title bar above the first row of every group and keeps the current group's bar
 * floating at the top of the list; the next group's bar pushes it up as it arrives. The map holds
 * each group's first adapter position and its title. It is read on every draw, so the caller may
 * refill it later (then call invalidateItemDecorations).
 */
public class FloatingBarItemDecoration extends RecyclerView.ItemDecoration {

    private final Map<Integer, String> mList;
    private final int mTitleHeight;
    private final int mTextStartMargin;
    private final Paint mBackgroundPaint;
    private final Paint mTextPaint;
    private final float mTextBaselineOffset;

    public FloatingBarItemDecoration(Context context, Map<Integer, String> list) {
        this(context, list, 28, ContextCompat.getColor(context, R.color.color_F5F5F5),
                ContextCompat.getColor(context, R.color.color_999999), 14, false);
    }

    /**
     * Lets subclasses style the bar: height in dp, colours, text size in sp and bold text.
     */
    protected FloatingBarItemDecoration(Context context, Map<Integer, String> list, int heightDp,
                                        @ColorInt int backgroundColor, @ColorInt int textColor,
                                        int textSizeSp, boolean bold) {
        mList = list;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                context.getResources().getDisplayMetrics());
        mTextStartMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(backgroundColor);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics()));
        if (bold) {
            mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Distance from the bar's centre line to the text baseline, so the text sits centred.
        mTextBaselineOffset = (metrics.bottom - metrics.top) / 2 - metrics.bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the first row of a group gets room for its bar above it.
        outRect.set(0, mList.containsKey(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String title = mList.get(position);
            if (title != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int bottom = child.getTop() - params.topMargin;
                drawBar(c, left, bottom - mTitleHeight, right, bottom, title);
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        String title = getGroupTitle(position);
        if (title == null) {
            return;
        }
        int top = parent.getPaddingTop();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        c.save();
        // When the next row starts a new group and the first row is scrolling out, the floating
        // bar moves up with it so the next group's bar replaces it.
        if (mList.containsKey(position + 1) && first.getBottom() < top + mTitleHeight) {
            c.translate(0, first.getBottom() - top - mTitleHeight);
        }
        drawBar(c, left, top, right, top + mTitleHeight, title);
        c.restore();
    }

    /**
     * The title of the group the given position belongs to: that of the nearest group start at or
     * before it, or null before the first group.
     */
    protected String getGroupTitle(int position) {
        int best = -1;
        String title = null;
        for (Map.Entry<Integer, String> entry : mList.entrySet()) {
            int start = entry.getKey();
            if (start <= position && start > best) {
                best = start;
                title = entry.getValue();
            }
        }
        return title;
    }

    private void drawBar(Canvas c, int left, int top, int right, int bottom, String title) {
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        float baseline = top + (bottom - top) / 2f + mTextBaselineOffset;
        c.drawText(title, left + mTextStartMargin, baseline, mTextPaint);
    }
}
