/*
 * Shows the parts catalogue page for one vehicle: it reads the launch extras, builds a row of tabs
 * backed by fragments, and fills a pop-up panel with the vehicle's details, photos and licence
 * plates. With "from" 2 (VIN lookup), the tabs come from JSON passed in the intent or from a
 * presenter search. Either way they end in initFragment, which builds the tabs, then
 * initMagicIndicator, which wires them, then setBaseInfo, which fills the panel. With "from" 3
 * (model or fuzzy choice), the tabs are built directly in initView. Photos and plates arrive
 * through LiveData on Chassis3DViewModel. The plate editor overlay is shared with the 3D and base
 * fragments through the type field. Voice input is turned into a part keyword and opens
 * SearchActivity.
 */
package com.bellabex.autopartsmaster.car;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.telnero.utils.ToastUtil;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.adapter.CarConfig3DAdapter;
import com.bellabex.autopartsmaster.car.adapter.CarInfoTabAdapter;
import com.bellabex.autopartsmaster.car.adapter.DelLicenseAdapter;
import com.bellabex.autopartsmaster.car.adapter.VINImageAdapter;
import com.bellabex.autopartsmaster.car.fragment.Model3DFragment;
import com.bellabex.autopartsmaster.car.fragment.primary.CarBaseFragment;
import com.bellabex.autopartsmaster.car.fragment.primary.CarInfoPrimaryFragment;
import com.bellabex.autopartsmaster.car.fragment.primary.SpecialPartFragment;
import com.bellabex.autopartsmaster.car.maintenance.chassis.Chassis3DViewModel;
import com.bellabex.autopartsmaster.data.entity.CarInfoDataEntity;
import com.bellabex.autopartsmaster.data.entity.CarInfoTabBean;
import com.bellabex.autopartsmaster.data.entity.CommonRecordEntity;
import com.bellabex.autopartsmaster.data.entity.FuzzyEntity;
import com.bellabex.autopartsmaster.data.entity.ImgVinBean;
import com.bellabex.autopartsmaster.data.entity.SearchVinsEntity;
import com.bellabex.autopartsmaster.data.entity.TitleContentEntity;
import com.bellabex.autopartsmaster.data.entity.VinCornetSelectEntity;
import com.bellabex.autopartsmaster.data.entity.VinLicenseBean;
import com.bellabex.autopartsmaster.data.entity.VinNoSelectDataEntity;
import com.bellabex.autopartsmaster.data.entity.VinQuerySelectModelEntity;
import com.bellabex.autopartsmaster.dialog.PermissionInfoDialog;
import com.bellabex.autopartsmaster.mine.client.bigpic.BigPicActivity;
import com.bellabex.autopartsmaster.ocr.OcrBDActivity;
import com.bellabex.autopartsmaster.query.frame.dialog.FuzzyDialog;
import com.bellabex.autopartsmaster.query.frame.dialog.VinSelectModelDialogFragment;
import com.bellabex.autopartsmaster.query.model.ModelQueryActivity;
import com.bellabex.autopartsmaster.query.vin.search.SearchActivity;
import com.bellabex.autopartsmaster.special.SpecialBuyActivity;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.PictureUtils;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.CapTransformMethod;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车型详情页
 **/
public class CarInfoDetailNewActivity extends BaseActivity implements View.OnClickListener, CarInfoDetailContract.View {

    /**
     * Each starter packs extras that onCreate and initView read back under the same keys; the form
     * argument is stored as "from". CLEAR_TOP and SINGLE_TOP route a launch to an instance already
     * on top through onNewIntent. This variant also carries markCars and url, and onCreate only
     * calls robotVin when both are non-empty.
     */
    public static void startActivity(final Context context, int form, String mcId, String brand, String vin, String
            carModel, String imglogo, String markCars, String url, String partName) {
        Intent i = new Intent(context, CarInfoDetailNewActivity.class);
        i.putExtra("from", form);
        i.putExtra("mcid", mcId);
        i.putExtra("brand", brand);
        i.putExtra("vin", vin);
        i.putExtra("carModel", carModel);
        i.putExtra("imglogo", imglogo);
        i.putExtra("markCars", markCars);
        i.putExtra("url", url);
        i.putExtra("partName", partName);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }

    /**
     * 专项购
     */
    public static void startActivitySpecial(final Context context, int form, String brand, String vin) {
        // Only from, brand and vin are set here, so onCreate reads mcid, partName and the other
        // strings as null and scanFrom as 0.
        Intent i = new Intent(context, CarInfoDetailNewActivity.class);
        i.putExtra("from", form);
        i.putExtra("brand", brand);
        i.putExtra("vin", vin);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }

    /**
     * 备件
     */
    public static void startActivityPart(final Context context, int form, String mcId, String brand, String vin, String
            vinJson, String partName) {
        // A non-empty partName makes initMagicIndicator open the part search right after the tabs
        // are built.
        Intent i = new Intent(context, CarInfoDetailNewActivity.class);
        i.putExtra("from", form);
        i.putExtra("mcid", mcId);
        i.putExtra("brand", brand);
        i.putExtra("vin", vin);
        i.putExtra("vinJson", vinJson);
        i.putExtra("partName", partName);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }

    /**
     * 4005  vin异常
     */
    public static void startActivity4005(final Context context, int form, String mcId, String brand, String vin,
                                         String vinJson, boolean is4005) {
        // is4005 true makes initView parse vinJson as a VinNoSelectDataEntity and pick the model
        // matching mcid from its candidate list, instead of using the code == 1 branch.
        Intent i = new Intent(context, CarInfoDetailNewActivity.class);
        i.putExtra("from", form);
        i.putExtra("mcid", mcId);
        i.putExtra("brand", brand);
        i.putExtra("vin", vin);
        i.putExtra("vinJson", vinJson);
        i.putExtra("is4005", is4005);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }

    public static void startActivity(final Context context, int form, String mcId, String brand, String vin, String
            vinJson) {
        // Plain VIN entry: initView uses vinJson when present, and otherwise asks the presenter to
        // search with brand and mcid.
        Intent i = new Intent(context, CarInfoDetailNewActivity.class);
        i.putExtra("from", form);
        i.putExtra("mcid", mcId);
        i.putExtra("brand", brand);
        i.putExtra("vin", vin);
        i.putExtra("vinJson", vinJson);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }

