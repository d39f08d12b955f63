/*
 * Looks up views by id under a root view, stores them in ModelQueryActivity's fields and routes
 * clicks on the brand title and the back control to onViewClicked through debouncing listeners. A
 * required view that is missing fails at once with the field or method it was bound to. unbind
 * clears the fields and listeners, and a second call throws.
 */
package com.bellabex.autopartsmaster.query.model;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class ModelQueryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ModelQueryActivity target;

  private View brandClickableView;
  private View leftClickableView;

  /**
   * Uses the window's decor view as the root so that every id in the activity layout can be found;
   * the content view must already be set.
   */
  public ModelQueryActivity_ViewBinding(ModelQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModelQueryActivity_ViewBinding(final ModelQueryActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.rlMult = Utils.findRequiredViewAsType(source, R.id.rl_mult, "field 'rlMult'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click target. The view is kept in
    // brandClickableView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.brand, "field 'mBrandView' and method 'onViewClicked'");
    target.mBrandView = Utils.castView(view, R.id.brand, "field 'mBrandView'", TextView.class);
    brandClickableView = view;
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
    // The back control gets only a click handler and no field, so its view is held here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call fails with IllegalStateException. It then nulls every
   * bound field and removes both listeners, so the views no longer keep the activity reachable.
   */
  @Override
  public void unbind() {
    ModelQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.tvYear = null;
    target.rlMult = null;
    target.mBrandView = null;
    target.mBrandRecyclerView = null;
    target.mModelQueryRecyclerView = null;
    target.rcyHeader = null;
    target.mBrandListRl = null;
    target.rlSearch = null;
    target.etSearch = null;

    brandClickableView.setOnClickListener(null);
    brandClickableView = null;
    leftClickableView.setOnClickListener(null);
    leftClickableView = null;
  }
}
