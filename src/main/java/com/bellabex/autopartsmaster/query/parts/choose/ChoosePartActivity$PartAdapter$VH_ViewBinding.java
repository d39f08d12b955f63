/*
 * Binds the part-number and structure-name text views of a part row into the VH fields, and clears
 * them again on unbind. Unbinding works once; a second call throws IllegalStateException.
 */
package com.bellabex.autopartsmaster.query.parts.choose;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class ChoosePartActivity$PartAdapter$VH_ViewBinding implements Unbinder {
  private ChoosePartActivity.PartAdapter.VH target;

  public ChoosePartActivity$PartAdapter$VH_ViewBinding(ChoosePartActivity.PartAdapter.VH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.mTvPid = Utils.findRequiredViewAsType(source, R.id.tv_pid, "field 'mTvPid'", TextView.class);
    target.mTvStructname = Utils.findRequiredViewAsType(source, R.id.tv_structname, "field 'mTvStructname'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoosePartActivity.PartAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call hit the exception above.
    this.target = null;

    target.mTvPid = null;
    target.mTvStructname = null;
  }
}
