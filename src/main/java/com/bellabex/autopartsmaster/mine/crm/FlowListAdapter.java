/*
 * Binds one row per visit in a follow-up list, combining customer fields (company, account, name,
 * brands) with the visit's time, remark, city and address, voice clips and picture grid. Clicks on
 * tv_more are passed on through the adapter's child-click callback.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmUserVisitBean;
import com.bellabex.autopartsmaster.mine.client.remark.VoiceAdapter;

import java.util.List;

public class FlowListAdapter extends BaseQuickAdapter<CrmUserVisitBean.UserVisitListBean, BaseViewHolder> {
    private VoiceAdapter voiceAdapter;
    private CrmDetailsShowPicAdapter picAdapter;

    public FlowListAdapter(int layoutResId, List<CrmUserVisitBean.UserVisitListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CrmUserVisitBean.UserVisitListBean item) {

        helper.setText(R.id.tv_write_title, item.getCompany());
        helper.setText(R.id.tv_hao, "账号：" +item.getPhone());
        helper.setText(R.id.tv_name, "姓名：" +item.getFull_name());

        StringBuilder sb = new StringBuilder();
        List<String> user_brands = item.getUser_brands();//品牌
        // Joins brands with a full-width semicolon, e.g. [A, B] gives "A；B"; an empty list leaves
        // only the prefix.
        for (String user_brand : user_brands) {
            if (sb.length() != 0) {
                sb.append("；");
            }
            sb.append(user_brand);
        }

        helper.setText(R.id.tv_car, "主营车系：" + sb.toString());


        // Shows the creation time, while FlowDetailsAdapter shows the update time.
        helper.setText(R.id.tv_flow_time, "跟进记录 " + item.getCreate_time());

        TextView remark = helper.getView(R.id.tv_remark);
        if (TextUtils.isEmpty(item.getUser_remark())) {
            remark.setVisibility(View.GONE);
        } else {
            remark.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_remark, item.getUser_remark());
        // City and address are joined with no separator, e.g. "X" and "Y" give "XY".
        helper.setText(R.id.tv_distance, "地址：" + item.getCity()+item.getAddress());



        RecyclerView rcyVoice = helper.getView(R.id.rcy_voice);
        RecyclerView rcyPic = helper.getView(R.id.rcy_pic);

        voiceAdapter = new VoiceAdapter(R.layout.crm_details_voice_item, item.getUser_sound());
        rcyVoice.setAdapter(voiceAdapter);
        // Removes one empty path from the item's own media list before the grid is built; because
        // the data item itself changes, each later bind removes one more empty path if there is
        // one.
        item.getUser_media().remove("");
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setSmoothScrollbarEnabled(true);
        manager.isAutoMeasureEnabled();
        rcyPic.setLayoutManager(manager);

        // The picture adapter receives the list that was just trimmed, not a copy.
        picAdapter = new CrmDetailsShowPicAdapter(R.layout.crm_details_pic_item, item.getUser_media());
        rcyPic.setAdapter(picAdapter);

        // Lets the host react to tv_more for this row's position through the child-click listener.
        helper.addOnClickListener(R.id.tv_more);

    }








}
