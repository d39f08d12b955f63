/*
 * Shows a purchase screen for either a recommended package or a regular package, and takes payment
 * through WeChat, Alipay or a signed bank card (the china_pay channel). onCreate reads the package
 * from the Intent, sets the original price and ids, wires BillViewModel LiveData observers, and
 * requests signed cards and a first price quote. Every change of channel, coupon or auto-pay
 * toggle asks the view model for a new quote, which updates the shown price and the saved amount.
 * Alipay and WeChat orders go through the presenter and come back through
 * onAlipayOrderInfoFetched, onWeChatOrderInfoFetched and an EventBus event, while bank-card orders
 * are polled by a 60-second timer until a success or error status arrives. Each route ends in
 * showPayResult, which opens the result screen.
 */
package com.bellabex.autopartsmaster.pay.bill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.telnero.utils.ToastUtil;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.BillYlBean;
import com.bellabex.autopartsmaster.data.entity.CouponEnableEntity;
import com.bellabex.autopartsmaster.data.entity.PayResultBean;
import com.bellabex.autopartsmaster.data.entity.PaysPackageEntity;
import com.bellabex.autopartsmaster.data.entity.RecommendPackageEntity;
import com.bellabex.autopartsmaster.data.entity.SignedCardBean;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.data.entity.WXPayEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.events.ClientEvent;
import com.bellabex.autopartsmaster.events.WXResponseEvent;
import com.bellabex.autopartsmaster.pay.alipay.PayResult;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.PromptView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view side of BillsContract: the presenter handles Alipay and WeChat prepay
 * requests, while BillViewModel handles quotes, cards and bank-card orders.
 */
