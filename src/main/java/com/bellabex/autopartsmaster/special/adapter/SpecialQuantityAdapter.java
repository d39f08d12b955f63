/*
 * Renders stock rows for parts, showing brand, series, manufacturer, years and total stock. It
 * tints each row's header yellow when the row is marked as a replacement part.
 */
package com.bellabex.autopartsmaster.special.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.special.bean.SpecialQuantityBean;

import java.util.List;

public class SpecialQuantityAdapter extends BaseQuickAdapter<SpecialQuantityBean.DataBean, BaseViewHolder> {

    public SpecialQuantityAdapter(int layoutResId, List<SpecialQuantityBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialQuantityBean.DataBean item) {
        helper.setText(R.id.tv_brand,item.brand);
        helper.setText(R.id.tv_series,item.series);
        helper.setText(R.id.tv_manufacturers,item.manufacturers);
        helper.setText(R.id.tv_year,item.years);
        // Appending an empty string turns the int count into text, because passing a bare int to
        // setText would be read as a string resource id.
        helper.setText(R.id.tv_total,item.total_quantity_of_stock+"");

        LinearLayout linearLayout = helper.getView(R.id.ll_head);
        //替换件的表头背景显示为黄色
        if(item.isReplace){
            linearLayout.setBackgroundColor(mContext.getColor(R.color.color_yellow));
        }else {
            linearLayout.setBackgroundColor(mContext.getColor(R.color.white_color));
        }

    }

}
