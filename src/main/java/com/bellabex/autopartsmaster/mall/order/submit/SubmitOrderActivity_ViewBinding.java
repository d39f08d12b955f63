/*
 * Connects SubmitOrderActivity's annotated fields and click handler to the views of its layout,
 * and undoes that link on unbind. The constructor looks up every bound view in the source view and
 * assigns it to the activity field. For each clickable id it installs a listener that forwards to
 * onViewClicked, keeping those clickable views in its own fields. unbind clears the activity's
 * fields and removes the listeners, and a binding can be cleared only once.
 */
package com.bellabex.autopartsmaster.mall.order.submit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity the views are written into. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private SubmitOrderActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners. The left, count, invoice and
   * submit views have no activity field at all.
   */
  private View addressRlView;
  private View addAddressRlView;
  private View voucherRlView;
  private View leftView;
  private View countSubtractView;
  private View countAddView;
  private View invoiceRlView;
  private View submitOrderView;

  /**
   * Binds against the window's decor view, so every id is looked up in the whole activity layout.
   */
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field or method when the id is
   * missing from source. A layout lacking any of these ids therefore fails here, not on first use.
   */
  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // Views that are both fields and click targets are found once, cast for the field, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.address_rl, "field 'addressRl' and method 'onViewClicked'");
    target.addressRl = Utils.castView(view, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    addressRlView = view;
    // The debouncing listener ignores further clicks that arrive before the main thread has
    // finished with the first, so onViewClicked, which branches on the view id, runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address_rl, "field 'addAddressRl' and method 'onViewClicked'");
    target.addAddressRl = Utils.castView(view, R.id.add_address_rl, "field 'addAddressRl'", RelativeLayout.class);
    addAddressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.partIv = Utils.findRequiredViewAsType(source, R.id.part_iv, "field 'partIv'", ImageView.class);
    target.partNameTv = Utils.findRequiredViewAsType(source, R.id.part_name_tv, "field 'partNameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.brand_tv, "field 'brandTv'", TextView.class);
    target.productOriginTv = Utils.findRequiredViewAsType(source, R.id.product_origin_tv, "field 'productOriginTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.mallNameTv = Utils.findRequiredViewAsType(source, R.id.mall_name_tv, "field 'mallNameTv'", TextView.class);
    target.sendAddressTv = Utils.findRequiredViewAsType(source, R.id.send_address_tv, "field 'sendAddressTv'", TextView.class);
    target.minBuyTv = Utils.findRequiredViewAsType(source, R.id.min_buy_tv, "field 'minBuyTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_number_tv, "field 'countTv'", TextView.class);
    target.invoiceTv = Utils.findRequiredViewAsType(source, R.id.invoice_tv, "field 'invoiceTv'", TextView.class);
    target.voucherTv = Utils.findRequiredViewAsType(source, R.id.voucher_tv, "field 'voucherTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voucher_rl, "field 'voucherRl' and method 'onViewClicked'");
    target.voucherRl = Utils.castView(view, R.id.voucher_rl, "field 'voucherRl'", RelativeLayout.class);
    voucherRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.orderRemarkEt = Utils.findRequiredViewAsType(source, R.id.order_remark_et, "field 'orderRemarkEt'", EditText.class);
    // These ids carry only the click handler, so no cast is made and no activity field is set.
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_subtract_tv, "method 'onViewClicked'");
    countSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_add_tv, "method 'onViewClicked'");
    countAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_rl, "method 'onViewClicked'");
    invoiceRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_order_tv, "method 'onViewClicked'");
    submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // A second call throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.title = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.addressRl = null;
    target.addAddressRl = null;
    target.partIv = null;
    target.partNameTv = null;
    target.priceTv = null;
    target.brandTv = null;
    target.productOriginTv = null;
    target.remarkTv = null;
    target.mallNameTv = null;
    target.sendAddressTv = null;
    target.minBuyTv = null;
    target.countTv = null;
    target.invoiceTv = null;
    target.voucherTv = null;
    target.voucherRl = null;
    target.amountTv = null;
    target.totalPriceTv = null;
    target.orderRemarkEt = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    addressRlView.setOnClickListener(null);
    addressRlView = null;
    addAddressRlView.setOnClickListener(null);
    addAddressRlView = null;
    voucherRlView.setOnClickListener(null);
    voucherRlView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    countSubtractView.setOnClickListener(null);
    countSubtractView = null;
    countAddView.setOnClickListener(null);
    countAddView = null;
    invoiceRlView.setOnClickListener(null);
    invoiceRlView = null;
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
  }
}
