/*
 * Shows part search results as rich rows: the label with the typed input highlighted, price and
 * quantity, model, remark, a group link, three tag icons and the first user-uploaded picture.
 * setData either replaces the list or appends a page to it, then redraws all rows. Each bind calls
 * the holder's updateUi, which reads mInput as it stands at bind time. Taps are split by view id
 * in the holder: the copy icon copies the part id, while the offer button and the rest of the row
 * go to the listener. Images load with Glide through the context passed to the constructor.
 */
package com.bellabex.autopartsmaster.query.vin.search.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.util.List;

public class PartListAdapter extends RecyclerView.Adapter<PartListAdapter.PartListViewHolder> {

    private List<SearchPartEntity> mData;
    private String mInput;
    /**
     * Highlight colour from the color_0076FF resource, read once in the constructor.
     */
    private final int mYellow;
    private OnItemClickListener mListener;
    /**
     * Used for Glide requests and for formatting the source string resource.
     */
    private Context context;

    public PartListAdapter(Context context){
        this.context = context;
        mYellow =
                ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_0076FF);
    }

    /**
     * With isLoadMore, the new page is appended in place to the list currently held, so the list
     * passed on the first load is itself modified. Without it, the list is replaced. mInput is
     * updated in both cases, so old and new rows highlight with the latest input.
     */
    public void setData(List<SearchPartEntity> data, String input, boolean isLoadMore) {
        mInput = input;
        if (isLoadMore) {
            if (mData != null) {
                mData.addAll(data);
            }
        } else {
            mData = data;
        }

        // A full change notice rebinds every row, including rows that were already shown.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PartListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_part, parent,false);

        PartListViewHolder holder = new PartListViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PartListViewHolder holder, int position) {
        SearchPartEntity entity = mData.get(position);
        holder.updateUi(entity);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClick(OnItemClickListener listener) {
        mListener = listener;
    }

    class PartListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView partsPosition;
        TextView partsNo;
        TextView tvCountPrice;
        TextView partsType;
        TextView partsremark;
        TextView partsNext;
        ImageView ivPartPic;//图片显示
        ImageView ivSourceLogo;
        FrameLayout flUploadPicBig;//上传图片
        TextView tvPicNum;//图片数量
        TextView tvSource;

        /**
         * imgTi follows the isreplace tag, imgZu follows iscomt, and imgPin follows has_article.
         */
        ImageView imgZu, imgPin, imgTi;//组，拼标记

        public PartListViewHolder(@NonNull View itemView) {
            super(itemView);
            partsPosition = itemView.findViewById(R.id.parts_position);
            partsNo = itemView.findViewById(R.id.parts_no);
            tvCountPrice = itemView.findViewById(R.id.tv_count_price);
            partsType = itemView.findViewById(R.id.parts_type);
            partsremark = itemView.findViewById(R.id.parts_remark);
            partsNext = itemView.findViewById(R.id.parts_next);
            ivPartPic = itemView.findViewById(R.id.iv_part_pic);
            ivSourceLogo = itemView.findViewById(R.id.iv_official_tag);
            flUploadPicBig = itemView.findViewById(R.id.fl_upload_pic_big);
            tvPicNum = itemView.findViewById(R.id.tv_pic_num);
            tvSource = itemView.findViewById(R.id.tv_source);

            imgZu = itemView.findViewById(R.id.img_zu);
            imgPin = itemView.findViewById(R.id.img_pin);
            imgTi = itemView.findViewById(R.id.img_ti);

            // The copy icon, the offer button and the whole row all go to this holder's onClick.
            itemView.findViewById(R.id.iv_copy).setOnClickListener(this);
            itemView.findViewById(R.id.offer_tv).setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            SearchPartEntity entity = mData.get(position);

            // This returns before the switch, so with no listener set even the copy icon does
            // nothing.
            if (mListener == null) return;

            switch (view.getId()) {
                case R.id.iv_copy:
                    // Copies the part id (pid) and shows a confirmation toast.
                    CopyUtil.copyText(entity.pid);
                    ToastMaker.show("复制成功");
                    break;
                case R.id.offer_tv:
                    mListener.onQuoteClick(entity);
                    break;
                default:
                    mListener.onItemClick(entity);
            }
        }

        /**
         * Sets every view on each bind, so a recycled holder keeps nothing from an earlier row.
         */
        public void updateUi(SearchPartEntity entity) {
            String partInfo = entity.label;
            Spanned spanned;
            // Only a match inside parentheses gets coloured. A label "Pad (BP1)" with input "BP1"
            // becomes "Pad (<font color='#0076FF'>BP1</font>)". A bare match elsewhere passes the
            // contains test but is left unchanged. Both branches parse the label as HTML, so any
            // tags in it are rendered.
            if (partInfo.contains(mInput)) {
                partInfo = partInfo.replace("(" + mInput + ")",
                        "(<font color='#0076FF'>" + mInput + "</font>)");
                spanned = Html.fromHtml(partInfo);
            } else {
                spanned = Html.fromHtml(partInfo);
            }
            partsPosition.setText(spanned);
            partsNo.setText(entity.pid);

            // Built as HTML so the price shows in red, with the quantity after a separator.
            Spanned spanned2 = Html.fromHtml("参考价格：  <font color='#FD3232'>￥" + entity.price + "</font>" + "   |  "
                    + "件数" + entity.quantity);
            tvCountPrice.setText(spanned2);

            partsType.setText("型号：" + entity.model);
            partsremark.setText("备注：" + entity.remark);

            // The number and main group name come first, then the number again and a blue-coloured
            // label.
            Spanned spanned3 = Html.fromHtml(entity.num + " " + entity.maingroupname + "→"
                    + "(" + entity.num + "_  <font color='#0076FF'>"
                    + "  分解图" + "</font>");
            partsNext.setText(spanned3);

            // Each icon is visible only when its tag string is exactly "1". A missing ugc_tags
            // hides all three. INVISIBLE keeps their layout space.
            if (entity.ugc_tags != null) {
                if (!TextUtils.isEmpty(entity.ugc_tags.isreplace) && entity.ugc_tags.isreplace.equals("1")) {
                    imgTi.setVisibility(View.VISIBLE);
                } else {
                    imgTi.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(entity.ugc_tags.iscomt) && entity.ugc_tags.iscomt.equals("1")) {
                    imgZu.setVisibility(View.VISIBLE);
                } else {
                    imgZu.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(entity.ugc_tags.has_article) && entity.ugc_tags.has_article.equals("1")) {
                    imgPin.setVisibility(View.VISIBLE);
                } else {
                    imgPin.setVisibility(View.INVISIBLE);
                }
            } else {
                imgTi.setVisibility(View.INVISIBLE);
                imgZu.setVisibility(View.INVISIBLE);
                imgPin.setVisibility(View.INVISIBLE);
            }

            PartsEntity.PartsBean.UgcPicBean ugcPicBean = null;

            List<PartsEntity.PartsBean.UgcPicBean> ugc_pic = entity.ugc_pic;

            // Only the first picture is shown, while the count shows the total; three pictures
            // display "3".
            if (ugc_pic != null && !ugc_pic.isEmpty()) {
                ugcPicBean = ugc_pic.get(0);

                Glide.with(context).load(ugcPicBean.pic).into(ivPartPic);
                tvPicNum.setText(String.valueOf(ugc_pic.size()));

                Glide.with(context).load(ugcPicBean.company_logo).into(ivSourceLogo);
                // Falls back to the uploader's username when company is empty.
                String source = TextUtils.isEmpty(ugcPicBean.company) ? ugcPicBean.username : ugcPicBean.company;
                tvSource.setText(context.getString(R.string.source,source));
            } else {
                // Clears the picture so a recycled row doesn't show the previous part's image.
                Glide.clear(ivPartPic);
                tvSource.setText("");
            }


            // ugcPicBean stays null when there are no pictures. That drives the visibility
            // settings here: the logo needs a non-empty company_logo, the upload placeholder shows
            // only without pictures, and the count shows only with them.
            ivSourceLogo.setVisibility(ugcPicBean == null || TextUtils.isEmpty(ugcPicBean.company_logo) ? View.GONE : View.VISIBLE);

            flUploadPicBig.setVisibility(ugcPicBean == null ? View.VISIBLE : View.INVISIBLE);
            tvPicNum.setVisibility(ugcPicBean == null ? View.INVISIBLE : View.VISIBLE);


        }
    }

    /**
     * onQuoteClick fires for the offer button and onItemClick for any other tap on the row.
     */
    public interface OnItemClickListener {
        void onItemClick(SearchPartEntity entity);

        void onQuoteClick(SearchPartEntity entity);
    }
}
