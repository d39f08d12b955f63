/*
 * Holds the single telephone text view of a supplier row that has no other fields. It looks the
 * view up once and handles no clicks.
 */
package com.bellabex.autopartsmaster.query.parts.details.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;

public class SupplierNoDataViewHolder extends RecyclerView.ViewHolder {

    public TextView telTv;

    public SupplierNoDataViewHolder(View itemView) {
        super(itemView);
        telTv = itemView.findViewById(R.id.tel_tv);
    }
}
