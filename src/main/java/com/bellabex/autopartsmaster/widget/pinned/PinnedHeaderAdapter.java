/*
 * A RecyclerView adapter base that adds pinned-header hooks; by default, creating and binding a
 * pinned holder reuses the ordinary onCreateViewHolder and onBindViewHolder, so subclasses only
 * have to implement isPinnedPosition.
 */
package com.bellabex.autopartsmaster.widget.pinned;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * 自定义的头部ViewHolder创建方法
     */
    public RecyclerView.ViewHolder onCreatePinnedViewHolder(ViewGroup parent, int viewType) {
        // The same viewType used for list rows is passed through, so a pinned copy gets the row's
        // layout unless this is overridden.
        return onCreateViewHolder(parent, viewType);
    }

    /**
     * 自定义的头部ViewHolder绑定数据
     */
    public void onBindPinnedViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position);
    }

    /**
     * 用来判断当前item位置是否是一个头部
     */
    public abstract boolean isPinnedPosition(int position);
}
