/*
 * Lists voice clip paths, labels each with a duration in seconds, and registers the label as a
 * child click target that CRMFlowDetailsActivity uses to start playback.
 */
package com.bellabex.autopartsmaster.mine.crm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.audio.MediaManager;

import java.util.List;

public class CRMFlowDetailsVoiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CRMFlowDetailsVoiceAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.tv_voice_remark);
        // The value that MediaManager.prepare returns for the path is divided by 1000 and shown
        // with 秒 appended.
        helper.setText(R.id.tv_voice_remark, MediaManager.prepare(item) / 1000 + "秒");
    }
}
