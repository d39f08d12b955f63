/*
 * Displays diagram points as a grid, each cell showing an image and the point's label, and reports
 * taps to an optional listener with the position and point. Image paths are built by prefixing
 * each point's img with a directory given once at construction.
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

public class ModelGroupAdapter extends RecyclerView.Adapter<ModelGroupAdapter.GroupVH> {

    private List<PointEntity> mData;
    /**
     * Prepended to PointEntity.img by plain concatenation, so "a/" and "b.png" load "a/b.png"; the
     * directory must include its own trailing separator.
     */
    private final String mFileDir;
    private OnItemClickListener mListener;

    public ModelGroupAdapter(String dir) {
        mFileDir = dir;
    }

    /**
     * Only swaps the list and does not refresh, so rows change only after the caller notifies the
     * adapter.
     */
    public void setData(List<PointEntity> data) {
        mData = data;
    }

    @NonNull
    @Override
    public GroupVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_group_grid, parent, false);
        return new GroupVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupVH holder, int position) {
        PointEntity data = mData.get(position);
        Glide.with(holder.partIv.getContext()).load(mFileDir + data.img).into(holder.partIv);
        holder.partNameTv.setText(data.label);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty instead of throwing.
        return mData == null ? 0 : mData.size();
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
                    // The click can arrive while the holder is detached or during a layout change,
                    // when getAdapterPosition returns NO_POSITION and mData.get would be called
                    // with an invalid index.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    PointEntity data = mData.get(position);
                    if (mListener != null) {
                        mListener.onClick(position, data);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, PointEntity data);
    }
}
