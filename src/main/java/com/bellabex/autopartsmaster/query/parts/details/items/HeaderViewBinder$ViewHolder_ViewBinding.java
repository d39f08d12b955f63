/*
 * Attaches the title TextView of a header holder, found by the tv_header id, and nulls it again in
 * unbind.
 */
package com.bellabex.autopartsmaster.query.parts.details.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class HeaderViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private HeaderViewBinder.ViewHolder target;

  @UiThread
  public HeaderViewBinder$ViewHolder_ViewBinding(HeaderViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.mTvHeader = null;
  }
}
