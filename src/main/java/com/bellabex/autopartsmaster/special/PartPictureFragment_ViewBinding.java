/*
 * Finds eight views in PartPictureFragment's layout and assigns them to the fragment's fields: the
 * anchored photo view, two relative layouts, the part name, the search image, the list, the list
 * container and the empty-state area. unbind sets them all back to null.
 */
package com.bellabex.autopartsmaster.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.query.parts.subimg.AhchorPhotoView;

public class PartPictureFragment_ViewBinding implements Unbinder {
  private PartPictureFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing or has another view type, so the layout must
   * contain all eight ids with these classes.
   */
  public PartPictureFragment_ViewBinding(PartPictureFragment target, View source) {
    this.target = target;

    target.ivPart = Utils.findRequiredViewAsType(source, R.id.iv_part, "field 'ivPart'", AhchorPhotoView.class);
    target.rlPart = Utils.findRequiredViewAsType(source, R.id.rl_part, "field 'rlPart'", RelativeLayout.class);
    target.rlSmart = Utils.findRequiredViewAsType(source, R.id.rl_smart, "field 'rlSmart'", RelativeLayout.class);
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The field llPartList is bound from the id part_list_ll, so renaming either side means
    // updating this line.
    target.llPartList = Utils.findRequiredViewAsType(source, R.id.part_list_ll, "field 'llPartList'", LinearLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PartPictureFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPart = null;
    target.rlPart = null;
    target.rlSmart = null;
    target.tvPartName = null;
    target.imgSearch = null;
    target.recyclerView = null;
    target.llPartList = null;
    target.rlEmpty = null;
  }
}
