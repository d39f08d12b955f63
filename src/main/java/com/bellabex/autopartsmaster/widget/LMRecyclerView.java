package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that asks for the next page: when a scroll towards the end stops with the last item in
 * view, the {@link LoadMoreListener} is called. Scrolling there again asks again, so a failed page
 * can be retried.
 */
public class LMRecyclerView extends RecyclerView {

    private LoadMoreListener mLoadMoreListener;
    /**
     * Whether the list moved towards its end since the last idle state.
     */
    private boolean mScrolledDown;

    /**
     * Receives the request for the next page.
     */
    public interface LoadMoreListener {
        void loadMore();
    }

    public LMRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LMRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LMRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 || dx > 0) {
            mScrolledDown = true;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        boolean scrolledDown = mScrolledDown;
        mScrolledDown = false;
        if (scrolledDown && mLoadMoreListener != null && isLastItemVisible()) {
            mLoadMoreListener.loadMore();
        }
    }

    private boolean isLastItemVisible() {
        LayoutManager layoutManager = getLayoutManager();
        Adapter<?> adapter = getAdapter();
        if (!(layoutManager instanceof LinearLayoutManager) || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        return last == adapter.getItemCount() - 1;
    }
}
