/*
 * Binds the general details of one part, taken from a BrandPartDetailEntity base-info bean, into a
 * RecyclerView row that also holds a nested list of criteria. The constructor looks up each view
 * once and wires two clicks. The copy icon puts the article number text on the clipboard and shows
 * a toast. The offer text reports the row's adapter position to an optional OnOfferClickListener.
 * setUpdateUI runs on each bind and replaces the nested adapter, while the nested layout manager
 * is set only once, at construction.
 */
package com.bellabex.autopartsmaster.query.brand.detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandPartDetailEntity;
import com.bellabex.autopartsmaster.listener.OnOfferClickListener;
import com.bellabex.autopartsmaster.query.brand.detail.adapter.CriteriaAdapter;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

public class BaseInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    // 输入EAN编号
    public TextView mEANumberTv;
    //输入包装
    public TextView mPackingTv;
    // 输入包装单位数量
    public TextView mPackingUnitTv;
    // 输入品牌号码
    public TextView mArticleNumberTv;
    //输入描述
    public TextView mDescriptionTv;
    // 输入标签
    public TextView mLabelTv;
    // 输入替换号码
    public TextView mReplaceNumbersTv;
    public ImageView mIvCopy;
    //点击报价
    public TextView mOfferTv;
    // 参数列表
    public RecyclerView mCriteriaRv;

    /**
     * Optional: it stays null until setOnOfferClickListener is called, and offer taps are ignored
     * while it is null.
     */
    private OnOfferClickListener mListener;

    public BaseInfoViewHolder(@NonNull View itemView) {
        super(itemView);

        mEANumberTv = itemView.findViewById(R.id.ea_number_tv);
        mPackingTv = itemView.findViewById(R.id.packing_tv);
        mPackingUnitTv = itemView.findViewById(R.id.packing_unit_tv);
        mArticleNumberTv = itemView.findViewById(R.id.article_number_tv);
        mDescriptionTv = itemView.findViewById(R.id.description_tv);
        mLabelTv = itemView.findViewById(R.id.label_tv);
        mReplaceNumbersTv = itemView.findViewById(R.id.replace_numbers_tv);
        mIvCopy = itemView.findViewById(R.id.iv_copy);
        mOfferTv = itemView.findViewById(R.id.offer_tv);
        mCriteriaRv = itemView.findViewById(R.id.criteria_rv);
        // The layout manager is attached once per holder, because setUpdateUI swaps only the
        // adapter on each rebind.
        mCriteriaRv.setLayoutManager(new LinearLayoutManager(itemView.getContext()));


        // 点击复制
        mIvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever text the article number view shows at tap time, so the copied
                // value follows the last setUpdateUI call.
                CopyUtil.copyText(mArticleNumberTv.getText());
                ToastMaker.show("复制成功");
            }
        });

        mOfferTv.setOnClickListener(this);
    }


    public void setUpdateUI(BrandPartDetailEntity.BaseinfodataBean baseInfo) {
        // baseInfo and its general part are read without null checks, so both must be present.
        BrandPartDetailEntity.BaseinfodataBean.GeneralBean general = baseInfo.general;


        mEANumberTv.setText(general.EANumbers);
        mPackingTv.setText(general.PackingUnit);
        mPackingUnitTv.setText(general.QuantityPerPackingUnit);
        mArticleNumberTv.setText(general.article_number);
        mDescriptionTv.setText(general.description);
        mLabelTv.setText(general.label);
        mReplaceNumbersTv.setText(general.replace_numbers);

        //参数列表
        mCriteriaRv.setAdapter(new CriteriaAdapter(baseInfo.criteria));
    }


    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.onOfferClick(getAdapterPosition());
        }
    }

    public void setOnOfferClickListener(OnOfferClickListener listener) {
        mListener = listener;
    }
}
