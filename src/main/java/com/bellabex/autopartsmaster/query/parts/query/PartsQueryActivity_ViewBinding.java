/*
 * Binds views from the parts query layout into fields of PartsQueryActivity, and sends clicks on
 * the brand label, the clear button and the back button to the activity's onViewClicked. The
 * one-argument constructor searches under the window's decor view, while the two-argument form
 * accepts any root view. The constructor fills the activity's fields, and unbind nulls them and
 * detaches the three click listeners. unbind can run only once: a second call throws.
 */
package com.bellabex.autopartsmaster.query.parts.query;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.DrawableClickTextView;
import com.bellabex.autopartsmaster.widget.PromptView;

public class PartsQueryActivity_ViewBinding implements Unbinder {
  private PartsQueryActivity target;

  /**
   * These views are kept so unbind can remove their listeners. The back button has no field on the
   * activity, so this is the only reference to it.
   */
  private View tvBrandView;
  private View btnClearView;
  private View imbBackView;

  /**
   * Searching the decor view means the activity's content must already be set, or the required
   * lookups below fail.
   */
  public PartsQueryActivity_ViewBinding(PartsQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartsQueryActivity_ViewBinding(final PartsQueryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found or the view has a different type. The
    // quoted text only names the field in that error message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'mTvBrand' and method 'onViewClicked'");
    target.mTvBrand = Utils.castView(view, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    tvBrandView = view;
    // A debouncing listener ignores a tap that arrives while an earlier one is still pending, so
    // quick repeated taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerViewBrand = Utils.findRequiredViewAsType(source, R.id.recycler_view_brand, "field 'mRecyclerViewBrand'", RecyclerView.class);
    target.mTvSearchNoResult = Utils.findRequiredViewAsType(source, R.id.tv_search_no_result, "field 'mTvSearchNoResult'", TextView.class);
    target.mHistory = Utils.findRequiredViewAsType(source, R.id.history, "field 'mHistory'", DrawableClickTextView.class);
    target.mRecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_history, "field 'mRecyclerViewHistory'", RecyclerView.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageButton.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvServerError = Utils.findRequiredViewAsType(source, R.id.tv_server_error, "field 'mTvServerError'", TextView.class);
    target.mPromptView = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'mPromptView'", PromptView.class);
    target.mBrandListRl = Utils.findRequiredViewAsType(source, R.id.brand_list_rl, "field 'mBrandListRl'", RelativeLayout.class);
    // The back button is only wired for clicks and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.imb_back, "method 'onViewClicked'");
    imbBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PartsQueryActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw, instead of working on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvBrand = null;
    target.mRecyclerViewBrand = null;
    target.mTvSearchNoResult = null;
    target.mHistory = null;
    target.mRecyclerViewHistory = null;
    target.mHistoryLayout = null;
    target.mBtnClear = null;
    target.mLlContent = null;
    target.mTvServerError = null;
    target.mPromptView = null;
    target.mBrandListRl = null;

    // Each anonymous listener holds target, so removing it stops the views from keeping the
    // activity reachable.
    tvBrandView.setOnClickListener(null);
    tvBrandView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    imbBackView.setOnClickListener(null);
    imbBackView = null;
  }
}
