package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Method;

/**
 * Material's bottom sheet behaviour that also lets the sheet's owner set the state without moving
 * the sheet ({@link #setStateInternal(int)}), for a sheet the owner drags itself. Layouts name it in
 * {@code app:layout_behavior}; {@link #from(View)} returns it.
 */
public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {

    private static final String TAG = "BottomSheetBehavior";
    private static Method sSetStateInternal;

    public BottomSheetBehavior() {
        super();
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The behaviour of a sheet laid out with this class in {@code app:layout_behavior}.
     *
     * @throws IllegalArgumentException when the view is not a child of a CoordinatorLayout or has
     *                                  another behaviour
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <V extends View> BottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with " + BottomSheetBehavior.class.getName());
        }
        return (BottomSheetBehavior<V>) behavior;
    }

    /**
     * Records the state and tells the callbacks, without moving the sheet: e.g.
     * {@link #STATE_SETTLING} while the owner moves the sheet by hand, so a layout pass keeps the
     * sheet where it is.
     */
    public void setStateInternal(int state) {
        try {
            if (sSetStateInternal == null) {
                Method method = com.google.android.material.bottomsheet.BottomSheetBehavior.class
                        .getDeclaredMethod("setStateInternal", int.class);
                method.setAccessible(true);
                sSetStateInternal = method;
            }
            sSetStateInternal.invoke(this, state);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "setStateInternal unavailable", e);
        }
    }
}
