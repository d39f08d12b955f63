/*
 * Binds each chassis-search part result into one list row. The row shows a Glide-loaded image, the
 * name, the OE number and the group labels. Model and remark text have their break tags turned
 * into newlines, and the price appears only when it is not zero. Tapping the OE number copies it
 * to the clipboard, while the details view is only registered as a child click for the adapter's
 * owner to handle.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.ChassisSearchPartBean;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

public class CarRightAdapter extends BaseQuickAdapter<ChassisSearchPartBean.DataBean, BaseViewHolder> {
    public CarRightAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChassisSearchPartBean.DataBean item) {
        ImageView icon = helper.getView(R.id.img_part);
        // Glide ties the request to mContext and replaces any image still loading into this
        // recycled view.
        Glide.with(mContext).load(item.img_url).into(icon);

        helper.setText(R.id.tv_part, item.orignal_name);
        helper.setText(R.id.tv_oe, item.pid);
        helper.setText(R.id.tv_zhu, "主组:" + item.maingroup_label);
        helper.setText(R.id.tv_fen, "分组:" + item.mid + item.subgroupname);
        // Break tags become newlines and the result is trimmed, so "A<br/>B " shows as the two
        // lines A and B.
        helper.setText(R.id.tv_model,
                "型号："+item.model.replace("<br/>", "\n").replace("<br/>", "\n").replace("<br /\\>", "\n").trim());
        helper.setText(R.id.tv_remark,
                "备注："+item.remark.replace("<br/>", "\n").replace("<br/>", "\n").replace("<br /\\>", "\n").trim());

        // Only the exact strings "0.0" and "0" hide both price views; the price text below is set
        // either way.
        if (item.price.equals("0.0") || item.price.equals("0")){
            helper.setVisible(R.id.tv_price_title, false);
            helper.setVisible(R.id.tv_price, false);
        }else {
            helper.setVisible(R.id.tv_price_title, true);
            helper.setVisible(R.id.tv_price, true);
        }

        helper.setText(R.id.tv_price, "￥ " + item.price);

        TextView model = helper.getView(R.id.tv_model);
        if (!TextUtils.isEmpty(item.model)){
            model.setVisibility(View.VISIBLE);
        }else {
            model.setVisibility(View.GONE);
        }

        helper.setVisible(R.id.tv_remark, !TextUtils.isEmpty(item.remark));

        helper.addOnClickListener(R.id.tv_details);
        // A new listener is set on every bind so a recycled row copies the pid of its current
        // item, not that of an earlier one.
        helper.getView(R.id.tv_oe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CopyUtil.copyText(item.pid);
                ToastMaker.show("复制成功");
            }
        });
    }
}
