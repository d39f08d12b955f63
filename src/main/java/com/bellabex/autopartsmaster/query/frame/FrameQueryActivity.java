/*
 * A screen for looking up a vehicle by VIN or licence plate, which then opens its parts detail
 * page. The user types or scans a code and taps search, and the presenter resolves it. This
 * activity reacts to the presenter's View callbacks by showing history, picker dialogs and payment
 * or share prompts. A common path is a search click, then searchVins or searchCarNO, then
 * onSearchSuccess, then getAuthCheck, then onAuthority or one of the no-authority callbacks. Brand
 * tabs from queryVinConfig set the input length, hint and brand code for later searches. The
 * share* fields and the fuzzy and is4005 flags carry state from one callback to the next.
 */
package com.bellabex.autopartsmaster.query.frame;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.WechatMoments;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.telnero.utils.ToastUtil;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.CarDetailViewModel;
import com.bellabex.autopartsmaster.car.CarInfoDetailNewActivity;
import com.bellabex.autopartsmaster.data.entity.BrandEntity;
import com.bellabex.autopartsmaster.data.entity.CommonRecordEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.ErrorDetailBean;
import com.bellabex.autopartsmaster.data.entity.FuzzyEntity;
import com.bellabex.autopartsmaster.data.entity.SearchHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.SearchVinsEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.VinCornetSelectEntity;
import com.bellabex.autopartsmaster.data.entity.VinNoSelectDataEntity;
import com.bellabex.autopartsmaster.data.entity.VinQuerySelectModelEntity;
import com.bellabex.autopartsmaster.data.entity.WXPayEntity;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.dialog.EditLicenseDialog;
import com.bellabex.autopartsmaster.dialog.PermissionInfoDialog;
import com.bellabex.autopartsmaster.events.WXResponseEvent;
import com.bellabex.autopartsmaster.login.LoginActivity;
import com.bellabex.autopartsmaster.ocr.OcrBDActivity;
import com.bellabex.autopartsmaster.pay.alipay.PayResult;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.query.frame.dialog.FuzzyDialog;
import com.bellabex.autopartsmaster.query.frame.dialog.VinCornetSelectDialogFragment;
import com.bellabex.autopartsmaster.query.frame.dialog.VinSelectModelDialogFragment;
import com.bellabex.autopartsmaster.query.frame.history.VinHistoryActivity;
import com.bellabex.autopartsmaster.query.model.ModelQueryActivity;
import com.bellabex.autopartsmaster.query.ocr.OcrQueryActivity;
import com.bellabex.autopartsmaster.special.SpecialBuyActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.VINValidator;
import com.bellabex.autopartsmaster.widget.CapTransformMethod;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;
import com.bellabex.autopartsmaster.widget.ConfirmBuyDialogFragment;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.bellabex.autopartsmaster.widget.PromptView;
import com.bellabex.autopartsmaster.widget.SharePartFragment;
import com.bellabex.autopartsmaster.widget.ShowResultDialogFragment;
import com.bellabex.autopartsmaster.widget.pinned.SharePayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter-driven view for VIN and plate lookups; it also receives row clicks from the history
 * list.
 */
public class FrameQueryActivity extends BaseActivity implements HistoryAdapter.OnHistoryClickListener, FrameQueryContract.View {

