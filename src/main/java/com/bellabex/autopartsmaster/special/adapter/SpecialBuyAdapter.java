/*
 * Binds each entry of a group's show list to a row: its name becomes the text and its img value is
 * loaded into the row's image view with Glide. No other fields of the item are read.
 */
package com.bellabex.autopartsmaster.special.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.special.bean.SpecialGroupBean;

import java.util.List;

public class SpecialBuyAdapter extends BaseQuickAdapter<SpecialGroupBean.ShowBean, BaseViewHolder> {

    public SpecialBuyAdapter(int layoutResId, @Nullable List<SpecialGroupBean.ShowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialGroupBean.ShowBean item) {
        helper.setText(R.id.tv_content, item.name);
        ImageView img = helper.getView(R.id.img);
        Glide.with(mContext).load(item.img).into(img);
    }
}
