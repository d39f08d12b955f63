/*
 * Holds the views of one part row in the cart list and turns taps on its check icon and its delete
 * view into position-based callbacks to a listener that the adapter installs once per holder.
 */
package com.bellabex.autopartsmaster.offer.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;

/**
 * 描述：总配件清单
 * <p>
 */
public class CartPartViewHolder extends RecyclerView.ViewHolder {

    public ImageView mPartCheckIv;
    public ImageView mPartIv;
    public TextView mPartNameTv;
    public TextView mPartNumTv;

    public CartPartViewHolder(View itemView) {
        super(itemView);
        mPartCheckIv = (ImageView) itemView.findViewById(R.id.part_check_iv);
        mPartIv = (ImageView) itemView.findViewById(R.id.part_iv);
        mPartNameTv = (TextView) itemView.findViewById(R.id.part_name_tv);
        mPartNumTv = (TextView) itemView.findViewById(R.id.part_num_tv);

        mPartCheckIv.setOnClickListener(v -> {
            // The position is read at tap time rather than stored at bind time, so it stays
            // correct after rows move. The check callback is dropped while the holder has no
            // adapter position.
            int position = getAdapterPosition();
            if (null != mListener && position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(position);
            }
        });

        itemView.findViewById(R.id.delete).setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (null != mListener) {
                mListener.onDeleteClick(position);
            }
        });
    }

    public interface OnCheckedListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    /**
     * This is null until setOnCheckedListener runs, and both taps are ignored while it is null.
     */
    private OnCheckedListener mListener;

    public void setOnCheckedListener(OnCheckedListener listener) {
        mListener = listener;
    }

}
