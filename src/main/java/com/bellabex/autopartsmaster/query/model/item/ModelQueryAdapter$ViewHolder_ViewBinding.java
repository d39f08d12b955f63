/*
 * Fills the four view fields of a ModelQueryAdapter.ViewHolder from its row view and clears them
 * again on unbind. unbind may run only once, because a second call finds target already null and
 * throws.
 */
package com.bellabex.autopartsmaster.query.model.item;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;

public class ModelQueryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModelQueryAdapter.ViewHolder target;

  public ModelQueryAdapter$ViewHolder_ViewBinding(ModelQueryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing from source or the view has
    // another class. The quoted string names the field in that message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditView'", ClearEditTextWithIcon.class);
    target.recyclerRl = Utils.findRequiredViewAsType(source, R.id.recycler_rl, "field 'recyclerRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ModelQueryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.mEditView = null;
    target.recyclerRl = null;
  }
}
