/*
 * Shows a filterable list of parts in a RecyclerView. Text turns red when a part's is_filter flag
 * is set, and the part's first user-uploaded picture appears, or an upload placeholder when it has
 * none. Two list references are kept: the full list and the list on screen, which starts as the
 * same list. getFilter swaps in the parts whose num exactly matches the query and redraws. Taps on
 * the row, picture or upload controls go to an OnPartClickListener by view id. The copy icon is
 * handled in place.
 */
package com.bellabex.autopartsmaster.query.vin.search.result;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.util.ArrayList;
import java.util.List;

/**
 * 车架号搜索下级查询
 */

public class GroupPartAdapter extends RecyclerView.Adapter<GroupPartAdapter.GroupPartViewHolder> implements Filterable {

    /**
     * Filtering always reads mData. Binding, getItemCount and clicks read mFilterData, so every
     * adapter position is an index into the filtered list.
     */
    private List<PartsEntity.PartsBean> mData, mFilterData;

    /**
     * Both fields point at the same list, which drops any earlier filter. No change notification
     * is sent here, so the RecyclerView redraws only on a later notify call or layout pass.
     */
    public void setData(List<PartsEntity.PartsBean> data) {
        mData = data;
        mFilterData = data;
    }

    @NonNull
    @Override
    public GroupPartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the view itself while still
        // taking layout params from parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parts, parent, false);
        return new GroupPartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupPartViewHolder holder, int position) {
        PartsEntity.PartsBean bean = mFilterData.get(position);
        Context context = holder.itemView.getContext();
        int colorBlack = ContextCompat.getColor(holder.itemView.getContext(), R.color.color_172434);
        int colorRed = ContextCompat.getColor(holder.itemView.getContext(), R.color.color_FF3232);
        // An is_filter of 0 gives the dark colour and any other value gives red. The same test is
        // repeated for all five text views so a row is coloured as a whole.
        holder.partsPositionView.setTextColor(bean.is_filter == 0 ? colorBlack : colorRed);
        holder.partsPositionView.setText(bean.itid);
        holder.partsNoView.setTextColor(bean.is_filter == 0 ? colorBlack : colorRed);
        holder.partsNoView.setText(context.getString(R.string.parts_no, bean.pid));
        holder.partsLabelView.setTextColor(bean.is_filter == 0 ? colorBlack : colorRed);
        holder.partsLabelView.setText(context.getString(R.string.label, bean.label));
        holder.partsType.setTextColor(bean.is_filter == 0 ? colorBlack : colorRed);
        holder.partsType.setText(context.getString(R.string.type, bean.model));
        holder.partsRemark.setTextColor(bean.is_filter == 0 ? colorBlack : colorRed);
        holder.partsRemark.setText(context.getString(R.string.remark, bean.remark));

        // ugcPicBean stays null when the part has no pictures, and every visibility line below
        // keys off it. Only the first picture is drawn, while the count shows the total: three
        // pictures show the first image and "3".
        PartsEntity.PartsBean.UgcPicBean ugcPicBean = null;
        List<PartsEntity.PartsBean.UgcPicBean> ugcPic = bean.ugc_pic;
        if (ugcPic != null && !ugcPic.isEmpty()) {
            ugcPicBean = ugcPic.get(0);
            Glide.with(context).load(ugcPicBean.pic).into(holder.ivPartPic);
            holder.tvPicNum.setText(String.valueOf(ugcPic.size()));

            Glide.with(context).load(ugcPicBean.company_logo).into(holder.ivSourceLogo);
            // The source label uses the company name, or the uploader's username when the company
            // is empty.
            holder.tvSource.setText(context.getString(R.string.source, TextUtils.isEmpty(ugcPicBean.company) ? ugcPicBean.username : ugcPicBean.company));
        }
        // Visibility is set on every bind because holders are recycled. Without these lines a row
        // bound after one with pictures would keep showing the old count, tag and source.
        holder.tvPicNum.setVisibility(ugcPicBean != null ? View.VISIBLE : View.INVISIBLE);
        holder.ivOfficialTag.setVisibility(ugcPicBean != null && ugcPicBean.is_official != 0 ? View.VISIBLE : View.INVISIBLE);
        holder.flUploadPicBig.setVisibility(ugcPicBean == null ? View.VISIBLE : View.INVISIBLE);
        // GONE rather than INVISIBLE lets the source row close up when there is no logo, instead
        // of leaving a blank gap.
        holder.ivSourceLogo.setVisibility(ugcPicBean == null || TextUtils.isEmpty(ugcPicBean.company_logo) ? View.GONE : View.VISIBLE);
        holder.llSource.setVisibility(ugcPicBean == null ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has been called, so the list shows empty instead of failing.
        return mFilterData == null ? 0 : mFilterData.size();
    }

    private OnPartClickListener mListener;

    public void setOnPartClickListener(OnPartClickListener listener) {
        mListener = listener;
    }

    /**
     * Holds the row's child views, looked up once, and serves as the single click handler for the
     * row and its copy, upload and picture views.
     */
    class GroupPartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView partsPositionView, partsNoView, partsLabelView, partsType, partsRemark ;
        ImageView ivPartPic, ivOfficialTag,ivUploadPic,ivSourceLogo;
        FrameLayout flUploadPicBig;
        TextView tvPicNum,tvSource;
        LinearLayout llSource;

        public GroupPartViewHolder(View itemView) {
            super(itemView);
            partsPositionView = itemView.findViewById(R.id.parts_position);
            partsNoView = itemView.findViewById(R.id.parts_no);
            partsLabelView = itemView.findViewById(R.id.parts_label);
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.iv_copy).setOnClickListener(this);
            partsType = itemView.findViewById(R.id.parts_type);
            partsRemark = itemView.findViewById(R.id.parts_remark);
            ivPartPic = itemView.findViewById(R.id.iv_part_pic);
            ivOfficialTag = itemView.findViewById(R.id.iv_official_tag);
            tvPicNum = itemView.findViewById(R.id.tv_pic_num);
            ivUploadPic = itemView.findViewById(R.id.iv_upload_pic);
            flUploadPicBig = itemView.findViewById(R.id.fl_upload_pic_big);
            ivSourceLogo = itemView.findViewById(R.id.iv_source_logo);
            tvSource = itemView.findViewById(R.id.tv_source);
            llSource = itemView.findViewById(R.id.ll_source);

            ivUploadPic.setOnClickListener(this);
            flUploadPicBig.setOnClickListener(this);
            ivPartPic.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, every tap is ignored, including the copy icon, which does not
            // need the listener.
            if (mListener == null) {
                return;
            }
            // The position is read at tap time so it matches mFilterData even after a filter has
            // changed the list.
            int pos = getAdapterPosition();
            PartsEntity.PartsBean partsBean = mFilterData.get(pos);
            switch (v.getId()) {
                case R.id.iv_copy:
                    // Copies the text on screen, which is the formatted parts_no string rather
                    // than the bare pid.
                    CopyUtil.copyText(partsNoView.getText());
                    ToastMaker.show("复制成功");
                    break;
                // Both the small upload icon and the large placeholder lead to the same upload
                // callback.
                case R.id.iv_upload_pic:
                case R.id.fl_upload_pic_big:
                    mListener.onUploadClick(partsBean,pos);
                    break;
                case R.id.iv_part_pic:
                    mListener.onShowUgcPicDialog(partsBean, pos);
                    break;
                // Any other clicked view is the row itself, so a tap outside the four child views
                // opens the item.
                default:
                    mListener.onItemClick(pos, partsBean);
                    break;
            }
        }
    }

    public interface OnPartClickListener {

        void onItemClick(int position, PartsEntity.PartsBean bean);

        void onOfferClick(int position, PartsEntity.PartsBean bean);

        /**
         * Argument order differs between methods: onItemClick takes the position first, while
         * onShowUgcPicDialog and onUploadClick take the bean first.
         */
        void onShowUgcPicDialog(PartsEntity.PartsBean bean,int pos);

        void onUploadClick(PartsEntity.PartsBean bean, int pos);
    }


    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Under android.widget.Filter, performFiltering runs
        // on a worker thread and publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<PartsEntity.PartsBean> result;
                // An empty query gives back the full list itself. Any other query keeps only parts
                // whose num equals it exactly and case-sensitively, so "3" matches a num of "3"
                // but not "03" or "13".
                if (charString.isEmpty()) {
                    result = mData;
                } else {
                    List<PartsEntity.PartsBean> filterList = new ArrayList<>();
                    for (PartsEntity.PartsBean listBean : mData) {
                        if (charString.equals(listBean.num)) {
                            filterList.add(listBean);
                        }
                    }
                    result = filterList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the list and calling notifyDataSetChanged redraws every row, since
                // positions may all have moved.
                mFilterData = (List<PartsEntity.PartsBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
