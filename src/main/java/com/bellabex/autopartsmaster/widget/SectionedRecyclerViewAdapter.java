package com.bellabex.autopartsmaster.widget;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter of sections: each section is a header, its items and, where
 * {@link #hasFooterInSection(int)} says so, a footer. Subclasses give the counts and create and bind
 * the three kinds of rows; the tables {@link #sectionForPosition} and {@link #positionWithinSection}
 * map an adapter position back to its section and to the item's index in it.
 *
 * @param <H>  header holder
 * @param <VH> item holder
 * @param <F>  footer holder
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    /**
     * Section of each adapter position.
     */
    protected int[] sectionForPosition = new int[0];
    /**
     * Index of each item position within its section (meaningless for header and footer rows).
     */
    protected int[] positionWithinSection = new int[0];
    private boolean[] mIsHeader = new boolean[0];
    private boolean[] mIsFooter = new boolean[0];
    private int mCount;
    /**
     * True until the tables are first built; they are built on first use rather than in the
     * constructor, where a subclass's fields are not set yet.
     */
    private boolean mNeedsSetup = true;

    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setupIndices();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                setupIndices();
            }
        });
    }

    private void ensureIndices() {
        if (mNeedsSetup) {
            setupIndices();
        }
    }

    /**
     * Rebuilds the position tables from the section counts.
     */
    private void setupIndices() {
        mNeedsSetup = false;
        int count = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        mCount = count;
        sectionForPosition = new int[count];
        positionWithinSection = new int[count];
        mIsHeader = new boolean[count];
        mIsFooter = new boolean[count];
        int index = 0;
        for (int s = 0; s < sections; s++) {
            setPosition(index++, s, 0, true, false);
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                setPosition(index++, s, i, false, false);
            }
            if (hasFooterInSection(s)) {
                setPosition(index++, s, 0, false, true);
            }
        }
    }

    private void setPosition(int position, int section, int offset, boolean isHeader, boolean isFooter) {
        sectionForPosition[position] = section;
        positionWithinSection[position] = offset;
        mIsHeader[position] = isHeader;
        mIsFooter[position] = isFooter;
    }

    @Override
    public int getItemCount() {
        ensureIndices();
        return mCount;
    }

    @Override
    public int getItemViewType(int position) {
        ensureIndices();
        int section = sectionForPosition[position];
        if (mIsHeader[position]) {
            return getSectionHeaderViewType(section);
        } else if (mIsFooter[position]) {
            return getSectionFooterViewType(section);
        }
        return getSectionItemViewType(section, positionWithinSection[position]);
    }

    protected int getSectionHeaderViewType(int section) {
        return TYPE_SECTION_HEADER;
    }

    protected int getSectionFooterViewType(int section) {
        return TYPE_SECTION_FOOTER;
    }

    /**
     * View type of an item row; subclasses may return their own non-negative types.
     */
    protected int getSectionItemViewType(int section, int position) {
        return TYPE_ITEM;
    }

    public boolean isSectionHeaderPosition(int position) {
        ensureIndices();
        return mIsHeader[position];
    }

    public boolean isSectionFooterPosition(int position) {
        ensureIndices();
        return mIsFooter[position];
    }

    protected boolean isSectionHeaderViewType(int viewType) {
        return viewType == TYPE_SECTION_HEADER;
    }

    protected boolean isSectionFooterViewType(int viewType) {
        return viewType == TYPE_SECTION_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isSectionHeaderViewType(viewType)) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (isSectionFooterViewType(viewType)) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ensureIndices();
        int section = sectionForPosition[position];
        if (mIsHeader[position]) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (mIsFooter[position]) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, positionWithinSection[position]);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
