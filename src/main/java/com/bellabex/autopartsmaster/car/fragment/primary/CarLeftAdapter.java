/*
 * Binds chassis check items into list rows, showing each item's position label and label and
 * marking the selected one by text colour.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.ChassisCheckBean;

import java.util.List;

public class CarLeftAdapter extends BaseQuickAdapter<ChassisCheckBean, BaseViewHolder> {


    public CarLeftAdapter(int layoutResId, @Nullable List<ChassisCheckBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChassisCheckBean item) {
        // The two labels are joined with no separator between them.
        String tmp = item.position_label + item.label;

        helper.setText(R.id.tv_name,tmp);
        TextView tvName = helper.getView(R.id.tv_name);
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        // The colour is set in both branches because a recycled row may still carry the previous
        // item's colour.
        if (item.isSelect) {
            tvName.setTextColor(MainApplication.getAppContext().getColor(R.color.color_0076FF));
        } else {
            tvName.setTextColor(MainApplication.getAppContext().getColor(R.color.color_666666));
        }
    }
}
