/*
 * Binds BrandFragment's grid and index bar from the given root view and fails if either id is
 * missing or has the wrong type. unbind clears both fields, and a second call throws
 * IllegalStateException because target was set to null on the first.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.IndexBar;

public class BrandFragment_ViewBinding implements Unbinder {
    private BrandFragment target;

    @UiThread
    public BrandFragment_ViewBinding(BrandFragment target, View source) {
        this.target = target;

        target.brandRv = Utils.findRequiredViewAsType(source, R.id.brand_rv, "field 'brandRv'", RecyclerView.class);
        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.share_add_contact_sidebar, "field 'mIndexBar'", IndexBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.brandRv = null;
        target.mIndexBar = null;
    }
}
