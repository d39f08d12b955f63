/*
 * Attaches the nested RecyclerView of the base info card holder, found by the recycler_view_base
 * id, and detaches it in unbind so the holder no longer keeps the view.
 */
package com.bellabex.autopartsmaster.query.parts.details.items;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class BaseViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private BaseViewBinder.ViewHolder target;

  @UiThread
  public BaseViewBinder$ViewHolder_ViewBinding(BaseViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.mRecyclerViewBase = Utils.findRequiredViewAsType(source, R.id.recycler_view_base, "field 'mRecyclerViewBase'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseViewBinder.ViewHolder target = this.target;
    // The target is nulled before its field is cleared, so any later unbind call hits this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewBase = null;
  }
}
