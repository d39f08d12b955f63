/*
 * Shows search history as a RecyclerView list with one extra footer row after the entries.
 * getItemCount adds that footer only when there is at least one entry. onBindViewHolder and the
 * row click handler both treat position == mHistories.size() as the footer, and the click handler
 * reports either the footer or the chosen entry through OnHistoryClickListener. setHistories and
 * addHistory change the list and tell RecyclerView which rows changed.
 */
package com.bellabex.autopartsmaster.query.frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    private List<SearchHistoryEntity> mHistories;

    private OnHistoryClickListener mListener;

    /**
     * Callback for row taps: onClearHistory for the footer row, onHistoryClick with the entity for
     * any other row.
     */
    public interface OnHistoryClickListener {

        void onClearHistory();
        void onHistoryClick(SearchHistoryEntity entity);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_query_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // With three entries, positions 0 to 2 show entries and position 3 is the footer. The icon
        // is set in both branches because a recycled holder keeps the previous row's drawable.
        if(position == mHistories.size()){
            holder.vinView.setText("查看全部历史记录");
            holder.vinView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_brand_promo, 0, 0, 0);
        }else{
            final SearchHistoryEntity entity = mHistories.get(position);
            holder.vinView.setText(entity.vin +" - "+entity.brandname);
            holder.vinView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_time, 0, 0, 0);
        }
        // The arrow is hidden only on the footer row.
        holder.arrowRightIv.setVisibility(position == mHistories.size() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the footer never appears alone; otherwise the
        // count is one more than the number of entries.
        return mHistories != null && !mHistories.isEmpty() ? mHistories.size()+1 : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.vin)
        TextView vinView;

        @BindView(R.id.arrow_right_iv)
        ImageView arrowRightIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        // Ignores taps on a holder that no longer has an adapter position, such as
                        // one being removed, before the position is used to index the list.
                        final int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if(position == mHistories.size()){
                            mListener.onClearHistory();
                        }else {
                            final SearchHistoryEntity entity = mHistories.get(position);
                            mListener.onHistoryClick(entity);
                        }
                    }
                }
            });
        }
    }

    /**
     * Keeps the given list itself, so later addHistory calls append to the caller's list; every
     * row is redrawn.
     */
    void setHistories(List<SearchHistoryEntity> histories){
        mHistories = histories;
        notifyDataSetChanged();
    }

    void addHistory(SearchHistoryEntity entity){
        if(mHistories == null){
            mHistories = new ArrayList<>();
        }
        mHistories.add(entity);
        // The new entity takes index size()-1, just ahead of the footer row. The first entity
        // brings the footer row with it.
        notifyItemRangeInserted(mHistories.size() - 1, mHistories.size() == 1 ? 2 : 1);
    }

    void setOnHistoryClickListener(OnHistoryClickListener listener){
        mListener = listener;
    }
}
