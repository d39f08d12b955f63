/*
 * Connects a ClientPublicActivity to its layout. The constructor looks up the title, list, refresh
 * layout and search box by id and stores them in the activity's fields, then wires the back view
 * so a click calls onViewClicked through a debouncing listener. unbind reverses this by nulling
 * the fields and detaching the listener, and it can succeed only once.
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

public class ClientPublicActivity_ViewBinding implements Unbinder {
    private ClientPublicActivity target;
    private View view7f0902cd;

    public ClientPublicActivity_ViewBinding(ClientPublicActivity target) {
        // The decor view is used as the lookup root, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ClientPublicActivity_ViewBinding(ClientPublicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smart'", SmartRefreshLayout.class);
        target.input = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'input'", EditText.class);
        view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
        // The view is kept in a field so that unbind can remove its listener later.
        view7f0902cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ClientPublicActivity target = this.target;
        // A second call fails here because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rcy = null;
        target.smart = null;
        target.input = null;

        view7f0902cd.setOnClickListener(null);
        view7f0902cd = null;
    }
}
