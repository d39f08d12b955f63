/*
 * Binds QuotationEntity rows to item_quotation views for the history list and passes delete and
 * detail taps, with the row's uid, to an OnClickListener. setData either replaces the list or
 * appends to it, and delete removes a single row by uid. Both work on the same mData list that
 * binding and clicks read by position. Taps are ignored until a listener is set.
 */
package com.bellabex.autopartsmaster.offer.quotation;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.QuotationEntity;
import com.bellabex.autopartsmaster.util.TimeUtils;

import java.util.List;

/**
 * 历史报价单适配器
 */
public class QuotationAdapter extends RecyclerView.Adapter<QuotationAdapter.QuotationViewHolder> {
    public List<QuotationEntity> mData;
    private OnClickListener mListener;

    public QuotationAdapter() {
    }

    /**
     * With isLoadMorm true, the items are added to the current list, which only has an effect once
     * a first page has been set. Otherwise the given list itself becomes mData. Either way the
     * whole list is redrawn.
     */
    public void setData(List<QuotationEntity> list, boolean isLoadMorm) {
        if (isLoadMorm) {
            if (mData != null) {
                mData.addAll(list);
            }
        } else {
            mData = list;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public QuotationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quotation, parent, false);
        return new QuotationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuotationViewHolder holder, int position) {
        QuotationEntity quotationEntity = mData.get(position);
        String title = quotationEntity.title;
        QuotationEntity.ItemBean item = quotationEntity.item;
        holder.mTitleTv.setText(title);
        String formatTime;
        // createtime is multiplied by 1000 for the today check, while getFormatTime receives it
        // unchanged. A row from today shows only the time, and any other row shows the date.
        if (TimeUtils.isToday(quotationEntity.createtime * 1000)) {
            formatTime = TimeUtils.getFormatTime(quotationEntity.createtime, "HH:mm");
        } else {
            formatTime = TimeUtils.getFormatTime(quotationEntity.createtime, "yy年MM月dd日");
        }
        holder.mTimeTv.setText(formatTime);
        holder.mPartNameTv.setText(item.pname);
        holder.mPriceTv.setText("¥" + item.price);
        holder.mPartNumTv.setText(item.pid);
        holder.mPartTypeTv.setText(item.factory_type);
        holder.mPartCountTv.setText("x" + item.quantity);
        // Fills the quotation_summary string with the total type count, total quantity and total
        // money, in that order.
        String summary = MainApplication.getAppContext()
                .getResources().getString(R.string.quotation_summary, quotationEntity.total_type, quotationEntity.total_quantity, quotationEntity.total_money);
        holder.mSummaryTv.setText(summary);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setData has supplied a list.
        return mData == null ? 0 : mData.size();
    }

    class QuotationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mTitleTv;
        TextView mTimeTv;
        TextView mPartNameTv;
        TextView mPriceTv;
        TextView mPartNumTv;
        TextView mPartTypeTv;
        TextView mPartCountTv;
        TextView mSummaryTv;
        TextView mDeleteTv;
        TextView mDetailTv;

        public QuotationViewHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.title_tv);
            mTimeTv = itemView.findViewById(R.id.time_tv);
            mPartNameTv = itemView.findViewById(R.id.part_name_tv);
            mPriceTv = itemView.findViewById(R.id.price_tv);
            mPartNumTv = itemView.findViewById(R.id.part_num_tv);
            mPartTypeTv = itemView.findViewById(R.id.part_type_tv);
            mPartCountTv = itemView.findViewById(R.id.part_count_tv);
            mSummaryTv = itemView.findViewById(R.id.summary_tv);
            mDeleteTv = itemView.findViewById(R.id.delete_tv);
            mDetailTv = itemView.findViewById(R.id.detail_tv);
            mDeleteTv.setOnClickListener(this);
            mDetailTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is returned while the row has no current adapter position, for example
            // during its removal, and a tap then does nothing.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()) {
                case R.id.delete_tv:
                    if (mListener != null) {
                        mListener.onDelete(position, mData.get(position).uid);
                    }
                    break;
                case R.id.detail_tv:
                    if (mListener != null) {
                        mListener.onDetail(mData.get(position).uid);
                    }
                    break;
            }
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Removes and animates only the row whose uid is uid, wherever it is now.
     */
    public void delete(String uid) {
        // Stops at the first match, so if uids repeat, only one row is removed per call; a uid
        // that is not in the list changes nothing. TextUtils.equals treats two null uids as equal.
        for (int position = 0; position < mData.size(); position++) {
            if (TextUtils.equals(mData.get(position).uid, uid)) {
                mData.remove(position);
                // Notifies only that position, so just that row is animated out instead of the
                // whole list being redrawn.
                notifyItemRemoved(position);
                return;
            }
        }
    }

    public interface OnClickListener {
        /**
         * 删除
         *
         * @param position 位置
         * @param uid      uid
         */
        void onDelete(int position, String uid);

        /**
         * 详情
         *
         * @param uid uid
         */
        void onDetail(String uid);
    }
}
