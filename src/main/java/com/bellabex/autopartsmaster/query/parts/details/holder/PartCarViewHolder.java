/*
 * Holds one applicable-car row showing its type, year, brand, market and a right-arrow icon. A tap
 * anywhere on the row sends the row's adapter position to onApplicableCarClick, but only once a
 * listener has been set.
 */
package com.bellabex.autopartsmaster.query.parts.details.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailAdapter;

public class PartCarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  public TextView carTypeTv;
  public TextView carYearTv;
  public TextView carBrandTv;
  public TextView carMarket;
  public ImageView arrowRightIv;
  private PartDetailAdapter.OnPartClickListener mListener;

  public PartCarViewHolder(View itemView) {
    super(itemView);

    carTypeTv = itemView.findViewById(R.id.car_type_tv);
    carYearTv = itemView.findViewById(R.id.car_year_tv);
    carBrandTv = itemView.findViewById(R.id.car_brand_tv);
    carMarket = itemView.findViewById(R.id.car_market);
    arrowRightIv = itemView.findViewById(R.id.arrow_right_iv);
    // The listener is on the whole row view and not on the arrow alone, so tapping the arrow or
    // any text makes the same call.
    itemView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (mListener != null){
      mListener.onApplicableCarClick(getAdapterPosition());
    }
  }

  public void setOnPartClickListener(PartDetailAdapter.OnPartClickListener listener) {
    this.mListener = listener;
  }
}
