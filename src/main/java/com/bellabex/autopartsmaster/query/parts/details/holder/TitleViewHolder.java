/*
 * Holds a section title row that carries a car-filter label. A tap on that label calls
 * onShowFilter on the listener set through setOnFilterClickListener, and taps do nothing until a
 * listener is set. The title text itself is not clickable.
 */
package com.bellabex.autopartsmaster.query.parts.details.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailAdapter;

public class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  public TextView titleTv;
  public TextView carFilterTv;
  public TitleViewHolder(View itemView) {
    super(itemView);
    titleTv = itemView.findViewById(R.id.title_tv);
    carFilterTv = itemView.findViewById(R.id.car_filter_tv);
    carFilterTv.setOnClickListener(this);
  }

  private PartDetailAdapter.OnPartClickListener mListener;

  /**
   * Takes the same listener interface as the other detail rows, but this holder only ever calls
   * its onShowFilter method.
   */
  public void setOnFilterClickListener(PartDetailAdapter.OnPartClickListener listener) {
    this.mListener = listener;
  }

  @Override
  public void onClick(View v) {
    if (mListener != null){
      mListener.onShowFilter();
    }
  }
}
