/*
 * Shows car models as rows of brand code and car label in a RecyclerView. setData either replaces
 * the backing list or appends to it, then redraws every row.
 */
package com.bellabex.autopartsmaster.mall.car;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.ApplicationCarModelEntity;

import java.util.List;

public class CarAdapter extends RecyclerView.Adapter<CarAdapter.CarViewHolder> {

    private List<ApplicationCarModelEntity> mData;

    /**
     * Type 1 keeps the caller's list object itself, so later calls with any other type append into
     * that same list. Null or empty data to append is skipped, but notifyDataSetChanged still
     * runs.
     */
    public void setData(List<ApplicationCarModelEntity> data, int type) {
        if (type == 1) {
            mData = data;
        } else {
            if (data != null && !data.isEmpty()) {
                mData.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_application_car_model, parent, false);
        return new CarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarViewHolder holder, int position) {
        holder.updateUi(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, shows zero rows.
        return mData == null ? 0 : mData.size();
    }

    class CarViewHolder extends RecyclerView.ViewHolder {
        TextView carBrandTv;
        TextView carModelTv;

        /**
         * The two TextViews are found once when the holder is made, so binding a row only sets
         * text.
         */
        public CarViewHolder(@NonNull View itemView) {
            super(itemView);
            carBrandTv = (TextView) itemView.findViewById(R.id.car_brand_tv);
            carModelTv = (TextView) itemView.findViewById(R.id.car_model_tv);
        }

        public void updateUi(ApplicationCarModelEntity entity) {
            carBrandTv.setText(entity.brandCode);
            carModelTv.setText(entity.car_label);
        }
    }
}
