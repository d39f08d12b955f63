/*
 * Binds the title, client header, list and refresh views of a PaysTypeClientActivity layout to
 * that activity's fields. Clicks on the back, about and service-phone views go to its
 * onViewClicked. The root for lookups is either passed in or taken from the activity's window
 * decor view. unbind clears the activity's fields and detaches the three listeners, and it refuses
 * a second call.
 */
package com.bellabex.autopartsmaster.pay.commodity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bellabex.autopartsmaster.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaysTypeClientActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here means the bindings are already gone.
   */
  private PaysTypeClientActivity target;

  /**
   * These three views have no field in the activity, so they are held here only to remove their
   * listeners later.
   */
  private View leftView;

  private View aboutView;

  private View serverTelView;

  public PaysTypeClientActivity_ViewBinding(PaysTypeClientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaysTypeClientActivity_ViewBinding(final PaysTypeClientActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws at once, with the field's name in the message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mAccountView = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccountView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftView = view;
    // Debounced listener: a click that closely follows another is dropped before it reaches
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.server_tel_tv, "method 'onViewClicked'");
    serverTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaysTypeClientActivity target = this.target;
    // A repeated unbind fails here instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mAvatarView = null;
    target.mNameView = null;
    target.mAccountView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Each listener is detached before its reference is dropped, so the view stops calling into
    // the finished activity.
    leftView.setOnClickListener(null);
    leftView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    serverTelView.setOnClickListener(null);
    serverTelView = null;
  }
}
