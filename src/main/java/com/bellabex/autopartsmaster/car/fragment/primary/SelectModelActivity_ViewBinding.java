/*
 * Connects SelectModelActivity's bound view fields and click handlers to views inside a root view,
 * and removes those links again on unbind. Each lookup is a required lookup, so a missing view
 * raises an error that names the field or method. The left and rl_mult views both send their
 * clicks to onViewClicked through debouncing listeners. unbind clears the fields and listeners and
 * can run only once.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class SelectModelActivity_ViewBinding implements Unbinder {
  private SelectModelActivity target;

  private View leftView;

  private View rlMultView;

  public SelectModelActivity_ViewBinding(SelectModelActivity target) {
    // Uses the window's decor view as the root, so the activity must already have set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectModelActivity_ViewBinding(final SelectModelActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.rcyHeader = Utils.findRequiredViewAsType(source, R.id.rcy_header, "field 'rcyHeader'", RecyclerView.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    // The view is kept so that unbind can remove its listener later.
    leftView = view;
    // The debouncing listener drops a click that comes while an earlier click is still being
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mult, "method 'onViewClicked'");
    rlMultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectModelActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so the binding no longer holds the activity once unbind
    // returns.
    this.target = null;

    target.title = null;
    target.tvYear = null;
    target.rcyHeader = null;
    target.rcy = null;

    leftView.setOnClickListener(null);
    leftView = null;
    rlMultView.setOnClickListener(null);
    rlMultView = null;
  }
}
