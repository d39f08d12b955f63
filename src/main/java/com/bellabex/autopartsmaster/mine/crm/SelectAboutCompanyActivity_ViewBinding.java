/*
 * Connects SelectAboutCompanyActivity's @BindView fields and @OnClick handler to views in its
 * layout, and undoes the links in unbind. The one-argument constructor binds against the window's
 * decor view. Each required lookup fails with an exception if the id is missing or the view has
 * the wrong type. The three clickable views send clicks through DebouncingOnClickListener to
 * onViewClicked. They are kept in fields so unbind can remove their listeners.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectAboutCompanyActivity_ViewBinding implements Unbinder {
  private SelectAboutCompanyActivity target;

  /**
   * Holds the tv_clue view so unbind can remove its click listener.
   */
  private View view7f0905c9;

  /**
   * Holds the tv_client view for the same reason.
   */
  private View view7f0905c7;

  /**
   * Holds the left view, which is only a click source and has no activity field.
   */
  private View view7f0902cd;

  @UiThread
  public SelectAboutCompanyActivity_ViewBinding(SelectAboutCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAboutCompanyActivity_ViewBinding(final SelectAboutCompanyActivity target,
      View source) {
    this.target = target;

    View view;
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.inputSearch = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'inputSearch'", EditText.class);
    // tv_clue is both a field and a click source, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_clue, "field 'tvClue' and method 'onViewClicked'");
    target.tvClue = Utils.castView(view, R.id.tv_clue, "field 'tvClue'", TextView.class);
    view7f0905c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_client, "field 'tvClient' and method 'onViewClicked'");
    target.tvClient = Utils.castView(view, R.id.tv_client, "field 'tvClient'", TextView.class);
    view7f0905c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smart = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smart'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAboutCompanyActivity target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy = null;
    target.inputSearch = null;
    target.tvClue = null;
    target.tvClient = null;
    target.smart = null;

    // Clearing the listeners lets the views release their reference to the activity.
    view7f0905c9.setOnClickListener(null);
    view7f0905c9 = null;
    view7f0905c7.setOnClickListener(null);
    view7f0905c7 = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
  }
}
