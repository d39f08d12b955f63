/*
 * A form screen for opening a new CRM customer account or editing an existing one. An empty or
 * missing "id" extra means create mode, and many branches below test for that. The view model's
 * LiveData fills several things: the option buttons, the platform and car-model choice lists, an
 * existing customer's details and their saved photos. Other input comes from the user, the map
 * picker, a scanned business card (BdCardEvent) and repeated location fixes. openClient then
 * builds a CrmClientEntity or a CrmUpdateEntity from the field texts, the selected option in
 * optionList and picList. picList keeps an empty-string "add photo" placeholder at index 0 until
 * it holds nine uploaded images.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.BdCardBean;
import com.bellabex.autopartsmaster.data.entity.CheckPhoneNumberEntity;
import com.bellabex.autopartsmaster.data.entity.CrmClientDetailsBean;
import com.bellabex.autopartsmaster.data.entity.CrmClientEntity;
import com.bellabex.autopartsmaster.data.entity.CrmPlatformBean;
import com.bellabex.autopartsmaster.data.entity.CrmUpdateEntity;
import com.bellabex.autopartsmaster.data.entity.ImageCrmBean;
import com.bellabex.autopartsmaster.data.entity.OptionsBean;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.api.AuthService;
import com.bellabex.autopartsmaster.data.source.api.BusinessCard;
import com.bellabex.autopartsmaster.dialog.CodeDialog;
import com.bellabex.autopartsmaster.events.BdCardEvent;
import com.bellabex.autopartsmaster.events.ClientEvent;
import com.bellabex.autopartsmaster.mine.client.ClientViewModel;
import com.bellabex.autopartsmaster.mine.client.PhotoVideoActivity;
import com.bellabex.autopartsmaster.mine.client.bigpic.BigPicActivity;
import com.bellabex.autopartsmaster.mine.client.map.MapActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.bellabex.autopartsmaster.widget.OpenCRMDialogFragment;
import com.bellabex.autopartsmaster.widget.PromptView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AMapLocationListener so that the client built in initAmap delivers its fixes to
 * onLocationChanged on this activity.
 */
