/*
 * Binds one follow-up visit per row: a separator line, a nested voice list, a three-column picture
 * grid, the follow time, an optional remark and the address. The type set in the constructor
 * decides which adapter position counts as the first row, whose separator line is hidden.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmUserVisitBean;
import com.bellabex.autopartsmaster.mine.client.remark.VoiceAdapter;

import java.util.List;

public class FlowDetailsAdapter extends BaseQuickAdapter<CrmUserVisitBean.UserVisitListBean, BaseViewHolder> {
    private VoiceAdapter voiceAdapter;
    private CrmDetailsShowPicAdapter picAdapter;
    /**
     * The constructor always overwrites this, so -1 is never seen during binding.
     */
    private int type = -1;//1跟进详情（带头布局）


    public FlowDetailsAdapter(int layoutResId, List<CrmUserVisitBean.UserVisitListBean> data,int type) {
        super(layoutResId, data);
        this.type =type;
    }


    @Override
    protected void convert(BaseViewHolder helper, CrmUserVisitBean.UserVisitListBean item) {

        View line = helper.getView(R.id.line1);

        // Type 1 hides the line at position 1 and type 2 at position 0; any other type leaves the
        // line's visibility as the layout or a recycled row set it.
        if (type==1){
            // With one header at position 0, position 1 is the first visit.
            if (helper.getAdapterPosition() == 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }else if (type==2){
            if (helper.getAdapterPosition() == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }


        RecyclerView rcyVoice = helper.getView(R.id.rcy_voice);
        RecyclerView rcyPic = helper.getView(R.id.rcy_pic);

        // New nested adapters are built on every bind from this item's own sound and media lists,
        // so a recycled row shows only the current visit's content.
        voiceAdapter = new VoiceAdapter(R.layout.crm_details_voice_item, item.getUser_sound());
        rcyVoice.setAdapter(voiceAdapter);

        // Lays out the pictures three per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setSmoothScrollbarEnabled(true);
        manager.isAutoMeasureEnabled();
        rcyPic.setLayoutManager(manager);
        picAdapter = new CrmDetailsShowPicAdapter(R.layout.crm_details_pic_item, item.getUser_media());
        rcyPic.setAdapter(picAdapter);

        helper.setText(R.id.tv_folw_time, "跟进时间  " + item.getUpdate_time());

        TextView remark = helper.getView(R.id.tv_remark);
        // The remark is hidden when it is null or empty; its text is still set, so the row stays
        // consistent when it is shown again.
        if (TextUtils.isEmpty(item.getUser_remark())) {
            remark.setVisibility(View.GONE);
        } else {
            remark.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_remark, item.getUser_remark());
        helper.setText(R.id.tv_address, "地址： " + item.getAddress());

    }
}
