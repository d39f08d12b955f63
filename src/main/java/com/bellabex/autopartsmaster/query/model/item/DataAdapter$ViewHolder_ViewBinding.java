/*
 * Attaches the CheckedTextView of a data row to DataAdapter.ViewHolder.dataView by id and clears
 * it again in unbind. unbind may run only once, and a second call throws IllegalStateException.
 */
package com.bellabex.autopartsmaster.query.model.item;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class DataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DataAdapter.ViewHolder target;

  public DataAdapter$ViewHolder_ViewBinding(DataAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails at once if the row lacks this id or the view there is not a CheckedTextView.
    target.dataView = Utils.findRequiredViewAsType(source, R.id.data, "field 'dataView'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    DataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataView = null;
  }
}
