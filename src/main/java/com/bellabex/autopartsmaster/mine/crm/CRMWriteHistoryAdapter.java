package com.bellabex.autopartsmaster.mine.crm;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmUserVisitBean;

import java.util.List;

/**
 * Earlier follow-up records on the write screen: time, follower and remark of each visit. A tap
 * on a row opens its details (handled by the screen).
 */
public class CRMWriteHistoryAdapter extends BaseQuickAdapter<CrmUserVisitBean.UserVisitListBean, BaseViewHolder> {

    public CRMWriteHistoryAdapter(int layoutResId, List<CrmUserVisitBean.UserVisitListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrmUserVisitBean.UserVisitListBean item) {
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_name, mContext.getString(R.string.crm_history_follower,
                TextUtils.isEmpty(item.getAgency_full_name()) ? mContext.getString(R.string.crm_none) : item.getAgency_full_name()));
        // A visit without a written remark (voice or pictures only) shows no remark line.
        helper.setGone(R.id.tv_remark, !TextUtils.isEmpty(item.getUser_remark()));
        helper.setText(R.id.tv_remark, item.getUser_remark());
    }
}
