package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Stand-in for the SmartRefreshLayout library's ClassicsFooter (not served by Maven Central): only
 * the members this app calls. A spinner and a line of text; the spinner hides once all data is
 * loaded.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private static final String TEXT_LOADING = "正在加载...";
    private static final String TEXT_FINISHED = "没有更多数据了";

    private final ProgressBar mProgress;
    private final TextView mTitle;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        mProgress = new ProgressBar(context);
        int size = dp(20);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = dp(8);
        addView(mProgress, lp);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitle.setText(TEXT_LOADING);
        addView(mTitle);
    }

    /**
     * Sets the spinner's width and height in dp.
     */
    public ClassicsFooter setDrawableSize(float dp) {
        LayoutParams lp = (LayoutParams) mProgress.getLayoutParams();
        lp.width = lp.height = dp((int) dp);
        mProgress.setLayoutParams(lp);
        return this;
    }

    /**
     * Sets the text size in the given TypedValue unit.
     */
    public ClassicsFooter setTextSizeTitle(int unit, float size) {
        mTitle.setTextSize(unit, size);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        mProgress.setVisibility(finished ? GONE : VISIBLE);
        mTitle.setText(finished ? TEXT_FINISHED : TEXT_LOADING);
        return true;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
