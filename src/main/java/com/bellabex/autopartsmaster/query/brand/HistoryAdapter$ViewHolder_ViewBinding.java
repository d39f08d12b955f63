/*
 * Links the history row holder's vinView to the R.id.vin TextView when constructed and nulls it on
 * unbind. unbind may run only once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.bellabex.autopartsmaster.query.brand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.ViewHolder target;

  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.vinView = Utils.findRequiredViewAsType(source, R.id.vin, "field 'vinView'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vinView = null;
  }
}
