/*
 * Binds SetPasswordActivity to its layout. The constructor finds each required view under the
 * source view, assigns it to the matching activity field, and attaches click listeners to the left
 * and done views that forward to onViewClicked. unbind undoes all of this: it clears the fields
 * and listeners, and it can succeed only once.
 */
package com.bellabex.autopartsmaster.login.register;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.PromptView;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  private View leftView;

  private View doneView;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", AppCompatEditText.class);
    target.mPasswordSwitch = Utils.findRequiredViewAsType(source, R.id.password_switch, "field 'mPasswordSwitch'", SwitchCompat.class);
    target.mConfirmPasswordView = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'mConfirmPasswordView'", AppCompatEditText.class);
    target.mPromptView = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'mPromptView'", PromptView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    // The view is kept so unbind can remove its listener later.
    leftView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on done sends only
    // one registration.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onViewClicked'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // target is cleared below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mPasswordView = null;
    target.mPasswordSwitch = null;
    target.mConfirmPasswordView = null;
    target.mPromptView = null;

    // Removing the listeners releases their references to the activity.
    leftView.setOnClickListener(null);
    leftView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
