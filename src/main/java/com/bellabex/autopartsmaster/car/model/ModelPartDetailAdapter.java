/*
 * Lays out a part list in three sections: the head rows given at construction, a title row, and
 * the data rows set later through setData. The title row appears only when both other sections
 * have rows. getItemCount, getItemViewType and getPositionData share the same position arithmetic,
 * so changing one means changing all three. Part rows show the part's fields and send taps on the
 * row, the supplier button and the copy icon to one handler. That handler forwards to
 * OnItemClickListener or copies the pid.
 */
package com.bellabex.autopartsmaster.car.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.CarModelPartDetailEntity;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class ModelPartDetailAdapter extends RecyclerView.Adapter {

    private OnItemClickListener mListener;
    private List<CarModelPartDetailEntity> mData;
    /**
     * Colors are read once and used for the enabled and disabled supplier button.
     */
    private final int mColorWhite;
    private final int mColorGray;
    /**
     * Never null after the constructor and has no setter, so the head section is fixed for the
     * adapter's lifetime.
     */
    private List<CarModelPartDetailEntity> mHeadData;

    /**
     * Every other row uses the base class's default view type, 0.
     */
    private static final int TYPE_TITLE = 1;

    public interface OnItemClickListener {
        void onItemClick(int position, CarModelPartDetailEntity entity);

        void onAddClick(int position, CarModelPartDetailEntity entity);
    }

    public ModelPartDetailAdapter(List<CarModelPartDetailEntity> headData) {
        mHeadData = headData;
        // A null head list becomes empty, so the size checks need no null guard.
        if (mHeadData == null) {
            mHeadData = new ArrayList<>();
        }
        mColorWhite = UiUtil.getColor(R.color.color_FFFFFF);
        mColorGray = UiUtil.getColor(R.color.color_999999);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model_part_title, parent, false);
            return new TitleVH(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_maintain_part, parent, false);
            return new PartVH(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Title rows have no data to bind.
        if (getItemViewType(position) != TYPE_TITLE) {
            PartVH partVH = (PartVH) holder;
            partVH.updateUi(getPositionData(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        int count = getHeadSize();
        // The title sits right after the heads; 2 heads put it at position 2. With no heads there
        // is no title, and position 0 is a data row.
        if (count != 0 && position == count) {
            return TYPE_TITLE;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        int count = getHeadSize();
        int dataCount = mData == null || mData.isEmpty() ? 0 : mData.size();
        // The title is counted only when both sections have rows; 2 heads and 3 data rows give 2 +
        // 1 + 3 = 6.
        boolean title = count != 0 && dataCount != 0;
        return count + (title ? 1 : 0) + dataCount;
    }

    private int getHeadSize() {
        return mHeadData.size();
    }

    public CarModelPartDetailEntity getPositionData(int position) {
        // Head rows are looked up first, by the raw position.
        if (position < mHeadData.size()) {
            return mHeadData.get(position);
        }
        int headSize = getHeadSize();
        // Skips the heads and, when present, the title row: with 2 heads, position 4 maps to mData
        // index 4 - 2 - 1 = 1. Must not be called for the title position.
        return mData.get(position - headSize - (headSize == 0 ? 0 : 1));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces only the data section, keeping the given list by reference, and refreshes the whole
     * list.
     */
    public void setData(List<CarModelPartDetailEntity> list) {
        mData = list;
        notifyDataSetChanged();
    }

    class TitleVH extends RecyclerView.ViewHolder {

        public TitleVH(View itemView) {
            super(itemView);
        }
    }

    class PartVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView partIv;
        TextView partNumberTv;
        TextView partNameTv;
        TextView typeTv;
        TextView remarkTv;
        TextView priceTv;
        TextView countTv;
        TextView addTv;

        public PartVH(View itemView) {
            super(itemView);
            partIv = itemView.findViewById(R.id.part_iv);
            partNumberTv = itemView.findViewById(R.id.part_number_tv);
            partNameTv = itemView.findViewById(R.id.part_name_tv);
            typeTv = itemView.findViewById(R.id.type_tv);
            remarkTv = itemView.findViewById(R.id.remark_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            countTv = itemView.findViewById(R.id.count_tv);
            addTv = itemView.findViewById(R.id.add_tv);
            // The button, the whole row and the copy icon share one listener and are told apart by
            // view id in onClick.
            addTv.setOnClickListener(this);
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.copy_iv).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener every tap is ignored, copying included.
            if (mListener != null) {
                // The position is read at tap time, so rows moved by later updates still map to
                // current data.
                int position = getAdapterPosition();
                CarModelPartDetailEntity entity = getPositionData(position);
                switch (v.getId()) {
                    case R.id.add_tv:
                        mListener.onAddClick(position, entity);
                        break;
                    case R.id.copy_iv:
                        // Copies the part number and confirms with a toast; the outer listener is
                        // not called.
                        CopyUtil.copyText(entity.pid);
                        ToastMaker.show("复制成功");
                        break;
                    default:
                        mListener.onItemClick(position, entity);
                        break;
                }
            }
        }

        public void updateUi(CarModelPartDetailEntity entity) {
            Glide.with(partIv.getContext()).load(entity.img).placeholder(R.drawable.icon_part_default).into(partIv);
            partNumberTv.setText(entity.pid);
            partNameTv.setText("名称：" + entity.label);
            typeTv.setText("型号：" + entity.model);
            remarkTv.setText("备注：" + entity.remark);
            priceTv.setText("参考价格：" + entity.price);
            countTv.setText("数量：" + entity.quantity);
            // Both branches set every button property because holders are reused: a row with
            // inventory 0 bound into a holder that last showed an available part must be disabled
            // again.
            if (entity.inventory == 1) {
                addTv.setEnabled(true);
                addTv.setText("查看供应商");
                addTv.setTextColor(mColorWhite);
                addTv.setBackgroundResource(R.drawable.shape_green_solid_corner5);
            } else {
                addTv.setEnabled(false);
                addTv.setText("暂无供应商");
                addTv.setTextColor(mColorGray);
                addTv.setBackgroundResource(R.drawable.shape_gray_f2_corner);
            }
        }
    }
}