public class BillsActivity extends BaseActivity implements BillsContract.View {
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.bill_name)
    TextView mBillNameView;
    @BindView(R.id.amount)
    TextView mAmountView;
    @BindView(R.id.pay_amount)
    TextView mPayAmountView;
    @BindView(R.id.prompt)
    PromptView mPromptView;
    @BindView(R.id.cb_wechat)
    ImageView mCbWechatView;
    @BindView(R.id.cb_alipay)
    ImageView mCbAlipayView;
    @BindView(R.id.img_yl)
    ImageView imgYl;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.coupon)
    TextView mCouponView;

    /**
     * Highlight color that getFormattedString applies to the payable amount.
     */
    @BindColor(R.color.color_FF5502)
    int colorFF5502;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.img_auto_pay)
    ImageView imgAutoPay;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.fl_details)
    FrameLayout flDetails;

    /**
     * Auto-pay flag, toggled by rl_auto_pay and sent as 1 or 0 with the quote and bank-card order
     * requests.
     */
    private boolean isAuto = false;

    /**
     * Set only through setPresenter; used for the Alipay and WeChat prepay requests.
     */
    private BillsContract.Presenter mPresenter;
    private PaysPackageEntity.DataBean.ItemsBean itemsBean;
    private RecommendPackageEntity.RecommendBean.ItemsBean recommendBean;//推荐套餐
    private IWXAPI iwxapi;//微信支付
    private boolean isPackage = false;//是否是套餐
    private boolean isRecommend = false;//是否是推荐套餐
    private String commodity_id;//商品Id
    /**
     * Product code sent with every quote and order: the recommended package supplies its own, and
     * a regular package always uses new_special.
     */
    private String product_code;
    /**
     * Original price of the package, the base from which the savings are computed after each
     * quote.
     */
    private float amountPay;
    /**
     * Last quoted payable amount, set in the calcValue observer and shown on the result screen.
     */
    private float money;
    /**
     * Coupon code sent with quotes and orders; it stays empty until InputCouponActivity returns
     * one.
     */
    private String mCouponNum = "";
    /**
     * Created on the first card-selection click and then reused; it shares cardList with this
     * activity.
     */
    SelectCardDialog cardDialog;
    /**
     * Filled by the signedCardValue observer; it is also the list the card dialog shows.
     */
    private ArrayList<SignedCardBean> cardList = new ArrayList<>();
    /**
     * Sign id of the chosen bank card; while it is empty, a bank-card payment cannot start.
     */
    private String sign_id;
    /**
     * Starts as china_pay to match the bank-card option that onCreate marks as selected.
     */
    private String payChannel = "china_pay";
    private String son_uid;
    /**
     * Id of the current bank-card order: set when the order is created, polled by mTimer, and
     * cleared by showPayResult.
     */
    private String orderId;
    private BillViewModel viewModel;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_bills;
    }

    /**
     * Opens the screen for a recommended package; onCreate reads it back under the itemsBean key.
     */
    public static void start(Context context, RecommendPackageEntity.RecommendBean.ItemsBean recommendBean) {
        Intent intent = new Intent(context, BillsActivity.class);
        intent.putExtra("itemsBean", recommendBean);
        intent.putExtra("isRecommend", true);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for a regular package; the isPackage extra is always set to true.
     */
    public static void start(Context context, PaysPackageEntity.DataBean.ItemsBean paysPackage, boolean isPackage) {
        Intent intent = new Intent(context, BillsActivity.class);
        intent.putExtra("paysPackage", paysPackage);
        intent.putExtra("isPackage", true);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleView.setText(R.string.online_pay);
        // The recommended case takes precedence: when isRecommend is set, isPackage is not
        // checked.
        isPackage = getIntent().getBooleanExtra("isPackage", false);
        isRecommend = getIntent().getBooleanExtra("isRecommend", false);
        if (isRecommend) {
            recommendBean = getIntent().getParcelableExtra("itemsBean");
            if (recommendBean != null) {
                mBillNameView.setText(recommendBean.title);
                String amountWithUnit = getString(R.string.amount_format, Float.valueOf(recommendBean.amount), "元");
                SpannableString spannableString = new SpannableString("原价" + amountWithUnit);
                // The strikethrough spans the whole label, from the start of the original-price
                // prefix to the end of the amount and its unit.
                spannableString.setSpan(new StrikethroughSpan(), 0, amountWithUnit.length() + "原价".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAmount.setText(spannableString);
                tvPayAmount.setText(spannableString);
                flDetails.setVisibility(View.VISIBLE);
                String vin;
                // app_only equal to 1 selects the App-only wording; any other value uses the
                // App/Web wording.
                if (recommendBean.app_only == 1) {
                    vin = " 个车架号，App专用";
                } else {
                    vin = " 个车架号，App/Web通用";
                }
                // Without a brand, the line shows only the daily VIN limit; with one, the brand
                // sits on its own line above the limit.
                if (TextUtils.isEmpty(recommendBean.brand)) {
                    tvTotal.setText("每日限查 " + recommendBean.vin_limit + vin);
                } else {
                    tvTotal.setText(recommendBean.brand + "\n每日限查 " + recommendBean.vin_limit + vin);
                }
            }
            // A recommended package supplies its own id, product code and price, and the price
            // string is parsed as a float.
            commodity_id = recommendBean.package_id + "";
            product_code = recommendBean.product_code;
            amountPay = Float.valueOf(recommendBean.amount);
        } else if (isPackage) {
            itemsBean = getIntent().getParcelableExtra("paysPackage");
            if (itemsBean != null) {
                // Joins the class names with a comma and a space, then drops the trailing
                // separator. For example, [A, B] builds "A, B, " and ends as "A, B".
                StringBuilder brand = new StringBuilder();
                if (!itemsBean.getClassX().isEmpty()) {
                    flDetails.setVisibility(View.VISIBLE);
                    for (int i = 0; i < itemsBean.getClassX().size(); i++) {
                        brand.append(itemsBean.getClassX().get(i)).append(", ");
                    }
                    if (!TextUtils.isEmpty(brand.toString())) {
                        brand = new StringBuilder(brand.substring(0, brand.length() - 2));
                    }
                }
                tvTotal.setText(brand.toString());
                mBillNameView.setText(itemsBean.getTitle());
                String amountWithUnit = getString(R.string.amount_format, itemsBean.getAmount(), "元");
                SpannableString spannableString = new SpannableString("原价" + amountWithUnit);
                spannableString.setSpan(new StrikethroughSpan(), 0, amountWithUnit.length() + "原价".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAmount.setText(spannableString);
                tvPayAmount.setText(spannableString);
                commodity_id = itemsBean.getId() + "";
                // A regular package always uses the new_special product code.
                product_code = "new_special";
                amountPay = (float) itemsBean.getAmount();
            }
        }
        // The WeChat API client is created and registered with the app id before any WeChat pay
        // request is sent.
        iwxapi = WXAPIFactory.createWXAPI(BillsActivity.this, "YOUR_WECHAT_APP_ID");
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // Registration lets onWXResponseEvent receive WeChat pay results; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        new BillsPresenter(this);

        // The view model is created first, then cards and the first quote are requested, then the
        // observers are added. LiveData hands its latest value to newly active observers, so
        // values posted before the observers are added still reach them.
        viewModel = ViewModelProviders.of(BillsActivity.this).get(BillViewModel.class);
        viewModel.getSignedCards();
        getAmountCalc();
        viewModel.calcValue.observe(BillsActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The quote arrives as a decimal string; it is shown with the ¥ sign and kept as
                // money for the result screen.
                double round = Double.valueOf(s);
                String pay_money = "¥" + s;
                String payAmountWithUnit = getString(R.string.pay_amount_format, pay_money);
                mAmountView.setText(pay_money);
                mPayAmountView.setText(getFormattedString(payAmountWithUnit, colorFF5502));
                BigDecimal b1 = new BigDecimal(amountPay);
                BigDecimal b2 = new BigDecimal(round);
                // Savings are the original price minus the quote, rounded half-up (mode 4) to two
                // decimals. For example, 99 and "79.90" give 19.10.
                BigDecimal b3 = b1.subtract(b2).setScale(2, 4);
                money = b2.floatValue();
                // The savings line and the struck-through original prices show only when the quote
                // is below the original price; an equal or higher quote hides them.
                if (amountPay - round > 0) {
                    tvDiscount.setVisibility(View.VISIBLE);
                    tvAmount.setVisibility(View.VISIBLE);
                    tvPayAmount.setVisibility(View.VISIBLE);
                    tvDiscount.setText("节省 ¥" + b3);
                } else {
                    tvDiscount.setVisibility(View.GONE);
                    tvAmount.setVisibility(View.GONE);
                    tvPayAmount.setVisibility(View.GONE);
                }
            }
        });
        viewModel.signedCardValue.observe(BillsActivity.this, new Observer<List<SignedCardBean>>() {
            @Override
            public void onChanged(List<SignedCardBean> signedCardBeans) {
                // Appends to the shared list and preselects the first card, so a bank-card payment
                // can start without opening the dialog.
                cardList.addAll(signedCardBeans);
                if (cardList.size() > 0) {
                    tvCardNo.setText(cardList.get(0).card_no);
                    sign_id = cardList.get(0).sign_id;
                }
            }
        });
        viewModel.ylValue.observe(BillsActivity.this, new Observer<BillYlBean>() {
            @Override
            public void onChanged(BillYlBean billYlBean) {
                // Once a bank-card order is created, its id is stored and polling of its status
                // starts.
                orderId = billYlBean.order_id;
                mTimer.start();
            }
        });
        viewModel.payResultValue.observe(BillsActivity.this, new Observer<PayResultBean>() {
            @Override
            public void onChanged(PayResultBean payResultBean) {
                // Only the success and error statuses end the wait; any other status leaves the
                // timer polling.
                if (payResultBean.status.equals("success")) {
                    hideLoading();
                    showPayResult(true);
                    mTimer.cancel();
                } else if (payResultBean.status.equals("error")) {
                    hideLoading();
                    ToastUtil.show(BillsActivity.this, "支付失败");
                    showPayResult(false);
                    mTimer.cancel();
                }
            }
        });
        // Initial selection has auto-pay off and the bank-card channel on, matching the default
        // payChannel.
        imgAutoPay.setSelected(false);
        imgYl.setSelected(true);
    }

    private void getAmountCalc() {
        // Requests a new quote for the current package, channel, coupon and auto-pay state; the
        // result comes back through calcValue.
        viewModel.getAmountCalc(commodity_id, payChannel, product_code, "coupon", mCouponNum, isAuto ? 1 : 0);
    }

    @OnClick({R.id.wechat_layout, R.id.alipay_layout, R.id.coupon_layout, R.id.yl_layout, R.id.confirm_pay, R.id.left, R.id.rl_select_card, R.id.tv_agreement,R.id.rl_auto_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.coupon_layout:
                Intent intent = new Intent(BillsActivity.this, InputCouponActivity.class);
                intent.putExtra("commodity_id", commodity_id);
                startActivityForResult(intent, InputCouponActivity.REQUEST_CODE_ACTIVE_COUPON);
                break;
            case R.id.wechat_layout:
                // Each channel option stores its channel name, requests a fresh quote and leaves
                // only its own checkmark selected.
                payChannel = "oo7app_wechat";
                getAmountCalc();
                imgYl.setSelected(false);
                mCbAlipayView.setSelected(false);
                mCbWechatView.setSelected(true);
                break;
            case R.id.alipay_layout:
                payChannel = "oo7app_alipay";
                getAmountCalc();
                imgYl.setSelected(false);
                mCbWechatView.setSelected(false);
                mCbAlipayView.setSelected(true);
                break;
            case R.id.yl_layout:
                payChannel = "china_pay";
                getAmountCalc();
                imgYl.setSelected(true);
                mCbAlipayView.setSelected(false);
                mCbWechatView.setSelected(false);
                break;
            case R.id.confirm_pay:
                // The selected checkmark, not payChannel, decides which payment route runs.
                if (!mCbWechatView.isSelected() && !mCbAlipayView.isSelected() && !imgYl.isSelected()) {
                    showPrompt(R.drawable.ic_fail, getString(R.string.select_pay_way), 2);
                } else {
                    if (mCbAlipayView.isSelected()) {
                        mPresenter.getAliPrepay(commodity_id, payChannel, product_code, "coupon", mCouponNum);
                    } else if (mCbWechatView.isSelected()) {
                        // WeChat prepay is requested only when the WeChat client is installed.
                        if (!iwxapi.isWXAppInstalled()) {
                            ToastMaker.show("您还未安装微信客户端");
                        } else {
                            mPresenter.getWeChatPrepay(commodity_id, payChannel, product_code, "coupon", mCouponNum);
                        }
                    } else if (imgYl.isSelected()) {
                        if (TextUtils.isEmpty(sign_id)) {
                            ToastUtil.show(this, "没有银行卡");
                        } else {
                            showLoading();
                            // 已有进行中的订单时不重复下单
                            if (TextUtils.isEmpty(orderId)) {
                                viewModel.getYlPay(commodity_id, payChannel, product_code, "coupon", mCouponNum, isAuto ? 1 : 0, sign_id);
                            }
                        }
                    }
                }
                break;
            case R.id.rl_select_card:
                if (cardDialog == null) {
                    cardDialog = new SelectCardDialog(this, cardList);
                }
                // The callback is set on every open; the chosen position indexes cardList, the
                // same list the dialog was built with.
                cardDialog.setButtonCallBack(new SelectCardDialog.ButtonClickCallback() {
                    @Override
                    public void clickConfirm(int position) {
                        tvCardNo.setText(cardList.get(position).card_no);
                        sign_id = cardList.get(position).sign_id;
                    }
                });
                cardDialog.show();
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, VipAutoAgreementActivity.class));
                break;
            case R.id.rl_auto_pay:
                // Toggling auto-pay changes the price, so a new quote is requested.
                isAuto = !isAuto;
                getAmountCalc();
                imgAutoPay.setSelected(isAuto);
                break;
        }
    }

    /**
     * Shows the prompt with the given icon, text and duration; the confirm button uses it when no
     * payment option is selected.
     */
    @Override
    public void showPrompt(int resourceId, String message, int duration) {
        mPromptView.setIconId(resourceId);
        mPromptView.setPromptText(message);
        mPromptView.setDuration(duration);
        mPromptView.show();
    }

    @Override
    public void hidePrompt() {
        mPromptView.hide();
    }

    @Override
    public void onAlipayOrderInfoFetched(final String orderInfo) {
        // payV2 blocks until Alipay returns, so it runs on an IO thread and its result is handled
        // on the main thread.
        Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(ObservableEmitter<PayResult> e) throws Exception {
                PayTask alipay = new PayTask(BillsActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                e.onNext(new PayResult(result));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PayResult>() {
                    @Override
                    public void onNext(PayResult payResult) {
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // "9000" is handled as success: the screen closes and the success result
                        // opens. "6001" only shows the cancel message, and any other status opens
                        // the failure result.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            supportFinishAfterTransition();
                            showPayResult(true);
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastMaker.show(getString(R.string.pay_cancel));
                        } else {
                            showPayResult(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onWeChatOrderInfoFetched(WXPayEntity request) {
        // An empty appid stops the request; otherwise the prepay fields are copied one to one into
        // the WeChat PayReq.
        if (TextUtils.isEmpty(request.appid)) return;
        PayReq req = new PayReq();
        req.appId = request.appid;
        req.partnerId = request.partnerid;
        req.prepayId = request.prepayid;
        req.packageValue = request.packageX;
        req.nonceStr = request.noncestr;
        req.timeStamp = request.timestamp;
        req.sign = request.sign;
        // The outcome arrives later as a WXResponseEvent, handled in onWXResponseEvent.
        iwxapi.sendReq(req);
    }

    @Override
    public void showPayResult(boolean isSuccess) {
        // The title comes from whichever package this screen was opened for, and the money is the
        // last quoted amount; for example, 79.9 becomes "79.9元".
        String title = isRecommend ? recommendBean.title : itemsBean.getTitle();
        String money = this.money + "元";
        // Clearing orderId lets the next bank-card confirm create a new order.
        orderId = "";
        PayResultActivity.start(BillsActivity.this, title, money, isSuccess);
        // On success, the stored user info is also refreshed and a ClientEvent is posted.
        if (isSuccess) {
            updateUserInfo();
            EventBus.getDefault().post(new ClientEvent());
        }
    }

    private void updateUserInfo() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        // Reloads user info with the stored hashid and uid. The data is saved only when the
        // response code is 1, and failures are only logged.
        AutoPartsRepository.getInstance().loadUserInfo(userData.hashid, userData.uid, new ProgressObserver<UserInfoEntity>(this) {
            @Override
            public void onNext(UserInfoEntity userInfoEntity) {
                super.onNext(userInfoEntity);
                Log.i(TAG, "onSucceeded: loadUserInfo " + userInfoEntity.code + " " + userInfoEntity.msg);
                if (userInfoEntity.code == 1) {
                    PreferencesUtil.saveUserInfo(userInfoEntity.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onFailed: loadUserInfo");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and stops the polling timer, so neither outlives the activity.
        EventBus.getDefault().unregister(this);
        mTimer.cancel();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(BillsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 将某个字符串指定关键字改为自定义颜色
     *
     * @param string  待修改的文本
     * @param color   指定的颜色
     * @return 返回修改后的字符串
     */
    private SpannableString getFormattedString(String string, int color) {
        // Empty or null text returns null. The color runs from the first space to the end, so the
        // text is expected to contain a space.
        if (TextUtils.isEmpty(string)) return null;
        int index = string.indexOf(" ");
        SpannableString spannableString = new SpannableString(string);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(colorSpan, index, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 选择优惠券回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful coupon result that carries data replaces the coupon code and asks for
        // a new quote.
        if (requestCode == InputCouponActivity.REQUEST_CODE_ACTIVE_COUPON && resultCode == Activity.RESULT_OK && data != null) {
            CouponEnableEntity.CouponEnableBean couponEnableBean = data.getParcelableExtra("couponBean");
            mCouponNum = data.getStringExtra("couponNum");
            getAmountCalc();
        }
    }

    /**
     * 微信支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXResponseEvent(WXResponseEvent event) {
        BaseResp resp = event.resp;
        // Only pay responses are handled. Code 0 closes the screen and shows success, -1 shows
        // failure, -2 shows the cancel message, and other codes do nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d(TAG, "onPayFinish,errCode=" + resp.errCode);

            switch (resp.errCode) {
                case 0:
                    supportFinishAfterTransition();
                    showPayResult(true);
                    break;
                case -1:
                    showPayResult(false);
                    break;
                case -2:
                    ToastMaker.show(getString(R.string.pay_cancel));
                    break;
            }
        }
    }
    /**
     * Polls a bank-card order for up to 60 seconds, ticking once per second.
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long t) {
            // Converts the remaining millis to elapsed whole seconds; for example, 57000 left
            // gives 3. The status is requested whenever that count is a multiple of 3.
            int second = (int) (60 - t / 1000);
            if (second % 3 == 0) {
                viewModel.getPayStatus(orderId);
            }
        }

        @Override
        public void onFinish() {
            // Reaching the end without a success or error status is treated as a failed payment.
            hideLoading();
            ToastUtil.show(BillsActivity.this, "支付失败");
            showPayResult(false);
            mTimer.cancel();
        }
    };
}
