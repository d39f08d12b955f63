/*
 * Binds one FuzzyEntity per row of a vehicle-match list, showing brand and series, nine attribute
 * fields and a selected state. For each row it walks the whole data list and, per attribute,
 * checks whether any two neighbouring entries differ. Attributes that differ get color_FF3232 and
 * the others get color_333333. The check reads only mData and not the row's item, so for a given
 * list every row gets the same colours.
 */
package com.bellabex.autopartsmaster.query.frame.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.FuzzyEntity;

import java.util.List;

public class FuzzyAdapter extends BaseQuickAdapter<FuzzyEntity, BaseViewHolder> {


    /**
     * The layout id and list go straight to BaseQuickAdapter, and the list becomes the mData that
     * convert scans.
     */
    public FuzzyAdapter(int layoutResId, @Nullable List<FuzzyEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FuzzyEntity item) {
        holder.setText(R.id.tv_brand,item.brand+" "+item.series);
        TextView tv_series=(TextView) holder.getView(R.id.tv_series);
        TextView tv_models=(TextView) holder.getView(R.id.tv_models);
        TextView tv_chassis_code=(TextView) holder.getView(R.id.tv_chassis_code);
        TextView tv_year=(TextView) holder.getView(R.id.tv_year);
        TextView tv_displacement=(TextView) holder.getView(R.id.tv_displacement);
        TextView tv_transmission_description=(TextView) holder.getView(R.id.tv_transmission_description);
        TextView tv_air_type=(TextView) holder.getView(R.id.tv_air_type);
        TextView drive_mode=(TextView) holder.getView(R.id.drive_mode);
        TextView tv_engine_model=(TextView) holder.getView(R.id.tv_engine_model);
        // Each flag marks a field whose value differs between neighbouring entries
        boolean series=false;
        boolean models=false;
        boolean chassis_code=false;
        boolean produced_year=false;
        boolean displacement=false;
        boolean transmission_description=false;
        boolean air_type=false;
        boolean drive_mode1=false;
        boolean engine_model=false;


        // Compares each entry with the one before it, so a list of 0 or 1 entries sets no flag and
        // all texts keep color_333333. For manufacturers A, A, B, the pair at i = 2 differs and
        // sets series. Every entry from the second on has its fields called with equals, so those
        // fields must be non-null; a null previous value simply counts as different. Since this
        // runs for each bound row, binding n rows makes about n times n comparisons.
        for (int i=1;i<mData.size();i++){
            String prev_manufacturers = mData.get(i-1).manufacturers;
            String prev_models = mData.get(i-1).models;
            String prev_chassis_code = mData.get(i-1).chassis_code;
            String prev_produced_year = mData.get(i-1).produced_year;
            String prev_displacement = mData.get(i-1).displacement;
            String prev_transmission_description = mData.get(i-1).transmission_description;
            String prev_fuel_type = mData.get(i-1).fuel_type;
            String prev_drive_mode = mData.get(i-1).drive_mode;
            String prev_engine_model = mData.get(i-1).engine_model;

                // The series flag, and so the tv_series colour, follows the manufacturers field.
                if (!mData.get(i).manufacturers.equals(prev_manufacturers)){
                    series=true;
                }
                if (!mData.get(i).models.equals(prev_models)) {
                    models = true;
            }
                if (!mData.get(i).chassis_code.equals(prev_chassis_code)){
                    chassis_code=true;
                }
                if (!mData.get(i).produced_year.equals(prev_produced_year)) {
                    produced_year = true;
            }
            if (!mData.get(i).displacement.equals(prev_displacement)){
                displacement=true;
            }
            if (!mData.get(i).transmission_description.equals(prev_transmission_description)){
                transmission_description=true;
            }
            // air_type and tv_air_type follow the fuel_type field.
            if (!mData.get(i).fuel_type.equals(prev_fuel_type)){
                air_type=true;
            }
            if (!mData.get(i).drive_mode.equals(prev_drive_mode)){
                drive_mode1=true;
            }
            if (!mData.get(i).engine_model.equals(prev_engine_model)){
                engine_model=true;
            }
        }


        // Colours are set in both branches because a recycled holder keeps its last colour.
        if (series){
            tv_series.setTextColor(mContext.getColor(R.color.color_FF3232));
        }else {
            tv_series.setTextColor(mContext.getColor(R.color.color_333333));
        }
        if (models){
            tv_models.setTextColor(mContext.getColor(R.color.color_FF3232));
        }else {
            tv_models.setTextColor(mContext.getColor(R.color.color_333333));
        }
        if (chassis_code){
            tv_chassis_code.setTextColor(mContext.getColor(R.color.color_FF3232));
        }else {
            tv_chassis_code.setTextColor(mContext.getColor(R.color.color_333333));
        }
        if (produced_year){
            tv_year.setTextColor(mContext.getColor(R.color.color_FF3232));
        }else {
            tv_year.setTextColor(mContext.getColor(R.color.color_333333));
        }
        if (displacement){
            tv_displacement.setTextColor(mContext.getColor(R.color.color_FF3232));
        }else {
            tv_displacement.setTextColor(mContext.getColor(R.color.color_333333));
        }
        if (transmission_description){
            tv_transmission_description.setTextColor(mContext.getColor(R.color.color_FF3232));
        }else {
            tv_transmission_description.setTextColor(mContext.getColor(R.color.color_333333));
        }
        if (air_type){
            tv_air_type.setTextColor(mContext.getColor(R.color.color_FF3232));
        }else {
            tv_air_type.setTextColor(mContext.getColor(R.color.color_333333));
        }
        if (drive_mode1){
            drive_mode.setTextColor(mContext.getColor(R.color.color_FF3232));
        }else {
            drive_mode.setTextColor(mContext.getColor(R.color.color_333333));
        }
        if (engine_model){
            tv_engine_model.setTextColor(mContext.getColor(R.color.color_FF3232));
        }else {
            tv_engine_model.setTextColor(mContext.getColor(R.color.color_333333));
        }

        // The texts are set after the colours; tv_brand above joins brand and series with a space.
        holder.setText(R.id.tv_series,item.manufacturers);
        holder.setText(R.id.tv_models,item.models);
        holder.setText(R.id.tv_chassis_code,item.chassis_code);
        holder.setText(R.id.tv_year,item.produced_year);
        holder.setText(R.id.tv_displacement,item.displacement);
        holder.setText(R.id.tv_transmission_description,item.transmission_description);
        holder.setText(R.id.tv_air_type,item.fuel_type);
        holder.setText(R.id.drive_mode,item.drive_mode);
        holder.setText(R.id.tv_engine_model,item.engine_model);
        // isSelect shows the rl_select overlay and tints the root with color_4d0076ff; unselected
        // rows hide the overlay and use white_color.
        RelativeLayout rl_select=holder.getView(R.id.rl_select);
        LinearLayout ll_root=holder.getView(R.id.ll_root);
        if (item.isSelect){
            rl_select.setVisibility(View.VISIBLE);
            ll_root.setBackgroundColor(mContext.getColor(R.color.color_4d0076ff));
        }else {
            rl_select.setVisibility(View.GONE);
            ll_root.setBackgroundColor(mContext.getColor(R.color.white_color));

        }
    }
}
