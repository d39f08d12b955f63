/*
 * Wires CreateComboActivity's view fields and click handlers to views found under a source root,
 * and undoes the wiring in unbind. Each clickable view is kept in a field so unbind can clear its
 * listener later. Every listener forwards to onViewClicked(View); the switch label's listener also
 * calls the empty no-argument overload right after.
 */
package com.bellabex.autopartsmaster.query.combo.create;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class CreateComboActivity_ViewBinding implements Unbinder {
  private CreateComboActivity target;

  private View view2131296974;

  private View view2131297605;

  private View view2131297373;

  private View view2131296695;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must be set before
   * this runs.
   */
  public CreateComboActivity_ViewBinding(CreateComboActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateComboActivity_ViewBinding(final CreateComboActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when a required view is missing.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    view2131297373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.applyBrandTv = Utils.findRequiredViewAsType(source, R.id.apply_brand_tv, "field 'applyBrandTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_apply_brand_tv, "field 'switchApplyBrandTv', method 'onViewClicked', and method 'onViewClicked'");
    target.switchApplyBrandTv = Utils.castView(view, R.id.switch_apply_brand_tv, "field 'switchApplyBrandTv'", TextView.class);
    view2131297605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.comboNameEt = Utils.findRequiredViewAsType(source, R.id.combo_name_et, "field 'comboNameEt'", EditText.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'editView' and method 'onViewClicked'");
    target.editView = Utils.castView(view, R.id.edit, "field 'editView'", TextView.class);
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.partRv = Utils.findRequiredViewAsType(source, R.id.part_rv, "field 'partRv'", RecyclerView.class);
    // The left view has no field, only a click handler; its reference is kept solely so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view2131296974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateComboActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.title = null;
    target.right = null;
    target.applyBrandTv = null;
    target.switchApplyBrandTv = null;
    target.comboNameEt = null;
    target.countTv = null;
    target.editView = null;
    target.partRv = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131297373.setOnClickListener(null);
    view2131297373 = null;
    view2131297605.setOnClickListener(null);
    view2131297605 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296974.setOnClickListener(null);
    view2131296974 = null;
  }
}
