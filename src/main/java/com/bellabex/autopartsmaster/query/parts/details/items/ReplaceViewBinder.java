/*
 * Shows a Replace item as one text row. onCreateViewHolder inflates item_part_detail_replace, and
 * onBindViewHolder joins every part id into a single string for the tv_replace view.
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
 * 替换件信息
 */
public class ReplaceViewBinder extends ItemViewBinder<Replace, ReplaceViewBinder.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_replace)
        TextView mTvReplace;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_part_detail_replace, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Replace item) {
        // Each id is followed by a newline, so ["A1", "B2"] becomes "A1\nB2\n" with a trailing
        // newline, and an empty list gives empty text.
        StringBuffer sb = new StringBuffer();
        for (String partId : item.getData()) {
            sb.append(partId);
            sb.append("\n");
        }

        // setText takes the StringBuffer as a CharSequence, so all ids appear in one TextView.
        holder.mTvReplace.setText(sb);
    }
}
