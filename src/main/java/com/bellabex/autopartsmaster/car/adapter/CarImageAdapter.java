/*
 * Shows a grid of image URLs, center-cropped with rounded corners, and uses the add icon both
 * while loading and when a load fails. An entry that cannot load, such as an empty string, shows
 * the add icon and no delete badge.
 */
package com.bellabex.autopartsmaster.car.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.GlideRoundTransform;

import java.util.List;

public class CarImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CarImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        ImageView img = baseViewHolder.getView(R.id.img);
        ImageView imgDel = baseViewHolder.getView(R.id.img_del);

        // Transforms apply in order: first crop to the view's shape, then round the corners with
        // the radius 5 passed to GlideRoundTransform.
        Glide.with(mContext)
                .load(s)
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                .placeholder(R.drawable.ic_add)
                .error(R.drawable.ic_add)
                .into(img);

        if (!TextUtils.isEmpty(s)){
            imgDel.setVisibility(View.VISIBLE);
        }else {
            imgDel.setVisibility(View.GONE);
        }
        // Registers img_del for child clicks, so the adapter's item-child click listener receives
        // delete taps with the row position.
        baseViewHolder.addOnClickListener(R.id.img_del);
    }
}
