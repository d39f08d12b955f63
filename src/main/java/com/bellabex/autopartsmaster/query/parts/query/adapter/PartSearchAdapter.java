/*
 * Shows search results grouped by category. Each outer row shows a group title and hosts a nested
 * vertical list, where a PartSearchInnerAdapter renders that group's parts. setData swaps in the
 * group list and redraws every row, and the click listener stored here is handed to each inner
 * adapter when its row is bound.
 */
package com.bellabex.autopartsmaster.query.parts.query.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.vo.PartPreciseEntityVO;

import java.util.ArrayList;

public class PartSearchAdapter extends RecyclerView.Adapter<PartSearchAdapter.PartSearchViewHolder> {

    /**
     * Copied into each inner adapter at bind time, so set it before setData; rows bound earlier
     * keep the listener they were given then.
     */
    private PartSearchInnerAdapter.OnSearchItemClickListener mItemClickListener;

    public void setData(ArrayList<PartPreciseEntityVO> data) {
        mData = data;
        notifyDataSetChanged();
    }

    private ArrayList<PartPreciseEntityVO> mData;

    @NonNull
    @Override
    public PartSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_part_search_select_group, parent, false);

        return new PartSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PartSearchViewHolder holder, int position) {
        PartPreciseEntityVO entity = mData.get(position);
        String title = entity.title;
        holder.partSearchClassifyTitleTv.setText(title);

        // A new inner adapter is built on every bind, because a recycled holder may show a
        // different group each time.
        PartSearchInnerAdapter innerAdapter = new PartSearchInnerAdapter(entity.mPartVoBeans);
        innerAdapter.setOnSearchItemClickListener(mItemClickListener);
        holder.partSearchClassifyRv.setAdapter(innerAdapter);
    }

    public void setOnSearchItemClickListener(PartSearchInnerAdapter.OnSearchItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Until setData is called the list is null and no rows are shown.
        return mData == null ? 0 : mData.size();
    }

    class PartSearchViewHolder extends RecyclerView.ViewHolder {

        TextView partSearchClassifyTitleTv;
        RecyclerView partSearchClassifyRv;

        public PartSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            partSearchClassifyTitleTv = itemView.findViewById(R.id.part_search_classify_title_tv);
            partSearchClassifyRv = itemView.findViewById(R.id.part_search_classify_rv);
            // The layout manager is set once per holder; only the adapter changes on later binds.
            partSearchClassifyRv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }
}
