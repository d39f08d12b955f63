/*
 * Shows parts in groups: each outer row takes one list of part details and shows it in a nested
 * RecyclerView backed by a GroupPartTwoNewAdapter. Taps inside a group go back through
 * CallBackListener. A row tap reports the group's first itid, and a tap on the reference-part view
 * reports that part's first refmid. A divider view is shown only under the last group.
 */
package com.bellabex.autopartsmaster.query.vin.search.result;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartsNewEntity;

import java.util.List;

public class GroupPartOneAdapter extends BaseQuickAdapter<List<PartsNewEntity.DataBean.PartDetailBean>, BaseViewHolder> {
    private CallBackListener listener;
    private String brandCode;
    /**
     * Holds the inner adapter from the most recent convert call. It is replaced each time a row is
     * bound.
     */
    private GroupPartTwoNewAdapter twoAdapter;

    public GroupPartOneAdapter(int layoutResId, @Nullable List<List<PartsNewEntity.DataBean.PartDetailBean>> data, String brandCode) {
        super(layoutResId, data);
        this.brandCode = brandCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<PartsNewEntity.DataBean.PartDetailBean> group) {
        RecyclerView rcy = helper.getView(R.id.rcy);
        // A new inner adapter is built on every bind, so a recycled outer row always shows its
        // current group.
        twoAdapter = new GroupPartTwoNewAdapter(R.layout.item_parts_two, group, brandCode);
        twoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The reported id is the first part's itid whatever position was tapped, so the
                // whole group maps to one id.
                listener.onCallBack(group.get(0).itid);
            }
        });
        twoAdapter .setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PartsNewEntity.DataBean.PartDetailBean bean = (PartsNewEntity.DataBean.PartDetailBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_refmid:
                        // 点击了参照零件
                        if (bean.refmid.size() > 0){
                            // Only the first entry of refmid is reported; an empty list reports
                            // nothing.
                            listener.onCallBackRefmid(bean.refmid.get(0));
                        }
                        break;
                }
            }
        });
        rcy.setAdapter(twoAdapter);
        View view = helper.getView(R.id.view);
        // mData is the outer group list, so only the final group shows this view.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    public void setCallBackListener(CallBackListener listener) {
        this.listener = listener;
    }

    public interface CallBackListener {
        void onCallBack(String groupId);

        void onCallBackRefmid(String refmid);
    }
}
