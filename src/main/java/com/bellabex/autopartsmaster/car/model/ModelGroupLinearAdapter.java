/*
 * Displays diagram points as a list with one selectable row, highlighting the row whose position
 * matches mSelectPosition through the image view's selected state. A tap reports the point to an
 * optional listener, then moves the selection to that row and rebinds every row so the old
 * highlight is cleared. Image paths are built the same way as in the grid adapter, by prefixing
 * img with a fixed directory.
 */
package com.bellabex.autopartsmaster.car.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PointEntity;

import java.util.List;

public class ModelGroupLinearAdapter extends RecyclerView.Adapter<ModelGroupLinearAdapter.GroupVH> {

    private List<PointEntity> mData;
    private final String mFileDir;
    /**
     * -1 marks no selection, since no adapter position equals it.
     */
    private int mSelectPosition;
    private OnItemClickListener mListener;

    public ModelGroupLinearAdapter(String dir) {
        mFileDir = dir;
    }

    /**
     * New data clears the selection so a highlight from the old list does not land on an unrelated
     * row; like the grid adapter, it does not notify by itself.
     */
    public void setData(List<PointEntity> data) {
        mData = data;
        mSelectPosition = -1;
    }

    @NonNull
    @Override
    public GroupVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_group_linear, parent, false);
        return new GroupVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupVH holder, int position) {
        PointEntity data = mData.get(position);
        // Set on every bind, including false, because recycled holders may still carry the
        // selected state from another row.
        holder.partIv.setSelected(position == mSelectPosition);
        Glide.with(holder.partIv.getContext()).load(mFileDir + data.img).into(holder.partIv);
        holder.partNameTv.setText(data.label);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Does not redraw; the highlight moves only when the caller notifies the adapter.
     */
    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    class GroupVH extends RecyclerView.ViewHolder {

        ImageView partIv;
        TextView partNameTv;

        public GroupVH(@NonNull View itemView) {
            super(itemView);
            partIv = itemView.findViewById(R.id.part_iv);
            partNameTv = itemView.findViewById(R.id.part_name_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    PointEntity data = mData.get(position);
                    // The listener runs before mSelectPosition changes, so while it runs the old
                    // row is still the selected one.
                    if (mListener != null) {
                        mListener.onClick(position, data);
                    }
                    mSelectPosition = position;
                    // A full refresh is used because two rows change, the newly selected one and
                    // whichever was selected before.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, PointEntity data);
    }
}
