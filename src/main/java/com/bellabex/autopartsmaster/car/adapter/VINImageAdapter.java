/*
 * Binds each ImgVinBean to a grid cell through BaseQuickAdapter, showing its image center-cropped
 * with rounded corners. A delete icon appears only on images that belong to the stored user. Taps
 * on that icon go to the adapter's child-click listener, which the host registers.
 */
package com.bellabex.autopartsmaster.car.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.ImgVinBean;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.widget.GlideRoundTransform;

import java.util.List;

public class VINImageAdapter extends BaseQuickAdapter<ImgVinBean, BaseViewHolder> {
    public VINImageAdapter(int layoutResId, List<ImgVinBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgVinBean item) {
        //初始化组件
        ImageView gridImage = helper.getView(R.id.img);
        ImageView delImg = helper.getView(R.id.img_del);

        // The camera drawable shows while the image loads and when loading fails, so a cell with
        // an empty image_url still shows an image.
        Glide.with(mContext)
                .load(item.image_url)
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                .placeholder(R.drawable.ic_shexiangtou)
                .error(R.drawable.ic_shexiangtou)
                .into(gridImage);

        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        // The icon is visible only when the item has an image URL and its username equals the
        // stored user's username; a cell without a URL never shows it.
        if (!TextUtils.isEmpty(item.image_url) && item.username.equals(userDataEntity.username)) {
            delImg.setVisibility(View.VISIBLE);
        } else {
            delImg.setVisibility(View.GONE);
        }

        // Registers the delete icon with BaseQuickAdapter's child-click callback.
        helper.addOnClickListener(R.id.img_del);
    }
}
