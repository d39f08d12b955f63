/*
 * Connects CarBaseFragment's view fields to its inflated layout and releases them again. The
 * constructor finds each view by id and assigns it with a type check, and unbind clears the same
 * fields so the fragment keeps no views once its view is gone.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class CarBaseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private CarBaseFragment target;

  public CarBaseFragment_ViewBinding(CarBaseFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws, naming the field
    // in the message.
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
    target.tvModels = Utils.findRequiredViewAsType(source, R.id.tv_models, "field 'tvModels'", TextView.class);
    target.tvChassisCode = Utils.findRequiredViewAsType(source, R.id.tv_chassis_code, "field 'tvChassisCode'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvDisplacement = Utils.findRequiredViewAsType(source, R.id.tv_displacement, "field 'tvDisplacement'", TextView.class);
    target.tvTransmissionDescription = Utils.findRequiredViewAsType(source, R.id.tv_transmission_description, "field 'tvTransmissionDescription'", TextView.class);
    target.tvAirType = Utils.findRequiredViewAsType(source, R.id.tv_air_type, "field 'tvAirType'", TextView.class);
    target.driveMode = Utils.findRequiredViewAsType(source, R.id.drive_mode, "field 'driveMode'", TextView.class);
    target.tvEngineModel = Utils.findRequiredViewAsType(source, R.id.tv_engine_model, "field 'tvEngineModel'", TextView.class);
    target.llLicense = Utils.findRequiredViewAsType(source, R.id.ll_license, "field 'llLicense'", LinearLayout.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tvLicense'", TextView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.rcyImg = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'rcyImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarBaseFragment target = this.target;
    // A second unbind call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fourteen fields the constructor set.
    target.tvBrand = null;
    target.tvSeries = null;
    target.tvModels = null;
    target.tvChassisCode = null;
    target.tvYear = null;
    target.tvDisplacement = null;
    target.tvTransmissionDescription = null;
    target.tvAirType = null;
    target.driveMode = null;
    target.tvEngineModel = null;
    target.llLicense = null;
    target.tvLicense = null;
    target.imgEdit = null;
    target.rcyImg = null;
  }
}
