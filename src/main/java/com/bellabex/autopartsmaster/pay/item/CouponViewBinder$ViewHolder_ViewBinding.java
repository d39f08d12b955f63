/*
 * Attaches a CouponViewBinder.ViewHolder to its inflated row. The constructor looks up five
 * required TextViews by id and resolves four color resources into ints, and unbind later detaches
 * the holder. The constructor must run before any holder field is read, and unbind may run only
 * once per binding.
 */
package com.bellabex.autopartsmaster.pay.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class CouponViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CouponViewBinder.ViewHolder target;

  @UiThread
  public CouponViewBinder$ViewHolder_ViewBinding(CouponViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view found is not a TextView.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.couponNumView = Utils.findRequiredViewAsType(source, R.id.coupon_num, "field 'couponNumView'", TextView.class);
    target.validTimeView = Utils.findRequiredViewAsType(source, R.id.valid_time, "field 'validTimeView'", TextView.class);
    target.validRemark = Utils.findRequiredViewAsType(source, R.id.valid_remark, "field 'validRemark'", TextView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.user, "field 'userView'", TextView.class);
    Context context = source.getContext();
    target.colorFFBF00 = ContextCompat.getColor(context, R.color.color_FFBF00);
    target.color333333 = ContextCompat.getColor(context, R.color.color_333333);
    target.color666666 = ContextCompat.getColor(context, R.color.color_666666);
    target.colorD8D8D8 = ContextCompat.getColor(context, R.color.color_D8D8D8);
  }

  @Override
  public void unbind() {
    CouponViewBinder.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.couponNumView = null;
    target.validTimeView = null;
    target.validRemark = null;
    target.userView = null;
  }
}
