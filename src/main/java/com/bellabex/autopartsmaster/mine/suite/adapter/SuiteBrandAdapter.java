/*
 * Adapter that shows one row per BrandRoleVO, putting the brand name and its valid date into two
 * text views that share the row's colour. The list is handed over through setDataList and read
 * directly on every count and bind.
 */
package com.bellabex.autopartsmaster.mine.suite.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.vo.BrandRoleVO;

import java.util.List;

public class SuiteBrandAdapter extends RecyclerView.Adapter<SuiteBrandAdapter.BrandViewHolder> {

    private List<BrandRoleVO> mBrandRole;

    /**
     * Keeps the caller's list rather than a copy and does not notify the RecyclerView, so the
     * caller must trigger a refresh after setting it.
     */
    public void setDataList(List<BrandRoleVO> brandRole) {
        this.mBrandRole = brandRole;
    }

    @NonNull
    @Override
    public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_suite_brand, parent, false);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BrandViewHolder holder, int position) {
        BrandRoleVO role = mBrandRole.get(position);
        holder.brandView.setText(role.mDataBean.name);
        holder.brandView.setTextColor(role.mTextColor);
        holder.deadLineView.setText(role.mDataBean.valid_datetime);
        holder.deadLineView.setTextColor(role.mTextColor);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked to read the list
        // before setDataList is called.
        if (mBrandRole == null) {
            return 0;
        } else {
            return mBrandRole.size();
        }
    }

    class BrandViewHolder extends RecyclerView.ViewHolder {

        TextView brandView;
        TextView deadLineView;

        public BrandViewHolder(@NonNull View itemView) {
            super(itemView);
            brandView = itemView.findViewById(R.id.brand);
            deadLineView = itemView.findViewById(R.id.deadline);
        }
    }
}
