/*
 * Shows the maintenance list, where position 0 is a header row and every later position is one
 * maintenance part, so the item count is the part count plus one and a part's list index is its
 * position minus one. The header holds a nested four-column grid of packages (MileageAdapter), a
 * part-count title and a cancel button. A tapped grid cell reaches ClassifyVH through
 * OnSelectListener, which stores the index in the shared mIndex, shows the cancel button and
 * forwards to OnItemClickListener. Cancel resets mIndex to -1 and asks for all packages. The grid
 * reads mIndex when binding to mark the selected cell, and both data setters redraw the whole
 * list.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.ComboEntity;
import com.bellabex.autopartsmaster.data.entity.PartMaintenanceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 配件保养维护
 * 默认保养包和保养包详情
 */
public class MaintainAdapter extends RecyclerView.Adapter {
    /**
     * View types used by getItemViewType; onCreateViewHolder builds a part row for any type other
     * than TYPE_CLASSIFY.
     */
    public static final int TYPE_CLASSIFY = 275;
    public static final int TYPE_MAINTAIN = 276;

    /**
     * Implemented by ClassifyVH and called by the grid's cell holder with the cell's position
     * inside the package grid, not its position in the outer list.
     */
    public interface OnSelectListener {
        void onSelect(int index, ComboEntity entity);
    }

    /**
     * Index arguments are outer adapter positions: onClassifyClick and onAllCombo get the header's
     * position (normally 0), and onDetailClick gets the part's list index plus one.
     */
    public interface OnItemClickListener {
        void onClassifyClick(int index, ComboEntity entity);

        void onDetailClick(int index, PartMaintenanceEntity entity);

        void onAllCombo(int index);
    }
    //默认保养包

    private List<ComboEntity> mClassifyData = new ArrayList<>();
    //保养包详情
    private List<PartMaintenanceEntity> mMaintainData = new ArrayList<>();
    /**
     * Selected index in mClassifyData, shared by ClassifyVH (which writes it) and MileageAdapter
     * (which reads it while binding); -1 matches no grid position, so no cell is highlighted.
     */
    private int mIndex = -1;
    private OnItemClickListener mListener;

