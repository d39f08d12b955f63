/*
 * Holds one replacement-part row: brand, part number and name, count, model type, price, an offer
 * link and a copy icon. One onClick serves both clickable views. The copy icon puts the trimmed
 * part number on the clipboard through CopyUtil and shows a confirmation toast. The offer link
 * sends the row's adapter position to onReplacementOffer.
 */
package com.bellabex.autopartsmaster.query.parts.details.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailAdapter;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

public class PartReplacementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  public TextView brandTv;
  public TextView offerTv;
  public TextView partNumTv, partNameTv;
  public TextView countTv;
  public TextView modelTypeTv;
  public TextView priceTv;
  private PartDetailAdapter.OnPartClickListener mListener;

  public PartReplacementViewHolder(View itemView) {
    super(itemView);

    brandTv = itemView.findViewById(R.id.brand_tv);
    offerTv = itemView.findViewById(R.id.offer_tv);
    partNumTv = itemView.findViewById(R.id.part_num_tv);
    partNameTv = itemView.findViewById(R.id.part_name_tv);
    countTv = itemView.findViewById(R.id.count_tv);
    modelTypeTv = itemView.findViewById(R.id.model_type_tv);
    priceTv = itemView.findViewById(R.id.price_tv);
    offerTv.setOnClickListener(this);
    // The copy icon is looked up only to attach the listener and is not kept in a field.
    itemView.findViewById(R.id.copy_iv).setOnClickListener(this);
  }


  @Override
  public void onClick(View v) {
    // Both branches sit inside the listener check, so copying does nothing until a listener is
    // set.
    if (mListener != null) {
      switch (v.getId()) {
        case R.id.copy_iv:
          CopyUtil.copyText(partNumTv.getText().toString().trim());
          ToastMaker.show("复制成功");
          break;
        // Only offerTv and copy_iv have this holder as their listener, so the default branch means
        // the offer link.
        default:
          mListener.onReplacementOffer(getAdapterPosition());
          break;
      }
    }
  }

  public void setOnPartClickListener(PartDetailAdapter.OnPartClickListener listener) {
    this.mListener = listener;
  }
}
