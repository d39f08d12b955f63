/*
 * Binds maintenance-part rows through BaseQuickAdapter's convert callback. It fills captioned text
 * fields, a price line, a selection color on the label, a Glide-loaded image and three tag icons.
 * The tag icons follow the same rule as the part-detail rows: each shows only for the value "1".
 * Taps on the row, the image and the part number are not handled here. They are registered as
 * child clicks for a listener set on the adapter.
 */
package com.bellabex.autopartsmaster.query.vin.search.result;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.MaintenancePartEntity;

import java.util.List;

public class MaintenancePartListAdapter extends BaseQuickAdapter<MaintenancePartEntity, BaseViewHolder> {
    public MaintenancePartListAdapter(int layoutResId, List<MaintenancePartEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintenancePartEntity item) {

        // Each field is prefixed with a fixed caption, so a null value is shown after its caption
        // as the text "null" by string concatenation.
        helper.setText(R.id.parts_label, item.standard_label)
                .setText(R.id.parts_no, "零件号：" + item.pid)
                .setText(R.id.parts_count, "数量：" + item.quantity)
                .setText(R.id.parts_address, "位置：" + item.standard_label_remark)
                .setText(R.id.parts_remark, "备注：" + item.remark);

        TextView tvPrice = helper.getView(R.id.parts_price);

        // The caption-only text is still written when the price is hidden, so a reused view never
        // keeps another item's price.
        if (item.ugc_tags == null || TextUtils.isEmpty(item.ugc_tags.sale_price)) {
            helper.setText(R.id.parts_price, "参考价格：");
            tvPrice.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.parts_price, "参考价格：" + item.ugc_tags.sale_price);
            tvPrice.setVisibility(View.VISIBLE);
        }

        // These three registrations are made on every bind. Clicks reach whatever item-child click
        // listener the adapter has.
        helper.addOnClickListener(R.id.rl_root)
                .addOnClickListener(R.id.img)
                .addOnClickListener(R.id.parts_no);

        TextView tvLabel = helper.getView(R.id.parts_label);
        if (item.isSelected) {
            tvLabel.setTextColor(MainApplication.getAppContext().getColor(R.color.colorPrimary));
        } else {
            tvLabel.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
        }

        ImageView image = helper.getView(R.id.img);
        // The image is loaded again on every bind, so Glide replaces whatever the recycled view
        // showed before.
        Glide.with(mContext).load(item.img_url).into(image);
        ImageView imgPin = helper.getView(R.id.img_pin);
        ImageView imgTi = helper.getView(R.id.img_ti);
        ImageView imgZu = helper.getView(R.id.img_zu);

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
    }
}
