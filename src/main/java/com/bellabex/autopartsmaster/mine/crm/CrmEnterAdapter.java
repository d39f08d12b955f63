/*
 * Fills each list row from a NoteEntity.NotesItemBean, showing the company in tv_content and the
 * full name and phone in tv_name_phone.
 */
package com.bellabex.autopartsmaster.mine.crm;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.NoteEntity;

import java.util.List;

public class CrmEnterAdapter extends BaseQuickAdapter<NoteEntity.NotesItemBean, BaseViewHolder> {
    public CrmEnterAdapter(int layoutResId, List<NoteEntity.NotesItemBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, NoteEntity.NotesItemBean item) {
        helper.setText(R.id.tv_content, item.getCompany());
        // The name and phone are joined by one space, e.g. "Li" and "138" give "Li 138".
        helper.setText(R.id.tv_name_phone, item.getFull_name()+" " + item.getPhone());

    }
}
