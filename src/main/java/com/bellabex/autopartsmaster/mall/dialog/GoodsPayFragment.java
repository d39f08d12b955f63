/*
 * Shows a bottom sheet that lets the user pay an order with Alipay or WeChat, then reports the
 * outcome when the sheet closes. Pressing pay sends the order number and channel to
 * GoodsPayViewModel. The view model answers through one of two LiveData fields. The Alipay string
 * is run through PayTask on an IO thread, while the WeChat fields become a PayReq sent through
 * IWXAPI. Both result paths, the Rx observer and the EventBus WXResponseEvent, set mPaySuccess and
 * dismiss the sheet. onDismiss then opens MallPayResultActivity with that flag, so the flag must
 * be set before dismissal.
 */
package com.bellabex.autopartsmaster.mall.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.WXPayEntity;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.events.OrderEvent;
import com.bellabex.autopartsmaster.events.WXResponseEvent;
import com.bellabex.autopartsmaster.mall.MallPayResultActivity;
import com.bellabex.autopartsmaster.pay.alipay.PayResult;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsPayFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Starts false, becomes true on a success result and false again on a cancel, and is read in
     * onDismiss. Any other result code leaves it unchanged and leaves the sheet open.
     */
    private boolean mPaySuccess;
    private boolean mFromOrder;
    private String mOrderNo;
    private String mOrderId;
    /**
     * Created in onCreateView, so onClick and the wxData observer depend on the view having been
     * created first.
     */
    private IWXAPI iwxapi;

    private TextView moneyTv;
    private TextView orderNumTv;
    private ImageView cbAlipay;
    private ImageView cbWechat;
    private Button payNowBtn;

    private OnDismissListener mListener;
    /** The running Alipay result subscription, disposed in onDestroy. */
    private BaseObserver<PayResult> mPayObserver;

    /**
     * Values go through the arguments Bundle so they are read back in onCreateView. money is only
     * display text, shown after a "¥" prefix.
     */
    public static GoodsPayFragment newInstance(boolean fromOrder, String orderId, String orderNo, String money) {
        GoodsPayFragment fragment = new GoodsPayFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_order", fromOrder);
        bundle.putString("order_id", orderId);
        bundle.putString("order_no", orderNo);
        bundle.putString("money", money);
        fragment.setArguments(bundle);
        return fragment;
    }

    private GoodsPayViewModel mViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_pay, container, false);
        initView(view);
        // Without arguments, mOrderId and mOrderNo stay null and both text views keep their layout
        // text.
        if (getArguments() != null) {
            mFromOrder = getArguments().getBoolean("from_order", false);
            mOrderId = getArguments().getString("order_id", "");
            mOrderNo = getArguments().getString("order_no", "");
            String money = getArguments().getString("money", "");
            moneyTv.setText("¥" + money);
            orderNumTv.setText(mOrderNo);
        }
        iwxapi = WXAPIFactory.createWXAPI(getContext(), APP_ID);
        // The app is registered with the WeChat SDK here, before any sendReq in the wxData
        // observer.
        iwxapi.registerApp(APP_ID);
        // Needed for onWXResponseEvent. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Scoped to this fragment, so alipayData and wxData belong to this sheet.
        mViewModel = ViewModelProviders.of(this).get(GoodsPayViewModel.class);

        // Each new Alipay order string starts a new payment call and replaces mPayObserver with
        // that call's subscription.
        mViewModel.alipayData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mPayObserver = Observable.create((ObservableOnSubscribe<PayResult>) emitter -> {
                    // payV2 blocks until the Alipay screen returns, which is why
                    // subscribeOn(Schedulers.io()) is used. The true argument asks the SDK to show
                    // its loading view.
                    Map<String, String> map = new PayTask(getActivity()).payV2(s, true);
                    emitter.onNext(new PayResult(map));
                }).subscribeOn(Schedulers.io())
                        .delay(150, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new BaseObserver<PayResult>() {
                            @Override
                            public void onNext(PayResult value) {
                                String resultStatus = value.getResult();
                                // The status is compared as a string, not a number.
                                resultStatus = value.getResultStatus();
                                // "9000" is treated as success and "6001" as cancel. Any other
                                // status shows no toast, keeps the sheet open and leaves
                                // mPaySuccess as it was.
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    mPaySuccess = true;
                                    ToastMaker.show(getString(R.string.pay_success));
                                    // Dismissing triggers onDismiss, which opens the result screen
                                    // using the flag set just above.
                                    delayDismiss();
                                } else if (TextUtils.equals(resultStatus, "6001")) {
                                    mPaySuccess = false;
                                    ToastMaker.show(getString(R.string.pay_cancel));
                                    delayDismiss();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are left to BaseObserver, and the sheet stays open.
                                super.onError(e);
                            }
                        });
            }
        });

        mViewModel.wxData.observe(this, new Observer<WXPayEntity>() {
            @Override
            public void onChanged(WXPayEntity wxPayEntity) {
                // A null entity or an empty appid, as produced when the server data does not
                // parse, sends no request and gives no feedback.
                if (wxPayEntity == null)
                    return;
                if (TextUtils.isEmpty(wxPayEntity.appid))
                    return;
                PayReq req = new PayReq();
                req.appId = wxPayEntity.appid;
                req.partnerId = wxPayEntity.partnerid;
                req.prepayId = wxPayEntity.prepayid;
                // The entity's packageX field carries the value the SDK expects as packageValue.
                req.packageValue = wxPayEntity.packageX;
                req.nonceStr = wxPayEntity.noncestr;
                req.timeStamp = wxPayEntity.timestamp;
                req.sign = wxPayEntity.sign;
                // sendReq only hands the request to the WeChat app. The result comes back later as
                // a WXResponseEvent.
                iwxapi.sendReq(req);
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        // The sheet is unregistered first so no more WeChat events reach it during teardown.
        EventBus.getDefault().unregister(this);
        // A result that arrives after the sheet is gone must not reach it.
        if (mPayObserver != null)
            mPayObserver.dispose();
        super.onDestroy();
    }

    /**
     * Every click target routes to onClick.
     */
    private void initView(View view) {
        moneyTv = view.findViewById(R.id.money_tv);
        orderNumTv = view.findViewById(R.id.order_num_tv);
        cbAlipay = view.findViewById(R.id.cb_alipay);
        cbWechat = view.findViewById(R.id.cb_wechat);
        payNowBtn = view.findViewById(R.id.pay_now_btn);
        view.findViewById(R.id.close_iv).setOnClickListener(this);
        view.findViewById(R.id.alipay_layout).setOnClickListener(this);
        view.findViewById(R.id.wechat_layout).setOnClickListener(this);
        payNowBtn.setOnClickListener(this);
        // Alipay is preselected, so before any tap exactly one channel is marked and pay_channel
        // cannot be empty.
        cbAlipay.setSelected(true);
    }

    /**
     * The result screen opens for both outcomes. OrderEvent is posted only on success, for its
     * subscribers.
     */
    public void showPayResult(boolean isSuccess) {
        MallPayResultActivity.start(getContext(), mOrderId, isSuccess);
        if (isSuccess)
            EventBus.getDefault().post(new OrderEvent(mOrderId));
    }

    /**
     * dismissAllowingStateLoss is used so dismissing after the state has been saved does not
     * throw. Nothing happens if the activity is gone or finishing. The body is the same as
     * dismissDialog.
     */
    private void delayDismiss() {
        if (getActivity() != null && !getActivity().isFinishing())
            GoodsPayFragment.super.dismissAllowingStateLoss();
    }

    /**
     * Public entry point for outside callers, with the same activity checks as delayDismiss.
     */
    public void dismissDialog() {
        if (getActivity() != null && !getActivity().isFinishing())
            GoodsPayFragment.super.dismissAllowingStateLoss();
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which the toast and the dismiss need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXResponseEvent(WXResponseEvent wxResponseEvent) {
        BaseResp resp = wxResponseEvent.resp;
        Log.i("lwz", "onWXResponseEvent: " + resp.errCode);
        // Only pay responses are handled. errCode 0 is success and -2 is cancel, and other codes
        // leave the sheet open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case 0:
                    mPaySuccess = true;
                    ToastMaker.show(getString(R.string.pay_success));
                    delayDismiss();
                    break;
                case -2:
                    mPaySuccess = false;
                    ToastMaker.show(getString(R.string.pay_cancel));
                    delayDismiss();
                    break;

            }
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Any exception from showing, for example after the host's state has been saved, is
        // printed and not rethrown, so the caller cannot tell the sheet never appeared.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for every dismissal: a payment result, the close button, or a swipe or back press. In
     * the last two cases mPaySuccess is normally false, so the result screen opens as a failure.
     * The order is result screen, then super, then the outside listener.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // fragment dismiss 回调
        showPayResult(mPaySuccess);
        super.onDismiss(dialog);
        if (null != mListener) {
            mListener.onDismiss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * getView().getParent() is the bottom sheet container, so this relies on the view existing by
     * onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        // 默认完全展开
        BottomSheetBehavior.from((View) getView().getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            // The two channel icons work as a radio pair through their selected state.
            case R.id.alipay_layout:
                cbAlipay.setSelected(true);
                cbWechat.setSelected(false);
                break;
            case R.id.wechat_layout:
                cbAlipay.setSelected(false);
                cbWechat.setSelected(true);
                break;
            case R.id.pay_now_btn:
                String pay_channel = "";
                // The channel string is what the view model uses to choose between its two
                // LiveData outputs.
                if (cbAlipay.isSelected()) {
                    pay_channel = "alipay";
                } else if (cbWechat.isSelected()) {
                    // Without the WeChat app, the user gets a toast and no server request is made.
                    if (!iwxapi.isWXAppInstalled()) {
                        ToastMaker.show("您还未安装微信客户端");
                        return;
                    }
                    pay_channel = "weixin";
                }
                // The reply arrives asynchronously through alipayData or wxData, observed in
                // onCreateView.
                mViewModel.postPayInfo(mOrderNo, pay_channel);
                break;
        }
    }

    /**
     * The listener is called from onDismiss after the result screen has been started.
     */
    public void setOnDismissListener(OnDismissListener listener) {
        mListener = listener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
