/*
 * Shows a list of vehicle entries, each with a VIN, name, year and a car image loaded by Glide,
 * and reports taps by position. The adapter keeps the list it is given and an optional click
 * listener. Each holder looks up its views once, fills them from one entry in setUpdateUI, and on
 * a tap forwards its current adapter position to that listener.
 */
package com.bellabex.autopartsmaster.query.frame.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.VinCornetSelectEntity;
import com.bellabex.autopartsmaster.listener.SimpleOnItemClickListener;

import java.util.ArrayList;

public class VinCornetSelectAdapter extends RecyclerView.Adapter<VinCornetSelectAdapter.VinCornetSelectViewHolder> {

    /**
     * Stored as passed in, not copied, so the caller and the adapter share one list. A null list
     * shows zero rows, and later changes to the list appear only after a notify call.
     */
    private ArrayList<VinCornetSelectEntity> mData;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private SimpleOnItemClickListener mListener;

    public VinCornetSelectAdapter(ArrayList<VinCornetSelectEntity> data) {
        mData = data;
    }

    @Override
    public VinCornetSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vin_cornet_select, parent, false);
        return new VinCornetSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VinCornetSelectViewHolder holder, int position) {
        // The position is always below mData.size(), because getItemCount reports that size.
        holder.setUpdateUI(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(SimpleOnItemClickListener listener) {
        mListener = listener;
    }

    class VinCornetSelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView vinNumberTv;
        TextView nameTv;
        TextView yearTv;
        ImageView carImageIv;

        public VinCornetSelectViewHolder(View itemView) {
            super(itemView);
            vinNumberTv = itemView.findViewById(R.id.vin_number_tv);
            carImageIv = itemView.findViewById(R.id.car_image_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            yearTv = itemView.findViewById(R.id.year_tv);
            // The whole row is the click target, not one child view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Read at click time rather than at bind time, so the position stays correct after
            // rows shift.
            int adapterPosition = getAdapterPosition();
            if (mListener != null) {
                mListener.onItemClick(adapterPosition);
            }
        }

        public void setUpdateUI(VinCornetSelectEntity data) {
            vinNumberTv.setText(data.vin);
            nameTv.setText(data.name);
            yearTv.setText(data.year);
            // Glide ties the load to the image view, so a recycled holder's old image request is
            // replaced by this one.
            Glide.with(carImageIv.getContext()).load(data.full_imglogo).into(carImageIv);
        }
    }
}
