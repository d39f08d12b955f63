/*
 * Screen that shows the base details of one vehicle, found by VIN or by car, and opens the
 * maintenance sections for it. A static starter packs the query into intent extras, and onCreate
 * reads them and creates a CarInfoDetailPresenter, which registers itself back through
 * setPresenter. onResume asks that presenter to load the data, and the presenter answers through
 * the View callbacks. On success the result fields are stored and the header, image and config
 * list are filled. When access is missing, a paid-result dialog is shown, and the section rows
 * forward the stored fields to CarMaintenanceActivity.
 */
package com.bellabex.autopartsmaster.car.maintenance;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.fragment.CarConfigAdapter;
import com.bellabex.autopartsmaster.data.entity.CarInfoEntity;
import com.bellabex.autopartsmaster.data.entity.SearchVinsEntity;
import com.bellabex.autopartsmaster.data.entity.TitleContentEntity;
import com.bellabex.autopartsmaster.data.entity.VinCornetSelectEntity;
import com.bellabex.autopartsmaster.data.entity.VinQuerySelectModelEntity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.query.frame.dialog.VinSelectModelDialogFragment;
import com.bellabex.autopartsmaster.query.model.ModelQueryActivity;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.bellabex.autopartsmaster.widget.DividerItemDecoration;
import com.bellabex.autopartsmaster.widget.SampleDialogFragment;
import com.bellabex.autopartsmaster.widget.ShowResultDialogFragment;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

public class CarDetailMaintenanceActivity extends BaseActivity implements View.OnClickListener, CarInfoDetailContract.View {

    private ImageView dimResultIv;
    private TextView mSearchResultView;
    private TextView titleTv;
    private View copyIv;
    private ImageView imageIv;
    private TextView carInfoTv;
    private RecyclerView carConfigRv;
    /**
     * show_title list from the last successful load; the switch-model row checks it for "brand".
     */
    private List<String> mTitle;
    /**
     * The three support flags come from the load response and are only forwarded to
     * CarMaintenanceActivity.
     */
    private int mModelSupport;
    private int mChassisSupport;
    private int mEngineSupport;
    /**
     * Set by success and no-authority callbacks and returned through getVinOrCarContent.
     */
    private String mFeedcontent;
    private String mBrandName;
    private String mVin;
    private int mFrom;
    /**
     * Stays null until a success callback stores the response's auth, and onResume treats null as
     * "not loaded yet".
     */
    private String mAuth;
    /**
     * Auth passed in by the caller, used only as the request argument when loading.
     */
    private String mIntentAuth;
    private String mBrand;
    private String mTitleStr;
    /**
     * Kept as a field so the guide's layout and click callbacks can reach the same HighLight
     * instance.
     */
    private HighLight mHightLight;
    private CarInfoDetailContract.Presenter mPresenter;

