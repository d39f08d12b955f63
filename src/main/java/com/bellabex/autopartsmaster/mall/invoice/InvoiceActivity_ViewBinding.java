/*
 * Wires InvoiceActivity's annotated fields and click handler to the views of its layout.
 * Construction looks up each view by id, stores it on the activity and, for the six clickable ids,
 * attaches a debouncing listener that forwards to onViewClicked. The clickable views are also kept
 * here so unbind can detach their listeners and drop every reference to the activity's views.
 */
package com.bellabex.autopartsmaster.mall.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private InvoiceActivity target;

  /**
   * Each of these fields holds one clickable view found in the constructor, kept only so unbind
   * can remove its listener.
   */
  private View view7f090057;

  private View view7f0904b7;

  private View view7f0902cd;

  private View view7f090059;

  private View view7f0904f2;

  private View view7f09029b;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has a different type; the quoted
    // description names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.customizedRb = Utils.findRequiredViewAsType(source, R.id.customized_rb, "field 'customizedRb'", RadioButton.class);
    target.typeRg = Utils.findRequiredViewAsType(source, R.id.type_rg, "field 'typeRg'", RadioGroup.class);
    target.invoiceExplainTv = Utils.findRequiredViewAsType(source, R.id.invoice_explain_tv, "field 'invoiceExplainTv'", TextView.class);
    target.invoiceTitleEt = Utils.findRequiredViewAsType(source, R.id.invoice_title_et, "field 'invoiceTitleEt'", EditText.class);
    target.taxNumberEt = Utils.findRequiredViewAsType(source, R.id.tax_number_et, "field 'taxNumberEt'", EditText.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.setting_default_tv, "field 'settingDefaultTv' and method 'onViewClicked'");
    target.settingDefaultTv = Utils.castView(view, R.id.setting_default_tv, "field 'settingDefaultTv'", TextView.class);
    view7f0904f2 = view;
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_rl, "field 'addressRl' and method 'onViewClicked'");
    target.addressRl = Utils.castView(view, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address_rl, "field 'addAddressRl' and method 'onViewClicked'");
    target.addAddressRl = Utils.castView(view, R.id.add_address_rl, "field 'addAddressRl'", RelativeLayout.class);
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, title-picker and save views have no field on the activity; they are only looked up
    // to attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_title_iv, "method 'onViewClicked'");
    view7f09029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    view7f0904b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceActivity target = this.target;
    // Calling unbind a second time fails here, because the first call clears target before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.customizedRb = null;
    target.typeRg = null;
    target.invoiceExplainTv = null;
    target.invoiceTitleEt = null;
    target.taxNumberEt = null;
    target.settingDefaultTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.addressRl = null;
    target.addAddressRl = null;

    // Removing the listeners releases their references to the activity, whose views may live
    // longer than the activity.
    view7f0904f2.setOnClickListener(null);
    view7f0904f2 = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
    view7f0904b7.setOnClickListener(null);
    view7f0904b7 = null;
  }
}
