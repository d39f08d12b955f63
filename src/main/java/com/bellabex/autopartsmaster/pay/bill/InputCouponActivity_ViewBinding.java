/*
 * Binds an InputCouponActivity to its layout. It looks up the title, coupon field and prompt view
 * as required views and sends clicks on the left and active views to onViewClicked through
 * debouncing listeners. Those two views are kept so unbind can remove their listeners, which
 * capture the activity.
 */
package com.bellabex.autopartsmaster.pay.bill;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.PromptView;

public class InputCouponActivity_ViewBinding implements Unbinder {
  private InputCouponActivity target;

  private View view7f0902cd;

  private View view7f090054;

  /**
   * Uses the window's decor view as the root, so the lookups cover the whole activity window.
   */
  public InputCouponActivity_ViewBinding(InputCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputCouponActivity_ViewBinding(final InputCouponActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mCouponView = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'mCouponView'", AppCompatEditText.class);
    target.mPromptView = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'mPromptView'", PromptView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.active, "method 'onViewClicked'");
    view7f090054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputCouponActivity target = this.target;
    // Nulling target before clearing makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mCouponView = null;
    target.mPromptView = null;

    // The listeners must be removed because each one captures the activity. Nulling the fields
    // alone would leave both views referring to it.
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
  }
}
