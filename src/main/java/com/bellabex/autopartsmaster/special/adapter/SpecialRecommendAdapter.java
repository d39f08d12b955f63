/*
 * Shows recommended items from a group response: the name text, an image loaded by Glide from the
 * item's img value, and the amount after a yuan sign.
 */
package com.bellabex.autopartsmaster.special.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.special.bean.SpecialGroupBean;

import java.util.List;

public class SpecialRecommendAdapter extends BaseQuickAdapter<SpecialGroupBean.ShowBean, BaseViewHolder> {

    public SpecialRecommendAdapter(int layoutResId, List<SpecialGroupBean.ShowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialGroupBean.ShowBean item) {
        helper.setText(R.id.tv_content,item.name);
        ImageView img = helper.getView(R.id.img);
        // Glide loads asynchronously and ties the request to mContext; a new load into the same
        // recycled view replaces any earlier request for it.
        Glide.with(mContext).load(item.img).into(img);
        // amount is a String, so it appears exactly as received, with no rounding or number
        // formatting.
        helper.setText(R.id.tv_amount,"¥"+item.amount);
    }
}
