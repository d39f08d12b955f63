/*
 * Connects the frame query activity to its layout. The constructor looks up required views by id
 * and assigns them to the activity's fields. It attaches click handlers that all forward to the
 * activity's single onViewClicked method, which must tell the views apart by the view it receives.
 * The five clickable views are also kept here, because three of them have no field on the
 * activity, so that unbind can detach their listeners. unbind nulls every assigned field and may
 * run only once.
 */
package com.bellabex.autopartsmaster.query.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;
import com.bellabex.autopartsmaster.widget.PromptView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FrameQueryActivity_ViewBinding implements Unbinder {
  private FrameQueryActivity target;

  /**
   * These references exist only so that unbind can remove the click listeners.
   */
  private View rlLeftView;
  private View rlYaoView;
  private View imgScanView;
  private View leftView;
  private View searchTvView;

  public FrameQueryActivity_ViewBinding(FrameQueryActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FrameQueryActivity_ViewBinding(final FrameQueryActivity target, View source) {
    this.target = target;

    // Each required lookup fails, naming the quoted field, if the id is absent or the view has a
    // different class.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", ClearEditTextWithIcon.class);
    target.mTextCountView = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCountView'", TextView.class);
    target.mBrandFl = Utils.findRequiredViewAsType(source, R.id.brand_fl, "field 'mBrandFl'", TagFlowLayout.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    target.mSearchResultView = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResultView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPromptView = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'mPromptView'", PromptView.class);
    target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imgCar'", ImageView.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tvLicense'", TextView.class);
    View view;
    // rl_left and rl_yao are both stored on the activity and made clickable, so one lookup is cast
    // for the field and also reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'onViewClicked'");
    target.rlLeft = Utils.castView(view, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yao, "field 'rlYao' and method 'onViewClicked'");
    target.rlYao = Utils.castView(view, R.id.rl_yao, "field 'rlYao'", RelativeLayout.class);
    rlYaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_scan, left and search_tv are click-only, and no activity field holds them.
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrameQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws instead of running again.
    this.target = null;

    target.mSearchView = null;
    target.mTextCountView = null;
    target.mBrandFl = null;
    target.mHistoryLayout = null;
    target.mSearchResultView = null;
    target.mRecyclerView = null;
    target.mPromptView = null;
    target.imgCar = null;
    target.tvLicense = null;
    target.rlLeft = null;
    target.rlYao = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // handlers.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    rlYaoView.setOnClickListener(null);
    rlYaoView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
  }
}
