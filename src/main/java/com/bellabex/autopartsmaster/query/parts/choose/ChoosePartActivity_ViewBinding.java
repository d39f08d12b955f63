/*
 * Binds ChoosePartActivity's RecyclerView and count TextView by id and routes back-button clicks
 * to onViewClicked through a debouncing listener. unbind clears the fields and removes the click
 * listener, and it can run only once; a second call throws IllegalStateException.
 */
package com.bellabex.autopartsmaster.query.parts.choose;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class ChoosePartActivity_ViewBinding implements Unbinder {
  private ChoosePartActivity target;

  private View imbBackView;

  public ChoosePartActivity_ViewBinding(ChoosePartActivity target) {
    // Uses the window's decor view as the search root, so it only finds the views once the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePartActivity_ViewBinding(final ChoosePartActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewPart = Utils.findRequiredViewAsType(source, R.id.recycler_view_part, "field 'mRecyclerViewPart'", RecyclerView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    // The back button is kept so unbind can remove its listener later.
    imbBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewPart = null;
    target.mTvCount = null;

    // Removing the listener drops the back button's reference to the activity through target.
    imbBackView.setOnClickListener(null);
    imbBackView = null;
  }
}
