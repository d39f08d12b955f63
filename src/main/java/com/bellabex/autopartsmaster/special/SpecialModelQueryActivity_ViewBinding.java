/*
 * Wires SpecialModelQueryActivity's views into its fields and sends taps on the brand and left
 * views to its onViewClicked. The constructor looks up each view in a source tree and keeps the
 * two clickable views so their listeners can be removed later. unbind then nulls every field it
 * set. The order is fixed: bind once after the layout exists, and unbind once at most.
 */
package com.bellabex.autopartsmaster.special;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class SpecialModelQueryActivity_ViewBinding implements Unbinder {
  private SpecialModelQueryActivity target;

  /**
   * Kept only so unbind can detach the click listener from the brand view.
   */
  private View brandClickView;

  private View leftClickView;

  /**
   * Uses the window's decor view as the source, so the activity's content view must already be set
   * or the required lookups fail.
   */
  @UiThread
  public SpecialModelQueryActivity_ViewBinding(SpecialModelQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialModelQueryActivity_ViewBinding(final SpecialModelQueryActivity target, View source
      ) {
    this.target = target;

    View view;
    // A required lookup fails with an error that includes the quoted description if the id is
    // absent or the view has the wrong type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    // The brand view is both a bound field and a click source, so it is found once, cast for the
    // field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.brand, "field 'mBrandView' and method 'onViewClicked'");
    target.mBrandView = Utils.castView(view, R.id.brand, "field 'mBrandView'", TextView.class);
    brandClickView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked runs once per burst rather
    // than once per touch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBrandRecyclerView = Utils.findRequiredViewAsType(source, R.id.brand_recycler_view, "field 'mBrandRecyclerView'", RecyclerView.class);
    target.mModelQueryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mModelQueryRecyclerView'", RecyclerView.class);
    target.rcyHeader = Utils.findRequiredViewAsType(source, R.id.rcy_header, "field 'rcyHeader'", RecyclerView.class);
    target.mBrandListRl = Utils.findRequiredViewAsType(source, R.id.brand_list_rl, "field 'mBrandListRl'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialModelQueryActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mBrandView = null;
    target.mBrandRecyclerView = null;
    target.mModelQueryRecyclerView = null;
    target.rcyHeader = null;
    target.mBrandListRl = null;
    target.rlSearch = null;
    target.etSearch = null;

    // Removing the listeners keeps the views from holding the anonymous classes, which capture the
    // activity.
    brandClickView.setOnClickListener(null);
    brandClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
  }
}
