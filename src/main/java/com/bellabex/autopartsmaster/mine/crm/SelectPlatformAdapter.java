/*
 * Binds CrmPlatformBean items to rows that show the item's content text. A check image is visible
 * only when isCheck is true.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CrmPlatformBean;

import java.util.List;

public class SelectPlatformAdapter extends BaseQuickAdapter<CrmPlatformBean, BaseViewHolder> {
    public SelectPlatformAdapter(int layoutResId, @Nullable List<CrmPlatformBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CrmPlatformBean item) {
        helper.setText(R.id.tv_name, item.content);
        ImageView imgDuihao = helper.getView(R.id.img_duihao);
        if (item.isCheck) {
            imgDuihao.setVisibility(View.VISIBLE);
        } else {
            imgDuihao.setVisibility(View.GONE);
        }
    }
}
