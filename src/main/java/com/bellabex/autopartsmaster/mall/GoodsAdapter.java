package com.bellabex.autopartsmaster.mall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.MallGoodsEntity;

import java.util.List;

/**
 * Lists mall goods for a part. Each row offers a buy button and, when the goods carry general
 * cars, an applicable-cars link; both are reported through OnItemClickListener.
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {

    private List<MallGoodsEntity> mData;
    private OnItemClickListener mListener;

    /**
     * Type 1 stores the given list itself, and that list may be null. Any other type appends into
     * the stored list and ignores null or empty input.
     */
    public void setData(List<MallGoodsEntity> data, int type) {
        if (type == 1 || mData == null) {
            mData = data;
        } else if (data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        holder.updateUi(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView partIv;
        TextView partNameTv;
        TextView manufactureTv;
        TextView priceTv;
        TextView productOriginTv;
        TextView partRemarkTv;
        TextView carModelTv;
        TextView buyNowTv;

        GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            partIv = itemView.findViewById(R.id.part_iv);
            partNameTv = itemView.findViewById(R.id.part_name_tv);
            manufactureTv = itemView.findViewById(R.id.manufacture_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            productOriginTv = itemView.findViewById(R.id.product_origin_tv);
            partRemarkTv = itemView.findViewById(R.id.part_remark_tv);
            carModelTv = itemView.findViewById(R.id.car_model_tv);
            buyNowTv = itemView.findViewById(R.id.buy_now_tv);
            carModelTv.setOnClickListener(this);
            buyNowTv.setOnClickListener(this);
        }

        void updateUi(MallGoodsEntity entity) {
            Glide.with(partIv.getContext())
                    .load(entity.img)
                    .placeholder(R.drawable.icon_part_default)
                    .into(partIv);
            partNameTv.setText(entity.title);
            manufactureTv.setText(entity.brand_name);
            priceTv.setText(itemView.getContext().getString(R.string.goods_price, entity.sell_price, entity.unit));
            productOriginTv.setText(entity.product_origin);
            partRemarkTv.setText(itemView.getContext().getString(R.string.goods_remark, entity.goods_spec));
            // The applicable-cars link shows only for goods that fit general cars.
            carModelTv.setVisibility(entity.is_show_general_cars ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (mListener == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            MallGoodsEntity entity = mData.get(position);
            if (v.getId() == R.id.buy_now_tv) {
                mListener.onBuyClick(position, entity);
            } else if (v.getId() == R.id.car_model_tv) {
                mListener.onCarClick(position, entity);
            }
        }
    }

    public interface OnItemClickListener {
        void onBuyClick(int position, MallGoodsEntity goodsEntity);

        void onCarClick(int position, MallGoodsEntity goodsEntity);
    }
}
