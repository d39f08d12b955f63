/*
 * Holds a single ImageView for one part-image row; setUpdateUI loads the given URL into it through
 * Glide, using the view's own context and no placeholder.
 */
package com.bellabex.autopartsmaster.query.brand.detail.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;

public class ImgViewHolder extends RecyclerView.ViewHolder {
    public ImageView mPartImgIv;

    public ImgViewHolder(@NonNull View itemView) {
        super(itemView);
        mPartImgIv = itemView.findViewById(R.id.part_img_iv);
    }

    public void setUpdateUI(String url) {
        Glide.with(mPartImgIv.getContext()).load(url).into(mPartImgIv);
    }
}
