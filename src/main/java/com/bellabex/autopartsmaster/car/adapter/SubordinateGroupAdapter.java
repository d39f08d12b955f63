/*
 * Shows a list of SubGroupEntity rows, each with an image loaded by Glide and up to four text
 * lines, and lets the rows be narrowed by text through getFilter. setSubGroups stores the same
 * list as both the full source (mData) and the shown list (mSubGroups). The filter searches mData
 * and swaps mSubGroups for its result, so setSubGroups must be called before any filtering. Clicks
 * on a row or on its more-info view pass the shown list and the row position to the registered
 * listener, and the clicked row is marked selected.
 */
package com.bellabex.autopartsmaster.car.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 零件大类 和零件分类 图片列表
 */
public class SubordinateGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Full list from setSubGroups; the filter always searches this one, never the shown list.
     */
    private List<SubGroupEntity> mData;
    /**
     * List currently bound and counted; it is either mData itself or a filtered copy of it.
     */
    private List<SubGroupEntity> mSubGroups;

    private OnSubGroupItemClickListener mListener;
    /**
     * Adapter position of the last clicked row, or -1 before any click; only this row is bound as
     * selected.
     */
    private int mSelectedPosition = -1;
    /**
     * Mode passed by the caller; the value 3 forces the dark text color on every row.
     */
    private int mFrom;
    int color172434, colorFF3232;

    /**
     * Both colors are resolved once here from the application context, so binding only assigns
     * ints.
     */
    public SubordinateGroupAdapter(int from) {
        mFrom = from;
        //172434
        color172434 = ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_172434);
        //FF3232
        colorFF3232 = ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FF3232);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_group_image, parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Reads from the shown list, so positions refer to the filtered list, not to mData.
        final SubGroupEntity subGroup = mSubGroups.get(position);

        ImageViewHolder viewHolder = (ImageViewHolder) holder;

        Glide.with(holder.itemView.getContext()).load(subGroup.url).into(viewHolder.urlView);
        // A colorvalue of 1 picks the dark color 172434; any other value, 0 included, picks the
        // red FF3232.
        viewHolder.subMid.setTextColor(subGroup.colorvalue == 1 ? color172434 : colorFF3232);
        viewHolder.subGroupNameView.setTextColor(subGroup.colorvalue == 1 ? color172434 : colorFF3232);
        viewHolder.tvModel.setTextColor(subGroup.colorvalue == 1 ? color172434 : colorFF3232);
        viewHolder.tvDescription.setTextColor(subGroup.colorvalue == 1 ? color172434 : colorFF3232);

        // Runs after the per-row colors so that mode 3 overrides them; for example, a row with
        // colorvalue 2 still ends up dark.
        if (mFrom == 3) {
            viewHolder.subMid.setTextColor(color172434);
            viewHolder.subGroupNameView.setTextColor(color172434);
            viewHolder.tvModel.setTextColor(color172434);
            viewHolder.tvDescription.setTextColor(color172434);
        }


        viewHolder.subMid.setText(subGroup.name);
        // Each optional line is hidden when its text is null or empty and made visible otherwise,
        // because a recycled holder keeps the visibility of the row it showed last.
        if (TextUtils.isEmpty(subGroup.subgroup)) {
            viewHolder.subGroupNameView.setVisibility(View.GONE);
        } else {
            viewHolder.subGroupNameView.setVisibility(View.VISIBLE);
            viewHolder.subGroupNameView.setText("图号： " + subGroup.subgroup);
        }

        if (TextUtils.isEmpty(subGroup.model)) {
            viewHolder.tvModel.setVisibility(View.GONE);
        } else {
            viewHolder.tvModel.setVisibility(View.VISIBLE);
            viewHolder.tvModel.setText("型号： " + subGroup.model);
        }


        if (TextUtils.isEmpty(subGroup.description)) {
            viewHolder.tvDescription.setVisibility(View.GONE);
        } else {
            viewHolder.tvDescription.setVisibility(View.VISIBLE);
            viewHolder.tvDescription.setText("备注： " + subGroup.description);
        }

        // The position is read with getAdapterPosition at click time rather than taken from the
        // bound position, so it follows items that have moved since binding.
        viewHolder.mGroupNameRl.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSubGroupMoreClick(mSubGroups, holder.getAdapterPosition());
            }
        });
        // Resets selection on every bind, so a reused view does not keep the selected look of an
        // earlier row.
        holder.itemView.setSelected(mSelectedPosition == position);
        holder.itemView.setOnClickListener(v -> {
            mSelectedPosition = holder.getAdapterPosition();
            ((ViewGroup) holder.itemView.getParent()).dispatchSetSelected(false);
            holder.itemView.setSelected(true);
            if (mListener != null) {
                mListener.onSubGroupItemClick(mSubGroups, holder.getAdapterPosition());
            }
        });
    }


    @Override
    public int getItemCount() {
        // Zero until setSubGroups has been called.
        return (mSubGroups == null) ? 0 : mSubGroups.size();
    }

    public List<SubGroupEntity> getSubGroups() {
        return mSubGroups;
    }

    /**
     * Both fields point to one list object, so filtering with an empty key later returns this same
     * list.
     */
    public void setSubGroups(List<SubGroupEntity> data) {
        this.mData = data;
        this.mSubGroups = data;
        notifyDataSetChanged();
    }

    public void setOnSubGroupItemClickListener(OnSubGroupItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final String key = constraint.toString();
                List<SubGroupEntity> result;
                if (key.isEmpty()) {
                    result = mData;
                } else {
                    List<SubGroupEntity> subGroups = new ArrayList<>();
                    for (SubGroupEntity group : mData) {
                        String name = group.name;
                        String mid = group.mid;
                        // The match is a case-sensitive substring test on either field; for
                        // example, the key "A1" matches a mid of "XA12".
                        if (name.contains(key) || mid.contains(key)) {
                            subGroups.add(group);
                        }
                    }
                    result = subGroups;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown list with the filtered result and redraws every row;
                // mSelectedPosition is left unchanged.
                mSubGroups = (List<SubGroupEntity>) results.values;
                notifyDataSetChanged();
            }

        };
    }

    /**
     * Holds the views of one item_sub_group_image row; ButterKnife.bind fills the annotated fields
     * through the matching binding class.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.url)
        ImageView urlView;//图片
        @BindView(R.id.sub_mid)
        TextView subMid;
        @BindView(R.id.sub_group_name)
        TextView subGroupNameView;//图号

        @BindView(R.id.tv_model)
        TextView tvModel;

        @BindView(R.id.tv_description)
        TextView tvDescription;

        @BindView(R.id.more_info_iv)
        View mGroupNameRl;

        ImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks receive the currently shown list and the adapter position of the clicked row.
     */
    public interface OnSubGroupItemClickListener {
        void onSubGroupItemClick(List<SubGroupEntity> subGroups, int position);

        void onSubGroupMoreClick(List<SubGroupEntity> subGroups, int position);
    }


}
