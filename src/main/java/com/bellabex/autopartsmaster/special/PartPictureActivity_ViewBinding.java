/*
 * Binds the activity's title, two header text views and switch image, and gives five views click
 * listeners that all forward to onViewClicked, which dispatches by view id. Each clickable view is
 * also kept in a field so unbind can detach its listener.
 */
package com.bellabex.autopartsmaster.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class PartPictureActivity_ViewBinding implements Unbinder {
  private PartPictureActivity target;

  private View imgSwitchView;

  private View leftView;

  private View rlHead1View;

  private View rlHead2View;

  private View tvAllView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window.
   */
  public PartPictureActivity_ViewBinding(PartPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartPictureActivity_ViewBinding(final PartPictureActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvHead1 = Utils.findRequiredViewAsType(source, R.id.tv_head_1, "field 'tvHead1'", TextView.class);
    target.tvHead2 = Utils.findRequiredViewAsType(source, R.id.tv_head2, "field 'tvHead2'", TextView.class);
    View view;
    // img_switch is both a bound field and a click target, so it is found once and then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'imgSwitch' and method 'onViewClicked'");
    target.imgSwitch = Utils.castView(view, R.id.img_switch, "field 'imgSwitch'", ImageView.class);
    imgSwitchView = view;
    // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession before
    // they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // left, rl_head_1, rl_head2 and tv_all have no fields on the activity; only their listener is
    // attached, and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head_1, "method 'onViewClicked'");
    rlHead1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head2, "method 'onViewClicked'");
    rlHead2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PartPictureActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvHead1 = null;
    target.tvHead2 = null;
    target.imgSwitch = null;

    // Removing the listeners stops the views from holding on to the activity through the anonymous
    // listener objects.
    imgSwitchView.setOnClickListener(null);
    imgSwitchView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rlHead1View.setOnClickListener(null);
    rlHead1View = null;
    rlHead2View.setOnClickListener(null);
    rlHead2View = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
