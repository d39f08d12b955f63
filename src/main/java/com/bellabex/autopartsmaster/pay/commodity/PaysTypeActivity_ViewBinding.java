/*
 * Binds the views of a PaysTypeActivity layout to that activity's fields and sends clicks on six
 * views to its single onViewClicked handler. The two-argument constructor looks up each view by id
 * under the given root and casts it where the field needs a specific class. It also keeps every
 * clickable view in its own fields so their listeners can be removed later. unbind clears the
 * activity's fields and those listeners, and it may run only once. The one-argument constructor
 * uses the activity's window decor view as the root.
 */
package com.bellabex.autopartsmaster.pay.commodity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bellabex.autopartsmaster.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaysTypeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private PaysTypeActivity target;

  /**
   * The clickable views are held here, apart from the target's fields, so unbind can detach their
   * listeners. left, about and serverTel have no matching field on the target at all.
   */
  private View tvTotalView;

  private View tvOtherView;

  private View tvBtnView;

  private View leftView;

  private View aboutView;

  private View serverTelView;

  public PaysTypeActivity_ViewBinding(PaysTypeActivity target) {
    // The decor view is the root of the whole window, so lookups from it reach every view in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public PaysTypeActivity_ViewBinding(final PaysTypeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under the root or the view is not of the stated
    // class. The quoted text only serves to name the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.mAccountView = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccountView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Views that are both a field and a click source are found first as plain views. The same
    // instance is then cast for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_total, "field 'tvTotal' and method 'onViewClicked'");
    target.tvTotal = Utils.castView(view, R.id.tv_total, "field 'tvTotal'", TextView.class);
    tvTotalView = view;
    // All six listeners forward to the same onViewClicked, which must tell them apart by view id.
    // ButterKnife's debouncing base class drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onViewClicked'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcyOther = Utils.findRequiredViewAsType(source, R.id.rcy_other, "field 'rcyOther'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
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
    PaysTypeActivity target = this.target;
    // A repeated unbind fails here instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these fields sees null, so it must not touch
    // them once the bindings are cleared.
    target.mTitleView = null;
    target.mAvatarView = null;
    target.mNameView = null;
    target.llHead = null;
    target.mAccountView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.tvTotal = null;
    target.tvOther = null;
    target.rcyOther = null;
    target.tvBtn = null;

    // Each listener is removed before its reference is dropped, so the view can no longer call
    // back into the activity.
    tvTotalView.setOnClickListener(null);
    tvTotalView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    serverTelView.setOnClickListener(null);
    serverTelView = null;
  }
}
