/*
 * Binds each OrderBean to a row through BaseQuickAdapter's convert callback, using the layout
 * passed to the constructor: name, the remark with the 到期 suffix, and status.
 */
package com.bellabex.autopartsmaster.query;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.query.bean.OrderBean;

import java.util.List;

public class IndexOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public IndexOrderAdapter(int layoutResId, List<OrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.tv_name, item.name);
        // String concatenation turns a null remark into the text null, followed by the suffix.
        helper.setText(R.id.tv_time, item.remark + "到期");

        helper.setText(R.id.tv_status, item.status);
    }
}
