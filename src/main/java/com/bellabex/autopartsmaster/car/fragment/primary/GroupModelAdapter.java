/*
 * List adapter for group model entries: a null list starts the adapter empty, and each row shows
 * only the entry's name in tv_content.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.GroupModelBean;

import java.util.List;

public class GroupModelAdapter extends BaseQuickAdapter<GroupModelBean.ModelsBean.Bean, BaseViewHolder> {
    public GroupModelAdapter(int layoutResId, @Nullable List<GroupModelBean.ModelsBean.Bean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupModelBean.ModelsBean.Bean item) {
        TextView content = helper.getView(R.id.tv_content);
        content.setText(item.name);
    }
}
