/*
 * Shows the part search history as a list with one extra footer row after the entries, and reports
 * taps to a listener. getItemCount adds the footer only when there is at least one entry.
 * onBindViewHolder compares the position with the list size to draw either an entry or the footer.
 * Each holder's click handler makes the same comparison to call onItemClick or onClearHistory. The
 * listener is read at click time, so setClickListener may be called before or after rows are
 * bound.
 */
package com.bellabex.autopartsmaster.query.parts.query.adapter;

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
import com.bellabex.autopartsmaster.data.entity.PartPreciseHistoryEntity;

import java.util.List;

public class PartPreciseHistoryAdapter extends RecyclerView.Adapter<PartPreciseHistoryAdapter.HistoryViewHolder> {

    /**
     * The footer row fires onClearHistory, and an entry row fires onItemClick with that row's
     * entity.
     */
    public interface OnHistoryItemClickListener {
        void onClearHistory();

        void onItemClick(PartPreciseHistoryEntity historyEntity);
    }

    /**
     * Kept by reference, not copied, and the adapter has no update method, so whoever changes this
     * list must notify the adapter.
     */
    private List<PartPreciseHistoryEntity> mData;
    private OnHistoryItemClickListener mListener;

    public PartPreciseHistoryAdapter(List<PartPreciseHistoryEntity> data) {
        mData = data;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_query_history, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        // A position equal to the size is the footer: with 3 entries, positions 0 to 2 show
        // entries and position 3 shows the fixed label with the promo icon.
        if (position == mData.size()) {
            holder.mVin.setText("查看全部历史记录");
            holder.mVin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_brand_promo, 0, 0, 0);
        } else {
            PartPreciseHistoryEntity entity = mData.get(position);
            holder.mVin.setText(entity.name);
            holder.mVin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_time, 0, 0, 0);
        }
        //设置箭头
        holder.arrowRightIv.setVisibility(position == mData.size() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Null or empty gives 0 rows, so no lone footer appears; otherwise the count is one more
        // than the entry count.
        return mData == null || mData.isEmpty() ? 0 : mData.size() + 1;
    }

    public void setClickListener(OnHistoryItemClickListener listener) {
        mListener = listener;
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vin)
        TextView mVin;
        @BindView(R.id.arrow_right_iv)
        ImageView arrowRightIv;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //历史点击
                    if (mListener != null) {
                        int adapterPosition = getAdapterPosition();
                        // Uses the same footer test as onBindViewHolder, so the footer row
                        // triggers onClearHistory rather than an item click.
                        if (adapterPosition == mData.size()) {
                            mListener.onClearHistory();
                        } else {
                            PartPreciseHistoryEntity entity = mData.get(adapterPosition);
                            mListener.onItemClick(entity);
                        }
                    }
                }
            });
        }
    }
}
