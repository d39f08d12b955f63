/*
 * Connects the label and description TextViews of a nested list row holder to the views found by
 * id in its row view, and clears them again in unbind. Each binding holds its target until unbind
 * runs, and unbind may run only once.
 */
package com.bellabex.autopartsmaster.query.parts.details.items;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class BaseViewBinder$A$VH_ViewBinding implements Unbinder {
  private BaseViewBinder.A.VH target;

  @UiThread
  public BaseViewBinder$A$VH_ViewBinding(BaseViewBinder.A.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the source view or names a view that
    // is not a TextView, so item_part_detail_base must keep both ids.
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseViewBinder.A.VH target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLabel = null;
    target.mTvDesc = null;
  }
}
