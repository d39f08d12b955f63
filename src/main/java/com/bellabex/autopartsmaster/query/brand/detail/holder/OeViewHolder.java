/*
 * Shows one OE entry from a BrandPartDetailEntity OE bean as a RecyclerView row. On each
 * setUpdateUI call, it copies the manufacturer, OE number, description and two price fields into
 * text views. Clicks on the offer view come to this holder, which forwards the row's adapter
 * position to the OnOfferClickListener set through setOnOfferClickListener.
 */
package com.bellabex.autopartsmaster.query.brand.detail.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandPartDetailEntity;
import com.bellabex.autopartsmaster.listener.OnOfferClickListener;

public class OeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView mManufactureTv;
    public TextView mOeNumberTv;
    public TextView mDescriptionTv;
    public TextView mPurchasePriceEotTv;
    public TextView mPrice;

    private OnOfferClickListener mListener;

    public OeViewHolder(@NonNull View itemView) {
        super(itemView);

        mManufactureTv = (itemView.findViewById(R.id.manufacture_tv));
        mOeNumberTv = (itemView.findViewById(R.id.oe_number_tv));
        mDescriptionTv = (itemView.findViewById(R.id.description_tv));
        mPurchasePriceEotTv = (itemView.findViewById(R.id.purchase_price_eot_tv));
        mPrice = (itemView.findViewById(R.id.price));
        itemView.findViewById(R.id.offer_tv).setOnClickListener(this);
    }

    /**
     * The bean's fields are read directly, so the bean itself must be non-null.
     */
    public void setUpdateUI(BrandPartDetailEntity.OedataBean oe) {
        mManufactureTv.setText(oe.manufacture);
        mOeNumberTv.setText(oe.oenumber);
        mDescriptionTv.setText(oe.description);
        mPurchasePriceEotTv.setText(oe.purchase_price_eot);
        mPrice.setText(oe.price);
    }

    @Override
    public void onClick(View view) {
        // Taps that arrive before a listener is set are dropped rather than queued.
        if (mListener != null) {
            mListener.onOfferClick(getAdapterPosition());
        }
    }

    public void setOnOfferClickListener(OnOfferClickListener listener) {
        mListener = listener;
    }
}
