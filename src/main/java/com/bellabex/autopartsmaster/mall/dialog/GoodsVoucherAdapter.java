/*
 * Lists vouchers in a RecyclerView with at most one marked as selected. The starting selection
 * index comes from the constructor. A row click clears the visible rows, marks the tapped one,
 * stores its index and passes the index and entity to the GoodsVoucherFragment listener. updateUi
 * re-applies the stored index on each bind, so recycled rows show the current choice.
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
import com.bellabex.autopartsmaster.data.entity.VoucherEntity;

import java.util.List;

public class GoodsVoucherAdapter extends RecyclerView.Adapter<GoodsVoucherAdapter.GoodsVoucherViewHolder> {
    private List<VoucherEntity> mData;
    /**
     * -1 means no voucher selected. The constructor overwrites it with the caller's index.
     */
    private int mSelectedPosition = -1;

    private GoodsVoucherFragment.OnItemClickListener mListener;

    public GoodsVoucherAdapter(List<VoucherEntity> entities, int position) {
        mData = entities;
        mSelectedPosition = position;
    }

    @NonNull
    @Override
    public GoodsVoucherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_voucher, parent, false);
        return new GoodsVoucherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsVoucherViewHolder holder, int position) {
        holder.updateUi(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list instead of failing.
        return mData == null ? 0 : mData.size();
    }

    class GoodsVoucherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView moneyTv;
        TextView scopeTv;
        TextView explainTv;
        TextView timeTv;
        ImageView cbVoucherIv;

        public GoodsVoucherViewHolder(View view) {
            super(view);
            moneyTv = view.findViewById(R.id.money_tv);
            scopeTv = view.findViewById(R.id.scope_tv);
            explainTv = view.findViewById(R.id.explain_tv);
            timeTv = view.findViewById(R.id.time_tv);
            cbVoucherIv = view.findViewById(R.id.cb_voucher_iv);
            view.setOnClickListener(this);
        }

        public void updateUi(VoucherEntity voucherEntity, int position) {
            moneyTv.setText("¥" + voucherEntity.amount);
            // A zero minimum shows the "any amount" text. Otherwise the amount goes into the
            // threshold text, so min_order_amount 100 gives "满100可用".
            String scope = voucherEntity.min_order_amount == 0 ? "满任意金额可用" : ("满" + voucherEntity.min_order_amount + "可用");
            scopeTv.setText(scope);
            explainTv.setText(voucherEntity.name);
            timeTv.setText("有效期至" + voucherEntity.valid_time_end);
            // Set on every bind so a recycled row never keeps another row's checked state.
            cbVoucherIv.setSelected(mSelectedPosition == position);
        }

        @Override
        public void onClick(View v) {
            int adapterPosition = getAdapterPosition();
            VoucherEntity entity = mData.get(adapterPosition);
            ((ViewGroup) itemView.getParent()).dispatchSetSelected(false);
            cbVoucherIv.setSelected(true);
            mSelectedPosition = adapterPosition;
            if (mListener != null)
                mListener.onItemClick(adapterPosition, entity);
        }
    }

    public void setOnItemClickListener(GoodsVoucherFragment.OnItemClickListener listener) {
        mListener = listener;
    }
}
