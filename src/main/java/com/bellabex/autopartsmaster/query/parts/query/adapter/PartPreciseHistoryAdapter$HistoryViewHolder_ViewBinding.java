/*
 * Binds the two views of a history row holder: the constructor looks up the vin text view and the
 * arrow image by id in the row view and stores them in the holder's fields, and unbind releases
 * them. The holder's ButterKnife.bind call reaches this class, so both ids must exist in the row
 * layout.
 */
package com.bellabex.autopartsmaster.query.parts.query.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class PartPreciseHistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private PartPreciseHistoryAdapter.HistoryViewHolder target;

  @UiThread
  public PartPreciseHistoryAdapter$HistoryViewHolder_ViewBinding(
      PartPreciseHistoryAdapter.HistoryViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view is of
    // another type.
    target.mVin = Utils.findRequiredViewAsType(source, R.id.vin, "field 'mVin'", TextView.class);
    target.arrowRightIv = Utils.findRequiredViewAsType(source, R.id.arrow_right_iv, "field 'arrowRightIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartPreciseHistoryAdapter.HistoryViewHolder target = this.target;
    // Clearing target before the fields means a second unbind finds null and throws, so the
    // bindings are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVin = null;
    target.arrowRightIv = null;
  }
}
