/*
 * Connects CreateArchivesActivity's annotated fields and click handler to views found under a root
 * view, and undoes the connection in unbind. The constructor looks up every required view by id
 * and assigns the title, right view, four owner inputs, date view and part list into the activity.
 * It routes clicks on the right, date and left views to onViewClicked through debouncing
 * listeners. The three clicked views are kept only so unbind can detach their listeners. unbind
 * clears every assigned field and can succeed only once.
 */
package com.bellabex.autopartsmaster.archives.create;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class CreateArchivesActivity_ViewBinding implements Unbinder {
  private CreateArchivesActivity target;

  private View rightView;

  private View timeView;

  private View leftView;

  public CreateArchivesActivity_ViewBinding(CreateArchivesActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreateArchivesActivity_ViewBinding(final CreateArchivesActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The right and date views are both fields and click sources, so each is found once, cast to
    // TextView for the field, and kept as a plain View for its listener.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A required lookup fails with the given description if the layout lacks the id or the view
    // has another type.
    target.ownerNameEt = Utils.findRequiredViewAsType(source, R.id.owner_name_et, "field 'ownerNameEt'", EditText.class);
    target.ownerPhoneEt = Utils.findRequiredViewAsType(source, R.id.owner_phone_et, "field 'ownerPhoneEt'", EditText.class);
    target.ownerLicensePlateNumberEt = Utils.findRequiredViewAsType(source, R.id.owner_license_plate_number_et, "field 'ownerLicensePlateNumberEt'", EditText.class);
    target.ownerVinEt = Utils.findRequiredViewAsType(source, R.id.owner_vin_et, "field 'ownerVinEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.time_tv, "field 'timeTv' and method 'onViewClicked'");
    target.timeTv = Utils.castView(view, R.id.time_tv, "field 'timeTv'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.maintainPartRv = Utils.findRequiredViewAsType(source, R.id.maintain_part_rv, "field 'maintainPartRv'", RecyclerView.class);
    // The left view is only a click source, so nothing is stored into the activity for it.
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateArchivesActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right = null;
    target.ownerNameEt = null;
    target.ownerPhoneEt = null;
    target.ownerLicensePlateNumberEt = null;
    target.ownerVinEt = null;
    target.timeTv = null;
    target.maintainPartRv = null;

    // Detaching the listeners drops the views' hold on the activity captured by the anonymous
    // listeners.
    rightView.setOnClickListener(null);
    rightView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
