/*
 * Binds the visit-list screen's title, right header button and record list into RemarkActivity
 * fields. It sends clicks on the right and left buttons to onViewClicked through listeners that
 * drop rapid repeat taps. unbind clears the fields and listeners and throws if called twice.
 */
package com.bellabex.autopartsmaster.mine.client.remark;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class RemarkActivity_ViewBinding implements Unbinder {
  private RemarkActivity target;

  /**
   * Held so unbind can detach the right button's listener. leftView does the same for the left
   * button, which has no field.
   */
  private View rightClickView;

  private View leftView;

  @UiThread
  public RemarkActivity_ViewBinding(RemarkActivity target) {
    // The decor view is the lookup root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemarkActivity_ViewBinding(final RemarkActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at the check above instead of reaching views that
    // are already null.
    this.target = null;

    target.title = null;
    target.right = null;
    target.rvList = null;

    rightClickView.setOnClickListener(null);
    rightClickView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
