/*
 * Connects PreviewFragment's annotated fields and click handler to the views of an inflated
 * layout, and reverses that in unbind. The constructor looks up each required view by id and casts
 * it to the field's type. It wires both the select icon and its text label to the same
 * onViewClicked handler through a debouncing click listener. The count format string is read from
 * the source view's resources. unbind clears the fields and listeners and may run only once.
 */
package com.bellabex.autopartsmaster.mine.feedback.gallery.preview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class PreviewFragment_ViewBinding implements Unbinder {
  private PreviewFragment target;

  /**
   * Click views are kept so unbind can remove their listeners.
   */
  private View selectClickView;

  private View selectTextView;

  public PreviewFragment_ViewBinding(final PreviewFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mSelectedCountView = Utils.findRequiredViewAsType(source, R.id.selected_count, "field 'mSelectedCountView'", TextView.class);
    // The select view is both a bound field and a click source, so it is found once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.select, "field 'mSelectView' and method 'onViewClicked'");
    target.mSelectView = Utils.castView(view, R.id.select, "field 'mSelectView'", ImageView.class);
    selectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_text, "method 'onViewClicked'");
    selectTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSelectedCountFormat = res.getString(R.string.selected_count_format);
  }

  @Override
  public void unbind() {
    PreviewFragment target = this.target;
    // A second unbind fails fast because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSelectedCountView = null;
    target.mSelectView = null;

    selectClickView.setOnClickListener(null);
    selectClickView = null;
    selectTextView.setOnClickListener(null);
    selectTextView = null;
  }
}
