/*
 * Attaches ClientFragment's views and click handlers to the fragment's fields when constructed,
 * and detaches them again in unbind. All seven clickable views send their clicks to the single
 * onViewClicked method, which has to tell them apart by view id. The view fields keep the
 * clickable views so unbind can remove their listeners. Construction must come first, and unbind
 * may run only once.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class ClientFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ClientFragment target;

  /**
   * Each of these fields keeps one clickable view so its listener can be removed later; they are
   * assigned in a different order than they are declared.
   */
  private View view7f0a06ad;

  private View view7f0a070b;

  private View view7f0a0729;

  private View view7f0a0749;

  private View view7f0a0747;

  private View view7f0a0746;

  private View view7f0a04b7;

  /**
   * findRequiredView throws if an id is absent from source, and castView throws if the view is not
   * of the expected type, so the layout must contain every view bound here.
   */
  public ClientFragment_ViewBinding(final ClientFragment target, View source) {
    this.target = target;

    // rvSelect is only looked up and gets no click handler.
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rcy_select, "field 'rvSelect'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view7f0a06ad = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_part_town, "field 'tvPartTown' and method 'onViewClicked'");
    target.tvPartTown = Utils.castView(view, R.id.tv_part_town, "field 'tvPartTown'", TextView.class);
    view7f0a0729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_task, "field 'tvSelectTask' and method 'onViewClicked'");
    target.tvSelectTask = Utils.castView(view, R.id.tv_select_task, "field 'tvSelectTask'", TextView.class);
    view7f0a070b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llCity, llTime, llFilter, srlList and rvList are bound as fields only, with no click
    // handling.
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view7f0a0749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view7f0a0747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_time, "field 'tvAllTime' and method 'onViewClicked'");
    target.tvAllTime = Utils.castView(view, R.id.tv_all_time, "field 'tvAllTime'", TextView.class);
    view7f0a0746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // tv_combo_car is bound for its click only and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_combo_car, "method 'onViewClicked'");
    view7f0a04b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClientFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding holds no fragment reference even though cleanup continues
    // below.
    this.target = null;

    // Setting the fragment's view fields to null keeps them from outliving the view hierarchy.
    target.rvSelect = null;
    target.tvCity = null;
    target.tvPartTown = null;
    target.tvSelectTask = null;
    target.llCity = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvAllTime = null;
    target.llTime = null;
    target.llFilter = null;
    target.srlList = null;
    target.rvList = null;

    // Removing each listener drops the closure that captures target, so the views no longer keep
    // the fragment alive.
    view7f0a06ad.setOnClickListener(null);
    view7f0a06ad = null;
    view7f0a0729.setOnClickListener(null);
    view7f0a0729 = null;
    view7f0a070b.setOnClickListener(null);
    view7f0a070b = null;
    view7f0a0749.setOnClickListener(null);
    view7f0a0749 = null;
    view7f0a0747.setOnClickListener(null);
    view7f0a0747 = null;
    view7f0a0746.setOnClickListener(null);
    view7f0a0746 = null;
    view7f0a04b7.setOnClickListener(null);
    view7f0a04b7 = null;
  }
}
