/*
 * Looks up six views in the inflated layout by id and assigns them to the fragment's bound fields;
 * unbind clears those fields again.
 */
package com.bellabex.autopartsmaster.query.vin.search.result;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.query.parts.subimg.AhchorPhotoView;

public class PartGroupMaintenanceFragment_ViewBinding implements Unbinder {
  private PartGroupMaintenanceFragment target;

  /**
   * findRequiredViewAsType throws if a view is missing or has another type, naming the field in
   * the message.
   */
  public PartGroupMaintenanceFragment_ViewBinding(PartGroupMaintenanceFragment target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivPart = Utils.findRequiredViewAsType(source, R.id.iv_part, "field 'ivPart'", AhchorPhotoView.class);
    target.rlSmart = Utils.findRequiredViewAsType(source, R.id.rl_smart, "field 'rlSmart'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.partListLl = Utils.findRequiredViewAsType(source, R.id.part_list_ll, "field 'partListLl'", LinearLayout.class);
    target.rlPart = Utils.findRequiredViewAsType(source, R.id.rl_part, "field 'rlPart'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PartGroupMaintenanceFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call fails this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view tree.
    target.title = null;
    target.ivPart = null;
    target.rlSmart = null;
    target.recyclerView = null;
    target.partListLl = null;
    target.rlPart = null;
  }
}
