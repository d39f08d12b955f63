/*
 * Connects OcrQueryActivity to its layout. Each bound field gets the view with the matching id,
 * and fourteen views get a click listener that calls target.onViewClicked with the clicked view,
 * so that one method tells the sources apart by id. Those fourteen views are also kept in this
 * object's own fields, because unbind must detach their listeners after the activity's fields are
 * nulled. Binding runs once in a constructor, and unbind may run only once afterwards.
 */
package com.bellabex.autopartsmaster.query.ocr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;

public class OcrQueryActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and the check on it makes a second unbind throw.
   */
  private OcrQueryActivity target;

  /**
   * Held only so that unbind can remove the listener; the same holds for every View field below.
   */
  private View imgPartView;

  private View imgScanVinPartView;

  private View scanIvView;

  private View searchTvView;

  private View imgScanVinView;

  private View imgCopyView;

  private View tvVinSearchView;

  private View tvSelectCarView;

  private View tvSelectCar2View;

  private View tvScanView;

  private View scanIvPartView;

  private View tvVinSearchPartView;

  private View tvSelectCar3View;

  private View tvUploadPic3View;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set, or every required lookup fails.
   */
  public OcrQueryActivity_ViewBinding(OcrQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the quoted field or method when the
   * id is absent, or, for typed lookups, when the view has another class. A layout mismatch
   * therefore fails here rather than later as a null field.
   */
  public OcrQueryActivity_ViewBinding(final OcrQueryActivity target, View source) {
    this.target = target;

    View view;
    // llVin and the other containers are bound by id only; this binding never changes their
    // visibility.
    target.llVin = Utils.findRequiredViewAsType(source, R.id.ll_vin, "field 'llVin'", LinearLayout.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ClearEditTextWithIcon.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.llCarNum = Utils.findRequiredViewAsType(source, R.id.ll_car_num, "field 'llCarNum'", LinearLayout.class);
    target.llNoFound = Utils.findRequiredViewAsType(source, R.id.ll_no_found, "field 'llNoFound'", LinearLayout.class);
    target.etNoVin = Utils.findRequiredViewAsType(source, R.id.et_no_vin, "field 'etNoVin'", ClearEditTextWithIcon.class);
    target.mTextCountView = Utils.findRequiredViewAsType(source, R.id.mTextCountView, "field 'mTextCountView'", TextView.class);
    target.imgCarNo = Utils.findRequiredViewAsType(source, R.id.img_car_no, "field 'imgCarNo'", ImageView.class);
    target.searchLlPart = Utils.findRequiredViewAsType(source, R.id.search_ll_part, "field 'searchLlPart'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvPartResult = Utils.findRequiredViewAsType(source, R.id.tv_part_result, "field 'tvPartResult'", TextView.class);
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
    // img_part is both a field and a click source, so a plain lookup is followed by a checked
    // cast, and the view is stored both in the activity and here.
    view = Utils.findRequiredView(source, R.id.img_part, "field 'imgPart' and method 'onViewClicked'");
    target.imgPart = Utils.castView(view, R.id.img_part, "field 'imgPart'", ImageView.class);
    imgPartView = view;
    // DebouncingOnClickListener drops clicks that come in too quickly after one it has already
    // handled, so a double tap runs onViewClicked once. The anonymous class keeps a reference to
    // target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // editPart has no listener, so it uses the typed lookup and is not kept in a field of this
    // binding.
    target.editPart = Utils.findRequiredViewAsType(source, R.id.edit_part, "field 'editPart'", ClearEditTextWithIcon.class);
    // Uses the same field-plus-listener steps as img_part, here for img_scan_vin_part.
    view = Utils.findRequiredView(source, R.id.img_scan_vin_part, "field 'imgScanVinPart' and method 'onViewClicked'");
    target.imgScanVinPart = Utils.castView(view, R.id.img_scan_vin_part, "field 'imgScanVinPart'", ImageView.class);
    imgScanVinPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNoVinPart = Utils.findRequiredViewAsType(source, R.id.et_no_vin_part, "field 'etNoVinPart'", ClearEditTextWithIcon.class);
    target.mTextCountViewPart = Utils.findRequiredViewAsType(source, R.id.mTextCountView_part, "field 'mTextCountViewPart'", TextView.class);
    target.llCarPart = Utils.findRequiredViewAsType(source, R.id.ll_car_part, "field 'llCarPart'", LinearLayout.class);
    // From here on the ids are click sources only: the description names just the method, no
    // activity field is set, and the view is kept only in this binding.
    view = Utils.findRequiredView(source, R.id.scan_iv, "method 'onViewClicked'");
    scanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan_vin, "method 'onViewClicked'");
    imgScanVinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_copy, "method 'onViewClicked'");
    imgCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vin_search, "method 'onViewClicked'");
    tvVinSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_car, "method 'onViewClicked'");
    tvSelectCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_car2, "method 'onViewClicked'");
    tvSelectCar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_iv_part, "method 'onViewClicked'");
    scanIvPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_vin_search_part and the other part ids go to the same onViewClicked as the ids without
    // the part suffix; only the view id passed in differs.
    view = Utils.findRequiredView(source, R.id.tv_vin_search_part, "method 'onViewClicked'");
    tvVinSearchPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_car3, "method 'onViewClicked'");
    tvSelectCar3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last listener registered; unbind removes the listeners in the same order they
    // are added here.
    view = Utils.findRequiredView(source, R.id.tv_upload_pic_3, "method 'onViewClicked'");
    tvUploadPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears state in two steps: first the activity's fields, so the views can be released along
   * with it, then each listener and stored view.
   */
  @Override
  public void unbind() {
    OcrQueryActivity target = this.target;
    // The target is read into a local and the field is nulled first, so any later call fails fast
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llVin = null;
    target.edit = null;
    target.searchLl = null;
    target.llCarNum = null;
    target.llNoFound = null;
    target.etNoVin = null;
    target.mTextCountView = null;
    target.imgCarNo = null;
    target.searchLlPart = null;
    target.tvSearch = null;
    target.tvPartResult = null;
    target.tvPartName = null;
    target.tvCarNo = null;
    target.imgPart = null;
    target.editPart = null;
    target.imgScanVinPart = null;
    target.etNoVinPart = null;
    target.mTextCountViewPart = null;
    target.llCarPart = null;

    // Setting the listener to null drops the anonymous DebouncingOnClickListener, and with it the
    // reference to the activity that it captured.
    imgPartView.setOnClickListener(null);
    imgPartView = null;
    imgScanVinPartView.setOnClickListener(null);
    imgScanVinPartView = null;
    scanIvView.setOnClickListener(null);
    scanIvView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    imgScanVinView.setOnClickListener(null);
    imgScanVinView = null;
    imgCopyView.setOnClickListener(null);
    imgCopyView = null;
    tvVinSearchView.setOnClickListener(null);
    tvVinSearchView = null;
    tvSelectCarView.setOnClickListener(null);
    tvSelectCarView = null;
    tvSelectCar2View.setOnClickListener(null);
    tvSelectCar2View = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    scanIvPartView.setOnClickListener(null);
    scanIvPartView = null;
    tvVinSearchPartView.setOnClickListener(null);
    tvVinSearchPartView = null;
    tvSelectCar3View.setOnClickListener(null);
    tvSelectCar3View = null;
    tvUploadPic3View.setOnClickListener(null);
    tvUploadPic3View = null;
  }
}
