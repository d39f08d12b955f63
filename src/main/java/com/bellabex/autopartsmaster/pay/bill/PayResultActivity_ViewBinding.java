/*
 * Binds PayResultActivity's views for ButterKnife. The constructor looks up every annotated view
 * in the source view, assigns each to the activity's field, wires the two clickable views to
 * onViewClicked and resolves the two bound colours. unbind reverses this. The target and both
 * clickable views are kept so unbind can clear the fields and detach the listeners. Construction
 * must happen after the layout is set, because every lookup is required.
 */
package com.bellabex.autopartsmaster.pay.bill;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-unbound marker.
   */
  private PayResultActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View actionView;

  private View leftView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // For an activity the whole decor view is searched, so any id in the window resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in the message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTipsView'", TextView.class);
    target.mSubTipsView = Utils.findRequiredViewAsType(source, R.id.sub_tips, "field 'mSubTipsView'", TextView.class);
    target.mCarView = Utils.findRequiredViewAsType(source, R.id.car, "field 'mCarView'", ImageView.class);
    target.mCarLayout = Utils.findRequiredViewAsType(source, R.id.car_layout, "field 'mCarLayout'", RelativeLayout.class);
    target.mPayDetailView = Utils.findRequiredViewAsType(source, R.id.pay_detail, "field 'mPayDetailView'", TextView.class);
    target.mPayAmountView = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'mPayAmountView'", TextView.class);
    // R.id.action backs both a field and the click method, so it is found once, cast separately
    // and remembered in actionView.
    view = Utils.findRequiredView(source, R.id.action, "field 'mActionView' and method 'onViewClicked'");
    target.mActionView = Utils.castView(view, R.id.action, "field 'mActionView'", AppCompatButton.class);
    actionView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession before forwarding to
    // onViewClicked, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button at R.id.left has no field; it is located only to attach the same click
    // handler.
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    Context context = source.getContext();
    // Colours are resolved with ContextCompat against the source view's context, so the activity
    // receives final ARGB ints.
    target.colorBlue = ContextCompat.getColor(context, R.color.color_0076FF);
    target.colorFF5502 = ContextCompat.getColor(context, R.color.color_FF5502);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind throws instead of silently working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTipsView = null;
    target.mSubTipsView = null;
    target.mCarView = null;
    target.mCarLayout = null;
    target.mPayDetailView = null;
    target.mPayAmountView = null;
    target.mActionView = null;

    // Detaching the listeners drops the views' references to the activity through the click
    // handlers.
    actionView.setOnClickListener(null);
    actionView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
