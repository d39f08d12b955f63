/*
 * Renders each brand as a selectable chip. The brand name goes into one TextView, and the item's
 * isSelect flag picks that view's text colour and background.
 */
package com.bellabex.autopartsmaster.special.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.special.bean.SelectBrandBean;

import java.util.List;

public class BrandCarAdapter extends BaseQuickAdapter<SelectBrandBean, BaseViewHolder> {

    public BrandCarAdapter(int layoutResId, @Nullable List<SelectBrandBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBrandBean item) {
        helper.setText(R.id.tv, item.brand);
        TextView tv = helper.getView(R.id.tv);
        // Both branches set text colour and background, so a recycled view never keeps the styling
        // of the item it showed before.
        if (item.isSelect) {
            tv.setTextColor(MainApplication.getAppContext().getColor(R.color.white_color));
            tv.setBackgroundResource(R.drawable.bg_special_select);
        } else {
            tv.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
            tv.setBackgroundResource(R.drawable.bg_special_no_select);
        }
    }
}
