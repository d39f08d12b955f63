/*
 * Fills the six TextView fields of a ComptViewBinder.ViewHolder by looking up each id in the row
 * view. unbind nulls all six so the holder drops its view references, and it may run only once.
 */
package com.bellabex.autopartsmaster.query.parts.details.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class ComptViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private ComptViewBinder.ViewHolder target;

  @UiThread
  public ComptViewBinder$ViewHolder_ViewBinding(ComptViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent from the source view or names a view that is not a
    // TextView, so all six ids must stay in item_part_detail_compt.
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvPid = Utils.findRequiredViewAsType(source, R.id.tv_pid, "field 'mTvPid'", TextView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mTvModel'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ComptViewBinder.ViewHolder target = this.target;
    // The first unbind sets the target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPosition = null;
    target.mTvPid = null;
    target.mTvLabel = null;
    target.mTvModel = null;
    target.mTvRemark = null;
    target.mTvNum = null;
  }
}
