/*
 * Connects FastQueryFragment to its layout: the constructor fills four view fields by id and
 * routes clicks on five views to onViewClicked, and unbind undoes both. ButterKnife's
 * required-view helpers throw, naming the given field or method description, when an id is missing
 * from the layout. Each listener is a DebouncingOnClickListener, which ignores further clicks
 * until handling of the first one has been posted back on the main thread.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;

public class FastQueryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FastQueryFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view7f0902c1;

  private View view7f090077;

  private View view7f0900fa;

  private View view7f0901c3;

  private View view7f090680;

  @UiThread
  public FastQueryFragment_ViewBinding(final FastQueryFragment target, View source) {
    this.target = target;

    View view;
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditView'", ClearEditTextWithIcon.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    // The local view is reused for each clickable lookup and then copied into its own field.
    view = Utils.findRequiredView(source, R.id.iv_voice, "method 'onViewClicked'");
    view7f0902c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appearance_ll, "method 'onViewClicked'");
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chassis_ll, "method 'onViewClicked'");
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.engine_ll, "method 'onViewClicked'");
    view7f0901c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switchover, "method 'onViewClicked'");
    view7f090680 = view;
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
    FastQueryFragment target = this.target;
    // unbind may run once; a second call throws instead of touching the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditView = null;
    target.rvHistory = null;
    target.tvHot = null;
    target.rlEmpty = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the fragment.
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;
    view7f090680.setOnClickListener(null);
    view7f090680 = null;
  }
}
