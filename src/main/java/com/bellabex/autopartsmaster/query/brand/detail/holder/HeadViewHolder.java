/*
 * Shows the header row of a part's detail list from a BrandPartEntity part bean. On each
 * setUpdateUI call, the supplier logo and part picture are loaded through Glide, the text fields
 * are filled from the bean, and any other manufacturers are joined into one line. Clicks on the
 * offer view go to this holder, which forwards the current adapter position to an
 * OnOfferClickListener if one has been set.
 */
package com.bellabex.autopartsmaster.query.brand.detail.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandPartEntity;
import com.bellabex.autopartsmaster.listener.OnOfferClickListener;

import java.util.List;

public class HeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView manufacturersLogoIv;
    public TextView manufacturersNameTv;
    public ImageView partPicIv;
    public TextView supplierNameTitleTv;
    public TextView partNameTv;
    public TextView supplierNameTv;
    public TextView brandNumberTv;
    public TextView modelTv;
    public TextView commentsTv;

    private OnOfferClickListener mListener;

    public HeadViewHolder(@NonNull View itemView) {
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
        itemView.findViewById(R.id.offer_tv).setOnClickListener(this);
    }

    public void setUpdateUI(BrandPartEntity.BrandPartBean part) {

        Glide.with(itemView.getContext()).load(part.supplier_url).into(manufacturersLogoIv);
        // The part picture shows a default drawable while it loads; the supplier logo has no
        // placeholder.
        Glide.with(itemView.getContext()).load(part.article_url).placeholder(R.drawable.icon_part_default).into(partPicIv);
        manufacturersNameTv.setText(part.supplier);
        partNameTv.setText(part.label);
        List<String> manufacturers = part.manufacturers;
        // When the list is null or empty, both the title view and the name view are hidden, so a
        // recycled holder's earlier text is never visible in that case. For example, manufacturers
        // [A, B] shows "A B " with a trailing space.
        boolean notEmpty = manufacturers != null && !manufacturers.isEmpty();
        supplierNameTitleTv.setVisibility(notEmpty ? View.VISIBLE : View.GONE);
        supplierNameTv.setVisibility(notEmpty ? View.VISIBLE : View.GONE);
        //设置其它制造商数据
        if (notEmpty) {
            StringBuilder sb = new StringBuilder();
            for (String manufacturer : manufacturers) {
                sb.append(manufacturer).append(" ");
            }
            supplierNameTv.setText(sb);
        }
        brandNumberTv.setText(part.article_number);
        modelTv.setText(part.model);
        commentsTv.setText(part.comments);
    }

    /**
     * Replaces any earlier listener; passing null turns offer taps into no-ops.
     */
    public void setOnOfferClickListener(OnOfferClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mListener != null)
            mListener.onOfferClick(getAdapterPosition());
    }
}
