/*
 * Connects a HistoryAdapter.ViewHolder to its row views: the constructor looks up the vin text
 * view and the arrow image in the row and stores them in the holder's fields, and unbind releases
 * them again.
 */
package com.bellabex.autopartsmaster.query.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.ViewHolder target;

  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.vinView = Utils.findRequiredViewAsType(source, R.id.vin, "field 'vinView'", TextView.class);
    target.arrowRightIv = Utils.findRequiredViewAsType(source, R.id.arrow_right_iv, "field 'arrowRightIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vinView = null;
    target.arrowRightIv = null;
  }
}
