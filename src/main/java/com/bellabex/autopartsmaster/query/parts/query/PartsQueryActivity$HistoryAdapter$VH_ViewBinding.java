/*
 * Binds the single history-row text view: the constructor looks up R.id.vin in the row view as a
 * TextView and stores it on the holder, and unbind() drops the holder reference first and then the
 * field, so a second call throws IllegalStateException.
 */
package com.bellabex.autopartsmaster.query.parts.query;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class PartsQueryActivity$HistoryAdapter$VH_ViewBinding implements Unbinder {
  private PartsQueryActivity.HistoryAdapter.VH target;

  @UiThread
  public PartsQueryActivity$HistoryAdapter$VH_ViewBinding(PartsQueryActivity.HistoryAdapter.VH target,
      View source) {
    this.target = target;

    target.mVin = Utils.findRequiredViewAsType(source, R.id.vin, "field 'mVin'", TextView.class);
  }

  @Override
  public void unbind() {
    PartsQueryActivity.HistoryAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVin = null;
  }
}
