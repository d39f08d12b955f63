/*
 * Attaches the replacement parts TextView, found by the tv_replace id, and nulls it again in
 * unbind.
 */
package com.bellabex.autopartsmaster.query.parts.details.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class ReplaceViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ReplaceViewBinder.ViewHolder target;

  @UiThread
  public ReplaceViewBinder$ViewHolder_ViewBinding(ReplaceViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.mTvReplace = Utils.findRequiredViewAsType(source, R.id.tv_replace, "field 'mTvReplace'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplaceViewBinder.ViewHolder target = this.target;
    // The first unbind sets the target to null, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReplace = null;
  }
}
