/*
 * Shows the outcome of a payment. The static start method packs a title, an amount and a success
 * flag into the Intent, and onCreate reads them back. The flag then picks the text, image,
 * background colour and button style for either the success or the failure look. The flag is kept
 * in mSuccess so the action button can act on it later. On success that button opens MainActivity,
 * posts a NaviHomeEvent for subscribed screens and closes this screen; on failure it only closes.
 */
package com.bellabex.autopartsmaster.pay.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.MainActivity;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.events.NaviHomeEvent;

import org.greenrobot.eventbus.EventBus;

public class PayResultActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitleView;

    @BindView(R.id.tips)
    TextView mTipsView;

    @BindView(R.id.sub_tips)
    TextView mSubTipsView;

    @BindView(R.id.car)
    ImageView mCarView;

    @BindView(R.id.car_layout)
    RelativeLayout mCarLayout;

    @BindView(R.id.pay_detail)
    TextView mPayDetailView;

    @BindView(R.id.pay_amount)
    TextView mPayAmountView;

    @BindView(R.id.action)
    AppCompatButton mActionView;

    @BindColor(R.color.color_0076FF)
    int colorBlue;

    @BindColor(R.color.color_FF5502)
    int colorFF5502;

    /**
     * Set once in onCreate and read again in onViewClicked, so the click behaviour always matches
     * the variant that was displayed.
     */
    private boolean mSuccess;

    /**
     * The extra keys "title", "amount" and "success" must match the keys read in onCreate. Title
     * and amount are passed through unchecked and only shown through format strings.
     */
    public static void start(Context context, String title, String amount, boolean success) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("amount", amount);
        intent.putExtra("success", success);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_pay_result;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so the bindings must already be in place
        // once super.onCreate returns.
        super.onCreate(savedInstanceState);
        mTitleView.setText(R.string.online_pay);
        String title = getIntent().getStringExtra("title");
        String amount = getIntent().getStringExtra("amount");
        // A missing extra defaults to false, so a launch without the flag shows the failure
        // variant.
        mSuccess = getIntent().getBooleanExtra("success", false);
        mTipsView.setText(getString(mSuccess ? R.string.pay_success : R.string.pay_fail));
        mSubTipsView.setText(getString(mSuccess ? R.string.go_to_query : R.string.repay_to_gain));
        mCarView.setImageResource(mSuccess ? R.drawable.img_car_success : R.drawable.img_car_fail);
        mPayDetailView.setText(getString(R.string.bills_detail_format, title));
        mPayAmountView.setText(getString(R.string.bills_amount_format, amount));
        // colorBlue and colorFF5502 hold ARGB ints resolved from the @BindColor resources, not
        // resource ids, so they go straight to setBackgroundColor.
        mCarLayout.setBackgroundColor(mSuccess ? colorBlue : colorFF5502);
        mActionView.setText(getString(mSuccess ? R.string.user_now : R.string.rebuy));
        mActionView.setBackgroundResource(mSuccess ? R.drawable.btn_selector : R.drawable.red_btn_selector);
    }

    @OnClick({R.id.left, R.id.action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.action:
                // On success MainActivity is started before NaviHomeEvent is posted, so
                // subscribers such as PaysTypeActivity can finish themselves while the new screen
                // comes up. Both branches then finish this screen.
                if (mSuccess) {
                    MainActivity.start(this);
                    EventBus.getDefault().post(new NaviHomeEvent());
                    supportFinishAfterTransition();
                } else {
                    supportFinishAfterTransition();
                }
                break;
        }
    }
}
