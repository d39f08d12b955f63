/*
 * Shows a list of strings as tappable rows in a RecyclerView and reports the tapped row's position
 * to a listener. The list given to the constructor is held as is, so the row count follows that
 * list's size each time getItemCount runs. Each view holder registers itself as its row's click
 * handler and passes the adapter position to the listener set through setOnItemClick.
 */
package com.bellabex.autopartsmaster.query.vin.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.listener.SimpleOnItemClickListener;

import java.util.ArrayList;

public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.HotSearchViewHolder> {

    /**
     * Null is allowed and counts as zero rows.
     */
    private ArrayList<String> mData;
    private SimpleOnItemClickListener mListener;

    public HotSearchAdapter(ArrayList<String> data) {
        mData = data;
    }

    @NonNull
    @Override
    public HotSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_hot_search, parent,false);

        HotSearchViewHolder holder = new HotSearchViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HotSearchViewHolder holder, int position) {
        String part = mData.get(position);
        holder.mHotPartTv.setText(part);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Replaces any earlier listener; the listener gets the row position, not the string.
     */
    public void setOnItemClick(SimpleOnItemClickListener listener) {
        mListener = listener;
    }

    class HotSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mHotPartTv;

        public HotSearchViewHolder(@NonNull View itemView) {
            super(itemView);

            mHotPartTv = itemView.findViewById(R.id.hot_part_tv);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The current adapter position is the index into mData of the tapped string.
            int position = getAdapterPosition();
            mListener.onItemClick(position);
        }
    }
}
