/*
 * Shows the parts of a combo as a scrolling list, binding each CarModelPartDetailEntity to one row
 * with its image, part number, name, model, remark, price, quantity and a buy button. setData
 * swaps in the list and redraws every row. When a row is tapped, the holder reads mData by adapter
 * position, so the list held here must be the one the rows were bound from. Taps on the row, the
 * buy button and the detail text go to the single OnItemClickListener, while a tap on the copy
 * icon is handled here by copying the part number.
 */
package com.bellabex.autopartsmaster.query.combo.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CarModelPartDetailEntity;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.UiUtil;

import java.util.List;

public class ComboPartDetailAdapter extends RecyclerView.Adapter<ComboPartDetailAdapter.PartViewHolder> {

    /**
     * Public and replaced as a whole by setData; getItemCount treats null as an empty list, so
     * rows appear only after data is set.
     */
    public List<CarModelPartDetailEntity> mData;

    /**
     * Both colors are looked up once per adapter and reused by every bound row for the enabled and
     * disabled buy button.
     */
    private final int mColorWhite = UiUtil.getColor(R.color.color_FFFFFF);
    private final int mColorGray = UiUtil.getColor(R.color.color_999999);

    private OnItemClickListener mListener;

    /**
     * Keeps the caller's list reference and redraws every row, since no finer change notice is
     * sent.
     */
    public void setData(List<CarModelPartDetailEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_maintain_part_copy, parent, false);

        return new PartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PartViewHolder holder, int position) {
        holder.updateUi(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    class PartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView partIv;
        TextView partNumberTv;
        TextView detailTv;
        TextView partNameTv;
        TextView typeTv;
        TextView remarkTv;
        TextView priceTv;
        TextView countTv;
        TextView addTv;

        public PartViewHolder(@NonNull View itemView) {
            super(itemView);

            partIv = itemView.findViewById(R.id.part_iv);
            partNumberTv = itemView.findViewById(R.id.part_number_tv);
            detailTv = itemView.findViewById(R.id.detail_tv);
            partNameTv = itemView.findViewById(R.id.part_name_tv);
            typeTv = itemView.findViewById(R.id.type_tv);
            remarkTv = itemView.findViewById(R.id.remark_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            countTv = itemView.findViewById(R.id.count_tv);
            addTv = itemView.findViewById(R.id.add_tv);

            addTv.setOnClickListener(this);
            detailTv.setOnClickListener(this);
            itemView.setOnClickListener(this);

            // The copy icon gets no field; its id alone is enough for onClick to tell it apart.
            itemView.findViewById(R.id.copy_iv).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, every tap in the row, the copy icon included, does nothing.
            if (mListener != null) {
                int position = getAdapterPosition();
                CarModelPartDetailEntity entity = mData.get(position);

                int i = v.getId();
                if (i == R.id.add_tv) {
                    mListener.onAddClick(position, entity);
                } else if (i == R.id.detail_tv) {
                    mListener.onPriceClick(position, entity);
                } else if (i == R.id.copy_iv) {
                    CopyUtil.copyText(entity.pid);
                    ToastMaker.show("复制成功");
                } else {
                    mListener.onItemClick(position, entity);
                }
            }
        }

        public void updateUi(CarModelPartDetailEntity entity) {
            Glide.with(partIv.getContext())
                    .load(entity.img)
                    .placeholder(R.drawable.icon_part_default)
                    .into(partIv);

            partNumberTv.setText(entity.pid);
            // String concatenation turns a null field into the text null after the label.
            partNameTv.setText("名称：" + entity.label);
            typeTv.setText("型号：" + entity.model);
            remarkTv.setText("备注：" + entity.remark);
            priceTv.setText("参考价格：" + entity.price);
            countTv.setText("数量：" + entity.quantity);

            // Rows are recycled, so both branches set enabled state, text, color and background;
            // store 1 gives an active buy button, any other value a disabled gray one.
            if (entity.store == 1) {
                addTv.setEnabled(true);
                addTv.setText("立即购买");
                addTv.setTextColor(mColorWhite);

                addTv.setBackgroundResource(R.drawable.shape_red_44_corners);
            } else {
                addTv.setEnabled(false);
                addTv.setText("暂无商品");
                addTv.setTextColor(mColorGray);

                addTv.setBackgroundResource(R.drawable.shape_gray_f2_corner);
            }
        }
    }

    public interface OnItemClickListener {
        void onAddClick(int position, CarModelPartDetailEntity entity);
        void onItemClick(int position, CarModelPartDetailEntity entity);
        void onPriceClick(int position, CarModelPartDetailEntity entity);
    }
}
