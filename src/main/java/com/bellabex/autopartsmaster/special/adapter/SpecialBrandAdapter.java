/*
 * Shows each car brand as its Chinese name plus a logo loaded with Glide. The logo address is
 * built by prepending a fixed host prefix to brandImg, so brandImg is treated as a path under that
 * host.
 */
package com.bellabex.autopartsmaster.special.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;

import java.util.List;

public class SpecialBrandAdapter extends BaseQuickAdapter<CarsBrandEntity, BaseViewHolder> {

    public SpecialBrandAdapter(int layoutResId, @Nullable List<CarsBrandEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarsBrandEntity item) {
        ImageView img = helper.getView(R.id.img);
        helper.setText(R.id.tv_content, item.brandCn);
        Glide.with(mContext).load("https://images.example" + item.brandImg).into(img);
    }
}
