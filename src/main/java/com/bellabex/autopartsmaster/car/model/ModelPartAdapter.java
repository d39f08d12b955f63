/*
 * Displays the parts found on a diagram image, one row per part with its image, name and a
 * reference price, and passes taps to an optional listener with the position and part. Setting new
 * data refreshes the list at once.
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
import com.bellabex.autopartsmaster.data.entity.CarModelPartEntity;

import java.util.List;

public class ModelPartAdapter extends RecyclerView.Adapter<ModelPartAdapter.PartVH> {

    private List<CarModelPartEntity> mData;

    private OnItemClickListener mListener;

    /**
     * Unlike the point adapters, this redraws immediately, so callers need no separate notify.
     */
    public void setData(List<CarModelPartEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PartVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_part, parent, false);
        return new PartVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PartVH holder, int position) {
        CarModelPartEntity data = mData.get(position);
        holder.partNameTv.setText(data.name);
        // The price is appended to a fixed label string as is, with no number formatting, so a
        // price of 12.5 shows as 12.5.
        holder.priceTv.setText("参考价格：¥" + data.price);
        // The img value is loaded as a full path with no directory prefix; the default part icon
        // shows while it loads.
        Glide.with(holder.partIv.getContext()).load(data.img).placeholder(R.drawable.icon_part_default).into(holder.partIv);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    class PartVH extends RecyclerView.ViewHolder {

        ImageView partIv;
        TextView partNameTv;
        TextView priceTv;

        public PartVH(@NonNull View itemView) {
            super(itemView);
            partIv = itemView.findViewById(R.id.part_iv);
            partNameTv = itemView.findViewById(R.id.part_name_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is used directly as the list index.
                    int position = getAdapterPosition();
                    CarModelPartEntity data = mData.get(position);
                    if (mListener != null) {
                        mListener.onClick(position, data);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onClick(int pos, CarModelPartEntity data);
    }
}
