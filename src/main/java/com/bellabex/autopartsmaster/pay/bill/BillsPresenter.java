/*
 * Requests payment order data from AutoPartsRepository for the bill screen and passes the result
 * to the view. Each of the four request methods reads the stored user data for uid and hashid,
 * falling back to DEFAULT_UID and an empty hashid. It then calls the repository with an observer
 * built on the view's context. A response with code 1 hands its data to onWeChatOrderInfoFetched
 * or onAlipayOrderInfoFetched, any other code shows its msg as a failure prompt, and a stream
 * error shows a fixed retry message.
 */
package com.bellabex.autopartsmaster.pay.bill;

import android.util.Log;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.WXPayEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

import java.lang.ref.WeakReference;

public class BillsPresenter implements BillsContract.Presenter {
  private static final String TAG = "BillsPresenter";

  // uid sent when no user is logged in
  private static final String DEFAULT_UID = "YOUR_DEFAULT_UID";

  /**
   * Held through a WeakReference so a pending request does not keep the screen alive. get() may
   * return null once the view has been collected.
   */
  private WeakReference<BillsContract.View> mView;

  /**
   * Registers itself with the view before start, so the view holds its presenter as soon as
   * construction returns.
   */
  BillsPresenter(BillsContract.View view) {
    mView = new WeakReference<>(view);
    view.setPresenter(this);

    start();
  }

  /**
   * Left empty, so construction sends no request; each request waits for one of the four get
   * methods.
   */
  @Override
  public void start() {

  }

  @Override
  public void getAlipayOrderInfo(String orderNo, String totalAmount, String coupon) {
    // Missing user data is not an error. The request still goes out with DEFAULT_UID and an empty
    // hashid, and both values are replaced together when data exists.
    UserDataEntity userDataEntity = PreferencesUtil.getUserData();
    String uid = DEFAULT_UID;
    String hashid = "";
    if (userDataEntity != null) {
      uid = userDataEntity.uid;
      hashid = userDataEntity.hashid;
    }

    // The observer takes the view's context at the moment the request is made, so the view must
    // still exist then. Only the later callbacks recheck it.
    AutoPartsRepository.getInstance().getAlipayOrderInfo(hashid, uid, orderNo, totalAmount, coupon,
        new ProgressObserver<DataEntity<String>>(mView.get().getContext()) {
          @Override
          public void onNext(DataEntity<String> entity) {
            super.onNext(entity);

            Log.i(TAG, "onSucceeded: getAlipayOrderInfo " + entity.code + " " + entity.msg);

            // The check comes after logging, so the response is logged even when the screen is
            // gone, and nothing else happens.
            if (mView.get() == null) {
              return;
            }

            // Only code 1 counts as success. For example, a response with code 0 and msg set shows
            // that msg with the failure icon for duration 2.
            if (entity.code == 1) {
              String orderInfo = entity.data;
              mView.get().onAlipayOrderInfoFetched(orderInfo);
            } else {
              mView.get().showPrompt(R.drawable.ic_fail, entity.msg, 2);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);

            Log.e(TAG, "onError: getAlipayOrderInfo");

            if (mView.get() == null) {
              return;
            }

            // Errors show a fixed retry string rather than anything taken from the exception, so
            // the user sees the same text for any failure of the call.
            mView.get().showPrompt(R.drawable.ic_fail,
                mView.get().getContext().getString(R.string.pay_fail_please_retry), 2);
          }
        });
  }

