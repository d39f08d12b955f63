/*
 * Draws a row of tabs whose width depends on how many tabs there are. The selected tab gets a
 * visible indicator and blue text, and the others get dark grey text and no indicator. Selection
 * comes from each bean's isSelect flag, which this adapter never changes, so callers update the
 * beans and refresh.
 */
package com.bellabex.autopartsmaster.car.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnero.utils.DensityUtil;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CarInfoTabBean;

import java.util.List;

public class CarInfoTabAdapter extends BaseQuickAdapter<CarInfoTabBean, BaseViewHolder> {

    public CarInfoTabAdapter(int layoutResId, @Nullable List<CarInfoTabBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CarInfoTabBean carInfoTabBean) {
        RelativeLayout rlRoot = baseViewHolder.getView(R.id.rl_root);
        // Widths shrink as tabs are added: 1 tab is 194dp, 2 tabs are 99dp each, and 3 tabs are
        // 66dp each (198dp in total). With four or more tabs no branch runs, and the root keeps
        // whatever width its layout params already hold.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlRoot.getLayoutParams();

        //重新规划宽度
        if(mData.size() == 1){
            layoutParams.width = DensityUtil.dip2px(mContext,194);
        }else if(mData.size() == 2){
            layoutParams.width = DensityUtil.dip2px(mContext,99);
        }else if(mData.size() == 3){
            layoutParams.width = DensityUtil.dip2px(mContext,66);
        }

        // Assigning the params back is what makes the view request a new layout; changing the
        // width field alone does not.
        rlRoot.setLayoutParams(layoutParams);


        TextView tvContent = baseViewHolder.getView(R.id.tv_content);
        View view = baseViewHolder.getView(R.id.view);
        tvContent.setText(carInfoTabBean.name);

        if(carInfoTabBean.isSelect){
            view.setVisibility(View.VISIBLE);
            tvContent.setTextColor(MainApplication.getAppContext().getColor(R.color.color_0076FF));
        }else {
            view.setVisibility(View.GONE);
            tvContent.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
        }

    }
}
