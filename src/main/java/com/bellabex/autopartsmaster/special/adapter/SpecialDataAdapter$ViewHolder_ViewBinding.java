/*
 * Connects a SpecialDataAdapter.ViewHolder to its layout. The constructor looks up the view with
 * id data, casts it to CheckedTextView and stores it in dataView, failing at once if the view is
 * missing. unbind clears that reference and throws on a second call.
 */
package com.bellabex.autopartsmaster.special.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class SpecialDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpecialDataAdapter.ViewHolder target;

  @UiThread
  public SpecialDataAdapter$ViewHolder_ViewBinding(SpecialDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.dataView = Utils.findRequiredViewAsType(source, R.id.data, "field 'dataView'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataView = null;
  }
}
