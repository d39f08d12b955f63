/*
 * Binds CouPonActivity's annotated view fields by id and routes clicks on the back view to
 * onViewClicked, then undoes both in unbind. The one-argument constructor uses the window's decor
 * view as the lookup root. unbind may run only once; after it, the activity's view fields are
 * null.
 */
package com.bellabex.autopartsmaster.pay;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.PromptView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouPonActivity_ViewBinding implements Unbinder {
  private CouPonActivity target;

  /**
   * Kept so unbind can remove the click listener from the left view.
   */
  private View view7f0902cd;

  public CouPonActivity_ViewBinding(CouPonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouPonActivity_ViewBinding(final CouPonActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has another type; the text names the
    // field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPromptView = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'mPromptView'", PromptView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view7f0902cd = view;
    // Debounced so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CouPonActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mPromptView = null;

    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
  }
}
