/*
 * Connects Model3DFragment's view fields to views in its layout by id and routes clicks on the
 * three tab labels to the fragment's onViewClicked. The constructor assigns thirteen fields and
 * also keeps the three tab views in its own fields, so unbind can later remove their listeners.
 * unbind clears the fragment's fields, detaches those listeners and can run only once, throwing if
 * it is called again.
 */
package com.bellabex.autopartsmaster.car.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class Model3DFragment_ViewBinding implements Unbinder {
  private Model3DFragment target;

  /**
   * These three views are kept only so unbind can detach their click listeners after the
   * fragment's fields are cleared.
   */
  private View tvTab1ClickView;
  private View tvTab2ClickView;
  private View tvTab3ClickView;

  public Model3DFragment_ViewBinding(Model3DFragment target, View source) {
    this.target = target;

    target.rlPart = Utils.findRequiredViewAsType(source, R.id.rl_part, "field 'rlPart'", RelativeLayout.class);
    target.rlSmart = Utils.findRequiredViewAsType(source, R.id.rl_smart, "field 'rlSmart'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rcyLeft = Utils.findRequiredViewAsType(source, R.id.rcy_left, "field 'rcyLeft'", RecyclerView.class);
    target.rcyRight = Utils.findRequiredViewAsType(source, R.id.rcy_right, "field 'rcyRight'", RecyclerView.class);
    target.partListLl = Utils.findRequiredViewAsType(source, R.id.part_list_ll, "field 'partListLl'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.webView2 = Utils.findRequiredViewAsType(source, R.id.webview2, "field 'webView2'", WebView.class);
    target.webView3 = Utils.findRequiredViewAsType(source, R.id.webview3, "field 'webView3'", WebView.class);
    View view;
    // One lookup serves both the tvTab1 field and the click listener; the description names both,
    // so an error for a missing view mentions each use.
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onViewClicked'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1ClickView = view;
    // ButterKnife's debouncing listener ignores rapid repeated taps, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three tabs call the same method with the tapped view, so the passed view is what
        // tells the tabs apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onViewClicked'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    tvTab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onViewClicked'");
    target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    tvTab3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llLeftRight is bound last and gets no listener.
    target.llLeftRight = Utils.findRequiredViewAsType(source, R.id.ll_left_right, "field 'llLeftRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Model3DFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail at the check above instead of touching
    // views that were already released.
    this.target = null;

    target.rlPart = null;
    target.rlSmart = null;
    target.recyclerView = null;
    target.rcyLeft = null;
    target.rcyRight = null;
    target.partListLl = null;
    target.webView = null;
    target.webView2 = null;
    target.webView3 = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.llLeftRight = null;

    // The anonymous listeners capture the fragment, so removing them keeps the tab views from
    // holding the fragment after unbind.
    tvTab1ClickView.setOnClickListener(null);
    tvTab1ClickView = null;
    tvTab2ClickView.setOnClickListener(null);
    tvTab2ClickView = null;
    tvTab3ClickView.setOnClickListener(null);
    tvTab3ClickView = null;
  }
}
