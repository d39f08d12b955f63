/*
 * Collects and submits a new client account: contact fields, a group chosen from six boxes, a main
 * car model, a city, an optional parts-market town and photos. The city comes from reverse
 * geocoding the last known location, a province/city/district picker built from a bundled JSON
 * asset, or a map pick. When started with a ClientEntity the form is prefilled from it, and no
 * location is requested. The fields province, city and area hold the chosen place. The city value
 * is what the town lookup sends, and all three set the picker's starting wheels. ViewModel results
 * arrive through LiveData observers, which hide the loading view, open selection dialogs, update
 * the photo grid or close the screen after a successful create.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.ClientEntity;
import com.bellabex.autopartsmaster.data.entity.JsonBean;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.events.ClientEvent;
import com.bellabex.autopartsmaster.mine.client.bigpic.BigPicActivity;
import com.bellabex.autopartsmaster.mine.client.map.MapActivity;
import com.bellabex.autopartsmaster.util.PermissionHelper;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.widget.PromptView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CreateClientActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_car_town)
    TextView tvCarTown;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.rl_car_town)
    View rlCarTown;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    /**
     * Shows picPhoneList in the grid; after each change the same list is handed back through
     * setNewData.
     */
    private PicVideoAdapter adapter;

    @BindView(R.id.tv_box1)
    TextView tvBox1;
    @BindView(R.id.tv_box2)
    TextView tvBox2;
    @BindView(R.id.tv_box3)
    TextView tvBox3;
    @BindView(R.id.tv_box4)
    TextView tvBox4;
    @BindView(R.id.tv_box5)
    TextView tvBox5;
    @BindView(R.id.tv_box6)
    TextView tvBox6;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.prompt)
    PromptView prompt;

    /**
     * Package-private so PhoneCheckObserver can reach the ViewModel through the activity.
     */
    ClientViewModel mViewModel;
    /**
     * Set only from a prefilled entity or a map pick, never from GPS; sent as-is, so a form that
     * never got either sends null.
     */
    private String latitude;
    private String longitude;
    /**
     * Holds only the city part of the displayed "province city area" text. Starting as "" means
     * the town lookup receives an empty string before any city is known.
     */
    private String city = "";
    /**
     * Province and area start as null and, like city, are matched against the picker data to
     * choose its starting position.
     */
    private String province;
    private String area;

    /**
     * Checked and requested together under request code 1, which onRequestPermissionsResult
     * matches.
     */
    private static String[] mPermissionList = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Values returned by each photo upload, sent as user_media. While the grid is not full, index
     * 0 is the "" placeholder for the add tile.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Local file paths shown in the grid and passed to the viewer, kept index-aligned with picList
     * including the placeholder.
     */
    private ArrayList<String> picPhoneList = new ArrayList<>();
    private ClientEntity mClientEntity;

    /**
     * A null entity opens an empty form that tries to fill the city from the device location.
     */
    public static void start(Context context, ClientEntity entity) {
        Intent intent = new Intent(context, CreateClientActivity.class);
        intent.putExtra("client", entity);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_create_client;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("开户");
        mClientEntity = (ClientEntity) getIntent().getSerializableExtra("client");
        mViewModel = ViewModelProviders.of(this).get(ClientViewModel.class);
        if (mClientEntity != null) {
            etPhone.setText(mClientEntity.phone);
            etName.setText(mClientEntity.full_name);
            etCompany.setText(mClientEntity.company);
            tvCity.setText(mClientEntity.city);
            etAddress.setText(mClientEntity.address);
            StringBuilder stringBuilder = new StringBuilder();
            // Joins the brands for display, e.g. ["A","B"] becomes "A；B"; user_brands must not be
            // null here.
            for (String item : mClientEntity.user_brands) {
                if (stringBuilder.length() != 0) {
                    stringBuilder.append("；");
                }
                stringBuilder.append(item);
            }
            tvCar.setText(stringBuilder.toString());
            // Falls back to box 1 when user_group equals none of the box labels.
            int type = 1;
            if (TextUtils.equals(mClientEntity.user_group, tvBox1.getText().toString().trim())) {
                type = 1;
            } else if (TextUtils.equals(mClientEntity.user_group, tvBox2.getText().toString().trim())) {
                type = 2;
            } else if (TextUtils.equals(mClientEntity.user_group, tvBox3.getText().toString().trim())) {
                type = 3;
            } else if (TextUtils.equals(mClientEntity.user_group, tvBox4.getText().toString().trim())) {
                type = 4;
            } else if (TextUtils.equals(mClientEntity.user_group, tvBox5.getText().toString().trim())) {
                type = 5;
            } else if (TextUtils.equals(mClientEntity.user_group, tvBox6.getText().toString().trim())) {
                type = 6;
            }
            calculateType(type);
            tvCarTown.setText(mClientEntity.auto_parts_group);
            // For "P C A" the split gives three parts and city becomes "C". With two or fewer
            // parts, city stays "". The entity's city must not be null.
            String[] split = mClientEntity.city.split(" ");
            if (split.length > 2) {
                city = split[1];
            }
            latitude = mClientEntity.lat;
            longitude = mClientEntity.lng;
        }
        if (mClientEntity == null) {
            getLocation();
        }
        // Placeholder entries that the adapter shows as the add tile at position 0.
        picList.add("");
        picPhoneList.add("");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        adapter = new PicVideoAdapter(R.layout.item_pic_video, picPhoneList);
        rvPic.setLayoutManager(gridLayoutManager);
        rvPic.setAdapter(adapter);
        // A new form starts with the first group box selected.
        if (mClientEntity == null) {
            calculateType(1);
        }
        // Sets the initial button state explicitly, because the prefill setText calls above run
        // before initListener attaches the watchers.
        jude();
        initListener();

        // Answers the town request made on tapping the town field: the loading view shown then is
        // hidden here, and the picked town is written to the field.
        mViewModel.mTownData.observe(this, list -> {
            hideLoading();
            SelectedTownDialogFragment fragment2 = SelectedTownDialogFragment.newInstance("选择所属汽配城", list);
            fragment2.show(getSupportFragmentManager(), "town");
            fragment2.setListener(item -> tvCarTown.setText(item));
        });
        // Values are not handled here; the car-model list is read with getValue when the car field
        // is tapped.
        mViewModel.mCarModelData.observe(this, list -> {

        });
        mViewModel.loadCrmAutoModel();
    }

    /**
     * Selects exactly one box for 1 to 6 and none for any other value; getCalculateType reads this
     * selection back when submitting.
     */
    private void calculateType(int type) {
        tvBox1.setSelected(type == 1);
        tvBox2.setSelected(type == 2);
        tvBox3.setSelected(type == 3);
        tvBox4.setSelected(type == 4);
        tvBox5.setSelected(type == 5);
        tvBox6.setSelected(type == 6);

    }

    private void getLocation() {
        // An empty array means nothing is missing, so the location loads at once. Otherwise it
        // loads from onRequestPermissionsResult after the user answers.
        String[] permissions = requestPermission();
        if (permissions.length == 0) {
            loadLocation();
        }
    }

    // Enables the create button only when all required fields are filled in
    final void jude() {
        String phone = etPhone.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String company = etCompany.getText().toString().trim();
        String city = tvCity.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String car = tvCar.getText().toString().trim();
        String carTown = tvCarTown.getText().toString().trim();
        // Address and town are read but do not take part in the check; only phone, name, company,
        // car and city decide the button state.
        if (TextUtils.isEmpty(phone) ||
                TextUtils.isEmpty(name)
                || TextUtils.isEmpty(company)
                || TextUtils.isEmpty(car)
                || TextUtils.isEmpty(city)
        ) {
            tvCreate.setEnabled(false);
        } else {
            tvCreate.setEnabled(true);
        }
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the empty entry at position 0 is the add tile. Request code 108 is matched
                // in onActivityResult to upload the chosen photo.
                if (position == 0 && TextUtils.isEmpty((String) adapter.getItem(0))) {
                    Intent intent = new Intent(CreateClientActivity.this, PhotoVideoActivity.class);
                    startActivityForResult(intent, 108);
                } else {
                    // The viewer gets the whole list and the tapped position, with the placeholder
                    // still at index 0 while present.
                    Intent intent = BigPicActivity.getBigPicIntent(CreateClientActivity.this, picPhoneList, position);
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.img_del) {
                    // A full grid has nine photos and no placeholder, so one is reinserted and the
                    // index shifted. E.g. deleting position 3 of nine photos removes index 4,
                    // leaving "" plus eight photos.
                    if (picList.size() == 9 && !TextUtils.isEmpty(picList.get(0))) {
                        picList.add(0, "");
                        picPhoneList.add(0, "");
                        position++;
                    }
                    picList.remove(position);
                    picPhoneList.remove(position);
                    adapter.setNewData(picPhoneList);
                }
            }
        });
        // Shared by the other fields, so any text change re-evaluates the create button.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                jude();
            }
        };
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                jude();
                String trim = etPhone.getText().toString().trim();
                // Each time the text reaches 11 characters a new check is observed, and
                // PhoneCheckObserver acts on the reply.
                if (trim.length() == 11) {
                    mViewModel.checkPhoneNumber(trim).observe(CreateClientActivity.this, new PhoneCheckObserver(CreateClientActivity.this));

                }
            }
        });
        etName.addTextChangedListener(textWatcher);
        etCompany.addTextChangedListener(textWatcher);
        // The city and car TextViews are filled by code; watchers also fire on setText, so picker
        // and dialog results update the button.
        tvCity.addTextChangedListener(textWatcher);
        etAddress.addTextChangedListener(textWatcher);
        tvCar.addTextChangedListener(textWatcher);
    }

    private String[] requestPermission() {
        // Returns the permissions from mPermissionList that PermissionHelper reports; a non-empty
        // result is requested under code 1.
        String[] permissions = PermissionHelper.getInstance().checkPermission(this, mPermissionList);
        if (permissions.length > 0) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
        return permissions;
    }

    private void loadLocation() {
        LocationManager systemService = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = systemService.getProviders(true);
        String locationProvider = null;
        // Prefers the GPS provider, then network. With neither enabled nothing is filled and the
        // city stays empty.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //是否为GPS位置控制器
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //是否为网络位置控制器
            locationProvider = LocationManager.NETWORK_PROVIDER;

        } else {
            return;
        }
        // Stops only when both permissions are denied; either one is enough to continue.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Uses the cached last fix without requesting a new one; a null fix leaves the form
        // unchanged.
        Location location = systemService.getLastKnownLocation(locationProvider);
        if (location == null) {
            return;
        }
        Geocoder geocoder = new Geocoder(this);
        List<Address> addresses = null;
        try {
            // Reverse geocoding with a limit of one result; an empty list leaves the fields
            // unchanged.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                province = address.getAdminArea();
                // The admin area, sub-admin area and locality become province, city and area,
                // shown as "province city area".
                city = address.getSubAdminArea();
                area = address.getLocality();
                String cityStr = String.format("%s %s %s", province, city, area);
                tvCity.setText(cityStr);
                // Clears the town because it was chosen for the previous city.
                tvCarTown.setText("");

            }
        } catch (IOException e) {
            // On a geocoder failure the trace is printed and the city fields keep their previous
            // values.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.left, R.id.tv_map, R.id.tv_car, R.id.tv_car_town, R.id.tv_create, R.id.tv_city, R.id.tv_box1, R.id.tv_box2, R.id.tv_box3, R.id.tv_box4, R.id.tv_box5, R.id.tv_box6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_map:
                // The picked place comes back through the non-108 branch of onActivityResult.
                MapActivity.startForResult(this);
                break;
            case R.id.tv_car:
                // Passes whatever car-model list the LiveData holds at tap time.
                SelectedTownDialogFragment fragment = SelectedTownDialogFragment.newInstance("选择主营车型", mViewModel.mCarModelData.getValue());
                fragment.show(getSupportFragmentManager(), "car");
                // The chosen model replaces the whole text, so the submitted brand list holds a
                // single entry.
                fragment.setListener(item -> tvCar.setText(item));
                break;
            case R.id.tv_car_town:
                // Hidden again by the mTownData observer when the town list arrives.
                showLoading();
                // Sends the field city, the middle part of the place, not the full text shown.
                mViewModel.loadCrmAutoTown(city);
                break;
            case R.id.tv_city:
                loadJsonData();
                break;
            case R.id.tv_create:
                String phone = etPhone.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String company = etCompany.getText().toString().trim();
                // This local shadows the field, so the full "province city area" text is submitted
                // as city.
                String city = tvCity.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                String car = tvCar.getText().toString().trim();
                String carTown = tvCarTown.getText().toString().trim();
                // Blocks repeated submits; the observer re-enables the button whenever a reply
                // arrives, success or not.
                tvCreate.setEnabled(false);
                UserDataEntity user = PreferencesUtil.getUserData();
                ClientEntity clientEntity = new ClientEntity();
                clientEntity.source = user.username;
                clientEntity.full_name = name;
                // The phone number doubles as the username, and the company as the office.
                clientEntity.username = phone;
                clientEntity.company = company;
                clientEntity.office = company;
                clientEntity.user_group = getCalculateType();
                clientEntity.city = city;
                clientEntity.address = address;
                clientEntity.lat = latitude;
                clientEntity.lng = longitude;
                clientEntity.order_commodity = "all";
                ArrayList<String> carList = new ArrayList<>();
                carList.add(car);
                clientEntity.user_brands = carList;
                // The town is sent only while its row is visible, otherwise as "".
                clientEntity.auto_parts_group = rlCarTown.getVisibility() == View.VISIBLE ? carTown : "";
                clientEntity.user_media = new ArrayList<>();
                // Skips the "" placeholder so only upload results are sent.
                for (int i = 0; i < picList.size(); i++) {
                    if (!TextUtils.isEmpty(picList.get(i)))
                        clientEntity.user_media.add(picList.get(i));
                }

                showLoading();
                mViewModel.createClient(clientEntity).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String success) {
                        hideLoading();
                        tvCreate.setEnabled(true);
                        // A null reply leaves the screen open with the button enabled again.
                        if (success != null) {
                            prompt.setIconId(R.drawable.ic_crm_gou);
                            prompt.setPromptText("开通成功");
                            prompt.setDuration(2);
                            prompt.show();
                            finish();
                            // Posted after finishing so EventBus subscribers learn that a client
                            // was created.
                            EventBus.getDefault().post(new ClientEvent());
                        }
                    }
                });
                break;
            default:
                // The six group boxes share one branch, each selecting its number.
                switch (view.getId()) {
                    case R.id.tv_box1:
                        calculateType(1);
                        break;
                    case R.id.tv_box2:
                        calculateType(2);

                        break;
                    case R.id.tv_box3:
                        calculateType(3);

                        break;
                    case R.id.tv_box4:
                        calculateType(4);

                        break;
                    case R.id.tv_box5:
                        calculateType(5);

                        break;
                    case R.id.tv_box6:
                        calculateType(6);

                        break;
                }
        }
    }

    /**
     * Builds the three picker columns from the asset: options2Items[i] lists the city names of
     * province i, and options3Items[i][j] lists the districts of city j in province i.
     */
    public void loadJsonData() {
        ArrayList<JsonBean> options1Items;//省
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//市
        ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//区

        String JsonData = getJson(MainApplication.getAppContext(), "province.json");//获取assets目录下的json文件数据

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<JsonBean>>() {
        }.getType();
        options1Items = gson.fromJson(JsonData, type);

        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();
            String provinceName = options1Items.get(i).getName();
            // Records the index of the current province so the picker opens there; with no match
            // the previous index is kept.
            if (TextUtils.equals(province, provinceName)) {
                provincePosition = i;
            }
            for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {
                String cityName = options1Items.get(i).getCityList().get(j).getName();
                cityList.add(cityName);

                ArrayList<String> city_AreaList = new ArrayList<>();
                if (options1Items.get(i).getCityList().get(j).getArea() == null
                        || options1Items.get(i).getCityList().get(j).getArea().size() == 0) {
                    // A city without districts gets [""], so the third wheel always has an entry
                    // and index 0 is valid.
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(options1Items.get(i).getCityList().get(j).getArea());
                }
                // Compared for each city of every province, so when a name appears under several
                // provinces the last match wins.
                if (TextUtils.equals(city, cityName)) {
                    cityPosition = j;
                }
                province_AreaList.add(city_AreaList);
                for (int k = 0; k < city_AreaList.size(); k++) {
                    String areaName = city_AreaList.get(k);
                    if (TextUtils.equals(area, areaName)) {
                        areaPosition = k;
                    }
                }
            }
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }
        // The three lists stay index-aligned, which the select callback relies on to look up names
        // by wheel positions.
        onLoadJsonData(options1Items, options2Items, options3Items);
    }

    /**
     * Returns the label of the selected box, or "" when none is selected.
     */
    private String getCalculateType() {
        if (tvBox1.isSelected()) {
            return tvBox1.getText().toString().trim();
        } else if (tvBox2.isSelected()) {
            return tvBox2.getText().toString().trim();
        } else if (tvBox3.isSelected()) {
            return tvBox3.getText().toString().trim();
        } else if (tvBox4.isSelected()) {
            return tvBox4.getText().toString().trim();
        } else if (tvBox5.isSelected()) {
            return tvBox5.getText().toString().trim();
        } else if (tvBox6.isSelected()) {
            return tvBox6.getText().toString().trim();
        }
        return "";
    }

    /**
     * Concatenates the asset's lines without separators; on a read failure it returns what was
     * read so far, possibly "".
     */
    private String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Start at 0 and persist between picker openings, so unmatched names reuse the last positions.
     */
    private int provincePosition, cityPosition, areaPosition;

    //弹出选择器
    public void onLoadJsonData(ArrayList<JsonBean> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {

        //条件选择器
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getName();
                // Looks up names with the three wheel indexes in the parallel lists, e.g. (2, 0,
                // 1) gives the second district of the first city of the third province.
                city = options2Items.get(options1).get(options2);
                area = options3Items.get(options1).get(options2).get(options3);
                String cityStr = String.format("%s %s %s", province, city, area);
                tvCity.setText(cityStr);
                // Clears the town because it belonged to the previous city.
                tvCarTown.setText("");
            }
        })
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setCancelColor(Color.parseColor("#999999"))//取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#333333"))//确定按钮文字颜色
                .setDividerColor(Color.parseColor("#d8d8d8"))//设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#333333"))//设置选中项的颜色
                .setContentTextSize(16)//滚轮文字大小
                .setSelectOptions(provincePosition, cityPosition, areaPosition)  //设置默认选中项
                .build();

        // The start positions given above apply to these three linked lists.
        pvCustomOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvCustomOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the photo picker; other OK results with data are taken as a map pick below.
        if (requestCode == 108 && resultCode == RESULT_OK && data != null) {
            // The returned paths shadow the field; only the first path is uploaded.
            ArrayList<String> picList = data.getStringArrayListExtra("picList");
            if (picList.isEmpty()) {
                return;
            }
            File file = new File(picList.get(0));
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Sent as the multipart form field "file" under the file's own name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            mViewModel.uploadAvatar(body).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    hideLoading();
                    // The upload result goes to picList, while all returned local paths are added
                    // to the displayed list.
                    CreateClientActivity.this.picList.add(data);
                    CreateClientActivity.this.picPhoneList.addAll(picList);
                    // Ten entries with the placeholder first means nine photos, so the placeholder
                    // is removed and the add tile disappears. remove("") drops its first
                    // occurrence, index 0.
                    if (CreateClientActivity.this.picList.size() == 10 && CreateClientActivity.this.picList.get(0).equals("")) {
                        CreateClientActivity.this.picList.remove("");
                        CreateClientActivity.this.picPhoneList.remove("");
                    }
                    CreateClientActivity.this.adapter.setNewData(picPhoneList);
                }
            });
            // Shown after registering the observer; the observer hides it when the upload reply
            // arrives.
            showLoading();
        } else if (resultCode == RESULT_OK && data != null) {
            PoiItem poiItem = data.getParcelableExtra("address");
            if (poiItem != null) {
                province = poiItem.getProvinceName();
                city = poiItem.getCityName();
                area = poiItem.getAdName();
                // The map pick fills the city text the same way as the picker and geocoder, and
                // clears the town.
                String cityStr = String.format("%s %s %s", province, city, area);
                tvCity.setText(cityStr);
                tvCarTown.setText("");
                poiItem.getTitle();
                String snippet = poiItem.getSnippet();
                etAddress.setText(snippet);
                LatLonPoint location = poiItem.getLatLonPoint();
                latitude = String.valueOf(location.getLatitude());
                // Coordinates are stored as strings and submitted as lat and lng.
                longitude = String.valueOf(location.getLongitude());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    // Only the first result entry is checked; loadLocation then runs its own check
                    // on both permissions.
                    boolean access_fine_location = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (access_fine_location) {
                        //同意权限申请
                        loadLocation();
                    }
                }
                break;
            default:
                break;
        }
    }
}
