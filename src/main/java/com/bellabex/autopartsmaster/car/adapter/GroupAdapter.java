/*
 * Shows part groups in a RecyclerView, each with a number-and-name label and an image, tracks one
 * selected group, and filters the list by name. setGroups stores the full list in mData and the
 * shown list in mGroups. The Filter always searches mData and writes its result to mGroups, so
 * binding and counting follow the filtered list while the full list stays intact. Selection is
 * kept by object identity in mSelected, and it survives filtering because filtered lists hold the
 * same objects.
 */
package com.bellabex.autopartsmaster.car.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.GroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 零件组adapter
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> implements
        Filterable {

    /**
     * Rows currently shown: either the same list as mData or a filtered subset of it.
     */
    private List<GroupEntity> mGroups;
    private OnGroupItemClickListener mListener;
    /**
     * Full list last passed to setGroups, and the source for every filter run.
     */
    private List<GroupEntity> mData;
    /**
     * Group last tapped. It is compared with == when binding, so an equal but distinct object is
     * not shown as selected.
     */
    private GroupEntity mSelected;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GroupEntity groupEntity = mGroups.get(position);
        holder.groupNameView.setText(groupEntity.num + " " + groupEntity.groupname);
        Glide.with(holder.primaryIv.getContext())
                .load(groupEntity.img)
                .placeholder(R.drawable.icon_part_default)
                .into(holder.primaryIv);
        // Re-applied on every bind because recycled views keep the selected state of their
        // previous row.
        holder.groupNameView.setSelected(groupEntity == mSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every sibling row is unselected before this one is marked, so at most one
                // visible name is selected. The chosen group is kept in mSelected, not in GroupEntity.
                mSelected = groupEntity;
                ViewGroup viewGroup = (ViewGroup) holder.itemView.getParent();
                viewGroup.dispatchSetSelected(false);
                holder.groupNameView.setSelected(true);
                if (mListener != null) {
                    mListener.onGroupItemClick(groupEntity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setGroups is called, or after it is given null, the adapter reports zero rows
        // instead of failing.
        return mGroups == null ? 0 : mGroups.size();
    }

    /**
     * 设置新的零件组数据
     *
     * @param data {@link #mGroups}
     */
    public void setGroups(List<GroupEntity> data) {
        // Both fields point at the new list, which drops any earlier filter result until the
        // filter runs again.
        mData = data;
        mGroups = data;
        notifyDataSetChanged();
    }

    /**
     * 设置监听
     *
     * @param listener {@link #mListener}
     */
    public void setOnGroupItemClickListener(OnGroupItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Each call returns a new Filter. performFiltering runs on a worker thread, and publishResults
     * then applies the result.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<GroupEntity> result;
                // An empty query restores the full list itself, not a copy.
                if (charString.isEmpty()) {
                    result = mData;
                } else {
                    List<GroupEntity> filteredList = new ArrayList<>();
                    for (GroupEntity entity : mData) {
                        // Spaces are stripped from the group name but not from the query. For the
                        // name "Front Brake", the query "frontb" matches "frontbrake", while
                        // "front b" matches nothing.
                        if (entity.groupname.replaceAll(" ", "").toLowerCase()
                                .contains(charString.toLowerCase())) {
                            filteredList.add(entity);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread and assigns the filtered list before refreshing.
                mGroups = (List<GroupEntity>) results.values;
                notifyDataSetChanged();

            }
        };
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.group_name)
        TextView groupNameView;
        @BindView(R.id.primary_iv)
        ImageView primaryIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 零件组点击回调
     */
    public interface OnGroupItemClickListener {

        void onGroupItemClick(GroupEntity group);
    }
}
