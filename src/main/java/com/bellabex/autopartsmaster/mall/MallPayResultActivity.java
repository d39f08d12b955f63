package com.bellabex.autopartsmaster.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.autopartsmaster.MainActivity;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.mall.order.detail.OrderDetailActivity;

/**
 * Outcome of paying a mall order: success or failure with the order number, then on to the order
 * (where an unpaid order can be paid again) or back to the home screen.
 */
public class MallPayResultActivity extends BaseActivity implements View.OnClickListener {

    private String mOrderId;

    /**
     * onCreate reads "order_id" and "success" back.
     */
    public static void start(Context context, String orderId, boolean success) {
        Intent intent = new Intent(context, MallPayResultActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("success", success);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_mall_pay_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderId = getIntent().getStringExtra("order_id");
        // A missing extra reads as a failed payment.
        boolean success = getIntent().getBooleanExtra("success", false);

        ((TextView) findViewById(R.id.title)).setText(R.string.mall_pay_result_title);
        ((ImageView) findViewById(R.id.result_iv)).setImageResource(success ? R.drawable.ic_success : R.drawable.ic_fail);
        ((TextView) findViewById(R.id.result_tv)).setText(success ? R.string.mall_pay_success : R.string.mall_pay_fail);
        ((TextView) findViewById(R.id.result_tips_tv)).setText(success ? R.string.mall_pay_success_tips : R.string.mall_pay_fail_tips);
        TextView orderView = findViewById(R.id.order_num_tv);
        if (TextUtils.isEmpty(mOrderId)) {
            orderView.setVisibility(View.GONE);
        } else {
            orderView.setText(getString(R.string.mall_pay_order_format, mOrderId));
        }
        View orderButton = findViewById(R.id.order_btn);
        orderButton.setVisibility(TextUtils.isEmpty(mOrderId) ? View.GONE : View.VISIBLE);
        orderButton.setOnClickListener(this);
        findViewById(R.id.home_btn).setOnClickListener(this);
        findViewById(R.id.left).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.order_btn) {
            OrderDetailActivity.start(this, mOrderId);
            finish();
        } else if (id == R.id.home_btn) {
            MainActivity.start(this);
            finish();
        } else if (id == R.id.left) {
            finish();
        }
    }
}
