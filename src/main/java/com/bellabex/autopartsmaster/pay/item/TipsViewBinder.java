/*
 * Renders a Tips item as a TextView showing its text with its icon drawn above it.
 * onCreateViewHolder inflates the tip row and binds its single view. onBindViewHolder resolves the
 * icon resource again on every bind.
 */
package com.bellabex.autopartsmaster.pay.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellabex.autopartsmaster.R;

import me.drakeet.multitype.ItemViewBinder;

public class TipsViewBinder extends ItemViewBinder<Tips, TipsViewBinder.ViewHolder> {
    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_tips, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, Tips tips) {
        Context context = holder.itemView.getContext();
        Drawable drawable = ContextCompat.getDrawable(context, tips.icon);
        // setCompoundDrawables uses the drawable's current bounds, which start empty, so the
        // bounds are set to the icon's own size. For example, a 48x48 drawable gets the rectangle
        // from 0,0 to 48,48.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        holder.tipsView.setText(tips.tips);
        holder.tipsView.setCompoundDrawables(null, drawable, null, null);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tips)
        TextView tipsView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
