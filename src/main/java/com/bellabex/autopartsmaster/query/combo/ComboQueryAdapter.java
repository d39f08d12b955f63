/*
 * Shows a combo's maintenance parts in a RecyclerView, followed by one trailing add row, and turns
 * taps into listener calls. The row count is the list size plus one, so the add row exists even
 * with null or empty data, and getItemViewType marks the last position as that row. Part rows load
 * the image with Glide and show the name and reference price. A tap on a part row reports
 * onDetail, a long press reports onRemovePart, and a tap on the add row reports onAdd. The adapter
 * only reads the list passed to setData, so any removal must be applied by the listener's owner
 * and pushed back through setData.
 */
package com.bellabex.autopartsmaster.query.combo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartMaintenanceEntity;

import java.util.List;

/**
 * description: 组合查询列表适配器
 */
public class ComboQueryAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list as given; null means there are no parts, leaving only the add row.
     */
    private List<PartMaintenanceEntity> mData;

    /**
     * View type for the trailing add row; part rows keep the superclass default type, 0.
     */
    private static final int TYPE_ADD = 1;

    /**
     * May stay null; each click and long-press path checks it before calling out.
     */
    private OnItemClickListener mListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD) {
            View view = inflater.inflate(R.layout.item_combo_query_add, parent, false);
            return new AddViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_combo_query_part, parent, false);
        return new PartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Only part rows index mData, and their positions run from 0 to size-1, so the add row
        // never reaches mData.get.
        if (type != TYPE_ADD) {
            PartViewHolder pHolder = (PartViewHolder) holder;
            PartMaintenanceEntity entity = mData.get(position);
            pHolder.updateUi(entity);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 parts the count is 4, so positions 0–2 are parts and position 3 is the add row;
        // with no data, position 0 is the add row.
        if (position == getItemCount() - 1) {
            return TYPE_ADD;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add row.
        return (mData == null ? 0 : mData.size()) + 1;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setData(List<PartMaintenanceEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onAdd();
            }
        }
    }

    class PartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView partIv;
        TextView priceTv;
        TextView partNameTv;

        public PartViewHolder(@NonNull View itemView) {
            super(itemView);
            partIv = (ImageView) itemView.findViewById(R.id.part_iv);
            partNameTv = (TextView) itemView.findViewById(R.id.part_name_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            itemView.setOnClickListener(this);
            // Returning true consumes the long press, so the same gesture does not also fire the
            // click handler.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        int position = getAdapterPosition();
                        PartMaintenanceEntity entity = mData.get(position);
                        mListener.onRemovePart(position, entity);
                    }
                    return true;
                }
            });
        }

        public void updateUi(PartMaintenanceEntity entity) {
            Glide.with(partIv.getContext())
                    .load(entity.img)
                    .placeholder(R.drawable.icon_part_default)
                    .into(partIv);
            partNameTv.setText(entity.name);
            // The price is appended unformatted after the label, so the shown text is whatever the
            // entity's value converts to.
            priceTv.setText("参考价格：¥" + entity.price);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                int position = getAdapterPosition();
                PartMaintenanceEntity entity = mData.get(position);
                int id = v.getId();
                mListener.onDetail(position, entity);
            }
        }
    }

    public interface OnItemClickListener {
        void onAdd();
        void onDetail(int position, PartMaintenanceEntity entity);
        void onRemovePart(int postion, PartMaintenanceEntity entity);
    }
}
