/*
 * Connects ModelPartDetailActivity's view fields and click handler to its layout, and later
 * disconnects them. The constructor finds each required view by id under the source view and casts
 * it into the activity's field. It routes clicks on the back, feedback, work-hour and document
 * views to onViewClicked through debouncing listeners. unbind clears those fields and listeners
 * and may run only once per instance.
 */
package com.bellabex.autopartsmaster.car.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class ModelPartDetailActivity_ViewBinding implements Unbinder {
  private ModelPartDetailActivity target;

  /**
   * Views with click listeners are kept here so unbind can detach them after the activity fields
   * are cleared; the back view has no activity field, so only leftView reaches it.
   */
  private View rightView;

  private View durationView;

  private View maintenanceView;

  private View leftView;

  public ModelPartDetailActivity_ViewBinding(ModelPartDetailActivity target) {
    // Searches under the window's decor view, so every id must already be in the activity's
    // content at this point.
    this(target, target.getWindow().getDecorView());
  }

  public ModelPartDetailActivity_ViewBinding(final ModelPartDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.partRv = Utils.findRequiredViewAsType(source, R.id.part_rv, "field 'partRv'", RecyclerView.class);
    target.emptyLl = Utils.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'");
    target.tipsIv = Utils.findRequiredViewAsType(source, R.id.tips_iv, "field 'tipsIv'", ImageView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.supplier_count_tv, "field 'countTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.supplier_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.supplierListLl = Utils.findRequiredViewAsType(source, R.id.supplier_list_ll, "field 'supplierListLl'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightView = view;
    // DebouncingOnClickListener ignores clicks that come right after an accepted one, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.duration_tv, "field 'durationTv' and method 'onViewClicked'");
    target.durationTv = Utils.castView(view, R.id.duration_tv, "field 'durationTv'", TextView.class);
    durationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maintenance_document_tv, "field 'maintenanceDocumentTv' and method 'onViewClicked'");
    target.maintenanceDocumentTv = Utils.castView(view, R.id.maintenance_document_tv, "field 'maintenanceDocumentTv'", TextView.class);
    maintenanceView = view;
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
  }

  @Override
  public void unbind() {
    ModelPartDetailActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.partRv = null;
    target.emptyLl = null;
    target.tipsIv = null;
    target.countTv = null;
    target.recyclerView = null;
    target.supplierListLl = null;
    target.right = null;
    target.durationTv = null;
    target.maintenanceDocumentTv = null;

    // Detaching the listeners drops their captured reference to the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    durationView.setOnClickListener(null);
    durationView = null;
    maintenanceView.setOnClickListener(null);
    maintenanceView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
