/*
 * Drives a grid of part groups where tapping a group tile opens a full-width row of that group's
 * parts right after the tile's row of three. The adapter keeps two lists. mOriginData is a copy
 * taken at construction, and its indices identify groups. mData is the displayed list: expandGroup
 * inserts one synthetic entity flagged isExpand into it, and collapseGroup removes that entity
 * again. getItemViewType and the span lookup both read that flag, so the open row is bound as a
 * ChildViewHolder holding a nested four-column grid. Header taps go to an OnHeaderClickListener,
 * which chooses between expandGroup and collapseGroup; expandGroup closes any open row before
 * inserting a new one.
 */
package com.bellabex.autopartsmaster.car.maintenance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartGroupEntity;

import java.util.ArrayList;
import java.util.List;

//发动机相关件
public class EngineAdapter extends RecyclerView.Adapter {
    public static final int TYPE_HEADER = 0x111;
    public static final int TYPE_CHILD = 0x000;
    /**
     * mOriginData is never modified, so its size and indices stay the grid geometry used by
     * getExpandPosition; mData is the caller's own list, not a copy, so inserting and removing the
     * expanded row also changes the list given to the constructor.
     */
    private List<PartGroupEntity> mOriginData;
    private List<PartGroupEntity> mData;

    private RecyclerView mRecyclerView;
    private OnHeaderClickListener mOnHeaderClickListener;
    /**
     * Index in mOriginData of the open group, or -1 when none is open; since the expanded row is
     * always inserted after its header, this also equals that header's adapter position.
     */
    private int mExpandPosition = -1;   //展开的位置

    public EngineAdapter(List<PartGroupEntity> data) {
        this.mOriginData = new ArrayList<>(data);
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_engine_part_group, parent, false);
            return new GroupViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_engine_part_child_group, parent, false);
            return new ChildViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            final PartGroupEntity entity = mData.get(position);
            Glide.with(groupHolder.groupCoverIv.getContext()).load(entity.img).placeholder(R.drawable.icon_part_default).into(groupHolder.groupCoverIv);
            groupHolder.groupNameTv.setText(entity.name);
            // Selected state marks the header of the open group.
            groupHolder.itemView.setSelected(mExpandPosition == position);
            if (mOnHeaderClickListener != null) {
                // A click listener is attached only if one was registered before binding; the
                // adapter position is read at click time, so a tile shifted by an inserted row
                // reports its current index.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnHeaderClickListener != null) {
                            int adapterPosition = holder.getAdapterPosition();
                            mOnHeaderClickListener.onHeaderClick(EngineAdapter.this, adapterPosition);
                        }
                    }
                });
            }
        } else {
            ChildViewHolder childHolder = (ChildViewHolder) holder;
            String groupName = null;
            // The child row lists parts of the open group, so that group's name is read from its
            // header at mExpandPosition for the click callback; with no open group the name stays
            // null.
            if (mExpandPosition != -1) {
                groupName = mData.get(mExpandPosition).name;
            }
            childHolder.adapter.setData(mData.get(position).pids, groupName);
        }
    }

    @Override
    public int getItemViewType(int position) {
        PartGroupEntity data = mData.get(position);
        if (data.isExpand) {   //如果是展开的，则给一个新的条目类型(注意修改onCreateViewHolder)
            return TYPE_CHILD;
        } else {
            return TYPE_HEADER;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept for expandGroup, which scrolls to the inserted row, so the adapter must be attached
        // before expandGroup is called.
        this.mRecyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The lookup is installed only if a GridLayoutManager is already set when the adapter is
        // attached: the expanded row takes every span so it sits on its own line, and each tile
        // takes one.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) layoutManager;
            final int spanCount = manager.getSpanCount();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    PartGroupEntity data = mData.get(i);
                    if (data.isExpand) {
                        return spanCount;
                    }
                    return 1;
                }
            });
        }
    }

    public void setOnHeaderClickListener(OnHeaderClickListener Listener) {
        this.mOnHeaderClickListener = Listener;
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        ImageView groupCoverIv;
        TextView groupNameTv;

        public GroupViewHolder(View view) {
            super(view);
            groupCoverIv = (ImageView) view.findViewById(R.id.group_cover_iv);
            groupNameTv = (TextView) view.findViewById(R.id.group_name_tv);
        }
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        RecyclerView childRv;
        ChildAdapter adapter;

        public ChildViewHolder(View view) {
            super(view);
            childRv = (RecyclerView) view.findViewById(R.id.child_rv);
            childRv.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
            adapter = new ChildAdapter();
            childRv.setAdapter(adapter);
            // The listener is captured when the holder is created, so holders built earlier do not
            // see a listener set later.
            adapter.setListener(mOnHeaderClickListener);
        }

    }

    /**
     * 条目点击监听
     */
    public interface OnHeaderClickListener {
        void onHeaderClick(EngineAdapter adapter, int position);
        void onChildClick(int position, PartGroupEntity.PidsBean bean, String groupName);
    }

    /*
    * 数组折叠
    * */
    public void collapseGroup(final int groupHeader) {
        // groupHeader is the open group's index; the inserted row's position is derived from it to
        // remove that row.
        mExpandPosition = -1;
        mData.remove(getExpandPosition(groupHeader)); //移除当前展开项
        notifyDataSetChanged();
    }

    /**
     * Maps a group index to where its expanded row goes: just after the last tile of its row of
     * three in mOriginData, or the list end for the final row. With 8 groups, index 4 is in row 1
     * and gives 6; index 7 is in row 2, which equals 8 / 3, and gives 8. -1 passes through as -1.
     */
    private int getExpandPosition(int position) {
        if (position == -1) {
            return -1;
        }
        int group = position / 3;
        int spanCount = mOriginData.size();
        int maxGridSpanGroupCount = spanCount / 3;
        if (group == maxGridSpanGroupCount) {
            return spanCount;
        } else {
            return (group + 1) * 3;
        }
    }

    /*
    * 数组展开
    * */
    public void expandGroup(int groupHeader) {
        // Closes the open row first. A header after that row had its adapter position raised by
        // one, so groupHeader is decremented back to its mOriginData index. For example, with
        // seven groups and group 1 open (its row at 3), tapping position 5 removes index 3 and
        // opens group 4, whose row is inserted at 6.
        int collapseExpandPosition = getExpandPosition(mExpandPosition);
        if (collapseExpandPosition >= 0 && collapseExpandPosition < mData.size() && mData.get(collapseExpandPosition).isExpand) {
            mData.remove(collapseExpandPosition);
            if (groupHeader > collapseExpandPosition) {
                groupHeader--;
            }
        }
        mExpandPosition = groupHeader;
        PartGroupEntity group = mOriginData.get(groupHeader);
        // The inserted entity gets only the group's pids and the isExpand flag, so child binding
        // takes the group name from the header instead.
        PartGroupEntity headerItem = new PartGroupEntity();
        headerItem.pids = group.pids;
        headerItem.isExpand = true;
        int newExpandPostion = getExpandPosition(groupHeader);
        mData.add(newExpandPostion, headerItem);
        mRecyclerView.smoothScrollToPosition(newExpandPostion);
        notifyDataSetChanged();
    }

    /**
     * 是否为当前展开的条目
     */
    public boolean isExpand(int position) {
        // Holds for header positions because the open header always precedes the inserted row.
        return mExpandPosition == position;
    }

}
