/*
 * Shows each string in the list as a Glide-loaded thumbnail, cropped to the view and then rounded.
 * A play icon is overlaid when the string contains mp4 or MP4.
 */
package com.bellabex.autopartsmaster.mine.client.remark;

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

public class PicVideoShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PicVideoShowAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView view = helper.getView(R.id.img);
        ImageView playImg = helper.getView(R.id.img_play);

        // The transformations apply in order: crop to the view first, then round the corners. One
        // drawable serves as both placeholder and error image.
        Glide.with(mContext)
                .load(item)
                .transform(
                        new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                .placeholder(R.drawable.ic_shexiangtou)
                .error(R.drawable.ic_shexiangtou).into(view);
        // This is a case-sensitive substring check, so a name ending in .Mp4 gets no icon. Both
        // branches set visibility because recycled rows keep the previous item's state.
        if (item.contains("mp4") || item.contains("MP4")) {
            playImg.setVisibility(View.VISIBLE);
        } else {
            playImg.setVisibility(View.GONE);
        }
    }
}
