package com.bellabex.autopartsmaster.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider between the items of a linear list: below each item of a vertical list, right of
 * each item of a horizontal one, none after the last item. The divider's thickness is set with
 * {@link #setHeight(int)} in pixels (1 by default).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final Drawable mDivider;
    private int mHeight = 1;
    private final Rect mBounds = new Rect();

    /**
     * @param orientation {@link LinearLayoutManager#VERTICAL} (1) or {@link LinearLayoutManager#HORIZONTAL} (0)
     * @param divider     what is drawn in the gap, e.g. a ColorDrawable
     */
    public DividerItemDecoration(int orientation, Drawable divider) {
        mOrientation = orientation;
        mDivider = divider;
    }

    /**
     * Sets the divider's thickness in pixels.
     */
    public void setHeight(int height) {
        mHeight = Math.max(0, height);
    }

    private boolean isVertical() {
        return mOrientation == LinearLayoutManager.VERTICAL;
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        return position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            outRect.setEmpty();
        } else if (isVertical()) {
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, mHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null || mHeight == 0 || parent.getLayoutManager() == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            int tx = Math.round(child.getTranslationX());
            int ty = Math.round(child.getTranslationY());
            if (isVertical()) {
                int bottom = mBounds.bottom + ty;
                mDivider.setBounds(parent.getPaddingLeft(), bottom - mHeight,
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + tx;
                mDivider.setBounds(right - mHeight, parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
