/*
 * Binds a list of signed cards to a RecyclerView through BaseQuickAdapter. Each row shows only the
 * card's card_no in tv_content, and the caller supplies the row layout and the initial list.
 */
package com.bellabex.autopartsmaster.pay.bill;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.SignedCardBean;

import java.util.List;

public class SelectCardAdapter extends BaseQuickAdapter<SignedCardBean, BaseViewHolder> {
    public SelectCardAdapter(int layoutResId, @Nullable List<SignedCardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignedCardBean item) {
        helper.setText(R.id.tv_content,item.card_no);
    }
}
