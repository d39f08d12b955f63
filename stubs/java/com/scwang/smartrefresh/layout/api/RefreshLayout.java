package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for the SmartRefreshLayout library's RefreshLayout, 1.0.x API (not served by Maven
 * Central): only the members this app calls.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setEnableLoadmore(boolean enable);

    /**
     * Marks that there is no more data; pulling up then loads nothing.
     */
    RefreshLayout setLoadmoreFinished(boolean finished);

    /**
     * Starts a refresh as if the user had pulled down; the listener is called on the next loop.
     */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(boolean success);

    boolean isRefreshing();

    /**
     * Whether a load-more is running and not yet finished.
     */
    boolean isLoading();
}
