package com.bellabex.autopartsmaster.mine.client;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;

/**
 * Keyword chips (history and hot searches): one text tag per string. Data is set later with
 * setNewData.
 */
public class ProjectPartAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProjectPartAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_text, item);
    }
}
