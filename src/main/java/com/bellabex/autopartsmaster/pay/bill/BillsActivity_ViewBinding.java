/*
 * Connects a BillsActivity to its layout. The constructor looks up sixteen required views by id
 * and stores them in the activity's fields. It attaches a click listener to nine more views and
 * reads one color resource into the activity. Every listener passes the clicked view to the
 * activity's onViewClicked, so the activity tells the clicks apart by that view. The clickable
 * views are also kept in this object's fields, because unbind needs them to detach the listeners.
 * The constructor must run once the activity's layout is in place, and unbind may run at most once
 * after it.
 */
package com.bellabex.autopartsmaster.pay.bill;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.PromptView;

public class BillsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  private BillsActivity target;

  /**
   * Each of the nine View fields below holds one clickable view from the constructor. Only unbind
   * reads it, to remove its listener and then null it.
   */
  private View view7f0905a0;

  private View view7f0902cd;

  private View view7f090152;

  private View view7f090469;

  private View view7f0906ec;

  private View view7f0906da;

  private View view7f090067;

  private View view7f09012e;

  private View view7f090494;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window.
   */
  public BillsActivity_ViewBinding(BillsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The final target is captured by every anonymous listener below, so each listener keeps the
   * activity reachable until unbind removes it.
   */
  public BillsActivity_ViewBinding(final BillsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view has another type. A layout change that drops any of these ids therefore breaks
    // binding at once instead of leaving a null field.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mBillNameView = Utils.findRequiredViewAsType(source, R.id.bill_name, "field 'mBillNameView'", TextView.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmountView'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.mCouponView = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'mCouponView'", TextView.class);
    target.imgYl = Utils.findRequiredViewAsType(source, R.id.img_yl, "field 'imgYl'", ImageView.class);
    target.mCbWechatView = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'mCbWechatView'", ImageView.class);
    target.mCbAlipayView = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'mCbAlipayView'", ImageView.class);
    target.imgAutoPay = Utils.findRequiredViewAsType(source, R.id.img_auto_pay, "field 'imgAutoPay'", ImageView.class);
    target.mPayAmountView = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'mPayAmountView'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.flDetails = Utils.findRequiredViewAsType(source, R.id.fl_details, "field 'flDetails'", FrameLayout.class);
    target.mPromptView = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'mPromptView'", PromptView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    // The one local view is reused for each clickable id. It is stored in its field before the
    // listener is set, and the next lookup overwrites only the local.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    view7f0905a0 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_layout, "method 'onViewClicked'");
    view7f090152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auto_pay, "method 'onViewClicked'");
    view7f090469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yl_layout, "method 'onViewClicked'");
    view7f0906ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_layout, "method 'onViewClicked'");
    view7f0906da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_layout, "method 'onViewClicked'");
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_pay, "method 'onViewClicked'");
    view7f09012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_card, "method 'onViewClicked'");
    view7f090494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The color is resolved once, through the source view's context, and stored as a plain int on
    // the activity. unbind leaves it alone because it holds no view.
    Context context = source.getContext();
    target.colorFF5502 = ContextCompat.getColor(context, R.color.color_FF5502);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeated unbind throw instead
    // of clearing the fields twice.
    BillsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the activity drop its references to the old view
    // hierarchy.
    target.mTitleView = null;
    target.mBillNameView = null;
    target.mAmountView = null;
    target.tvAmount = null;
    target.tvPayAmount = null;
    target.mCouponView = null;
    target.imgYl = null;
    target.mCbWechatView = null;
    target.mCbAlipayView = null;
    target.imgAutoPay = null;
    target.mPayAmountView = null;
    target.tvTotal = null;
    target.tvCardNo = null;
    target.flDetails = null;
    target.mPromptView = null;
    target.tvDiscount = null;

    // The listeners must be removed because they capture the activity. Clearing only the fields
    // would leave the views still pointing at it.
    view7f0905a0.setOnClickListener(null);
    view7f0905a0 = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f090152.setOnClickListener(null);
    view7f090152 = null;
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
    view7f0906ec.setOnClickListener(null);
    view7f0906ec = null;
    view7f0906da.setOnClickListener(null);
    view7f0906da = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;
    view7f09012e.setOnClickListener(null);
    view7f09012e = null;
    view7f090494.setOnClickListener(null);
    view7f090494 = null;
  }
}
