/*
 * Holds the views of one key/value row of basic part info. Taps on its edit label go to a
 * SimpleOnItemClickListener along with the row's adapter position. The listener is set after
 * construction, and taps do nothing until it is set.
 */
package com.bellabex.autopartsmaster.query.parts.details.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.listener.SimpleOnItemClickListener;

public class PartBaseInfoItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView keyTv;
    public TextView valueTv, valueTv1;
    public TextView editTv;

    private SimpleOnItemClickListener mListener;

    public PartBaseInfoItemViewHolder(View itemView) {
        super(itemView);
        keyTv = itemView.findViewById(R.id.key_tv);
        valueTv = itemView.findViewById(R.id.value_tv);
        valueTv1 = itemView.findViewById(R.id.value_tv1);
        editTv = itemView.findViewById(R.id.edit_tv);
        // Only the edit label takes clicks; the key and value views do not respond to taps.
        editTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(mListener != null){
            // The position is RecyclerView.NO_POSITION (-1) if the row has left the adapter before
            // layout, and the listener receives that value unchanged.
            mListener.onItemClick(getAdapterPosition());
        }
    }

    public void setOnItemClickListener(SimpleOnItemClickListener listener){
        mListener = listener;
    }
}
