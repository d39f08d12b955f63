/*
 * Binds ModifyPasswordActivity to its layout. It looks up the back button, the title and the
 * container by id, and reads the two format strings from resources once, at bind time. Views
 * inside the inflated forms are found by the activity itself, not here. unbind clears only the
 * three views; the strings stay set.
 */
package com.bellabex.autopartsmaster.mine.setting.password;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    target.mLeftView = Utils.findRequiredViewAsType(source, R.id.left, "field 'mLeftView'", ImageButton.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainerLayout'", LinearLayout.class);
    // The strings come from the resources of the source view's context, so they match that
    // context's configuration at the moment of binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCodeFormat = res.getString(R.string.code_has_been_send);
    target.mResendFormat = res.getString(R.string.resend_after_seconds);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind throws. The target is nulled before its fields so that the cleared state
    // shows at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftView = null;
    target.mTitleView = null;
    target.mContainerLayout = null;
  }
}
