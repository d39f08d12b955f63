/*
 * Connects SpecialPartResultActivity's views and clicks to its members. It looks up tv, rcy and
 * smart by id, and sends clicks on the left and title_bar views to onViewClicked. The activity
 * constructor searches from the window's decor view. unbind may run once and clears every
 * reference it set.
 */
package com.bellabex.autopartsmaster.query.vin.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpecialPartResultActivity_ViewBinding implements Unbinder {
  private SpecialPartResultActivity target;

  private View view7f090578;

  private View view7f0902cd;

  public SpecialPartResultActivity_ViewBinding(SpecialPartResultActivity target) {
    // The lookups throw if the views are absent, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialPartResultActivity_ViewBinding(final SpecialPartResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is not under
    // source, so a layout change that drops one of these views fails here.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smart'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view7f0902cd = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar, "method 'onViewClicked'");
    view7f090578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialPartResultActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.rcy = null;
    target.smart = null;

    // Removing the listeners stops these views from holding the activity.
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f090578.setOnClickListener(null);
    view7f090578 = null;
  }
}
