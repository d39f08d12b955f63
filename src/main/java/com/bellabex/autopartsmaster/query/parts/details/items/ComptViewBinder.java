/*
 * Renders a Compt item as one row of item_part_detail_compt. onCreateViewHolder inflates the row
 * and ButterKnife fills the holder's six TextViews. onBindViewHolder then copies the DataBean
 * fields into them one to one.
 */
package com.bellabex.autopartsmaster.query.parts.details.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartComptEntity;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 配件信息 ViewBinder
 */
public class ComptViewBinder extends ItemViewBinder<Compt, ComptViewBinder.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_position)
        TextView mTvPosition;
        @BindView(R.id.tv_pid)
        TextView mTvPid;
        @BindView(R.id.tv_label)
        TextView mTvLabel;
        @BindView(R.id.tv_model)
        TextView mTvModel;
        @BindView(R.id.tv_remark)
        TextView mTvRemark;
        @BindView(R.id.tv_num)
        TextView mTvNum;

        /**
         * ButterKnife.bind must run in the constructor so that every field is set before the first
         * onBindViewHolder.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_part_detail_compt, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Compt item) {

        // The DataBean is read afresh on each bind, and the binder keeps no per-item state of its
        // own.
        PartComptEntity.DataBean data = item.getData();

        // The entity id goes into the position view. Each setText replaces the old text, so a
        // recycled holder shows only this item's values.
        holder.mTvPosition.setText(data.getId());
        holder.mTvPid.setText(data.getPid());
        holder.mTvLabel.setText(data.getLabel());
        holder.mTvModel.setText(data.getModel());
        holder.mTvRemark.setText(data.getRemark());
        // The count value fills tv_num; every view is written on each bind, so none keeps text
        // from an earlier item.
        holder.mTvNum.setText(data.getNum());
    }
}
