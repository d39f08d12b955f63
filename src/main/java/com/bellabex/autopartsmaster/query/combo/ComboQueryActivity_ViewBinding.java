/*
 * Connects ComboQueryActivity's bound fields and its click handler to views in its layout, and
 * undoes that in unbind. The one-argument constructor searches the window's decor view. Each
 * required lookup fails if the id is missing or the view has the wrong type, and the quoted
 * description names the field or method involved. The left, right and bottom-button views send
 * clicks through a DebouncingOnClickListener to onViewClicked, and they are kept in fields so
 * unbind can remove those listeners.
 */
package com.bellabex.autopartsmaster.query.combo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class ComboQueryActivity_ViewBinding implements Unbinder {
  private ComboQueryActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View rightView;

  private View leftView;

  private View bottomBtnView;

  @UiThread
  public ComboQueryActivity_ViewBinding(ComboQueryActivity target) {
    // The decor view is the root of the activity's window, so every view in the content layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComboQueryActivity_ViewBinding(final ComboQueryActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The right view is both a field and a click source. It is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one burst of
    // taps calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vinNumberTv = Utils.findRequiredViewAsType(source, R.id.vin_number_tv, "field 'vinNumberTv'", TextView.class);
    target.vinDetailTv = Utils.findRequiredViewAsType(source, R.id.vin_detail_tv, "field 'vinDetailTv'", TextView.class);
    target.comboTitleTv = Utils.findRequiredViewAsType(source, R.id.combo_title_tv, "field 'comboTitleTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.partRv = Utils.findRequiredViewAsType(source, R.id.part_rv, "field 'partRv'", RecyclerView.class);
    // The left view and the bottom button have no fields; they are looked up only to attach
    // clicks.
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_btn, "method 'onViewClicked'");
    bottomBtnView = view;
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
    ComboQueryActivity target = this.target;
    // The target is cleared at the start, so a second unbind call fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right = null;
    target.vinNumberTv = null;
    target.vinDetailTv = null;
    target.comboTitleTv = null;
    target.totalPriceTv = null;
    target.partRv = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable.
    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
  }
}
