/*
 * Shows bill detail records in a RecyclerView, one item_record row each, with the reason, creation
 * time and amount. setData feeds pages of entities in, and notifyDataSetChanged makes the list
 * rebind through onBindViewHolder. The view holder finds the three text views once, so binding
 * does no view lookups.
 */
package com.bellabex.autopartsmaster.mine.balance.detail;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.BillDetailEntity;

import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailViewHolder> {

    /**
     * Null until the first setData, and getItemCount reports 0 until then.
     */
    private List<BillDetailEntity> mData;

    /**
     * The first call keeps the given list itself, and each later call appends to it, so pages pile
     * up in arrival order. For example, a 10-item page followed by a 5-item page gives 15 rows.
     */
    public void setData(List<BillDetailEntity> data) {
        if (mData == null) {
            mData = data;
        } else {
            mData.addAll(data);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_record, parent, false);

        return new DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        BillDetailEntity entity = mData.get(position);
        holder.mTitleTv.setText(entity.reason);
        holder.mDateTv.setText(entity.creattime);
        holder.mMoneyTv.setText(entity.amount);
        // The amount colour depends on the type text: "转出" and "转入" each get their own colour.
        if ("转出".equals(entity.type)) {
            holder.mMoneyTv.setTextColor(Color.parseColor("#7ED321"));
        } else if ("转入".equals(entity.type)) {
            holder.mMoneyTv.setTextColor(Color.parseColor("#FF5502"));
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class DetailViewHolder extends RecyclerView.ViewHolder {

        TextView mTitleTv;
        TextView mDateTv;
        TextView mMoneyTv;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);

            mTitleTv = itemView.findViewById(R.id.title_tv);
            mDateTv = itemView.findViewById(R.id.date_tv);
            mMoneyTv = itemView.findViewById(R.id.money_tv);
        }
    }
}
