/*
 * Binds the views of CarInfoDetailNewActivity by id into its fields and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the search root and
 * delegates to the two-argument one, which does the lookups. unbind may be called only once.
 */
package com.bellabex.autopartsmaster.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class CarInfoDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null after unbind, which marks the binding as cleared.
   */
  private CarInfoDetailNewActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set for the views to
   * be found.
   */
  public CarInfoDetailNewActivity_ViewBinding(CarInfoDetailNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id in source and casts it to the given class. A missing view or
   * a wrong type raises an exception whose message includes the quoted field name.
   */
  public CarInfoDetailNewActivity_ViewBinding(CarInfoDetailNewActivity target, View source) {
    this.target = target;

    target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.carInfoTv = Utils.findRequiredViewAsType(source, R.id.car_info_tv, "field 'carInfoTv'", TextView.class);
    target.carConfigRv = Utils.findRequiredViewAsType(source, R.id.car_config_rv, "field 'carConfigRv'", RecyclerView.class);
    target.tvLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'tvLicense'", TextView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.rcyImg = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'rcyImg'", RecyclerView.class);
    target.llLicense = Utils.findRequiredViewAsType(source, R.id.ll_license, "field 'llLicense'", LinearLayout.class);
    target.llCar7 = Utils.findRequiredViewAsType(source, R.id.ll_car7, "field 'llCar7'", LinearLayout.class);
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
    target.tvTitleDialog = Utils.findRequiredViewAsType(source, R.id.tv_title_dialog, "field 'tvTitleDialog'", TextView.class);
  }

  /**
   * Sets every bound field to null so the activity no longer references its views; a second call
   * throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    CarInfoDetailNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the guard above trips on any later call, while the
    // local copy finishes the clearing.
    this.target = null;

    target.imageIv = null;
    target.titleTv = null;
    target.carInfoTv = null;
    target.carConfigRv = null;
    target.tvLicense = null;
    target.imgEdit = null;
    target.rcyImg = null;
    target.llLicense = null;
    target.llCar7 = null;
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
    target.tvTitleDialog = null;
  }
}
