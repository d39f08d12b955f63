/*
 * Connects CRMOrderActivity to its layout. The constructor finds the title, list, refresh layout
 * and search box by id, stores them in the activity's fields, and routes clicks on the left button
 * to onViewClicked. unbind clears those fields and the listener, and throws if it is called a
 * second time.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CRMOrderActivity_ViewBinding implements Unbinder {
    private CRMOrderActivity target;

    private View view7f0902cd;

    @UiThread
    public CRMOrderActivity_ViewBinding(CRMOrderActivity target) {
        // With only the activity given, views are looked up under the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CRMOrderActivity_ViewBinding(final CRMOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of the wrong type fails here, naming the
        // field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smart'", SmartRefreshLayout.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'input'", EditText.class);
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        view7f0902cd = view;
        // Clicks pass through DebouncingOnClickListener, which drops rapid repeats, before
        // reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CRMOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rcy = null;
        target.smart = null;
        target.input = null;

        // Removing the listener means the left button no longer calls back into the activity after
        // unbinding.
        view7f0902cd.setOnClickListener(null);
        view7f0902cd = null;
    }
}
