/*
 * Row holder for one history entry. It finds the vin TextView and reports clicks on the whole row,
 * as an adapter position, to an optional listener that the adapter turns into the clicked entity.
 */
package com.bellabex.autopartsmaster.query.frame.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;

/**
 * @describe 品牌和VIN查询历史的ViewHolder
 */

public class VinHistoryViewHolder extends RecyclerView.ViewHolder {

    /**
     * record tv
     */
    public TextView vinView;


    private OnItemClickListener mListener;

    /**
     * This constructor takes the TextView directly and attaches no click handler, so a listener
     * set on such a holder is never called.
     */
    public VinHistoryViewHolder(View itemView, TextView vinView) {
        super(itemView);
        this.vinView = vinView;
    }

    public VinHistoryViewHolder(View itemView) {
        super(itemView);
        vinView = (TextView) itemView.findViewById(R.id.vin);
        itemView.setOnClickListener(v -> {
            // getAdapterPosition returns RecyclerView.NO_POSITION when the holder has no current
            // position, and that value is forwarded unchanged.
            int position = getAdapterPosition();
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
