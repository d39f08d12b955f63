package com.bellabex.autopartsmaster.mine.crm;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmClientBean;

import java.util.List;

/**
 * Rows of the "related company" picker: company, contact, address and distance of each clue or
 * customer near the user.
 */
public class AboutCompanyAdapter extends BaseQuickAdapter<CrmClientBean.UserCustomerListBean, BaseViewHolder> {

    public AboutCompanyAdapter(int layoutResId, List<CrmClientBean.UserCustomerListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrmClientBean.UserCustomerListBean item) {
        helper.setText(R.id.tv_company, item.company);
        helper.setText(R.id.tv_name, mContext.getString(R.string.about_company_contact,
                emptyToNone(item.full_name), emptyToNone(item.phone)));
        helper.setText(R.id.tv_address, mContext.getString(R.string.about_company_address, emptyToNone(item.address)));
        // The distance is hidden when the server sends none.
        helper.setGone(R.id.tv_distance, !TextUtils.isEmpty(item.distance));
        helper.setText(R.id.tv_distance, mContext.getString(R.string.about_company_distance, item.distance));
    }

    private String emptyToNone(String text) {
        return TextUtils.isEmpty(text) ? mContext.getString(R.string.crm_none) : text;
    }
}
