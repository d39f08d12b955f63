/*
 * Holds the views of one supplier row: an icon, name, inventory, telephone, QQ and WeChat fields.
 * The views are looked up once at construction, so the binding code can set them without calling
 * findViewById again. The holder handles no clicks.
 */
package com.bellabex.autopartsmaster.query.parts.details.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;

public class SupplierViewHolder extends RecyclerView.ViewHolder {

  public ImageView iconIv;
  public TextView nameTv;
  public TextView inventoryTv;
  public TextView telTv;
  public TextView qqTv;
  public TextView wxTv;

  public SupplierViewHolder(View itemView) {
    super(itemView);

    iconIv = itemView.findViewById(R.id.icon_iv);
    nameTv = itemView.findViewById(R.id.name_tv);
    inventoryTv = itemView.findViewById(R.id.inventory_tv);
    telTv = itemView.findViewById(R.id.tel_tv);
    qqTv = itemView.findViewById(R.id.qq_tv);
    wxTv = itemView.findViewById(R.id.wx_tv);
  }
}
