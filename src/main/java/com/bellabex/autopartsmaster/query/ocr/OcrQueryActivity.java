/*
 * Shows the result of a camera recognition for one of three inputs (a VIN, a licence plate or a
 * part name), chosen by the "type" extra, and drives the lookup that follows. The static start
 * methods pack the extras; onCreate reads them, shows only the matching panel and starts a search.
 * The presenter then calls back into the FrameQueryContract.View methods here. A VIN search runs
 * searchVin, then presenter.searchVins, then onSearchSuccess or a disambiguation dialog, then
 * getAuthCheck, and ends in onAuthority (open the detail screen and finish) or onNoAuthority
 * (paywall prompt). Fields such as mVin, mBrand, mMcid, the fuzzy and is4005 flags and the share*
 * triple carry state between these asynchronous callbacks, and payment or share completion reruns
 * the search from the share* values.
 */
package com.bellabex.autopartsmaster.query.ocr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.WechatMoments;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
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
import com.bellabex.autopartsmaster.events.WXResponseEvent;
import com.bellabex.autopartsmaster.login.LoginActivity;
import com.bellabex.autopartsmaster.mine.client.bigpic.BigPicActivity;
import com.bellabex.autopartsmaster.ocr.OcrBDActivity;
import com.bellabex.autopartsmaster.pay.alipay.PayResult;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.query.frame.FrameQueryContract;
import com.bellabex.autopartsmaster.query.frame.FrameQueryPresenter;
import com.bellabex.autopartsmaster.query.frame.dialog.AddVinPicDialog;
import com.bellabex.autopartsmaster.query.frame.dialog.FuzzyDialog;
import com.bellabex.autopartsmaster.query.frame.dialog.VinSelectModelDialogFragment;
import com.bellabex.autopartsmaster.query.model.ModelQueryActivity;
import com.bellabex.autopartsmaster.special.SpecialModelQueryActivity;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.VINValidator;
import com.bellabex.autopartsmaster.widget.CapTransformMethod;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;
import com.bellabex.autopartsmaster.widget.ConfirmBuyDialogFragment;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.bellabex.autopartsmaster.widget.SharePartFragment;
import com.bellabex.autopartsmaster.widget.ShowResultDialogFragment;
import com.bellabex.autopartsmaster.widget.pinned.SharePayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the contract View that receives search, auth and disambiguation callbacks. It also
 * handles clicks for the views wired by hand in initView; the ButterKnife-bound views go through
 * onViewClicked instead.
 */
public class OcrQueryActivity extends BaseActivity implements FrameQueryContract.View, View.OnClickListener {
    private TextView title;

    private ImageButton mLeft;
    private ClearEditTextWithIcon mSearchView;
    private ImageView mVinIv;
    private TextView mActionRightTv, tvUploadPic, tvUploadPic2;
    /**
     * Bound to the main looper. uploadPic and uploadPicUnm post their work here, so the upload
     * request is built on a later main-thread turn, after onCreate has returned.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @BindView(R.id.img_car_no)
    ImageView imgCarNo;
    @BindView(R.id.ll_car_num)
    LinearLayout llCarNum;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.mTextCountView_part)
    TextView mTextCountViewPart;
    @BindView(R.id.et_no_vin)
    ClearEditTextWithIcon etNoVin;
    @BindView(R.id.ll_no_found)
    LinearLayout llNoFound;
    @BindView(R.id.mTextCountView)
    TextView mTextCountView;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.search_ll_part)
    LinearLayout searchLlPart;
    @BindView(R.id.edit)
    ClearEditTextWithIcon edit;
    @BindView(R.id.ll_car_part)
    LinearLayout llCarPart;
    @BindView(R.id.ll_vin)
    LinearLayout llVin;
    @BindView(R.id.et_no_vin_part)
    ClearEditTextWithIcon etNoVinPart;
    @BindView(R.id.img_part)
    ImageView imgPart;
    @BindView(R.id.img_scan_vin_part)
    ImageView imgScanVinPart;
    @BindView(R.id.tv_part_name)
    TextView tvPartName;
    @BindView(R.id.tv_part_result)
    TextView tvPartResult;
    @BindView(R.id.edit_part)
    ClearEditTextWithIcon editPart;
    /**
     * Assigned only in setPresenter. onCreate does not keep the FrameQueryPresenter it creates, so
     * every search call depends on setPresenter having run before it.
     */
    private FrameQueryContract.Presenter mPresenter;
    /**
     * Holds the "type" extra, expected to be "vin", "num" or "part". onCreate uses it to pick the
     * panel, and onFuzzyList uses it to decide whether an empty fuzzy result writes its message
     * into tvPartResult.
     */
    private String type;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    private OcrViewModel viewModel;

    /**
     * Entry point for a recognised VIN. No carNo, partName or isRequest extras are written, so
     * onCreate reads null for the two strings and false for isRequest; the "vin" branch uses none
     * of them.
     */
    public static void startActivity(final Context context, String vin, String pic, int from, String type) {
        Intent i = new Intent(context, OcrQueryActivity.class);
        i.putExtra("type", type);
        i.putExtra("vin", vin);
        i.putExtra("pic", pic);
        i.putExtra("from", from);
        context.startActivity(i);
    }

