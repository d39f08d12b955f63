/*
 * Renders brand-role entries as key/value rows. When check_valid_datetime is 1, both texts use
 * color_FF3403. Otherwise the key uses color_333333 and the value uses color_888888.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmClientDetailsBean;

import java.util.List;

/**
 * CRM 时间
 */
public class CRMDetailsTimeAdapter extends BaseQuickAdapter<CrmClientDetailsBean.UserCustomerDataBean.BrandRoleListBean, BaseViewHolder> {

    public CRMDetailsTimeAdapter(int layoutResId, @Nullable List<CrmClientDetailsBean.UserCustomerDataBean.BrandRoleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrmClientDetailsBean.UserCustomerDataBean.BrandRoleListBean item) {
        // The views are fetched directly because their colours are changed, not just their text.
        TextView tvKey= helper.getView(R.id.tv_content);
        TextView tvValue= helper.getView(R.id.tv_time);
        helper.setText(R.id.tv_content, item.getKey());
        helper.setText(R.id.tv_time, item.getValue());
        // Both branches set colours, so a recycled row never keeps the previous row's highlight.
        if(item.check_valid_datetime==1){
            // Colours are resolved through the application context using Context.getColor, which
            // requires API 23 or later.
            tvKey.setTextColor(MainApplication.getAppContext().getColor(R.color.color_FF3403));
            tvValue.setTextColor(MainApplication.getAppContext().getColor(R.color.color_FF3403));
        }else{
            tvKey.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
            tvValue.setTextColor(MainApplication.getAppContext().getColor(R.color.color_888888));
        }
    }
}
