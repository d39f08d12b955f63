/*
 * Holds a single text view for a part's technical parameters and does no click handling.
 */
package com.bellabex.autopartsmaster.query.parts.details.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;

/**
 * 技术参数
 */
public class PartTechnicalViewHolder extends RecyclerView.ViewHolder {

  public TextView infoTv;

  public PartTechnicalViewHolder(View itemView) {
    super(itemView);
    infoTv = itemView.findViewById(R.id.info_tv);
  }
}
