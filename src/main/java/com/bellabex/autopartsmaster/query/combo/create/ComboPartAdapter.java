/*
 * Lists combo parts, each with a check mark, and keeps selected parts above unselected ones.
 * mShowData is the displayed order, rebuilt from mSelectedData (most recently selected first)
 * followed by the unselected entries of mData in their original order. Tapping a row flips its
 * entity's isSelected and updates mSelectedData. It then re-sorts and animates only that row's
 * move while keeping the scroll position. Sorting reads and restores scroll state through the
 * layout manager passed to the constructor.
 */
package com.bellabex.autopartsmaster.query.combo.create;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.ComboPartEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 配件列表适配器
 */
public class ComboPartAdapter extends RecyclerView.Adapter<ComboPartAdapter.PartViewHolder> {

    /**
     * Full source list; its entities are shared, and their isSelected flags are changed in place
     * on tap.
     */
    private List<ComboPartEntity> mData;
    /**
     * Selected entities in display order; new selections go to the front.
     */
    private List<ComboPartEntity> mSelectedData;
    private List<ComboPartEntity> mShowData;
    private LinearLayoutManager mManager;
    OnItemClickListener mListener;

    /**
     * mShowData is still empty when sortData runs here, so no move is animated and the full
     * refresh follows.
     */
    public ComboPartAdapter(LinearLayoutManager manager, List<ComboPartEntity> data) {
        mManager = manager;
        mData = data;
        mSelectedData = new ArrayList<>();
        mShowData = new ArrayList<>();
        for (ComboPartEntity entity : mData) {
            if (entity.isSelected) {
                mSelectedData.add(entity);
            }
        }
        sortData();
        notifyDataSetChanged();
    }

    private void sortData() {
        sortData(0);
    }
    public void sortData(int sortPos) {
        // The entity at sortPos is captured before the rebuild, so its new index can be found
        // afterwards.
        ComboPartEntity curShowTopItem =
                mShowData.size() > sortPos ? mShowData.get(sortPos) : null;
        mShowData.clear();

        mShowData.addAll(mSelectedData);
        for (ComboPartEntity entity : mData) {
            if (!entity.isSelected) {
                mShowData.add(entity);
            }
        }

        // This returns -1 when no item is fully visible, and then no scroll position is restored.
        int topPos = mManager.findFirstCompletelyVisibleItemPosition();

        //  记录顶部可见item的偏移，移动后恢复
        int topItemOffset = 0;
        if (topPos >= 0) {
            View topView = mManager.findViewByPosition(topPos);
            topItemOffset = mManager.getDecoratedTop(topView)
                    - mManager.getTopDecorationHeight(topView);
        }

        if (curShowTopItem != null) {
            // Example: showing [A selected, B, C] and selecting C at 2 makes the selected list [C,
            // A] and the new order [C, A, B], which is a single move from 2 to 0.
            notifyItemMoved(sortPos, mShowData.indexOf(curShowTopItem));
        }

        if (topPos >= 0) {
            // Scrolls back to the row and offset recorded before the move, so the visible part of
            // the list does not shift with the moved item.
            mManager.scrollToPositionWithOffset(topPos, topItemOffset);
        }
    }

    /**
     * Returns the live list, not a copy, so callers see later taps.
     */
    public List<ComboPartEntity> getSelectedData() {
        return mSelectedData;
    }
    public List<ComboPartEntity> getShowData() {
        return mShowData;
    }

    /**
     * Discards the previous selection state and rebuilds it from the flags on the new entities.
     */
    public void setData(List<ComboPartEntity> data) {
        mData = data;
        mSelectedData = new ArrayList<>();
        mShowData = new ArrayList<>();
        for (ComboPartEntity entity : mData) {
            if (entity.isSelected) {
                mSelectedData.add(entity);
            }
        }
        sortData();
        notifyDataSetChanged();
    }

    @Override
    public PartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        view = inflater.inflate(R.layout.item_combo_part, parent, false);
        return new PartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PartViewHolder holder, int position) {
        ComboPartEntity entity = mShowData.get(position);
        holder.textview.setText(entity.name);
        holder.checkIv.setSelected(entity.isSelected);
    }

    @Override
    public int getItemCount() {
        return mShowData == null ? 0 : mShowData.size();
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    class PartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textview;
        ImageView checkIv;

        public PartViewHolder(View itemView) {
            super(itemView);
            textview = (TextView) itemView.findViewById(R.id.part_name_tv);
            checkIv = (ImageView) itemView.findViewById(R.id.check_iv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            ComboPartEntity entity = mShowData.get(position);
            // The check icon's state is toggled first and then copied to the entity, so the view
            // and the data agree.
            checkIv.setSelected(!checkIv.isSelected());
            entity.isSelected = checkIv.isSelected();
            if (entity.isSelected) {
                mSelectedData.add(0, entity);
            } else {
                mSelectedData.remove(entity);
            }
            // mSelectedData must already be updated here, because sortData rebuilds the displayed
            // order from it.
            sortData(position);
            if (mListener != null) {
                mListener.onItemClick(entity);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ComboPartEntity entity);
    }
}
