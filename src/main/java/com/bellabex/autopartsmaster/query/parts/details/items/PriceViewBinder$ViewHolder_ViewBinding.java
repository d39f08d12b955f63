/*
 * Fills the six TextView fields of a PriceViewBinder.ViewHolder by looking up each id in the quote
 * row view. unbind nulls all six so the holder drops its view references, and it may run only
 * once.
 */
package com.bellabex.autopartsmaster.query.parts.details.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class PriceViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private PriceViewBinder.ViewHolder target;

  @UiThread
  public PriceViewBinder$ViewHolder_ViewBinding(PriceViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent from the source view or names a view that is not a
    // TextView, so item_part_details_price must keep all six ids.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvMill = Utils.findRequiredViewAsType(source, R.id.tv_mill, "field 'mTvMill'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvEotPrice = Utils.findRequiredViewAsType(source, R.id.tv_eot_price, "field 'mTvEotPrice'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'mTvCostPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceViewBinder.ViewHolder target = this.target;
    // The first unbind clears the target, so a second call throws here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
    target.mTvMill = null;
    target.mTvRemark = null;
    target.mTvEotPrice = null;
    target.mTvPrice = null;
    target.mTvCostPrice = null;
  }
}
