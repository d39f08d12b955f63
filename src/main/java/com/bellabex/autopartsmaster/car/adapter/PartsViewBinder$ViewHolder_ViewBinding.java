/*
 * Connects a PartsViewBinder.ViewHolder to the views of a part row. The constructor finds each of
 * the fourteen views by ID, checks its type and stores it in the matching holder field, and unbind
 * sets all of them back to null. The holder constructor reaches this class through
 * ButterKnife.bind before it attaches any click listeners, so the fields are filled by the time
 * they are used.
 */
package com.bellabex.autopartsmaster.car.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class PartsViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private PartsViewBinder.ViewHolder target;

  /**
   * Must run on the UI thread, as the annotation states, because it reads the view tree.
   */
  @UiThread
  public PartsViewBinder$ViewHolder_ViewBinding(PartsViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, if the ID is absent from the row or the view has
    // another class. A layout change therefore shows up when the row is created, not when it is
    // bound.
    target.partsPositionView = Utils.findRequiredViewAsType(source, R.id.parts_position, "field 'partsPositionView'", TextView.class);
    target.partsNoView = Utils.findRequiredViewAsType(source, R.id.parts_no, "field 'partsNoView'", TextView.class);
    target.partsLabelView = Utils.findRequiredViewAsType(source, R.id.parts_label, "field 'partsLabelView'", TextView.class);
    target.copyIv = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'copyIv'", ImageView.class);
    target.partsType = Utils.findRequiredViewAsType(source, R.id.parts_type, "field 'partsType'", TextView.class);
    target.partsRemark = Utils.findRequiredViewAsType(source, R.id.parts_remark, "field 'partsRemark'", TextView.class);
    target.ivPartPic = Utils.findRequiredViewAsType(source, R.id.iv_part_pic, "field 'ivPartPic'", ImageView.class);
    target.ivOfficialTag = Utils.findRequiredViewAsType(source, R.id.iv_official_tag, "field 'ivOfficialTag'", ImageView.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
    target.ivUploadPic = Utils.findRequiredViewAsType(source, R.id.iv_upload_pic, "field 'ivUploadPic'", ImageView.class);
    target.flUploadPicBig = Utils.findRequiredViewAsType(source, R.id.fl_upload_pic_big, "field 'flUploadPicBig'", FrameLayout.class);
    target.ivSourceLogo = Utils.findRequiredViewAsType(source, R.id.iv_source_logo, "field 'ivSourceLogo'", ImageView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.llSource = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'llSource'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PartsViewBinder.ViewHolder target = this.target;
    // Calling unbind twice throws. After the first call every view field of the holder is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partsPositionView = null;
    target.partsNoView = null;
    target.partsLabelView = null;
    target.copyIv = null;
    target.partsType = null;
    target.partsRemark = null;
    target.ivPartPic = null;
    target.ivOfficialTag = null;
    target.tvPicNum = null;
    target.ivUploadPic = null;
    target.flUploadPicBig = null;
    target.ivSourceLogo = null;
    target.tvSource = null;
    target.llSource = null;
  }
}
