/*
 * Binds ForgetPasswordActivity's view fields and click handler to the views of its layout, and
 * undoes that in unbind. The constructor looks up each view by id under the given root and casts
 * it to the field's type. It also attaches DebouncingOnClickListener instances that forward the
 * send-code, back and done clicks to onViewClicked. The three clickable views are kept in fields
 * so unbind can detach their listeners after clearing the target's view fields.
 */
package com.bellabex.autopartsmaster.login.forget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.PromptView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View view7f0902cd;

  private View view7f0904e9;

  private View view7f0901a2;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout, or of the wrong type, makes these lookups throw with the
    // field name in the message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneView'", AppCompatEditText.class);
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeView'", AppCompatEditText.class);
    // send_code is both a field and a click target, so it is found once, cast for the field, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'mSendCodeView' and method 'onViewClicked'");
    target.mSendCodeView = Utils.castView(view, R.id.send_code, "field 'mSendCodeView'", AppCompatButton.class);
    view7f0904e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", AppCompatEditText.class);
    target.mPasswordSwitch = Utils.findRequiredViewAsType(source, R.id.password_switch, "field 'mPasswordSwitch'", SwitchCompat.class);
    target.mPromptView = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'mPromptView'", PromptView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onViewClicked'");
    view7f0901a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The resend format string is read from resources once, and unbind does not clear it.
    target.mResendFormat = res.getString(R.string.resend_format);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mPhoneView = null;
    target.mCodeView = null;
    target.mSendCodeView = null;
    target.mPasswordView = null;
    target.mPasswordSwitch = null;
    target.mPromptView = null;

    view7f0904e9.setOnClickListener(null);
    view7f0904e9 = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
  }
}
