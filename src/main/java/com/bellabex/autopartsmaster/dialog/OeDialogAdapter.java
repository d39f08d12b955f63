package com.bellabex.autopartsmaster.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;

import java.util.List;

/**
 * One row per string of the OE selection sheet.
 */
public class OeDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OeDialogAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
