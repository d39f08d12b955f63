/*
 * Lists the entries of a model query as selectable rows that a text filter can narrow. setData
 * installs one list as both the full list and the shown list. The filter builds a narrowed list
 * from the full list, and publishResults swaps it in as the shown list. Tapping a row makes it the
 * only selected row and reports its entry to the listener. When the full list has a single entry
 * and setData was called with notify true, binding that row clicks it automatically.
 */
package com.bellabex.autopartsmaster.query.model.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.ModelQueryEntity;

import java.util.ArrayList;
import java.util.List;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> implements Filterable {

    private List<ModelQueryEntity.DataBean> mData;
    /**
     * These are the rows shown. The list starts empty, so nothing binds before setData. After
     * setData it is the same list object as mData until a filter result replaces it.
     */
    private List<ModelQueryEntity.DataBean> mFilterList = new ArrayList<>();
    private OnDataItemClickListener mListener;
    /**
     * When true, a single-entry list is picked automatically on bind.
     */
    private boolean mNotify;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ModelQueryEntity.DataBean data = mFilterList.get(position);
        // Even positions are drawn checked and odd ones unchecked, which alternates the rows. This
        // is separate from the selected state set on tap.
        holder.dataView.setChecked(position % 2 == 0);
        holder.dataView.setText(data.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup parent = (ViewGroup) holder.itemView.getParent();
                if (parent != null) {
                    // Clears the selected state of every row in the parent first, so after the tap
                    // at most one row is selected.
                    parent.dispatchSetSelected(false);
                    holder.itemView.setSelected(true);
                }
                if (mListener != null) {
                    mListener.onDataItemClick(data);
                }
            }
        });
        // Tests the size of the full list, not the filtered one. The click is posted 200 ms later,
        // so it runs after this bind has returned.
        if (mData.size() == 1 && mNotify) {
            holder.itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.itemView.performClick();
                }
            }, 200);
        }
    }

    @Override
    public int getItemCount() {
        return mFilterList == null ? 0 : mFilterList.size();
    }

    public void setData(List<ModelQueryEntity.DataBean> data, boolean notify) {
        this.mData = data;
        this.mFilterList = data;
        this.mNotify = notify;
        notifyDataSetChanged();
    }

    void setOnDataItemClickListener(OnDataItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<ModelQueryEntity.DataBean> result;
                // An empty query restores the full list instead of filtering it.
                if (charString.isEmpty()) {
                    result = mData;
                } else {
                    List<ModelQueryEntity.DataBean> filteredList = new ArrayList<>();
                    for (ModelQueryEntity.DataBean dataBean : mData) {
                        // Matches case-insensitively against the name with its spaces removed. For
                        // example, the name "Model X" becomes "modelx", which matches the query
                        // "lx".
                        if (dataBean.name.replaceAll(" ", "").toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(dataBean);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Android runs publishResults on the main thread and performFiltering on a worker
                // thread, so the shown list is swapped only here.
                mFilterList = (List<ModelQueryEntity.DataBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnDataItemClickListener {

        void onDataItemClick(ModelQueryEntity.DataBean data);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.data)
        CheckedTextView dataView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
