/*
 * Renders each OptionsBean as one tv_box label whose text is the option's key and whose selected
 * state follows the option's isCheck flag.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.OptionsBean;

import java.util.List;

public class CrmOptionAdapter extends BaseQuickAdapter<OptionsBean, BaseViewHolder> {
    public CrmOptionAdapter(int layoutResId, List<OptionsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OptionsBean item) {
        TextView tvBox = helper.getView(R.id.tv_box);

        helper.setText(R.id.tv_box, item.key);
        Log.i("aaaaaaaaaxxddd", item.key);
        // The selected state is set on every bind, to true or false, so a recycled row never keeps
        // the previous option's state.
        tvBox.setSelected(item.isCheck);
        Log.i("aaaaaaaaaxx", item.isCheck+"");

    }
}