  @Override
  public void getWeChatOrderInfo(String orderNo, String totalAmount, String coupon) {
    UserDataEntity userDataEntity = PreferencesUtil.getUserData();
    String uid = DEFAULT_UID;
    String hashid = "";
    if (userDataEntity != null) {
      uid = userDataEntity.uid;
      hashid = userDataEntity.hashid;
    }

    // Same flow as getAlipayOrderInfo, except the data is a WXPayEntity handed to
    // onWeChatOrderInfoFetched.
    AutoPartsRepository.getInstance().getWeChatOrderInfo(hashid, uid, orderNo, totalAmount, coupon,
        new ProgressObserver<DataEntity<WXPayEntity>>(mView.get().getContext()) {
          @Override
          public void onNext(DataEntity<WXPayEntity> entity) {
            super.onNext(entity);

            Log.i(TAG, "onSucceeded: getWeChatOrderInfo " + entity.code + " " + entity.msg);

            if (mView.get() == null) {
              return;
            }

            if (entity.code == 1) {
              WXPayEntity orderInfo = entity.data;
              mView.get().onWeChatOrderInfoFetched(orderInfo);
            } else {
              mView.get().showPrompt(R.drawable.ic_fail, entity.msg, 2);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);

            Log.e(TAG, "onError: getWeChatOrderInfo");

            if (mView.get() == null) {
              return;
            }

            mView.get().showPrompt(R.drawable.ic_fail,
                mView.get().getContext().getString(R.string.pay_fail_please_retry), 2);
          }
        });
  }

  @Override
  public void getWeChatPrepay(String orderNo, String totalAmount, String coupon,
      String commodityId, String remark) {
    UserDataEntity userDataEntity = PreferencesUtil.getUserData();
    String uid = DEFAULT_UID;
    String hashid = "";
    if (userDataEntity != null) {
      uid = userDataEntity.uid;
      hashid = userDataEntity.hashid;
    }

    // Sends the commodity id and remark along with the order fields. A successful reply goes to
    // the same onWeChatOrderInfoFetched as getWeChatOrderInfo, so the view cannot tell which
    // request produced it.
    AutoPartsRepository.getInstance().getWeChatPrePay(hashid, uid, orderNo, totalAmount, coupon,
            commodityId, remark,
        new ProgressObserver<DataEntity<WXPayEntity>>(mView.get().getContext()) {
          @Override
          public void onNext(DataEntity<WXPayEntity> entity) {
            super.onNext(entity);

            Log.i(TAG, "onSucceeded: getWeChatOrderInfo " + entity.code + " " + entity.msg);

            if (mView.get() == null) {
              return;
            }

            if (entity.code == 1) {
              WXPayEntity orderInfo = entity.data;
              mView.get().onWeChatOrderInfoFetched(orderInfo);
            } else {
              mView.get().showPrompt(R.drawable.ic_fail, entity.msg, 2);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);

            Log.e(TAG, "onError: getWeChatOrderInfo");

            if (mView.get() == null) {
              return;
            }

            mView.get().showPrompt(R.drawable.ic_fail,
                mView.get().getContext().getString(R.string.pay_fail_please_retry), 2);
          }
        });
  }

  @Override
  public void getAliPrepay(String orderNo, String totalAmount, String coupon, String commodityId,
      String remark) {
    UserDataEntity userDataEntity = PreferencesUtil.getUserData();
    String uid = DEFAULT_UID;
    String hashid = "";
    if (userDataEntity != null) {
      uid = userDataEntity.uid;
      hashid = userDataEntity.hashid;
    }

    // Alipay counterpart of getWeChatPrepay: the string data on code 1 reaches
    // onAlipayOrderInfoFetched, the same callback getAlipayOrderInfo uses.
    AutoPartsRepository.getInstance().getAliPrePay(hashid, uid, orderNo, totalAmount, coupon,
            commodityId, remark,
        new ProgressObserver<DataEntity<String>>(mView.get().getContext()) {
          @Override
          public void onNext(DataEntity<String> entity) {
            super.onNext(entity);

            Log.i(TAG, "onSucceeded: getAlipayOrderInfo " + entity.code + " " + entity.msg);

            if (mView.get() == null) {
              return;
            }

            if (entity.code == 1) {
              String orderInfo = entity.data;
              mView.get().onAlipayOrderInfoFetched(orderInfo);
            } else {
              mView.get().showPrompt(R.drawable.ic_fail, entity.msg, 2);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);

            Log.e(TAG, "onError: getAlipayOrderInfo");

            if (mView.get() == null) {
              return;
            }

            mView.get().showPrompt(R.drawable.ic_fail,
                mView.get().getContext().getString(R.string.pay_fail_please_retry), 2);
          }
        });
  }
}
