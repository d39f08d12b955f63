/*
 * Shows a list of title and content pairs, one TitleContentEntity per item, placing the title and
 * the content into two text views of the given layout.
 */
package com.bellabex.autopartsmaster.special.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.TitleContentEntity;

import java.util.List;

public class SpecialPartBaseAdapter extends BaseQuickAdapter<TitleContentEntity, BaseViewHolder> {

    public SpecialPartBaseAdapter(int layoutResId, List<TitleContentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TitleContentEntity item) {
        helper.setText(R.id.title_tv,item.title);
        helper.setText(R.id.content_tv,item.content);
    }
}
