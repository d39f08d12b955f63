/*
 * Fills each item_special_part row from one special-category entry. It loads the entry's image
 * with Glide, using a default part icon as the placeholder, and sets the name text. The entry's
 * isSelect flag shows or hides a highlight background, and has_auth hides the line view when it is
 * true.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.SpecialPartEntity;

class SpecialPartAdapter extends BaseQuickAdapter<SpecialPartEntity.SpecialCategoryMapBean, BaseViewHolder> {

    public SpecialPartAdapter() {
        super(R.layout.item_special_part);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialPartEntity.SpecialCategoryMapBean item) {
        ImageView imageView = helper.getView(R.id.part_iv);
        Glide.with(imageView.getContext()).load(item.standard_subgroup_name_img).placeholder(R.drawable.icon_part_default).into(imageView);
        helper.setText(R.id.part_name_tv, item.standard_subgroup_name);
        View viewLine = helper.getView(R.id.view);
        View viewBg = helper.getView(R.id.view_bg);
        // Both visibility states are set on every bind because rows are recycled, so an earlier
        // item's state would otherwise stay on the row.
        if (item.isSelect) {
            viewBg.setVisibility(View.VISIBLE);
        } else {
            viewBg.setVisibility(View.GONE);
        }
        // GONE takes the line view out of the layout, while VISIBLE shows it for entries whose
        // has_auth is false.
        if (!item.has_auth) {
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
        }
    }
}
