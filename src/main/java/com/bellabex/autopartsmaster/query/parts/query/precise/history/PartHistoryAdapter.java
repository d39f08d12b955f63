/*
 * Shows history entries grouped under date headers, using the sectioned base adapter to map flat
 * positions to a section and an index inside it. setData builds the sections from a page of
 * entries, either from scratch or continuing from the last section when appending. The base class
 * then asks for section and item counts and binds headers and items from mData. A tap on an item
 * row is resolved back to its entry through getContent and passed to the listener.
 */
package com.bellabex.autopartsmaster.query.parts.query.precise.history;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.BrandVinHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.vo.BrandVinHistoryVO;
import com.bellabex.autopartsmaster.query.frame.history.VinHistoryTitleViewHolder;
import com.bellabex.autopartsmaster.query.frame.history.VinHistoryViewHolder;
import com.bellabex.autopartsmaster.widget.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PartHistoryAdapter extends SectionedRecyclerViewAdapter<VinHistoryTitleViewHolder, VinHistoryViewHolder, RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int pos, BrandVinHistoryEntity entity);
    }

    private OnItemClickListener mListener;

    /**
     * Holds one section per run of equal dates. It is null until the first setData, which
     * getSectionCount treats as zero sections.
     */
    List<BrandVinHistoryVO> mData;

    // groups entries into sections by date; when appending, continues the last section
    public void setData(List<BrandVinHistoryEntity> data, boolean append) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        if (append) {
            // Only consecutive entries with equal dates share a section; a date that returns after
            // a different one starts a new section. Example: the last section is D1 with 3
            // entries, and the appended page is D1, D2, D2. D1 ends with 4 entries, and a new D2
            // section holds 2.
            BrandVinHistoryVO last = mData.isEmpty() ? null : mData.get(mData.size() - 1);
            for (BrandVinHistoryEntity entity : data) {
                if (last != null && TextUtils.equals(last.date, entity.date)) {
                    last.data.add(entity);
                } else {
                    List<BrandVinHistoryEntity> list = new ArrayList<>();
                    list.add(entity);
                    last = new BrandVinHistoryVO(entity.date, list);
                    mData.add(last);
                }
            }
        } else {
            // Without append, the old sections are dropped and grouping starts with no previous
            // section.
            mData.clear();
            BrandVinHistoryVO last = null;
            for (BrandVinHistoryEntity entity : data) {
                if (last != null && TextUtils.equals(last.date, entity.date)) {
                    last.data.add(entity);
                } else {
                    List<BrandVinHistoryEntity> list = new ArrayList<>();
                    list.add(entity);
                    last = new BrandVinHistoryVO(entity.date, list);
                    mData.add(last);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        if (mData == null) return 0;
        return mData.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return mData.get(section).data.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Returns false for every section; the footer methods below return null and bind nothing.
        return false;
    }

    @Override
    protected VinHistoryTitleViewHolder onCreateSectionHeaderViewHolder(ViewGroup sectionViewGroup, int viewType) {
        View view = LayoutInflater.from(sectionViewGroup.getContext()).inflate(R.layout.item_date_text, sectionViewGroup, false);
        return new VinHistoryTitleViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup sectionViewGroup, int viewType) {
        return null;
    }

    @Override
    protected VinHistoryViewHolder onCreateItemViewHolder(ViewGroup itemViewGroup, int viewType) {
        View view = LayoutInflater.from(itemViewGroup.getContext()).inflate(R.layout.item_query_history, itemViewGroup, false);
        VinHistoryViewHolder holder = new VinHistoryViewHolder(view);
        holder.setOnItemClickListener(new VinHistoryViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (mListener != null) {
                    // The holder reports a flat adapter position, which getContent turns into the
                    // entry.
                    mListener.onItemClick(pos, getContent(pos));
                }
            }
        });
        return holder;
    }

    public BrandVinHistoryEntity getContent(int position) {
        // sectionForPosition and positionWithinSection come from the base class and map a flat
        // position to its section and to its index within that section.
        int section = sectionForPosition[position];
        int index = positionWithinSection[position];
        return mData.get(section).data.get(index);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(VinHistoryTitleViewHolder holder, int section) {
        BrandVinHistoryVO vo = mData.get(section);
        holder.mTitleTv.setText(vo.date);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
        //do nothing
    }

    @Override
    protected void onBindItemViewHolder(VinHistoryViewHolder holder, int section, int position) {
        BrandVinHistoryEntity entity = mData.get(section).data.get(position);
        // Row text is the part id and the brand name joined by " - ".
        holder.vinView.setText(entity.pid + " - " + entity.brandCn);
    }

    /**
     * Returns the whole date section that contains the flat position.
     */
    public BrandVinHistoryVO getSection(int pos) {
        int section = sectionForPosition[pos];
        return mData.get(section);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
