package com.bellabex.autopartsmaster.query.brand.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.listener.SimpleOnItemClickListener;

import java.util.List;

/**
 * Horizontal section tabs of the brand part detail screen. One tab is selected at a time, the
 * first one to begin with; a tap selects it and reports its position.
 */
public class BrandPartDetailTabAdapter extends RecyclerView.Adapter<BrandPartDetailTabAdapter.TabViewHolder> {

    private final List<String> mTitles;
    private int mSelectedPosition;
    private SimpleOnItemClickListener mListener;

    public BrandPartDetailTabAdapter(List<String> titles) {
        mTitles = titles;
    }

    public void setOnItemClickListener(SimpleOnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Selects the tab with this title. A null or unknown title leaves the selection as it is.
     */
    public void setSelectedPosition(String title) {
        if (title == null || mTitles == null) {
            return;
        }
        int index = mTitles.indexOf(title);
        if (index >= 0 && index != mSelectedPosition) {
            mSelectedPosition = index;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_part_detail_tab, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        holder.titleTv.setText(mTitles.get(position));
        boolean selected = position == mSelectedPosition;
        holder.titleTv.setSelected(selected);
        holder.indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mTitles == null ? 0 : mTitles.size();
    }

    class TabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView titleTv;
        final View indicator;

        TabViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tab_title_tv);
            indicator = itemView.findViewById(R.id.tab_indicator);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mSelectedPosition = position;
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        }
    }
}
