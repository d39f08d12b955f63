/*
 * Binds the two text views of a brand row's holder: the constructor looks up R.id.name and
 * R.id.desc in the row view, casts them to TextView and stores them on the holder, and unbind()
 * clears them again.
 */
package com.bellabex.autopartsmaster.query.parts.query;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class PartsQueryActivity$BrandAdapter$VH_ViewBinding implements Unbinder {
  private PartsQueryActivity.BrandAdapter.VH target;

  @UiThread
  public PartsQueryActivity$BrandAdapter$VH_ViewBinding(PartsQueryActivity.BrandAdapter.VH target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    PartsQueryActivity.BrandAdapter.VH target = this.target;
    // Clearing the target reference before the fields makes a second unbind throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mDesc = null;
  }
}
