/*
 * Binds client records into four row layouts, choosing one for each row from the item's view type:
 * client card, performance, visit and payment. Client and visit rows register child click
 * listeners for their action buttons, and a client row also builds a nested list of its expiring
 * commodities. Visit and payment rows cast the item to VisitBean or CrmPayListBean, so the data
 * for those types must hold those subclasses.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.ClientEntity;
import com.bellabex.autopartsmaster.data.entity.CrmPayListBean;
import com.bellabex.autopartsmaster.data.entity.VisitBean;

import java.util.List;

public class ClientAdapter extends BaseMultiItemQuickAdapter<ClientEntity,BaseViewHolder> {

    private static final int TYPE1 =1;
    private static final int TYPE2=2;
    private static final int TYPE3=3;
    private static final int TYPE4=4;

    public ClientAdapter() {
        // Starts with no data; rows appear once data is set on the adapter.
        super(null);
        // Each item's type must be one of these four, because only these four are mapped to
        // layouts and handled in convert.
        addItemType(TYPE1,R.layout.item_client);
        addItemType(TYPE2,R.layout.item_client_performance);
        addItemType(TYPE3,R.layout.item_client_visit);
        addItemType(TYPE4,R.layout.item_clien_pay_list);

    }


    @Override
    protected void convert(BaseViewHolder helper, ClientEntity item) {
        if (helper.getItemViewType()==TYPE1) {
            // These clicks go to the adapter's child-click listener, so the host tells the buttons
            // apart by view id.
            helper.addOnClickListener(R.id.tv_remark, R.id.tv_renew, R.id.tv_call, R.id.tv_activate,R.id.tv_lost);
            // With BRVAH's setGone, false means GONE. A vacant client shows neither button.
            // Otherwise exactly one shows: is_lost 1 shows only tv_activate, and is_lost 0 shows
            // only tv_lost.
            if(item.is_vacancy==1){
                helper.setGone(R.id.tv_activate,false);
                helper.setGone(R.id.tv_lost,false);
            }else {
                helper.setGone(R.id.tv_activate, item.is_lost == 1);
                helper.setGone(R.id.tv_lost,item.is_lost==0);
            }
            helper.setText(R.id.iv_img, item.first_head_name);
            ImageView ivTag = helper.getView(R.id.iv_tag);
            Glide.with(ivTag.getContext())
                    .load(item.tag)
                    .into(ivTag);
            helper.setText(R.id.tv_name, item.full_name);
            helper.setText(R.id.tv_company, item.company);
            helper.setText(R.id.tv_remark, item.remark_message);
            helper.setText(R.id.tv_address, item.city);
            helper.setText(R.id.tv_usage_amount, "近3天使用(" + item.vin_query_count + ")");
            // Joins brands with "/": ["A","B","C"] gives "A/B/C", and an empty list leaves only
            // the "主营：" prefix.
            StringBuilder userBrands = new StringBuilder();
            for (String brand : item.user_brands) {
                if (userBrands.length() != 0)
                    userBrands.append("/");
                userBrands.append(brand);
            }
            helper.setText(R.id.tv_main_car, "主营：" + userBrands.toString());
            RecyclerView rvCombo = helper.getView(R.id.rv_combo);
            // Stops the inner list from taking scroll gestures, so the outer list scrolls as a
            // whole.
            rvCombo.setNestedScrollingEnabled(false);
            List<ClientEntity.UserCommodityExpireBean> comboData = item.user_commodity_expire;
            // A new inner adapter is created on every bind, so a recycled row never keeps the
            // previous client's commodities.
            rvCombo.setAdapter(new BaseQuickAdapter<ClientEntity.UserCommodityExpireBean, BaseViewHolder>(R.layout.item_client_combo, comboData) {
                @Override
                protected void convert(BaseViewHolder helper, ClientEntity.UserCommodityExpireBean item) {
                    helper.setText(R.id.tv_name, item.commodity_name);
                    helper.setText(R.id.tv_time, " (" + item.valid_datetime + ")");
                    // color 1 marks the date in orange; any other value leaves it dark grey.
                    helper.setTextColor(R.id.tv_time, Color.parseColor(item.color == 1 ? "#FF6D19" : "#333333"));
                }
            });
        }else if(helper.getItemViewType()==TYPE2){
            helper.setText(R.id.iv_img, item.first_head_name);
            helper.setText(R.id.tv_name, item.full_name);
            helper.setText(R.id.tv_company, item.department);
            helper.setText(R.id.tv_money,"销售额 ¥"+item.order_amount_count);
            helper.setText(R.id.tv_phone,item.phone);

        }else if(helper.getItemViewType()==TYPE3){
            helper.addOnClickListener(R.id.tv_visit, R.id.tv_call, R.id.tv_activate_visit);
            // Items of this view type must be VisitBean instances, or this cast throws
            // ClassCastException.
            VisitBean visitBean = (VisitBean) item;
            helper.setText(R.id.iv_img, item.first_head_name);
            ImageView ivTag = helper.getView(R.id.iv_tag);
            Glide.with(ivTag.getContext())
                    .load(visitBean.tag)
                    .into(ivTag);
            helper.setText(R.id.tv_name, visitBean.full_name);
            helper.setText(R.id.tv_company, visitBean.company);
            helper.setText(R.id.tv_usage_amount,"最近拜访："+visitBean.update_time);
            helper.setText(R.id.tv_address, visitBean.address);
            TextView tvCall = helper.getView(R.id.tv_call);
            TextView tvActivate = helper.getView(R.id.tv_activate_visit);
            // Without a phone number the call button is disabled and its mark is shown instead.
            // BRVAH's setVisible uses INVISIBLE, so the mark keeps its space.
            tvCall.setEnabled(!TextUtils.isEmpty(visitBean.phone));
            helper.setVisible(R.id.tv_call_mark,TextUtils.isEmpty(visitBean.phone));
            // The reverse check applies here: activation is enabled only while user_yc_id is
            // empty, and once it is set the mark is shown instead.
            tvActivate.setEnabled(TextUtils.isEmpty(visitBean.user_yc_id));
            helper.setVisible(R.id.tv_activate_visit_mark,!TextUtils.isEmpty(visitBean.user_yc_id));

        }else if(helper.getItemViewType()==TYPE4){
            // Payment rows must be CrmPayListBean instances for this cast to succeed.
            CrmPayListBean bean = (CrmPayListBean) item;
            helper.setText(R.id.iv_img, bean.first_head_name);
            helper.setText(R.id.tv_name,bean.full_name);
            helper.setText(R.id.tv_company,bean.company);
            helper.setText(R.id.tv_phone,bean.phone);
            helper.setText(R.id.tv_address,bean.address);

            helper.setText(R.id.tv_usage_set_meal,bean.title);
            helper.setText(R.id.tv_usage_end_time,"("+bean.update_time+"到期)");
            helper.setText(R.id.tv_pay_money,"实付 ¥"+bean.receipt_amount);
            // The pay tag shows only when coupon_num is non-empty.
            helper.setVisible(R.id.iv_pay_tag,!TextUtils.isEmpty(bean.coupon_num));
            helper.setText(R.id.tv_earning,"获得提成 ¥"+bean.commission);
        }
    }
}
