/*
 * Connects RegisterActivity to its layout. The constructor finds and casts each view by ID, writes
 * it into the activity's fields, routes clicks on the send-code, back and register buttons to
 * onViewClicked, and loads the resend format string. unbind clears the view fields and removes the
 * three click listeners, and it may run only once.
 */
package com.bellabex.autopartsmaster.login.register;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.PromptView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View sendCodeView;

  private View leftView;

  private View registerView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Roots the lookup at the window's decor view, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneView'", AppCompatEditText.class);
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeView'", AppCompatEditText.class);
    // send_code is both stored as mSendCodeView and given a click listener, so its view is found
    // once and then cast separately.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'mSendCodeView' and method 'onViewClicked'");
    target.mSendCodeView = Utils.castView(view, R.id.send_code, "field 'mSendCodeView'", AppCompatButton.class);
    sendCodeView = view;
    // Debouncing drops a repeat tap that arrives before the listener re-enables itself, which
    // keeps a double tap from sending two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", AppCompatEditText.class);
    target.mPasswordSwitch = Utils.findRequiredViewAsType(source, R.id.password_switch, "field 'mPasswordSwitch'", SwitchCompat.class);
    target.mPromptView = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'mPromptView'", PromptView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The format string is read through the root view's context resources, so it follows that
    // context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mResendFormat = res.getString(R.string.resend_format);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling unbind twice throws instead of working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mResendFormat is left as it is; only the view references are cleared.
    target.mTitleView = null;
    target.mPhoneView = null;
    target.mCodeView = null;
    target.mSendCodeView = null;
    target.mPasswordView = null;
    target.mPasswordSwitch = null;
    target.mPromptView = null;

    // Listeners are removed through the kept view references, because the activity's fields are
    // already null at this point.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
