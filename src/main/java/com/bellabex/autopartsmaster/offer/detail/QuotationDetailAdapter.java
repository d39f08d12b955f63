/*
 * Lays out a quotation as a single list. Position 0 is a header built from the entity's title,
 * contact fields and creation time, and each later position shows one part line from the entity's
 * items. setData must be called before the adapter is attached, because binding reads both the
 * stored entity and its item list. getItemCount and onBindViewHolder share a one-slot offset, so
 * position n shows items.get(n - 1).
 */
package com.bellabex.autopartsmaster.offer.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.QuotationDetailEntity;
import com.bellabex.autopartsmaster.util.TimeUtils;

import java.util.List;

/**
 * 报价单详情页
 */
public class QuotationDetailAdapter extends RecyclerView.Adapter {
    /**
     * The item list is taken straight from the entity in setData; null is allowed, and then only
     * the header is shown.
     */
    public List<QuotationDetailEntity.ItemsBean> mData;
    QuotationDetailEntity mDetailEntity;
    /**
     * This value only has to differ from 0, the type the base class returns for every position
     * after the header.
     */
    private static final int ITEM_TYPE_HEAD = 257;


    public void setData(QuotationDetailEntity entity) {
        mDetailEntity = entity;
        mData = entity.items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The header and the part rows use separate layouts and holders, and the type decides
        // which holder onBindViewHolder may cast to.
        if (viewType == ITEM_TYPE_HEAD) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quotation_detail_head, parent, false);
            viewHolder = new QuotationDetailHeadViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quotation_detail, parent, false);
            viewHolder = new QuotationDetailViewHolder(inflate);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_TYPE_HEAD) {
            QuotationDetailHeadViewHolder headHolder = (QuotationDetailHeadViewHolder) holder;
            headHolder.mTitleTv.setText(mDetailEntity.title);
            headHolder.mContactTv.setText(mDetailEntity.contact.contact_person);
            headHolder.mTelTv.setText(mDetailEntity.contact.contact_tel);
            headHolder.mCompanyTv.setText(mDetailEntity.contact.company);
            headHolder.mRemarkTv.setText("备注: " + mDetailEntity.contact.remark);
            String timeStr;
            // isToday is given createtime multiplied by 1000, while getFormatTime gets it
            // unscaled. A quotation created today shows only the clock time, such as 09:30, and an
            // older one shows its two-digit year, month and day.
            if (TimeUtils.isToday(mDetailEntity.createtime * 1000L)) {
                timeStr = TimeUtils.getFormatTime(mDetailEntity.createtime, "HH:mm");
            } else {
                timeStr = TimeUtils.getFormatTime(mDetailEntity.createtime, "yy年MM月dd日");
            }

            headHolder.mTimeTv.setText(timeStr);
        } else {
            // The header takes position 0, so position 3 shows the third item, at index 2.
            QuotationDetailEntity.ItemsBean itemsBean = mData.get(position - 1);
            QuotationDetailViewHolder viewHolder = (QuotationDetailViewHolder) holder;
            viewHolder.mPartNameTv.setText(itemsBean.pname);
            viewHolder.mPriceTv.setText(itemsBean.price);
            viewHolder.mPartNumTv.setText(itemsBean.pid);
            viewHolder.mPartTypeTv.setText(itemsBean.factory_type);
            // A quantity of 4 is shown as x4.
            viewHolder.mPartCountTv.setText("x" + itemsBean.quantity);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_HEAD;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // The count is one more than the number of items, to make room for the header: three items
        // give 4 rows, and a null list gives 1.
        return (mData == null ? 0 : mData.size()) + 1;
    }

    class QuotationDetailViewHolder extends RecyclerView.ViewHolder {
        TextView mPartNameTv;
        TextView mPriceTv;
        TextView mPartNumTv;
        TextView mPartTypeTv;
        TextView mPartCountTv;

        public QuotationDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            mPartNameTv = itemView.findViewById(R.id.part_name_tv);
            mPriceTv = itemView.findViewById(R.id.price_tv);
            mPartNumTv = itemView.findViewById(R.id.part_num_tv);
            mPartTypeTv = itemView.findViewById(R.id.part_type_tv);
            mPartCountTv = itemView.findViewById(R.id.part_count_tv);
        }
    }

    class QuotationDetailHeadViewHolder extends RecyclerView.ViewHolder {
        TextView mTitleTv;
        TextView mContactTv;
        TextView mTelTv;
        TextView mCompanyTv;
        TextView mRemarkTv;
        TextView mTimeTv;

        public QuotationDetailHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.title_tv);
            mContactTv = itemView.findViewById(R.id.contact_tv);
            mTelTv = itemView.findViewById(R.id.tel_tv);
            mCompanyTv = itemView.findViewById(R.id.company_tv);
            mRemarkTv = itemView.findViewById(R.id.remark_tv);
            mTimeTv = itemView.findViewById(R.id.time_tv);
            // The time view is made visible here for every header, whatever the layout sets.
            mTimeTv.setVisibility(View.VISIBLE);
        }
    }
}
