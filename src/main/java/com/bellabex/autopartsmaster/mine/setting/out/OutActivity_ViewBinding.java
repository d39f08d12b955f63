/*
 * Connects OutActivity to its layout. The constructor looks up four required views by id and
 * stores them in the activity's fields. It also gives the get-code text, the back button and the
 * confirm button click listeners that all call onViewClicked. The three clickable views are kept
 * in fields so that unbind can detach their listeners. unbind clears both the activity's fields
 * and these listeners, and it may run only once.
 */
package com.bellabex.autopartsmaster.mine.setting.out;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class OutActivity_ViewBinding implements Unbinder {
  private OutActivity target;

  private View view7f0902cd;

  private View view7f0905f6;

  private View view7f0900b4;

  @UiThread
  public OutActivity_ViewBinding(OutActivity target) {
    // This form binds against the window's decor view, so the activity's content must already be
    // set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutActivity_ViewBinding(final OutActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    // findRequiredView throws if the id is absent. The description string names the field and the
    // method so that the error message says what needed the view.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    view7f0905f6 = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not send two
    // code requests.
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
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view7f0900b4 = view;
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
    OutActivity target = this.target;
    // A second call throws. The target is nulled first so that the cleared state is visible to any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etPhone = null;
    target.etInputCode = null;
    target.tvGetCode = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // their click handlers.
    view7f0905f6.setOnClickListener(null);
    view7f0905f6 = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
  }
}
