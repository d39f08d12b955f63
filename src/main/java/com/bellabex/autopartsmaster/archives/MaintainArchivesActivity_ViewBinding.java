/*
 * Connects MaintainArchivesActivity's annotated fields and click handler to views found under a
 * root view, and undoes the connection in unbind. The constructor looks up each required view by
 * id and stores the title, right view and list into the activity. It routes clicks on the right,
 * left and bottom button views to onViewClicked through debouncing listeners. The three clicked
 * views are kept in fields so unbind can detach their listeners, and unbind can succeed only once.
 */
package com.bellabex.autopartsmaster.archives;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class MaintainArchivesActivity_ViewBinding implements Unbinder {
  private MaintainArchivesActivity target;

  private View rightView;

  private View leftView;

  private View bottomBtnView;

  public MaintainArchivesActivity_ViewBinding(MaintainArchivesActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public MaintainArchivesActivity_ViewBinding(final MaintainArchivesActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The right view is both a field and a click source, so it is found once, cast for the field
    // and kept as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightView = view;
    // Butter Knife's debouncing listener drops rapid repeated taps before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.archivesRv = Utils.findRequiredViewAsType(source, R.id.archives_rv, "field 'archivesRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_btn, "method 'onViewClicked'");
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaintainArchivesActivity target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right = null;
    target.archivesRv = null;

    // Removing the listeners as well as the references stops these views from holding the activity
    // through the anonymous listeners.
    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
  }
}
