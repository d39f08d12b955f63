/*
 * Renders one CRM client or clue row: company, name and phone, registration time, brands,
 * platforms, distance, days without follow-up, address, label image, authentication icon, and a
 * type badge chosen by desc_type. It also registers rl_client_location as a child-click target,
 * which the list activity uses for position calibration.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmClientBean;

import java.util.List;

/**
 * CRM 线索/已注册 列表
 */
public class CRMClientListAdapter extends BaseQuickAdapter<CrmClientBean.UserCustomerListBean, BaseViewHolder> {

    public CRMClientListAdapter(int layoutResId, @Nullable List<CrmClientBean.UserCustomerListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrmClientBean.UserCustomerListBean item) {
        // Makes the location area report through the activity's child-click listener.
        helper.addOnClickListener(R.id.rl_client_location);
        helper.setText(R.id.tv_company, item.company);
        helper.setText(R.id.tv_name, item.full_name + "-" + item.phone);
        helper.setText(R.id.tv_register_time, "注册时间：" + item.register_datetime);
        String trim = "";
        // Brands are joined with no separator, so ["A","B"] shows as "AB". An empty result shows
        // 暂无.
        if(!item.user_brands.isEmpty()){
            for(int i=0;i<item.user_brands.size();i++){
                trim+=item.user_brands.get(i);
            }
        }
        if(TextUtils.isEmpty(trim)){
            helper.setText(R.id.tv_job_type, "主营车系：" + "暂无");
        }else{
            helper.setText(R.id.tv_job_type, "主营车系：" + trim);
        }
        // user_platform is type-checked because it may hold something other than a list. Any
        // non-list value shows 暂无. List elements are concatenated the same way as brands.
        if(item.user_platform instanceof List){
            List<String> user_platform = (List<String>) item.user_platform;
            String p="";
            if(!user_platform.isEmpty()){
                for(int i=0;i<user_platform.size();i++){
                    p+=user_platform.get(i);
                }
            }
            if(TextUtils.isEmpty(p)){
                helper.setText(R.id.tv_user_platform, "使用平台："+"暂无");
            }else{
                helper.setText(R.id.tv_user_platform, "使用平台："+p);
            }
        }else{
            helper.setText(R.id.tv_user_platform, "使用平台："+"暂无");
        }
        // Distance and days are shown exactly as received, with only the km and day text added.
        helper.setText(R.id.tv_distance, "距离" + item.distance + "km");
        helper.setText(R.id.tv_time_flow, item.last_visit_days + "天未跟进");
        helper.setText(R.id.tv_location, item.address);
        ImageView imgSign = helper.getView(R.id.img_sign);
        ImageView imgAuthStatus = helper.getView(R.id.img_auth_status);
        Glide.with(mContext).load(item.user_label_img).into(imgSign);
        // Only auth_status 1 gets the company-authenticated icon. Every other value gets the
        // unauthenticated one.
        if (item.auth_status == 1) {
            Glide.with(mContext).load(R.drawable.ic_company_auth).into(imgAuthStatus);
        } else {
            Glide.with(mContext).load(R.drawable.ic_no_auth).into(imgAuthStatus);
        }
        // 用户类型
        ImageView imgLeft = helper.getView(R.id.img_left);
        TextView tvLeft = helper.getView(R.id.tv_left);
        int desc_type = item.desc_type;
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);

        // Only the values 1, 2 and 3 set the badge. For any other value, imgLeft and tvLeft keep
        // whatever they last displayed.
        if (desc_type == 1) {
            Glide.with(mContext).load(R.drawable.bg_client_list).fitCenter().into(imgLeft);
            tvLeft.setText("客户");
        } else if (desc_type == 2) {
            Glide.with(mContext).load(R.drawable.bg_has_pay).fitCenter().into(imgLeft);
            tvLeft.setText("付费用户");
        } else if (desc_type == 3) {
            Glide.with(mContext).load(R.drawable.ic_clue_list).fitCenter().into(imgLeft);
            tvLeft.setText("线索用户");
        }
    }
}
