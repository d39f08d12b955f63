/*
 * Binds one part-detail row of a RecyclerView list through BaseQuickAdapter's convert callback,
 * which runs for each visible row and again whenever a recycled row view is reused. Each call sets
 * the text, color and visibility of the views it touches in both branches, so nothing from a
 * previously bound item carries over. Each item's isSelected flag tints both the figure-number
 * cell and the whole row. Taps on the details link and the part number are handled here. The
 * reference-model area is only registered as a child click, for whatever listener is attached to
 * the adapter.
 */
package com.bellabex.autopartsmaster.query.vin.search.result;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartsNewEntity;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailsActivity;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.util.List;

public class GroupPartTwoNewAdapter extends BaseQuickAdapter<PartsNewEntity.DataBean.PartDetailBean, BaseViewHolder> {
    /**
     * Fixed at construction and read only when the details link opens the part-details screen.
     */
    private String brandCode;

    public GroupPartTwoNewAdapter(int layoutResId, List<PartsNewEntity.DataBean.PartDetailBean> data, String brandCode) {
        super(layoutResId, data);
        this.brandCode = brandCode;
    }

    @Override
    protected void convert(BaseViewHolder holder, PartsNewEntity.DataBean.PartDetailBean item) {
        ImageView imgPin = holder.getView(R.id.img_pin);
        ImageView imgTi = holder.getView(R.id.img_ti);
        ImageView imgZu = holder.getView(R.id.img_zu);

        // The three tag icons are all hidden when ugc_tags is absent. A tag shows only when its
        // value is exactly "1". Any other value hides the icon but keeps its space (INVISIBLE), so
        // the row layout does not shift.
        if (item.ugc_tags != null) {
            if (!TextUtils.isEmpty(item.ugc_tags.isreplace) && item.ugc_tags.isreplace.equals("1")) {
                imgTi.setVisibility(View.VISIBLE);
            } else {
                imgTi.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(item.ugc_tags.iscomt) && item.ugc_tags.iscomt.equals("1")) {
                imgZu.setVisibility(View.VISIBLE);
            } else {
                imgZu.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(item.ugc_tags.has_article) && item.ugc_tags.has_article.equals("1")) {
                imgPin.setVisibility(View.VISIBLE);
            } else {
                imgPin.setVisibility(View.INVISIBLE);
            }
        } else {
            imgTi.setVisibility(View.INVISIBLE);
            imgZu.setVisibility(View.INVISIBLE);
            imgPin.setVisibility(View.INVISIBLE);
        }

        TextView tvHaskey = holder.getView(R.id.tv_haskey);
        //图形编号 绑定数据
        if (holder.getLayoutPosition() == 0) {
            holder.setText(R.id.tv_haskey, item.itid);
            if (item.isSelected) {
                tvHaskey.setBackgroundColor(mContext.getColor(R.color.color_F1F9FF));
            } else {
                tvHaskey.setBackgroundColor(mContext.getColor(R.color.white_color));
            }
        } else {
            holder.setText(R.id.tv_haskey, "");
            if (item.isSelected) {
                tvHaskey.setBackgroundColor(mContext.getColor(R.color.color_F1F9FF));
            } else {
                tvHaskey.setBackgroundColor(mContext.getColor(R.color.white_color));
            }
        }
        //零件号
        holder.setText(R.id.tv_code, item.pid);
        //零件名称
        holder.setText(R.id.tv_standard_name, item.label.replace("<Br \\>", "\n").trim());

        //数量
        holder.setText(R.id.tv_quantity, item.quantity + "件");

        String colorvalue = item.colorvalue;
        // An empty colorvalue or "0" turns all five text fields the color_FF3232 color. Any other
        // value gives each field its own normal color.
        if (TextUtils.isEmpty(colorvalue) || colorvalue.equals("0")) {
            holder.setTextColor(R.id.tv_haskey, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FF3232));
            holder.setTextColor(R.id.tv_code, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FF3232));
            holder.setTextColor(R.id.tv_standard_name, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FF3232));
            holder.setTextColor(R.id.tv_price, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FF3232));
            holder.setTextColor(R.id.tv_quantity, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FF3232));
        } else {
            holder.setTextColor(R.id.tv_haskey, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_333333));
            holder.setTextColor(R.id.tv_code, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_096BED));
            holder.setTextColor(R.id.tv_standard_name, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_000000));
            holder.setTextColor(R.id.tv_price, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_666666));
            holder.setTextColor(R.id.tv_quantity, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_333333));
        }
        //价格

        TextView tvPrice = holder.getView(R.id.tv_price);
        // The price is hidden when there are no tags or no sale price. Otherwise its text is
        // replaced on every bind, so a reused view never shows another item's price.
        if (item.ugc_tags == null || TextUtils.isEmpty(item.ugc_tags.sale_price)) {
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(item.ugc_tags.sale_price);
        }


        TextView tvQuantity = holder.getView(R.id.tv_quantity);
        TextView tvCode = holder.getView(R.id.tv_code);
        TextView tvDetails = holder.getView(R.id.tv_details);
        LinearLayout llPid = holder.getView(R.id.ll_pid);
        if (!TextUtils.isEmpty(item.quantity)) {
            tvQuantity.setVisibility(View.VISIBLE);
        } else {
            tvQuantity.setVisibility(View.GONE);
        }
        // The part number, the details link and their container are shown or hidden together, so
        // no details link appears without a part number to open.
        if (!TextUtils.isEmpty(item.pid)) {
            tvCode.setVisibility(View.VISIBLE);
            tvDetails.setVisibility(View.VISIBLE);
            llPid.setVisibility(View.VISIBLE);
        } else {
            tvCode.setVisibility(View.GONE);
            tvDetails.setVisibility(View.GONE);
            llPid.setVisibility(View.GONE);
        }

        TextView partsType = holder.getView(R.id.parts_type);
        TextView partsRemark = holder.getView(R.id.parts_remark);


        // Model and remark text are formatted through string resources before their visibility is
        // decided, using the same `<Br \>`-to-newline cleanup as the label.
        partsType.setText(mContext.getString(R.string.type, item.model.replace("<Br \\>", "\n").trim()));

        partsRemark.setText(mContext.getString(R.string.remark, item.remark.replace("<Br \\>", "\n").trim()));


        if (!TextUtils.isEmpty(item.model)) {
            partsType.setVisibility(View.VISIBLE);
        } else {
            partsType.setVisibility(View.GONE);
        }
        // The remark is trimmed before the emptiness test, so a remark of only spaces hides the
        // line. The model check is not trimmed.
        if (!TextUtils.isEmpty(item.remark.trim())) {
            partsRemark.setVisibility(View.VISIBLE);
        } else {
            partsRemark.setVisibility(View.GONE);
        }


        // Opens the details screen with this adapter's brand code and the row's part number and
        // label.
        holder.getView(R.id.tv_details).setOnClickListener(v -> {
            //跳转详情
            PartDetailsActivity.start(mContext, brandCode, item.pid, "", 1, "零件号", item.label);
        });

        // Tapping the part number copies it to the clipboard and confirms with a toast.
        holder.getView(R.id.tv_code).setOnClickListener(v -> {
            CopyUtil.copyText(item.pid);
            ToastMaker.show("复制成功");
        });
        LinearLayout llRoot = holder.getView(R.id.ll_root);
        if (item.isSelected) {
            llRoot.setBackgroundColor(mContext.getColor(R.color.color_F1F9FF));

        } else {
            llRoot.setBackgroundColor(mContext.getColor(R.color.white_color));

        }

        LinearLayout llRefmid = holder.getView(R.id.ll_refmid);
        TextView tvRefmid = holder.getView(R.id.tv_refmid);
        // Only the first reference entry is shown, even when the list holds several.
        if (item.refmid.size() > 0) {
            llRefmid.setVisibility(View.VISIBLE);
            tvRefmid.setText(item.refmid.get(0));
        } else {
            llRefmid.setVisibility(View.GONE);
        }
        // BaseQuickAdapter delivers this tap to the adapter's item-child click listener instead of
        // handling it here.
        holder.addOnClickListener(R.id.ll_refmid);
    }
}
