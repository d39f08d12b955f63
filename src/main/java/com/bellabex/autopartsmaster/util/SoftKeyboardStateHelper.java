package com.bellabex.autopartsmaster.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells listeners when the soft keyboard opens or closes, by watching how much of the root
 * view's window stays visible after each layout.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    /** Receives the keyboard's open and close changes. */
    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /** A covered strip taller than this many dp counts as the keyboard. */
    private static final int KEYBOARD_MIN_HEIGHT_DP = 100;

    private final List<SoftKeyboardStateListener> mListeners = new ArrayList<>();
    private final View mActivityRootView;
    private final Rect mVisibleFrame = new Rect();
    private boolean mIsSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        mActivityRootView = activityRootView;
        mActivityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        View root = mActivityRootView.getRootView();
        root.getWindowVisibleDisplayFrame(mVisibleFrame);
        int heightDiff = root.getHeight() - (mVisibleFrame.bottom - mVisibleFrame.top);
        int minHeight = DensityUtil.dip2px(mActivityRootView.getContext(), KEYBOARD_MIN_HEIGHT_DP);
        if (!mIsSoftKeyboardOpened && heightDiff > minHeight) {
            mIsSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : new ArrayList<>(mListeners)) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (mIsSoftKeyboardOpened && heightDiff <= minHeight) {
            mIsSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : new ArrayList<>(mListeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListeners.add(listener);
    }
}
