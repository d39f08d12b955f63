/*
 * Lets the user type a coupon code and asks AutoPartsRepository to enable it for the commodity id
 * given by the caller. The left button finishes the screen. The active button rejects an empty
 * code, then sends the code with the stored uid and hashid. A code 1 reply returns RESULT_OK with
 * the coupon data and the typed code and finishes; any other code shows the reply's msg in the
 * prompt view.
 */
package com.bellabex.autopartsmaster.pay.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.CouponEnableEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.widget.CapTransformMethod;
import com.bellabex.autopartsmaster.widget.PromptView;

public class InputCouponActivity extends BaseActivity {
  /**
   * Request code offered to callers that start this screen for a result.
   */
  public static final int REQUEST_CODE_ACTIVE_COUPON = 1111;
  // uid sent when no user is logged in
  private static final String DEFAULT_UID = "YOUR_DEFAULT_UID";
  @BindView(R.id.title)
  TextView mTitleView;
  @BindView(R.id.coupon)
  AppCompatEditText mCouponView;
  @BindView(R.id.prompt)
  PromptView mPromptView;

  /**
   * Read from the commodity_id extra in onCreate. It is null when the caller leaves it out, and is
   * sent as is with the coupon.
   */
  private String mCommodityId;

  @OnClick({R.id.left, R.id.active})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.left:
        supportFinishAfterTransition();
        break;
      case R.id.active:
        // The text is sent as typed, because the transformation method on the field changes only
        // how it is displayed, not what getText returns.
        String coupon = mCouponView.getText().toString();
        // TextUtils.isEmpty catches an empty field, so no request is made without a code. A code
        // made only of spaces still passes.
        if (TextUtils.isEmpty(coupon)) {
          showPrompt(R.drawable.ic_fail, getString(R.string.prompt_input_coupon), 2);
          return;
        }
        enableCoupon(coupon);
        break;
    }
  }

  @Override
  protected int fetchLayoutId() {
    return R.layout.activity_input_coupon;
  }

  public void showPrompt(int iconId, String text, int duration) {
    mPromptView.setIconId(iconId);
    mPromptView.setPromptText(text);
    mPromptView.setDuration(duration);
    mPromptView.show();
  }

  private void enableCoupon(String coupon) {
    UserDataEntity userDataEntity = PreferencesUtil.getUserData();
    String uid = DEFAULT_UID;
    String hashid = "";
    if (userDataEntity != null) {
      uid = userDataEntity.uid;
      hashid = userDataEntity.hashid;
    }

    AutoPartsRepository.getInstance()
        .enableCoupon(hashid, uid, coupon, mCommodityId,
            new ProgressObserver<CouponEnableEntity>(this) {
              @Override
              public void onNext(CouponEnableEntity couponEnableEntity) {
                super.onNext(couponEnableEntity);

                Log.i(InputCouponActivity.this.TAG, "onSucceeded: enableCoupon " + couponEnableEntity.code + " "
                    + couponEnableEntity.msg);

                // On success the caller receives couponBean (the reply's data) and couponNum (the
                // typed code) in the result intent, and then this screen closes.
                if (couponEnableEntity.code == 1) {
                  Intent intent = new Intent();
                  intent.putExtra("couponBean", couponEnableEntity.data);
                  intent.putExtra("couponNum", coupon);
                  setResult(RESULT_OK, intent);
                  supportFinishAfterTransition();
                } else {
                  showPrompt(R.drawable.ic_fail, couponEnableEntity.msg, 2);
                }
              }

              // After the base observer's error handling, any prompt on screen is hidden, and no
              // error text is shown here.
              @Override
              public void onError(Throwable e) {
                super.onError(e);
                hidePrompt();
              }
            });
  }

  public void hidePrompt() {
    mPromptView.hide();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mTitleView.setText(R.string.coupon);
    mCouponView.setTransformationMethod(new CapTransformMethod());

    mCommodityId = getIntent().getStringExtra("commodity_id");
  }

  @Override
  protected void onDestroy() {
    // Removing the prompt's hide listener before destruction leaves the prompt view with no
    // callback into this activity.
    mPromptView.setOnHideListener(null);
    super.onDestroy();
  }
}