    /**
     * Entry point for a recognised plate. isRequest set to true makes onCreate skip the automatic
     * plate search and show the not-found panel straight away.
     */
    public static void startCarNoActivity(final Context context, String carNo, String pic, int from, String type, boolean isRequest) {
        Intent intent = new Intent(context, OcrQueryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("carNo", carNo);
        intent.putExtra("pic", pic);
        intent.putExtra("from", from);
        intent.putExtra("isRequest", isRequest);
        context.startActivity(intent);
    }

    /**
     * Entry point for a recognised part name. The "part" branch of onCreate reads partName and pic
     * but never reads isRequest.
     */
    public static void startPartActivity(final Context context, String partName, String pic, int from, String type, boolean isRequest) {
        Intent intent = new Intent(context, OcrQueryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("partName", partName);
        intent.putExtra("pic", pic);
        intent.putExtra("from", from);
        intent.putExtra("isRequest", isRequest);
        context.startActivity(intent);
    }

    /**
     * A separate view model from the OcrViewModel field. This one handles uploads,
     * error-correction reports, robotVin calls, record logging, the gold-share call and the prepay
     * orders. OcrViewModel handles the auth-check prompt and the licence and image binding.
     */
    private CarDetailViewModel mViewModel;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_ocr_query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView configures etNoVin, a bound
        // field that is still null until binding.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_query);
        ButterKnife.bind(this);
        new FrameQueryPresenter(this);
        mViewModel = ViewModelProviders.of(this).get(CarDetailViewModel.class);

        // Registration lets onWxPayEvent receive WXResponseEvent on the main thread. The matching
        // unregister is in onDestroy, so the registration lasts for this activity's lifetime.
        EventBus.getDefault().register(this);
        initView();

        String vin = getIntent().getStringExtra("vin");
        String carNo = getIntent().getStringExtra("carNo");
        String partName = getIntent().getStringExtra("partName");
        pic = getIntent().getStringExtra("pic");
        type = getIntent().getStringExtra("type");
        // "from" defaults to 0 when absent. It is only passed on to the scan screen or used to
        // choose between model-query screens in onViewClicked.
        from = getIntent().getIntExtra("from", 0);
        boolean isRequest = getIntent().getBooleanExtra("isRequest", false);
        // type is compared with equals on the left, so every caller must supply it; all three
        // start methods do. A value other than the three handled keeps the default title from
        // initView and the layout's own panel visibility.
        if (type.equals("vin")) {
            title.setText("车架号/牌照查询");
            llVin.setVisibility(View.VISIBLE);
            llCarNum.setVisibility(View.GONE);
            llCarPart.setVisibility(View.GONE);
            searchVin(vin);
            if (TextUtils.isEmpty(pic)) {
                mVinIv.setVisibility(View.GONE);
            } else {
                mVinIv.setVisibility(View.VISIBLE);
            }
            Glide.with(this).load(pic).into(mVinIv);
            mSearchView.setText(vin);
            mPresenter.uploadPic(pic,vin);
            if (!TextUtils.isEmpty(pic) && !pic.contains("http")) {
                uploadPic(pic);
            }
        } else if (type.equals("num")) {
            title.setText("车架号/牌照查询");
            if (TextUtils.isEmpty(pic)) {
                imgCarNo.setVisibility(View.GONE);
            } else {
                imgCarNo.setVisibility(View.VISIBLE);

                Glide.with(this).load(pic).into(imgCarNo);
                // A local plate picture is uploaded, and the callback then sends the uploaded
                // value and the plate to robotVin as "PLATE". A remote picture is left for the
                // search_tv click, which sends it to robotVin itself.
                if (!pic.contains("http"))
                    uploadPicUnm(pic, carNo);
            }
            llVin.setVisibility(View.GONE);
            llCarNum.setVisibility(View.VISIBLE);
            llCarPart.setVisibility(View.GONE);
            edit.setText(carNo);
            // When isRequest is true no plate search runs, and the not-found panel with the manual
            // VIN field appears immediately.
            if (!isRequest)
                searchCarNo(carNo);
            else {
                llNoFound.setVisibility(View.VISIBLE);
            }
            edit.setTransformationMethod(new CapTransformMethod());
            edit.setClearTextIcon(R.drawable.icon_delete_all);
            // If VINValidator.selectCarNo finds nothing usable in carNo, a dialog asks for a
            // prefix. clickConfirm prepends the chosen text to the current field, so prk "X" with
            // "A12345" becomes "XA12345". clickConfirmDel does nothing.
            if (TextUtils.isEmpty(VINValidator.selectCarNo(carNo))) {
                EditLicenseDialog dialog = new EditLicenseDialog(this, "");
                dialog.setCallback(new EditLicenseDialog.ButtonClickCallback() {
                    @Override
                    public void clickConfirm(String prk) {
                        String s = edit.getText().toString().trim();
                        edit.setText(prk + s);
                    }

                    @Override
                    public void clickConfirmDel() {

                    }
                });
                dialog.show();
            }
        } else if (type.equals("part")) {
            title.setText("零件图片识别结果");
            if (TextUtils.isEmpty(pic)) {
                imgPart.setVisibility(View.GONE);
            } else {
                imgPart.setVisibility(View.VISIBLE);
                Glide.with(this).load(pic).into(imgPart);
            }
            // The part screen hides both VIN and plate panels, so a later VIN scan must come back
            // through request 111 to show the VIN panel.
            llVin.setVisibility(View.GONE);
            llCarNum.setVisibility(View.GONE);
            llCarPart.setVisibility(View.VISIBLE);
            editPart.setText(partName);
            edit.setClearTextIcon(R.drawable.icon_delete_all);
        }
        // The WeChat API handle must exist before showPay's WeChat branch, which calls
        // iwxapi.sendReq with the prepay fields.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }


    /**
     * Uploads a local picture as a multipart form part named "uploadname" with the file's own
     * name. The LiveData result replaces the pic field, which later checks (contains "http") treat
     * as the remote copy. The request is built inside a Runnable posted to the main handler, and
     * the observer is tied to this activity's lifecycle.
     */
    public void uploadPic(String path) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("uploadname",
                        file.getName(), requestBody);
                OcrQueryActivity.this.showLoading();
                mViewModel.uploadAvatar(part).observe(OcrQueryActivity.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        pic = s;
                    }
                });
            }
        });
    }

    /**
     * Like uploadPic, but with no loading indicator. After the upload it logs the returned value
     * and passes it, together with the plate num, to robotVin as "PLATE", so the plate and picture
     * are reported together only once the upload succeeds.
     */
    public void uploadPicUnm(String path, String num) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("uploadname",
                        file.getName(), requestBody);
                mViewModel.uploadAvatar(part).observe(OcrQueryActivity.this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        pic = s;
                        Log.d("=======pic", pic);
                        mViewModel.robotVin(s, num, "PLATE");
                    }
                });
            }
        });
    }

    /**
     * Wires the views that ButterKnife does not bind, installs the editor and text listeners, and
     * subscribes to the OcrViewModel auth result. onCreate relies on title and mVinIv being set
     * here before it uses them.
     */
    private void initView() {
        title = findViewById(R.id.title);
        title.setText("车架号/牌照查询");
        mLeft = findViewById(R.id.left);
        mSearchView = findViewById(R.id.search);
        mVinIv = findViewById(R.id.vin_iv);
        mActionRightTv = findViewById(R.id.action_right_tv);
        tvUploadPic = findViewById(R.id.tv_upload_pic);
        tvUploadPic2 = findViewById(R.id.tv_upload_pic2);

        mLeft.setOnClickListener(this);
        mActionRightTv.setOnClickListener(this);
        tvUploadPic.setOnClickListener(this);
        tvUploadPic2.setOnClickListener(this);
        // A search fires only when a KeyEvent with ACTION_DOWN is delivered. IME actions that
        // arrive with a null event do not search, and returning false leaves the default editor
        // handling in place.
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // CapTransformMethod is a TransformationMethod, which changes only what is
                    // displayed. getText still returns the raw input, so it is upper-cased here
                    // before the search.
                    String vin = mSearchView.getText().toString().toUpperCase();
                    searchVin(vin);
                }
                return false;
            }
        });
        etNoVin.setTransformationMethod(new CapTransformMethod());
        etNoVin.setClearTextIcon(R.drawable.icon_delete_all);
        etNoVin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the live character count of the manual VIN field; for example, 17 typed
                // characters display "17". onShowHistory receives whether the trimmed text is
                // empty, but its body here is empty.
                mTextCountView.setText(String.format(Locale.getDefault(), "%d", charSequence.length()));
                onShowHistory(TextUtils.isEmpty(charSequence.toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etNoVin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String vin = etNoVin.getText().toString().toUpperCase();
                    searchVin(vin);
                }
                return false;
            }
        });
        mSearchView.setTransformationMethod(new CapTransformMethod());
        // checkAuthData is the single place the paywall prompt is raised; onNoAuthority sets it to
        // false. Every emission first hides the loading indicator.
        viewModel = new ViewModelProvider(this).get(OcrViewModel.class);
        viewModel.checkAuthData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                hideLoading();
                if (aBoolean) {
                    mSearchView.getText().toString();
                } else {
                    // The prompt is looked up by the tag "authority" so that repeated false values
                    // reuse one fragment. The title is set only on a new instance, and isAdded
                    // guards against showing a fragment that is already attached.
                    ShowResultDialogFragment fragment = (ShowResultDialogFragment) getSupportFragmentManager().findFragmentByTag("authority");
                    if (fragment == null) {
                        fragment = ShowResultDialogFragment.newInstance();
                        fragment.setTitle("车辆详情需付费可见\n点击'查看样例'了解详情页内容");
                    }
                    ShowResultDialogFragment finalFragment1 = fragment;
                    fragment.setOnCancelClickListener(() -> finalFragment1.dismiss());
                    fragment.setOnConfirmClickListener(() -> {
                        PaysTypeActivity.start(OcrQueryActivity.this);

                    });
                    if (!fragment.isAdded())
                        fragment.show(getSupportFragmentManager(), "authority");
                }
            }
        });
    }

    /**
     * A missing user, an empty uid or that one fixed uid value all send the user to LoginActivity
     * instead of searching. Only a logged-in user reaches presenter.searchCarNO, whose outcome
     * arrives in onParseCarNo.
     */
    private void searchCarNo(String carNo) {
        UserDataEntity userEntity = PreferencesUtil.getUserData();
        if (userEntity == null || TextUtils.isEmpty(userEntity.uid) || userEntity.uid.equals("5232e6c0e7618e47e39db82a0eaead9a")) {
            Intent intent = new Intent(MainApplication.getAppContext(), LoginActivity.class);
            startActivity(intent);
        } else {
            mPresenter.searchCarNO(carNo);
        }
    }

    private void searchVin(String mVin) {

        // Inputs shorter than 17 characters only get a toast; longer ones pass, because there is
        // no upper bound check. Example: a 16-character entry stops here, while 17 continues to
        // the login check.
        if (mVin.length() < 17) {
            ToastMaker.show("支持17位车架号查询");
            return;
        }
        UserDataEntity userEntity = PreferencesUtil.getUserData();
        if (userEntity == null || TextUtils.isEmpty(userEntity.uid) || userEntity.uid.equals("5232e6c0e7618e47e39db82a0eaead9a")) {
            // this sample VIN may be queried without logging in
            if (mVin.equals("LE4GG8BB7DL262958")) {
            } else {
                Intent intent = new Intent(MainApplication.getAppContext(), LoginActivity.class);
                startActivity(intent);
                return;
            }
        }
        // mVin and shareVin record the VIN for the auth check and for reruns after payment or
        // sharing. shareBrand, shareMcid and mMcid are cleared so a new search does not reuse a
        // model picked for an earlier VIN. This matters because onSearchSuccess only takes
        // entity.mcid while mMcid is empty.
        showLoading();
        this.mVin = mVin;
        shareVin = mVin;

        shareBrand = "";
        shareMcid = "";
        mMcid = "";
        mPresenter.searchVins(mVin, "", "", "");
    }

    /**
     * Handles the views wired in initView. The two upload buttons read different fields: the VIN
     * search box for tv_upload_pic and the plate field for tv_upload_pic2.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.action_right_tv:
                String vin = mSearchView.getText().toString().toUpperCase();
                searchVin(vin);
                break;
            case R.id.tv_upload_pic:
                String vin2 = mSearchView.getText().toString().toUpperCase();
                showAddPicDialog(vin2);
                break;
            case R.id.tv_upload_pic2:
                String vin3 = edit.getText().toString().toUpperCase();
                showAddCarPicDialog(vin3);
                break;
            default:
                break;
        }
    }

    /**
     * Reports the chosen pictures through errorCorrection and keeps a copy in picList.
     * onSearchSuccess later posts each of them with the resolved VIN. The pictures are also joined
     * with commas for robotVin as "PLATE": ["a","b","c"] becomes "a,b,c", and an empty list gives
     * "".
     */
    private void showAddCarPicDialog(String carNo) {
        AddVinPicDialog dialog = new AddVinPicDialog(this, new ArrayList<>(), carNo, "");
        dialog.show();
        dialog.setButtonClickCallback(new AddVinPicDialog.ButtonClickCallback() {
            @Override
            public void clickConfirm(List<String> picList) {
                mViewModel.errorCorrection(picList, carNo, "车牌号查不到");
                OcrQueryActivity.this.picList.clear();
                OcrQueryActivity.this.picList.addAll(picList);
                String obtain_pic = "";
                for (int i = 0; i < picList.size(); i++) {
                    if (i == 0) {
                        obtain_pic = picList.get(i);
                    } else {
                        obtain_pic = obtain_pic + "," + picList.get(i);
                    }
                }
                mViewModel.robotVin(obtain_pic, carNo, "PLATE");

            }
        });
    }

    /**
     * VIN version of the upload dialog. It reports and sends robotVin with "VIN" but does not fill
     * picList, so these pictures are not posted again in onSearchSuccess.
     */
    private void showAddPicDialog(String vin) {
        AddVinPicDialog dialog = new AddVinPicDialog(this, new ArrayList<>(), vin);
        dialog.show();
        dialog.setButtonClickCallback(new AddVinPicDialog.ButtonClickCallback() {
            @Override
            public void clickConfirm(List<String> picList) {
                mViewModel.errorCorrection(picList, vin, "车架号查不到");
                String obtain_pic = "";
                for (int i = 0; i < picList.size(); i++) {
                    if (i == 0) {
                        obtain_pic = picList.get(i);
                    } else {
                        obtain_pic = obtain_pic + "," + picList.get(i);
                    }
                }
                mViewModel.robotVin(obtain_pic, vin, "VIN");
            }
        });
    }

    /**
     * Same flow as showAddPicDialog. The part name is passed only to the dialog; errorCorrection
     * and robotVin receive the VIN alone.
     */
    private void showAddPicPartNameDialog(String vin, String partName) {
        AddVinPicDialog dialog = new AddVinPicDialog(this, new ArrayList<>(), vin, partName);
        dialog.show();
        dialog.setButtonClickCallback(new AddVinPicDialog.ButtonClickCallback() {
            @Override
            public void clickConfirm(List<String> picList) {
                mViewModel.errorCorrection(picList, vin, "车架号查不到");
                String obtain_pic = "";
                for (int i = 0; i < picList.size(); i++) {
                    if (i == 0) {
                        obtain_pic = picList.get(i);
                    } else {
                        obtain_pic = obtain_pic + "," + picList.get(i);
                    }
                }
                mViewModel.robotVin(obtain_pic, vin, "VIN");
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Moves the caret in the plate field to the start on every resume.
        edit.setSelection(0);
    }

    @Override
    public void setPresenter(FrameQueryContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * onShowHistory, onQueryVinConfig, showPrompt, hidePrompt and showQueryHistory exist only to
     * satisfy the contract; this screen shows no history, config or prompt for them.
     */
    @Override
    public void onShowHistory(boolean show) {

    }

    @Override
    public void onQueryVinConfig(ArrayList<BrandEntity> config) {
    }

    @Override
    public void showPrompt(int type, String url, int id) {

    }

    @Override
    public void hidePrompt() {

    }

    @Override
    public void showQueryHistory(List<SearchHistoryEntity> historyList) {

    }


    private String mBrand;
    private String mMcid = "";
    private ConfirmBuyDialogFragment mConfirmBuyDialog;

    /**
     * The purchase dialog is created once and reused on later calls. It cannot be cancelled by
     * back or an outside tap, so the user must confirm, which opens PaysTypeActivity, or close it
     * from its own controls.
     */
    @Override
    public void showPayDialog() {
        if (mConfirmBuyDialog == null) {
            mConfirmBuyDialog = ConfirmBuyDialogFragment.newInstance();
            mConfirmBuyDialog.setCancelable(false);
            mConfirmBuyDialog.setOnConfirmClickListener(new ConfirmBuyDialogFragment.OnConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    PaysTypeActivity.start(OcrQueryActivity.this);
                }
            });
        }
        mConfirmBuyDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * An empty msg means the VIN could not be parsed and only a toast is shown. Otherwise msg goes
     * to OcrViewModel.getAuthCheck in the slot where the presenter's getAuthCheck takes the brand.
     */
    @Override
    public void onParseVin(String vin, String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastMaker.show("此车架号无法解析，稍后再试");
        } else {
            viewModel.getAuthCheck(msg, vin, "vin");
        }

    }

    private String vinJson = "";

    /**
     * The isDestroyed guard drops results that arrive after the activity has gone, before any view
     * or dialog is touched. inputJson is kept in vinJson for the normal detail launch in
     * onAuthority.
     */
    @Override
    public void onSearchSuccess(SearchVinsEntity entity, int type, String inputJson) {
        if (isDestroyed()) {
            return;
        }
        vinJson = inputJson;
        mBrand = entity.brand;
        // mMcid is filled from the entity only when empty. A model picked in showSelectModelDialog
        // sets mMcid before re-searching, so that pick survives this callback.
        if (TextUtils.isEmpty(mMcid)) {
            mMcid = entity.mcid;
        }
        if (TextUtils.isEmpty(mBrand)) {
            ToastMaker.show("此车架号无法解析，稍后再试");
        } else {
            // tvCarNo has text only after onActivityResult has shown it, so the licence binding
            // runs just for a plate-then-VIN flow. Each picture kept by showAddCarPicDialog is
            // then posted with the resolved VIN, and the auth check follows; its result goes to
            // onAuthority or onNoAuthority.
            String carNo = tvCarNo.getText().toString().trim();
            if (!TextUtils.isEmpty(carNo))
                viewModel.licenseEdit(entity.vin, carNo, entity.brand);
            if (picList.size() > 0) {
                for (int i = 0; i < picList.size(); i++) {
                    viewModel.postVinImg(entity.vin, picList.get(i), entity.brand);
                }
            }
            mPresenter.getAuthCheck(mBrand, mVin, "vin");
        }
    }

    @Override
    public void showCornetDialog(ArrayList<VinCornetSelectEntity> cornetList, String vin) {
        hideLoading();
    }

    /**
     * Shown when a VIN maps to several models. Picking one stores its mcid and brand both for the
     * detail launch (mMcid, mBrand) and for reruns (share*), and searches again with them. The
     * whole list is then saved with that model alone flagged, and the choice is logged under code
     * "4005".
     */
    @Override
    public void showSelectModelDialog(String vin, String brandCode, ArrayList<String> title, ArrayList<VinQuerySelectModelEntity> vinSelectModelList) {
        hideLoading();
        VinSelectModelDialogFragment selectModelDialog = new VinSelectModelDialogFragment();
        selectModelDialog.setOnSelectedVinListener(new VinSelectModelDialogFragment.OnSelectModelListener() {
            @Override
            public void onSelectModel(String mcid, String name, int pos) {
                mMcid = mcid;
                mBrand = brandCode;
                shareVin = vin;

                shareBrand = brandCode;
                shareMcid = mcid;
                mPresenter.searchVins(vin, brandCode, mcid, "");

                // Flags are reset by matching mcid rather than by pos, so every entry with the
                // chosen mcid is marked and all others are cleared before the list is serialised.
                for (int i = 0; i < vinSelectModelList.size(); i++) {
                    if (vinSelectModelList.get(i).mcid.equals(mcid)) {
                        vinSelectModelList.get(i).isSelect = true;
                    } else {
                        vinSelectModelList.get(i).isSelect = false;

                    }
                }
                Gson gson = new Gson();
                String res = gson.toJson(vinSelectModelList);
                // The list is stored as JSON under the VIN itself as the preferences key, so a
                // later pick for the same VIN overwrites the earlier one.
                PreferencesUtil.saveString(mVin, res);

                VinQuerySelectModelEntity modelEntity = vinSelectModelList.get(pos);

                modelEntity.vin = mVin;
                modelEntity.brandCode = brandCode;
                String modelJson = gson.toJson(modelEntity);
                CommonRecordEntity.ExtraBean extraBean = new CommonRecordEntity.ExtraBean("4005", "vinerror", modelJson);
                mViewModel.commonRecord("vin异常，用户选择", "click", extraBean);

            }
        });
        Bundle args = new Bundle();
        args.putStringArrayList("title", title);
        args.putParcelableArrayList("vin_model_data", vinSelectModelList);
        selectModelDialog.setArguments(args);
        selectModelDialog.show(getSupportFragmentManager(), "vin_model");
    }

    /**
     * Shown when the VIN cannot be resolved and a manual model search is offered. The dialog
     * cannot be cancelled, and confirming opens ModelQueryActivity without passing the VIN.
     */
    @Override
    public void skipModelQuery(String msg) {
        hideLoading();
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(0);
        fragment.setMessage(msg);
        fragment.setCancelable(false);
        fragment.setOnConfirmClickListener(new ConfirmDialogFragment.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                //    跳转
                ModelQueryActivity.start(OcrQueryActivity.this);
            }
        });
        fragment.show(getSupportFragmentManager(), "skip");

    }

    /**
     * Asks the user to choose a brand. The result comes back through onActivityResult with request
     * code 100 and the "brand" and "brandCn" extras.
     */
    @Override
    public void skipBrandQuery(String msg) {
        hideLoading();
        Intent intent = new Intent(this, ModelQueryActivity.class);
        intent.putExtra("needBrand", true);
        startActivityForResult(intent, 100);
    }

    SharePartFragment dialog;

    /**
     * Request codes pair with their launch sites: 100 with skipBrandQuery, 101 with tv_scan (plate
     * shown) and img_scan_vin, 110 with scan_iv_part, and 111 with img_scan_vin_part. The 100
     * branch does its own data check and runs before the others; the remaining three need data
     * that is not null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-searches the stored mVin with the brand the user chose and logs the choice under code
        // "4001" with the VIN and brand serialised by Gson.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            String curBrand = data.getStringExtra("brand");
            String brandCn = data.getStringExtra("brandCn");
            mPresenter.searchVins(mVin, curBrand, "", brandCn);
            ErrorDetailBean errorDetailBean = new ErrorDetailBean(mVin, curBrand);
            Gson gson = new Gson();
            String bean = gson.toJson(errorDetailBean);
            CommonRecordEntity.ExtraBean extraBean = new CommonRecordEntity.ExtraBean("4001", "vinerror", bean);
            mViewModel.commonRecord("vin异常，用户选择", "click", extraBean);
        }
        if (data != null) {
            if (requestCode == 101 && resultCode == RESULT_OK) {
                String vin = data.getStringExtra("vin");
                String pic = data.getStringExtra("path");
                String carNo = tvCarNo.getText().toString().trim();
                viewModel.licenseEdit(vin, carNo, "");
                llVin.setVisibility(View.VISIBLE);

                llCarNum.setVisibility(View.GONE);
                tvCarNo.setVisibility(View.VISIBLE);
                String carNo1 = edit.getText().toString();
                tvCarNo.setText(carNo1);
                searchVin(vin);
                if (TextUtils.isEmpty(pic)) {
                    mVinIv.setVisibility(View.GONE);
                } else {
                    mVinIv.setVisibility(View.VISIBLE);
                }
                Glide.with(this).load(pic).into(mVinIv);
                mSearchView.setText(vin);
            } else if (requestCode == 110 && resultCode == RESULT_OK) {
                // In this branch the local named vin holds the "partName" extra. The field pic is
                // overwritten, so a later img_part tap or tv_select_car3 uses the new part
                // picture.
                String vin = data.getStringExtra("partName");
                pic = data.getStringExtra("pic");
                if (TextUtils.isEmpty(pic)) {
                    imgPart.setVisibility(View.GONE);
                } else {
                    imgPart.setVisibility(View.VISIBLE);
                    Glide.with(this).load(pic).into(imgPart);
                }

                llVin.setVisibility(View.GONE);
                llCarNum.setVisibility(View.GONE);
                llCarPart.setVisibility(View.VISIBLE);
                editPart.setText(vin);
            } else if (requestCode == 111 && resultCode == RESULT_OK) {
                title.setText("车架号识别结果");
                String vin = data.getStringExtra("vin");
                // Here pic is a local that shadows the field. The VIN picture is displayed, but
                // the field keeps the part picture that tv_select_car3 and img_part use.
                String pic = data.getStringExtra("path");
                llVin.setVisibility(View.VISIBLE);
                llCarNum.setVisibility(View.GONE);
                llCarPart.setVisibility(View.GONE);
                tvCarNo.setVisibility(View.VISIBLE);
                String partName = editPart.getText().toString();
                tvCarNo.setText("零件名称：" + partName);
                searchVin(vin);
                if (TextUtils.isEmpty(pic)) {
                    mVinIv.setVisibility(View.GONE);
                } else {
                    mVinIv.setVisibility(View.VISIBLE);
                }
                Glide.with(this).load(pic).into(mVinIv);
                mSearchView.setText(vin);
            }
        }
    }

    /**
     * Set in onSelectModelToDetail, which also keeps its raw JSON in res4005. When set,
     * onAuthority opens the 4005 variant of the detail screen instead of the normal one.
     */
    boolean is4005 = false;
    private String res4005 = "";

    /**
     * Chooses the detail launch from the flags in a fixed order. fuzzy wins and sends the fuzzy
     * entity with code 3; otherwise is4005 sends res4005; otherwise vinJson is sent with code 2.
     * fuzzy is reset and the activity finishes, so only one launch happens per grant.
     */
    @Override
    public void onAuthority(String vin, String value) {
        String partName = editPart.getText().toString();
        if (fuzzy) {
            CarInfoDetailNewActivity.startActivityPart(
                    OcrQueryActivity.this, 3, mMcid, mBrand, value, 7, entity, partName);
        } else if (is4005) {
            CarInfoDetailNewActivity.startActivity4005(OcrQueryActivity.this, 2, mMcid, mBrand, mVin, res4005, true);
        } else {
            CarInfoDetailNewActivity.startActivityPart(
                    OcrQueryActivity.this, 2, mMcid, mBrand, mVin, vinJson, partName);
        }
        fuzzy = false;
        finish();
    }

    /**
     * Puts the VIN in the tvSearch label and asks the presenter for the fuzzy model list. The list
     * comes back in onFuzzyList or onFuzzySelect.
     */
    @Override
    public void onFuzzy(String brandCode, String mcid, String vin) {
        showLoading();
        tvSearch.setText(vin);
        mPresenter.getFuzzy(brandCode, mcid, vin);
    }

    private boolean fuzzy = false;
    private int from;
    private FuzzyEntity entity;

    /**
     * Takes the last entry flagged isSelect; for example, flags [true, false, true] pick index 2.
     * The list is saved under the VIN, and fuzzy is set so that the auth grant launches the fuzzy
     * detail path with that entry's cid.
     */
    @Override
    public void onFuzzySelect(List<FuzzyEntity> data, String brandCode, String vin, String cid) {
        hideLoading();
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect)
                position = i;
        }
        Gson gson = new Gson();
        String res = gson.toJson(data);
        Log.i("asdfafa", res);
        PreferencesUtil.saveString(vin, res);
        fuzzy = true;
        entity = data.get(position);
        mMcid = entity.cid;
        mBrand = brandCode;
        mPresenter.getAuthCheck(mBrand, vin, "vin");
    }

    /**
     * An empty list ends the flow with no dialog; on the part screen the server message is shown
     * in tvPartResult. Otherwise the user picks an entry in FuzzyDialog.
     */
    @Override
    public void onFuzzyList(List<FuzzyEntity> data, String brandCode, String vin, String msg) {
        hideLoading();
        if (data.isEmpty()) {
            if (type.equals("part")) {
                tvPartResult.setText(msg);
            }
            return;
        }
        FuzzyDialog fuzzyDialog = new FuzzyDialog(this, data);
        fuzzyDialog.setButtonClickCallback(new FuzzyDialog.ButtonClickCallback() {
            @Override
            public void clickConfirm(int position) {
                // All flags are cleared before the picked one is set, so exactly one entry is
                // flagged in the saved JSON. mBrand is assigned before submitRecord, which copies
                // it into brandCode.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).isSelect = false;
                }
                data.get(position).isSelect = true;
                Gson gson = new Gson();
                String res = gson.toJson(data);
                PreferencesUtil.saveString(vin, res);
                fuzzy = true;
                entity = data.get(position);
                mMcid = entity.cid;
                mBrand = brandCode;
                mPresenter.getAuthCheck(mBrand, vin, "vin");
                //submit
                entity.type = "1";
                entity.vin = vin;
                submitRecord(entity);
            }
        });
        fuzzyDialog.show();
    }

    /**
     * Fills brandCode from the current mBrand, serialises the whole entity with Gson and sends it
     * as a "fuzzy" record. Callers should set mBrand first, as onFuzzyList does.
     */
    public void submitRecord(FuzzyEntity entity) {
        entity.brandCode = mBrand;
        Gson gson = new Gson();
        String bean = gson.toJson(entity);
        Log.i("aasssssssddfffdetails", bean);
        CommonRecordEntity.ExtraBean extraBean = new CommonRecordEntity.ExtraBean("fuzzy", "vinerror", bean);
        mViewModel.commonRecord("vin异常，用户选择", "click", extraBean);
    }

    @Override
    public void onNoAuthority(String vin, String value) {
        // The screen's own paywall prompt (the checkAuthData observer) tells the user why nothing
        // opens.
        viewModel.checkAuthData.setValue(false);
    }

    /**
     * The share dialog is reused by the tag "share", and isAdded prevents it from being shown
     * twice. The callback type selects the action: 2 opens PaysTypeActivity, 3 opens the gold
     * payment sheet, 4 shares, and -1, 0 and 1 only dismiss.
     */
    @Override
    public void onNoAuthorityShare(int goldClaim) {
        hideLoading();
        dialog = (SharePartFragment) getSupportFragmentManager().findFragmentByTag("share");
        if (dialog == null) {
            dialog = SharePartFragment.newInstance();
        }
        isCopy = true;
        dialog.setGoldClaim(goldClaim);
        dialog.setOnConfirmClickListener(new SharePartFragment.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int type) {
                dialog.dismiss();
                switch (type) {
                    case -1:
                        break;
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        PaysTypeActivity.start(OcrQueryActivity.this);
                        break;
                    case 3:
                        showPay();
                        break;
                    case 4:
                        toShare(goldClaim);
                        break;
                }
            }
        });
        if (!dialog.isAdded())
            dialog.show(getSupportFragmentManager(), "share");
    }

    /**
     * Shares a link card (share type 3) to WeChat Moments through JShare, with the image path
     * taken from this app's files directory. Only onComplete leads anywhere: it records the share
     * through goldShare and, when goldClaim is 0, reruns the saved search.
     */
    private void toShare(int goldClaim) {
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle("查车架号/零件号3D模型，就用配件宝，专业的汽配查询工具，绝对好用!");
        shareParams.setText("最近我都在用配件宝，车架号锁定零件很好用！你也来试试～");
        shareParams.setShareType(3);
        shareParams.setUrl("https://share.example/qipei/appdl?uid=5232e6c0e7618e47e39db82a0eaead9a");
        File file = getFilesDir();
        shareParams.setImagePath(new File(file, "ic_launcher.png").getAbsolutePath());
        JShareInterface.share(WechatMoments.Name, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.i(TAG, "onComplete: ");
                // onComplete is switched to the UI thread before goldShare().observe, because
                // LiveData.observe must be called on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mViewModel.goldShare().observe(OcrQueryActivity.this, new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean aBoolean) {
                                if (aBoolean) {
                                    ToastMaker.show("分享成功");
                                    if (goldClaim == 0) {
                                        //    直接查询
                                        mPresenter.searchVins(shareVin, shareBrand, shareMcid, "");
                                    }
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                Log.e(TAG, "onError: ");
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.i(TAG, "onCancel: ");
            }
        });
    }

    /**
     * payType 0 requests a WeChat prepay order; any other value uses Alipay. Both outcomes end in
     * the same rerun of the saved share* search: onWxPayEvent for WeChat, and a 9000 status in
     * aliPay for Alipay.
     */
    private void showPay() {
        SharePayDialog payDialog = new SharePayDialog(this);
        payDialog.setOnConfirmClickListener(new SharePayDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int payType) {
                if (payType == 0) {
                    mViewModel.getWeChatOnePrePay("prod", "oo7app_wechat", "gold", "", "").observe(OcrQueryActivity.this, new Observer<DataEntity<WXPayEntity>>() {
                        @Override
                        public void onChanged(DataEntity<WXPayEntity> wxPayEntityDataEntity) {
                            WXPayEntity entity = wxPayEntityDataEntity.data;
                            // An empty appid means no usable order, so nothing is sent. Otherwise
                            // each prepay field is copied one to one into PayReq before sendReq.
                            if (TextUtils.isEmpty(entity.appid)) {
                                return;
                            }
                            PayReq payReq = new PayReq();
                            payReq.appId = entity.appid;
                            payReq.partnerId = entity.partnerid;
                            payReq.prepayId = entity.prepayid;
                            payReq.packageValue = entity.packageX;
                            payReq.nonceStr = entity.noncestr;
                            payReq.timeStamp = entity.timestamp;
                            payReq.sign = entity.sign;
                            iwxapi.sendReq(payReq);
                        }
                    });
                } else {
                    mViewModel.getAliPayOnePrePay("prod", "oo7app_alipay", "gold", "", "").observe(OcrQueryActivity.this, new Observer<DataEntity<String>>() {
                        @Override
                        public void onChanged(DataEntity<String> stringDataEntity) {
                            String entity = stringDataEntity.data;
                            if (!TextUtils.isEmpty(entity)) {
                                aliPay(entity);
                            }
                        }
                    });
                }
            }
        });
        payDialog.show();
    }

    private IWXAPI iwxapi;

    /**
     * Reruns the saved search for any WXResponseEvent that is received, without reading the
     * event's contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WXResponseEvent event) {
        mPresenter.searchVins(shareVin, shareBrand, shareMcid, "");
    }

    private String mVin;
    /**
     * Set by searchVin (VIN only, the others cleared) and by a model pick (all three). Every
     * post-payment or post-share rerun searches with these values.
     */
    private String shareVin = "", shareBrand = "", shareMcid = "";


    /**
     * PayTask.payV2 blocks until the payment UI returns, so it runs on the io scheduler and the
     * result is handled on the main thread. Status 9000 reruns the saved search, 6001 shows the
     * cancel message, and other statuses do nothing.
     */
    private void aliPay(final String orderInfo) {

        Observable.create(new ObservableOnSubscribe<PayResult>() {

            @Override
            public void subscribe(ObservableEmitter<PayResult> emitter) throws Exception {
                PayTask alipay = new PayTask(OcrQueryActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                PayResult result1 = new PayResult(result);
                emitter.onNext(result1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PayResult>() {
                    @Override
                    public void onNext(PayResult payResult) {
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {

                            mPresenter.searchVins(shareVin, shareBrand, shareMcid, "");


                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastMaker.show(getString(R.string.pay_cancel));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Drops failures that arrive after destruction; otherwise clears the loading indicator and
     * shows the server message as a toast.
     */
    @Override
    public void onSearchFail(int code, String msg) {
        if (isDestroyed()) {
            return;
        }
        hideLoading();
        ToastMaker.show(msg);
    }

    private List<String> picList = new ArrayList<>();

    /**
     * A failed plate lookup shows the manual VIN entry. A success reveals the VIN panel, searches
     * the resolved VIN and copies it into the search box.
     */
    @Override
    public void onParseCarNo(boolean success, String value) {
        hideLoading();
        if (!success) {
            llNoFound.setVisibility(View.VISIBLE);
        } else {
            llVin.setVisibility(View.VISIBLE);
            searchVin(value);
            mSearchView.setText(value);
        }
    }

    /**
     * Expects JSON with a top-level "brandCode" and a "data" value whose text Gson parses into
     * VinNoSelectDataEntity for the VIN. is4005 and res4005 are set before parsing, so they stay
     * set even when a JSONException skips the auth check.
     */
    @Override
    public void onSelectModelToDetail(int code, String data, String mcid) {
        is4005 = true;
        res4005 = data;
        try {
            JSONObject jsonObject = new JSONObject(data);
            String data1 = jsonObject.optString("data");
            mBrand = jsonObject.optString("brandCode");
            Gson gson = new Gson();
            VinNoSelectDataEntity vinNoSelectDataEntity = gson.fromJson(data1, VinNoSelectDataEntity.class);
            mVin = vinNoSelectDataEntity.vin;
            mMcid = mcid;
            mPresenter.getAuthCheck(mBrand, vinNoSelectDataEntity.vin, "vin");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds either a local path or, after an upload callback, the uploaded value. onCreate and
     * search_tv tell the two apart by whether the text contains "http".
     */
    private String pic;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the ButterKnife-bound clicks. Scan buttons that expect a result start OcrBDActivity
     * for a request code handled in onActivityResult; the others restart scanning and finish this
     * screen.
     */
    @OnClick({R.id.scan_iv, R.id.tv_scan, R.id.img_scan_vin, R.id.search_tv, R.id.img_part, R.id.img_scan_vin_part
    ,R.id.tv_vin_search, R.id.tv_select_car2,R.id.tv_select_car,R.id.img_copy,R.id.scan_iv_part,R.id.tv_upload_pic_3,R.id.tv_select_car3,R.id.tv_vin_search_part})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_iv:
                Intent intent = new Intent(getContext(), OcrBDActivity.class);
                intent.putExtra("type", "num");
                intent.putExtra("from", from);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_scan:
                // Without a plate label, the VIN scan replaces this screen. With one, the scan
                // result returns through request 101 so the VIN can be bound to that plate.
                String carNo = tvCarNo.getText().toString();
                if (TextUtils.isEmpty(carNo)) {
                    Intent intent2 = new Intent(getContext(), OcrBDActivity.class);
                    intent2.putExtra("type", "vin");
                    intent2.putExtra("from", from);
                    startActivity(intent2);
                    finish();
                } else {
                    Intent intent2 = new Intent(this, OcrBDActivity.class);
                    intent2.putExtra("type", "vin");
                    intent2.putExtra("from", 12);
                    startActivityForResult(intent2, 101);
                }
                break;
            case R.id.search_tv:
                String carNo2 = edit.getText().toString();
                // Only plates of 7 to 9 characters are searched; for example, "A123456" (7) is
                // searched, while 6 or 10 characters are ignored without a message. A remote pic
                // is also sent to robotVin with the typed plate.
                if (carNo2.length() > 6 && carNo2.length() < 10) {
                    searchCarNo(carNo2);
                    if (!TextUtils.isEmpty(pic) && pic.contains("http")) {
                        mViewModel.robotVin(pic, carNo2, "PLATE");
                    }
                }
                break;
            case R.id.img_part:
                ArrayList<String> picList = new ArrayList<>();
                picList.add(pic);
                Intent bigIntent = BigPicActivity.getBigPicIntent(getContext(), picList, 0);
                startActivity(bigIntent);
                break;
            case R.id.img_scan_vin:
                Intent intent3 = new Intent(this, OcrBDActivity.class);
                intent3.putExtra("type", "vinOnly");

                intent3.putExtra("from", 12);
                startActivityForResult(intent3, 101);
                break;
            case R.id.img_scan_vin_part:
                Intent intent4 = new Intent(this, OcrBDActivity.class);
                intent4.putExtra("type", "vinOnly");
                intent4.putExtra("from", 12);
                startActivityForResult(intent4, 111);
                break;
            case R.id.tv_vin_search:
                String vin = etNoVin.getText().toString().toUpperCase();
                searchVin(vin);
                break;
            case R.id.tv_vin_search_part:
                String vin2 = etNoVinPart.getText().toString().toUpperCase();
                searchVin(vin2);
                break;

            case R.id.tv_select_car2:
            case R.id.tv_select_car:
                // For from values 3 and 11 the special model query opens without a VIN. Otherwise
                // the VIN comes from the visible panel: the manual field when the plate panel
                // shows, the search box when only the VIN panel shows, else "". For example, a
                // plate screen that fell back to manual entry passes the etNoVin text.
                if (from == 3 || from == 11) {
                    Intent intent5 = new Intent(this, SpecialModelQueryActivity.class);
                    intent5.putExtra("from", 0);
                    intent5.putExtra("year", "");
                    startActivity(intent5);
                } else {
                    String searchVin = mSearchView.getText().toString().toUpperCase();
                    String plateVin = etNoVin.getText().toString().toUpperCase();
                    String panelVin = llVin.getVisibility() == View.VISIBLE ? searchVin : "";
                    String queryVin = llCarNum.getVisibility() == View.VISIBLE ? plateVin : panelVin;
                    ModelQueryActivity.startVin(getContext(), pic, queryVin);
                }
                break;
            case R.id.tv_select_car3:
                String vinName = editPart.getText().toString().trim();
                String partVin = etNoVinPart.getText().toString().toUpperCase();
                ModelQueryActivity.startVinPart(getContext(), pic, partVin, vinName);
                break;
            case R.id.img_copy:
                String searchText = mSearchView.getText().toString().toUpperCase();
                CopyUtil.copyText(searchText);
                ToastMaker.show("复制成功");
                break;
            case R.id.scan_iv_part:
                Intent intent6 = new Intent(this, OcrBDActivity.class);
                intent6.putExtra("type", "part");
                intent6.putExtra("from", 22);
                startActivityForResult(intent6, 110);
                break;
            case R.id.tv_upload_pic_3:
                String partName = editPart.getText().toString().trim();
                String uploadVin = etNoVinPart.getText().toString().toUpperCase();
                showAddPicPartNameDialog(uploadVin, partName);
                break;
        }
    }
}
