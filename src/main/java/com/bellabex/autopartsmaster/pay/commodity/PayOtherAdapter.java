/*
 * Fills the grid of other packages. For each bean it writes the title, a price line built from
 * amount and description, and a remark drawn with a strike-through. It then loads the bean's logo
 * into img_logo with Glide, bound to the adapter's context.
 */
package com.bellabex.autopartsmaster.pay.commodity;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PaysPackageEntity;

import java.util.List;

public class PayOtherAdapter extends BaseQuickAdapter<PaysPackageEntity.DataBean.ItemsBean, BaseViewHolder> {
    public PayOtherAdapter(int layoutResId, @Nullable List<PaysPackageEntity.DataBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaysPackageEntity.DataBean.ItemsBean bean) {
        helper.setText(R.id.tv_desc, bean.getTitle());
        // For example, amount 30 and description "月" give "30元/月".
        helper.setText(R.id.tv_amount, bean.getAmount() + "元/" + bean.getDescription());
        helper.setText(R.id.tv_remark, bean.getRemark());
        TextView tvAmount = helper.getView(R.id.tv_remark);
        // setFlags replaces all of the paint's flags, leaving only strike-through and
        // anti-aliasing. This crosses out the remark text, and because it runs on every bind, a
        // recycled row gets the same look.
        tvAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ImageView imgLogo = helper.getView(R.id.img_logo);
        Glide.with(mContext).load(bean.getLogo()).into(imgLogo);
    }
}
