/*
 * Binds the views of a CrmEnterActivity to its fields with ButterKnife and sends clicks on eight
 * views to the activity's onViewClicked(View), which gets the clicked view so it can tell them
 * apart by id. The constructor finds each view in the source view and fails if a required id is
 * missing or has the wrong type. It keeps each clickable view in its own field. unbind may run
 * once after construction: it nulls the activity's fields, detaches each click listener and drops
 * the held views.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class CrmEnterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
   */
  private CrmEnterActivity target;

  /**
   * Each of these view fields holds one click target only so that unbind can later remove its
   * listener.
   */
  private View view7f0905da;

  private View view7f0902cd;

  private View view7f090468;

  private View view7f09047b;

  private View view7f090474;

  private View view7f090470;

  private View view7f090472;

  private View view7f09048b;

  /**
   * Uses the activity's window decor view as the search root, so every id is looked up across the
   * whole window.
   */
  public CrmEnterActivity_ViewBinding(CrmEnterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrmEnterActivity_ViewBinding(final CrmEnterActivity target, View source) {
    this.target = target;

    View view;
    target.rcyData = Utils.findRequiredViewAsType(source, R.id.rcy_data, "field 'rcyData'", RecyclerView.class);
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerView.class);
    // tv_data is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_data, "field 'tvData' and method 'onViewClicked'");
    target.tvData = Utils.castView(view, R.id.tv_data, "field 'tvData'", TextView.class);
    view7f0905da = view;
    // ButterKnife's debouncing listener keeps rapid repeated taps on the bound views from all
    // reaching the activity; the anonymous class captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMonthAdd = Utils.findRequiredViewAsType(source, R.id.tv_month_add, "field 'tvMonthAdd'", TextView.class);
    target.tvMonthFlow = Utils.findRequiredViewAsType(source, R.id.tv_month_flow, "field 'tvMonthFlow'", TextView.class);
    target.tvMonthClueAdd = Utils.findRequiredViewAsType(source, R.id.tv_month_clue_add, "field 'tvMonthClueAdd'", TextView.class);
    target.tvMonthClientAdd = Utils.findRequiredViewAsType(source, R.id.tv_month_client_add, "field 'tvMonthClientAdd'", TextView.class);
    target.tvMonthPayAdd = Utils.findRequiredViewAsType(source, R.id.tv_month_pay_add, "field 'tvMonthPayAdd'", TextView.class);
    target.tvMonthIn = Utils.findRequiredViewAsType(source, R.id.tv_month_in, "field 'tvMonthIn'", TextView.class);
    // The left view is only a click target and has no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_client, "method 'onViewClicked'");
    view7f090468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_flow_visit, "method 'onViewClicked'");
    view7f09047b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clue_list, "method 'onViewClicked'");
    view7f090474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_client_list, "method 'onViewClicked'");
    view7f090470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_client_ocean_list, "method 'onViewClicked'");
    view7f090472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_list, "method 'onViewClicked'");
    view7f09048b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Copies the target into a local before clearing this.target, so the activity's fields can still
   * be nulled through it.
   */
  @Override
  public void unbind() {
    CrmEnterActivity target = this.target;
    // A second call finds target already null and throws instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyData = null;
    target.rcyList = null;
    target.tvData = null;
    target.tvMonthAdd = null;
    target.tvMonthFlow = null;
    target.tvMonthClueAdd = null;
    target.tvMonthClientAdd = null;
    target.tvMonthPayAdd = null;
    target.tvMonthIn = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    view7f0905da.setOnClickListener(null);
    view7f0905da = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f090468.setOnClickListener(null);
    view7f090468 = null;
    view7f09047b.setOnClickListener(null);
    view7f09047b = null;
    view7f090474.setOnClickListener(null);
    view7f090474 = null;
    view7f090470.setOnClickListener(null);
    view7f090470 = null;
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
    view7f09048b.setOnClickListener(null);
    view7f09048b = null;
  }
}
