/*
 * Searches combo parts by name and shows unselected matches with the query highlighted. Filtering
 * keeps entries of mData that are not selected and whose name, with spaces removed and
 * lower-cased, contains the lower-cased query. An empty query yields null, which shows no rows.
 * Pressing a row's add button marks its entity selected, drops it from the shown list, re-runs the
 * last query and reports the entity to the listener. mInput holds the last query and is read both
 * when binding highlights and when re-filtering.
 */
package com.bellabex.autopartsmaster.query.combo.create;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.ComboPartEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 搜索适配器
 */
public class ComboPartSearchAdapter extends RecyclerView.Adapter<ComboPartSearchAdapter.PartViewHolder>
        implements Filterable {

    private List<ComboPartEntity> mData;
    private List<ComboPartEntity> mFilterList = new ArrayList<>();
    OnItemClickListener mListener;
    private String mInput;
    /**
     * Highlight color for the matched part of a name, read once from the application context.
     */
    private final int mYellow;

    public ComboPartSearchAdapter() {
        mYellow = ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_0076FF);
    }

    public void setData(List<ComboPartEntity> data) {
        // Does not refilter; the shown rows change only on the next filter call.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public PartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        view = inflater.inflate(R.layout.item_search_combo_part, parent, false);
        return new PartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PartViewHolder holder, int position) {
        ComboPartEntity entity = mFilterList.get(position);
        String name = entity.name;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);

        // This search is case-sensitive on the unstripped name, so a name such as "Oil Filter"
        // matches the query "oilf" in filtering but gets no highlight. mInput is set by filtering
        // before any row can exist.
        int index = name.indexOf(mInput);
        if (index >= 0) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mYellow), index, index + mInput.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.textview.setText(spannableStringBuilder);
    }

    @Override
    public int getItemCount() {
        // mFilterList becomes null after an empty query, which counts as zero rows.
        return mFilterList == null ? 0 : mFilterList.size();
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query must not be null, since it is dereferenced at once.
                String cs = constraint.toString();
                // Stored so that binding and the add button use the query that produced the
                // current rows.
                mInput = cs;
                List<ComboPartEntity> result;
                if (cs.isEmpty()) {
                    result = null;
                } else {
                    List<ComboPartEntity> filteredList = new ArrayList<>();
                    for (ComboPartEntity entity : mData) {
                        boolean canFilter;
                        // Selected parts are excluded, so parts that have been added drop out of
                        // later results.
                        canFilter = !entity.isSelected && entity.name.replaceAll(" ", "").toLowerCase()
                                .contains(cs.toLowerCase());
                        if (canFilter) {
                            filteredList.add(entity);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // values is either null or the list built in performFiltering.
                mFilterList = (List<ComboPartEntity>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class PartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textview;

        public PartViewHolder(View itemView) {
            super(itemView);
            textview = (TextView) itemView.findViewById(R.id.part_name_tv);
            // Only the add button takes clicks, not the whole row.
            itemView.findViewById(R.id.add_tv).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // Removed locally so the row can disappear with an animation right away; the re-filter
            // that follows also leaves it out, because its flag is now set.
            ComboPartEntity entity = mFilterList.remove(position);
            entity.isSelected = true;
            getFilter().filter(mInput);
            notifyItemRemoved(position);
            if (mListener != null) {
                mListener.onItemClick(entity);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ComboPartEntity entity);
    }
}
