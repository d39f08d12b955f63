/*
 * Shows each model query group as a heading that names its checked entry. convert starts from the
 * group title and appends a colon and the name of the checked entry. If several entries are
 * checked, the last one wins. For example, "Engine" with "V6" checked gives "Engine:  V6", and
 * with nothing checked only the title shows.
 */
package com.bellabex.autopartsmaster.query.model.item;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.ModelQueryEntity;

import java.util.List;

public class ModelHeaderAdapter extends BaseQuickAdapter<ModelQueryEntity, BaseViewHolder> {

    public ModelHeaderAdapter(int layoutResId, List<ModelQueryEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ModelQueryEntity item) {
        String name = "";
        for (int i = 0; i < item.data.size(); i++) {
            if (item.data.get(i).isCheck) {
                name = ":  " + item.data.get(i).name;
            }
        }
        holder.setText(R.id.tv_title, item.title + name);
    }
}
