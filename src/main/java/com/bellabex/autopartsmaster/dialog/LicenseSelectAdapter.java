/*
 * Binds each LicenseSelectBean to a row that shows its name and colors the text by its isShow
 * flag. BaseQuickAdapter takes the row layout and the list through the constructor.
 */
package com.bellabex.autopartsmaster.dialog;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.LicenseSelectBean;

import java.util.List;

public class LicenseSelectAdapter extends BaseQuickAdapter<LicenseSelectBean, BaseViewHolder> {


    public LicenseSelectAdapter(int layoutResId, List<LicenseSelectBean> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, LicenseSelectBean item) {
        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(item.name);
        // Both branches set a color so that a recycled row never keeps the highlight from the item
        // it showed before.
        if (item.isShow) {
            tvContent.setTextColor(mContext.getColor(R.color.color_0076FF));
        } else {
            tvContent.setTextColor(mContext.getColor(R.color.color_333333));
        }
    }
}
