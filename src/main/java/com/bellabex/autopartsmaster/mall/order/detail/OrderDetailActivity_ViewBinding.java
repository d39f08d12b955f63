/*
 * ButterKnife binding for OrderDetailActivity. It finds each @BindView view in the given root,
 * writes it into the activity's fields, and wires the four @OnClick ids to onViewClicked. unbind
 * reverses this: it nulls the fields and detaches the click listeners so the views no longer hold
 * the activity. It must be called at most once per instance.
 */
package com.bellabex.autopartsmaster.mall.order.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellabex.autopartsmaster.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; its null state is how unbind detects a second
   * call.
   */
  private OrderDetailActivity target;

  /**
   * The clickable views are kept here so unbind can clear their listeners after the target's
   * fields are nulled.
   */
  private View actionLeftTvView;

  private View actionRightTvView;

  private View leftView;

  private View callMerchantTvView;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be set
   * when this runs.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field if the id is absent or has
   * the wrong type, so the layout and the fields must stay in sync.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts in one step; the quoted text only appears in the
    // error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.partIv = Utils.findRequiredViewAsType(source, R.id.part_iv, "field 'partIv'", ImageView.class);
    target.partNameTv = Utils.findRequiredViewAsType(source, R.id.part_name_tv, "field 'partNameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.goods_count_tv, "field 'countTv'", TextView.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.brand_tv, "field 'brandTv'", TextView.class);
    target.productOriginTv = Utils.findRequiredViewAsType(source, R.id.goods_product_origin_tv, "field 'productOriginTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.goods_remark_tv, "field 'remarkTv'", TextView.class);
    target.mallNameTv = Utils.findRequiredViewAsType(source, R.id.mall_name_tv, "field 'mallNameTv'", TextView.class);
    target.sendAddressTv = Utils.findRequiredViewAsType(source, R.id.goods_send_address_tv, "field 'sendAddressTv'", TextView.class);
    target.payChannelTv = Utils.findRequiredViewAsType(source, R.id.pay_channel_tv, "field 'payChannelTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.realPriceTv = Utils.findRequiredViewAsType(source, R.id.real_price_tv, "field 'realPriceTv'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
    target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
    target.payTimeRl = Utils.findRequiredViewAsType(source, R.id.pay_time_rl, "field 'payTimeRl'", RelativeLayout.class);
    target.sendTimeTv = Utils.findRequiredViewAsType(source, R.id.send_time_tv, "field 'sendTimeTv'", TextView.class);
    target.sendTimeRl = Utils.findRequiredViewAsType(source, R.id.send_time_rl, "field 'sendTimeRl'", RelativeLayout.class);
    target.finishTimeTv = Utils.findRequiredViewAsType(source, R.id.finish_time_tv, "field 'finishTimeTv'", TextView.class);
    target.finishTimeRl = Utils.findRequiredViewAsType(source, R.id.finish_time_rl, "field 'finishTimeRl'", RelativeLayout.class);
    target.mallServicePhoneTv = Utils.findRequiredViewAsType(source, R.id.mall_service_phone_tv, "field 'mallServicePhoneTv'", TextView.class);
    // Click views use findRequiredView then castView, because the same view must also be kept for
    // the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.action_left_tv, "field 'actionLeftTv' and method 'onViewClicked'");
    target.actionLeftTv = Utils.castView(view, R.id.action_left_tv, "field 'actionLeftTv'", TextView.class);
    actionLeftTvView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners, so a rapid
    // second tap, even on another button, is dropped until the main thread posts its re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_right_tv, "field 'actionRightTv' and method 'onViewClicked'");
    target.actionRightTv = Utils.castView(view, R.id.action_right_tv, "field 'actionRightTv'", TextView.class);
    actionRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // logisticsLl is only a field, with no click, so no view reference is kept for it.
    target.logisticsLl = Utils.findRequiredViewAsType(source, R.id.logistics_ll, "field 'logisticsLl'", LinearLayout.class);
    // left and call_merchant_tv have no matching fields; only their listeners are set, and their
    // views are kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.left, "method 'onViewClicked'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_merchant_tv, "method 'onViewClicked'");
    callMerchantTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind fails loudly instead of nulling fields that another binding may now own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so a failure partway still leaves this binder marked as
    // used.
    this.target = null;

    target.title = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.partIv = null;
    target.partNameTv = null;
    target.priceTv = null;
    target.countTv = null;
    target.brandTv = null;
    target.productOriginTv = null;
    target.remarkTv = null;
    target.mallNameTv = null;
    target.sendAddressTv = null;
    target.payChannelTv = null;
    target.totalPriceTv = null;
    target.realPriceTv = null;
    target.orderNumTv = null;
    target.createTimeTv = null;
    target.payTimeTv = null;
    target.payTimeRl = null;
    target.sendTimeTv = null;
    target.sendTimeRl = null;
    target.finishTimeTv = null;
    target.finishTimeRl = null;
    target.mallServicePhoneTv = null;
    target.actionLeftTv = null;
    target.actionRightTv = null;
    target.logisticsLl = null;

    // Removing each listener drops the anonymous class's hold on target, so the views no longer
    // keep the activity alive.
    actionLeftTvView.setOnClickListener(null);
    actionLeftTvView = null;
    actionRightTvView.setOnClickListener(null);
    actionRightTvView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    callMerchantTvView.setOnClickListener(null);
    callMerchantTvView = null;
  }
}
