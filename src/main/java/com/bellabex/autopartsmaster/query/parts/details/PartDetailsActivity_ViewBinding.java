package com.bellabex.autopartsmaster.query.parts.details;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;
import com.youth.banner.Banner;

/**
 * Binds the views and click handlers of PartDetailsActivity, and detaches them in unbind().
 */
public class PartDetailsActivity_ViewBinding implements Unbinder {
  private PartDetailsActivity target;

  /**
   * The four click views are kept so unbind() can remove their listeners. view7f09046c is the
   * view the activity names by its number, R.id.fl_upload_pic.
   */
  private View viewTvPid;

  private View viewLeft;

  private View view7f09046c;

  private View viewFlUploadPicBig;

  public PartDetailsActivity_ViewBinding(PartDetailsActivity target) {
    // For an activity, the whole decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public PartDetailsActivity_ViewBinding(final PartDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.detailRv = Utils.findRequiredViewAsType(source, R.id.detail_rv, "field 'detailRv'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rcyHead = Utils.findRequiredViewAsType(source, R.id.rcy_head, "field 'rcyHead'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pid, "field 'tvPid' and method 'onViewClicked'");
    target.tvPid = Utils.castView(view, R.id.tv_pid, "field 'tvPid'", TextView.class);
    viewTvPid = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_upload_pic, "method 'onViewClicked'");
    view7f09046c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_upload_pic_big, "method 'onViewClicked'");
    viewFlUploadPicBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PartDetailsActivity target = this.target;
    // Calling unbind() twice throws. target is cleared first so that the second call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.detailRv = null;
    target.banner = null;
    target.rcyHead = null;
    target.tvPid = null;
    target.tvPartName = null;

    viewTvPid.setOnClickListener(null);
    viewTvPid = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    view7f09046c.setOnClickListener(null);
    view7f09046c = null;
    viewFlUploadPicBig.setOnClickListener(null);
    viewFlUploadPicBig = null;
  }
}
