package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for the SmartRefreshLayout library's OnLoadmoreListener, 1.0.x spelling (not served by
 * Maven Central).
 */
public interface OnLoadmoreListener {
    void onLoadmore(@NonNull RefreshLayout refreshLayout);
}
