/*
 * Renders the parts of one search group. Each row loads the part image with Glide, showing a
 * placeholder while it loads, and shows the brand, the OE number and the label. Taps go through
 * the holder's click handler. It looks up the bean at the tapped position, passes its part type,
 * pid, brand and id to the listener, and records a count event.
 */
package com.bellabex.autopartsmaster.query.parts.query.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.vo.PartPreciseEntityVO;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;

import java.util.ArrayList;

public class PartSearchInnerAdapter extends RecyclerView.Adapter<PartSearchInnerAdapter.PartSearchInnerViewHolder> {

    private ArrayList<PartPreciseEntityVO.PartVoBean> mData;
    private OnSearchItemClickListener mItemClickListener;

    /**
     * The group's list is used as given, without a copy; null yields an empty list.
     */
    public PartSearchInnerAdapter(ArrayList<PartPreciseEntityVO.PartVoBean> data) {
        mData = data;
    }

    @NonNull
    @Override
    public PartSearchInnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_part_search_select, parent, false);
        return new PartSearchInnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PartSearchInnerViewHolder holder, int position) {
        PartPreciseEntityVO.PartVoBean bean = mData.get(position);

        Glide.with(holder.logoIv.getContext())
                .load(bean.img)
                .placeholder(R.drawable.img_no_car)
                .into(holder.logoIv);
        holder.brandTv.setText(bean.brandname);
        // Prefixes the pid, so pid 12345 shows as "OE : 12345".
        holder.tvOe.setText("OE : " + bean.pid);
        holder.partNameTv.setText(bean.label);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnSearchItemClickListener(OnSearchItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    class PartSearchInnerViewHolder extends RecyclerView.ViewHolder {

        ImageView logoIv;
        TextView tvOe, brandTv;
        TextView partNameTv;

        public PartSearchInnerViewHolder(@NonNull View itemView) {
            super(itemView);
            logoIv = itemView.findViewById(R.id.logo_iv);
            tvOe = itemView.findViewById(R.id.tv_oe);
            brandTv = itemView.findViewById(R.id.brand_tv);
            partNameTv = itemView.findViewById(R.id.part_name_tv);

            itemView.setOnClickListener(v -> {
                // The null check also gates the count event: with no listener, a tap neither calls
                // back nor records the event.
                if (mItemClickListener != null) {
                    PartPreciseEntityVO.PartVoBean bean = mData.get(getAdapterPosition());
                    mItemClickListener.onSearchItemClick(bean.partType, bean.pid, bean.brand, bean.id);
                    JEventUtils.onCountEvent("query_part_search_item");
                }
            });
        }
    }

    /**
     * Receives the tapped part's identifying fields in the order partType, pid, brand, id.
     */
    public interface OnSearchItemClickListener {
        void onSearchItemClick(Integer partType, String pid, String brand, String id);
    }
}
