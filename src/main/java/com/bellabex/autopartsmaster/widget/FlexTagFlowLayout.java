package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag layout that starts folded: it shows at most {@link #FOLDED_LINES} rows, and its last tag
 * (the "show all" tag the adapter puts at the end) always stays visible at the end of them. After
 * {@link #setHintShowAll(boolean) setHintShowAll(true)} every tag shows and the "show all" tag is
 * hidden, its work done.
 */
public class FlexTagFlowLayout extends TagFlowLayout {

    /**
     * Rows shown while folded.
     */
    private static final int FOLDED_LINES = 2;

    private boolean mShowAll;
    /**
     * Children laid out by the last measure, in order, with their places.
     */
    private final List<Integer> mShown = new ArrayList<>();
    private final List<int[]> mPlaces = new ArrayList<>();

    public FlexTagFlowLayout(Context context) {
        super(context);
    }

    public FlexTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexTagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * True unfolds the layout: all tags show and the last ("show all") tag is hidden. False folds it
     * again.
     */
    public void setHintShowAll(boolean showAll) {
        if (mShowAll != showAll) {
            mShowAll = showAll;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        List<Integer> visible = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                visible.add(i);
            }
        }

        List<Integer> shown = new ArrayList<>(visible);
        if (visible.size() > 1) {
            Integer expander = visible.get(visible.size() - 1);
            if (mShowAll) {
                shown.remove(expander);
            } else if (place(visible, maxWidth, null) > FOLDED_LINES) {
                // Keeps as many leading tags as fit in the folded rows together with the expander.
                List<Integer> others = visible.subList(0, visible.size() - 1);
                for (int k = others.size(); k >= 0; k--) {
                    shown = new ArrayList<>(others.subList(0, k));
                    shown.add(expander);
                    if (place(shown, maxWidth, null) <= FOLDED_LINES) {
                        break;
                    }
                }
            }
        }

        mShown.clear();
        mShown.addAll(shown);
        mPlaces.clear();
        place(shown, maxWidth, mPlaces);
        int usedWidth = 0;
        int usedHeight = 0;
        for (int j = 0; j < shown.size(); j++) {
            View child = getChildAt(shown.get(j));
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int[] place = mPlaces.get(j);
            usedWidth = Math.max(usedWidth, place[0] + child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            usedHeight = Math.max(usedHeight, place[1] + child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Places the given children in rows of at most maxWidth.
     *
     * @param places receives each child's {x, y} inside the padding (with margins), or null
     * @return the number of rows
     */
    private int place(List<Integer> indices, int maxWidth, List<int[]> places) {
        int rows = 0;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int index : indices) {
            View child = getChildAt(index);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (rows == 0) {
                rows = 1;
            } else if (x > 0 && x + w > maxWidth) {
                rows++;
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            if (places != null) {
                places.add(new int[]{x, y});
            }
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        return rows;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int j = mShown.indexOf(i);
            View child = getChildAt(i);
            if (j < 0 || j >= mPlaces.size()) {
                // Folded away: no size, so it neither draws nor takes touches.
                child.layout(0, 0, 0, 0);
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + mPlaces.get(j)[0] + lp.leftMargin;
            int top = getPaddingTop() + mPlaces.get(j)[1] + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
