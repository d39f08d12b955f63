/*
 * Binds the map screen's views from the activity's window into MapActivity's fields and sends
 * clicks on the city label and the left button to its onViewClicked, through listeners that drop
 * rapid repeat taps. The two-argument constructor does all lookups and wiring. unbind must then
 * run exactly once to clear the fields and detach both listeners.
 */
package com.bellabex.autopartsmaster.mine.client.map;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private MapActivity target;

  /**
   * Kept only so unbind can remove the city label's click listener.
   */
  private View tvCityView;

  /**
   * The left button has no activity field, so this is the only reference unbind can use to detach
   * its listener.
   */
  private View leftView;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // One lookup serves both the typed field and the click wiring; castView then checks that the
    // view really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextWithIcon.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind fails here instead of touching fields and listeners that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvCity = null;
    target.etSearch = null;
    target.mapView = null;
    target.rv = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
