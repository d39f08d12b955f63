/*
 * Shows each media path as a center-cropped thumbnail with rounded corners, a delete button and,
 * for video paths, a play icon. Clicks on img_del are passed on through the adapter's child-click
 * callback with the row's position.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.GlideRoundTransform;

import java.util.List;

public class CrmWritePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CrmWritePicAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView img = helper.getView(R.id.img);
        ImageView imgDel = helper.getView(R.id.img_del);
        ImageView imgPlay = helper.getView(R.id.img_play);

        // The camera drawable is shown both while the image loads and when the path can't be
        // loaded.
        Glide.with(mContext).load(item)
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext,5))
                .placeholder(R.drawable.ic_shexiangtou)
                .error(R.drawable.ic_shexiangtou)
                .into(img);

        // The delete button is hidden for an empty path, so such an entry offers nothing to
        // remove.
        if (!TextUtils.isEmpty(item)) {
            imgDel.setVisibility(View.VISIBLE);
        } else {
            imgDel.setVisibility(View.GONE);
        }
        // show the play icon for video files
        if (item.contains("mp4") || item.contains("MP4")) {
            // Reached when the path contains mp4 or MP4 anywhere, e.g. "a/clip.mp4"; a mixed-case
            // "Mp4" does not match this substring test.
            imgPlay.setVisibility(View.VISIBLE);
        } else {
            imgPlay.setVisibility(View.GONE);
        }
        // Registered on every bind so that taps on the delete button reach the host's child-click
        // listener.
        helper.addOnClickListener(R.id.img_del);
    }
}
