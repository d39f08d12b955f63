package com.bellabex.autopartsmaster.mine.crm;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.ThreeBean;

import java.util.List;

/**
 * Voice notes recorded on the write screen. one is the length in seconds, two the local path and
 * three the uploaded URL. The length label (play) and the delete button are child-click targets.
 */
public class CRMWriteVoiceAdapter extends BaseQuickAdapter<ThreeBean<String, String, String>, BaseViewHolder> {

    public CRMWriteVoiceAdapter(int layoutResId, List<ThreeBean<String, String, String>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreeBean<String, String, String> item) {
        helper.setText(R.id.tv_voice_remark, mContext.getString(R.string.crm_voice_seconds, item.one));
        helper.addOnClickListener(R.id.tv_voice_remark, R.id.rl_del);
    }
}
