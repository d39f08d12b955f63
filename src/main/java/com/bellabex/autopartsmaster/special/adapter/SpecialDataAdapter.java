/*
 * Lists the options of one vehicle attribute and narrows them with a text Filter. setData stores
 * the full list and shows it. The filter builds a sub-list from that full list, and publishResults
 * swaps the displayed list to it. mData stays the source, while mFilterList is what rows and
 * getItemCount read. A row tap marks the row selected and reports its entry to the listener set by
 * the enclosing adapter.
 */
package com.bellabex.autopartsmaster.special.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.special.bean.SpecialMenuCarsBean;

import java.util.ArrayList;
import java.util.List;

public class SpecialDataAdapter extends RecyclerView.Adapter<SpecialDataAdapter.ViewHolder> implements Filterable {
    private List<SpecialMenuCarsBean.DataBean> mData;
    /**
     * Starts empty, so getItemCount is 0 before setData. After setData it is the same list object
     * as mData until a filter result replaces it.
     */
    private List<SpecialMenuCarsBean.DataBean> mFilterList = new ArrayList<>();
    private boolean mNotify;
    private OnDataItemClickListener mListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final SpecialMenuCarsBean.DataBean dataEntity = mFilterList.get(position);
        // Even positions are checked and odd ones are not, giving alternating row styling tied to
        // position rather than to the entry.
        boolean isChecked = position % 2 == 0;
        holder.dataView.setChecked(isChecked);

        // Rows show the entry's show text and fall back to fuel_type when that text is empty.
        if (!TextUtils.isEmpty(dataEntity.getShow_fileds())) {
            holder.dataView.setText(dataEntity.getShow_fileds());
        } else {
            holder.dataView.setText(dataEntity.fuel_type);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ViewGroup parent = (ViewGroup) holder.itemView.getParent();
                if (parent != null) {
                    // Clearing selection on every child of the parent first leaves only this row
                    // selected among the rows currently attached.
                    parent.dispatchSetSelected(false);
                    holder.itemView.setSelected(true);
                }
                if (mListener != null) {
                    mListener.onDataItemClick(dataEntity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilterList == null ? 0 : mFilterList.size();
    }

    public void setData(List<SpecialMenuCarsBean.DataBean> data, boolean isLast) {
        // Both fields point to the passed list, so any active filter result is dropped and the
        // full list is shown again.
        mFilterList = mData = data;
        mNotify = isLast;
        notifyDataSetChanged();
    }

    void setOnDataItemClickListener(OnDataItemClickListener listener) {
        mListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.data)
        CheckedTextView dataView;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface OnDataItemClickListener {
        void onDataItemClick(SpecialMenuCarsBean.DataBean dataEntity);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String filterString = charSequence.toString();
                List<SpecialMenuCarsBean.DataBean> resultList;

                // An empty query restores the full list.
                if (filterString.isEmpty()) {
                    resultList = mData;
                } else {
                    List<SpecialMenuCarsBean.DataBean> filterList = new ArrayList<>();
                    for (SpecialMenuCarsBean.DataBean row : mData) {
                        // Matching ignores spaces in the entry text and case on both sides, but
                        // keeps spaces in the query. For example, the entry "2.0 T" becomes
                        // "2.0t", which matches "0T" but not "0 T". Entries with null show text
                        // never match.
                        if (row.getShow_fileds() != null
                                && row.getShow_fileds().replaceAll(" ", "").toLowerCase()
                                .contains(filterString.toLowerCase())) {
                            filterList.add(row);
                        }
                    }
                    resultList = filterList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the displayed list with the filter result and redraws all rows. mData
                // is left unchanged, so later queries still search the full list.
                mFilterList = (List<SpecialMenuCarsBean.DataBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
