/*
 * Binds each city entry of a quantity list to a row layout through BaseQuickAdapter, filling in
 * the name, the percentage and cdnum.
 */
package com.bellabex.autopartsmaster.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.special.bean.QuantityCityBean;

import java.util.List;

public class SpecialQuantityAdapter extends BaseQuickAdapter<QuantityCityBean.ListBean, BaseViewHolder> {
    public SpecialQuantityAdapter(int layoutResID, List<QuantityCityBean.ListBean> data) {
        super(layoutResID, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuantityCityBean.ListBean item) {
        helper.setText(R.id.tv_city, item.name);
        // bfb gets a percent sign appended, so a value of 35 shows as 35%.
        helper.setText(R.id.tv_bfb, item.bfb+"%");
        helper.setText(R.id.tv_cdnum, item.cdnum);
    }
}
