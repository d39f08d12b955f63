package com.bellabex.autopartsmaster.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.SelectedEntity;

import java.util.ArrayList;

class ConfirmLostAdapter extends BaseQuickAdapter<SelectedEntity, BaseViewHolder> {
    /**
     * Static, so every adapter shares these same entities. isSelected is cleared when an adapter
     * is created, so each dialog starts with no selection.
     */
    static ArrayList<SelectedEntity> list = new ArrayList<>();

    static {
        list.add(new SelectedEntity("不做汽配了"));
        list.add(new SelectedEntity("使用别家软件了"));
        list.add(new SelectedEntity("其他"));
    }

    public ConfirmLostAdapter(int layoutResId) {
        super(layoutResId, list);
        for (SelectedEntity entity : list) {
            entity.isSelected = false;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectedEntity item) {
        helper.setText(R.id.tv_title, item.content);
        // The view's selected state mirrors the entity, letting the layout style the chosen
        // reason.
        helper.getView(R.id.tv_title).setSelected(item.isSelected);
    }
}
