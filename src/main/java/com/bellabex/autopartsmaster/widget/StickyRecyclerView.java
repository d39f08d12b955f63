package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list in the content slot of a {@link StickyNavLayout}. Its nested scrolling is always on, so
 * the layout above it scrolls its header away before the list itself scrolls, and brings the header
 * back once the list is at its top.
 */
public class StickyRecyclerView extends RecyclerView {

    public StickyRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public StickyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(true);
    }
}
