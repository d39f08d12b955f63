/*
 * Lists invoice titles in a RecyclerView with single selection. It works like the voucher adapter:
 * the starting index comes from the constructor and is re-applied in updateUi. A click clears the
 * visible rows, marks the tapped one, stores its index and passes it on to the
 * InvoiceTitleFragment listener. The "default" label is shown only for entries flagged is_default.
 */
package com.bellabex.autopartsmaster.mall.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.InvoiceTitleEntity;

import java.util.List;

public class InvoiceTitleAdapter extends RecyclerView.Adapter<InvoiceTitleAdapter.GoodsVoucherViewHolder> {
    private List<InvoiceTitleEntity> mData;
    /**
     * -1 means no title is selected until the constructor sets the caller's index.
     */
    private int mSelectedPosition = -1;

    private InvoiceTitleFragment.OnItemClickListener mListener;

    public InvoiceTitleAdapter(List<InvoiceTitleEntity> entities, int position) {
        mData = entities;
        mSelectedPosition = position;
    }

    @NonNull
    @Override
    public GoodsVoucherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_title, parent, false);
        return new GoodsVoucherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsVoucherViewHolder holder, int position) {
        holder.updateUi(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return mData == null ? 0 : mData.size();
    }

    class GoodsVoucherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameTv;
        TextView defaultTv;
        TextView numberTv;
        ImageView cbVoucherIv;

        public GoodsVoucherViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.name_tv);
            defaultTv = view.findViewById(R.id.default_tv);
            numberTv = view.findViewById(R.id.number_tv);
            cbVoucherIv = view.findViewById(R.id.cb_voucher_iv);
            view.setOnClickListener(this);
        }

        public void updateUi(InvoiceTitleEntity entity, int position) {
            nameTv.setText(entity.tax_name);
            numberTv.setText(entity.tax_no);
            // GONE instead of INVISIBLE, so rows that are not the default take no space for the
            // label.
            defaultTv.setVisibility(entity.is_default ? View.VISIBLE : View.GONE);
            // Checked on each bind, so recycled rows follow mSelectedPosition and not their old
            // state.
            cbVoucherIv.setSelected(mSelectedPosition == position);
        }

        @Override
        public void onClick(View v) {
            int adapterPosition = getAdapterPosition();
            InvoiceTitleEntity entity = mData.get(adapterPosition);
            ((ViewGroup) itemView.getParent()).dispatchSetSelected(false);
            cbVoucherIv.setSelected(true);
            mSelectedPosition = adapterPosition;
            // The sheet stays open after a pick, and the listener's owner decides what happens
            // next.
            if (mListener != null)
                mListener.onItemClick(adapterPosition, entity);
        }
    }

    public void setOnItemClickListener(InvoiceTitleFragment.OnItemClickListener listener) {
        mListener = listener;
    }
}
