/*
 * List adapter for group header entries: each row shows the entry's name, with an up arrow when
 * isSelect is true and a down arrow otherwise.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.GroupModelHeadBean;

import java.util.List;

public class GroupModelHeadAdapter extends BaseQuickAdapter<GroupModelHeadBean, BaseViewHolder> {
    public GroupModelHeadAdapter(int layoutResId, @Nullable List<GroupModelHeadBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupModelHeadBean item) {
        helper.setText(R.id.tv_name, item.name);
        ImageView imgUp = helper.getView(R.id.img_up);
        // Both branches set the image, so a recycled row never keeps the arrow of its previous
        // item.
        if (item.isSelect) {
            imgUp.setImageResource(R.drawable.ic_up);
        } else {
            imgUp.setImageResource(R.drawable.ic_down);
        }
    }
}
