/*
 * Callback that receives only the position of a clicked item.
 */
package com.bellabex.autopartsmaster.listener;

public interface SimpleOnItemClickListener {
    void onItemClick(int position);
}