    public static void startActivityPart(final Context context, int form, String mcId, String brand, String vin,
                                         int scanFrom, FuzzyEntity entity, String partName) {
        // Unlike the flagged starters, this one adds no CLEAR_TOP or SINGLE_TOP flags. It carries
        // the FuzzyEntity as the "data" Parcelable, which initView reads when from is 3 and
        // scanFrom is 7.
        Intent i = new Intent(context, CarInfoDetailNewActivity.class);
        i.putExtra("from", form);
        i.putExtra("mcid", mcId);
        i.putExtra("brand", brand);
        i.putExtra("vin", vin);
        i.putExtra("scanFrom", scanFrom);
        i.putExtra("data", entity);
        i.putExtra("partName", partName);
        context.startActivity(i);
    }

    public static void startActivity(final Context context, int form, String mcId, String brand, String vin,
                                     int scanFrom, FuzzyEntity entity) {
        // Same as the variant above without partName; the switch dialog in initView uses it with
        // from 3 and scanFrom 7 to reopen the page for a chosen fuzzy match.
        Intent i = new Intent(context, CarInfoDetailNewActivity.class);
        i.putExtra("from", form);
        i.putExtra("mcid", mcId);
        i.putExtra("brand", brand);
        i.putExtra("vin", vin);
        i.putExtra("scanFrom", scanFrom);
        i.putExtra("data", entity);
        context.startActivity(i);
    }

/////////////////////////////////////////////////////////////////////////////


