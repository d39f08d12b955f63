/*
 * Binds one purchasable option of a recommended package: its price line, its VIN limit and whether
 * it is App-only. Its buy button posts a PayEvent carrying the item on the EventBus, so the click
 * is handled by whichever subscriber receives it.
 */
package com.bellabex.autopartsmaster.pay.commodity;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PayEvent;
import com.bellabex.autopartsmaster.data.entity.RecommendPackageEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecommendPayTwoAdapter extends BaseQuickAdapter<RecommendPackageEntity.RecommendBean.ItemsBean, BaseViewHolder> {

    public RecommendPayTwoAdapter(int layoutResId, List<RecommendPackageEntity.RecommendBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecommendPackageEntity.RecommendBean.ItemsBean item) {
        // The price line is built from the first three view_amount entries, so the list needs at
        // least three. For example, entries 99, 3 and X render as 99元/3X.
        helper.setText(R.id.tv_title, item.view_amount.get(0)+"元/"+item.view_amount.get(1)+item.view_amount.get(2));
        helper.setText(R.id.tv_count, item.vin_limit);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        // Only app_only == 1 counts as App-only; every other value gets the App/Web text.
        if (item.app_only == 1) {
            tvDesc.setText(" 个车架号，App专用");
        }else {
            tvDesc.setText(" 个车架号，App/Web通用");
        }
        // A new listener is set on each bind and captures the current item, so a recycled row
        // posts the item it now shows.
        helper.getView(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new PayEvent(item));
            }
        });
    }
}
