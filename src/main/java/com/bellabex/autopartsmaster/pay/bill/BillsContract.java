/*
 * Pairs the bill-payment screen with its presenter. The presenter requests WeChat or Alipay order
 * data for an order number, amount and coupon, and its prepay variants also take a commodity id
 * and remark. It answers through the view's order-fetched callbacks or its prompt methods.
 */
package com.bellabex.autopartsmaster.pay.bill;

import android.content.Context;

import com.bellabex.autopartsmaster.base.BasePresenter;
import com.bellabex.autopartsmaster.base.BaseView;
import com.bellabex.autopartsmaster.data.entity.WXPayEntity;

interface BillsContract {
  interface View extends BaseView<Presenter> {
    void onWeChatOrderInfoFetched(WXPayEntity orderInfo);

    void onAlipayOrderInfoFetched(String orderInfo);

    void showPayResult(boolean success);

    void showPrompt(int iconId, String text, int duration);

    void hidePrompt();

    Context getContext();
  }

  interface Presenter extends BasePresenter {
    void getWeChatOrderInfo(String orderNo, String totalAmount, String coupon);

    void getAlipayOrderInfo(String orderNo, String totalAmount, String coupon);

    void getWeChatPrepay(String orderNo, String totalAmount, String coupon,
        String commodityId, String remark);

    void getAliPrepay(String orderNo, String totalAmount, String coupon,
        String commodityId, String remark);
  }
}
