/*
 * Lists the standard part labels of a special category. Each row shows its image (a default part
 * icon until it loads), its name, and a background view that appears only when the bean's isSelect
 * is true. Selection lives on the beans and the adapter only reflects it, so changing the selected
 * item means updating isSelect and refreshing the list.
 */
package com.bellabex.autopartsmaster.car.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.SpecialPartEntity;

import java.util.List;

public class SpecialPartSecondAdapter extends BaseQuickAdapter<SpecialPartEntity.SpecialCategoryMapBean.StandardLabelListBean, BaseViewHolder> {

    public SpecialPartSecondAdapter(int layoutResId, @Nullable List<SpecialPartEntity.SpecialCategoryMapBean.StandardLabelListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpecialPartEntity.SpecialCategoryMapBean.StandardLabelListBean bean) {
        ImageView partIv = baseViewHolder.getView(R.id.part_iv);
        Glide.with(partIv.getContext())
                .load(bean.standard_label_img)
                .placeholder(R.drawable.icon_part_default)
                .into(partIv);

        baseViewHolder.setText(R.id.part_name_tv, bean.standard_label);

        View viewBg = baseViewHolder.getView(R.id.view_bg);

        // Both branches set the visibility, so a recycled row never keeps the highlight of its
        // previous item.
        if (bean.isSelect == true) {
            viewBg.setVisibility(View.VISIBLE);
        } else {
            viewBg.setVisibility(View.GONE);
        }

    }
}
