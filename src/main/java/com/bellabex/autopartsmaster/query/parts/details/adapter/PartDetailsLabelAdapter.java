/*
 * Draws a row of part detail tabs, each PartLabelBean showing its label. The bean's isSelect flag
 * picks the text color and whether the underline shows, so the caller changes the selected tab by
 * setting the flags and refreshing.
 */
package com.bellabex.autopartsmaster.query.parts.details.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartLabelBean;

import java.util.List;

public class PartDetailsLabelAdapter extends BaseQuickAdapter<PartLabelBean, BaseViewHolder> {
    public PartDetailsLabelAdapter(int layoutResId, List<PartLabelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartLabelBean item) {
        helper.setText(R.id.tv_label,item.label);
        TextView tvLabel =helper.getView(R.id.tv_label);
        View viewLine = helper.getView(R.id.line);
        // Both branches set the color and the line visibility, so a reused holder never carries an
        // earlier tab's selected look.
        if(item.isSelect){
            tvLabel.setTextColor(MainApplication.getAppContext().getColor(R.color.color_0076FF));
            viewLine.setVisibility(View.VISIBLE);
        }else {
            tvLabel.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
            viewLine.setVisibility(View.GONE);
        }
    }
}
