/*
 * Holds the text views of one price row: part type, price with and without tax, a plain price,
 * manufacturer, remark, region, inventory and facilitator. It looks the views up once at
 * construction, and it handles no clicks. Filling the views is left to the code that binds the
 * row.
 */
package com.bellabex.autopartsmaster.query.parts.details.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;

public class PriceViewHolder extends RecyclerView.ViewHolder {

  public TextView partTypeTv;
  public TextView priceExclusiveTax;
  public TextView manufacturersTv;
  public TextView priceIncludingTax;
  public TextView remarkTv;
  public TextView priceTv;
  public TextView regionTv;
  public TextView inventoryTv;
  public TextView facilitatorTv;

  public PriceViewHolder(View itemView) {
    super(itemView);

    partTypeTv = itemView.findViewById(R.id.part_type_tv);
    priceExclusiveTax = itemView.findViewById(R.id.price_exclusive_tax);
    manufacturersTv = itemView.findViewById(R.id.manufacturers_tv);
    priceIncludingTax = itemView.findViewById(R.id.price_including_tax);
    remarkTv = itemView.findViewById(R.id.remark_tv);
    priceTv = itemView.findViewById(R.id.price_tv);
    regionTv = itemView.findViewById(R.id.region_tv);
    inventoryTv = itemView.findViewById(R.id.inventory_tv);
    facilitatorTv = itemView.findViewById(R.id.facilitator_tv);
  }
}
