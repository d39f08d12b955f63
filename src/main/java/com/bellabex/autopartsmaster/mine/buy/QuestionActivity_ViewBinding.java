/*
 * Binds QuestionActivity's views and click handlers. The constructor looks up each required view
 * by id, casts it into the activity's fields, and sends taps on the left and right views through
 * debouncing listeners to onViewClicked. It keeps both clickable views so that unbind can detach
 * their listeners and clear the activity's fields.
 */
package com.bellabex.autopartsmaster.mine.buy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class QuestionActivity_ViewBinding implements Unbinder {
    private QuestionActivity target;

    private View rightClickView;
    private View leftClickView;

    @UiThread
    public QuestionActivity_ViewBinding(QuestionActivity target) {
        // Searches from the window's decor view, so the activity's content layout has to be in the
        // window before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);

        // The right view is both a field and a click target, so it is looked up once, cast for the
        // field, and kept for unbinding.
        View view = Utils.findRequiredView(source, R.id.right, "field 'mRightView' and method 'onViewClicked'");
        target.mRightView = Utils.castView(view, R.id.right, "field 'mRightView'", TextView.class);
        rightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);

        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        leftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionActivity target = this.target;
        // Because target is set to null on the first call, a second unbind fails here instead of
        // touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mRightView = null;
        target.mScrollView = null;

        // Detaching the listeners ensures that later taps no longer call into the activity.
        rightClickView.setOnClickListener(null);
        rightClickView = null;

        leftClickView.setOnClickListener(null);
        leftClickView = null;
    }
}