    /**
     * A null list becomes an empty one, so updateUi never meets null.
     */
    public void setClassifyData(List<ComboEntity> data) {
        // The given list is kept by reference rather than copied, and the grid receives the same
        // list on the header's next bind.
        mClassifyData = data;
        if (mClassifyData == null) {
            mClassifyData = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Replacing the parts also changes the header's count title, which notifyDataSetChanged
     * refreshes along with the part rows.
     */
    public void setMaintainData(List<PartMaintenanceEntity> data) {
        mMaintainData = data;
        if (mMaintainData == null) {
            mMaintainData = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        if (viewType == TYPE_CLASSIFY) {
            view = inflater.inflate(R.layout.item_maintain_classify, parent, false);
            return new ClassifyVH(view);
        } else {
            view = inflater.inflate(R.layout.item_combo_query_part, parent, false);
            return new MaintainVH(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_CLASSIFY) {
            ClassifyVH classifyVH = (ClassifyVH) holder;
            classifyVH.updateUi();
        } else if (type == TYPE_MAINTAIN) {
            MaintainVH maintainVH = (MaintainVH) holder;
            // Skips the header row, so position 3 shows mMaintainData.get(2).
            maintainVH.updateUi(mMaintainData.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty part list still gives one row showing the
        // package grid and "共0项".
        return mMaintainData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header; GridLayoutManager in the fragment gives that same
        // position the full width.
        if (position == 0) {
            return TYPE_CLASSIFY;
        } else {
            return TYPE_MAINTAIN;
        }
    }

    /**
     * Header holder; its listeners write the outer adapter's mIndex and call the outer mListener.
     */
    class ClassifyVH extends RecyclerView.ViewHolder {
        RecyclerView mileageRv;
        TextView titleTv;
        TextView cancelComboTv;//退保养包

        MileageAdapter mileageAdapter;

        public ClassifyVH(@NonNull View itemView) {
            super(itemView);
            mileageRv = itemView.findViewById(R.id.mileage_rv);
            // Turning off nested scrolling keeps the grid from scrolling on its own inside the
            // outer list.
            mileageRv.setNestedScrollingEnabled(false);
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 4);
            mileageRv.setLayoutManager(layoutManager);
            mileageAdapter = new MileageAdapter();
            mileageRv.setAdapter(mileageAdapter);
            titleTv = itemView.findViewById(R.id.title_tv);
            cancelComboTv = itemView.findViewById(R.id.cancel_combo_tv);
            // The cancel button stays hidden until a package is picked.
            cancelComboTv.setVisibility(View.GONE);
            mileageAdapter.setOnSelectListener(new OnSelectListener() {
                @Override
                public void onSelect(int index, ComboEntity entity) {
                    // The grid itself is not redrawn here; the highlighted cell changes when the
                    // header is bound again, for example when the package's part list arrives
                    // through setMaintainData and updateUi hands the grid its data again.
                    mIndex = index;
                    cancelComboTv.setVisibility(View.VISIBLE);
                    if (mListener != null) {
                        // This is the header's adapter position, normally 0.
                        int adapterPosition = getAdapterPosition();
                        mListener.onClassifyClick(adapterPosition, entity);
                    }
                }
            });
            cancelComboTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, the tap does nothing, and the button and selection
                    // stay as they are.
                    if (mListener != null) {
                        cancelComboTv.setVisibility(View.GONE);
                        mIndex = -1;
                        // Redrawing the grid after mIndex is reset to -1 clears the highlight from
                        // the cell that was selected.
                        mileageAdapter.notifyDataSetChanged();
                        int adapterPosition = getAdapterPosition();
                        mListener.onAllCombo(adapterPosition);
                    }
                }
            });
        }

        void updateUi() {
            // The grid and the count title are updated even when there are no packages.
            mileageAdapter.setData(mClassifyData);
            // Counts part rows, not packages; five parts give "共5项".
            titleTv.setText("共" + mMaintainData.size() + "项");
        }
    }

    /**
     * A part row. Its click reports the part with its outer position.
     */
    class MaintainVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView partIv;
        TextView partNameTv;//配件名称
        TextView priceTv;//配件参考价

        public MaintainVH(@NonNull View itemView) {
            super(itemView);
            partIv = itemView.findViewById(R.id.part_iv);
            partNameTv = itemView.findViewById(R.id.part_name_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            itemView.setOnClickListener(this);
        }

        void updateUi(PartMaintenanceEntity item) {
            // The placeholder shows until Glide finishes loading item.img into the view.
            Glide.with(partIv.getContext()).load(item.img).placeholder(R.drawable.icon_part_default).into(partIv);
            partNameTv.setText(item.name);
            // The price is appended exactly as it prints; a price of 12.5 shows "¥12.5".
            priceTv.setText("¥" + item.price);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                int adapterPosition = getAdapterPosition();
                // A holder that is being removed or rebound has no position, and a tap on it is
                // dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                // Subtracts one for the header row, the same mapping as onBindViewHolder.
                PartMaintenanceEntity entity = mMaintainData.get(adapterPosition - 1);
                int id = view.getId();
                mListener.onDetailClick(adapterPosition, entity);
            }
        }
    }

    //相关属性保养
    class MileageAdapter extends RecyclerView.Adapter<MileageAdapter.MileageViewHolder> {
        /**
         * Null until setData is called; getItemCount treats that as an empty grid.
         */
        private List<ComboEntity> mData;
        private OnSelectListener mListener;

        public void setData(List<ComboEntity> data) {
            mData = data;
            notifyDataSetChanged();
        }

        public void setOnSelectListener(OnSelectListener listener) {
            mListener = listener;
        }

        @NonNull
        @Override
        public MileageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mileage_text, parent, false);
            return new MileageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MileageViewHolder holder, int position) {
            ComboEntity entity = mData.get(position);
            TextView textView = (TextView) holder.itemView;
            textView.setText(entity.name);
            // Highlights the cell whose position equals the outer adapter's mIndex.
            textView.setSelected(position == mIndex);
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }

        class MileageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public MileageViewHolder(@NonNull View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Tapping the already highlighted package does nothing, so the same detail is not
                // requested twice.
                if (itemView.isSelected()) return;
                int layoutPosition = getLayoutPosition();
                // This mListener is MileageAdapter's own OnSelectListener field, which hides the
                // outer adapter's listener of the same name.
                if (mListener != null) {
                    ComboEntity entity = mData.get(layoutPosition);
                    mListener.onSelect(layoutPosition, entity);
                }
            }
        }
    }

}
