/*
 * Binds FlowDetailsActivity's RecyclerView field and sends clicks on the left view to its
 * onViewClicked. That method takes no argument because only this one view is bound to it. unbind
 * clears the field and the listener, and it throws if it is called a second time.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class FlowDetailsActivity_ViewBinding implements Unbinder {
  private FlowDetailsActivity target;

  private View view7f0902cd;

  /**
   * Uses the window's decor view as the search root for both ids.
   */
  public FlowDetailsActivity_ViewBinding(FlowDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlowDetailsActivity_ViewBinding(final FlowDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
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
    FlowDetailsActivity target = this.target;
    // target is null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
  }
}
