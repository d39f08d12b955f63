/*
 * Lists the child part names of one group and marks a single tapped row as selected. The tap is
 * reported with the item and the group name through an EngineAdapter.OnHeaderClickListener.
 * setData replaces the list and clears the selection.
 */
package com.bellabex.autopartsmaster.car.maintenance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartGroupEntity;

import java.util.List;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.VH> {

    /**
     * getItemCount reads the size of this list, so setData is expected before the list is laid
     * out.
     */
    private List<PartGroupEntity.PidsBean> mData;
    /**
     * -1 means no row is selected; onBindViewHolder compares it with each position.
     */
    private int mSelectedPosition = -1;
    private EngineAdapter.OnHeaderClickListener mListener;
    private String mGroupName;

    public void setData(List<PartGroupEntity.PidsBean> data, String groupName) {
        this.mData = data;
        mGroupName = groupName;
        mSelectedPosition = -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_engine_part_child, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.childTv.setText(mData.get(position).name);
        // Only the row at mSelectedPosition is drawn in the selected state.
        holder.childTv.setSelected(mSelectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView childTv;

        public VH(View itemView) {
            super(itemView);
            childTv = itemView.findViewById(R.id.child_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Records the tapped position, reports it with its item and the group name, then
            // rebinds all rows so the previous selection clears.
            int adapterPosition = getAdapterPosition();
            PartGroupEntity.PidsBean ent = mData.get(adapterPosition);
            mSelectedPosition = adapterPosition;
            if (mListener != null) {
                mListener.onChildClick(adapterPosition, ent, mGroupName);
            }
            notifyDataSetChanged();
        }
    }

    public void setListener(EngineAdapter.OnHeaderClickListener listener) {
        mListener = listener;
    }
}
