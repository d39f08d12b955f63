/*
 * Wires each view field of SubordinateGroupAdapter.ImageViewHolder to its view in the item layout
 * by id, and clears those fields again on unbind. The constructor looks up all six views from the
 * source view through ButterKnife's required-view lookup, which fails when an id is missing.
 * unbind may run only once, because a second call finds the target already cleared and throws.
 */
package com.bellabex.autopartsmaster.car.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class SubordinateGroupAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private SubordinateGroupAdapter.ImageViewHolder target;

  public SubordinateGroupAdapter$ImageViewHolder_ViewBinding(
      SubordinateGroupAdapter.ImageViewHolder target, View source) {
    this.target = target;

    target.urlView = Utils.findRequiredViewAsType(source, R.id.url, "field 'urlView'", ImageView.class);
    target.subMid = Utils.findRequiredViewAsType(source, R.id.sub_mid, "field 'subMid'", TextView.class);
    target.subGroupNameView = Utils.findRequiredViewAsType(source, R.id.sub_group_name, "field 'subGroupNameView'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // more_info_iv is kept as a plain View, so no type is checked for it.
    target.mGroupNameRl = Utils.findRequiredView(source, R.id.more_info_iv, "field 'mGroupNameRl'");
  }

  @Override
  public void unbind() {
    SubordinateGroupAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a repeated unbind stops at the check above
    // instead of writing to a dropped holder.
    this.target = null;

    target.urlView = null;
    target.subMid = null;
    target.subGroupNameView = null;
    target.tvModel = null;
    target.tvDescription = null;
    target.mGroupNameRl = null;
  }
}
