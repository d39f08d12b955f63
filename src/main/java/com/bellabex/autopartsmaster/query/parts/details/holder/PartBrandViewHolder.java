/*
 * Holds the views of one brand entry for a part: manufacturer logo and name, part picture and
 * name, brand number, model, comments and an offer link. Only the offer link takes clicks, and it
 * reports the row's adapter position to onBrandOffer on PartDetailAdapter.OnPartClickListener. The
 * supplier name and its title are hidden as soon as the holder is built, so every row made from
 * this holder starts without that line.
 */
package com.bellabex.autopartsmaster.query.parts.details.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailAdapter;

/**
 * 品牌ViewHolder
 */
public class PartBrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  public ImageView manufacturersLogoIv;
  public TextView manufacturersNameTv;
  public ImageView partPicIv;
  public TextView partNameTv;
  public TextView supplierNameTitleTv;
  public TextView supplierNameTv;
  public TextView brandNumberTv;
  public TextView modelTv;
  public TextView commentsTv;
  public TextView offerTv;

  private PartDetailAdapter.OnPartClickListener mListener;

  public PartBrandViewHolder(View itemView) {
    super(itemView);

    manufacturersLogoIv = itemView.findViewById(R.id.manufacturers_logo_iv);
    manufacturersNameTv = itemView.findViewById(R.id.manufacturers_name_tv);
    partPicIv = itemView.findViewById(R.id.part_pic_iv);
    partNameTv = itemView.findViewById(R.id.part_name_tv);
    supplierNameTv = itemView.findViewById(R.id.supplier_name_tv);
    brandNumberTv = itemView.findViewById(R.id.brand_number_tv);
    modelTv = itemView.findViewById(R.id.model_tv);
    commentsTv = itemView.findViewById(R.id.comments_tv);
    offerTv = itemView.findViewById(R.id.offer_tv);

    // Registers the click listener before the supplier views are looked up. No view other than the
    // offer link gets this holder as its listener.
    offerTv.setOnClickListener(this);

    // Hides the supplier name line from construction on; the code that binds a row must make it
    // visible again for it to appear.
    supplierNameTitleTv = itemView.findViewById(R.id.supplier_name_title_tv);
    supplierNameTitleTv.setVisibility(View.GONE);
    supplierNameTv.setVisibility(View.GONE);
    supplierNameTv.setVisibility(View.GONE);
  }

  public void setOnPartClickListener(PartDetailAdapter.OnPartClickListener listener) {
    this.mListener = listener;
  }

  @Override
  public void onClick(View v) {
    // The position is NO_POSITION (-1) if the row is no longer in the adapter, and it is passed on
    // as is.
    if (mListener != null) {
      mListener.onBrandOffer(getAdapterPosition());
    }
  }
}
