/*
 * Binds each vehicle row from a parts search result to one list item, setting every attribute into
 * its own text view behind a fixed Chinese label.
 */
package com.bellabex.autopartsmaster.special.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.special.bean.SearchInfoCarsBean;

import java.util.List;

public class SpecialPartAdapter extends BaseQuickAdapter<SearchInfoCarsBean.ListBean, BaseViewHolder> {

    public SpecialPartAdapter(int layoutResId, List<SearchInfoCarsBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchInfoCarsBean.ListBean item) {
        helper.setText(R.id.tv_brand,"品牌:"+item.brand);
        helper.setText(R.id.tv_models,"车型(底盘):"+item.models);
        helper.setText(R.id.tv_produced_year,"年份:"+item.produced_year);
        helper.setText(R.id.tv_displacement,"排量(发动机代码):"+item.displacement);
        helper.setText(R.id.tv_transmission_description,"变速箱类型:"+item.transmission_description);
        helper.setText(R.id.tv_drive_mode,"驱动方式:"+ item.drive_mode);
        helper.setText(R.id.tv_fuel_type,"燃油类型:"+item.fuel_type);
    }
}
