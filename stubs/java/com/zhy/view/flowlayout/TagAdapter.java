/** Stand-in for the zhy flowlayout library's TagAdapter (not served by Maven Central): only the members this app calls. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a {@link TagFlowLayout} and the positions that start selected.
 */
public abstract class TagAdapter<T> {
    private final List<T> mDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    public TagAdapter(T[] datas) {
        mDatas = Arrays.asList(datas);
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /** Creates the view of one tag. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Marks these positions selected and rebuilds the layout. */
    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    /** Marks these positions selected and rebuilds the layout. */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    /** Rebuilds the tag views of the layout this adapter is set on. */
    public void notifyDataChanged() {
        if (mOnDataChanged != null) {
            mOnDataChanged.run();
        }
    }

    void setOnDataChangedListener(Runnable listener) {
        mOnDataChanged = listener;
    }

    /** Called when the tag at this position becomes selected. */
    public void onSelected(int position, View view) {
    }

    /** Called when the tag at this position is deselected. */
    public void unSelected(int position, View view) {
    }
}
