/*
 * Attaches the picker fragment's recycler view and reads its span count from an integer resource;
 * unbind clears only the view reference.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery.picker;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class PickerFragment_ViewBinding implements Unbinder {
  private PickerFragment target;

  @UiThread
  public PickerFragment_ViewBinding(PickerFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Taken from resources, so the span count can differ per configuration qualifier.
    target.mSpanCount = source.getContext().getResources().getInteger(R.integer.picker_span_count);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerFragment target = this.target;
    // Unbinding twice throws, as the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
