/*
 * Connects BaseFragment's RecyclerView field to its view in a given layout and clears it again. It
 * serves as the Unbinder that ButterKnife.bind returns to the fragment.
 */
package com.bellabex.autopartsmaster.query.parts.details.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a RecyclerView.
    target.mRecyclerViewDetails = Utils.findRequiredViewAsType(source, R.id.recycler_view_details, "field 'mRecyclerViewDetails'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second call to unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewDetails = null;
  }
}
