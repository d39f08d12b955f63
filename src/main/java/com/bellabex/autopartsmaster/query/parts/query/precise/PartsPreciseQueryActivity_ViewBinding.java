/*
 * Connects the back button of PartsPreciseQueryActivity to its onViewClicked method and removes
 * that link on unbind.
 */
package com.bellabex.autopartsmaster.query.parts.query.precise;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class PartsPreciseQueryActivity_ViewBinding implements Unbinder {
  private PartsPreciseQueryActivity target;

  private View imbBack;

  @UiThread
  public PartsPreciseQueryActivity_ViewBinding(PartsPreciseQueryActivity target) {
    // When no root view is given, the activity's decor view is searched for the button.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartsPreciseQueryActivity_ViewBinding(final PartsPreciseQueryActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    imbBack = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so a double tap
    // calls onViewClicked once.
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
    // A second unbind finds target null and throws. Removing the listener stops the button from
    // holding on to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imbBack.setOnClickListener(null);
    imbBack = null;
  }
}
