/*
 * Connects an OcrBDActivity to its layout with ButterKnife: it looks up each view by id, stores it
 * in the activity's fields, and sends clicks on seven views to the activity's onViewClicked. The
 * constructor does all the lookups and attaches the click listeners; unbind later clears the
 * fields and removes the listeners. Each clickable view is also kept in a private field here so
 * that unbind can reach it after the activity's fields are cleared. unbind works once, because it
 * uses the cleared target as a marker that it has already run.
 */
package com.bellabex.autopartsmaster.ocr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class OcrBDActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private OcrBDActivity target;

  /**
   * These clickable views are kept so unbind can remove their listeners; the back button has no
   * activity field, so this is its only reference.
   */
  private View faceClickView;
  private View partClickView;
  private View numClickView;
  private View vinClickView;
  private View oeClickView;
  private View scanClickView;
  private View backClickView;

  @UiThread
  public OcrBDActivity_ViewBinding(OcrBDActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole activity window;
    // the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OcrBDActivity_ViewBinding(final OcrBDActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and typed: a missing or wrong-typed view stops binding with an error
    // naming the field from the description string.
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.pointVin = Utils.findRequiredView(source, R.id.point_vin, "field 'pointVin'");
    target.tvOe = Utils.findRequiredViewAsType(source, R.id.tv_oe, "field 'tvOe'", TextView.class);
    target.pointOe = Utils.findRequiredView(source, R.id.point_oe, "field 'pointOe'");
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.pointScan = Utils.findRequiredView(source, R.id.point_scan, "field 'pointScan'");
    target.tvFace = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'tvFace'", TextView.class);
    target.pointFace = Utils.findRequiredView(source, R.id.point_face, "field 'pointFace'");
    target.tvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'tvPart'", TextView.class);
    target.pointPart = Utils.findRequiredView(source, R.id.point_part, "field 'pointPart'");
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.pointNum = Utils.findRequiredView(source, R.id.point_num, "field 'pointNum'");
    // Each clickable view follows the same order: it is found once, cast for the activity field,
    // kept for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_face, "field 'llFace' and method 'onViewClicked'");
    target.llFace = Utils.castView(view, R.id.ll_face, "field 'llFace'", LinearLayout.class);
    faceClickView = view;
    // Every listener forwards to the same onViewClicked, so that method has to tell the views
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_part, "field 'llPart' and method 'onViewClicked'");
    target.llPart = Utils.castView(view, R.id.ll_part, "field 'llPart'", LinearLayout.class);
    partClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_num, "field 'llNum' and method 'onViewClicked'");
    target.llNum = Utils.castView(view, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    numClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vin, "field 'llVin' and method 'onViewClicked'");
    target.llVin = Utils.castView(view, R.id.ll_vin, "field 'llVin'", LinearLayout.class);
    vinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_oe, "field 'llOe' and method 'onViewClicked'");
    target.llOe = Utils.castView(view, R.id.ll_oe, "field 'llOe'", LinearLayout.class);
    oeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onViewClicked'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    scanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llAll is bound as a field but gets no click listener.
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    // The back view is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.back_in_preview, "method 'onViewClicked'");
    backClickView = view;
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
    // The target is read and cleared before any other work, so a second call finds null and throws
    // rather than touching fields again.
    OcrBDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbinding.
    target.tvVin = null;
    target.pointVin = null;
    target.tvOe = null;
    target.pointOe = null;
    target.tvScan = null;
    target.pointScan = null;
    target.tvFace = null;
    target.pointFace = null;
    target.tvPart = null;
    target.pointPart = null;
    target.tvNum = null;
    target.pointNum = null;
    target.llFace = null;
    target.llPart = null;
    target.llNum = null;
    target.llVin = null;
    target.llOe = null;
    target.llScan = null;
    target.llAll = null;

    // Listeners are removed as well, because each one refers to the activity and would keep it
    // reachable from its view.
    faceClickView.setOnClickListener(null);
    faceClickView = null;
    partClickView.setOnClickListener(null);
    partClickView = null;
    numClickView.setOnClickListener(null);
    numClickView = null;
    vinClickView.setOnClickListener(null);
    vinClickView = null;
    oeClickView.setOnClickListener(null);
    oeClickView = null;
    scanClickView.setOnClickListener(null);
    scanClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
