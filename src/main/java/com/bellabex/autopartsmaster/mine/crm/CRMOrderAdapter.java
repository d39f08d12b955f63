/*
 * Fills one payment-order row with the company, the name joined to the username by "-", the
 * payment time, the package price, the amount actually paid, the commission earned, the package
 * bought and the coupon, each after a fixed Chinese label. The name field is also a child click
 * target, which CRMOrderActivity uses to copy the username.
 */
package com.bellabex.autopartsmaster.mine.crm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmOrderBean;

import java.util.List;

public class CRMOrderAdapter extends BaseQuickAdapter<CrmOrderBean.UserOrderListBean, BaseViewHolder> {

    public CRMOrderAdapter(int layoutResId, @Nullable List<CrmOrderBean.UserOrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CrmOrderBean.UserOrderListBean item) {
        helper.addOnClickListener(R.id.tv_name_phone);
        helper.setText(R.id.tv_company, item.company);
        helper.setText(R.id.tv_name_phone, item.full_name + "-" + item.username);
        helper.setText(R.id.tv_pay_time, "支付时间：" + item.update_time);
        helper.setText(R.id.tv_tao_money, "套餐金额： ¥" + item.total_money);
        // The amount actually paid is shown in brackets, so it reads as a note after the package
        // price.
        helper.setText(R.id.tv_really_money, "（实付 ¥ " + item.receipt_amount + "）");
        helper.setText(R.id.tv_get_money, "获得提成：¥ " + item.amount);
        helper.setText(R.id.tv_buy_tao, "购买套餐： " + item.commodity_title);
        helper.setText(R.id.tv_discount, "优 惠 券 ： " + item.coupon_num);
    }
}
