/*
 * Connects the detail activity's fields and click handler to its views: each required view is
 * found by ID and stored on the activity, and the bottom button, back control and edit link all
 * forward clicks to onViewClicked. The click-bound views are also kept here so unbind can detach
 * their listeners and clear every reference.
 */
package com.bellabex.autopartsmaster.archives.detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class MaintainArchivesDetailActivity_ViewBinding implements Unbinder {
  private MaintainArchivesDetailActivity target;

  private View bottomBtnView;

  private View leftView;

  private View editTvView;

  public MaintainArchivesDetailActivity_ViewBinding(MaintainArchivesDetailActivity target) {
    // Searches from the window's decor view, which contains the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MaintainArchivesDetailActivity_ViewBinding(final MaintainArchivesDetailActivity target,
                                                    View source) {
    this.target = target;

    // The quoted text names the field in the error raised when a required view is absent or of the
    // wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.vinNumberTv = Utils.findRequiredViewAsType(source, R.id.vin_number_tv, "field 'vinNumberTv'", TextView.class);
    target.carModelTv = Utils.findRequiredViewAsType(source, R.id.car_model_tv, "field 'carModelTv'", TextView.class);
    target.maintainRv = Utils.findRequiredViewAsType(source, R.id.maintain_rv, "field 'maintainRv'", RecyclerView.class);
    View view;
    // The bottom button is both a field and a click target, so it is found once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn' and method 'onViewClicked'");
    target.bottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'bottomBtn'", Button.class);
    bottomBtnView = view;
    // The debouncing listener ignores repeated clicks that arrive together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_tv, "method 'onViewClicked'");
    editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaintainArchivesDetailActivity target = this.target;
    // A second call finds target null and throws, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.vinNumberTv = null;
    target.carModelTv = null;
    target.maintainRv = null;
    target.bottomBtn = null;

    // Removing listeners stops the detached views from calling back into the activity.
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    editTvView.setOnClickListener(null);
    editTvView = null;
  }
}
