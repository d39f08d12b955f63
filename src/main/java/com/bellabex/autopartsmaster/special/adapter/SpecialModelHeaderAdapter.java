/*
 * Renders one header row per attribute level: the level's field name, followed by ":  " and the
 * chosen option when an entry in its data has isCheck set. The loop keeps the last checked entry,
 * so if several are checked the later one wins. With none checked, only the name is shown.
 */
package com.bellabex.autopartsmaster.special.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.special.bean.SpecialMenuCarsBean;

import java.util.List;

public class SpecialModelHeaderAdapter extends BaseQuickAdapter<SpecialMenuCarsBean, BaseViewHolder> {

    public SpecialModelHeaderAdapter(int layoutResId, @Nullable List<SpecialMenuCarsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialMenuCarsBean item) {
        String data = "";
        for (int i = 0; i < item.data.size(); i++) {
            if (item.data.get(i).isCheck) {
                data = ":  " + item.data.get(i).getShow_fileds();
            }
        }
        helper.setText(R.id.tv_title, item.fields.getValues() + data);

    }
}
