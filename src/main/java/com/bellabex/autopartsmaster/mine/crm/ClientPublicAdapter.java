/*
 * Fills one list row per public customer from a CrmCustomerBean.UserCustomerListBean. It writes
 * company, name with phone, source, follower, main car series, registration time and platforms
 * into the row's text views.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmCustomerBean;

import java.util.List;

public class ClientPublicAdapter extends BaseQuickAdapter<CrmCustomerBean.UserCustomerListBean, BaseViewHolder> {
    public ClientPublicAdapter(int layoutResId, List<CrmCustomerBean.UserCustomerListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrmCustomerBean.UserCustomerListBean item) {
        // Registers the name-phone text as a clickable child, so a child-click listener set on the
        // adapter receives taps on it.
        helper.addOnClickListener(R.id.tv_name_phone);
        helper.setText(R.id.tv_company, item.getCompany());
        // Name and phone are joined with a hyphen, giving text of the form name-phone.
        helper.setText(R.id.tv_name_phone, item.getFull_name() + "-" + item.getPhone());
        helper.setText(R.id.tv_from_name, "来源: " + item.getSource_code());
        helper.setText(R.id.tv_flow_name, "跟进人: " + item.getCurrent_agency_full_name());
        helper.setText(R.id.tv_car_type, "主营车系: " + item.getUser_group());
        helper.setText(R.id.tv_register_time, "注册时间: " + item.register_datetime);

        // Platform names are concatenated with no separator; when they add up to an empty string,
        // the row shows the placeholder text instead.
        String platforms="";
        if(!item.getUser_platform().isEmpty()){
            for(int i=0;i<item.getUser_platform().size();i++){
                platforms += item.getUser_platform().get(i);
            }
        }
        if(TextUtils.isEmpty(platforms)){
            helper.setText(R.id.tv_user_platform, "使用平台：暂无");
        }else{
            helper.setText(R.id.tv_user_platform, "使用平台："+platforms);
        }
    }

}
