/*
 * Shows a grid or list of part subgroups, each with an image, an identifier and a name, and marks
 * one of them as selected. The highlight comes from mSelectedPosition, which setData and a row tap
 * both change. Binding turns it into the view's selected state. A tap passes the tapped position
 * to the registered listener, which decides what happens next.
 */
package com.bellabex.autopartsmaster.query.vin.search.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.listener.SimpleOnItemClickListener;

import java.util.ArrayList;

public class PartGroupAdapter extends RecyclerView.Adapter<PartGroupAdapter.PartGroupViewHolder> {
    private ArrayList<SubGroupEntity> mData;
    private SimpleOnItemClickListener mListener;
    /**
     * Adapter index of the highlighted row. A value that matches no row leaves every row
     * unselected.
     */
    private int mSelectedPosition;

    public ArrayList<SubGroupEntity> getData() {
        return mData;
    }

    /**
     * Stores the caller's list itself and the new selection, then rebinds every row.
     */
    public void setData(ArrayList<SubGroupEntity> data, int selectedPosition) {
        this.mData = data;
        this.mSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public PartGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_part_group, parent, false);
        return new PartGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PartGroupViewHolder holder, int position) {
        SubGroupEntity data = mData.get(position);
        String url = data.url;
        // The placeholder is shown while the image loads.
        Glide.with(holder.partIv.getContext())
                .load(url)
                .placeholder(R.drawable.icon_part_default)
                .into(holder.partIv);
        holder.midTv.setText(data.mid);
        holder.nameTv.setText(data.subgroupname);
        // Rebinding restores the highlight from mSelectedPosition, because recycled views may
        // carry a stale selected state.
        holder.itemView.setSelected(mSelectedPosition == position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is not reached before setData.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClick(SimpleOnItemClickListener listener) {
        mListener = listener;
    }

    class PartGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView partIv;
        TextView midTv;
        TextView nameTv;

        public PartGroupViewHolder(View itemView) {
            super(itemView);
            partIv = itemView.findViewById(R.id.part_iv);
            midTv = itemView.findViewById(R.id.mid_tv);
            nameTv = itemView.findViewById(R.id.name_tv);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tapped position is saved even when no listener is set. The visible highlight
            // only changes in the listener branch, or at the next rebind.
            int position = getAdapterPosition();
            mSelectedPosition = position;
            if (mListener != null) {
                ((ViewGroup) itemView.getParent()).dispatchSetSelected(false);
                itemView.setSelected(true);
                mListener.onItemClick(position);
            }
        }
    }
}
