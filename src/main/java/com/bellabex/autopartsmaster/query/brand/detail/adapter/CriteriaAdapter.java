package com.bellabex.autopartsmaster.query.brand.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandPartDetailEntity;

import java.util.List;

/**
 * Parameter list of a brand part: one name / value row per criterion.
 */
public class CriteriaAdapter extends RecyclerView.Adapter<CriteriaAdapter.CriteriaViewHolder> {

    private final List<BrandPartDetailEntity.BaseinfodataBean.CriteriaBean> mData;

    /**
     * A null list shows no rows.
     */
    public CriteriaAdapter(List<BrandPartDetailEntity.BaseinfodataBean.CriteriaBean> data) {
        mData = data;
    }

    @NonNull
    @Override
    public CriteriaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_part_criteria, parent, false);
        return new CriteriaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CriteriaViewHolder holder, int position) {
        BrandPartDetailEntity.BaseinfodataBean.CriteriaBean criteria = mData.get(position);
        holder.keyTv.setText(criteria.key);
        holder.valueTv.setText(criteria.value);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class CriteriaViewHolder extends RecyclerView.ViewHolder {
        final TextView keyTv;
        final TextView valueTv;

        CriteriaViewHolder(@NonNull View itemView) {
            super(itemView);
            keyTv = itemView.findViewById(R.id.criteria_key_tv);
            valueTv = itemView.findViewById(R.id.criteria_value_tv);
        }
    }
}
