/*
 * Binds SpecialFragment's views from its root view into the fragment's fields and routes taps on
 * img_scan to the no-argument onViewClicked(). unbind nulls those fields and detaches the img_scan
 * listener kept in view7f080192. It throws if called again.
 */
package com.bellabex.autopartsmaster.special;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class SpecialFragment_ViewBinding implements Unbinder {
  private SpecialFragment target;

  private View view7f080192;

  public SpecialFragment_ViewBinding(final SpecialFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or its view is of another class, so the layout must
    // keep these ids and types.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
    target.llDemo = Utils.findRequiredViewAsType(source, R.id.ll_demo, "field 'llDemo'", LinearLayout.class);
    target.rcyBrand = Utils.findRequiredViewAsType(source, R.id.rcy_brand, "field 'rcyBrand'", RecyclerView.class);
    target.rcyHistory = Utils.findRequiredViewAsType(source, R.id.rcy_history, "field 'rcyHistory'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    // Held only so unbind can clear its listener.
    view7f080192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SpecialFragment target = this.target;
    // The first unbind nulls target, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rlInput = null;
    target.llDemo = null;
    target.rcyBrand = null;
    target.rcyHistory = null;
    target.webView = null;

    view7f080192.setOnClickListener(null);
    view7f080192 = null;
  }
}
