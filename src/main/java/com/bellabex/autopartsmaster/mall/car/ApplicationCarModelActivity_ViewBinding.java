/*
 * Fills ApplicationCarModelActivity's annotated view fields from its layout and sends clicks on
 * R.id.left and R.id.car_filter_tv to onViewClicked, then undoes all of it in unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one does the
 * lookups, which throw when an id is absent or its view has the wrong type. The two clickable
 * views are kept in fields so unbind can remove their listeners. Binding happens once per activity
 * instance, and unbind works only once afterwards.
 */
package com.bellabex.autopartsmaster.mall.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class ApplicationCarModelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared for the check against a second
   * unbind.
   */
  private ApplicationCarModelActivity target;

  /**
   * Holds the R.id.left view and the one below holds the R.id.car_filter_tv view, only so unbind
   * can remove their click listeners.
   */
  private View view7f0902cd;

  private View view7f0900dd;

  @UiThread
  public ApplicationCarModelActivity_ViewBinding(ApplicationCarModelActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationCarModelActivity_ViewBinding(final ApplicationCarModelActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.partIv = Utils.findRequiredViewAsType(source, R.id.part_iv, "field 'partIv'", ImageView.class);
    target.partNameTv = Utils.findRequiredViewAsType(source, R.id.part_name_tv, "field 'partNameTv'", TextView.class);
    target.manufactureTv = Utils.findRequiredViewAsType(source, R.id.manufacture_tv, "field 'manufactureTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.productOriginTv = Utils.findRequiredViewAsType(source, R.id.product_origin_tv, "field 'productOriginTv'", TextView.class);
    target.partRemarkTv = Utils.findRequiredViewAsType(source, R.id.part_remark_tv, "field 'partRemarkTv'", TextView.class);
    target.carModelTv = Utils.findRequiredViewAsType(source, R.id.car_model_tv, "field 'carModelTv'", TextView.class);
    target.buyNowTv = Utils.findRequiredViewAsType(source, R.id.buy_now_tv, "field 'buyNowTv'", TextView.class);
    target.carRv = Utils.findRequiredViewAsType(source, R.id.car_rv, "field 'carRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view7f0902cd = view;
    // DebouncingOnClickListener hands the click on through doClick, and both views call the same
    // onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_filter_tv, "method 'onViewClicked'");
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationCarModelActivity target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views it was given.
    target.title = null;
    target.partIv = null;
    target.partNameTv = null;
    target.manufactureTv = null;
    target.priceTv = null;
    target.productOriginTv = null;
    target.partRemarkTv = null;
    target.carModelTv = null;
    target.buyNowTv = null;
    target.carRv = null;

    // The listeners are removed because each anonymous listener holds the target activity.
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
  }
}
