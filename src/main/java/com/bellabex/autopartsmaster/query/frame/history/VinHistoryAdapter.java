/*
 * Shows the VIN query history as a sectioned list in which each section is one date and its rows
 * are the entries for that date. setData groups incoming entities into BrandVinHistoryVO sections,
 * either replacing the list or appending a page. The SectionedRecyclerViewAdapter callbacks read
 * those sections to build date headers and "vin - brand" rows. A row click travels from the view
 * holder's adapter position through getContent to the registered listener, together with the
 * clicked entity. Sections never have footers.
 */
package com.bellabex.autopartsmaster.query.frame.history;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandVinHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.vo.BrandVinHistoryVO;
import com.bellabex.autopartsmaster.widget.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 品牌和VIN查询历史Adapter
 */
public class VinHistoryAdapter
        extends SectionedRecyclerViewAdapter<VinHistoryTitleViewHolder, VinHistoryViewHolder, RecyclerView.ViewHolder> {

    /**
     * Receives row clicks with the clicked entity; while it is null, clicks are ignored.
     */
    private OnItemClickListener mListener;

    /**
     * Null until the first setData call; otherwise holds the grouped sections in display order.
     */
    List<BrandVinHistoryVO> mData;

    /**
     * Grouping only merges adjacent entities that have equal dates, so the data is expected to
     * arrive sorted by date. Example: an existing last section D1 holding a, followed by a next
     * page [b(D1), c(D2), d(D1)], gives D1:{a,b}, D2:{c}, D1:{d}.
     */
    public void setData(List<BrandVinHistoryEntity> data,boolean isNextPage) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if(isNextPage){
            //上滑加载下一页
            BrandVinHistoryVO lastSection = null;
            if (!mData.isEmpty()) {
                // Starting from the current last section lets the first entities of a new page
                // join a date that began on the previous page, instead of creating a duplicate
                // header.
                lastSection = mData.get(mData.size()-1);
            }
            for (BrandVinHistoryEntity entity : data) {
                if (lastSection != null && TextUtils.equals(lastSection.date, entity.date)) {
                    lastSection.data.add(entity);
                } else {
                    List<BrandVinHistoryEntity> history = new ArrayList<>();
                    history.add(entity);
                    lastSection = new BrandVinHistoryVO(entity.date, history);
                    mData.add(lastSection);
                }
            }
        }else{
            //首次查询
            mData.clear();
            // On a first load the list has just been cleared, so grouping starts with no open
            // section.
            BrandVinHistoryVO lastSection = null;
            for (BrandVinHistoryEntity entity : data) {
                if (lastSection != null && TextUtils.equals(lastSection.date, entity.date)) {
                    lastSection.data.add(entity);
                } else {
                    List<BrandVinHistoryEntity> history = new ArrayList<>();
                    history.add(entity);
                    lastSection = new BrandVinHistoryVO(entity.date, history);
                    mData.add(lastSection);
                }
            }
        }
        // Runs after both paths, so headers and rows are rebuilt for the new section layout.
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // The null check covers calls made before the first setData.
        return mData == null ? 0 : mData.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return mData.get(section).data.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected VinHistoryTitleViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_text, parent, false);
        return new VinHistoryTitleViewHolder(itemView);
    }

    @Override
    protected VinHistoryViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_query_history, parent, false);
        VinHistoryViewHolder holder = new VinHistoryViewHolder(itemView);
        // The entity is looked up at click time through getContent, so it reflects the data
        // current when the row is tapped.
        holder.setOnItemClickListener(new VinHistoryViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mListener != null) {
                    mListener.onItemClick(position, getContent(position));
                }
            }
        });
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public BrandVinHistoryEntity getContent(int position) {
        // Maps a flat adapter position to a section and an index within it, using the base class
        // lookup arrays. The position must belong to a row, not a header.
        int section = sectionForPosition[position];
        int posInSection = positionWithinSection[position];
        BrandVinHistoryEntity content = mData.get(section).data.get(posInSection);
        return content;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(VinHistoryTitleViewHolder holder, int section) {
        BrandVinHistoryVO title = mData.get(section);
        holder.mTitleTv.setText(title.date);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(VinHistoryViewHolder holder, int section, int posInSection) {
        BrandVinHistoryEntity entity = mData.get(section).data.get(posInSection);
        // Row text is the VIN followed by the Chinese brand name, joined by " - ".
        holder.vinView.setText(entity.vin + " - " + entity.brandCn);
    }

    /**
     * Returns the whole date section that contains the given adapter position.
     */
    public BrandVinHistoryVO getSection(int position) {
        int section = sectionForPosition[position];
        return mData.get(section);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, BrandVinHistoryEntity brandVin);
    }
}
