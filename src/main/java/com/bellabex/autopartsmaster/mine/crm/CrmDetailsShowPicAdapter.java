package com.bellabex.autopartsmaster.mine.crm;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.mine.client.remark.PicVideoShowAdapter;

import java.util.List;

/**
 * Read-only picture and video grid of a follow-up record. It binds like
 * {@link PicVideoShowAdapter} on the shared crm_details_pic_item row and hides that row's delete
 * button.
 */
public class CrmDetailsShowPicAdapter extends PicVideoShowAdapter {

    public CrmDetailsShowPicAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        super.convert(helper, item);
        helper.setGone(R.id.img_del, false);
    }
}
