/*
 * Connects InvoiceDetailActivity's annotated fields to the views of its layout and routes the back
 * button's clicks to onViewClicked; unbind undoes all of it. Construction looks up every view once
 * and keeps the clickable one in view7f0902ce so unbind can later detach its listener. unbind may
 * run only once per instance.
 */
package com.bellabex.autopartsmaster.mall.invoice.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  private InvoiceDetailActivity target;

  private View view7f0902ce;

  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // With no explicit root, the search starts from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an exception naming the field when the id is missing or
    // the view is not a TextView. A layout mismatch therefore shows up here rather than as a later
    // null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.statusMessageTv = Utils.findRequiredViewAsType(source, R.id.status_message_tv, "field 'statusMessageTv'", TextView.class);
    target.invoiceNameTv = Utils.findRequiredViewAsType(source, R.id.invoice_name_tv, "field 'invoiceNameTv'", TextView.class);
    target.invoicePriceTv = Utils.findRequiredViewAsType(source, R.id.invoice_price_tv, "field 'invoicePriceTv'", TextView.class);
    target.invoiceNumberTv = Utils.findRequiredViewAsType(source, R.id.invoice_number_tv, "field 'invoiceNumberTv'", TextView.class);
    target.invoiceTimeTv = Utils.findRequiredViewAsType(source, R.id.invoice_time_tv, "field 'invoiceTimeTv'", TextView.class);
    target.logisticsNameTv = Utils.findRequiredViewAsType(source, R.id.logistics_name_tv, "field 'logisticsNameTv'", TextView.class);
    target.logisticsNumberTv = Utils.findRequiredViewAsType(source, R.id.logistics_number_tv, "field 'logisticsNumberTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view7f0902ce = view;
    // DebouncingOnClickListener drops taps that arrive before its pending reset runs on the main
    // thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so this binding no longer holds the activity; the
    // local copy is still used to null its fields.
    this.target = null;

    target.title = null;
    target.statusMessageTv = null;
    target.invoiceNameTv = null;
    target.invoicePriceTv = null;
    target.invoiceNumberTv = null;
    target.invoiceTimeTv = null;
    target.logisticsNameTv = null;
    target.logisticsNumberTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;

    // The listener captures target, so it is removed; otherwise the view would keep the activity
    // reachable.
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
  }
}
