package com.bellabex.autopartsmaster.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;

/**
 * A vertical layout of three children: a header, a bar (e.g. tabs) and a scrolling list. Scrolling
 * the list up first scrolls the header away until the bar sticks at the top; scrolling down with
 * the list at its top brings the header back. Pulling down further, with the header fully shown,
 * is handed to the {@link OnStopNestedScrollListener} (the owner moves the sheet this layout sits
 * in), and {@link OnStopNestedScrollListener#onStop()} tells it when that pull ends.
 */
public class StickyNavLayout extends LinearLayout implements NestedScrollingParent2 {

    private static final int MAX_DURATION = 600;

    private final NestedScrollingParentHelper mParentHelper = new NestedScrollingParentHelper(this);
    private View mTop;
    private View mNav;
    private View mContent;
    private int mTopHeight;
    private ValueAnimator mAnimator;
    private OnStopNestedScrollListener mStopListener;
    /**
     * How far the current pull has moved the owner's sheet down.
     */
    private int mPulled;

    /**
     * Receives the pull beyond the shown header.
     */
    public interface OnStopNestedScrollListener {

        /**
         * The pull ended; the owner settles its sheet.
         */
        void onStop();

        /**
         * The owner should move its sheet down by this many pixels (negative: up).
         */
        void onSroll(int scrollY);
    }

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyNavLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setOnStopNestedScrollListener(OnStopNestedScrollListener listener) {
        mStopListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 3) {
            mTop = null;
            mNav = null;
            mContent = null;
            return;
        }
        mTop = getChildAt(0);
        mNav = getChildAt(1);
        mContent = getChildAt(2);
        // The list fills the height under the bar, so once the header is gone bar and list fill
        // the layout.
        int contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - mNav.getMeasuredHeight();
        int widthSpec = MeasureSpec.makeMeasureSpec(mContent.getMeasuredWidth(), MeasureSpec.EXACTLY);
        mContent.measure(widthSpec, MeasureSpec.makeMeasureSpec(Math.max(0, contentHeight), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        mTopHeight = mTop == null || mTop.getVisibility() == GONE ? 0 : mTop.getMeasuredHeight();
        if (getScrollY() > mTopHeight) {
            scrollTo(0, mTopHeight);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, mTopHeight)));
    }

    /**
     * Animates the header fully hidden (velocityY &gt; 0) or fully shown (otherwise).
     *
     * @param duration length of the animation in ms, see {@link #computeDuration(float)}
     * @param consumed true when the list has used the fling already: a header that is already fully
     *                 shown or hidden then stays as it is
     */
    public void animateScroll(float velocityY, int duration, boolean consumed) {
        int current = getScrollY();
        int target = velocityY > 0 ? mTopHeight : 0;
        if (consumed && (current == 0 || current == mTopHeight)) {
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (current == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(current, target);
        mAnimator.setDuration(Math.max(0, duration));
        mAnimator.addUpdateListener(animation -> scrollTo(0, (Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    /**
     * Duration for {@link #animateScroll}: from the fling's speed, or, for 0, from the share of the
     * header still to move (150 to 300 ms).
     */
    public int computeDuration(float velocityY) {
        int distance = velocityY > 0 ? mTopHeight - getScrollY() : getScrollY();
        int duration;
        if (Math.abs(velocityY) > 0) {
            duration = 3 * Math.round(1000 * Math.abs(distance / velocityY));
        } else {
            duration = (int) ((distance / (float) Math.max(1, mTopHeight) + 1) * 150);
        }
        return Math.min(duration, MAX_DURATION);
    }

    // Nested scrolling with the list.

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        mParentHelper.onNestedScrollAccepted(child, target, axes, type);
        if (mAnimator != null && type == ViewCompat.TYPE_TOUCH) {
            mAnimator.cancel();
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        int scrollY = getScrollY();
        if (dy > 0) {
            if (mPulled > 0) {
                // Finger up after a pull: the sheet goes back up first.
                int d = Math.min(dy, mPulled);
                mPulled -= d;
                if (mStopListener != null) {
                    mStopListener.onSroll(-d);
                }
                consumed[1] = d;
            } else if (scrollY < mTopHeight) {
                int d = Math.min(dy, mTopHeight - scrollY);
                scrollTo(0, scrollY + d);
                consumed[1] = d;
            }
        } else if (dy < 0 && !target.canScrollVertically(-1)) {
            if (scrollY > 0) {
                int d = Math.max(dy, -scrollY);
                scrollTo(0, scrollY + d);
                consumed[1] = d;
            } else if (type == ViewCompat.TYPE_TOUCH && mStopListener != null) {
                mPulled -= dy;
                mStopListener.onSroll(-dy);
                consumed[1] = dy;
            }
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        mParentHelper.onStopNestedScroll(target, type);
        if (type == ViewCompat.TYPE_TOUCH && mPulled != 0) {
            mPulled = 0;
            if (mStopListener != null) {
                mStopListener.onStop();
            }
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        int scrollY = getScrollY();
        if (velocityY > 0 && scrollY < mTopHeight) {
            animateScroll(velocityY, computeDuration(velocityY), false);
            return true;
        }
        if (velocityY < 0 && scrollY > 0 && !target.canScrollVertically(-1)) {
            animateScroll(velocityY, computeDuration(velocityY), false);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return mParentHelper.getNestedScrollAxes();
    }

    // The untyped calls are touch scrolls.

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
    }
}
