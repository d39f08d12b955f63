/*
 * Connects Register2Activity to its layout. The constructor looks up each view by ID under a root
 * view, casts it, stores it in the activity's package-visible fields, and routes clicks on the
 * register and back buttons to onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and it may be called only once.
 */
package com.bellabex.autopartsmaster.login.register;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.PromptView;

public class Register2Activity_ViewBinding implements Unbinder {
  private Register2Activity target;

  private View registerView;

  private View leftView;

  @UiThread
  public Register2Activity_ViewBinding(Register2Activity target) {
    // Uses the window's decor view as the root, so it only works after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register2Activity_ViewBinding(final Register2Activity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", AppCompatEditText.class);
    target.companyEt = Utils.findRequiredViewAsType(source, R.id.company_et, "field 'companyEt'", AppCompatEditText.class);
    target.roleRv = Utils.findRequiredViewAsType(source, R.id.role_rv, "field 'roleRv'", RecyclerView.class);
    // findRequiredView throws if the ID is absent from the layout, and the description string
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", AppCompatButton.class);
    registerView = view;
    // The debouncing listener drops extra clicks that arrive before it re-enables itself, so a
    // double tap does not call register twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPromptView = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'mPromptView'", PromptView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Register2Activity target = this.target;
    // A second unbind fails here instead of working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.nameEt = null;
    target.companyEt = null;
    target.roleRv = null;
    target.register = null;
    target.mPromptView = null;

    registerView.setOnClickListener(null);
    registerView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
