/*
 * Binds SpecialPartDetailsActivity's title, list, three tab labels and their indicator views into
 * its fields. It also routes taps on the three tab rows and the left view to the activity's single
 * onViewClicked, which switches on the view id. The constructor stores each clickable view so that
 * unbind can detach its listener. unbind then clears every field. It may run only once per
 * binding.
 */
package com.bellabex.autopartsmaster.special;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class SpecialPartDetailsActivity_ViewBinding implements Unbinder {
  private SpecialPartDetailsActivity target;

  /**
   * Each clickable view is kept separately because unbind must remove its listener, and none of
   * these views is stored on the activity.
   */
  private View rl1ClickView;

  private View rl2ClickView;

  private View rl3ClickView;

  private View leftClickView;

  /**
   * Resolves views from the decor view, which requires the activity's content to be set first.
   */
  @UiThread
  public SpecialPartDetailsActivity_ViewBinding(SpecialPartDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialPartDetailsActivity_ViewBinding(final SpecialPartDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with the quoted field description in the
    // message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    // The indicator views are bound as plain Views because the activity only toggles their
    // visibility.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    // All four click sources share one debounced handler that forwards the tapped view, so the
    // activity tells them apart by id.
    view = Utils.findRequiredView(source, R.id.rl_1, "method 'onViewClicked'");
    rl1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "method 'onViewClicked'");
    rl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "method 'onViewClicked'");
    rl3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftClickView = view;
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
    SpecialPartDetailsActivity target = this.target;
    // Clearing target before the views means a repeated unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rcy = null;
    target.tv1 = null;
    target.view1 = null;
    target.tv2 = null;
    target.view2 = null;
    target.tv3 = null;
    target.view3 = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    rl1ClickView.setOnClickListener(null);
    rl1ClickView = null;
    rl2ClickView.setOnClickListener(null);
    rl2ClickView = null;
    rl3ClickView.setOnClickListener(null);
    rl3ClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
  }
}
