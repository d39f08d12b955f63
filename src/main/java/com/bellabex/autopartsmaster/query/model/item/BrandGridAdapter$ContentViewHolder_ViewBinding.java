/*
 * Wires the views of a brand row into a BrandGridAdapter.ContentViewHolder: the constructor finds
 * each view by id in the row and stores it on the holder, and unbind sets those fields back to
 * null. A binding can be released only once.
 */
package com.bellabex.autopartsmaster.query.model.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class BrandGridAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private BrandGridAdapter.ContentViewHolder target;

  public BrandGridAdapter$ContentViewHolder_ViewBinding(BrandGridAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the row has no view with this id or the view is not
    // an ImageView.
    target.brandLogoView = Utils.findRequiredViewAsType(source, R.id.brand_logo, "field 'brandLogoView'", ImageView.class);
    target.brandView = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brandView'", TextView.class);
    target.imgVin = Utils.findRequiredViewAsType(source, R.id.img_vin, "field 'imgVin'", ImageView.class);
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
  }

  @Override
  public void unbind() {
    BrandGridAdapter.ContentViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandLogoView = null;
    target.brandView = null;
    target.imgVin = null;
    target.llContent = null;
  }
}