    public static final String BRAND_INDEX = "brand_index";
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    SharePartFragment dialog;
    @BindView(R.id.prompt)
    PromptView mPromptView;
    @BindView(R.id.search)
    ClearEditTextWithIcon mSearchView;
    @BindView(R.id.text_count)
    TextView mTextCountView;
    @BindView(R.id.history_layout)
    LinearLayout mHistoryLayout;
    @BindView(R.id.search_result)
    TextView mSearchResultView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.brand_fl)
    TagFlowLayout mBrandFl;
    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.tv_license)
    TextView tvLicense;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.rl_yao)
    RelativeLayout rlYao;

    /**
     * Province prefix of a licence plate, taken from the plate dialog or split off a full plate on
     * search; it is prepended to the typed text when the text alone is not a valid plate.
     */
    private String carOne = "";
    private FrameQueryContract.Presenter mPresenter;
    private HistoryAdapter mHistoryAdapter;
    private ArrayList<BrandEntity> mBrandEntities;
    /**
     * Brand code of the selected tab; it is passed with an empty VIN to load that tab's history.
     */
    private String mSelectedBrand;
    /**
     * Index of the selected brand tab; 0 is the combined VIN/plate tab, which takes the validation
     * branch in the search click.
     */
    private int mIndex;
    private String mMcid;
    /**
     * VIN of the current lookup; it is reused by onActivityResult after a brand pick and passed to
     * the detail page.
     */
    private String mVin;
    private ConfirmDialogFragment mConfirmDialog;
    private ConfirmBuyDialogFragment mConfirmBuyDialog;
    private LayoutInflater mInflater;
    private MyLengthFilter mLengthFilter;
    /**
     * Message shown when a search is started with fewer characters than the tab's required length;
     * set by switchBrand.
     */
    private String mLessToast;
    /**
     * Brand code sent with searches made from a brand-specific tab; it is overwritten by search
     * results and picker selections.
     */
    private String mBrand = "";
    private PermissionInfoDialog permissionInfoDialog;

    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the key-down event starts a search, so a key press does not search once for
            // down and again for up; a null event (some soft-keyboard actions) is ignored.
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                String input = mSearchView.getText().toString().toUpperCase();
                // mMax is the selected tab's VIN length, set in switchBrand, so a shorter input
                // only shows a toast and makes no request.
                if (input.length() < mLengthFilter.mMax) {
                    ToastMaker.show(mLessToast);
                } else {
                    showLoading();
                    // The share fields remember exactly what was queried so that a later share or
                    // payment can repeat this same search.
                    shareVin = input;
                    shareBrand = "";
                    shareMcid = "";
                    mPresenter.searchVins(input, "", "", "");
                }
            }
            // Returning false lets the editor go on with its default action handling.
            return false;
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit hides the previous failure message, so a stale result never sits beside new
            // input.
            mSearchResultView.setVisibility(View.GONE);
            mTextCountView.setText(String.format(Locale.getDefault(), "%d", s.length()));
            // History is shown only while the box is blank or whitespace, and hidden as soon as
            // real text is typed.
            onShowHistory(TextUtils.isEmpty(s.toString().trim()));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private CarDetailViewModel mViewModel;
    private IWXAPI iwxapi;
    private String vinJson = "";
    /**
     * Last search arguments, replayed by toShare, onWxPayEvent and aliPay after the user shares or
     * pays to unlock the result.
     */
    private String shareVin = "";
    private String shareBrand = "";
    private String shareMcid = "";
    /**
     * Set by onSelectModelToDetail so that the next onAuthority opens the detail page with res4005
     * instead of vinJson; onAuthority clears it after that one use.
     */
    boolean is4005 = false;
    private String res4005 = "";

    public static void start(Context context) {
        Intent starter = new Intent(context, FrameQueryActivity.class);
        context.startActivity(starter);
    }

    public static void start(Context context, String vin) {
        Intent starter = new Intent(context, FrameQueryActivity.class);
        starter.putExtra("vin", vin);
        context.startActivity(starter);
    }

    private void scan() {
        // Camera plus storage are requested together, but only the camera grant decides whether
        // the scanner opens at once.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };

        // Without camera permission the system request (code 200) and an explanation dialog are
        // shown, and the scanner is not started in this call.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, 200);
            permissionInfoDialog =
                    new PermissionInfoDialog(getContext(), "摄像头用于拍照、录制视频、扫一扫及实名认证中的校验等场景。\n" +
                            "存储用于读取本地图片下载图片和视频以及ocr识别等场景中读取和写入相册和文件内容", "相机权限使用说明,存储权限使用说明");
            permissionInfoDialog.show();
        } else {
            // Camera already granted: the OCR screen is opened in VIN mode.
            requestAllFilesAccess();
        }
    }

    private void requestAllFilesAccess() {
        Intent intent = new Intent(getContext(), OcrBDActivity.class);
        intent.putExtra("type", "vin");
        intent.putExtra("from", 0);
        startActivity(intent);
    }


    @OnClick({R.id.search_tv, R.id.img_scan, R.id.left, R.id.rl_left, R.id.rl_yao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.img_scan:
                scan();
                break;
            case R.id.search_tv:
                UserDataEntity userData = PreferencesUtil.getUserData();
                // A missing user, an empty uid or one fixed uid all send the user to login instead
                // of searching.
                if (userData == null || TextUtils.isEmpty(userData.uid) || userData.uid.equals("5232e6c0e7618e47e39db82a0eaead9a")) {
                    startActivity(new Intent(MainApplication.getAppContext(), LoginActivity.class));
                    return;
                }
                String input = mSearchView.getText().toString().toUpperCase();
                // Brand tabs need an input of the exact brand length; tab 0 skips this check
                // because it accepts both plates and VINs.
                if (mIndex > 0 && input.length() < mLengthFilter.mMax) {
                    ToastMaker.show(mLessToast);
                } else {
                    // Tab 0 tries, in order, a full plate, then carOne plus the input as a plate,
                    // then a 17-character VIN; the first check that passes wins.
                    if (mIndex == 0) {
                        boolean vinNum = VINValidator.validateVIN(input);
                        boolean carNum = VINValidator.validateCarNo(input);
                        //车牌号为6位
                        boolean carNum2 = false;
                        if (!TextUtils.isEmpty(carOne)) {
                            carNum2 = VINValidator.validateCarNo(carOne + input);
                        }
                        if (carNum) {
                            showLoading();
                            mPresenter.searchCarNO(input);
                            // A full plate is split so that its first character becomes the
                            // prefix. For example, if validateCarNo accepts "XABCDEF", tvLicense
                            // and carOne get "X" and the box keeps "ABCDEF". The next search then
                            // goes through the carOne + input branch.
                            tvLicense.setText(input.substring(0, 1));
                            carOne = input.substring(0, 1);
                            mSearchView.setText(input.substring(1));
                        } else if (carNum2) {
                            showLoading();
                            mPresenter.searchCarNO(carOne + input);
                        } else if (vinNum) {
                            showLoading();
                            // Kept for a brand pick (onActivityResult), which queries this VIN again.
                            mVin = input;
                            shareVin = input;
                            shareBrand = "";
                            shareMcid = "";
                            mPresenter.searchVins(input, "", "", "");
                        } else {
                            ToastUtil.show(FrameQueryActivity.this, "输入 17 位VIN车架号或车牌号");
                        }
                    } else {
                        // Brand tabs search with the tab's brand code and no model id.
                        showLoading();
                        shareVin = input;
                        shareBrand = mBrand;
                        shareMcid = "";
                        mPresenter.searchVins(input, mBrand, "", "");
                    }
                }
                break;
            case R.id.rl_left:
                // The plate prefix dialog replaces the car icon with the chosen prefix text and
                // stores it in carOne for later plate checks.
                EditLicenseDialog editLicenseDialog = new EditLicenseDialog(this, "");
                editLicenseDialog.setCallback(new EditLicenseDialog.ButtonClickCallback() {
                    @Override
                    public void clickConfirm(String tv_license) {
                        tvLicense.setVisibility(View.VISIBLE);
                        imgCar.setVisibility(View.GONE);
                        tvLicense.setText(tv_license);
                        carOne = tv_license;
                    }

                    @Override
                    public void clickConfirmDel() {

                    }
                });
                editLicenseDialog.show();
                break;
            case R.id.rl_yao:
                // Dismisses the one-time hint that onResume shows on first visit.
                rlYao.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_frame_query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(this);
        mViewModel = ViewModelProviders.of(this).get(CarDetailViewModel.class);
        EventBus.getDefault().register(this);
        mHistoryAdapter = new HistoryAdapter();
        mHistoryAdapter.setOnHistoryClickListener(this);
        mRecyclerView.setAdapter(mHistoryAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchView.setTransformationMethod(new CapTransformMethod());
        mSearchView.addTextChangedListener(mTextWatcher);
        mSearchView.setOnEditorActionListener(mOnEditorActionListener);
        mSearchView.setClearTextIcon(R.drawable.icon_delete_all);
        // mPresenter is assigned only in setPresenter, and the search click below calls the
        // presenter, so setPresenter must have run by then.
        new FrameQueryPresenter(this);
        // A VIN passed through start(Context, String) is searched at once by simulating a tap on
        // search, including the login check.
        mVin = getIntent().getStringExtra("vin");
        // Created before any brand switch, because switchBrand and the search checks read and
        // change it; 17 is the initial VIN length.
        mLengthFilter = new MyLengthFilter(17, "");
        if (!TextUtils.isEmpty(mVin)) {
            mSearchView.setText(mVin);
            findViewById(R.id.search_tv).performClick();
        }

        // The WeChat API is registered here so that showPay can send payment requests through
        // iwxapi.
        iwxapi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        iwxapi.registerApp(WECHAT_APP_ID);
    }

    /**
     * Shares a fixed link card to WeChat Moments. A successful share reports the gold claim, and
     * when goldClaim is 0 it also replays the last search.
     */
    private void toShare(int goldClaim) {
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle("查车架号/零件号3D模型，就用示例汽配，专业的汽配查询工具，绝对好用!");
        shareParams.setText("最近我都在用示例汽配，车架号锁定零件很好用！你也来试试～");
        shareParams.setShareType(3);
        shareParams.setUrl("https://app.example/qipei/appdl?uid=5232e6c0e7618e47e39db82a0eaead9a");
        shareParams.setImagePath(new File(getFilesDir(), "ic_launcher.png").getAbsolutePath());
        JShareInterface.share(WechatMoments.Name, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {//分享成功的回调
                Log.i(TAG, "onComplete: ");
                // The share callback may not run on the UI thread; posting through a view moves
                // the LiveData observe and the toasts onto it, as observe requires.
                mHistoryLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewModel.goldShare().observe(FrameQueryActivity.this, new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean aBoolean) {
                                if (aBoolean) {
                                    ToastMaker.show("分享成功");
                                    // Only goldClaim 0 re-runs the blocked search; other values
                                    // just confirm the share.
                                    if (goldClaim == 0) {
                                        mPresenter.searchVins(shareVin, shareBrand, shareMcid, "");
                                    }
                                }
                            }
                        });
                    }
                });

            }

            @Override
            public void onError(Platform platform, int action, final int errorCode, Throwable error) { //分享失败的回调
                Log.e(TAG, "onError: ");
                error.printStackTrace();
                mHistoryLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastMaker.show("分享遇到问题了，请重试");
                    }
                });

            }

            @Override
            public void onCancel(Platform platform, int action) { //分享取消的回调
                Log.i(TAG, "onCancel: ");
            }
        });
    }

    /**
     * Opens the pay choice: type 0 pays through WeChat, and any other type through Alipay. Both
     * fetch a one-off "gold" prepay order from the view model first.
     */
    private void showPay() {
        SharePayDialog sharePayDialog = new SharePayDialog(this);
        sharePayDialog.setOnConfirmClickListener(new SharePayDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int type) {
                if (type == 0) {
                    mViewModel.getWeChatOnePrePay("prod", "oo7app_wechat", "gold", "", "").observe(FrameQueryActivity.this, new Observer<DataEntity<WXPayEntity>>() {
                        @Override
                        public void onChanged(DataEntity<WXPayEntity> wxPayEntityDataEntity) {
                            WXPayEntity data = wxPayEntityDataEntity.data;
                            // An order without an appid is not sent to WeChat, so nothing happens
                            // on screen.
                            if (TextUtils.isEmpty(data.appid)) {
                                return;
                            }
                            PayReq request = new PayReq();
                            request.appId = data.appid;
                            request.partnerId = data.partnerid;
                            request.prepayId = data.prepayid;
                            request.packageValue = data.packageX;
                            request.nonceStr = data.noncestr;
                            request.timeStamp = data.timestamp;
                            request.sign = data.sign;
                            // WeChat reports the result later, and a WXResponseEvent on the bus
                            // makes onWxPayEvent replay the search.
                            iwxapi.sendReq(request);
                        }
                    });
                } else {
                    mViewModel.getAliPayOnePrePay("prod", "oo7app_alipay", "gold", "", "").observe(FrameQueryActivity.this, new Observer<DataEntity<String>>() {
                        @Override
                        public void onChanged(DataEntity<String> stringDataEntity) {
                            if (!TextUtils.isEmpty(stringDataEntity.data)) {
                                aliPay(stringDataEntity.data);
                            }
                        }
                    });
                }
            }
        });
        sharePayDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WXResponseEvent event) {
        // Runs on the main thread through EventBus and repeats the last search with the saved
        // share arguments, with no check of the event contents.
        mPresenter.searchVins(shareVin, shareBrand, shareMcid, "");
    }


    private void aliPay(String orderInfo) {
        // payV2 blocks until the Alipay UI finishes, so it runs on the io scheduler and the result
        // is observed on the main thread.
        Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(ObservableEmitter<PayResult> emitter) throws Exception {
                PayTask alipay = new PayTask(FrameQueryActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                emitter.onNext(new PayResult(result));
            }
        }).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new BaseObserver<PayResult>() {
            // Only status 9000 replays the search and 6001 shows a cancel toast; any other status
            // does nothing.
            @Override
            public void onNext(PayResult payResult) {
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功
                    mPresenter.searchVins(shareVin, shareBrand, shareMcid, "");
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    // 用户取消支付
                    ToastMaker.show(getString(R.string.pay_cancel));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        });

    }

    @Override
    protected void onDestroy() {
        // Listeners are cleared and the bus is unregistered so that no callback reaches this
        // activity after it is destroyed. The register and unregister calls pair with the one in
        // onCreate.
        if (mConfirmDialog != null) {
            mConfirmDialog.setOnConfirmClickListener(null);
        }
        mHistoryAdapter.setOnHistoryClickListener(null);
        mSearchView.removeTextChangedListener(mTextWatcher);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onShowHistory(boolean show) {
        Log.d(TAG, "onShowHistory: " + show);
        // Called by the text watcher with true when the box is blank.
        mHistoryLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPrompt(int icon, String message, int duration) {
        mPromptView.setIconId(icon);
        mPromptView.setPromptText(message);
        mPromptView.setDuration(duration);
        mPromptView.show();
    }

    @Override
    public void hidePrompt() {
        mPromptView.hide();
    }

    @Override
    public void showQueryHistory(List<SearchHistoryEntity> histories) {
        // Presenter results can arrive after the activity is gone, so late callbacks are dropped.
        if (isDestroyed()) {
            return;
        }
        mHistoryLayout.setVisibility(View.VISIBLE);
        mHistoryAdapter.setHistories(histories);
    }

    @Override
    public void showPayDialog() {
        // The buy dialog is built once and reused; it cannot be cancelled, and confirm opens the
        // payment type screen.
        if (mConfirmBuyDialog == null) {
            mConfirmBuyDialog = ConfirmBuyDialogFragment.newInstance();
            mConfirmBuyDialog.setCancelable(false);
            mConfirmBuyDialog.setOnConfirmClickListener(new ConfirmBuyDialogFragment.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    PaysTypeActivity.start(FrameQueryActivity.this);
                }
            });
        }
        mConfirmBuyDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onQueryVinConfig(ArrayList<BrandEntity> list) {
        if (isDestroyed()) {
            return;
        }
        mBrandEntities = list;

        // Each brand becomes one tag in the flow layout, showing its name.
        TagAdapter adapter = new TagAdapter<BrandEntity>(list) {

            @Override
            public View getView(FlowLayout parent, int position, BrandEntity brand) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flow_text_brand, mBrandFl, false);
                tv.setText(brand.name);
                return tv;
            }
        };
        mBrandFl.setAdapter(adapter);
        // The first tag is marked as selected by default.
        adapter.setSelectedList(0);
        mBrandFl.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Iterator<Integer> iterator = selectPosSet.iterator();
                // An empty selection set means the current tag was tapped again and deselected;
                // re-selecting mIndex keeps exactly one brand active.
                if (iterator.hasNext()) {
                    mIndex = iterator.next();
                    switchBrand(mIndex);
                    Log.i(TAG, "onSelected:choose:" + selectPosSet.toString());
                } else {
                    adapter.setSelectedList(mIndex);
                }
            }
        });
        // Applies the current tab's settings. On first load mIndex is 0, so the VIN/plate tab is
        // used.
        switchBrand(mIndex);
    }

    /**
     * Applies one brand's input rules and refreshes its history. It needs mBrandEntities from
     * onQueryVinConfig and an idx inside that list.
     */
    private void switchBrand(int idx) {
        BrandEntity brandEntity = mBrandEntities.get(idx);
        mSelectedBrand = brandEntity.brandcode;
        int length = brandEntity.shot_vin_length;
        String hint = brandEntity.notify_msg;
        // Tab 0 shows the plate prefix area and a VIN/plate hint instead of the brand's
        // notify_msg; other tabs hide the prefix.
        if (idx == 0) {
            rlLeft.setVisibility(View.VISIBLE);
            hint = "车架号/车牌照";
        } else {
            rlLeft.setVisibility(View.GONE);
        }
        String outToast = brandEntity.notify_msg;
        mLessToast = brandEntity.notify_msg;
        // The same notify_msg is used for both the too-short and too-long messages.
        mLengthFilter.setMaxLength(length);
        mLengthFilter.setOverToast(outToast);
        // Clearing the box fires the text watcher, which shows the history area. setFilters below
        // then replaces any earlier filter with the shared instance.
        mSearchView.setText("");
        mSearchView.setHint(hint);
        mSearchView.setFilters(new InputFilter[]{mLengthFilter});
        // The box was just cleared, so the history query gets an empty VIN and lists that brand's
        // whole history.
        String vin = mSearchView.getText().toString().toUpperCase();
        mPresenter.queryHistory(mSelectedBrand, vin);
        // Later brand-tab searches send this code as their brand.
        mBrand = brandEntity.brandcode;

    }

    @Override
    public void onParseVin(String vin, String brand) {
        // No brand means the VIN cannot be routed, so only a toast is shown; otherwise the
        // authority check decides which screen follows.
        if (TextUtils.isEmpty(brand)) {
            ToastMaker.show("此车架号无法解析，稍后再试");
        } else {
            mPresenter.getAuthCheck(brand, vin, "vin");
        }
    }


    @Override
    public void onSearchSuccess(SearchVinsEntity entity, int type, String json) {
        if (isDestroyed()) {
            return;
        }
        // The raw search JSON is kept for the default detail-page launch in onAuthority.
        vinJson = json;
        mVin = entity.vin;
        mBrand = entity.brand;
        // A model id picked in a dialog wins over the one in the response. onResume clears mMcid,
        // so a fresh visit uses the server's value.
        if (TextUtils.isEmpty(mMcid)) mMcid = entity.mcid;

        // Without a brand the flow stops here; with one, getAuthCheck leads to onAuthority or a
        // no-authority callback.
        if (TextUtils.isEmpty(mBrand)) {
            ToastMaker.show("此车架号无法解析，稍后再试");
        } else {
            mPresenter.getAuthCheck(mBrand, mVin, "vin");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the model id each time the screen returns, so a pick from an earlier lookup is
        // not reused.
        mMcid = "";
        String carNo = PreferencesUtil.getString("index_car_no");
        // The hint is shown only on the first visit; saving any value under index_car_no keeps it
        // hidden afterwards.
        if (TextUtils.isEmpty(carNo)) {
            rlYao.setVisibility(View.VISIBLE);
            PreferencesUtil.saveString("index_car_no", "car_no");
        } else {
            rlYao.setVisibility(View.GONE);
        }

    }

    @Override
    public void showCornetDialog(ArrayList<VinCornetSelectEntity> entity, String brand) {
        hideLoading();
        VinCornetSelectDialogFragment fragment = new VinCornetSelectDialogFragment();
        // The dialog's choice has no brand, so the brand from this call is captured; the pick
        // replaces VIN, brand and model id and searches again.
        fragment.setOnSelectedVinListener(new VinCornetSelectDialogFragment.OnSelectedVinListener() {
            @Override
            public void onSelectedVin(String vin, String mCid) {
                mBrand = brand;
                mVin = vin;
                mMcid = mCid;
                shareVin = mVin;
                shareBrand = mBrand;
                shareMcid = mMcid;
                mPresenter.searchVins(mVin, mBrand, mMcid, "");
            }
        });
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("vin_cornet", entity);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "vin_cornet");
    }

    @Override
    public void showSelectModelDialog(String vin, String brand, ArrayList<String> titles, ArrayList<VinQuerySelectModelEntity> datas) {
        hideLoading();
        VinSelectModelDialogFragment fragment = new VinSelectModelDialogFragment();
        fragment.setOnSelectedVinListener(new VinSelectModelDialogFragment.OnSelectModelListener() {
            @Override
            public void onSelectModel(String mcid, String title, int position) {
                mBrand = brand; //dialog 选择后没有品牌 需要从dialog外面传进去.
                mVin = vin;
                mMcid = mcid;
                shareVin = vin;
                shareBrand = brand;
                shareMcid = mcid;
                mPresenter.searchVins(vin, brand, mcid, "");
                // 保存选中状态

                for (int i = 0; i < datas.size(); i++) {
                    // Exactly the chosen mcid is flagged isSelect; the list is then stored as JSON
                    // under the VIN key so the choice is kept for this VIN.
                    if (datas.get(i).mcid.equals(mcid)) {
                        datas.get(i).isSelect = true;
                    } else {
                        datas.get(i).isSelect = false;
                    }
                }
                Gson gson = new Gson();
                String json = gson.toJson(datas);
                PreferencesUtil.saveString(mVin, json);
                // 上报所选车型信息
                VinQuerySelectModelEntity vinQuerySelectModelEntity = datas.get(position);
                // The chosen entry (by dialog position) is sent as a "4005" vinerror record with
                // its VIN and brand code added.
                vinQuerySelectModelEntity.vin = mVin;
                vinQuerySelectModelEntity.brandCode = brand;
                Gson gson1 = new Gson();
                String json1 = gson1.toJson(vinQuerySelectModelEntity);
                CommonRecordEntity.ExtraBean extra = new CommonRecordEntity.ExtraBean("4005", "vinerror", json1);
                mViewModel.commonRecord("vin异常，用户选择", "click", extra);


            }
        });
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("title", titles);
        bundle.putParcelableArrayList("vin_model_data", datas);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "vin_model");
    }

    @Override
    public void skipModelQuery(String msg) {
        // The confirm dialog cannot be dismissed by back; confirm opens model query without
        // passing the VIN.
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(0);
        dialogFragment.setMessage(msg);
        dialogFragment.setCancelable(false);
        dialogFragment.setOnConfirmClickListener(() -> ModelQueryActivity.start(FrameQueryActivity.this));
        dialogFragment.show(getSupportFragmentManager(), "skip");

    }

    @Override
    public void skipBrandQuery(String msg) {
        hideLoading();
        Intent intent = new Intent(this, ModelQueryActivity.class);
        // needBrand asks model query to return a brand; the result comes back to onActivityResult
        // with request code 100.
        intent.putExtra("needBrand", true);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed brand pick is handled; cancel or a null intent leaves the screen as it
        // is.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            String brand = data.getStringExtra("brand");
            String brandCn = data.getStringExtra("brandCn");
            // Re-runs the saved VIN with the picked brand and its display name, with no model id.
            mPresenter.searchVins(mVin, brand, "", brandCn);
            ErrorDetailBean errorDetailBean = new ErrorDetailBean(mVin, brand);
            Gson gson = new Gson();
            String json = gson.toJson(errorDetailBean);
            // The pick is also sent as a "4001" vinerror record holding the VIN and brand.
            CommonRecordEntity.ExtraBean extra = new CommonRecordEntity.ExtraBean("4001", "vinerror", json);
            mViewModel.commonRecord("vin异常，用户选择", "click", extra);
        }

    }

    @Override
    public void onNoAuthorityShare(int goldClaim) {
        hideLoading();
        // The dialog is looked up by tag first so that repeated callbacks reuse one instance
        // instead of stacking new ones.
        dialog = (SharePartFragment) getSupportFragmentManager().findFragmentByTag("share");
        if (dialog == null) {
            dialog = SharePartFragment.newInstance();
        }
        isCopy = true;
        dialog.setGoldClaim(goldClaim);
        dialog.setOnConfirmClickListener(new SharePartFragment.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int type) { //2购买   3支付   4分享
                dialog.dismiss();
                switch (type) {
                    case 3:
                        showPay();
                        break;
                    case 2:
                        PaysTypeActivity.start(FrameQueryActivity.this);
                        break;
                    case 4:
                        toShare(goldClaim);
                        break;
                }

            }
        });
        // show() is skipped while the fragment is already added, because adding the same fragment
        // twice throws.
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "share");
        }
    }

    @Override
    public void onNoAuthority(String brand, String vin) {
        hideLoading();
        // Same reuse by tag as the share dialog; the title is set only when the instance is new.
        ShowResultDialogFragment dialog = (ShowResultDialogFragment) getSupportFragmentManager().findFragmentByTag("authority");
        if (dialog == null) {
            dialog = ShowResultDialogFragment.newInstance();
            dialog.setTitle("品牌件详情需付费可见\n点击'查看样例'了解详情页内容");
        }
        // A final copy is needed because the lambda cannot capture the reassigned local.
        ShowResultDialogFragment finalDialog1 = dialog;
        dialog.setOnCancelClickListener(() -> finalDialog1.dismiss());
        dialog.setOnConfirmClickListener(() -> PaysTypeActivity.start(FrameQueryActivity.this));
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "authority");
        }
    }

    @Override
    public void onSearchFail(int icon, String message) {
        // Ignores failures that arrive after destroy; otherwise it replaces the history area with
        // the message and a top icon.
        if (isDestroyed()) {
            return;
        }
        hideLoading();
        Log.i(TAG, "onSearchFail: message: " + message);
        mHistoryLayout.setVisibility(View.GONE);
        mSearchResultView.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(this, icon);
        // setCompoundDrawables draws with the drawable's bounds, so they are set to its intrinsic
        // size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mSearchResultView.setCompoundDrawables(null, drawable, null, null);
        mSearchResultView.setText(message);
    }

    @Override
    public void onParseCarNo(boolean success, String vinNo) {
        hideLoading();
        // On a failed plate lookup the plate goes to the OCR query screen. It uses the raw input
        // when that is a full plate, else carOne plus the input, matching the two plate branches
        // of the search click.
        if (!success) {
            String input = mSearchView.getText().toString().toUpperCase();
            boolean carNum = VINValidator.validateCarNo(input);
            if (carNum) {
                OcrQueryActivity.startCarNoActivity(this, input, "", 0, "num", true);
            } else {
                OcrQueryActivity.startCarNoActivity(this, carOne + input, "", 0, "num", true);
            }

        } else {
            // A resolved plate becomes a normal VIN search, and the VIN is shown in the box.
            shareVin = vinNo;
            shareBrand = "";
            shareMcid = "";
            mPresenter.searchVins(vinNo, "", "", "");
            mSearchView.setText(vinNo);
        }
    }

    @Override
    public void onSelectModelToDetail(int type, String json, String mcid) {
        // The flag and JSON are set before parsing so that onAuthority can open the 4005 detail
        // page. The JSON has a top-level brandCode and a data field holding the vehicle as JSON.
        is4005 = true;
        res4005 = json;
        try {
            JSONObject object = new JSONObject(json);
            String data = object.optString("data");
            mBrand = object.optString("brandCode");//使用4005回传的brandCode
            Gson gson = new Gson();
            // The nested data string is parsed with Gson to get the VIN checked below.
            VinNoSelectDataEntity vinNoSelectDataEntity = gson.fromJson(data, VinNoSelectDataEntity.class);
            mVin = vinNoSelectDataEntity.vin;
            mMcid = mcid;
            mPresenter.getAuthCheck(mBrand, vinNoSelectDataEntity.vin, "vin");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAuthority(String brand, String vin) {
        hideLoading();
        mVin = vin;

        // Both flags come from preferences; a missing key is read through PreferencesUtil.getInt.
        int hasSpecial = PreferencesUtil.getInt("has_special");
        int hasVin = PreferencesUtil.getInt("has_vin");
        // Only when a special-price list exists and has_vin is 0 does the user go to the special
        // purchase page instead of details.
        if ((hasSpecial == 1) && hasVin == 0) {
            // 存在特价零件单时跳转特价购买页
            Intent intent = new Intent(getContext(), SpecialBuyActivity.class);
            intent.putExtra("vin", mVin);
            startActivity(intent);
        } else {
            // Routes are checked in order: fuzzy pick first, then a 4005 result, then the normal
            // search JSON. Each flag is cleared after use, so the next lookup falls back to the
            // default.
            if (fuzzy) {
                CarInfoDetailNewActivity.startActivity(FrameQueryActivity.this, 3, mMcid, mBrand, mVin, 7, entity);
                fuzzy = false;
            } else if (is4005) {
                CarInfoDetailNewActivity.startActivity4005(FrameQueryActivity.this, 2, mMcid, mBrand, mVin, res4005, true);
                is4005 = false;
            } else {
                // The default route passes the JSON saved in onSearchSuccess.
                CarInfoDetailNewActivity.startActivity(FrameQueryActivity.this, 2, mMcid, mBrand, mVin, vinJson);
            }
        }

    }

    @Override
    public void onFuzzy(String brandCode, String vin, String modelName) {
        showLoading();
        // Asks for the candidate models; the answer arrives in onFuzzySelect or onFuzzyList.
        mPresenter.getFuzzy(brandCode, vin, modelName);
    }

    /**
     * Set when a fuzzy candidate is chosen; onAuthority then opens details with that candidate and
     * clears it.
     */
    private boolean fuzzy = false;
    /**
     * Candidate chosen in the fuzzy flow, passed to the detail page.
     */
    private FuzzyEntity entity;

    @Override
    public void onFuzzySelect(List<FuzzyEntity> entityList, String brandCode, String vin, String modelName) {
        hidePrompt();
        // Takes the last entry flagged isSelect as the chosen model, then stores the whole list as
        // JSON under the VIN.
        int position = -1;
        for (int i = 0; i < entityList.size(); i++) {
            if (entityList.get(i).isSelect) position = i;
        }
        Gson gson = new Gson();
        String ent = gson.toJson(entityList);
        PreferencesUtil.saveString(vin, ent);
        fuzzy = true;
        // The chosen entry's cid becomes the model id for the authority check and the detail page.
        entity = entityList.get(position);
        mMcid = entity.cid;
        mBrand = brandCode;
        mPresenter.getAuthCheck(brandCode, vin, "vin");

    }

    @Override
    public void onFuzzyList(List<FuzzyEntity> entityList, String brandCode, String vin, String modelName) {
        hideLoading();
        // No candidates: the VIN goes to the OCR query screen instead of a picker.
        if (entityList.isEmpty()) {
            OcrQueryActivity.startActivity(FrameQueryActivity.this, vin, "", 0, "vin");
        } else {
            FuzzyDialog fuzzyDialog = new FuzzyDialog(this, entityList);
            fuzzyDialog.setButtonClickCallback(new FuzzyDialog.ButtonClickCallback() {
                @Override
                public void clickConfirm(int position) {
                    // All flags are reset and only the picked row is set, so the saved list has
                    // exactly one selection.
                    for (int i = 0; i < entityList.size(); i++) {
                        entityList.get(i).isSelect = false;
                    }
                    entityList.get(position).isSelect = true;
                    Gson gson = new Gson();
                    String s = gson.toJson(entityList);
                    Log.i("aaaasssss", s);
                    // The list is stored under the VIN key, the same key the model picker uses.
                    PreferencesUtil.saveString(vin, s);
                    fuzzy = true;
                    entity = entityList.get(position);
                    mMcid = entity.cid;
                    mBrand = brandCode;
                    mPresenter.getAuthCheck(brandCode, vin, "vin");
                    // The chosen entry is tagged with type "2" and its VIN before it is recorded.
                    entity.type = "2";
                    entity.vin = vin;
                    submitRecord(entity);
                }
            });
            fuzzyDialog.show();
        }

    }

    public void submitRecord(FuzzyEntity entity) {
        // Adds the current brand (set to brandCode just before in the fuzzy confirm) and sends the
        // entry as a "fuzzy" vinerror record.
        entity.brandCode = mBrand;
        Gson gson = new Gson();
        String json = gson.toJson(entity);
        CommonRecordEntity.ExtraBean extra = new CommonRecordEntity.ExtraBean("fuzzy", "vinerror", json);
        mViewModel.commonRecord("vin异常，用户选择", "click", extra);
    }

    @Override
    public void onHistoryClick(SearchHistoryEntity entity) {
        // The history row's VIN, brand and brand name are searched directly, with no length or
        // format check. setText also hides the history through the watcher.
        if (entity != null) {
            mSearchView.setText(entity.vin);
            showLoading();
            shareVin = entity.vin;
            shareBrand = entity.brand;
            shareMcid = "";
            mPresenter.searchVins(entity.vin, entity.brand, "", entity.brandname);
        }
    }


    @Override
    public void onClearHistory() {
        // Opens the full history screen.
        VinHistoryActivity.start(this);
    }

    @Override
    public void setPresenter(FrameQueryContract.Presenter presenter) {
        // The only place mPresenter is set; brand config is requested at once and comes back in
        // onQueryVinConfig.
        this.mPresenter = presenter;
        mPresenter.queryVinConfig();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Input filter for the search box. It caps text at 17 characters, shows mOverToast when the
     * box is full, and exposes mMax as the length the search checks require.
     */
    public static class MyLengthFilter implements android.text.InputFilter {
        /**
         * Required input length per tab, read by the search click and editor action; switchBrand
         * updates it.
         */
        public int mMax;
        public String mOverToast;

        public MyLengthFilter(int mMax, String overToast) {
            this.mMax = mMax;
            this.mOverToast = overToast;
        }

        void setMaxLength(int len) {
            this.mMax = len;
        }

        void setOverToast(String s) {
            this.mOverToast = s;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Room left is 17 minus the text that stays after the edit. For example, with 15
            // characters and nothing replaced, keep is 2.
            int keep = 17 - (dest.length() - (dend - dstart));
            // The box is full, so the toast is shown and the insertion is dropped by returning an
            // empty string.
            if (keep <= 0) {
                ToastMaker.show(mOverToast);
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                // keep becomes an end index into source. For example, inserting "ABC" at start 0
                // with 2 slots left keeps "AB".
                keep += start;
                // The cut is moved back one char when it would split a surrogate pair; if nothing
                // is then left, the insertion is dropped.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }
}
