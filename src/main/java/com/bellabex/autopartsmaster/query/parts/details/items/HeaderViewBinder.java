/*
 * Shows a Header item as a single title row. onCreateViewHolder inflates item_part_detail_header,
 * and onBindViewHolder puts the item's text into the tv_header view.
 */
package com.bellabex.autopartsmaster.query.parts.details.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellabex.autopartsmaster.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 标题栏 ViewBinder
 */
public class HeaderViewBinder extends ItemViewBinder<Header, HeaderViewBinder.ViewHolder> {

    /**
     * This holder is package-private rather than public, which still lets its binding class in the
     * same package set mTvHeader.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_header)
        TextView mTvHeader;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_part_detail_header, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Header item) {
        // Every bind overwrites the title, so a recycled row never shows the text of an earlier
        // header.
        holder.mTvHeader.setText(item.getText());
    }
}
