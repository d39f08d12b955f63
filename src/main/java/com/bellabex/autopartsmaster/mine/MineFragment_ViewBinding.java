/*
 * Binds the views of the MineFragment layout into its fields and routes clicks on the profile
 * screen's tappable rows to the fragment. The constructor looks up each view in the inflated
 * `source` tree, assigns display views straight into fields on `target`, and gives each clickable
 * view a listener that calls `target.onViewClicked`. It also resolves two colour resources into
 * int fields on the fragment. `unbind` reverses this by clearing the fragment's view fields and
 * detaching every listener, and a binding can be unbound only once.
 */
package com.bellabex.autopartsmaster.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bellabex.autopartsmaster.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds onto the fragment and every clickable view between construction and `unbind`, so the
 * listeners can be detached later even though most clickable views are never stored on the
 * fragment.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by `unbind`; a null value is what marks the binding as
   * already released.
   */
  private MineFragment target;

  /**
   * This and the following `...Click` fields keep each view that got a listener, only so that
   * `unbind` can reach it again to remove that listener.
   */
  private View cashClick;

  private View promoCodeClick;

  private View pointsClick;

  private View clientLayoutClick;

  private View scanLayoutClick;

  private View quotationLayoutClick;

  private View payLayoutClick;

  private View feedbackLayoutClick;

  private View userInfoClick;

  private View helpLayoutClick;

  private View messageLayoutClick;

  private View voucherLayoutClick;

  private View brandPromoLayoutClick;

  private View settingsLayoutClick;

  private View shareClick;

  private View buyNowClick;

  private View serverTelClick;

  private View allOrderClick;

  private View noPayOrderClick;

  private View noSendOrderClick;

  private View sendOrderClick;

  private View finishOrderClick;

  private View afterOrderClick;

  /**
   * `source` must be the root of the inflated layout holding every id used below, because each
   * required lookup throws `IllegalStateException`, with the quoted description in the message,
   * when an id is missing or the view has the wrong type.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, optionally cast into a fragment field,
    // then stored and given a listener.
    View view;
    // Views that are only displayed are found and type-checked in one call, and receive no
    // listener.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", TextView.class);
    target.mAccountView = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccountView'", TextView.class);
    // Cash is both a field and a click target, so the lookup is done once untyped, then `castView`
    // checks it is a TextView before assigning it to the fragment.
    view = Utils.findRequiredView(source, R.id.cash, "field 'mCashView' and method 'onViewClicked'");
    target.mCashView = Utils.castView(view, R.id.cash, "field 'mCashView'", TextView.class);
    cashClick = view;
    // ButterKnife's debouncing listener drops further clicks until its posted re-enable runs on
    // the main thread, so a rapid double tap starts only one action; every view here ends in the
    // same `onViewClicked`, which has to tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promo_code, "field 'mPromoCodeView' and method 'onViewClicked'");
    target.mPromoCodeView = Utils.castView(view, R.id.promo_code, "field 'mPromoCodeView'", TextView.class);
    promoCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.points, "field 'mPointsView' and method 'onViewClicked'");
    target.mPointsView = Utils.castView(view, R.id.points, "field 'mPointsView'", TextView.class);
    pointsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPayView = Utils.findRequiredViewAsType(source, R.id.pay, "field 'mPayView'", TextView.class);
    // Found without a type check because the field takes a plain View; it has no listener, unlike
    // the `buy_now_tv` view bound further down.
    target.mBuyNowTrialRoot = Utils.findRequiredView(source, R.id.buy_now_trial_root, "field 'mBuyNowTrialRoot'");
    // The five order-count TextViews are display-only, while the order rows bound later
    // (`no_pay_order_cl` and the others) are the click targets.
    target.noPayCountTv = Utils.findRequiredViewAsType(source, R.id.no_pay_count_tv, "field 'noPayCountTv'", TextView.class);
    target.noSendCountTv = Utils.findRequiredViewAsType(source, R.id.no_send_count_tv, "field 'noSendCountTv'", TextView.class);
    target.sendCountTv = Utils.findRequiredViewAsType(source, R.id.send_count_tv, "field 'sendCountTv'", TextView.class);
    target.finishCountTv = Utils.findRequiredViewAsType(source, R.id.finish_count_tv, "field 'finishCountTv'", TextView.class);
    target.afterCountTv = Utils.findRequiredViewAsType(source, R.id.after_count_tv, "field 'afterCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.client_layout, "field 'clientLayout' and method 'onViewClicked'");
    // Stored as a plain View with no cast, and also kept in `clientLayoutClick` so it can be both
    // changed by the fragment and clicked.
    target.clientLayout = view;
    clientLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views serve only as click targets: none of them is written to a fragment
    // field, so the `...Click` field is the only reference to them.
    view = Utils.findRequiredView(source, R.id.scan_layout, "method 'onViewClicked'");
    scanLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quotation_layout, "method 'onViewClicked'");
    quotationLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_layout, "method 'onViewClicked'");
    payLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_layout, "method 'onViewClicked'");
    feedbackLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_rl, "method 'onViewClicked'");
    userInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_layout, "method 'onViewClicked'");
    helpLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_layout, "method 'onViewClicked'");
    messageLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voucher_layout, "method 'onViewClicked'");
    voucherLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_promo_layout, "method 'onViewClicked'");
    brandPromoLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_layout, "method 'onViewClicked'");
    settingsLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_fl, "method 'onViewClicked'");
    shareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_now_tv, "method 'onViewClicked'");
    buyNowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.server_tel_tv, "method 'onViewClicked'");
    serverTelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order_tv, "method 'onViewClicked'");
    allOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_pay_order_cl, "method 'onViewClicked'");
    noPayOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_send_order_cl, "method 'onViewClicked'");
    noSendOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_order_cl, "method 'onViewClicked'");
    sendOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_order_cl, "method 'onViewClicked'");
    finishOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_order_cl, "method 'onViewClicked'");
    afterOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Colours are resolved through the layout's context with `ContextCompat`, which applies the
    // theme on newer platforms and falls back to the older lookup on older ones.
    Context context = source.getContext();
    target.mColor999999 = ContextCompat.getColor(context, R.color.color_999999);
    target.mColorFFFFFF = ContextCompat.getColor(context, R.color.color_FFFFFF);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call hits this check because `this.target` is cleared on the line below before any
    // other work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the two colour ints set in the constructor stay on the
    // fragment.
    target.mRefreshLayout = null;
    target.mAvatarView = null;
    target.mNameView = null;
    target.mAccountView = null;
    target.mCashView = null;
    target.mPromoCodeView = null;
    target.mPointsView = null;
    target.mPayView = null;
    target.mBuyNowTrialRoot = null;
    target.noPayCountTv = null;
    target.noSendCountTv = null;
    target.sendCountTv = null;
    target.finishCountTv = null;
    target.afterCountTv = null;
    target.clientLayout = null;

    // Each stored view drops its listener before the reference is cleared, in the same order as
    // the views were bound.
    cashClick.setOnClickListener(null);
    cashClick = null;
    promoCodeClick.setOnClickListener(null);
    promoCodeClick = null;
    pointsClick.setOnClickListener(null);
    pointsClick = null;
    clientLayoutClick.setOnClickListener(null);
    clientLayoutClick = null;
    scanLayoutClick.setOnClickListener(null);
    scanLayoutClick = null;
    quotationLayoutClick.setOnClickListener(null);
    quotationLayoutClick = null;
    payLayoutClick.setOnClickListener(null);
    payLayoutClick = null;
    feedbackLayoutClick.setOnClickListener(null);
    feedbackLayoutClick = null;
    userInfoClick.setOnClickListener(null);
    userInfoClick = null;
    helpLayoutClick.setOnClickListener(null);
    helpLayoutClick = null;
    messageLayoutClick.setOnClickListener(null);
    messageLayoutClick = null;
    voucherLayoutClick.setOnClickListener(null);
    voucherLayoutClick = null;
    brandPromoLayoutClick.setOnClickListener(null);
    brandPromoLayoutClick = null;
    settingsLayoutClick.setOnClickListener(null);
    settingsLayoutClick = null;
    shareClick.setOnClickListener(null);
    shareClick = null;
    buyNowClick.setOnClickListener(null);
    buyNowClick = null;
    serverTelClick.setOnClickListener(null);
    serverTelClick = null;
    allOrderClick.setOnClickListener(null);
    allOrderClick = null;
    noPayOrderClick.setOnClickListener(null);
    noPayOrderClick = null;
    noSendOrderClick.setOnClickListener(null);
    noSendOrderClick = null;
    sendOrderClick.setOnClickListener(null);
    sendOrderClick = null;
    finishOrderClick.setOnClickListener(null);
    finishOrderClick = null;
    afterOrderClick.setOnClickListener(null);
    afterOrderClick = null;
  }
}
