/*
 * Shows one search history entry per row. Entries with a VIN show the VIN as the title and their
 * title field below it. Entries without one show the typed query as the title and clear the second
 * line, so a recycled row never keeps old content.
 */
package com.bellabex.autopartsmaster.special.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.special.bean.SpecialHistoryBean;

import java.util.List;

public class SpecialHistoryAdapter extends BaseQuickAdapter<SpecialHistoryBean, BaseViewHolder> {

    public SpecialHistoryAdapter(int layoutResId, @Nullable List<SpecialHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialHistoryBean item) {
        if (TextUtils.isEmpty(item.vin)) {
            helper.setText(R.id.tv_title, item.query);
            helper.setText(R.id.tv_content, "");
        } else {
            helper.setText(R.id.tv_title, item.vin);
            helper.setText(R.id.tv_content, item.title);
        }
    }
}
