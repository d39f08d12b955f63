/*
 * Shows supplier entries from a BrandScreenEntity as logo-and-name cells, keeping at most the
 * first 50. Each cell loads its logo with Glide and shows a default icon until the image arrives.
 * A tap stores the tapped position, passes it to the listener set through setOnItemClickListener
 * (which takes ManufacturerAdapter's listener type), and then rebinds every row.
 */
package com.bellabex.autopartsmaster.query.brand.reuslt.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandScreenEntity;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {

    private List<BrandScreenEntity.SuppliersBean> mSuppliers;
    private int mSelectedPosition;
    private ManufacturerAdapter.OnItemClickListener mListener;

    public BrandAdapter(List<BrandScreenEntity.SuppliersBean> suppliers) {
        // A longer list is cut to a subList view of its first 50 entries, so 80 suppliers give 50
        // cells. A null list stays null, and getItemCount then reports 0.
        if (suppliers != null && suppliers.size() > 50) {
            suppliers = suppliers.subList(0, 50);
        }

        this.mSuppliers = suppliers;
    }

    @NonNull
    @Override
    public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_part_screen_supplier, parent, false);
        return new BrandViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull BrandViewHolder holder, int position) {
        BrandScreenEntity.SuppliersBean bean = mSuppliers.get(position);
        // Glide ties each request to the holder's ImageView, so a recycled cell drops the old logo
        // and takes the new one.
        Glide.with(holder.logoIv.getContext()).load(bean.supplier_url).placeholder(R.drawable.icon_manufacturer_default).into(holder.logoIv);
        holder.nameTv.setText(bean.supplier);
    }

    @Override
    public int getItemCount() {
        return mSuppliers == null ? 0 : mSuppliers.size();
    }

    public void setOnItemClickListener(ManufacturerAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }

    class BrandViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView logoIv;
        TextView nameTv;

        public BrandViewHolder(@NonNull View itemView) {
            super(itemView);
            logoIv = itemView.findViewById(R.id.logo_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the tap happens rather than saved at bind time, so it
            // follows the row's current place in the list.
            int position = getAdapterPosition();
            mSelectedPosition = position;
            if (mListener != null) {
                mListener.onItemClick(position);
            }
            // Rebinds all rows after each tap, after the listener has already been called.
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
