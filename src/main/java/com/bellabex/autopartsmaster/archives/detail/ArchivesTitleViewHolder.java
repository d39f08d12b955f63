/*
 * Holds the header row of a section, caching its time text view so binding only sets text.
 */
package com.bellabex.autopartsmaster.archives.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;

public class ArchivesTitleViewHolder extends RecyclerView.ViewHolder {
    TextView timeTv;

    public ArchivesTitleViewHolder(View view) {
        super(view);
        timeTv = view.findViewById(R.id.time_tv);
    }

}
