/*
 * Wires AboutActivity's annotated fields and click handler to views found under a source view, and
 * undoes that wiring in unbind. The constructor looks up each required id, throwing if a view is
 * missing or of the wrong type. It keeps each clickable view in a field of its own so its listener
 * can be removed later. It also reads the version format string from the source view's resources.
 */
package com.bellabex.autopartsmaster.mine.about;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tvPrivateView;

  private View leftView;

  private View naviView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // The window's decor view is the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mVersionView = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersionView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_private, "field 'tvPrivate' and method 'onViewClicked'");
    target.tvPrivate = Utils.castView(view, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    tvPrivateView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a burst of taps calls onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.navi, "method 'onViewClicked'");
    naviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Only views are cleared in unbind; this string field is left as it is.
    target.mVersionFormat = res.getString(R.string.version);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mVersionView = null;
    target.tvPrivate = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer keep the activity reachable through it.
    tvPrivateView.setOnClickListener(null);
    tvPrivateView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    naviView.setOnClickListener(null);
    naviView = null;
  }
}
