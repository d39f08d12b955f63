/*
 * Binds the create-visit screen. It looks up twelve views from the activity's window into
 * CreateVisitActivity fields. It also sends clicks on seven views (city, car town, car, create,
 * left, map and voice) to the single onViewClicked, each through a listener that drops rapid
 * repeat taps. Four of the clickable views are also fields; left, map and voice are reached only
 * through click wiring. unbind clears every field and listener and may run only once.
 */
package com.bellabex.autopartsmaster.mine.client.remark;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class CreateVisitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on it to detect a second call.
   */
  private CreateVisitActivity target;

  /**
   * This field and the six View fields below hold the clickable views only so unbind can remove
   * their listeners; nothing else reads them.
   */
  private View tvCityView;

  private View tvCarTownView;

  private View tvCarView;

  private View tvCreateView;

  private View leftView;

  private View tvMapView;

  private View tvVoiceView;

  @UiThread
  public CreateVisitActivity_ViewBinding(CreateVisitActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateVisitActivity_ViewBinding(final CreateVisitActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field or method if its id is missing
    // from the layout. A layout change that drops one of these ids therefore breaks construction.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", AutoCompleteTextView.class);
    View view;
    // One lookup serves both the typed field and the click listener; castView checks that the view
    // really is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // Every listener calls the same onViewClicked with the clicked view, so the activity tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_car_town, "field 'tvCarTown' and method 'onViewClicked'");
    target.tvCarTown = Utils.castView(view, R.id.tv_car_town, "field 'tvCarTown'", TextView.class);
    tvCarTownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onViewClicked'");
    target.tvCar = Utils.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
    tvCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvVoice = Utils.findRequiredViewAsType(source, R.id.rv_voice, "field 'rvVoice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    tvCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Left, map and voice need only click handling, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map, "method 'onViewClicked'");
    tvMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice, "method 'onViewClicked'");
    tvVoiceView = view;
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
    CreateVisitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's own reference first makes any later unbind throw at the check above.
    this.target = null;

    target.title = null;
    target.etCompany = null;
    target.tvCity = null;
    target.etAddress = null;
    target.tvCarTown = null;
    target.tvCar = null;
    target.etName = null;
    target.etPhone = null;
    target.rvPic = null;
    target.etRemark = null;
    target.rvVoice = null;
    target.tvCreate = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvCarTownView.setOnClickListener(null);
    tvCarTownView = null;
    tvCarView.setOnClickListener(null);
    tvCarView = null;
    tvCreateView.setOnClickListener(null);
    tvCreateView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    tvMapView.setOnClickListener(null);
    tvMapView = null;
    tvVoiceView.setOnClickListener(null);
    tvVoiceView = null;
  }
}
