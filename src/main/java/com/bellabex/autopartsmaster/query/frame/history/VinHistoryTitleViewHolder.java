/*
 * Holds the TextView of a date section header, looked up once by the content_tv id, so binding
 * only has to set its text.
 */
package com.bellabex.autopartsmaster.query.frame.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;

/**
 * @describe 标题的viewHolder
 */
public class VinHistoryTitleViewHolder extends RecyclerView.ViewHolder{

    public TextView mTitleTv;

    public VinHistoryTitleViewHolder(View itemView) {
        super(itemView);
        mTitleTv = (TextView) itemView.findViewById(R.id.content_tv);
    }
}
