/*
 * Lists saved licence entries, showing each VinLicenseBean's license text in tv_content.
 */
package com.bellabex.autopartsmaster.car.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.VinLicenseBean;

import java.util.List;

public class DelLicenseAdapter extends BaseQuickAdapter<VinLicenseBean, BaseViewHolder> {

    public DelLicenseAdapter(int layoutResId, @Nullable List<VinLicenseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VinLicenseBean vinLicenseBean) {

        TextView tvContent = baseViewHolder.getView(R.id.tv_content);

        // Only the text is bound; this method sets no click handling on the row.
        tvContent.setText(vinLicenseBean.license);
    }
}
