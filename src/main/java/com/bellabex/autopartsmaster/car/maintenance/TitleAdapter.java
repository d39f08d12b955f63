/*
 * Lists tab labels in a RecyclerView with one selected row, whose name view is marked selected and
 * whose right view is shown, while the right view is hidden on other rows. Tapping a row reports
 * its position to the listener, then makes that row the selection and rebinds all rows.
 */
package com.bellabex.autopartsmaster.car.maintenance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.listener.SimpleOnItemClickListener;

public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleViewHolder> {
    private String[] mTabs;
    private int mSelectedPosition;
    private SimpleOnItemClickListener mListener;

    /**
     * position is the initial selection and is not range-checked; a value outside the tabs leaves
     * no row selected.
     */
    public TitleAdapter(String[] tabs, int position) {
        mTabs = tabs;
        mSelectedPosition = position;
    }

    @Override
    public TitleAdapter.TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_title, parent, false);
        return new TitleViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TitleAdapter.TitleViewHolder holder, int position) {
        holder.nameTv.setText(mTabs[position]);
        holder.nameTv.setSelected(mSelectedPosition == position);
        holder.rightTv.setVisibility(mSelectedPosition != position ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null tabs array shows an empty list instead of throwing.
        return mTabs == null ? 0 : mTabs.length;
    }

    /**
     * The class is not static, so the click handler can update the adapter's selection and call
     * notifyDataSetChanged.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv, rightTv;

        public TitleViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);
            rightTv = itemView.findViewById(R.id.right_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) for a holder no
                    // longer bound, and it is passed on unchanged.
                    int position = getAdapterPosition();
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                    mSelectedPosition = position;
                    // Rebinding every row clears the highlight from the previously selected row,
                    // whose position is no longer stored.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setListener(SimpleOnItemClickListener listener) {
        this.mListener = listener;
    }
}
