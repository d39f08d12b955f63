package com.bellabex.autopartsmaster.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose first child is the row's content and whose other children are menu buttons
 * (e.g. "删除") hidden at its right edge. Swiping the row left reveals them. The swiping is done by
 * {@link OnSwipeItemTouchListener} added to the RecyclerView, which also closes an open row when
 * another one is touched.
 */
public class SwipeItemLayout extends ViewGroup {

    private static final int ANIMATION_MS = 200;

    private int mMenuWidth;
    private ValueAnimator mAnimator;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentHeight = 0;
        View main = getChildCount() > 0 ? getChildAt(0) : null;
        if (main != null && main.getVisibility() != GONE) {
            measureChildWithMargins(main, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) main.getLayoutParams();
            contentHeight = main.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = main.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + getPaddingLeft() + getPaddingRight();
            }
        }
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int menuHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        mMenuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            int widthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, menuHeight - lp.topMargin - lp.bottomMargin),
                    MeasureSpec.EXACTLY);
            menu.measure(widthSpec, heightSpec);
            mMenuWidth += menu.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        View main = getChildCount() > 0 ? getChildAt(0) : null;
        if (main != null && main.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) main.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            main.layout(left, top, left + main.getMeasuredWidth(), top + main.getMeasuredHeight());
        }
        // The menus sit beyond the right edge; scrolling the layout brings them in.
        int x = width - getPaddingRight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            int left = x + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            menu.layout(left, top, left + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
            x = left + menu.getMeasuredWidth() + lp.rightMargin;
        }
        if (getScrollX() > mMenuWidth) {
            scrollTo(mMenuWidth, 0);
        }
    }

    /**
     * How far the menus are revealed, in pixels.
     */
    int getOffset() {
        return getScrollX();
    }

    void setOffset(int offset) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        scrollTo(Math.max(0, Math.min(offset, mMenuWidth)), 0);
    }

    int getMenuWidth() {
        return mMenuWidth;
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    /**
     * Reveals the menus.
     */
    public void open() {
        animateTo(mMenuWidth);
    }

    /**
     * Hides the menus.
     */
    public void close() {
        animateTo(0);
    }

    private void animateTo(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (getScrollX() == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(getScrollX(), target);
        mAnimator.setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(animation -> scrollTo((Integer) animation.getAnimatedValue(), 0));
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Swipes the {@link SwipeItemLayout} rows of a RecyclerView: a horizontal drag on a row moves
     * its menus, and on release the row opens or closes (by speed, else by how far it is open). A
     * touch elsewhere, or on an open row's content, closes the open row and is used up.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int mTouchSlop;
        private final int mMinFlingVelocity;
        private VelocityTracker mVelocityTracker;
        private SwipeItemLayout mTarget;
        private float mDownX;
        private float mDownY;
        private int mStartOffset;
        private boolean mDragging;
        /**
         * True while the current gesture only closed an open row.
         */
        private boolean mConsumed;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            mTouchSlop = configuration.getScaledTouchSlop();
            mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            trackVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    mDragging = false;
                    mConsumed = false;
                    mDownX = e.getX();
                    mDownY = e.getY();
                    mTarget = findSwipeLayout(rv.findChildViewUnder(e.getX(), e.getY()));
                    SwipeItemLayout opened = findOpened(rv);
                    if (opened != null) {
                        boolean onOpenedMenu = opened == mTarget
                                && e.getX() - mTarget.getLeftInParent(rv) >= mTarget.getWidth() - mTarget.getOffset();
                        if (!onOpenedMenu) {
                            opened.close();
                            mConsumed = true;
                            mTarget = null;
                            return true;
                        }
                    }
                    mStartOffset = mTarget != null ? mTarget.getOffset() : 0;
                    return false;
                }
                case MotionEvent.ACTION_MOVE:
                    if (mConsumed) {
                        return true;
                    }
                    if (!mDragging && mTarget != null && mTarget.getMenuWidth() > 0) {
                        float dx = e.getX() - mDownX;
                        float dy = e.getY() - mDownY;
                        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                            mDragging = true;
                            rv.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    return mDragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean used = mConsumed || mDragging;
                    reset();
                    return used;
                default:
                    return mConsumed || mDragging;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            trackVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (mDragging && mTarget != null) {
                        mTarget.setOffset(mStartOffset - Math.round(e.getX() - mDownX));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging && mTarget != null) {
                        float velocity = 0;
                        if (mVelocityTracker != null) {
                            mVelocityTracker.computeCurrentVelocity(1000);
                            velocity = mVelocityTracker.getXVelocity();
                        }
                        if (velocity < -mMinFlingVelocity) {
                            mTarget.open();
                        } else if (velocity > mMinFlingVelocity) {
                            mTarget.close();
                        } else if (mTarget.getOffset() > mTarget.getMenuWidth() / 2) {
                            mTarget.open();
                        } else {
                            mTarget.close();
                        }
                    }
                    reset();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private void trackVelocity(MotionEvent e) {
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(e);
        }

        private void reset() {
            mDragging = false;
            mConsumed = false;
            mTarget = null;
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
        }

        private static SwipeItemLayout findOpened(RecyclerView rv) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                SwipeItemLayout layout = findSwipeLayout(rv.getChildAt(i));
                if (layout != null && layout.isOpen()) {
                    return layout;
                }
            }
            return null;
        }

        /**
         * The row itself when it is a SwipeItemLayout, else the first one inside it.
         */
        private static SwipeItemLayout findSwipeLayout(View view) {
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout found = findSwipeLayout(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Left edge of this layout in the coordinates of the given ancestor.
     */
    private int getLeftInParent(View ancestor) {
        int left = 0;
        View view = this;
        while (view != null && view != ancestor) {
            left += view.getLeft();
            if (!(view.getParent() instanceof View)) {
                break;
            }
            view = (View) view.getParent();
            if (view != ancestor) {
                left -= view.getScrollX();
            }
        }
        return left;
    }
}
