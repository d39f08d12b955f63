/*
 * Connects a ClueListActivity to its layout. The constructor finds the title, list, refresh layout
 * and search box and assigns them to the activity's fields, then binds the back and
 * advanced-search views to onViewClicked. Each click passes the clicked view so the activity can
 * branch on its id. unbind clears the fields and both listeners and throws if it is called twice.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClueListActivity_ViewBinding implements Unbinder {
    private ClueListActivity target;
    private View view7f0902cd;
    private View view7f0902f0;

    public ClueListActivity_ViewBinding(ClueListActivity target) {
        // Looks views up from the window's decor view, so the activity must have set its content
        // view before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ClueListActivity_ViewBinding(ClueListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the view is missing or of the wrong type; the quoted text
        // names the field in the error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smart'", SmartRefreshLayout.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'input'", EditText.class);
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        view7f0902cd = view;
        // The debouncing listener ignores a second click that arrives before the first click's
        // reset runs on the main thread, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same local variable is reused for the second view; the field keeps each reference
        // separately for unbind.
        view = Utils.findRequiredView(source, R.id.ll_high_search, "method 'onViewClicked'");
        view7f0902f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClueListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later call fail at the check above.
        this.target = null;

        target.tvTitle = null;
        target.rcy = null;
        target.smart = null;
        target.input = null;

        // Both listeners are removed so the views no longer hold references to the activity.
        view7f0902cd.setOnClickListener(null);
        view7f0902cd = null;
        view7f0902f0.setOnClickListener(null);
        view7f0902f0 = null;
    }
}
