/*
 * Binds part entries in a MultiType list. Each row shows position, part number, label, model and
 * remark, all in red when is_filter is non-zero and dark otherwise, plus the first user-uploaded
 * picture if one exists. Row, picture and upload taps go to one OnPartsClickListener. The copy
 * icon copies the part number itself. Row and copy listeners are set on every bind and capture the
 * bound part. Picture and upload listeners are set once per holder and look up the part by adapter
 * position.
 */
package com.bellabex.autopartsmaster.car.adapter;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartsEntity.PartsBean;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 零件item adapter
 */
public class PartsViewBinder extends ItemViewBinder<PartsBean, PartsViewBinder.ViewHolder> {

    /**
     * Null until setOnPartsClickListener is called. While it is null, row, picture and upload taps
     * do nothing, but the copy icon still works.
     */
    private OnPartsClickListener mListener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_parts, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final PartsBean parts) {
        final Context context = holder.itemView.getContext();
        // is_filter == 0 selects the first colour for the five text views; any other value, such
        // as 1, selects the second.
        final int black = ContextCompat.getColor(holder.itemView.getContext(), R.color.color_172434);
        final int red = ContextCompat.getColor(holder.itemView.getContext(), R.color.color_FF3232);

        holder.partsPositionView.setTextColor(parts.is_filter == 0 ? black : red);
        holder.partsPositionView.setText(parts.itid);
        holder.partsNoView.setTextColor(parts.is_filter == 0 ? black : red);
        // Each value is inserted into a formatted string resource, so the surrounding wording
        // comes from resources, not from the bean.
        holder.partsNoView.setText(context.getString(R.string.parts_no, parts.pid));
        holder.partsLabelView.setTextColor(parts.is_filter == 0 ? black : red);
        holder.partsLabelView.setText(context.getString(R.string.label, parts.label));
        holder.partsType.setTextColor(parts.is_filter == 0 ? black : red);
        holder.partsType.setText(context.getString(R.string.type, parts.model));
        holder.partsRemark.setTextColor(parts.is_filter == 0 ? black : red);
        holder.partsRemark.setText(context.getString(R.string.remark, parts.remark));

        //ugc图
        List<PartsBean.UgcPicBean> ugcPicList = parts.ugc_pic;
        // Stays null when ugc_pic is null or empty, and the visibility lines below depend on that
        // null.
        PartsBean.UgcPicBean ugcPic = null;
        if (ugcPicList != null && !ugcPicList.isEmpty()) {
            // Only the first picture is shown, while the count shows the full list size; for
            // example, 3 pictures show the first one and "3".
            ugcPic = ugcPicList.get(0);
            Glide.with(context).load(ugcPic.pic).into(holder.ivPartPic);
            holder.tvPicNum.setText(String.valueOf(ugcPicList.size()));
            Glide.with(context).load(ugcPic.company_logo).into(holder.ivSourceLogo);
            // Credits the company, or the username when the company is null or empty.
            holder.tvSource.setText(context.getString(R.string.source, TextUtils.isEmpty(ugcPic.company) ? ugcPic.username : ugcPic.company));
        }
        // With a picture, the count and source row appear, the official tag appears if is_official
        // is non-zero, and the upload frame hides. The logo shows only for a non-empty
        // company_logo and is GONE otherwise, so it takes no space. Without a picture, the upload
        // frame shows and the rest hide. All of these are set on every bind because rows are
        // recycled.
        holder.tvPicNum.setVisibility(ugcPic != null ? VISIBLE : INVISIBLE);
        holder.ivOfficialTag.setVisibility(ugcPic != null && ugcPic.is_official != 0 ? VISIBLE : INVISIBLE);
        holder.flUploadPicBig.setVisibility(ugcPic == null ? VISIBLE : INVISIBLE);
        holder.ivSourceLogo.setVisibility(ugcPic != null && !TextUtils.isEmpty(ugcPic.company_logo) ? VISIBLE : View.GONE);
        holder.llSource.setVisibility(ugcPic == null ? INVISIBLE : VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time, not bind time, so it stays current after
                    // rows above are inserted or removed. The count event is sent only when a
                    // listener is set.
                    mListener.onPartsClick(parts, holder.getAdapterPosition());
                    // 埋点统计
                    JEventUtils.onCountEvent("car_part_group_detail_part_item");
                }
            }
        });
        // Copies the pid captured at this bind and counts its event whether or not a listener is
        // set.
        holder.copyIv.setOnClickListener(view -> {
            CopyUtil.copyText(parts.pid);
            ToastMaker.show("复制成功");
            // 埋点统计
            JEventUtils.onCountEvent("car_part_group_detail_part_copy");
        });
    }

    /**
     * 设置零件项点击监听事件
     *
     * @param listener {@link #mListener}
     */
    public void setOnPartsClickListener(OnPartsClickListener listener) {
        mListener = listener;
    }

    /**
     * An inner class, not a static one, so it reads the binder's current mListener at click time.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.parts_position)
        TextView partsPositionView;
        @BindView(R.id.parts_no)
        TextView partsNoView;
        @BindView(R.id.parts_label)
        TextView partsLabelView;
        @BindView(R.id.iv_copy)
        ImageView copyIv;
        @BindView(R.id.parts_type)
        TextView partsType;
        @BindView(R.id.parts_remark)
        TextView partsRemark;
        @BindView(R.id.iv_part_pic)
        ImageView ivPartPic;
        @BindView(R.id.iv_official_tag)
        ImageView ivOfficialTag;
        @BindView(R.id.tv_pic_num)
        TextView tvPicNum;
        @BindView(R.id.iv_upload_pic)
        ImageView ivUploadPic;
        @BindView(R.id.fl_upload_pic_big)
        FrameLayout flUploadPicBig;
        @BindView(R.id.iv_source_logo)
        ImageView ivSourceLogo;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.ll_source)
        LinearLayout llSource;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // These three listeners are set once per holder rather than per bind, so onClick has
            // to find the part through the adapter instead of a captured bean.
            ivUploadPic.setOnClickListener(this);
            flUploadPicBig.setOnClickListener(this);
            ivPartPic.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                int adapterPosition = getAdapterPosition();
                // NO_POSITION occurs while the row is being removed or is not yet laid out; in
                // that case the tap is dropped instead of indexing the list with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // This holder was bound by this binder, so the item at its position is a PartsBean
                // and the cast holds.
                PartsBean partsBean = (PartsBean) getAdapter().getItems().get(adapterPosition);
                // Both the small upload icon and the large upload frame report onUploadClick; the
                // part picture asks for the UGC picture dialog.
                switch (view.getId()) {
                    case R.id.iv_upload_pic:
                    case R.id.fl_upload_pic_big:
                        mListener.onUploadClick(partsBean, adapterPosition);
                        break;
                    case R.id.iv_part_pic:
                        mListener.onShowUgcPicDialog(partsBean, adapterPosition);
                        break;
                }
            }
        }
    }

    /**
     * 零件条目点击事件
     */
    public interface OnPartsClickListener {

        /**
         * 零件条目点击回调
         *
         * @param part     零件
         * @param position 零件所在位置
         */
        void onPartsClick(PartsBean part, int position);

        /**
         * 上传UGC图片Click
         *
         * @param part     零件
         * @param position 零件所在位置
         */
        void onUploadClick(PartsBean part, int position);

        void onOfferClick(PartsBean part, int position);

        /**
         * Called when the part picture is tapped, with the position read at tap time.
         */
        void onShowUgcPicDialog(PartsBean part, int adapterPosition);
    }
}
