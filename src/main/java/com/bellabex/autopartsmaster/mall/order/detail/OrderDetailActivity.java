/*
 * Shows one mall order's details and turns its status into the actions the user may take. The
 * order id comes from the launch intent, or from a later intent through onNewIntent, and is passed
 * to OrderViewModel.loadOrderDetail. The observer on mOrderDetailData redraws every field each
 * time a value arrives. Button clicks read that same cached value to choose between paying, the
 * rejection dialog, confirming receipt, cancelling or dialling the merchant. OrderEvent posts over
 * EventBus cause a reload; the activity also posts them itself after a cancel or a confirm, then
 * closes.
 */
package com.bellabex.autopartsmaster.mall.order.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.OrderEntity;
import com.bellabex.autopartsmaster.events.OrderEvent;
import com.bellabex.autopartsmaster.mall.dialog.GoodsPayFragment;
import com.bellabex.autopartsmaster.mall.dialog.RejectedFragment;
import com.bellabex.autopartsmaster.mall.order.OrderViewModel;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.part_iv)
    ImageView partIv;
    @BindView(R.id.part_name_tv)
    TextView partNameTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.goods_count_tv)
    TextView countTv;
    @BindView(R.id.brand_tv)
    TextView brandTv;
    @BindView(R.id.goods_product_origin_tv)
    TextView productOriginTv;
    @BindView(R.id.goods_remark_tv)
    TextView remarkTv;
    @BindView(R.id.mall_name_tv)
    TextView mallNameTv;
    @BindView(R.id.goods_send_address_tv)
    TextView sendAddressTv;
    @BindView(R.id.pay_channel_tv)
    TextView payChannelTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.real_price_tv)
    TextView realPriceTv;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.create_time_tv)
    TextView createTimeTv;
    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;
    @BindView(R.id.pay_time_rl)
    RelativeLayout payTimeRl;
    @BindView(R.id.send_time_tv)
    TextView sendTimeTv;
    @BindView(R.id.send_time_rl)
    RelativeLayout sendTimeRl;
    @BindView(R.id.finish_time_tv)
    TextView finishTimeTv;
    @BindView(R.id.finish_time_rl)
    RelativeLayout finishTimeRl;
    @BindView(R.id.mall_service_phone_tv)
    TextView mallServicePhoneTv;
    @BindView(R.id.action_left_tv)
    TextView actionLeftTv;
    @BindView(R.id.action_right_tv)
    TextView actionRightTv;
    @BindView(R.id.logistics_ll)
    LinearLayout logisticsLl;

    /**
     * Set from the "order_id" extra in onCreate and again in onNewIntent; every reload, the cancel
     * call and the rejection dialog use it.
     */
    private String mOrderId;
    /**
     * Created in onCreate. It holds the last loaded order, which the click handlers read with
     * getValue instead of keeping their own copy.
     */
    private OrderViewModel mViewModel;

    /**
     * The extra key "order_id" must match the key read in onCreate and onNewIntent.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, OrderDetailActivity.class);
        starter.putExtra("order_id",id);
        context.startActivity(starter);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Runs only on an already-created instance, so mViewModel is set. It swaps in the new id and
     * reloads, and the observer redraws the page in place.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mOrderId = intent.getStringExtra("order_id");
        mViewModel.loadOrderDetail(mOrderId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("订单详情");
        mOrderId = getIntent().getStringExtra("order_id");

        // Paired with the unregister in onDestroy. Registering this instance a second time would
        // make EventBus throw, so registration stays in onCreate.
        EventBus.getDefault().register(this);

        mViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
        // Observing with this activity as owner means updates arrive only while it is started. A
        // reload from an event or from onNewIntent redraws the whole page through this one
        // callback.
        mViewModel.mOrderDetailData.observe(this, new Observer<OrderEntity>() {
            @Override
            public void onChanged(OrderEntity orderEntity) {
                nameTv.setText(orderEntity.accept_name);
                phoneTv.setText(orderEntity.mobile);

                // Joins five address parts, each followed by a space; for example "P C A S 12"
                // becomes "P C A S 12 " with a trailing space.
                String address = String.format("%s %s %s %s %s ", orderEntity.province, orderEntity.city, orderEntity.area, orderEntity.street, orderEntity.address);
                addressTv.setText(address);

                // Only the first goods entry is rendered, even if the order holds several.
                OrderEntity.GoodsBean goodsBean = orderEntity.goods.get(0);
                Glide.with(partIv.getContext())
                        .load(goodsBean.img)
                        .placeholder(R.drawable.icon_part_default)
                        .into(partIv);
                partNameTv.setText(goodsBean.title);
                priceTv.setText("¥" + goodsBean.goods_price + "/" + goodsBean.unit + "(含税)");
                countTv.setText("x" + goodsBean.goods_nums);

                brandTv.setText(goodsBean.brand_name);
                productOriginTv.setText(goodsBean.product_origin);
                remarkTv.setText(goodsBean.goods_spec);
                sendAddressTv.setText(goodsBean.send_place);

                // An empty or null channel shows "--". The amount and time fields below are shown
                // as received.
                payChannelTv.setText(TextUtils.isEmpty(orderEntity.pay_channel) ? "--" : orderEntity.pay_channel);
                totalPriceTv.setText(orderEntity.order_amount);
                realPriceTv.setText(orderEntity.payable_amount);
                orderNumTv.setText(orderEntity.order);
                createTimeTv.setText(orderEntity.create_time);

                payTimeTv.setText(orderEntity.pay_time);
                sendTimeTv.setText(orderEntity.send_time);
                finishTimeTv.setText(orderEntity.completion_time);

                // TextUtils.isEmpty treats null and "" alike, so a missing timestamp hides its
                // whole row, not just the value.
                payTimeRl.setVisibility(TextUtils.isEmpty(orderEntity.pay_time) ? View.GONE : View.VISIBLE);
                sendTimeRl.setVisibility(TextUtils.isEmpty(orderEntity.send_time) ? View.GONE : View.VISIBLE);
                finishTimeRl.setVisibility(TextUtils.isEmpty(orderEntity.completion_time) ? View.GONE : View.VISIBLE);
                mallServicePhoneTv.setText(orderEntity.contact_phone);

                // Only status 1 shows the left (cancel) button. The right button's label follows
                // status 1, 2 or 21, matching the branches in onViewClicked; any other status
                // hides it.
                actionLeftTv.setVisibility(orderEntity.status == 1? View.VISIBLE : View.GONE);
                if (orderEntity.status == 1) {
                    actionRightTv.setText("立即付款");
                    actionRightTv.setVisibility(View.VISIBLE);
                } else if (orderEntity.status == 2) {
                    actionRightTv.setText("申请退款");
                    actionRightTv.setVisibility(View.VISIBLE);
                } else if (orderEntity.status == 21) {
                    actionRightTv.setText("确认收货");
                    actionRightTv.setVisibility(View.VISIBLE);
                } else {
                    actionRightTv.setVisibility(View.GONE);
                }

                // Clearing first keeps repeated emissions from stacking duplicate logistics rows.
                logisticsLl.removeAllViews();
                List<OrderEntity.DiliverBean> dilivers = orderEntity.dilivers;
                if (dilivers != null && !dilivers.isEmpty()) {
                    for (int i = 0; i < dilivers.size(); i++) {
                        OrderEntity.DiliverBean deliver = dilivers.get(i);
                        // Passing the parent with attachToRoot false gives the row the container's
                        // layout params; addView below then attaches it once.
                        View view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.layout_logistics, logisticsLl, false);
                        TextView logisticsNameTv = view.findViewById(R.id.logistics_name_tv);
                        TextView logisticsNumberTv = view.findViewById(R.id.logistics_number_tv);

                        logisticsNameTv.setText(deliver.logistics);
                        logisticsNumberTv.setText(deliver.logistics_num);

                        logisticsLl.addView(view);
                    }
                }
            }
        });
        // Must come after observe so the first result reaches the observer.
        mViewModel.loadOrderDetail(mOrderId);
    }

    /**
     * Any OrderEvent reloads this screen, whatever order id it carries. Events this activity posts
     * itself also land here before finish runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderChangeEvent(OrderEvent event) {
        mViewModel.loadOrderDetail(mOrderId);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * ButterKnife sends all four ids here; the matching listeners are set in
     * OrderDetailActivity_ViewBinding.
     */
    @OnClick({R.id.left, R.id.call_merchant_tv, R.id.action_left_tv, R.id.action_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.call_merchant_tv:
                //电话客服
                OrderEntity entity = mViewModel.mOrderDetailData.getValue();
                // Before the first load result there is no value, so the tap does nothing.
                if (entity == null) return;
                String contactPhone = entity.contact_phone;
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + contactPhone);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.action_left_tv:
                //取消订单
                ConfirmDialogFragment cancelOrderDialog = ConfirmDialogFragment.newInstance(0);
                cancelOrderDialog.setMessage("确定要取消订单吗?");
                cancelOrderDialog.setCancelable(false);
                cancelOrderDialog.setOnConfirmClickListener(() -> {
                    // Closes the screen when the cancel result emits any value, including null,
                    // and tells the order lists to reload.
                    mViewModel.orderCancel(mOrderId).observe(this, (empty) -> {
                        // This activity is still registered, so this post also reaches its own
                        // onOrderChangeEvent before finish.
                        EventBus.getDefault().post(new OrderEvent(mOrderId));
                        finish();
                    });
                });
                cancelOrderDialog.show(getSupportFragmentManager(),"skip");
                break;
            case R.id.action_right_tv:
                //立即付款、申请退款、确认收货
                OrderEntity entity1 = mViewModel.mOrderDetailData.getValue();
                // Uses the cached order rather than refetching, so the action matches the status
                // that set the button label.
                if (entity1 == null) return;
                if (entity1.status == 1) {
                    GoodsPayFragment payFragment = GoodsPayFragment.newInstance(true, entity1.show_id,
                            entity1.order, entity1.payable_amount);
                    payFragment.show(getSupportFragmentManager(), "pay");
                } else if (entity1.status == 2) {
                    //拒单
                    RejectedFragment rejectedDialog = RejectedFragment.newInstance(mOrderId);
                    rejectedDialog.show(getSupportFragmentManager(), "rejected");
                } else if (entity1.status == 21) {
                    //确认收货
                    ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(0);
                    confirmDialog.setMessage("确定要确认收货吗?");
                    confirmDialog.setCancelable(false);
                    confirmDialog.setOnConfirmClickListener(() -> {
                        // Completion is keyed by show_id. Each confirm tap adds a new observer,
                        // and any emission closes the screen.
                        mViewModel.orderComplete(entity1.show_id).observe(this, (empty) -> {
                            EventBus.getDefault().post(new OrderEvent(entity1.show_id));
                            finish();
                        });
                    });
                    confirmDialog.show(getSupportFragmentManager(), "skip");
                }
                break;
        }
    }
}
