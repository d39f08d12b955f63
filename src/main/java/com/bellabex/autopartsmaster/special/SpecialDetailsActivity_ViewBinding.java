/*
 * Wires the views of SpecialDetailsActivity's layout into the activity's fields and routes taps on
 * tv_all and left to its onViewClicked(View). The constructor looks up each id under a source view
 * and stores the two clickable views in view7f0800c8 and view7f080141. unbind later nulls every
 * bound field and detaches both listeners, and it may run only once.
 */
package com.bellabex.autopartsmaster.special;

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

public class SpecialDetailsActivity_ViewBinding implements Unbinder {
  private SpecialDetailsActivity target;

  private View view7f0800c8;

  private View view7f080141;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must be somewhere in the
   * activity's content.
   */
  public SpecialDetailsActivity_ViewBinding(SpecialDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpecialDetailsActivity_ViewBinding(final SpecialDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another class, so layout
    // changes must keep these ids and types.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    // Kept so unbind can remove this listener later.
    view7f0800c8 = view;
    // The debounced listener drops rapid repeat taps; both clickable views share one handler,
    // which tells them apart by the clicked view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlSmart = Utils.findRequiredViewAsType(source, R.id.rl_smart, "field 'rlSmart'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rcySub = Utils.findRequiredViewAsType(source, R.id.rcy_sub, "field 'rcySub'", RecyclerView.class);
    target.partListLl = Utils.findRequiredViewAsType(source, R.id.part_list_ll, "field 'partListLl'", LinearLayout.class);
    target.rlPart = Utils.findRequiredViewAsType(source, R.id.rl_part, "field 'rlPart'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view7f080141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialDetailsActivity target = this.target;
    // The first unbind cleared target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvAll = null;
    target.rlSmart = null;
    target.recyclerView = null;
    target.rcySub = null;
    target.partListLl = null;
    target.rlPart = null;
    target.webView = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
    view7f080141.setOnClickListener(null);
    view7f080141 = null;
  }
}
