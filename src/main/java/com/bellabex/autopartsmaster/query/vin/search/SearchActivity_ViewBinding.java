/*
 * Connects SearchActivity's annotated fields and click handler to the layout. The constructor
 * looks up each required view by id, assigns it to the matching field on the target, and routes
 * the three clickable views to onViewClicked through debouncing listeners. unbind reverses this by
 * nulling the fields and detaching the listeners, and it may succeed only once per binding. The
 * single-argument constructor binds against the activity's window.
 */
package com.bellabex.autopartsmaster.query.vin.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;
import com.bellabex.autopartsmaster.widget.PromptView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Each clickable view is held here so unbind can detach its listener.
   */
  private View view7f0902ce;

  private View view7f0904d3;

  private View view7f090274;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and fails if the id is absent from the layout; the quoted text names
    // the field for that error message.
    target.mEditView = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEditView'", ClearEditTextWithIcon.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", TextView.class);
    target.mPromptView = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'mPromptView'", PromptView.class);
    target.mHotSearchLl = Utils.findRequiredView(source, R.id.hot_search_ll, "field 'mHotSearchLl'");
    target.mMatchRv = Utils.findRequiredViewAsType(source, R.id.match_rv, "field 'mMatchRv'", RecyclerView.class);
    target.mMatchLl = Utils.findRequiredViewAsType(source, R.id.match_ll, "field 'mMatchLl'", LinearLayout.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_other, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.tflHot = Utils.findRequiredViewAsType(source, R.id.tfl_hot, "field 'tflHot'", TagFlowLayout.class);
    target.mPartListRv = Utils.findRequiredViewAsType(source, R.id.part_list_rv, "field 'mPartListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view7f0902ce = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked, so a
    // double tap does not start two searches or scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view7f0904d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    view7f090274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditView = null;
    target.mTipsTv = null;
    target.mPromptView = null;
    target.mHotSearchLl = null;
    target.mMatchRv = null;
    target.mMatchLl = null;
    target.tagFlowLayout = null;
    target.tflHot = null;
    target.mPartListRv = null;

    // The listeners are detached before the references are dropped, so the views no longer call
    // back into the activity.
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
    view7f0904d3.setOnClickListener(null);
    view7f0904d3 = null;
    view7f090274.setOnClickListener(null);
    view7f090274 = null;
  }
}
