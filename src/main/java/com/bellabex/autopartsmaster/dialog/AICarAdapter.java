/*
 * List adapter for the vehicle models of an AI car result. Each row shows only the model's file
 * name, in the tv_brand text view of the given item layout, which therefore must contain that
 * view.
 */
package com.bellabex.autopartsmaster.dialog;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.AiCarBean;

import java.util.List;

public class AICarAdapter extends BaseQuickAdapter<AiCarBean.ResultBean.VehicleModelBean, BaseViewHolder> {

    public AICarAdapter(int layoutResId, List<AiCarBean.ResultBean.VehicleModelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiCarBean.ResultBean.VehicleModelBean item) {
        TextView textView = helper.getView(R.id.tv_brand);
        textView.setText(item.getFilename());
    }
}
