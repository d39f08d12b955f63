/*
 * Attaches a TipsViewBinder.ViewHolder to its row by finding the required TextView with id tips.
 * The constructor throws if that view is absent or is not a TextView. unbind clears the reference
 * and throws if it is called a second time.
 */
package com.bellabex.autopartsmaster.pay.item;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class TipsViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private TipsViewBinder.ViewHolder target;

  @UiThread
  public TipsViewBinder$ViewHolder_ViewBinding(TipsViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tipsView'", TextView.class);
  }

  @Override
  public void unbind() {
    TipsViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsView = null;
  }
}
