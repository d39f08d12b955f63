/*
 * Looks up the fragment's header TextView and RecyclerView in the inflated view and stores them in
 * its fields, then clears those fields again on unbind.
 */
package com.bellabex.autopartsmaster.special;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class PartListFragment_ViewBinding implements Unbinder {
  private PartListFragment target;

  public PartListFragment_ViewBinding(PartListFragment target, View source) {
    this.target = target;

    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PartListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHead = null;
    target.recyclerView = null;
  }
}
