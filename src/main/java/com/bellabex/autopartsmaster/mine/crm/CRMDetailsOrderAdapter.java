/*
 * Renders order entries as timeline rows showing the update time and the total money. It hides the
 * connector line above the first row and the one below the last, so a single order hides both.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmClientDetailsBean;

import java.util.List;

/**
 * CRM 订单
 */
public class CRMDetailsOrderAdapter extends BaseQuickAdapter<CrmClientDetailsBean.UserCustomerDataBean.OrderListBean, BaseViewHolder> {

    public CRMDetailsOrderAdapter(int layoutResId, @Nullable List<CrmClientDetailsBean.UserCustomerDataBean.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrmClientDetailsBean.UserCustomerDataBean.OrderListBean item) {
        View line1 = helper.getView(R.id.line1);
        View line2 = helper.getView(R.id.line2);
        // Position 0 hides line1, and the last index of mData hides line2.
        if (helper.getLayoutPosition() == 0) {
            line1.setVisibility(View.GONE);
        }
        if (helper.getLayoutPosition()==mData.size()-1) {
            line2.setVisibility(View.GONE);
        }
        // tv_content receives the update time, and tv_time receives the amount prefixed with ￥.
        helper.setText(R.id.tv_content, item.update_time);
        helper.setText(R.id.tv_time, "￥" + item.total_money);
    }
}
