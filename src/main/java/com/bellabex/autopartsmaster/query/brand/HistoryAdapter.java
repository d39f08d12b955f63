/*
 * RecyclerView adapter that shows history strings one per row and reports the tapped string to a
 * single listener. setHistories replaces the whole list and redraws everything, while addHistory
 * appends one entry and notifies only that row. The list starts null, and getItemCount treats that
 * as empty until one of those two methods runs.
 */
package com.bellabex.autopartsmaster.query.brand;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellabex.autopartsmaster.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    private List<String> mHistories;
    private OnHistoryClickListener mListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_query_history, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The string is captured at bind time, so a click reports the text shown in that row when
        // it was last bound.
        final String history = mHistories.get(i);
        viewHolder.vinView.setText(history);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before a listener is set are ignored.
                if (mListener != null)
                    mListener.onHistoryClick(history);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHistories != null ? mHistories.size() : 0;
    }

    void setHistories(List<String> histories) {
        // Keeps the caller's list object itself rather than a copy.
        mHistories = histories;
        notifyDataSetChanged();
    }

    void addHistory(String history) {
        if (mHistories == null)
            mHistories = new ArrayList<>();
        mHistories.add(history);
        // The new entry's index is size minus one. Example: with three entries, the added one
        // lands at index 3.
        notifyItemInserted(mHistories.size() - 1);
    }

    void setOnHistoryClickListener(OnHistoryClickListener listener) {
        mListener = listener;
    }

    public interface OnHistoryClickListener {
        void onHistoryClick(String history);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vin)
        TextView vinView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills vinView through HistoryAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
