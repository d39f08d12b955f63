/*
 * Caches the index and part-name views of one part row; the footer holder inherits these fields,
 * so both row kinds bind the same way.
 */
package com.bellabex.autopartsmaster.archives.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;

public class ArchivesViewHolder extends RecyclerView.ViewHolder {
    public TextView indexTv;
    public TextView partNameTv;

    public ArchivesViewHolder(View view) {
        super(view);
        indexTv = view.findViewById(R.id.index_tv);
        partNameTv = view.findViewById(R.id.part_name_tv);
    }

}
