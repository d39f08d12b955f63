package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for the SmartRefreshLayout library's SmartRefreshLayout, 1.0.x API (not served by
 * Maven Central): only the members this app calls. Holds one content child (children declared in
 * XML: one = content; two = header and content, or content and a RefreshFooter; three = header,
 * content, footer). Pulling the content down past a threshold refreshes, pulling it up at its end
 * loads more; header and footer show only while they are in use.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmore;
    private boolean mLoadmoreSetManually;
    private boolean mLoadmoreFinished;
    private boolean mRefreshing;
    private boolean mLoading;

    private View mHeader;
    private View mContent;
    private View mFooter;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (count == 1) {
            mContent = getChildAt(0);
        } else if (count == 2) {
            if (getChildAt(1) instanceof RefreshFooter) {
                mContent = getChildAt(0);
                mFooter = getChildAt(1);
            } else {
                mHeader = getChildAt(0);
                mContent = getChildAt(1);
            }
        } else if (count >= 3) {
            mHeader = getChildAt(0);
            mContent = getChildAt(1);
            mFooter = getChildAt(2);
        }
        placeEdge(mHeader, Gravity.TOP);
        placeEdge(mFooter, Gravity.BOTTOM);
    }

    private void placeEdge(View view, int gravity) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams old = view.getLayoutParams();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                old != null && old.height != LayoutParams.MATCH_PARENT ? old.height : LayoutParams.WRAP_CONTENT,
                gravity);
        view.setLayoutParams(lp);
        view.setVisibility(GONE);
    }

    private View content() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeader && child != mFooter) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Sets the load-more listener; a non-null listener also enables loading more unless
     * setEnableLoadmore was called.
     */
    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        if (!mLoadmoreSetManually) {
            mEnableLoadmore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter);
            mFooter = null;
        }
        if (footer != null) {
            mFooter = footer.getView();
            addView(mFooter);
            placeEdge(mFooter, Gravity.BOTTOM);
            footer.setLoadmoreFinished(mLoadmoreFinished);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        mLoadmoreSetManually = true;
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        if (mFooter instanceof RefreshFooter) {
            ((RefreshFooter) mFooter).setLoadmoreFinished(finished);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        show(mHeader, false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    @Override
    public RefreshLayout finishLoadmore(boolean success) {
        mLoading = false;
        show(mFooter, false);
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    // ---- states ----

    private void startRefresh() {
        mRefreshing = true;
        show(mHeader, true);
        post(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadmore() {
        mLoading = true;
        show(mFooter, true);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    // ---- pull gestures ----

    /**
     * Returns the view that scrolls inside the content (the content itself or the first
     * scrolling descendant).
     */
    private View scrollTarget(View view) {
        if (view == null || view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView || !(view instanceof ViewGroup)) {
            return view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = scrollTarget(group.getChildAt(i));
            if (found instanceof ScrollingView || found instanceof AbsListView
                    || found instanceof ScrollView || found instanceof WebView) {
                return found;
            }
        }
        return view;
    }

    private boolean canPullDown() {
        View target = scrollTarget(content());
        return !mRefreshing && !mLoading && target != null && !target.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View target = scrollTarget(content());
        return !mRefreshing && !mLoading && mEnableLoadmore && target != null
                && !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if ((dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp())) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = (dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp());
                }
                if (mDragging && content != null) {
                    content.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                boolean release = mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP;
                mDragging = false;
                if (release && dy / 2 >= mTriggerDistance && canPullDown()) {
                    startRefresh();
                } else if (release && -dy / 2 >= mTriggerDistance && canPullUp() && !mLoadmoreFinished) {
                    startLoadmore();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
