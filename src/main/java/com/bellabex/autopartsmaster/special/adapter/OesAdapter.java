/*
 * Binds each StandardNameOeBean in the list to one row through BaseQuickAdapter's convert
 * callback, showing its standard and oes text together in tv_content.
 */
package com.bellabex.autopartsmaster.special.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.special.bean.StandardNameOeBean;

import java.util.List;

/**
 * OE号描述
 */

public class OesAdapter extends BaseQuickAdapter<StandardNameOeBean, BaseViewHolder> {
    public OesAdapter(int layoutResId, List<StandardNameOeBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, StandardNameOeBean item) {
        // The two strings are joined with no separator, so standard "A" and oes "B" show as "AB";
        // a null field shows as the text "null".
        helper.setText(R.id.tv_content,item.standard + item.oes);

    }
}
