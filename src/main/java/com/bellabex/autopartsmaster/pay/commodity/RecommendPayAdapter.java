/*
 * Renders each recommended package as a collapsible card. The card has a header with the title,
 * either a brand-logo strip or an info text, and a nested RecommendPayTwoAdapter list of the
 * package's items. Each bind reads item.isCheck to choose expanded or collapsed styling and
 * visibility. The header is registered as a child click target, so expanding or collapsing is
 * driven by whatever code changes isCheck and rebinds the row.
 */
package com.bellabex.autopartsmaster.pay.commodity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.RecommendPackageEntity;

import java.util.List;

public class RecommendPayAdapter extends BaseQuickAdapter<RecommendPackageEntity.RecommendBean, BaseViewHolder> {
    /**
     * Holds the nested adapter built by the most recent bind; each bind replaces it.
     */
    private RecommendPayTwoAdapter twoAdapter;
    public RecommendPayAdapter(int layoutResId, List<RecommendPackageEntity.RecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendPackageEntity.RecommendBean item) {
        helper.setText(R.id.tv_name, item.title);

        RelativeLayout rlHead = helper.getView(R.id.rl_head);
        TextView tvName = helper.getView(R.id.tv_name);
        RecyclerView rcy = helper.getView(R.id.rcy);
        ImageView imgUp = helper.getView(R.id.img_up);
        TextView tvInfo = helper.getView(R.id.tv_info);

        // Checked gives a selected background, a white title, lighter info text, an up arrow and a
        // visible nested list. Unchecked switches every one of these to its collapsed form.
        if (item.isCheck) {
            rlHead.setBackgroundResource(R.drawable.bg_pay_list_select);
            tvName.setTextColor(MainApplication.getAppContext().getColor(R.color.white_color));
            rcy.setVisibility(View.VISIBLE);
            imgUp.setImageResource(R.drawable.ic_up);
            tvName.setTextColor(MainApplication.getAppContext().getColor(R.color.white_color));
            tvInfo.setTextColor(MainApplication.getAppContext().getColor(R.color.color_4dffffff));
        }else {
            rlHead.setBackgroundResource(R.drawable.bg_pay_list_frame);
            tvName.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
            tvInfo.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
            rcy.setVisibility(View.GONE);
            imgUp.setImageResource(R.drawable.ic_down);
        }
        LinearLayout llPic = helper.getView(R.id.ll_pic);
        ImageView img1 = helper.getView(R.id.img_1);
        ImageView img2 = helper.getView(R.id.img_2);
        ImageView img3 = helper.getView(R.id.img_3);
        // A title equal to this fixed literal shows the info text and hides the logos. Any other
        // title shows logos from the first item's brand_logos.
        if (item.title.equals("全品牌")) {
            tvInfo.setVisibility(View.VISIBLE);
            llPic.setVisibility(View.GONE);
        }else {
            tvInfo.setVisibility(View.GONE);
            llPic.setVisibility(View.VISIBLE);
            // Only the first item's logos are used, so the package's item list needs at least one
            // entry.
            List<String> pic = item.items.get(0).brand_logos;
            // Unused slots are cleared and emptied because a recycled row may still show logos
            // from an earlier package. With four or more logos, only the first three appear.
            if (pic.size() == 1) {
                Glide.with(mContext).load(pic.get(0)).into(img1);
                Glide.clear(img2);
                img2.setImageDrawable(null);
                Glide.clear(img3);
                img3.setImageDrawable(null);
            }else if (pic.size() == 2) {
                Glide.with(mContext).load(pic.get(0)).into(img1);
                Glide.with(mContext).load(pic.get(1)).into(img2);
                Glide.clear(img3);
                img3.setImageDrawable(null);
            }else if (pic.size() == 3 || pic.size() > 3) {
                Glide.with(mContext).load(pic.get(0)).into(img1);
                Glide.with(mContext).load(pic.get(1)).into(img2);
                Glide.with(mContext).load(pic.get(2)).into(img3);
            }
        }

        // A new nested adapter is created on every bind, so the nested list always shows this
        // package's items.
        rcy.setAdapter(twoAdapter = new RecommendPayTwoAdapter(R.layout.item_pay_two, item.items));
        // Header clicks go to the adapter's child-click listener; this class does not handle them
        // itself.
        helper.addOnClickListener(R.id.rl_head);
    }
}
