/*
 * Renders purchase-plan rows in a multi-type list. A bean without a title becomes a fixed "more
 * plans" row that opens a web page. Any other bean becomes a priced plan whose action button
 * reports to a listener. setMember picks which of two action labels is shown, so call it before
 * the rows are bound or refresh the list after it. Both branches reset visibility and click
 * handlers, so a recycled holder carries nothing over from its previous bean.
 */
package com.bellabex.autopartsmaster.pay.item;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PaysTypeEntity;

import me.drakeet.multitype.ItemViewBinder;

public class PaysTypeViewBinder extends ItemViewBinder<PaysTypeEntity.PaysTypeBean, PaysTypeViewBinder.ViewHolder> {
    private OnPaysTypeClickListener mListener;
    /**
     * Only 1 selects the first action label. The default 0, and any other value, select the
     * second.
     */
    private int isMember;

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_commodity, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final PaysTypeEntity.PaysTypeBean paysTypeBean) {
        // An empty or null title marks the "more plans" row, and this branch ignores amount, unit
        // and desc.
        if (TextUtils.isEmpty(paysTypeBean.title)) {
            holder.cvRoot.setVisibility(View.VISIBLE);
            holder.priceView.setText("更多套餐");
            holder.descView.setText("分品牌套餐，请前往示例汽配官网购买");
            holder.moreView.setVisibility(View.VISIBLE);
            holder.actionView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.partsmall.example"));
                    // The ACTION_VIEW intent starts from the view's context. If no app can handle
                    // the URL, startActivity throws ActivityNotFoundException.
                    v.getContext().startActivity(intent);
                }
            });
        } else {
            holder.cvRoot.setVisibility(View.VISIBLE);
            int color = ContextCompat.getColor(holder.itemView.getContext(), R.color.color_FF5502);
            // amount is turned into text with String.valueOf. If title, that text or unit is
            // empty, the formatter returns null and the price text is left empty.
            holder.priceView.setText(getFormattedString(paysTypeBean.title, String.valueOf(paysTypeBean.amount), paysTypeBean.unit, color));
            holder.descView.setText(paysTypeBean.desc);

            holder.moreView.setVisibility(View.GONE);
            holder.actionView.setVisibility(View.VISIBLE);
            holder.actionView.setText(isMember == 1 ? "续费" : "购买");

            holder.actionView.setBackgroundResource(R.drawable.bg_pay_selector);
            // Removes the web-page handler that a recycled "more plans" holder may still carry, so
            // in this branch only the action button responds.
            holder.itemView.setOnClickListener(null);
            holder.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onPaysTypeClick(paysTypeBean);
                    }
                }
            });
        }

    }

    public void setMember(int isMember) {
        this.isMember = isMember;
    }

    /**
     * Concatenates the three parts and colors only the middle one. For first "A", second "99" and
     * third "B", the span covers indices 1 to 3 of "A99B". SPAN_EXCLUSIVE_EXCLUSIVE keeps the
     * color from spreading to text inserted at either edge.
     */
    private SpannableString getFormattedString(String first, String second, String third, int color) {
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second) || TextUtils.isEmpty(third)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(first + second + third);
        spannableString.setSpan(new ForegroundColorSpan(color), first.length(), first.length() + second.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.price)
        TextView priceView;
        @BindView(R.id.desc)
        TextView descView;
        @BindView(R.id.action)
        TextView actionView;
        @BindView(R.id.more)
        ImageView moreView;
        @BindView(R.id.cv_root)
        CardView cvRoot;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnPaysTypeClickListener(OnPaysTypeClickListener listener) {
        this.mListener = listener;
    }

    public interface OnPaysTypeClickListener {
        void onPaysTypeClick(PaysTypeEntity.PaysTypeBean paysTypeBean);
    }
}
