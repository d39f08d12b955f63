/*
 * Shows brand logos in an endless strip. It reports Integer.MAX_VALUE rows and maps each position
 * back onto the list with a modulo, so the list repeats. Logo widths step through four sizes by
 * position, which makes the row sizes uneven. setBrands must run first, because it also computes
 * the base width used in binding.
 */
package com.bellabex.autopartsmaster.query.model.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.util.DensityUtil;

import java.util.List;

public class BrandWaterfallAdapter extends RecyclerView.Adapter<BrandWaterfallAdapter.ContentViewHolder> {

    private List<CarsBrandEntity> mBrands;
    private OnBrandItemClickListener mListener;
    /**
     * Base logo width in pixels: 52 dp converted for the screen density. It is set only in
     * setBrands.
     */
    private int mWidth;

    public void setBrands(List<CarsBrandEntity> brands) {
        mWidth = DensityUtil.dip2px(MainApplication.getAppContext(), 52);
        this.mBrands = brands;
        notifyDataSetChanged();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_brand_img, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // Maps the position back onto the list. With 5 brands, position 7 shows brand 2.
        int position2 = position % mBrands.size();
        CarsBrandEntity carsBrandEntity = mBrands.get(position2);
        // Cycles through four extra widths by position. Remainders 0, 1, 2 and 3 add 0, 15, 25 and
        // 35 pixels, so position 7 (remainder 3) is mWidth + 35 wide.
        int num = position % 4;
        int num2 = 0;
        if (num == 1) {
            num2 = 15;
        } else if (num == 2) {
            num2 = 25;
        } else if (num == 3) {
            num2 = 35;
        }
        ViewGroup.LayoutParams params = holder.brandLogoView.getLayoutParams();
        params.width = mWidth + num2;
        holder.brandLogoView.setLayoutParams(params);
        Glide.with(holder.itemView.getContext()).load(carsBrandEntity.brandImg).asBitmap().into(holder.brandLogoView);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows. This also keeps the modulo in onBindViewHolder from
        // dividing by zero.
        return (mBrands == null || mBrands.isEmpty()) ? 0 : Integer.MAX_VALUE;
    }

    public void setOnBrandItemClickListener(OnBrandItemClickListener listener) {
        mListener = listener;
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView brandLogoView;

        public ContentViewHolder(View itemView) {
            super(itemView);

            brandLogoView = itemView.findViewById(R.id.brand_logo);

            // 点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The listener receives the adapter position as it is, which can be larger
                        // than the list size. The tapped brand is at that position modulo the list
                        // size.
                        mListener.onBrandItemClick(mBrands, getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnBrandItemClickListener {

        void onBrandItemClick(List<CarsBrandEntity> brands, int position);
    }

}
