package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that tells its owner when the user starts dragging it (a finger scroll, not a tap or a
 * scroll made by code).
 */
public class TouchRecyclerView extends RecyclerView {

    private OnUserTouchListener mOnUserTouchListener;

    /**
     * Receives the start of each drag by the user.
     */
    public interface OnUserTouchListener {
        void onUserTouch();
    }

    public TouchRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public TouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnUserTouchListener(OnUserTouchListener listener) {
        mOnUserTouchListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING && mOnUserTouchListener != null) {
            mOnUserTouchListener.onUserTouch();
        }
    }
}
