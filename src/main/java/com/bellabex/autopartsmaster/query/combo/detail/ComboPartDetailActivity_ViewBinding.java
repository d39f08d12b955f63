/*
 * Connects the activity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view, stores it into the target, and sends clicks on left and
 * right to onViewClicked through debouncing listeners. unbind undoes this by clearing the fields
 * and listeners, and it can succeed only once per binding.
 */
package com.bellabex.autopartsmaster.query.combo.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class ComboPartDetailActivity_ViewBinding implements Unbinder {
    private ComboPartDetailActivity target;

    private View rightClickView;
    private View leftClickView;

    public ComboPartDetailActivity_ViewBinding(ComboPartDetailActivity target) {
        // Searches from the window's decor view, so the activity's layout views must already be
        // present under it when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ComboPartDetailActivity_ViewBinding(final ComboPartDetailActivity target,
                                               View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.partRv = Utils.findRequiredViewAsType(source, R.id.part_rv, "field 'partRv'", RecyclerView.class);
        target.tipsIv = Utils.findRequiredViewAsType(source, R.id.tips_iv, "field 'tipsIv'", ImageView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.supplier_count_tv, "field 'countTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.supplier_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.supplierListLl = Utils.findRequiredViewAsType(source, R.id.supplier_list_ll, "field 'supplierListLl'", LinearLayout.class);
        View view;
        // Right is both a field and a click target, so it is found once, cast to TextView, and
        // kept in rightClickView so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
        target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
        rightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.durationTv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'durationTv'", TextView.class);

        // Left has a click handler but no field; leftClickView is kept only so unbind can remove
        // that listener.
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
    public void unbind() {
        ComboPartDetailActivity target = this.target;
        // Target is nulled on the first call, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.partRv = null;
        target.tipsIv = null;
        target.countTv = null;
        target.recyclerView = null;
        target.supplierListLl = null;
        target.right = null;
        target.durationTv = null;

        // Removing the listeners drops the anonymous classes, which hold the activity, from the
        // views.
        rightClickView.setOnClickListener(null);
        rightClickView = null;
        leftClickView.setOnClickListener(null);
        leftClickView = null;
    }
}