    /**
     * The extra keys must match the ones read in onCreate; a from value of 2 selects the VIN
     * lookup and any other value selects the car lookup.
     */
    public static void startActivity(Context context, int from, String auth, String brand,String vin) {
        Intent intent = new Intent(context, com.bellabex.autopartsmaster.car.maintenance.CarDetailMaintenanceActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("auth", auth);
        intent.putExtra("brand", brand);
        intent.putExtra("vin",vin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail_maintenance);
        initView();
        mFrom = getIntent().getIntExtra("from", 0);
        mIntentAuth = getIntent().getStringExtra("auth");
        mBrand = getIntent().getStringExtra("brand");
        mVin = getIntent().getStringExtra("vin");
        // The presenter's constructor calls setPresenter on this view, so mPresenter is set before
        // onResume uses it.
        new CarInfoDetailPresenter(this);
    }

    @Override
    protected String getVinOrCarContent() {
        return mFeedcontent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A reload happens on every resume until a success sets mAuth, so returning from the
        // payment screen after a no-authority result queries again.
        if (mAuth == null) {
            if (mFrom == 2) {
                // The empty last argument is sent as the extversion parameter.
                mPresenter.loadVinBaseInfo(mIntentAuth, mVin,mBrand,"");
            } else {
                mPresenter.loadCarBaseInfo(mBrand, mIntentAuth);
            }
        }
    }

    private void initView() {
        mSearchResultView = findViewById(R.id.car_info_search_result);
        dimResultIv = findViewById(R.id.dim_result_iv);
        findViewById(R.id.left).setOnClickListener(this);
        TextView title = findViewById(R.id.title);
        title.setText("查询");
        TextView right = findViewById(R.id.right);
        right.setVisibility(View.VISIBLE);
        right.setText("反馈");
        right.setOnClickListener(this);
        titleTv = findViewById(R.id.title_tv);
        copyIv = findViewById(R.id.iv_copy);
        imageIv = findViewById(R.id.image_iv);
        carInfoTv = findViewById(R.id.car_info_tv);
        carConfigRv = findViewById(R.id.car_config_rv);
        carConfigRv.setNestedScrollingEnabled(false);
        // A 1-pixel divider between config rows.
        DividerItemDecoration divider = new DividerItemDecoration(1, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_F2F2F2)));
        divider.setHeight(1);
        carConfigRv.addItemDecoration(divider);
        carConfigRv.setLayoutManager(new LinearLayoutManager(getContext()));
        copyIv.setOnClickListener(this);
        findViewById(R.id.switch_model_tv).setOnClickListener(this);
        findViewById(R.id.maintenance_ll).setOnClickListener(this);
        findViewById(R.id.appearance_ll).setOnClickListener(this);
        findViewById(R.id.chassis_ll).setOnClickListener(this);
        findViewById(R.id.engine_ll).setOnClickListener(this);
    }

    /**
     * Base-class hook that returns the same layout passed to setContentView in onCreate.
     */
    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_car_detail_maintenance;
    }

    @Override
    public void onVinSearchSuccess(String auth, SearchVinsEntity vinsEntity, List<String> title, int modelSupport, int chassisSupport, int engineSupport, String feedcontent) {
        this.mModelSupport = modelSupport;
        this.mChassisSupport = chassisSupport;
        this.mEngineSupport = engineSupport;
        this.mFeedcontent = feedcontent;
        mTitle = title;
        // The VIN is kept as the title string that is forwarded to the section screens.
        mTitleStr = vinsEntity.vin;
        mSearchResultView.setVisibility(View.GONE);
        dimResultIv.setVisibility(View.GONE);
        mAuth = auth;
        // Brand and VIN are replaced with the values in the response, not the ones from the
        // intent.
        mBrand = vinsEntity.brand;
        mBrandName = vinsEntity.name;
        mVin = vinsEntity.vin;
        String title1 = "车架号: " + vinsEntity.vin;
        // An empty year leaves the info line blank instead of showing a bare label.
        String content = TextUtils.isEmpty(vinsEntity.year) ? "" : "生产日期\n" + vinsEntity.year;
        showBaseInfo(vinsEntity.full_imglogo,vinsEntity.mains, title1, content);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Each line of configcontent of the form "key:value" becomes one row:
     * "Engine:1.6T\nGearbox:AT" gives two rows. A line without a colon becomes a title with empty
     * content. Only the first two colon parts are kept, so "Time:10:30" gives "Time" and "10". An
     * empty string still yields one row with empty title and content.
     */
    public void showBaseInfo(String imglogo, String configcontent, String title1, String content) {
        Glide.with(getContext()).load(imglogo).placeholder(R.drawable.img_no_car).into(imageIv);
        String[] configData = configcontent.split("\n");
        ArrayList<TitleContentEntity> titleContentEntities = new ArrayList<>(configData.length);
        for (String text : configData) {
            String[] split = text.split(":");
            titleContentEntities.add(new TitleContentEntity(split.length > 0 ? split[0] : "", split.length > 1 ? split[1] : ""));
        }
        CarConfigAdapter carConfigAdapter = new CarConfigAdapter(titleContentEntities);
        carConfigRv.setAdapter(carConfigAdapter);
        titleTv.setText(title1);
        carInfoTv.setText(content);
        // The copy icon is shown only for VIN titles, which carry the prefix built in
        // onVinSearchSuccess.
        copyIv.setVisibility(title1.contains("车架号: ") ? View.VISIBLE : View.GONE);
        // The guide runs once: the "maintain" preference is flipped from 0 to 1 right after
        // showing it.
        if (PreferencesUtil.getInt("maintain") == 0) {
            showNextTipViewOnCreated();
            PreferencesUtil.saveInt("maintain", 1);
        }
    }

    /**
     * The highlight over the switch-model control is added only after layout, when the target view
     * has been measured. autoRemove is off, so each tap moves the guide on through next().
     */
    public void showNextTipViewOnCreated() {
        mHightLight = new HighLight(getContext())
                .autoRemove(false)
                .enableNext()
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        mHightLight.addHighLight(R.id.switch_model_tv, R.layout.layout_group_guide, new OnBottomPosCallback(60), new RectLightShape());
                        mHightLight.show();
                    }
                }).setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        mHightLight.next();
                    }
                });
    }

    @Override
    public void setPresenter(CarInfoDetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onCarSearchSuccess(CarInfoEntity entity, List<String> title, int threeDSupport, int chassisSupport, int engineSupport, String feedcontent) {
        // The car path fills the same support fields as the VIN path but never sets mBrandName,
        // which keeps its previous value.
        this.mModelSupport = threeDSupport;
        this.mChassisSupport = chassisSupport;
        this.mEngineSupport = engineSupport;
        this.mFeedcontent = feedcontent;
        mTitle = title;
        mTitleStr = entity.title;
        mSearchResultView.setVisibility(View.GONE);
        dimResultIv.setVisibility(View.GONE);
        mAuth = entity.auth;
        mBrand = entity.brand;
        String title1 = entity.title;
        String content = TextUtils.isEmpty(entity.year) ? "" : "年份\n" + entity.year;
        showBaseInfo(entity.imglogo,entity.mains, title1, content);
    }

    @Override
    public void onNoAuthority(String feedcontent) {
        // mAuth is left unchanged, so the next onResume loads again.
        mFeedcontent = feedcontent;
        Log.i(TAG, "onNoAuthority: ");
        dimResultIv.setVisibility(View.VISIBLE);
        mSearchResultView.setVisibility(View.GONE);
        showDialog();
    }

    private void showDialog() {
        // An existing dialog is looked up by the "authority" tag so repeated calls reuse one
        // instance instead of stacking dialogs.
        ShowResultDialogFragment dialogFragment = (ShowResultDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("authority");
        if (dialogFragment == null) {
            dialogFragment = ShowResultDialogFragment.newInstance();
            dialogFragment.setTitle("查询结果付费可见");
        }
        // Listeners are set again on each call, including on a reused instance. Cancel shows the
        // first sample image from the VIN list when mFrom is 2 and from the car list otherwise.
        dialogFragment.setOnCancelClickListener(() -> {
            if (mFrom == 2) {
                SampleDialogFragment.newInstance().setBgurl(PreferencesUtil.getImage().vin.get(0))
                        .show(getSupportFragmentManager(), "simple");
            } else {
                SampleDialogFragment.newInstance().setBgurl(PreferencesUtil.getImage().car.get(0))
                        .show(getSupportFragmentManager(), "simple");
            }
        });
        dialogFragment.setOnConfirmClickListener(() -> {
            PaysTypeActivity.start(this);
        });
        // Calling show on a fragment that is already added would fail, so it is shown only when
        // not attached.
        if (!dialogFragment.isAdded()){
            dialogFragment.show(getSupportFragmentManager(),"authority");
        }
    }

    @Override
    public void onSearchFail(int drawableRes, String msg) {
        mSearchResultView.setVisibility(View.VISIBLE);
        dimResultIv.setVisibility(View.GONE);
        mSearchResultView.setText(msg);
    }

    /**
     * 查询车型，一个VIN 对应多种车型时提取出来 让用户选择
     *
     * @param vin    vin
     * @param titles 标题{vin，品牌...}
     * @param list   每个车型对应内容
     */
    @Override
    public void showSelectModelDialog(String vin, ArrayList<String> titles, ArrayList<VinQuerySelectModelEntity> list) {
        // The bundle keys "title" and "vin_model_data" are what the dialog fragment reads its
        // arguments from.
        VinSelectModelDialogFragment selectModelDialog = new VinSelectModelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("title", titles);
        bundle.putParcelableArrayList("vin_model_data", list);
        selectModelDialog.setArguments(bundle);
        selectModelDialog.show(getSupportFragmentManager(), "vin_model");
    }

    /**
     * 跳转到车型查询
     *
     * @param msg 提示内容
     */
    @Override
    public void skipModelQuery(String msg) {
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(0);
        fragment.setMessage(msg);
        // Not cancelable, so the user must use the dialog's buttons.
        fragment.setCancelable(false);
        fragment.setOnConfirmClickListener(() -> {
            ModelQueryActivity.start(this);
        });
        fragment.show(getSupportFragmentManager(), "skip");
    }

    @Override
    public void showCornetDialog(ArrayList<VinCornetSelectEntity> data) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                feedback();
                break;
            case R.id.iv_copy:
                // Copies the header text with the VIN prefix removed, so a header of the prefix
                // plus "ABC123" copies "ABC123".
                CopyUtil.copyText(titleTv.getText().toString().trim().replace("车架号: ", ""));
                ToastMaker.show("复制成功");
                break;
            case R.id.switch_model_tv:
                // Without "brand" in the loaded titles the paid-result dialog is shown. Otherwise
                // a maintain-query flag of 1 is saved and the screen closes.
                if (mTitle == null || !mTitle.contains("brand")) {
                    showDialog();
                } else {
                    PreferencesUtil.setMaintainQuery(1);
                    finish();
                }
                break;
            case R.id.maintenance_ll:
                // The second argument picks the section: 0 maintenance, 1 appearance, 2 chassis, 3
                // engine. The remaining arguments are the fields stored by the last load.
                CarMaintenanceActivity.startCarActivity(this, 0,mFrom, mAuth, mBrand, mBrandName, mVin, mModelSupport, mChassisSupport, mEngineSupport, mTitleStr, mFeedcontent);
                break;
            case R.id.appearance_ll:
                CarMaintenanceActivity.startCarActivity(this, 1,mFrom, mAuth, mBrand, mBrandName, mVin, mModelSupport, mChassisSupport, mEngineSupport, mTitleStr, mFeedcontent);
                break;
            case R.id.chassis_ll:
                CarMaintenanceActivity.startCarActivity(this, 2, mFrom, mAuth, mBrand, mBrandName, mVin, mModelSupport, mChassisSupport, mEngineSupport, mTitleStr, mFeedcontent);
                break;
            case R.id.engine_ll:
                CarMaintenanceActivity.startCarActivity(this, 3,mFrom, mAuth, mBrand, mBrandName, mVin, mModelSupport, mChassisSupport, mEngineSupport, mTitleStr, mFeedcontent);
                break;
        }
    }
}
