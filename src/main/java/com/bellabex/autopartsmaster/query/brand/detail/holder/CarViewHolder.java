/*
 * Shows one vehicle entry from a BrandPartDetailEntity car bean as a RecyclerView row. The
 * constructor looks up the title, type and year views, and setUpdateUI writes the bean's label
 * into the type view and its year into the year view.
 */
package com.bellabex.autopartsmaster.query.brand.detail.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandPartDetailEntity;

public class CarViewHolder extends RecyclerView.ViewHolder {
    public TextView mCarTypeTv;
    public TextView mCarYearTv;
    public TextView mCarTitleTv;

    public CarViewHolder(@NonNull View itemView) {
        super(itemView);

        mCarTitleTv = itemView.findViewById(R.id.car_title_tv);
        mCarTypeTv = itemView.findViewById(R.id.car_type_tv);
        mCarYearTv = itemView.findViewById(R.id.car_year_tv);
    }

    public void setUpdateUI(BrandPartDetailEntity.CardataBean cardata) {
        mCarTypeTv.setText(cardata.label);
        mCarYearTv.setText(cardata.year);
    }
}
