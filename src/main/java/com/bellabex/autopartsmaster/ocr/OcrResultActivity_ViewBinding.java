/*
 * Connects OcrResultActivity's annotated fields and click handler to views found under a root
 * view. The constructor looks up each view by id, assigns four fields, and puts debouncing
 * listeners on three views that all forward to onViewClicked. Those three views are held in fields
 * so unbind can later remove the listeners and drop every reference to the activity.
 */
package com.bellabex.autopartsmaster.ocr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;

public class OcrResultActivity_ViewBinding implements Unbinder {
  private OcrResultActivity target;

  private View view7f0902c1;

  private View view7f090494;

  private View view7f0904ae;

  public OcrResultActivity_ViewBinding(OcrResultActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OcrResultActivity_ViewBinding(final OcrResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing or has the
    // wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ClearEditTextWithIcon.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.llCarNum = Utils.findRequiredViewAsType(source, R.id.ll_car_num, "field 'llCarNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view7f0902c1 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not start two
    // scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_iv, "method 'onViewClicked'");
    view7f090494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    view7f0904ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OcrResultActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.edit = null;
    target.searchLl = null;
    target.llCarNum = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable.
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
    view7f090494.setOnClickListener(null);
    view7f090494 = null;
    view7f0904ae.setOnClickListener(null);
    view7f0904ae = null;
  }
}
