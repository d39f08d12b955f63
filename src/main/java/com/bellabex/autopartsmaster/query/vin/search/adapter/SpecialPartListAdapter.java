/*
 * Fills the same part-row fields as the RecyclerView part list, but through BaseQuickAdapter,
 * whose convert runs for each bound item. The label is shown as plain text, with no highlighting.
 * The offer button and the copy icon are registered as child click targets, so their taps go to
 * whatever child-click listener is set on the adapter.
 */
package com.bellabex.autopartsmaster.query.vin.search.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;

import java.util.List;

public class SpecialPartListAdapter extends BaseQuickAdapter<SearchPartEntity, BaseViewHolder> {
    private String mInput;

    public SpecialPartListAdapter(int layoutId, List<SearchPartEntity> data, String input) {
        super(layoutId, data);
        mInput = input;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchPartEntity item) {
        // Price and the group line are parsed as HTML to colour parts of them; model and remark
        // get fixed prefixes; the label and pid are shown as given.
        helper.setText(R.id.parts_position, item.label)
                .setText(R.id.parts_no, item.pid)
                .setText(R.id.tv_count_price, Html.fromHtml("参考价格：  <font color='#FD3232'>￥" + item.price + "</font>" + "   |  " + "件数" + item.quantity))
                .setText(R.id.parts_type, "型号：" + item.model)
                .setText(R.id.parts_remark, "备注：" + item.remark)
                .setText(R.id.parts_next, Html.fromHtml(item.num + " " + item.maingroupname + "→" + "(" + item.num + "_  <font color='#0076FF'>" + "  分解图" + "</font>"))
                .addOnClickListener(R.id.offer_tv)
                .addOnClickListener(R.id.copy_iv);
    }
}
