package com.bellabex.autopartsmaster.car.fragment.primary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

/**
 * Binds Model3DFragment's annotated views. Each lookup throws if the id is missing or the view has
 * another type.
 */
public class Model3DFragment_ViewBinding implements Unbinder {
  private Model3DFragment target;

  @UiThread
  public Model3DFragment_ViewBinding(Model3DFragment target, View source) {
    this.target = target;

    target.rlPart = Utils.findRequiredViewAsType(source, R.id.rl_part, "field 'rlPart'", RelativeLayout.class);
    target.rlSmart = Utils.findRequiredViewAsType(source, R.id.rl_smart, "field 'rlSmart'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.partListLl = Utils.findRequiredViewAsType(source, R.id.part_list_ll, "field 'partListLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Model3DFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after they are released.
    target.rlPart = null;
    target.rlSmart = null;
    target.recyclerView = null;
    target.partListLl = null;
  }
}
