package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the PageIndicatorView library's PageIndicatorView (not served by Maven Central):
 * only the members this app calls. Draws a centred row of N dots, the selected one darker, and
 * follows a ViewPager's page.
 */
public class PageIndicatorView extends View {

    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFF666666;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mCount;
    private int mSelection;
    private ViewPager mViewPager;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 8 * density;
    }

    /**
     * Sets the number of dots.
     */
    public void setCount(int count) {
        mCount = Math.max(0, count);
        if (mSelection >= mCount) {
            mSelection = Math.max(0, mCount - 1);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Follows the pager: takes its page count and current page now, and its page changes later.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(mPageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        setCount(adapter == null ? 0 : adapter.getCount());
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        mSelection = Math.max(0, Math.min(position, mCount - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount == 0) {
            return;
        }
        float rowWidth = mCount * 2 * mRadius + (mCount - 1) * mSpacing;
        float x = (getWidth() - rowWidth) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelection ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }
}
