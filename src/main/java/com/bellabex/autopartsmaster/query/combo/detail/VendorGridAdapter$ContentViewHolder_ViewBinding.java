/*
 * Wires a brand grid content holder to its layout. The constructor looks up the logo image and the
 * name text by id and stores them in the holder's fields, and unbind clears those fields again.
 * unbind may run only once per binding.
 */
package com.bellabex.autopartsmaster.query.combo.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class VendorGridAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private VendorGridAdapter.ContentViewHolder target;

  public VendorGridAdapter$ContentViewHolder_ViewBinding(VendorGridAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent or the view has a different
    // class.
    target.brandLogoView = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'brandLogoView'", ImageView.class);
    target.brandView = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'brandView'", TextView.class);
  }

  @Override
  public void unbind() {
    VendorGridAdapter.ContentViewHolder target = this.target;
    // Clearing target first means a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandLogoView = null;
    target.brandView = null;
  }
}
