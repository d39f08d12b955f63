/*
 * Binds one row of the clue list to a CrmClientBean.UserCustomerListBean. It fills text for
 * company, contact, source, follower, car series, registration and protection times, and
 * platforms, and loads a label image with Glide.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmClientBean;

import java.util.List;

public class ClueListAdapter extends BaseQuickAdapter<CrmClientBean.UserCustomerListBean, BaseViewHolder> {
    public ClueListAdapter(int layoutResId, List<CrmClientBean.UserCustomerListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrmClientBean.UserCustomerListBean item) {
        helper.setText(R.id.tv_company, item.company);
        // Name and phone are joined with a hyphen into a single text view.
        helper.setText(R.id.tv_name, item.full_name + "-" + item.phone);
        helper.setText(R.id.tv_from_name, "来源： " + item.source_code);
        helper.setText(R.id.tv_flow_name, "跟进人： " + item.current_agency_full_name);
        // Brand names are concatenated with no separator; an empty result shows the placeholder
        // text instead.
        String brands="";
        if(!item.user_brands.isEmpty()){
            for(int i=0;i<item.user_brands.size();i++){
                brands+=item.user_brands.get(i);
            }
        }

        if(TextUtils.isEmpty(brands)){
            helper.setText(R.id.tv_job_type, "主营车系：暂无");
        }else {
            helper.setText(R.id.tv_job_type, "主营车系：" + brands);
        }

        helper.setText(R.id.tv_register_time, "注册时间：" + item.register_datetime);
        helper.setText(R.id.tv_save_time, "保护时间：" + item.protect_time);
        String platforms="";
        // user_platform is type-checked before the cast, so any value that is not a list,
        // including null, shows the placeholder instead of being cast.
        if(item.user_platform instanceof List){
            List<String> dataList = (List<String>) item.user_platform;
            if(!dataList.isEmpty()){
                for(int i=0;i<dataList.size();i++){
                    platforms+=dataList.get(i);
                }
            }

            // A list that is empty, or whose entries join to an empty string, also falls back to
            // the placeholder.
            if(TextUtils.isEmpty(platforms)){
                helper.setText(R.id.tv_user_platform, "使用平台：暂无");
            }else {
                helper.setText(R.id.tv_user_platform, "使用平台：" + platforms);
            }
        }else{
            helper.setText(R.id.tv_user_platform, "使用平台：暂无");
        }

        ImageView imageView = helper.getView(R.id.img_sign);
        // Glide loads user_label_img asynchronously into the row's image view, using the adapter's
        // context.
        Glide.with(mContext).load(item.user_label_img).into(imageView);
    }

}
