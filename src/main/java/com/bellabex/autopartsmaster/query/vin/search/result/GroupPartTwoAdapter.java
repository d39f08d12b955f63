/*
 * Binds one part detail into a list row. It fills the label, part number, remark and an optional
 * type line, plus an optional reference price and the quantity. Text goes red or dark based on
 * colorvalue, and three tag icons follow string flags. The first user picture is shown with its
 * source, or an upload placeholder when there is none. A row tap opens PartDetailsActivity for the
 * part's pid, and the copy icon copies the pid.
 */
package com.bellabex.autopartsmaster.query.vin.search.result;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsNewEntity;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailsActivity;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.util.List;

/**
 * 零件组的二级零件号adapter
 */
public class GroupPartTwoAdapter extends BaseQuickAdapter<PartsNewEntity.DataBean.PartDetailBean, BaseViewHolder> {
    /**
     * Passed to PartDetailsActivity.start when a row is tapped.
     */
    private String brandCode;

    public GroupPartTwoAdapter(int layoutResId, @Nullable List<PartsNewEntity.DataBean.PartDetailBean> data, String brandCode) {
        super(layoutResId, data);
        this.brandCode = brandCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PartsNewEntity.DataBean.PartDetailBean item) {
        // The parts_position view shows the label here, and parts_no shows the bare pid.
        helper.setText(R.id.parts_position, item.label);
        helper.setText(R.id.parts_no, item.pid);
        String colorvalue = item.colorvalue;
        // An empty or "0" colorvalue makes all five text views red. Any other value, such as "2",
        // makes them dark.
        if (TextUtils.isEmpty(colorvalue) || colorvalue.equals("0")) {
            helper.setTextColor(R.id.parts_position, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FF3232));
            helper.setTextColor(R.id.parts_no, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FF3232));
            helper.setTextColor(R.id.parts_label, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FF3232));
            helper.setTextColor(R.id.parts_remark, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FF3232));
            helper.setTextColor(R.id.parts_type, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FF3232));
        } else {
            helper.setTextColor(R.id.parts_position, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_172434));
            helper.setTextColor(R.id.parts_no, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_172434));
            helper.setTextColor(R.id.parts_label, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_172434));
            helper.setTextColor(R.id.parts_remark, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_172434));
            helper.setTextColor(R.id.parts_type, ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_172434));
        }
        // With a non-empty sale_price, the label line shows the price in red font markup followed
        // by the quantity. Otherwise it shows only the quantity.
        if (item.ugc_tags != null && !TextUtils.isEmpty(item.ugc_tags.sale_price)) {
            helper.setText(R.id.parts_label, Html.fromHtml("参考价格：" + "<font color='#FD3232'>" + item.ugc_tags.sale_price + "</font>" + "   |  " + "件数" + item.quantity));
        } else {
            helper.setText(R.id.parts_label, "件数:" + item.quantity);
        }
        ImageView imgPin = helper.getView(R.id.img_pin);
        ImageView imgTi = helper.getView(R.id.img_ti);
        ImageView imgZu = helper.getView(R.id.img_zu);
        // Each icon is shown only when its flag is exactly "1". Any other value, including empty,
        // hides it with INVISIBLE, which keeps its space in the layout.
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
        }
        helper.setText(R.id.parts_remark, "备注：" + item.remark);

        ImageView ivPartPic = helper.getView(R.id.iv_part_pic);
        ImageView ivSourceLogo = helper.getView(R.id.iv_source_logo);
        // Pictures use the UgcPicBean type from PartsEntity. Only the first is drawn, and the
        // count shows the total.
        PartsEntity.PartsBean.UgcPicBean ugcPicBean = null;
        List<PartsEntity.PartsBean.UgcPicBean> ugcPic = item.ugc_pic;
        if (ugcPic != null && !ugcPic.isEmpty()) {
            ugcPicBean = ugcPic.get(0);
            Glide.with(mContext).load(ugcPicBean.pic).into(ivPartPic);
            helper.setText(R.id.tv_pic_num, String.valueOf(ugcPic.size()));
            Glide.with(mContext).load(ugcPicBean.company_logo).into(ivSourceLogo);
            helper.setText(R.id.tv_source, mContext.getString(R.string.source, TextUtils.isEmpty(ugcPicBean.company) ? ugcPicBean.username : ugcPicBean.company));
        }
        TextView tvPicNum = helper.getView(R.id.tv_pic_num);
        TextView partsType = helper.getView(R.id.parts_type);
        ImageView ivOfficialTag = helper.getView(R.id.iv_official_tag);
        View flUploadPicBig = helper.getView(R.id.fl_upload_pic_big);
        // This is the same view as ivSourceLogo, fetched again as a plain View for the visibility
        // rule below.
        View ivSourceLogo1 = helper.getView(R.id.iv_source_logo);
        View llSource = helper.getView(R.id.ll_source);
        // An empty model collapses the type line with GONE. Otherwise it shows the model in the
        // type format string.
        if (TextUtils.isEmpty(item.model)) {
            partsType.setVisibility(View.GONE);
        } else {
            partsType.setVisibility(View.VISIBLE);
            partsType.setText(mContext.getString(R.string.type, item.model));
        }
        // These rules match GroupPartAdapter: no picture shows the upload placeholder and hides
        // the count, source and official tag. The official tag needs a non-zero is_official.
        tvPicNum.setVisibility(ugcPicBean != null ? View.VISIBLE : View.INVISIBLE);
        ivOfficialTag.setVisibility(ugcPicBean != null && ugcPicBean.is_official != 0 ? View.VISIBLE : View.INVISIBLE);
        flUploadPicBig.setVisibility(ugcPicBean == null ? View.VISIBLE : View.INVISIBLE);
        ivSourceLogo1.setVisibility(ugcPicBean == null || TextUtils.isEmpty(ugcPicBean.company_logo) ? View.GONE : View.VISIBLE);
        llSource.setVisibility(ugcPicBean == null ? View.INVISIBLE : View.VISIBLE);


        // Listeners are set again on each bind and capture the current item, so a recycled row
        // opens and copies the part it now shows.
        helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartDetailsActivity.start(mContext, brandCode, item.pid, "", 1, "零件号", item.label);
            }
        });
        helper.getView(R.id.iv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the raw pid, not the text shown in the row.
                CopyUtil.copyText(item.pid);
                ToastMaker.show("复制成功");
            }
        });
    }

}
