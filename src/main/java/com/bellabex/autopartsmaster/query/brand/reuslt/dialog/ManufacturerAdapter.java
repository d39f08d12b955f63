/*
 * Shows manufacturer entries as logo-and-name cells and marks one of them as selected. The
 * selection is kept in mSelectedPosition. A tap updates it, reports the position to the listener,
 * and rebinds all rows so the selected state moves to the tapped cell. BrandAdapter accepts the
 * same OnItemClickListener type.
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

public class ManufacturerAdapter extends RecyclerView.Adapter<ManufacturerAdapter.ManufacturerHolder> {

    private List<BrandScreenEntity.ManufacturersBean> mManufacturers;
    private OnItemClickListener mListener;
    /**
     * Starts at the int default of 0, so the first manufacturer shows as selected before any tap.
     */
    private int mSelectedPosition;

    /**
     * Keeps the list as given. A null list means zero items.
     */
    public ManufacturerAdapter(List<BrandScreenEntity.ManufacturersBean> manufacturers) {
        this.mManufacturers = manufacturers;
    }

    @NonNull
    @Override
    public ManufacturerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_part_screen_manufacturers, parent, false);
        return new ManufacturerHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ManufacturerHolder holder, int position) {
        BrandScreenEntity.ManufacturersBean bean = mManufacturers.get(position);
        // The selected state is set to true or false on every bind because rows are recycled.
        // Without the false case, a reused row would stay marked.
        holder.itemView.setSelected(mSelectedPosition == position);
        // Logo loading works the same way as in BrandAdapter, with the same placeholder icon.
        Glide.with(holder.logoIv.getContext()).load(bean.manufacturer_url).placeholder(R.drawable.icon_manufacturer_default).into(holder.logoIv);
        holder.nameTv.setText(bean.manufacturer);
    }

    @Override
    public int getItemCount() {
        return mManufacturers == null ? 0 : mManufacturers.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    class ManufacturerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView logoIv;
        TextView nameTv;

        public ManufacturerHolder(@NonNull View itemView) {
            super(itemView);
            logoIv = itemView.findViewById(R.id.logo_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Example: rows 0 to 4 with row 0 selected. Tapping row 2 sets mSelectedPosition to 2
            // and reports 2. The full rebind then unmarks row 0 and marks row 2.
            int position = getAdapterPosition();
            mSelectedPosition = position;
            if (mListener != null) {
                mListener.onItemClick(position);
            }
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