public class CrmCreateActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Opens the screen in create mode, because no "id" extra is set and id stays null.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CrmCreateActivity.class));
    }

    /**
     * Opens the screen in edit mode for an existing customer. id and uuid are passed to the detail
     * and image requests, lat/lng seed the coordinates, and isAuth decides whether the company
     * field stays editable.
     */
    public static void start(Context context, String id, String uuid, String lat, String lng, boolean isAuth) {
        Intent intent = new Intent(context, CrmCreateActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("uuid", uuid);
        intent.putExtra("latitude", lat);
        intent.putExtra("longitude", lng);
        intent.putExtra("isAuth", isAuth);
        context.startActivity(intent);
    }

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_car_town)
    TextView tvCarTown;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.rl_car_town)
    View rlCarTown;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.img_card)
    ImageView imgCard;
    @BindView(R.id.rcy_pic)
    RecyclerView rcyPic;
    @BindView(R.id.rcy_option)
    RecyclerView rcyOption;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Shared by every request on this screen; its LiveData fields are observed in onCreate and in
     * the click and result handlers.
     */
    ClientViewModel mViewModel;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.prompt)
    PromptView prompt;

    /**
     * Null or empty selects create mode. Otherwise it is the customer id used for loading details
     * and for the update request.
     */
    String id;
    private String customer_uuid;
    /**
     * Kept as strings because they are copied straight into the request entities. The intent
     * supplies them, and every successful location fix overwrites them.
     */
    private String latitude, longitude;
    private String province;
    /**
     * Written by the map result and by location fixes. openClient reads the text of tvCity
     * instead, through a local variable of the same name.
     */
    private String city = "";
    private String area;
    private CrmOptionAdapter optionAdapter;

    private SelectPlatformDialogFragment platformDialog;

    private SelectPlatformDialogFragment carDialog;

    /**
     * Choices for the platform dialog, filled from the view model's platformData.
     */
    private ArrayList<String> platform = new ArrayList<>();
    private List<OptionsBean> optionList = new ArrayList<>();

    private CrmWritePicAdapter picAdapter;
    /**
     * Photo grid backing list, shared by reference with picAdapter. An empty string at index 0 is
     * the "add" cell; it is removed once ten entries would exist and put back when a deletion
     * leaves eight real images.
     */
    private List<String> picList = new ArrayList<>();

    private OpenCRMDialogFragment mConfirmDialog;

    /**
     * 判断是否认证
     */
    private boolean isAuth;
    /**
     * Null until crmDetailsData delivers. The options observer uses it to pick which option to
     * check.
     */
    private CrmClientDetailsBean.UserCustomerDataBean dataBean;
    /**
     * Verification code typed into CodeDialog. It stays "" unless the create button's dialog has
     * been confirmed, and it is sent with every create request.
     */
    String verify = "";


    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_crm_create;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        title.setText("开户");
        id = getIntent().getStringExtra("id");
        customer_uuid = getIntent().getStringExtra("uuid");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        isAuth = getIntent().getBooleanExtra("isAuth", false);
        mViewModel = ViewModelProviders.of(this).get(ClientViewModel.class);


        //定位设置隐私协议更新和同意：必须放在onCreat中调用实例化前
        MapsInitializer.updatePrivacyAgree(this, true);
        MapsInitializer.updatePrivacyShow(this,true,true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this,true,true);



        // initView calls initAmap, which constructs the location client, so it has to run after
        // the privacy calls above.
        initPermissions();
        initView();
        //百度tocken
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread so that onCreate does not wait for AuthService.getAuth();
                // the returned token is saved to preferences under its key for later readers.
                PreferencesUtil.saveString("baiduToken", AuthService.getAuth());
            }
        }).start();
        // Must follow initView, since the listeners are attached to picAdapter and optionAdapter,
        // which initView creates.
        initListener();

        mViewModel.selectPlatformList();
        mViewModel.platformData.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                // Each delivery is appended to platform without clearing, and the platform dialog
                // reads this list when it is first created.
                platform.addAll(strings);
            }
        });
        // Fills mCarModelData, which the car-model click handler reads directly with getValue().
        mViewModel.loadCrmAutoModel();

        mViewModel.getOption();

        // Edit mode: requests the customer's details and stored images, relabels the screen and
        // locks the fields that cannot change.
        if (!TextUtils.isEmpty(id)) {
            mViewModel.getCustomerDetails(customer_uuid, id, latitude, longitude);
            mViewModel.postGetUserImages(customer_uuid, id);
            title.setText("修改信息");
            tvSave.setText("修改信息");
            tvCreate.setVisibility(View.GONE);
            // The phone number identifies the existing account, so it is read-only here; this also
            // keeps the phone check watcher from firing on user typing.
            etPhone.setEnabled(false);
            etCompany.setEnabled(true);
            // An authenticated customer keeps the company from the server; otherwise the company
            // may be edited.
            if (isAuth) {
                etCompany.setEnabled(false);
            } else {
                etCompany.setEnabled(true);
            }
            // Card scanning is only offered when creating.
            imgCard.setVisibility(View.GONE);
        }

        // Each option delivery selects the first entry, or the customer's group when the customer
        // details have already arrived.
        mViewModel.optionsData.observe(this, new Observer<ArrayList<OptionsBean>>() {
            @Override
            public void onChanged(ArrayList<OptionsBean> optionsBeans) {
                optionList.clear();
                optionList.addAll(optionsBeans);

                for (int i = 0; i < optionList.size(); i++) {
                    // Handles both arrival orders. Before details arrive, index 0 is checked;
                    // afterwards, the option whose key equals the customer's user_group is
                    // checked. For example, with keys [a, b, c] and user_group "b", only index 1
                    // ends up checked.
                    if (dataBean == null ? i == 0 : optionList.get(i).key.equals(dataBean.getUser_group())) {
                        optionList.get(i).isCheck = true;
                    } else {
                        optionList.get(i).isCheck = false;
                    }
                }
                // Passes the same list object again so that the adapter redraws with the new check
                // flags.
                optionAdapter.setNewData(optionList);
            }
        });

        mViewModel.crmDetailsData.observe(this, new Observer<CrmClientDetailsBean.UserCustomerDataBean>() {
            @Override
            public void onChanged(CrmClientDetailsBean.UserCustomerDataBean detailsBean) {
                // Stored before setPageData so that a later options delivery can still select the
                // customer's group.
                dataBean = detailsBean;
                setPageData(detailsBean);
            }
        });

        mViewModel.mCrmImageData.observe(this, new Observer<ImageCrmBean>() {
            @Override
            public void onChanged(ImageCrmBean imageCrmBean) {
                // No images means the placeholder-only list stays as it is.
                if (imageCrmBean.images == null || imageCrmBean.images.size() <= 0) {
                    return;
                }
                picList.addAll(imageCrmBean.images);
                // Nine images plus the placeholder make ten entries, so the placeholder is dropped
                // and the grid shows only photos.
                if (picList.size() == 10) {
                    picList.remove("");
                }
                picAdapter.setNewData(picList);
            }
        });

    }

    /**
     * Copies an existing customer's details into the form. It also re-applies the check flags in
     * case the options arrived before the details.
     */
    private void setPageData(CrmClientDetailsBean.UserCustomerDataBean detailsBean) {
        //手机号
        etPhone.setText(detailsBean.getPhone());
        //姓名
        etName.setText(detailsBean.getFull_name());
        //公司
        etCompany.setText(detailsBean.getCompany());

        //省市区县
        String address = detailsBean.getAddress();
        // Keeps only the text after the first "区" for the street field. For example, "A区B路8号"
        // becomes "B路8号", while the region is shown separately in tvCity.
        if (address.contains("区")) {
            int index = address.indexOf("区");
            address = address.substring(index + 1);
        }
        // Shows the details' city field as is rather than a value built from province, city and
        // area.
        tvCity.setText(detailsBean.city);
        etAddress.setText(address);

        //车型
        List<String> user_brands = detailsBean.getUser_brands();
        String string = "";
        // Joins the brand list with commas and then trims the trailing one. For example, ["X","Y"]
        // gives "X,Y,", then "X,Y"; an empty list leaves "".
        for (int i = 0; i < user_brands.size(); i++) {
            string += user_brands.get(i) + ",";
        }
        if (!TextUtils.isEmpty(string)) {
            string = string.substring(0, string.length() - 1);
        }
        tvCar.setText(string);

        //平台
        List<String> user_platform = detailsBean.getUser_platform();
        String stringPlatform = "";
        for (int i = 0; i < user_platform.size(); i++) {
            stringPlatform += user_platform.get(i) + ",";
        }
        // Trims the trailing comma only when at least one platform was appended, so an empty list
        // stays "".
        if (!TextUtils.isEmpty(stringPlatform)) {
            stringPlatform = stringPlatform.substring(0, stringPlatform.length() - 1);

        }
        tvCarTown.setText(stringPlatform);

        //按钮选择
        String user_group = detailsBean.getUser_group();

        // Same rule as the options observer: only the option whose key equals user_group is
        // checked. If none match, nothing is checked and getCalculateType returns "".
        for (int i = 0; i < optionList.size(); i++) {
            if (optionList.get(i).key.equals(user_group)) {
                optionList.get(i).isCheck = true;
            } else {
                optionList.get(i).isCheck = false;
            }
        }
        optionAdapter.setNewData(optionList);

    }

    /**
     * Requests location, camera and storage access at startup. A grant needs no action, because
     * the location client is started either way.
     */
    private void initPermissions() {

        XXPermissions.with(this).permission(Permission.ACCESS_FINE_LOCATION, Permission.CAMERA,
                Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {

            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // Acts only when a permission is permanently denied. An ordinary denial shows
                // nothing.
                if (never) {
                    String tag = "crm";
                    // Looks up an existing dialog by tag and reuses it, so only a missing dialog
                    // is created and configured before it is shown.
                    ConfirmDialogFragment confirmDialogFragment = (ConfirmDialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
                    if (confirmDialogFragment == null) {
                        confirmDialogFragment = ConfirmDialogFragment.newInstance(0);
                        confirmDialogFragment.setMessage("零零汽需要获取手机存储权限");
                        confirmDialogFragment.setCancelable(false);
                        // Confirm opens the system permission page for the denied permissions;
                        // cancel closes this screen, since the dialog is not cancelable.
                        confirmDialogFragment.setOnConfirmClickListener(() -> {
                            XXPermissions.startPermissionActivity(CrmCreateActivity.this, permissions);
                        });
                        confirmDialogFragment.setOnCancelClickListener(() -> {
                            CrmCreateActivity.this.finish();
                        });
                    }
                    confirmDialogFragment.show(getSupportFragmentManager(), tag);
                }
            }
        });

    }

    /**
     * Sets up the option grid and the photo grid, each three columns wide, then starts location
     * updates.
     */
    private void initView() {

        //按钮的适配
        GridLayoutManager optionManager = new GridLayoutManager(this, 3);
        // The adapter is built over optionList itself, so later in-place changes to that list
        // appear after setNewData.
        optionAdapter = new CrmOptionAdapter(R.layout.crm_option_item, optionList);
        rcyOption.setAdapter(optionAdapter);
        rcyOption.setLayoutManager(optionManager);

        //添加图片
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.isAutoMeasureEnabled();
        rcyPic.setLayoutManager(gridLayoutManager);

        picAdapter = new CrmWritePicAdapter(R.layout.crm_details_pic_item, picList);
        rcyPic.setAdapter(picAdapter);
        // Seeds the "add photo" placeholder before any images arrive. The grid's click handler and
        // the size checks all expect it at index 0.
        picList.add("");
        picAdapter.setNewData(picList);

        // Must run after the privacy calls in onCreate, because it constructs the location client.
        initAmap();
    }

    /**
     * Null if construction failed in initAmap; onDestroy checks for that before stopping it.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Number of successful fixes received; only the first one may fill the street address.
     */
    private int count = 0;

    /**
     * 初始化地图
     */
    private void initAmap() {
        // The client constructor can throw. In that case setup stops and no location updates
        // arrive, so coordinates come only from the intent or the map picker.
        try {
            mlocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * 判断空
     */
    private boolean jude() {
        // Validation used by both save buttons. It returns false when phone, company, car model or
        // city text is empty, or when picList holds one entry, which is the placeholder alone.
        String phone = etPhone.getText().toString().trim();
        String company = etCompany.getText().toString().trim();
        String city = tvCity.getText().toString().trim();
        String car = tvCar.getText().toString().trim();
        // An empty city blocks submission without a toast of its own; every other failed field
        // shows its message, so several toasts can appear at once.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(company) || TextUtils.isEmpty(car) || TextUtils.isEmpty(city) || picList.size() == 1) {
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(CrmCreateActivity.this,"请先填写手机号",Toast.LENGTH_SHORT).show();
            }

            if (TextUtils.isEmpty(company)) {
                Toast.makeText(CrmCreateActivity.this,"请先填写公司名",Toast.LENGTH_SHORT).show();
            }

            if (TextUtils.isEmpty(car)) {
                Toast.makeText(CrmCreateActivity.this,"请先选择主营车型",Toast.LENGTH_SHORT).show();
            }
            if (picList.size() == 1 && picList.get(0).equals("")) {
                Toast.makeText(CrmCreateActivity.this,"请先上传图片",Toast.LENGTH_SHORT).show();
            }
            return false;
        } else {
            return true;
        }
    }

    private void initListener() {
        // The placeholder cell at index 0 opens the photo picker with request code 108. Any other
        // cell opens the full-size viewer on the whole picList at that position, so viewer
        // positions match grid positions.
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (position == 0 && TextUtils.isEmpty((String) picAdapter.getItem(0))) {
                    Intent intent = new Intent(CrmCreateActivity.this, PhotoVideoActivity.class);
                    intent.putExtra("crmCreate", true);
                    startActivityForResult(intent, 108);
                } else {
                    Intent intent = BigPicActivity.getBigPicIntent(CrmCreateActivity.this, (ArrayList<String>) picList, position);
                    startActivity(intent);
                }
            }
        });

        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.img_del:
                        // Deletes by adapter position, which equals the list index because the
                        // adapter shares picList.
                        picList.remove(position);
                        // Restores the placeholder when a full grid loses a photo. For example,
                        // nine photos with no placeholder, after one deletion, leave eight, and ""
                        // is reinserted at 0. A list that already has the placeholder starts with
                        // "" and is left alone.
                        if (picList.size() == 8 && !TextUtils.isEmpty(picList.get(0))) {
                            picList.add(0, "");
                        }
                        adapter.setNewData(picList);
                        break;
                }
            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etPhone.addTextChangedListener(textWatcher);
        etName.addTextChangedListener(textWatcher);
        etCompany.addTextChangedListener(textWatcher);
        tvCity.addTextChangedListener(textWatcher);
        tvCar.addTextChangedListener(textWatcher);
        tvCarTown.addTextChangedListener(textWatcher);

        // Single choice: the tapped option becomes the only checked one, and getCalculateType
        // later returns its key.
        optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                for (int i = 0; i < optionList.size(); i++) {
                    if (i == position) {
                        optionList.get(i).isCheck = true;
                    } else {
                        optionList.get(i).isCheck = false;
                    }
                }
                optionAdapter.setNewData(optionList);
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks only a complete 11-character number. Shorter, longer or empty input is
                // ignored.
                if (TextUtils.isEmpty(s) || s.length() != 11) {
                    return;
                }
                // Only new customers are checked; in edit mode the phone field is disabled and id
                // is set.
                if (TextUtils.isEmpty(id)) {
                    mViewModel.checkPhoneNumber(s.toString()).observe(CrmCreateActivity.this, new Observer<CheckPhoneNumberEntity>() {
                        @Override
                        public void onChanged(CheckPhoneNumberEntity entity) {
                            // show == 2 offers an activation dialog for an existing sub-account,
                            // and confirming calls lost with entity.son_uid. show == 1 only
                            // displays entity.info; other values show nothing.
                            if (entity.show == 2) {
                                ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(0);
                                dialogFragment.setMessage(entity.info);
                                dialogFragment.setNegativeButton("激活");
                                dialogFragment.setCancelable(false);
                                dialogFragment.setOnConfirmClickListener(() -> {
                                    mViewModel.lost(entity.son_uid, "0", "").observe(CrmCreateActivity.this, new Observer<String>() {
                                        @Override
                                        public void onChanged(String s) {
                                            // A non-empty reply from lost is shown for two
                                            // seconds; an empty or null one shows nothing.
                                            if (!TextUtils.isEmpty(s)) {
                                                prompt.setPromptText(s);
                                                prompt.setDuration(2);
                                                prompt.show();
                                            }
                                        }
                                    });
                                });
                                dialogFragment.show(getSupportFragmentManager(), "skip3");
                            } else if (entity.show == 1) {
                                prompt.setPromptText(entity.info);
                                prompt.setDuration(2);
                                prompt.show();
                            }
                        }
                    });
                }
            }
        });


    }

    /**
     * Dispatches all bound clicks. The create and save buttons are the only paths into openClient.
     */
    @OnClick({R.id.tv_city, R.id.tv_map, R.id.tv_car_town, R.id.img_card, R.id.tv_create, R.id.tv_save, R.id.tv_car, R.id.left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_map:
            case R.id.tv_city:
                // The map and city views open the same picker; its result arrives in
                // onActivityResult with request code 100.
                MapActivity.startForResult(this);
                break;
            case R.id.tv_car_town:
                // Wraps each platform name in an unchecked CrmPlatformBean for the multi-select
                // dialog.
                ArrayList<CrmPlatformBean> pn = new ArrayList<>();
                for (int i = 0; i < platform.size(); i++) {
                    CrmPlatformBean crmPlatformBean = new CrmPlatformBean();
                    crmPlatformBean.isCheck = false;
                    crmPlatformBean.content = platform.get(i);
                    pn.add(crmPlatformBean);
                }
                // Only the first click creates the dialog, so it keeps the entries it was built
                // with and the list made on later clicks is not passed to it.
                if (platformDialog == null) {
                    platformDialog = SelectPlatformDialogFragment.newInstance("使用平台", pn);
                }
                platformDialog.show(getSupportFragmentManager(), "platform");
                // The chosen value is written as text into tvCarTown, which openClient reads back.
                platformDialog.setListener(value -> tvCarTown.setText(value));

                break;
            case R.id.img_card:
                // Only the camera permission is checked. If it is missing, all three are requested
                // with code 200 and onRequestPermissionsResult continues.
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                //如果用户未授权使用权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    requestPermissions(permissions, 200);
                } else {
                    Intent intent = new Intent(CrmCreateActivity.this, CrmCameraCardActivity.class);
                    startActivityForResult(intent, 111);
                }
                break;
            case R.id.tv_car:
                //重新封装
                ArrayList<CrmPlatformBean> crmPlatformBeans = new ArrayList<>();
                // Needs mCarModelData to already hold a list from loadCrmAutoModel.
                for (int i = 0; i < mViewModel.mCarModelData.getValue().size(); i++) {
                    CrmPlatformBean carBean = new CrmPlatformBean();
                    carBean.isCheck = false;
                    carBean.content = mViewModel.mCarModelData.getValue().get(i);
                    crmPlatformBeans.add(carBean);
                }

                // Like the platform dialog, it is built once from the car models present at the
                // first click.
                if (carDialog == null) {
                    carDialog = SelectPlatformDialogFragment.newInstance("选择主营车型", crmPlatformBeans);
                }
                carDialog.show(getSupportFragmentManager(), "car");
                carDialog.setListener(value -> tvCar.setText(value));
                break;


            case R.id.tv_create:
                // Create button. In create mode it first asks for an SMS-style code and then
                // submits with open code 1; in edit mode it submits directly with -1.
                if (!jude()) {
                    return;
                }

                if (TextUtils.isEmpty(id)) {
                    String phone = etPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        return;
                    }
                    // Requires exactly 11 characters before the code dialog opens, the same length
                    // the phone watcher checks.
                    if (phone.length() != 11) {
                        ToastMaker.show("请输入正确手机号");
                        return;
                    }
                    CodeDialog codeDialog = new CodeDialog(CrmCreateActivity.this, phone);
                    codeDialog.setButtonCallBack(new CodeDialog.ButtonClickCallback() {
                        @Override
                        public void clickConfirm(String code) {
                            // Stores the code in the field openClient reads, then submits with
                            // open code 1.
                            verify = code;
                            openClient(1);
                        }
                    });
                    codeDialog.show();
                } else {
                    openClient(-1);
                }
                break;
            case R.id.tv_save:
                if (!jude()) {
                    return;
                }
                // Save button: open code 0. In create mode this creates without verification; in
                // edit mode openClient sends an update instead.
                openClient(0);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the camera permission, is inspected. Any other request code or a
        // denial shows the missing-permission toast.
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(CrmCreateActivity.this, CrmCameraCardActivity.class);
            startActivityForResult(intent, 111);
        } else {
            ToastMaker.show("缺少权限无法使用,请在设置中开启");
        }
    }

    /**
     * 创建客户
     */
    private void openClient(int openCode) {
        // Builds the request from the current field texts. With an empty id it creates the
        // customer with the given openCode; otherwise it updates the customer and ignores
        // openCode.
        String phone = etPhone.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String company = etCompany.getText().toString().trim();
        String city = tvCity.getText().toString().trim();

        String address = etAddress.getText().toString().trim();
        String car = tvCar.getText().toString().trim();
        String carGroup = tvCarTown.getText().toString().trim();

        // The create request gets one-element lists holding the whole comma-joined text. For
        // example, a platform text of "A,B" is sent as ["A,B"].
        List<String> userCarPlatform = new ArrayList<>();
        List<String> userCarModel = new ArrayList<>();
        userCarPlatform.add(carGroup);
        userCarModel.add(car);

        UserDataEntity userData = PreferencesUtil.getUserData();
        CrmClientEntity crmClientEntity = new CrmClientEntity();
        crmClientEntity.verify = verify;
        crmClientEntity.open_007_account = openCode;
        crmClientEntity.full_name = name;
        crmClientEntity.username = phone;
        crmClientEntity.company = company;
        crmClientEntity.company = company;
        // Both office and user_group take the key of the checked option, or "" if none is checked.
        crmClientEntity.office = getCalculateType();
        crmClientEntity.user_group = getCalculateType();
        crmClientEntity.city = city;
        crmClientEntity.city_code = "";
        crmClientEntity.address = address;
        // The creating user is taken from saved user data, which must exist.
        crmClientEntity.source = userData.username;
        crmClientEntity.lat = latitude;
        crmClientEntity.lng = longitude;
        crmClientEntity.order_commodity = "all";
        crmClientEntity.is_scrap_parts = 0;
        crmClientEntity.user_media = new ArrayList<>();
        crmClientEntity.user_platform = userCarPlatform;
        crmClientEntity.user_brands = userCarModel;
        // picList is sent as it is held, so it still begins with the "" placeholder whenever fewer
        // than nine photos are present.
        crmClientEntity.images_list = picList;

        if (TextUtils.isEmpty(id)) {
            mViewModel.createCrmClient(crmClientEntity).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // ClientEvent is posted on every reply, including null. The screen closes with
                    // a success prompt only for a non-null reply; the text depends on whether
                    // openCode was 1.
                    hideLoading();
                    EventBus.getDefault().post(new ClientEvent());
                    if (s != null) {
                        prompt.setIconId(R.drawable.ic_crm_gou);
                        if (openCode == 1) {
                            prompt.setPromptText("开通成功");
                        } else {
                            prompt.setPromptText("保存成功");
                        }

                        prompt.setDuration(2);
                        prompt.show();
                        finish();
                    }
                }
            });
        } else {
            // The update request splits the texts into arrays instead. For example, a car text of
            // "X,Y" becomes ["X","Y"], and an empty text becomes [""].
            String[] strings = car.split(",");
            String[] strings11 = carGroup.split(",");
            CrmUpdateEntity crmUpdateEntity = new CrmUpdateEntity();
            crmUpdateEntity.full_name = name;
            crmUpdateEntity.company = company;
            crmUpdateEntity.customer_id = id;
            crmUpdateEntity.customer_uuid = customer_uuid;
            crmUpdateEntity.user_group = getCalculateType();
            // province is set only by the map picker or a location fix; otherwise it is sent as
            // null.
            crmUpdateEntity.province = province;
            crmUpdateEntity.city = city;
            crmUpdateEntity.address = address;
            crmUpdateEntity.lat = latitude;
            crmUpdateEntity.lng = longitude;
            crmUpdateEntity.user_platform = strings11;
            crmUpdateEntity.user_brands = strings;
            crmUpdateEntity.auto_parts_group = "";
            crmUpdateEntity.images_list = picList;

            mViewModel.updateUser(crmUpdateEntity).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // Same reply handling as the create path: ClientEvent is posted on any reply,
                    // and the screen closes only on a non-null one.
                    hideLoading();
                    EventBus.getDefault().post(new ClientEvent());
                    if (s != null) {
                        prompt.setIconId(R.drawable.ic_crm_gou);
                        prompt.setPromptText("更新成功");
                        prompt.setDuration(2);
                        prompt.show();
                        finish();
                    }
                }
            });

        }
    }

    /**
     * Returns the key of the last option whose isCheck is set, or "" when none is. The click
     * handlers keep at most one set.
     */
    private String getCalculateType() {
        String key = "";
        for (int i = 0; i < optionList.size(); i++) {
            if (optionList.get(i).isCheck) {
                key = optionList.get(i).key;
            }
        }
        return key;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map picker's result with request code 100 is a PoiItem. It fills province, city and
        // area into tvCity and the POI snippet into the street field.
        if (resultCode == RESULT_OK && data != null && requestCode == 100) {
            PoiItem address = data.getParcelableExtra("address");
            if (address != null) {
                province = address.getProvinceName();
                city = address.getCityName();
                area = address.getAdName();
                // For example, province P, city C and area D display as "P C D".
                String format = String.format("%s %s %s", province, city, area);
                tvCity.setText(format);
                String toAddress = address.getSnippet();
                etAddress.setText(toAddress);
            }

        } else if (resultCode == RESULT_OK && data != null && requestCode == 111) {
            String picPath = data.getStringExtra("picPath");
            // Card recognition runs off the main thread. This handler does not wait for it;
            // onChangeEvent later fills the fields from a BdCardEvent.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    BusinessCard.businessCard(picPath);
                }
            }).start();
            // The card photo is also uploaded as a customer photo, but only while the placeholder
            // is present, meaning fewer than nine photos exist.
            if (picList.get(0).equals("")) {
                updatePic(picPath);
            }
        } else if (requestCode == 108 && resultCode == RESULT_OK && data != null) {
            // The photo picker's result with request code 108 is a list of paths; an empty list
            // changes nothing.
            ArrayList<String> picL = data.getStringArrayListExtra("picList");
            if (picL.isEmpty()) {
                return;
            }
            // Only the first picked path is uploaded, even when several are returned.
            String picPath = picL.get(0);
            updatePic(picPath);
        }
    }

    /**
     * Uploads one image file as a multipart "file" part and appends the returned string to
     * picList.
     */
    private void updatePic(String picPath) {
        File file = new File(picPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        // The observer is attached before the loading indicator is shown, and the reply both hides
        // the indicator and adds the photo.
        mViewModel.uploadAvatar(part).observe(CrmCreateActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                hideLoading();
                picList.add(s);
                // Reaching ten entries with the placeholder still at index 0 means nine photos are
                // stored, so the placeholder is removed and no add cell remains.
                if (picList.size() == 10) {
                    if (picList.get(0).equals("")) {
                        picList.remove("");
                    }
                }
                picAdapter.setNewData(picList);
            }
        });
        showLoading();
    }

    @SuppressLint("NonConstantResourceId")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(BdCardEvent bdCardEvent) {
        // Fills the form from a business-card recognition result. It expects a JSON object whose
        // "words_result" object maps to the lists in BdCardBean, and uses the first entry of each
        // non-empty list.
        if (!TextUtils.isEmpty(bdCardEvent.result)) {
            try {
                JSONObject jsonObject = new JSONObject(bdCardEvent.result);
                // A missing or non-object "words_result" throws a JSONException, which is caught
                // below, and no field changes.
                JSONObject words_result = jsonObject.getJSONObject("words_result");
                String s = words_result.toString();
                if (!TextUtils.isEmpty(s)) {
                    BdCardBean bdCardBean = new Gson().fromJson(s, BdCardBean.class);
                    if (!bdCardBean.ADDR.isEmpty()) {
                        String address = bdCardBean.ADDR.get(0);
                        // Splits at the first "市": the part up to and including it goes to tvCity,
                        // the rest to the street field. For example, "甲市乙路1号" gives "甲市" and
                        // "乙路1号".
                        if (address.contains("市")) {
                            int index = address.indexOf("市");
                            tvCity.setText(address.substring(0, index + 1));
                            etAddress.setText(address.substring(index + 1));
                        } else if (address.contains("县") && !address.contains("市")) {
                            int index = address.indexOf("县");
                            tvCity.setText(address.substring(0, index + 1));
                            etAddress.setText(address.substring(index + 1));
                        } else {
                            etAddress.setText(address);
                        }
                    }
                    if (!bdCardBean.COMPANY.isEmpty()) {
                        etCompany.setText(bdCardBean.COMPANY.get(0));
                    }
                    if (!bdCardBean.MOBILE.isEmpty()) {
                        // The phone number is only replaced in create mode, where the field is
                        // editable and the account is new.
                        if (TextUtils.isEmpty(id)) {
                            etPhone.setText(bdCardBean.MOBILE.get(0));
                        }
                    }
                    if (!bdCardBean.NAME.isEmpty()) {
                        etName.setText(bdCardBean.NAME.get(0));
                    }
                }
            } catch (JSONException e) {
                // A malformed result is logged and the form keeps its current values.
                e.printStackTrace();
            }
        }
    }

    /**
     * Unregisters from EventBus and stops the location client, which would otherwise keep sending
     * fixes every 2000 ms.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    /**
     * Called for every periodic fix. It updates the stored coordinates and region, and in create
     * mode it fills the address and city fields once.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 marks a successful fix; anything else is logged and leaves all values
            // unchanged.
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getAccuracy();//获取精度信息
                // This happens in edit mode too, so the coordinates passed in the intent are
                // replaced after the first successful fix and openClient sends the device
                // position.
                latitude = aMapLocation.getLatitude() + "";//获取纬度
                longitude = aMapLocation.getLongitude() + "";//获取经度
                province = aMapLocation.getProvince();
                city = aMapLocation.getCity();
                area = aMapLocation.getDistrict();
                // Locations repeat every 2000 ms, and this counter lets only the first successful
                // fix fill the address field in create mode. Later fixes still overwrite latitude,
                // longitude, province, city and area.
                count++;
                if (count == 1 && TextUtils.isEmpty(id)) {
                    String address = aMapLocation.getAddress();
                    etAddress.setText(address);
                }
                String format = String.format("%s %s %s", province, city, area);
                // City text is only filled while it is empty in create mode, so a map pick or a
                // scanned card is not overwritten by later fixes.
                if (TextUtils.isEmpty(tvCity.getText().toString().trim()) && TextUtils.isEmpty(id)) {
                    tvCity.setText(format);
                }
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }

}
