/*
 * Binds search result rows from item_search_part and registers the copy icon and the offer button
 * as child click targets, so taps on them go to the adapter's child-click listener. setInput keeps
 * the current search text.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;

/**
 * 配件搜索列表
 */
public class PartSearchListAdapter extends BaseQuickAdapter<SearchPartEntity, BaseViewHolder> {
    private final int mYellow;
    private String mInput;

    public PartSearchListAdapter() {
        super(R.layout.item_search_part);
        // The color is read once from the application context when the adapter is built.
        mYellow = ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_0076FF);
    }

    public void setInput(String input) {
        mInput = input;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchPartEntity item) {
        helper.addOnClickListener(R.id.copy_iv, R.id.offer_tv);
        ImageView partIv = helper.getView(R.id.part_iv);
    }
}
