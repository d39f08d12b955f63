/*
 * Shows a Base item as one card that holds its own vertical RecyclerView. The outer binder
 * inflates item_base, and each bind gives the inner list a fresh LinearLayoutManager and a new
 * adapter A over the item's strings. A inflates item_part_detail_base once per string and splits
 * the string at its colons into a label and a description. The holder fields of both levels are
 * filled by ButterKnife inside each holder constructor, so they are ready before any bind call.
 */
package com.bellabex.autopartsmaster.query.parts.details.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellabex.autopartsmaster.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 零件基本信息 ViewBinder
 */
public class BaseViewBinder extends ItemViewBinder<Base, BaseViewBinder.ViewHolder> {

    /**
     * Outer card holder whose only field is the nested list; the field is package-private so the
     * binding class can set it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_view_base)
        RecyclerView mRecyclerViewBase;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected @NonNull ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_base, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Base item) {
        // A new layout manager and adapter are set on every bind, because a recycled holder may
        // still show the list of an earlier Base item.
        holder.mRecyclerViewBase.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.mRecyclerViewBase.setAdapter(new A(item.getList()));
    }

    class A extends RecyclerView.Adapter<A.VH> {

        private final String[] mData;

        public A(String[] data) {
            mData = data;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_part_detail_base, parent, false);
            return new VH(root);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            // An entry with no colon skips both setText calls, so that row keeps whatever text its
            // views already held.
            String item = mData[position];

            // Entries are "label:description"
            if(item.contains(":")) {
                // Limit -1 keeps trailing empty parts, so "Weight:" gives ["Weight", ""] and
                // split[1] exists. "a:b:c" gives three parts, and only "a" and "b" are shown.
                String[] split = item.split(":", -1);
                holder.mTvLabel.setText(split[0]);
                holder.mTvDesc.setText(split[1]);
            }
        }

        @Override
        public int getItemCount() {
            // One row per array entry; an empty array shows an empty inner list.
            return mData.length;
        }

        class VH extends RecyclerView.ViewHolder{

            @BindView(R.id.tv_label)
            TextView mTvLabel;
            @BindView(R.id.tv_desc)
            TextView mTvDesc;

            public VH(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
