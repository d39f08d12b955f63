/*
 * Shows a list of names grouped under section headers, filters it live by a search text, and
 * reports the tapped name. setData stores the full list as both the source and the shown list.
 * getFilter builds per-section copies that hold only the matching names and swaps them in as the
 * shown list, which the section count, binding and click lookup all read. Headers use a
 * gray-background text row, items use a plain text row, and sections have no footer. A tapped item
 * turns its adapter position into a section index and an item index through the base class's
 * lookup arrays, then passes the name to the listener.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.archives.detail.ArchivesFooterViewHolder;
import com.bellabex.autopartsmaster.data.entity.CrmCityListBean;
import com.bellabex.autopartsmaster.widget.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectedBankNameAdapter extends SectionedRecyclerViewAdapter<SelectedBankNameAdapter.NameViewHolder, SelectedBankNameAdapter.NameViewHolder, RecyclerView.ViewHolder> implements Filterable {

    /**
     * Full, unfiltered sections as given to setData; performFiltering reads from this list, never
     * from the shown one.
     */
    private List<CrmCityListBean> mData;
    /**
     * Sections currently displayed. It is the same list as mData until a non-empty query is
     * published, and every count, bind and click lookup reads it.
     */
    private List<CrmCityListBean> mFilterData;
    private SelectedFilterDialogFragment.OnListener mListener;

    public SelectedBankNameAdapter(SelectedFilterDialogFragment.OnListener listener) {
        mListener = listener;
    }

    public void setData(List<CrmCityListBean> data) {
        mData = data;
        mFilterData = mData;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return mFilterData == null ? 0 : mFilterData.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return mFilterData.get(section).value.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected NameViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_text_gray_bg, parent, false);
        return new NameViewHolder(view);
    }

    @Override
    protected ArchivesFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Paired with hasFooterInSection returning false for every section, so sections carry no
        // footer row.
        return null;
    }

    @Override
    protected NameViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_text, parent, false);
        NameViewHolder holder = new NameViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at click time rather than captured at creation, because the
            // holder is rebound to other rows as the list scrolls or is filtered. NO_POSITION
            // means the row is no longer in the adapter, so the tap is ignored.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String info = getContent(position);
            if (mListener != null) {
                mListener.onPick(info);
            }
        });
        return holder;
    }

    /**
     * Maps a flat adapter position to a name. The inherited sectionForPosition and
     * positionWithinSection arrays give the section and the index inside it, and both then index
     * into mFilterData, so after filtering this returns the filtered name.
     */
    public String getContent(int position){
        int sectionIndex = sectionForPosition[position];
        int itemIndex = positionWithinSection[position];
        return mFilterData.get(sectionIndex).value.get(itemIndex);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(NameViewHolder holder, int section) {
        CrmCityListBean bean = mFilterData.get(section);
        TextView textView = (TextView) holder.itemView;
        textView.setText(bean.key);
    }

    @Override
    protected void onBindItemViewHolder(NameViewHolder viewHolder, int section, int position) {
        String content = mFilterData.get(section).value.get(position);
        TextView textView = (TextView) viewHolder.itemView;
        textView.setText(content);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query, or a list not set yet, restores mData by reference. Otherwise each
                // section keeps only the names containing the query, matched case-sensitively, and
                // sections with no match are dropped.
                List<CrmCityListBean> filtered;
                if (TextUtils.isEmpty(charSequence) || mData == null) {
                    filtered = mData;
                } else {
                    List<CrmCityListBean> result = new ArrayList<>();
                    for (CrmCityListBean bean : mData) {
                        // New section objects are built so filtering never trims the lists held in
                        // mData, which lets a later empty query bring every name back.
                        CrmCityListBean item = new CrmCityListBean();
                        item.key = bean.key;
                        item.value = new ArrayList<>();
                        boolean hasItem = false;
                        for (String name : bean.value) {
                            if (name.contains(charSequence)) {
                                item.value.add(name);
                                hasItem = true;
                            }
                        }
                        if (hasItem) result.add(item);
                    }
                    filtered = result;
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter runs performFiltering on a worker thread and delivers its results here on
                // the main thread, so the shown list is swapped and redrawn only on the UI thread.
                mFilterData = (List<CrmCityListBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    static class NameViewHolder extends RecyclerView.ViewHolder {
        public NameViewHolder(View itemView) {
            super(itemView);
        }
    }
}
