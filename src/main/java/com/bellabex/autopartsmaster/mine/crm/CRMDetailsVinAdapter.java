/*
 * Binds one VIN-query entry per row, showing its key as the content and its value followed by 次 as
 * a count. The first row drops its top connector and the last row drops its bottom one, so the
 * rows read as one joined timeline.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmClientDetailsBean;

import java.util.List;

public class CRMDetailsVinAdapter extends BaseQuickAdapter<CrmClientDetailsBean.UserCustomerDataBean.VinQueryDateListBean, BaseViewHolder> {

    public CRMDetailsVinAdapter(int layoutResId, @Nullable List<CrmClientDetailsBean.UserCustomerDataBean.VinQueryDateListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CrmClientDetailsBean.UserCustomerDataBean.VinQueryDateListBean item) {
        View line1 = helper.getView(R.id.line1);
        View line2 = helper.getView(R.id.line2);
        // With three entries, row 0 hides line1, row 2 hides line2, and row 1 keeps both lines.
        if (helper.getLayoutPosition() == 0) {
            line1.setVisibility(View.GONE);
        }
        if (helper.getLayoutPosition() == mData.size() - 1) {
            line2.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_content, item.getKey());
        helper.setText(R.id.tv_time, item.getValue() + "次");
    }
}
