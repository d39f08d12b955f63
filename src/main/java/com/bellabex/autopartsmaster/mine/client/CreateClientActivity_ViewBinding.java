/*
 * Binds the create-client form's views to fields on CreateClientActivity and sends clicks on
 * twelve of them to one onViewClicked method. The constructor works through the layout ids in a
 * fixed order, stores each view on the activity and, for clickable ones, also in a private field
 * here. unbind later uses those private fields to detach the listeners and clears every activity
 * field it assigned. A binding can be unbound only once. If any lookup fails, construction stops
 * at that id, so the fields before it stay set and no Unbinder is handed back.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.PromptView;

public class CreateClientActivity_ViewBinding implements Unbinder {
  private CreateClientActivity target;

  /**
   * Each private View field mirrors a view that has a click listener; unbind needs it because left
   * and tv_map have no field on the activity.
   */
  private View tvCityView;

  private View tvBox1View;

  private View tvBox2View;

  private View tvBox3View;

  private View tvBox4View;

  private View tvBox5View;

  private View tvBox6View;

  private View tvCarView;

  private View tvCreateView;

  private View tvCarTownView;

  private View leftView;

  private View tvMapView;

  /**
   * The decor-view lookup needs the activity's content view to be set beforehand.
   */
  public CreateClientActivity_ViewBinding(CreateClientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateClientActivity_ViewBinding(final CreateClientActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view has the wrong type.
    target.prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", PromptView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    // For views that are both a field and clickable, the view is found once and then cast, so the
    // field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // Every listener calls the same onViewClicked and passes the clicked view, so that method
    // decides by id; the debouncing base class ignores quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // tv_box1 to tv_box6 follow the same pattern and all share the one click handler.
    view = Utils.findRequiredView(source, R.id.tv_box1, "field 'tvBox1' and method 'onViewClicked'");
    target.tvBox1 = Utils.castView(view, R.id.tv_box1, "field 'tvBox1'", TextView.class);
    tvBox1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_box2, "field 'tvBox2' and method 'onViewClicked'");
    target.tvBox2 = Utils.castView(view, R.id.tv_box2, "field 'tvBox2'", TextView.class);
    tvBox2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_box3, "field 'tvBox3' and method 'onViewClicked'");
    target.tvBox3 = Utils.castView(view, R.id.tv_box3, "field 'tvBox3'", TextView.class);
    tvBox3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_box4, "field 'tvBox4' and method 'onViewClicked'");
    target.tvBox4 = Utils.castView(view, R.id.tv_box4, "field 'tvBox4'", TextView.class);
    tvBox4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_box5, "field 'tvBox5' and method 'onViewClicked'");
    target.tvBox5 = Utils.castView(view, R.id.tv_box5, "field 'tvBox5'", TextView.class);
    tvBox5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_box6, "field 'tvBox6' and method 'onViewClicked'");
    target.tvBox6 = Utils.castView(view, R.id.tv_box6, "field 'tvBox6'", TextView.class);
    tvBox6View = view;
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
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    tvCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_town, "field 'tvCarTown' and method 'onViewClicked'");
    target.tvCarTown = Utils.castView(view, R.id.tv_car_town, "field 'tvCarTown'", TextView.class);
    tvCarTownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_car_town is stored as a plain View without a cast, so any view type with that id is
    // accepted.
    target.rlCarTown = Utils.findRequiredView(source, R.id.rl_car_town, "field 'rlCarTown'");
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    // left and tv_map are bound for clicks only and have no field on the activity.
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
  }

  @Override
  public void unbind() {
    CreateClientActivity target = this.target;
    // A second call throws because target was set to null at the start of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it holds no views after unbinding; code that uses them
    // after this point will hit a NullPointerException.
    target.prompt = null;
    target.title = null;
    target.etPhone = null;
    target.etName = null;
    target.etCompany = null;
    target.tvCity = null;
    target.etAddress = null;
    target.tvBox1 = null;
    target.tvBox2 = null;
    target.tvBox3 = null;
    target.tvBox4 = null;
    target.tvBox5 = null;
    target.tvBox6 = null;
    target.tvCar = null;
    target.tvCreate = null;
    target.tvCarTown = null;
    target.rlCarTown = null;
    target.rvPic = null;

    // Removing each listener drops the anonymous instance that references the activity; the
    // private reference is then cleared as well.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvBox1View.setOnClickListener(null);
    tvBox1View = null;
    tvBox2View.setOnClickListener(null);
    tvBox2View = null;
    tvBox3View.setOnClickListener(null);
    tvBox3View = null;
    tvBox4View.setOnClickListener(null);
    tvBox4View = null;
    tvBox5View.setOnClickListener(null);
    tvBox5View = null;
    tvBox6View.setOnClickListener(null);
    tvBox6View = null;
    tvCarView.setOnClickListener(null);
    tvCarView = null;
    tvCreateView.setOnClickListener(null);
    tvCreateView = null;
    tvCarTownView.setOnClickListener(null);
    tvCarTownView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    tvMapView.setOnClickListener(null);
    tvMapView = null;
  }
}
