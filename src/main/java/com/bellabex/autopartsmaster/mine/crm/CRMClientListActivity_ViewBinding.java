/*
 * Binds CRMClientListActivity's tvTitle, rcy, input and smart fields, and routes clicks on the
 * left and ll_high_search views to onViewClicked through ButterKnife's debouncing listener. The
 * one-argument constructor binds against the window's decor view. unbind clears the fields and
 * listeners, and it can run only once.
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

public class CRMClientListActivity_ViewBinding implements Unbinder {
  private CRMClientListActivity target;

  /**
   * view7f0902cd holds the left view, and view7f0902f0 holds the advanced-search view. unbind uses
   * them to remove the click listeners.
   */
  private View view7f0902cd;

  private View view7f0902f0;

  @UiThread
  public CRMClientListActivity_ViewBinding(CRMClientListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CRMClientListActivity_ViewBinding(final CRMClientListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'input'", EditText.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smart'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view7f0902cd = view;
    // The debouncing listener ignores rapid repeated clicks, so the finish or dialog action is not
    // triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  @CallSuper
  public void unbind() {
    CRMClientListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcy = null;
    target.input = null;
    target.smart = null;

    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f0902f0.setOnClickListener(null);
    view7f0902f0 = null;
  }
}
