/*
 * Fills the four view fields of SpecialModelQueryAdapter.ViewHolder from its item layout: the
 * title, the nested list, the search box and the layout wrapping the list. Each is looked up by id
 * and cast to its field type, and a missing view makes the constructor fail at once, naming the
 * field. unbind nulls all four references and throws if called again after the bindings were
 * cleared.
 */
package com.bellabex.autopartsmaster.special.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;

public class SpecialModelQueryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpecialModelQueryAdapter.ViewHolder target;

  @UiThread
  public SpecialModelQueryAdapter$ViewHolder_ViewBinding(SpecialModelQueryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditView'", ClearEditTextWithIcon.class);
    target.recyclerRl = Utils.findRequiredViewAsType(source, R.id.recycler_rl, "field 'recyclerRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialModelQueryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.mEditView = null;
    target.recyclerRl = null;
  }
}
