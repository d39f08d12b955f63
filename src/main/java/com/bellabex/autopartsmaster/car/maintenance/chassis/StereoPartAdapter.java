/*
 * Shows the chassis part labels in a list, one row per label with its name and its joined part
 * numbers, and passes row taps to a registered listener. The adapter shows the list it is given
 * without copying it, so changes to that list appear only after setData or another notify call.
 */
package com.bellabex.autopartsmaster.car.maintenance.chassis;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.Chassis3DLabelEntity;

import java.util.List;

public class StereoPartAdapter extends RecyclerView.Adapter<StereoPartAdapter.PartViewHolder> {

    private OnItemClickListener mListener;
    private List<Chassis3DLabelEntity> mData;

    @Override
    public PartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_3d_model_part, parent, false);
        return new PartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PartViewHolder holder, int position) {
        Chassis3DLabelEntity entity = mData.get(position);
        // With no position the label alone is shown; otherwise both are joined by a hyphen, e.g.
        // position "Left" and label "Brake" give "Left-Brake".
        final String name = TextUtils.isEmpty(entity.position_label) ? entity.label : entity.position_label + "-" + entity.label;
        holder.nameTv.setText(name);
        holder.partNumberTv.setText(entity.pidStr);
    }

    @Override
    public int getItemCount() {
        // Before setData is called, or after it is called with null, the list shows no rows.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    public void setData(List<Chassis3DLabelEntity> data) {
        // Keeps the caller's list and redraws every row; later changes to that list show only
        // after another notify call.
        mData = data;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onQueryClick(int position, Chassis3DLabelEntity entity);
    }

    class PartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameTv;
        TextView partNumberTv;

        public PartViewHolder(View itemView) {
            super(itemView);

            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            partNumberTv = (TextView) itemView.findViewById(R.id.part_number_tv);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so the entity passed matches the row's current
            // place in the list; with no listener set, taps are ignored.
            int position = getAdapterPosition();
            if (mListener != null) {
                mListener.onQueryClick(position, mData.get(position));
            }
        }
    }
}
