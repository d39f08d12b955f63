/*
 * Binds each CrmPlatformBean to a row that shows its content text, coloured 1890ff when isCheck is
 * set and 333333 when it is not; SelectTimeDialogFragment uses it for its list. The colour is set
 * in both branches because row views are reused, and a checked colour would otherwise stay on rows
 * that are no longer checked.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmPlatformBean;

import java.util.List;

public class SelectTimeAdapter extends BaseQuickAdapter<CrmPlatformBean, BaseViewHolder> {

    public SelectTimeAdapter(int layoutResId, @Nullable List<CrmPlatformBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrmPlatformBean item) {
        helper.setText(R.id.tv_name,item.content);
        TextView tvName =   helper.getView(R.id.tv_name);
        if (item.isCheck) {
            tvName.setTextColor(MainApplication.getAppContext().getColor(R.color.color_1890ff));
        }else{
            tvName.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));

        }
    }
}
