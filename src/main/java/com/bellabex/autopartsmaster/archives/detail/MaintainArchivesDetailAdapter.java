/*
 * Lays out the archive's item groups as sections: each group gets a header with its creation time,
 * then numbered part rows, with the last part drawn in a footer row styled to close the section.
 * The list passed to setData is used as given and fully redrawn on each call; a null list yields
 * no sections.
 */
package com.bellabex.autopartsmaster.archives.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.MaintainArchivesEntity;
import com.bellabex.autopartsmaster.widget.SectionedRecyclerViewAdapter;

import java.util.List;

public class MaintainArchivesDetailAdapter extends SectionedRecyclerViewAdapter<ArchivesTitleViewHolder, ArchivesViewHolder, ArchivesFooterViewHolder> {
    private List<MaintainArchivesEntity.ItemsBean> mData;

    public void setData(List<MaintainArchivesEntity.ItemsBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // The last item of each section is shown in the footer
        int size = mData.get(section).items.size()-1;
        // For 3 parts this gives 2 plain rows and the footer takes the third; with no parts, size
        // is -1 and is clamped to 0.
        return size < 0 ? 0 : size;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // A group with no parts therefore shows only its header.
        return !mData.get(section).items.isEmpty();
    }

    @Override
    protected ArchivesTitleViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_archives_title, parent, false);
        return new ArchivesTitleViewHolder(view);
    }

    @Override
    protected ArchivesFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_archives_part, parent, false);
        return new ArchivesFooterViewHolder(view);
    }

    @Override
    protected ArchivesViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_archives_part, parent, false);
        return new ArchivesViewHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(ArchivesTitleViewHolder holder, int section) {
        MaintainArchivesEntity.ItemsBean bean = mData.get(section);
        holder.timeTv.setText(bean.create_time);
    }

    @Override
    protected void onBindSectionFooterViewHolder(ArchivesFooterViewHolder holder, int section) {
        List<String> items = mData.get(section).items;
        // The footer's index is the list size, continuing the plain rows' numbering: 3 parts give
        // rows 1 and 2 and footer 3.
        String itemName = items.get(items.size()-1);
        holder.indexTv.setText(String.valueOf(items.size()));
        holder.partNameTv.setText(itemName);
    }

    @Override
    protected void onBindItemViewHolder(ArchivesViewHolder holder, int section, int position) {
        String itemName = mData.get(section).items.get(position);
        // Positions count from 0 within the section, so the shown index is one higher.
        holder.indexTv.setText(String.valueOf(position + 1));
        holder.partNameTv.setText(itemName);
    }
}
