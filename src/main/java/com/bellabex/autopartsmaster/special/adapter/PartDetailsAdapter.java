/*
 * Binds one part search result per row: code and standard name, an optional remark block with text
 * and the first image, a brand line, the reference price and pin marker from ugc_tags, the
 * quantity, a picture and key text. Rows flagged isSpecial show part_name and goods_num instead
 * and get a tinted background, while other rows are reset to white. Taps on the picture, quantity
 * icon, details text and code are registered as child clicks for the owning screen to handle.
 */
package com.bellabex.autopartsmaster.special.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.special.bean.SpecialPartSearchBean;

import java.util.List;

public class PartDetailsAdapter extends BaseQuickAdapter<SpecialPartSearchBean, BaseViewHolder> {

    public PartDetailsAdapter(int layoutResId, @Nullable List<SpecialPartSearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialPartSearchBean item) {
        LinearLayout llRoot = helper.getView(R.id.ll_root);
        helper.setText(R.id.tv_code, item.code);
        helper.setText(R.id.tv_standard_name, item.standard_name);
        //备注
        LinearLayout llRemark = helper.getView(R.id.ll_remark);
        TextView tvReplace = helper.getView(R.id.tv_replace_brand);
        ImageView img = helper.getView(R.id.img_remark);
        // The block is hidden only when there is neither remark text nor any image. Otherwise the
        // text and the image are each filled or cleared separately, so a recycled row shows
        // nothing stale.
        if (TextUtils.isEmpty(item.remark) && (item.images == null || item.images.size() <= 0)) {
            llRemark.setVisibility(View.GONE);
        } else {
            llRemark.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.remark)) {
                // Literal "<br/>" markers are removed, not turned into line breaks; e.g.
                // "left<br/>right" shows as "leftright".
                helper.setText(R.id.tv_remark, item.remark.replace("<br/>", ""));
            } else {
                helper.setText(R.id.tv_remark, "");
            }
            if (item.images != null && item.images.size() > 0) {
                img.setVisibility(View.VISIBLE);
                // Only the first image of the list is shown.
                Glide.with(mContext).load(item.images.get(0)).into(img);
            } else {
                img.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(item.brand_names)) {
            tvReplace.setVisibility(View.VISIBLE);
            tvReplace.setText("品牌：" + item.brand_names);
        } else {
            tvReplace.setVisibility(View.GONE);
        }

        if (item.isSpecial) {
            helper.setText(R.id.tv_standard_name, item.part_name);
        }
        // Price and pin views are hidden when ugc_tags is absent.
        if (item.ugc_tags != null) {
            helper.setText(R.id.tv_price, "参考价格:" + item.ugc_tags.sale_price);
            // A null or empty sale_price hides the price view, so the "null" text produced by the
            // concatenation above is never visible.
            helper.setVisible(R.id.tv_price, !TextUtils.isEmpty(item.ugc_tags.sale_price));
            helper.setVisible(R.id.img_pin, item.ugc_tags.has_article.equals("1"));
        } else {
            helper.setVisible(R.id.tv_price, false);
            helper.setVisible(R.id.img_pin, false);
        }


        helper.setText(R.id.tv_quantity, item.quantity + "件");
        ImageView imageView = helper.getView(R.id.img);
        Glide.with(mContext).load(item.imagePath).into(imageView);
        helper.setText(R.id.tv_haskey, item.hsKey);
        helper.addOnClickListener(R.id.img).addOnClickListener(R.id.img_quantity).addOnClickListener(R.id.tv_details)
                .addOnClickListener(R.id.tv_code);
        // This runs after the generic quantity text is set, so special rows end up showing
        // goods_num. The background is set in both branches because rows are recycled.
        if (item.isSpecial) {
            helper.setText(R.id.tv_standard_name, item.part_name);
            helper.setText(R.id.tv_quantity, item.goods_num + "件");
            llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.color_E5F1FE));
        } else {
            llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white_color));
        }
    }
}
