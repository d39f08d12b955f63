/*
 * Lists items by title and keeps one of them marked as selected. A tap first reports the item to
 * the listener, then records it as the selection and rebinds every row, so only rows whose item
 * equals it show the selected state. The selection is kept across setData, so a new list still
 * marks any item equal to the earlier choice.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.SpecialComboEntity;

import java.util.List;

public class SelectedNameAdapter extends RecyclerView.Adapter<SelectedNameAdapter.QualityViewHolder> {

    private List<SpecialComboEntity.OrderCommodityDataBean> mFilterData;
    private SelectedNameDialogFragment.OnListener mListener;
    private SpecialComboEntity.OrderCommodityDataBean mSelectedBean;

    public SelectedNameAdapter(SelectedNameDialogFragment.OnListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public QualityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance, parent, false);
        return new QualityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull QualityViewHolder holder, int position) {
        SpecialComboEntity.OrderCommodityDataBean bean = mFilterData.get(position);
        holder.tvName.setText(bean.title);
        // The selected state depends on the bean's equals. Setting it on every bind also clears it
        // from recycled rows.
        holder.tvName.setSelected(mSelectedBean != null && mSelectedBean.equals(bean));
    }

    @Override
    public int getItemCount() {
        return mFilterData == null ? 0 : mFilterData.size();
    }

    public void setData(List<SpecialComboEntity.OrderCommodityDataBean> data) {
        mFilterData = data;
        notifyDataSetChanged();
    }

    class QualityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView tvName;

        public QualityViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the live position; NO_POSITION means the row is leaving the list, so the tap
            // is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SpecialComboEntity.OrderCommodityDataBean info = mFilterData.get(position);
            if (mListener != null) {
                mListener.onPick(info);
            }
            mSelectedBean = info;
            // Rebinds every row, because the previously selected row's position is not kept and
            // its mark must be cleared too.
            notifyDataSetChanged();
        }
    }
}
