/*
 * Connects SpecialQuantityActivity to its layout: the constructor finds the title text and the
 * RecyclerView under a root view and routes clicks on left and tv_all to onViewClicked. unbind
 * undoes this once, clearing the fields and listeners.
 */
package com.bellabex.autopartsmaster.special;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class SpecialQuantityActivity_ViewBinding implements Unbinder {
    private SpecialQuantityActivity target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View view7f0902cd;
    private View view7f0905a2;

    public SpecialQuantityActivity_ViewBinding(SpecialQuantityActivity target) {
        // Given only an activity, views are searched under its window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SpecialQuantityActivity_ViewBinding(final SpecialQuantityActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the binding in the exception thrown when the id is missing.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        view7f0902cd = view;
        // Butter Knife's debouncing listener drops a click that arrives while one is still being
        // handled, then forwards to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
        view7f0905a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SpecialQuantityActivity target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.rcy = null;

        view7f0902cd.setOnClickListener(null);
        view7f0902cd = null;
        view7f0905a2.setOnClickListener(null);
        view7f0905a2 = null;
    }
}
