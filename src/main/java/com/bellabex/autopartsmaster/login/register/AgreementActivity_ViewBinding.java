/*
 * Wires AgreementActivity's views. The one-argument constructor binds against the window's decor
 * view; the other fills mContentView and sends clicks on the close view to onViewClicked. unbind
 * clears those references and the listener, and a second call throws.
 */
package com.bellabex.autopartsmaster.login.register;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View closeView;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or of the wrong type, naming the field in the message.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    // Debouncing drops rapid repeat clicks so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
