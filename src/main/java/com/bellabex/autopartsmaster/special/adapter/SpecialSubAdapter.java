/*
 * Shows sub-group tiles, each with a name, a Glide-loaded image and a background around the image
 * that marks selection. Selection lives in each item's isSelect flag, so a change appears only
 * after the adapter rebinds that item.
 */
package com.bellabex.autopartsmaster.special.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.special.bean.SpecialSubGroupBean;

import java.util.List;

public class SpecialSubAdapter extends BaseQuickAdapter<SpecialSubGroupBean, BaseViewHolder> {


    public SpecialSubAdapter(int layoutResId, List<SpecialSubGroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialSubGroupBean item) {
        helper.setText(R.id.tv_content,item.name);
        ImageView img = helper.getView(R.id.img);
        Glide.with(mContext).load(item.img).into(img);
        RelativeLayout imgLayout = helper.getView(R.id.rl_img);
        // Both states are set explicitly because rows are recycled; otherwise a reused view would
        // keep the selected background.
        if(item.isSelect){
            imgLayout.setBackgroundResource(R.drawable.bg_select_sub);
        }else {
            imgLayout.setBackgroundResource(R.drawable.bg_no_select_sub);
        }
    }
}
