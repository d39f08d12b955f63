/*
 * Renders a DetailsPrice item as one quote row. onCreateViewHolder inflates
 * item_part_details_price and ButterKnife fills six TextViews. onBindViewHolder copies six
 * DataBean fields into them: part type, mill, remark, eot price, cost price and price.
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
import com.bellabex.autopartsmaster.data.entity.PartPriceEntity;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 报价信息 ViewBinder
 */
public class PriceViewBinder extends ItemViewBinder<DetailsPrice, PriceViewBinder.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_mill)
        TextView mTvMill;
        @BindView(R.id.tv_remark)
        TextView mTvRemark;
        @BindView(R.id.tv_eot_price)
        TextView mTvEotPrice;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_cost_price)
        TextView mTvCostPrice;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected @NonNull ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_part_details_price, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DetailsPrice item) {

        // The binder reads the DataBean on each bind and keeps nothing between items.
        PartPriceEntity.DataBean data = item.getData();

        holder.mTvType.setText(data.getParttype());
        holder.mTvMill.setText(data.getMill());
        holder.mTvRemark.setText(data.getRemark());
        // The cost price is set before the plain price; the order has no effect, since each call
        // writes a different view.
        holder.mTvEotPrice.setText(data.getEot_price());
        holder.mTvCostPrice.setText(data.getCost_price());
        // The prices field fills tv_price, and every view is written on each bind, so a recycled
        // row shows only this quote.
        holder.mTvPrice.setText(data.getPrices());
    }
}
