/*
 * Renders title and content rows in a BaseQuickAdapter list. Only the row titled "车架号" gets a copy
 * icon and a tap that copies its content and shows a toast. Every other row is reset to plain,
 * unclickable text.
 */
package com.bellabex.autopartsmaster.car.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.TitleContentEntity;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.util.List;

public class CarConfig3DAdapter extends BaseQuickAdapter<TitleContentEntity, BaseViewHolder> {

    public CarConfig3DAdapter(int layoutResId, @Nullable List<TitleContentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TitleContentEntity entity) {
        baseViewHolder.setText(R.id.title_tv, entity.title);
        // The match is exact and case-sensitive, so a title with extra spaces takes the plain
        // branch.
        if (entity.title.equals("车架号")) {
            baseViewHolder.setText(R.id.content_tv, entity.content);
            TextView contentTv = baseViewHolder.getView(R.id.content_tv);
            // Puts the copy icon in the right-hand slot (the order is left, top, right, bottom);
            // the padding of 15 is in pixels, not dp.
            contentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_copy, 0);
            contentTv.setCompoundDrawablePadding(15);
            contentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new listener is set on every bind and captures this row's entity, so a
                    // recycled view copies the content of the row it now shows.
                    CopyUtil.copyText(entity.content);
                    ToastMaker.show("复制成功");
                }
            });
        } else {
            baseViewHolder.setText(R.id.content_tv, entity.content);
            TextView contentTv = baseViewHolder.getView(R.id.content_tv);
            // Rows are recycled, so the icon, listener and clickability set in the copy branch
            // have to be undone here, or a plain row could inherit them.
            contentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            contentTv.setOnClickListener(null);
            contentTv.setClickable(false);
        }
    }
}
