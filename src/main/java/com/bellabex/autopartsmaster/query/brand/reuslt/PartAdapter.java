/*
 * Lists parts from a brand query as RecyclerView rows showing supplier logo, picture, name,
 * article number, model, comments and, optionally, the other manufacturers. setData either appends
 * a page or replaces the content, then redraws the whole list, and getItemCount treats a missing
 * list as empty. Each holder sends taps on the whole row to onItemClick and taps on its offer view
 * to onOfferClick of one shared OnItemClickListener, passing the part at the row's current
 * position. The manufacturer flag is read both when a holder is created and when it is bound, so
 * it must be set before the first rows are laid out.
 */
package com.bellabex.autopartsmaster.query.brand.reuslt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandPartEntity;

import java.util.List;

public class PartAdapter extends RecyclerView.Adapter<PartAdapter.PartViewHolder> {
    List<BrandPartEntity.BrandPartBean> mData;
    /**
     * Controls two things: the visibility of the manufacturer views, which is fixed in each
     * holder's constructor, and whether their text is filled on bind.
     */
    private boolean isShowManufacturer;
    private OnItemClickListener mListener;

    public void setShowManufacturer(boolean isShowManufacturer) {
        this.isShowManufacturer = isShowManufacturer;
    }

    public List<BrandPartEntity.BrandPartBean> getData() {
        return mData;
    }

    /**
     * The first non-empty list is kept as the backing list itself, so later appends and clears
     * change that same list object. For example, with 20 items held, clear false plus 10 new items
     * gives 30; clear true plus 10 new gives 10; clear true with null or an empty list leaves 0.
     * notifyDataSetChanged runs even when nothing changed.
     */
    public void setData(List<BrandPartEntity.BrandPartBean> data, boolean clear) {
        if (clear && mData != null) mData.clear();

        if (data != null && !data.isEmpty()) {
            if (mData == null) {
                mData = data;
            } else {
                mData.addAll(data);
            }
        }

        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public PartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_brand_query_part, parent, false);
        return new PartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PartViewHolder holder, int position) {
        BrandPartEntity.BrandPartBean part = mData.get(position);
        Glide.with(holder.manufacturersLogoIv.getContext()).load(part.supplier_url).into(holder.manufacturersLogoIv);
        Glide.with(holder.manufacturersLogoIv.getContext()).load(part.article_url).placeholder(R.drawable.icon_part_default).into(holder.partPicIv);
        holder.manufacturersNameTv.setText(part.supplier);
        holder.partNameTv.setText(part.label);

        // A null manufacturer list gives empty text; with the flag off, the text is left as it
        // was.
        if (isShowManufacturer) {
            List<String> manufacturers = part.manufacturers;
            StringBuilder sb = new StringBuilder();
            if (manufacturers != null) {
                for (String manufacturer : manufacturers) {
                    sb.append(manufacturer).append(" ");
                }
            }
            holder.supplierNameTv.setText(sb);
        }

        holder.brandNumberTv.setText(part.article_number);
        holder.modelTv.setText(part.model);
        holder.commentsTv.setText(part.comments);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    class PartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView manufacturersLogoIv;
        TextView manufacturersNameTv;
        ImageView partPicIv;
        TextView supplierNameTitleTv;
        TextView partNameTv;
        TextView supplierNameTv;
        TextView brandNumberTv;
        TextView modelTv;
        TextView commentsTv;
        TextView offerTv;

        public PartViewHolder(@NonNull View itemView) {
            super(itemView);
            manufacturersLogoIv = itemView.findViewById(R.id.manufacturers_logo_iv);
            manufacturersNameTv = itemView.findViewById(R.id.manufacturers_name_tv);
            partPicIv = itemView.findViewById(R.id.part_pic_iv);
            supplierNameTitleTv = itemView.findViewById(R.id.supplier_name_title_tv);
            partNameTv = itemView.findViewById(R.id.part_name_tv);
            supplierNameTv = itemView.findViewById(R.id.supplier_name_tv);
            brandNumberTv = itemView.findViewById(R.id.brand_number_tv);
            modelTv = itemView.findViewById(R.id.model_tv);
            commentsTv = itemView.findViewById(R.id.comments_tv);
            offerTv = itemView.findViewById(R.id.offer_tv);
            supplierNameTitleTv.setVisibility(isShowManufacturer ? View.VISIBLE : View.GONE);
            supplierNameTv.setVisibility(isShowManufacturer ? View.VISIBLE : View.GONE);

            itemView.setOnClickListener(this);
            offerTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int pos = getAdapterPosition();
            // Skips taps that arrive while the row has no adapter position, such as during
            // removal, so mData.get is never called with -1.
            if (pos == RecyclerView.NO_POSITION) return;
            BrandPartEntity.BrandPartBean part = mData.get(pos);
            // The row and its offer view share this handler, so the view id decides which callback
            // to use.
            if (view.getId() == R.id.offer_tv) {
                if (mListener != null)
                    mListener.onOfferClick(part);
            } else {
                if (mListener != null)
                    mListener.onItemClick(part);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BrandPartEntity.BrandPartBean part);

        void onOfferClick(BrandPartEntity.BrandPartBean part);
    }
}
