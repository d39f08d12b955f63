/*
 * Connects SelectVendorActivity to its layout. It looks up the title, save text, brand list and
 * index bar under the window's root view, and routes taps on the back, save and restore views to
 * onViewClicked. unbind undoes all of this and may be called only once.
 */
package com.bellabex.autopartsmaster.query.combo.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.IndexBar;

public class SelectVendorActivity_ViewBinding implements Unbinder {
    private SelectVendorActivity target;

    /**
     * Kept only so unbind can detach the three click listeners; the back and restore views have no
     * field on the activity.
     */
    private View view2131297370;
    private View view2131296973;
    private View view2131297366;

    @UiThread
    public SelectVendorActivity_ViewBinding(SelectVendorActivity target) {
        // Without an explicit root, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectVendorActivity_ViewBinding(final SelectVendorActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has another type, naming the
        // field in the message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
        target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
        view2131297370 = view;
        // The debouncing listener drops a click that arrives right after another, so a quick
        // double tap on save triggers one update.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBrandRecyclerView = Utils.findRequiredViewAsType(source, R.id.brand_recycler_view, "field 'mBrandRecyclerView'", RecyclerView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.share_add_contact_sidebar, "field 'mIndexBar'", IndexBar.class);
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        view2131296973 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.restore_tv, "method 'onViewClicked'");
        view2131297366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectVendorActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.right = null;
        target.mBrandRecyclerView = null;
        target.mIndexBar = null;

        view2131297370.setOnClickListener(null);
        view2131297370 = null;
        view2131296973.setOnClickListener(null);
        view2131296973 = null;
        view2131297366.setOnClickListener(null);
        view2131297366 = null;
    }
}