    /**
     * Tab 及对应的Fragment集合
     */
    private ArrayList<String> tabs = new ArrayList<>();
    /**
     * fragments is kept parallel to tabs and tabList: switchTab(i) shows fragments.get(i) for the
     * tab at position i. Every builder therefore adds a tab bean, a tab name and a fragment
     * together, in the same order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<CarInfoTabBean> tabList = new ArrayList<>();
    /**
     * Opens a picker of the other candidate models for this VIN; rlMult, which holds it, is only
     * made visible when a saved candidate list exists for the VIN.
     */
    private TextView tvMult;
    private TextView tvMultNum;
    private TextView tvSwitch;
    @BindView(R.id.car_info_tv)
    TextView carInfoTv;
    @BindView(R.id.ll_car7)
    LinearLayout llCar7;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.ll_license)
    LinearLayout llLicense;
    @BindView(R.id.car_config_rv)
    RecyclerView carConfigRv;
    private CarConfig3DAdapter config3DAdapter;
    @BindView(R.id.image_iv)
    ImageView imageIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_license)
    TextView tvLicense;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_series)
    TextView tvSeries;
    @BindView(R.id.tv_models)
    TextView tvModels;
    @BindView(R.id.tv_chassis_code)
    TextView tvChassisCode;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_displacement)
    TextView tvDisplacement;
    @BindView(R.id.tv_air_type)
    TextView tvAirType;
    @BindView(R.id.drive_mode)
    TextView driveMode;
    @BindView(R.id.tv_engine_model)
    TextView tvEngineModel;
    @BindView(R.id.tv_transmission_description)
    TextView tvTransmissionDescription;
    @BindView(R.id.tv_title_dialog)
    TextView tvTitleDialog;
    /**
     * Remembered so that switchTabFragment can hide the visible fragment before showing the next
     * one.
     */
    private Fragment currentFragment;
    /**
     * Set by initFragment. It is the target for scanned or typed plates and for deletions when the
     * plate editor was opened with type "3d".
     */
    public Model3DFragment dFragment;
    /**
     * Only created on the from 3, scanFrom 7 path. It is the target for plate edits when type is
     * "base".
     */
    private CarBaseFragment carBaseFragment;

    private FragmentManager mFragmentManager;

    /**
     * 来源标记
     */
    private int mFrom;
    /**
     * Assigned only through setPresenter; initView and the model pickers call searchVins on it.
     */
    private CarInfoDetailContract.Presenter mPresenter;
    private Chassis3DViewModel mViewModel;

    private String mBrand;//品牌
    private String mVin;//车架号
    private String carModel;
    private String markCars;
    private String partName;

    /**
     * Holds the VIN once initFragment runs and is passed to the fragments and to SearchActivity.
     * On the from 3 path it is still "" when the fragments are created.
     */
    String title = "";
    boolean is4005 = false;
    //车架号下面的车型ID
    private String mcid;

    private TextView tvTitle;
    private TextView mSearchResultView;//搜索结果信息
    private ImageView dimResultIv;//模糊查询icon
    private CarInfoTabAdapter tabAdapter;
    private RecyclerView rcyTab;
    private RelativeLayout rl_root;
    private TextView cancel;
    private TextView confirm;
    /**
     * Returned to the base class by getVinOrCarContent. It stays null until the VIN JSON or a
     * search success sets it.
     */
    private String feedcontent;

    /**
     * Source of vin, model_name and full_imglogo when is4005 is false. initFragment and
     * setBaseInfo dereference it, so it must be set before they run on that path.
     */
    private SearchVinsEntity mSearchVins;
    private ImageView imgScan;
    private final static int VIN_SCAN_REQUEST_CODE = 101;

    private int scanFrom;
    /**
     * Despite its name, this holds the dash-joined model text built in initFragment and shown in
     * the info panel.
     */
    String year = "";
    /**
     * Built as the prefixed VIN in initFragment. Model3DFragment receives it with the prefix, and
     * setBaseInfo then strips the prefix for its own row.
     */
    String infoTitle = "";

    private EditText etLicense;
    private RecyclerView rcyLicense;
    private DelLicenseAdapter licenseAdapter;
    /**
     * showLicense replaces this with the caller's list object. Removing an entry through the
     * editor therefore also removes it from that caller's list; when the editor is opened from the
     * panel, that list is the field list.
     */
    private List<VinLicenseBean> license = new ArrayList<>();
    /**
     * maindata serialised and stripped of braces, e.g. {"a":"1","b":"2"} becomes "a":"1","b":"2".
     * setBaseInfo splits it into rows, and Model3DFragment receives the same text.
     */
    private String jsonObject;

    private PermissionInfoDialog dialog;
    private SpeechRecognizer mIat;// 语音识别对象
    private RecognizerDialog mIatDialog;// 语音识别Dialog
    /**
     * Collects the recogniser's text pieces across callbacks. The voice button empties it before
     * each new session.
     */
    private StringBuilder mSpeak = new StringBuilder();

    private RelativeLayout rlCarInfo;
    /**
     * Records who opened the plate editor: "dialog", "3d" or "base". onActivityResult and the
     * delete handler use it to route results. It is null until showLicense is first called.
     */
    private String type;
    private VinNoSelectDataEntity vinNoSelectDataEntity;
    private List<String> titleList;
    @BindView(R.id.rcy_img)
    RecyclerView rcyImg;
    private VINImageAdapter picAdapter;
    private RelativeLayout rlMult;
    /**
     * When present, the first entry has an empty image_url and acts as the "add photo" tile; the
     * click handlers test for that tile at index 0.
     */
    private List<ImgVinBean> picList = new ArrayList<>();//图片集合
    /**
     * Plates last loaded from vinLicenseData; the edit icon passes this list to the plate editor.
     */
    private List<VinLicenseBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The speech SDK utility is created before initView, since initView may call initIat,
        // which creates the recogniser.
        super.onCreate(savedInstanceState);
        SpeechUtility.createUtility(getContext(), "appid=YOUR_IFLYTEK_APP_ID");
        setContentView(R.layout.activity_car_info_detail_new);
        ButterKnife.bind(this);
        // The ViewModel must exist before robotVin and before initView registers its observers.
        mViewModel = ViewModelProviders.of(this).get(Chassis3DViewModel.class);
        tvTitle = findViewById(R.id.tv_title);
        mFrom = getIntent().getIntExtra("from", 0);
        mcid = getIntent().getStringExtra("mcid");
        mBrand = getIntent().getStringExtra("brand");
        mVin = getIntent().getStringExtra("vin");
        scanFrom = getIntent().getIntExtra("scanFrom", 0);
        markCars = getIntent().getStringExtra("markCars");
        String url = getIntent().getStringExtra("url");
        partName = getIntent().getStringExtra("partName");
        is4005 = getIntent().getBooleanExtra("is4005", false);
        if (!TextUtils.isEmpty(markCars) && !TextUtils.isEmpty(url)) {
            mViewModel.robotVin(url, markCars, "CARS");
        }
        // Constructing the presenter has to leave mPresenter set through setPresenter before
        // initView runs, because initView may call searchVins.
        new CarInfoDetailPresenter(this);
        //图片展示
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.isAutoMeasureEnabled();
        rcyImg.setLayoutManager(gridLayoutManager);
        picAdapter = new VINImageAdapter(R.layout.car_details_pic_item, picList);
        rcyImg.setAdapter(picAdapter);
        initView();
    }

    @Override
    protected String getVinOrCarContent() {
        return feedcontent;
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_car_info_detail_new;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The page is built from the extras in onCreate, so a new vehicle gets a fresh instance.
        finish();
        // The old instance finishes first. The new intent, which keeps the starter's flags, then
        // creates a fresh instance whose onCreate reads the new extras.
        startActivity(intent);
    }

    private void initView() {
        // Every id given this as listener is handled by the switch in onClick.
        rlMult = findViewById(R.id.rl_mult);
        findViewById(R.id.title_tv).setOnClickListener(this);
        findViewById(R.id.rl_car_frame).setOnClickListener(this);
        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.img_edit).setOnClickListener(this);
        findViewById(R.id.rl_no).setOnClickListener(this);
        findViewById(R.id.rl_car_info).setOnClickListener(this);
        findViewById(R.id.tv_title).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.right).setOnClickListener(this);
        findViewById(R.id.ll_search).setOnClickListener(this);
        findViewById(R.id.iv_voice).setOnClickListener(this);
        mSearchResultView = findViewById(R.id.car_info_search_result);
        dimResultIv = findViewById(R.id.dim_result_iv);
        RelativeLayout rl_info = findViewById(R.id.rl_info);
        rcyTab = findViewById(R.id.rcy_tab);
        rcyLicense = findViewById(R.id.rcy_license);
        rl_root = findViewById(R.id.rl_root);
        rlCarInfo = findViewById(R.id.rl_car_info);
        etLicense = findViewById(R.id.et_license);
        imgScan = findViewById(R.id.img_scan);
        cancel = findViewById(R.id.cancel);
        confirm = findViewById(R.id.confirm);
        tvSwitch = findViewById(R.id.tv_switch);
        tvMult = findViewById(R.id.tv_switch_mult);
        tvMultNum = findViewById(R.id.tv_mult);
        tvMult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a 4005 VIN the candidates already sit in vinNoSelectDataEntity, so the
                // picker opens with no request. Otherwise the presenter is asked to search;
                // loading is hidden again in its callbacks.
                if (is4005) {
                    final ArrayList<String> title = vinNoSelectDataEntity.mcid.title;
                    final ArrayList<VinQuerySelectModelEntity> vinSelectModelList = vinNoSelectDataEntity.mcid.data;
                    // The saved list for this VIN is scanned and the last entry flagged isSelect
                    // wins. Saved flags false, true, false give position 1, which is then marked
                    // in the current list by index.
                    String saveSelectModelJson = PreferencesUtil.getString(mVin);
                    int position = -1;
                    if (!TextUtils.isEmpty(saveSelectModelJson)) {
                        List<VinQuerySelectModelEntity> selectModelLis = new Gson().fromJson(saveSelectModelJson,
                                new TypeToken<List<VinQuerySelectModelEntity>>() {
                                }.getType());
                        for (int i = 0; i < selectModelLis.size(); i++) {
                            if (selectModelLis.get(i).isSelect) {
                                position = i;
                            }
                        }
                    }
                    if (position != -1) {
                        vinSelectModelList.get(position).isSelect = true;
                    }
                    final VinSelectModelDialogFragment vinSelectModelDialogFragment = new VinSelectModelDialogFragment();
                    vinSelectModelDialogFragment.setOnSelectedVinListener(new VinSelectModelDialogFragment
                            .OnSelectModelListener() {
                        @Override
                        public void onSelectModel(String mcid, String title, int position) {
                            for (int i = 0; i < vinSelectModelList.size(); i++) {
                                VinQuerySelectModelEntity modelEntity = vinSelectModelList.get(i);
                                if (modelEntity.mcid.equals(mcid)) {
                                    vinSelectModelList.get(i).isSelect = true;
                                } else {
                                    vinSelectModelList.get(i).isSelect = false;
                                }
                            }
                            String jsonStr = new Gson().toJson(vinSelectModelList);
                            PreferencesUtil.saveString(mVin, jsonStr);
                            VinQuerySelectModelEntity entity = vinSelectModelList.get(position);
                            entity.vin = mVin;
                            entity.brandCode = mBrand;
                            final String json = new Gson().toJson(entity);
                            CommonRecordEntity.ExtraBean extraBean = new CommonRecordEntity.ExtraBean("4005",
                                    "vinerror", json);
                            mViewModel.commonRecord("vin异常，用户选择", "click", extraBean);
                            CarInfoDetailNewActivity.this.mcid = mcid;
                            // showTitles is empty here, and the contentData pieces are joined with
                            // "-" to form the title text.
                            initFragment(new ArrayList(), entity.contentData);
                        }
                    });
                    Bundle args = new Bundle();
                    args.putStringArrayList("title", title);
                    args.putParcelableArrayList("vin_model_data", vinSelectModelList);
                    vinSelectModelDialogFragment.setArguments(args);
                    vinSelectModelDialogFragment.show(getSupportFragmentManager(), "vin_model");
                } else {
                    showLoading();
                    mPresenter.searchVins(mVin, "", "");
                }
            }
        });
        // Reads the same preference key, the VIN, as a list of FuzzyEntity. If nothing is stored,
        // the tap does nothing.
        tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String saveSelectModelJson = PreferencesUtil.getString(mVin);
                if (!TextUtils.isEmpty(saveSelectModelJson)) {
                    final List<FuzzyEntity> fuzzyEntities = new Gson().fromJson(saveSelectModelJson,
                            new TypeToken<List<FuzzyEntity>>() {
                            }.getType());
                    final FuzzyDialog fuzzyDialog = new FuzzyDialog(CarInfoDetailNewActivity.this,
                            fuzzyEntities);
                    fuzzyDialog.setButtonClickCallback(new FuzzyDialog.ButtonClickCallback() {
                        @Override
                        public void clickConfirm(int position) {
                            // Clearing every flag before setting the chosen one keeps exactly one
                            // entry selected in the saved JSON.
                            for (int i = 0; i < fuzzyEntities.size(); i++) {
                                fuzzyEntities.get(i).isSelect = false;
                            }
                            fuzzyEntities.get(position).isSelect = true;
                            String jsonStr = new Gson().toJson(fuzzyEntities);
                            PreferencesUtil.saveString(mVin, jsonStr);
                            FuzzyEntity fuzzyEntity = fuzzyEntities.get(position);
                            fuzzyEntity.type = "4";
                            fuzzyEntity.vin = mVin;
                            submitRecord(fuzzyEntity);
                            // Relaunches this page for the chosen match on the model path (from 3,
                            // scanFrom 7), then finishes this instance.
                            startActivity(CarInfoDetailNewActivity.this, 3, mcid, mBrand, mVin, 7, fuzzyEntity);
                            finish();
                        }
                    });
                    fuzzyDialog.show();
                }
            }
        });
        imgScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OCR screen returns the recognised text under "num" to onActivityResult,
                // matched by VIN_SCAN_REQUEST_CODE.
                Intent intent = new Intent(getContext(), OcrBDActivity.class);
                intent.putExtra("type", "num");
                intent.putExtra("from", 13);
                startActivityForResult(intent, VIN_SCAN_REQUEST_CODE);
            }
        });
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the backdrop closes the plate editor without saving.
                rl_root.setVisibility(View.GONE);
            }
        });
        // Stored before any tab is switched, because switchTabFragment starts its transactions on
        // it.
        mFragmentManager = getSupportFragmentManager();
        if (mFrom == 2) {
            String vinJson = getIntent().getStringExtra("vinJson");
            String modelJson = PreferencesUtil.getString(mVin);
            // A saved candidate list for this VIN shows the "more results" bar with its size;
            // three saved models show a count of 3.
            if (!TextUtils.isEmpty(modelJson)) {
                rlMult.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(modelJson)) {
                    List<VinQuerySelectModelEntity> modelEntitys = new Gson().fromJson(modelJson,
                            new TypeToken<List<VinQuerySelectModelEntity>>() {
                            }.getType());
                    tvMultNum.setText("为您找到相关结果约" + modelEntitys.size() + "个");
                }
            }
            Gson gson = new Gson();
            // In the 4005 JSON, brandCode and the entity's vin override the brand and VIN extras,
            // and title is a JSON list of strings.
            if (is4005) {
                if (!TextUtils.isEmpty(vinJson)) {
                    try {
                        JSONObject object = new JSONObject(vinJson);
                        String jsonData = object.optString("data");
                        mBrand = object.optString("brandCode");
                        vinNoSelectDataEntity = new Gson().fromJson(jsonData, VinNoSelectDataEntity.class);
                        mVin = vinNoSelectDataEntity.vin;
                        String tile = object.optString("title");
                        titleList = gson.fromJson(tile, new TypeToken<List<String>>() {
                        }.getType());
                        jsonObject = gson.toJson(vinNoSelectDataEntity.maindata);
                        jsonObject = jsonObject.replace("{", "");
                        jsonObject = jsonObject.replace("}", "");
                        // Looks up the launch mcid among the candidates. The last match wins, and
                        // with no match index stays 0, so the first candidate is used.
                        int index = 0;
                        for (int i = 0; i < vinNoSelectDataEntity.mcid.data.size(); i++) {
                            if (mcid.equals(vinNoSelectDataEntity.mcid.data.get(i).mcid)) {
                                index = i;
                            }
                        }
                        initFragment(new ArrayList(), vinNoSelectDataEntity.mcid.data.get(index).contentData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Only code 1 is handled. Any other code, or a JSONException, leaves the page
                // without tabs.
                if (!TextUtils.isEmpty(vinJson)) {
                    try {
                        JSONObject object = new JSONObject(vinJson);
                        int code = object.optInt("code", -1);
                        String jsonData = object.optString("data");
                        String showTitle = object.optString("show_title");
                        String tile = object.optString("title");
                        String feedcontentJson = object.optString("feedcontent");
                        if (code == 1) {
                            SearchVinsEntity searchVinsEntity = gson.fromJson(jsonData, SearchVinsEntity.class);
                            List<String> showTitles = gson.fromJson(showTitle, new TypeToken<List<String>>() {
                            }.getType());
                            List<String> titles = gson.fromJson(tile, new TypeToken<List<String>>() {
                            }.getType());
                            mSearchResultView.setVisibility(View.GONE);
                            dimResultIv.setVisibility(View.GONE);
                            feedcontent = feedcontentJson;
                            mSearchVins = searchVinsEntity;
                            mcid = searchVinsEntity.mcid;
                            jsonObject = gson.toJson(searchVinsEntity.maindata);
                            jsonObject = jsonObject.replace("{", "");
                            jsonObject = jsonObject.replace("}", "");
                            initFragment(showTitles, titles);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    // With no JSON passed in, the presenter searches, and its callbacks later
                    // build the tabs.
                    mPresenter.searchVins(mVin, mBrand, mcid);
                }
            }
        } else if (mFrom == 3) {
            String carModel = getIntent().getStringExtra("carModel");
            carModel = this.carModel = carModel;
            tvTitle.setText(carModel);
            // scanFrom 7 puts the configuration tab first, so the main group tab sits at index 1.
            // This matches initMagicIndicator, which selects index 1 when scanFrom is 7.
            if (scanFrom == 7) {
                rl_info.setVisibility(View.VISIBLE);
                tabList.add(new CarInfoTabBean("配置详情", false));
                tabs.add("配置详情");
                FuzzyEntity entitys = getIntent().getParcelableExtra("data");
                carBaseFragment = CarBaseFragment.newInstance(entitys, mVin, mBrand);
                fragments.add(carBaseFragment);
                // Joined as brand-series-models-year-engine-transmission; it becomes both the page
                // title and the panel text.
                String all = entitys.brand + "-" + entitys.series + "-" + entitys.models + "-" + entitys.produced_year + "-" + entitys.engine_model + "-" + entitys.transmission_description;
                tvTitle.setText(all);
                setBaseInfo7(all, entitys);
            }
            tabList.add(new CarInfoTabBean("主组分组", true));
            tabs.add("主组分组");
            CarInfoPrimaryFragment primaryFragment = CarInfoPrimaryFragment.newInstance(mFrom, mcid, mBrand, mVin,
                    title, new ArrayList<>(), feedcontent);
            fragments.add(primaryFragment);
            // The special parts tab is only added when a VIN is known.
            if (!TextUtils.isEmpty(mVin)) {
                tabList.add(new CarInfoTabBean("专项件", false));
                tabs.add("专项件");
                fragments.add(SpecialPartFragment.newInstance(mFrom, mBrand, mVin, title, feedcontent, scanFrom,
                        mcid));
            }
            initMagicIndicator();
        }

        // Below Android 6.0, or with the microphone already allowed, the recogniser is created
        // now. Otherwise an explanation dialog is shown and permission is requested, and
        // onRequestPermissionsResult creates the recogniser on grant and dismisses the dialog.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {//判断是否是6.0 以后版本
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                dialog = new PermissionInfoDialog(getContext(), "语音权限用于讯飞sdk语音识别，语音快速输入", ",语音权限使用说明");
                dialog.show();
                //权限请求
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 0x10);

            } else {
                initIat();
            }
        } else {
            initIat();
        }
        mViewModel.vinImgData.observe(this, new Observer<List<ImgVinBean>>() {
            @Override
            public void onChanged(List<ImgVinBean> imgVinBeans) {
                // The list is rebuilt with the empty "add" tile first. At exactly 10 entries the
                // tile is dropped: 9 photos plus the tile make 10, leaving 9 photos and no add
                // slot.
                picList.clear();
                ImgVinBean imgVinBean1 = new ImgVinBean();
                imgVinBean1.image_url = "";
                picList.add(imgVinBean1);
                if (!imgVinBeans.isEmpty()) {
                    picList.addAll(imgVinBeans);
                }
                //满10项时移除第一项
                if (picList.size() == 10) {
                    picList.remove(0);
                }
                picAdapter.setNewData(picList);
            }
        });
        //新增图片后刷新展示
        mViewModel.editPicData.observe(this, new Observer<ImgVinBean>() {
            @Override
            public void onChanged(ImgVinBean imgVinBean) {
                // An uploaded photo is appended at the end. With the tile and 8 photos, the ninth
                // photo makes 10, so the tile at index 0 is removed.
                picList.add(imgVinBean);
                //满10项时移除第一项
                if (picList.size() == 10) {
                    picList.remove(0);
                }
                picAdapter.setNewData(picList);
            }
        });
        mViewModel.vinLicenseData.observe(this, new Observer<List<VinLicenseBean>>() {
            @Override
            public void onChanged(List<VinLicenseBean> vinLicense) {
                // The plates are joined with commas and the leading comma is cut off. AB12345 and
                // CD67890 give ",AB12345,CD67890", which becomes "AB12345,CD67890". Only the first
                // entry's self flag decides whether the edit icon shows and the plate row is
                // clickable.
                list.clear();
                list.addAll(vinLicense);
                String license = "";
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        license = license + "," + list.get(i).license;
                    }
                    if (license.length() > 3) {
                        license = license.substring(1);
                    }
                    if (list.size() > 0) {
                        tvLicense.setText(license);
                    }
                    if (list.get(0).self == 1) {
                        imgEdit.setVisibility(View.VISIBLE);
                        llLicense.setClickable(true);
                    } else {
                        imgEdit.setVisibility(View.GONE);
                        llLicense.setClickable(false);
                    }

                } else {
                    tvLicense.setText("");
                }
            }
        });
        mViewModel.editLicenseData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String license) {
                // Shows the returned plate at once, then reloads the list so that list, used by
                // the editor, stays current.
                tvLicense.setText(license);
                mViewModel.vinGetLicense(mVin);
            }
        });
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only item 0 can be the add tile, so it alone is checked. Tapping it opens the
                // picker; any other tap opens the viewer.
                ImgVinBean imgVinBean = (ImgVinBean) adapter.getItem(0);
                //图片为空且点第一个展示弹框
                if (position == 0 && TextUtils.isEmpty(imgVinBean.image_url)) {
                    openPickImageDialog();
                } else {
                    // Every entry's URL is passed, including the tile's empty one, so the tapped
                    // position lines up with the same index in the viewer.
                    ArrayList<String> urls = new ArrayList<>();
                    for (int i = 0; i < picList.size(); i++) {
                        urls.add(picList.get(i).image_url);
                    }
                    final Intent bigPicIntent = BigPicActivity.getBigPicIntent(getContext(), urls, position);
                    startActivity(bigPicIntent);
                }


            }
        });
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.img_del) {
                    ImgVinBean imgVinBean = (ImgVinBean) adapter.getItem(position);
                    // The server delete is requested and the local entry removed at once, without
                    // waiting for a reply. When 8 entries remain and the first is a real photo,
                    // the add tile is put back at index 0.
                    mViewModel.postVinImgDel(mVin, imgVinBean._id, imgVinBean.brandCode);
                    picList.remove(position);
                    if (picList.size() == 8 && !TextUtils.isEmpty(picList.get(0).image_url)) {
                        ImgVinBean imgVinBean1 = new ImgVinBean();
                        imgVinBean1.image_url = "";
                        picList.add(0, imgVinBean1);
                    }
                    adapter.setNewData(picList);
                }
            }
        });

    }

    /**
     * Built on first use and reused on later opens.
     */
    private BottomSheetDialog mPickAvatarDialog;

    /**
     * 打开选择/拍照弹出框
     */
    public void openPickImageDialog() {
        if (mPickAvatarDialog == null) {
            mPickAvatarDialog = new BottomSheetDialog(getContext());
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_picture, null);
            dialogView.findViewById(R.id.take_photo).setOnClickListener(v -> {
                //照相
                PictureUtils.openCamera(getContext(), false, new PictureUtils.OnPictureSelectorResultListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first picked file's sandbox path is uploaded; the sheet is
                        // dismissed right after the picker is launched.
                        String filePath = result.get(0).getSandboxPath();
                        takeSuccess(filePath);
                    }
                });
                dismissDialog();
            });

            dialogView.findViewById(R.id.select_from_album).setOnClickListener(v -> {
                //相册
                PictureUtils.createImageMin(getContext(), new ArrayList<>(), new PictureUtils.OnPictureSelectorResultListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String filePath = result.get(0).getSandboxPath();
                        takeSuccess(filePath);
                    }
                });
                dismissDialog();
            });

            dialogView.findViewById(R.id.cancel).setOnClickListener(v -> dismissDialog());
            mPickAvatarDialog.setContentView(dialogView);

            if (mPickAvatarDialog.getWindow() != null) {
                mPickAvatarDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R
                        .color.transparent);
            }
            mPickAvatarDialog.setCancelable(true);
        }

        mPickAvatarDialog.show();
    }

    //上传图片
    final void takeSuccess(String filePath) {
        // Uploads with the current brand and VIN.
        mViewModel.uploadCarPic(filePath, mBrand, mVin);
    }

    protected void dismissDialog() {
        if (mPickAvatarDialog != null && mPickAvatarDialog.isShowing()) {
            mPickAvatarDialog.dismiss();
        }
    }

    ////////////////扫描车牌号

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the VIN scan request with RESULT_OK and data. The scanned text is sent to
        // whichever screen opened the editor, following type, and then the editor is closed and
        // cleared.
        if (data != null) {
            if (requestCode == VIN_SCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                String num = data.getStringExtra("num");
                if (type.equals("dialog")) {
                    setEdit(num);
                } else if (type.equals("3d")) {
                    dFragment.setEdit(num);
                } else if (type.equals("base")) {
                    carBaseFragment.setEdit(num);
                }
                rl_root.setVisibility(View.GONE);
                etLicense.setText("");
            }
        }
    }
    ///////////////语音识别/////////////

    /**
     * 初始化语音识别对象
     */
    private void initIat() {
        // The recogniser and its dialog are created separately; an init failure is only logged,
        // not shown.
        mIat = SpeechRecognizer.createRecognizer(getContext(), new InitListener() {
            @Override
            public void onInit(int code) {
                Log.d(TAG, "SpeechRecognizer init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    String txtError = "初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案";
                    Log.i("speech", txtError);
                }
            }
        });
        mIatDialog = new RecognizerDialog(getContext(), new InitListener() {
            @Override
            public void onInit(int code) {
                Log.d(TAG, "SpeechRecognizer init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    String txtError = "初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案";
                    Log.i("speech", txtError);
                }
            }
        });
        mIatDialog.setListener(new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                // Each result piece is appended. Only the piece flagged isLast starts the keyword
                // lookup, using all the text gathered.
                final String text = results.getResultString();
                mSpeak.append(text);
                // 识别结束后查询配件关键字并跳转搜索
                if (isLast) {
                    showLoading();
                    mViewModel.getPartKey(mSpeak.toString()).observe(CarInfoDetailNewActivity.this, new Observer<List<String>>() {
                        @Override
                        public void onChanged(List<String> list) {
                            hideLoading();
                            String keyword = "";
                            // The first keyword returned is used; with none, the raw spoken text
                            // becomes the search term.
                            if (list != null && !list.isEmpty()) {
                                keyword = list.get(0);
                            } else {
                                keyword = mSpeak.toString();
                            }
                            SearchActivity.start(getContext(), mcid, mVin, mBrand, mFrom, title, keyword);
                        }
                    });
                }
            }

            @Override
            public void onError(SpeechError speechError) {

            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked; the first grant result alone decides whether the
        // recogniser is created.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initIat();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    ///////////////////////

    private void switchTab(int position) {
        // The position indexes fragments directly, so it must be a valid tab index.
        switchTabFragment(fragments.get(position));
    }

    private void switchTabFragment(Fragment fragment) {
        // Hiding and showing keeps each fragment's state between tabs. A fragment is added only
        // the first time, tagged with its class name.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(R.id.container, fragment, fragment.getClass().getSimpleName());
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        currentFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                //展示车辆信息弹框
                if (mFrom == 2 || (mFrom == 3 && scanFrom == 7)) {
                    mViewModel.getVinImg(mVin);
                    mViewModel.vinGetLicense(mVin);
                    rlCarInfo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_close:
                rlCarInfo.setVisibility(View.GONE);
                break;
            case R.id.img_edit:
                showLicense(list, "dialog");
                break;
            case R.id.rl_car_info:
                rlCarInfo.setVisibility(View.GONE);
                break;
            case R.id.back:
                JEventUtils.onCountEvent("car_back_click");
                supportFinishAfterTransition();
                break;
            case R.id.right:
                feedback();
                break;
            case R.id.ll_search:
                SearchActivity.start(getContext(), mcid, mVin, mBrand, mFrom, title);
                break;
            case R.id.iv_voice:
                if (null == mIat) {
                    // 语音识别对象创建失败
                    return;
                }
                // 设置参数
                mIat.setParameter("vad_bos", "2000");
                mIat.setParameter("vad_eos", "2000");
                mIat.setParameter("asr_ptt", "0");
                mIat.setParameter("result_type", "plain");
                mSpeak.delete(0, mSpeak.length());
                mIatDialog.show();
                // The dialog's link and title views are looked up by tag after show(); the link
                // text is cleared and the title replaced.
                TextView txt = ((TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("textlink"));
                txt.setText("");//这里是将无用的影藏掉
                TextView titleTxt = ((TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("title"));
                titleTxt.setText("聆听中");
                break;
            case R.id.title_tv:
                // Tapping the VIN in the panel copies it.
                CopyUtil.copyText(mVin);
                ToastMaker.show("复制成功");
                break;
        }
    }

    private void setBaseInfo7(String title, FuzzyEntity entitys) {
        // Fills the panel from the fuzzy match. Glide is given an empty source, so the img_no_car
        // error image is shown.
        llCar7.setVisibility(View.VISIBLE);
        tvTitleDialog.setText(title);
        titleTv.setText(mVin);
        carInfoTv.setText(title);
        Glide.with(this).load("").error(R.drawable.img_no_car).into(imageIv);
        tvBrand.setText(entitys.brand + " " + entitys.series);
        tvSeries.setText(entitys.manufacturers);
        tvModels.setText(entitys.models);
        tvChassisCode.setText(entitys.chassis_code);
        tvYear.setText(entitys.produced_year);
        tvDisplacement.setText(entitys.displacement);
        tvTransmissionDescription.setText(entitys.transmission_description);
        tvAirType.setText(entitys.fuel_type);
        driveMode.setText(entitys.drive_mode);
        tvEngineModel.setText(entitys.engine_model);
        mViewModel.getVinImg(mVin);
        mViewModel.vinGetLicense(mVin);
    }

    private void setBaseInfo() {
        // Turns "车架号: VIN" into the bare VIN for the panel row, after initFragment has already
        // passed the prefixed form to Model3DFragment.
        if (infoTitle.contains("车架号: ")) {
            infoTitle = infoTitle.replace("车架号: ", "");
        }
        titleTv.setText(title);
        tvTitleDialog.setText(year);
        carInfoTv.setText(year);
        // The 4005 entity supplies the logo when is4005 is true, and the search result otherwise.
        Glide.with(this).load(is4005 ? vinNoSelectDataEntity.full_imglogo : mSearchVins.full_imglogo).error(R
                .drawable.img_no_car).into(imageIv);
        if (!TextUtils.isEmpty(jsonObject)) {
            if (jsonObject.length() > 2) {
                // Split on "," between quotes, so "a":"1","b":"2" gives "a":"1 and b":"2"; after
                // quotes are removed the rows are a / 1 and b / 2. The model and VIN rows always
                // come first.
                String[] strings = jsonObject.split("\",\"");
                List<TitleContentEntity> titleContent = new ArrayList<>(strings.length);
                titleContent.add(new TitleContentEntity("车型", is4005 ? vinNoSelectDataEntity.model_name :
                        mSearchVins.model_name));
                titleContent.add(new TitleContentEntity("车架号", infoTitle));
                if (strings.length > 0) {
                    for (int i = 0; i < strings.length; i++) {
                        String str = strings[i];
                        String[] splitStr = str.split(":");
                        if (splitStr.length < 2) {
                            continue;
                        }
                        // A part without a colon is skipped. Only the text before the first and
                        // second colon is kept. "a":"1 becomes the row a / 1.
                        titleContent.add(new TitleContentEntity(splitStr[0].replace("\"", ""), splitStr[1].replace("\"", "")));
                    }
                }
                // A new adapter replaces the old one on every call.
                config3DAdapter = new CarConfig3DAdapter(R.layout.item_car_config, titleContent);
                carConfigRv.setAdapter(config3DAdapter);
            }
        }
        mViewModel.getVinImg(mVin);
        mViewModel.vinGetLicense(mVin);
    }

    @Override
    public void setPresenter(CarInfoDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onNoAuthority(String msg) {
    }

    @Override
    public void showCornetDialog(ArrayList<VinCornetSelectEntity> selectEntities) {
        // 无需实现
    }

    @Override
    public void onVinSearchSuccess(final String vin, final SearchVinsEntity entity, List<String> showTitles, final int from, String feedcontent, List<String> titles) {
        // Loading is hidden even when the entity is null, in which case nothing else changes.
        hideLoading();
        if (entity == null) {
            return;
        }
        mSearchResultView.setVisibility(View.GONE);
        dimResultIv.setVisibility(View.GONE);

        // Stores the same state as the vinJson code 1 branch in initView before rebuilding the
        // tabs.
        this.feedcontent = feedcontent;
        mSearchVins = entity;
        mcid = entity.mcid;
        jsonObject = new Gson().toJson(entity.maindata);
        jsonObject = jsonObject.replace("{", "");
        jsonObject = jsonObject.replace("}", "");
        initFragment(showTitles, titles);
    }

    @Override
    public void onCarSearchSuccess(CarInfoDataEntity model) {
    }

    private void initFragment(List<String> showTitles, List<String> titles) {
        // Guards against search callbacks arriving after the page has been destroyed.
        if (isDestroyed()) {
            return;
        }
        String title = "";
        // The pieces are joined with dashes: A, B, C give "A-B-C". This becomes the page title and
        // the panel text held in year.
        for (int i = 0; i < titles.size(); i++) {
            if (i == 0) {
                title += titles.get(i);
            } else {
                title += "-" + titles.get(i);
            }
        }
        if (is4005) {
            infoTitle = "车架号: " + mVin;
            this.title = mVin;
        } else {
            infoTitle = "车架号: " + mSearchVins.vin;
            this.title = mSearchVins.vin;
        }
        tvTitle.setText(title);
        year = title;
        // All three lists are cleared, so a repeated call replaces the tabs instead of adding
        // more. The fixed order is 3D model, main group, special parts.
        tabList.clear();
        tabs.clear();
        fragments.clear();
        tabList.add(new CarInfoTabBean("3D模型", false));
        tabs.add("3D模型");
        String modelName = is4005 ? vinNoSelectDataEntity.model_name : mSearchVins.model_name;
        dFragment = Model3DFragment.newInstance(mBrand, mVin, this.title, mcid, infoTitle,
                modelName, jsonObject);
        fragments.add(dFragment);
        tabList.add(new CarInfoTabBean("主组分组", true));
        tabs.add("主组分组");
        CarInfoPrimaryFragment primaryFragment = CarInfoPrimaryFragment.newInstance(mFrom, mcid, mBrand, mVin,
                this.title, (ArrayList<String>) showTitles, feedcontent);
        fragments.add(primaryFragment);
        tabList.add(new CarInfoTabBean("专项件", false));
        tabs.add("专项件");
        fragments.add(SpecialPartFragment.newInstance(mFrom, mBrand, mVin, this.title, feedcontent, scanFrom, mcid));
        initMagicIndicator();
        // setBaseInfo runs last because it reads infoTitle, jsonObject and the entity set above.
        setBaseInfo();
    }

    /**
     * 初始化Tab及车牌列表
     */
    private void initMagicIndicator() {
        // The plate list adapter is rebuilt with every tab rebuild. Tapping a plate removes it
        // from the shown list and sends the deletion to the screen named by type.
        licenseAdapter = new DelLicenseAdapter(R.layout.del_license_item, license);
        rcyLicense.setAdapter(licenseAdapter);
        licenseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final VinLicenseBean vinLicenseBean = license.get(position);
                license.remove(position);
                if (type.equals("dialog")) {
                    setDelLicense(vinLicenseBean);
                } else if (type.equals("3d")) {
                    dFragment.setDelLicense(vinLicenseBean);
                } else if (type.equals("base")) {
                    carBaseFragment.setDelLicense(vinLicenseBean);
                }

                licenseAdapter.setNewData(license);
            }
        });
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).isSelect = false;
        }
        // Index 1 (main group) is preselected for the VIN path and for scanFrom 7; otherwise index
        // 0, which on the plain model path is the main group.
        if (mFrom == 2 || scanFrom == 7) {
            tabList.get(1).isSelect = true;
        } else {
            tabList.get(0).isSelect = true;
        }
        rcyTab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new CarInfoTabAdapter(R.layout.car_info_tab_item, tabList);
        rcyTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 2 opens SpecialBuyActivity instead of switching tabs, so the fragment
                // at that index is never shown by a tab tap.
                if (position == 2) {
                    //专享品
                    final Intent i = new Intent(getContext(), SpecialBuyActivity.class);
                    i.putExtra("vin", mVin);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                } else {
                    for (int i = 0; i < tabList.size(); i++) {
                        tabList.get(i).isSelect = false;
                    }
                    tabList.get(position).isSelect = true;
                    tabAdapter.setNewData(tabList);
                    switchTab(position);
                }
            }
        });
        if (mFrom == 2 || scanFrom == 7) {
            switchTab(1);
        } else {
            switchTab(0);
        }
        //如果有备件名称直接跳转
        if (!TextUtils.isEmpty(partName)) {
            // partName is never cleared, so each rebuild of the tabs opens the part search again.
            SearchActivity.startPart(getContext(), mcid, mVin, mBrand, mFrom, title, partName);
        }
    }

    //展示车牌号编辑弹框
    public void showLicense(List<VinLicenseBean> licenses, String click) {
        // Public so the 3D and base fragments can open the same editor with their own plate lists.
        // The listeners are set again on every call, so confirm follows the latest caller.
        type = click;
        license = licenses;
        rl_root.setVisibility(View.VISIBLE);
        licenseAdapter.setNewData(license);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_root.setVisibility(View.GONE);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String licenseNew = etLicense.getText().toString().trim();
                // The trimmed input must be longer than 6 characters: "AB12345" is accepted and
                // "AB1234" is refused with a toast.
                if (!TextUtils.isEmpty(licenseNew) && licenseNew.length() > 6) {
                    String licenseNo = etLicense.getText().toString().trim();
                    if (click.equals("dialog")) {
                        setEdit(licenseNo);
                    } else if (click.equals("3d")) {
                        dFragment.setEdit(licenseNo);
                    } else if (click.equals("base")) {
                        carBaseFragment.setEdit(licenseNo);
                    }
                    rl_root.setVisibility(View.GONE);
                    etLicense.setText("");
                } else {
                    ToastUtil.show(CarInfoDetailNewActivity.this, "请输入正常格式车牌");
                }
            }
        });
        etLicense.setTransformationMethod(new CapTransformMethod());
    }

    @Override
    public void onSearchFail(int errCode, String errMsg) {
        // Shows the error message in the result line, in place of the tabs.
        hideLoading();
        mSearchResultView.setVisibility(View.VISIBLE);
        dimResultIv.setVisibility(View.GONE);
        mSearchResultView.setText(errMsg);
    }

    @Override
    public void showSelectModelDialog(String vin, String brandCode, ArrayList<String> stringArrayList, ArrayList<VinQuerySelectModelEntity> vinQuerySelectModelList) {
        hideLoading();
        final ArrayList<String> title = stringArrayList;
        final ArrayList<VinQuerySelectModelEntity> vinSelectModelList = vinQuerySelectModelList;
        String saveSelectModelJson = PreferencesUtil.getString(vin);
        int position = -1;
        if (!TextUtils.isEmpty(saveSelectModelJson)) {
            List<VinQuerySelectModelEntity> selectModelLis = new Gson().fromJson
                    (saveSelectModelJson, new TypeToken<List<VinQuerySelectModelEntity>>() {
                    }.getType());
            for (int i = 0; i < selectModelLis.size(); i++) {
                if (selectModelLis.get(i).isSelect) {
                    position = i;
                }
            }
        }

        if (position != -1) {
            vinSelectModelList.get(position).isSelect = true;
        }

        final VinSelectModelDialogFragment vinSelectModelDialogFragment = new
                VinSelectModelDialogFragment();
        vinSelectModelDialogFragment.setOnSelectedVinListener(new VinSelectModelDialogFragment
                .OnSelectModelListener() {
            @Override
            public void onSelectModel(String mcid, String title, int position) {
                for (int i = 0; i < vinSelectModelList.size(); i++) {
                    VinQuerySelectModelEntity modelEntity = vinSelectModelList.get(i);
                    if (modelEntity.mcid.equals(mcid)) {
                        vinSelectModelList.get(i).isSelect = true;
                    } else {
                        vinSelectModelList.get(i).isSelect = false;
                    }
                }
                String jsonStr = new Gson().toJson(vinSelectModelList);
                PreferencesUtil.saveString(mVin, jsonStr);
                mPresenter.searchVins(mVin, mBrand, mcid);
                VinQuerySelectModelEntity entity = vinSelectModelList.get(position);
                entity.vin = mVin;
                entity.brandCode = brandCode;
                final String json = new Gson().toJson(entity);
                CommonRecordEntity.ExtraBean extraBean = new CommonRecordEntity.ExtraBean("4005", "vinerror", json);
                mViewModel.commonRecord("vin异常，用户选择", "click", extraBean);
            }
        });
        Bundle args = new Bundle();
        args.putStringArrayList("title", title);
        args.putParcelableArrayList("vin_model_data", vinSelectModelList);
        vinSelectModelDialogFragment.setArguments(args);
        vinSelectModelDialogFragment.show(getSupportFragmentManager(), "vin_model");
    }

    @Override
    public void skipModelQuery(String vin) {
        // Non-cancellable confirmation showing the VIN; confirming opens the model query screen.
        final ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(0);
        fragment.setMessage(vin);

        fragment.setCancelable(false);
        fragment.setOnConfirmClickListener(() -> {
            ModelQueryActivity.start(CarInfoDetailNewActivity.this);
        });
        fragment.show(getSupportFragmentManager(), "skip");
    }

    public void setDelLicense(VinLicenseBean vinLicenseBean) {
        // Requests the server delete, then rebuilds the label from list. When the editor was
        // opened from the panel, license and list are the same object, so the entry is already
        // gone.
        mViewModel.delLicense(vinLicenseBean._id);
        String license = "";
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                license = license + "," + list.get(i).license;
            }
            if (license.length() > 3) {
                license = license.substring(1);
            }
            if (list.size() > 0) {
                tvLicense.setText(license);
            }
        } else {
            tvLicense.setText("");
        }
    }

    //更改车牌
    public void setEdit(String licenseNew) {
        // Input of 6 characters or fewer is ignored without notice.
        if (licenseNew.length() > 6) {
            mViewModel.licenseEdit(mVin, licenseNew, mBrand);
        }
    }

    public void submitRecord(FuzzyEntity entity) {
        // Records the user's fuzzy match choice with the current brand attached, as a "fuzzy"
        // event.
        entity.brandCode = mBrand;
        final String json = new Gson().toJson(entity);
        CommonRecordEntity.ExtraBean extraBean = new CommonRecordEntity.ExtraBean("fuzzy", "vinerror", json);
        mViewModel.commonRecord("vin异常，用户选择", "click", extraBean);
    }
}
