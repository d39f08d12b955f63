package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MagicIndicator library's CommonNavigator (not served by Maven Central): only
 * the members this app calls. Lays the adapter's titles out in a row, either sharing the width
 * equally (adjust mode) or at their own widths in a horizontal scroller, with the adapter's
 * indicator drawn beneath them; marks the selected title and follows page scrolls.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositions = new ArrayList<>();
    private int mSelected;
    private boolean mAttached;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * True spreads the titles evenly over the width; false lets the row scroll.
     */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mAttached) {
            build();
        }
    }

    /**
     * Called by MagicIndicator when this navigator is set on it; builds the title row.
     */
    public void onAttachToMagicIndicator() {
        mAttached = true;
        build();
    }

    private void build() {
        removeAllViews();
        mScrollView = null;
        mIndicator = null;
        Context context = getContext();
        FrameLayout frame = new FrameLayout(context);
        if (mAdjustMode) {
            addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(frame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        FrameLayout indicatorContainer = new FrameLayout(context);
        frame.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        frame.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            indicatorContainer.addView((View) mIndicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mSelected >= count) {
            mSelected = 0;
        }
        onPageSelected(mSelected);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            int contentWidth = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
            if (v instanceof TextView) {
                TextView text = (TextView) v;
                contentWidth = Math.min(contentWidth,
                        (int) text.getPaint().measureText(String.valueOf(text.getText())));
            }
            data.mContentLeft = data.mLeft + (v.getWidth() - contentWidth) / 2;
            data.mContentRight = data.mContentLeft + contentWidth;
            mPositions.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(new ArrayList<>(mPositions));
        }
        scrollToSelected();
    }

    private void scrollToSelected() {
        if (mScrollView == null || mSelected < 0 || mSelected >= mPositions.size()) {
            return;
        }
        PositionData data = mPositions.get(mSelected);
        mScrollView.scrollTo((data.mLeft + data.mRight) / 2 - mScrollView.getWidth() / 2, 0);
    }

    private IPagerTitleView titleAt(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        View v = mTitleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    /**
     * Blends the two titles around the scroll; at rest, marks position as the selected one.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
        if (positionOffset == 0) {
            markSelected(position, count);
        } else {
            IPagerTitleView leaving = titleAt(position);
            IPagerTitleView entering = titleAt(position + 1);
            if (leaving != null) {
                leaving.onLeave(position, count, positionOffset, true);
            }
            if (entering != null) {
                entering.onEnter(position + 1, count, positionOffset, true);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        mSelected = position;
        int count = mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
        markSelected(position, count);
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        scrollToSelected();
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    private void markSelected(int position, int count) {
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }
}
