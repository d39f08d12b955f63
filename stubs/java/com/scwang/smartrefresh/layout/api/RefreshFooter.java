package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for the SmartRefreshLayout library's RefreshFooter (not served by Maven Central): the
 * view shown below the content while loading more.
 */
public interface RefreshFooter {

    /**
     * Returns the footer's view.
     */
    View getView();

    /**
     * Tells the footer whether all data has been loaded; returns true if it shows that state.
     */
    boolean setLoadmoreFinished(boolean finished);
}
