/*
 * Binds the rows of a part-detail list, one key/value pair per row, from the detail view object.
 * Two keys, the alias ("别称") and the reference price ("参考价格"), also show an edit marker and, when
 * the user-contributed part info has a matching value, a second value line. Missing
 * user-contributed data is treated as empty, and a null detail list gives an empty list.
 */
package com.bellabex.autopartsmaster.query.parts.details;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartDetailBaseInfoEntity;
import com.bellabex.autopartsmaster.data.entity.vo.PartDetailVO;
import com.bellabex.autopartsmaster.listener.SimpleOnItemClickListener;
import com.bellabex.autopartsmaster.query.parts.details.holder.PartBaseInfoItemViewHolder;

/**
 * 配件详情列表的适配器
 */
public class PartBaseInfoItemAdapter extends RecyclerView.Adapter<PartBaseInfoItemViewHolder> {

    /**
     * Holds both the row list (detailInfo) and the optional user-contributed data (ugc) that
     * onBindViewHolder reads.
     */
    PartDetailVO mDetailVO;
    private SimpleOnItemClickListener mListener;

    public PartBaseInfoItemAdapter(PartDetailVO detailVO) {
        mDetailVO = detailVO;
    }

    @NonNull
    @Override
    public PartBaseInfoItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_part_base_info_name, parent,
                false);
        PartBaseInfoItemViewHolder partBaseInfoItemViewHolder = new PartBaseInfoItemViewHolder(itemView);
        // The listener is copied into each holder when it is created, so setListener must run
        // before the list first lays out rows; holders created earlier keep the old listener.
        partBaseInfoItemViewHolder.setOnItemClickListener(mListener);
        return partBaseInfoItemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PartBaseInfoItemViewHolder partBaseInfoItemViewHolder, int i) {
        PartDetailBaseInfoEntity.PartdetailBean partdetailBean = mDetailVO.detailInfo.get(i);
        PartDetailVO.PartInfoUGC partInfoUGC = mDetailVO.ugc;
        if (partInfoUGC == null) {
            partInfoUGC = new PartDetailVO.PartInfoUGC();
        }
        partBaseInfoItemViewHolder.keyTv.setText(partdetailBean.key);
        partBaseInfoItemViewHolder.valueTv.setText(partdetailBean.value);
        if ("别称".equals(partdetailBean.key)) {
            partBaseInfoItemViewHolder.valueTv1.setText(partInfoUGC.label);
        }
        if ("参考价格".equals(partdetailBean.key)) {
            partBaseInfoItemViewHolder.valueTv1.setText(partInfoUGC.price);
        }
        // Example: key "参考价格" with price "120" shows both the extra line and the edit marker,
        // while key "别称" with an empty label shows only the edit marker. Any other key hides both,
        // so a recycled row's old text in valueTv1 stays out of sight.
        boolean hasLabel = "别称".equals(partdetailBean.key) && !TextUtils.isEmpty(partInfoUGC.label);
        boolean hasPrice = "参考价格".equals(partdetailBean.key) && !TextUtils.isEmpty(partInfoUGC.price);
        boolean editable = "别称".equals(partdetailBean.key) || "参考价格".equals(partdetailBean.key);
        partBaseInfoItemViewHolder.valueTv1.setVisibility((hasLabel || hasPrice) ? View.VISIBLE : View.GONE);
        partBaseInfoItemViewHolder.editTv.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null row list counts as zero rows, although onBindViewHolder itself reads the list
        // without this check.
        return mDetailVO.detailInfo == null ? 0 : mDetailVO.detailInfo.size();
    }

    public void setListener(SimpleOnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
