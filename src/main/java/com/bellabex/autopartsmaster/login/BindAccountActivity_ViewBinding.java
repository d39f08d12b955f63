/*
 * ButterKnife binding for BindAccountActivity that wires its bind, cancel and left views to
 * onViewClicked, which then switches on the view id. unbind detaches the three listeners and drops
 * the references, and may be called only once.
 */
package com.bellabex.autopartsmaster.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  private View view7f0905a8;

  private View view7f0905ba;

  private View view7f0902cd;

  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // Uses the window's decor view as the root for finding the three views.
    this(target, target.getWindow().getDecorView());
  }

  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so the layout ids and the onClick ids
    // must stay in step.
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    view7f0905a8 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view7f0905ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindAccountActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0905a8.setOnClickListener(null);
    view7f0905a8 = null;
    view7f0905ba.setOnClickListener(null);
    view7f0905ba = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
  }
}
