package com.bellabex.autopartsmaster.mall.mine.address.update;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.AddressEntity;
import com.bellabex.autopartsmaster.data.entity.JsonBean;
import com.bellabex.autopartsmaster.events.AddressEvent;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.ValidationUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Creates a delivery address, or edits the one it is started with: recipient, phone, region
 * (province, city, area) and street address. The saved address is posted as an AddressEvent with
 * the update and isForInvoice flags the caller passed.
 */
public class CreateUpdateAddressActivity extends BaseActivity implements View.OnClickListener {

    private EditText mNameEt;
    private EditText mPhoneEt;
    private TextView mRegionTv;
    private EditText mAddressEt;

    private CreateUpdateAddressViewModel mViewModel;
    /**
     * The address being edited; null when creating.
     */
    private AddressEntity mAddress;
    private boolean mUpdate;
    private boolean mIsForInvoice;
    private String mProvince;
    private String mCity;
    private String mArea;

    /**
     * @param address      the address to edit, or null to create one
     * @param update       whether the saved address should replace the caller's chosen address
     * @param isForInvoice whether the caller is the invoice screen
     */
    public static void start(Context context, AddressEntity address, boolean update, boolean isForInvoice) {
        Intent intent = new Intent(context, CreateUpdateAddressActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("update", update);
        intent.putExtra("isForInvoice", isForInvoice);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_create_update_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAddress = (AddressEntity) getIntent().getSerializableExtra("address");
        mUpdate = getIntent().getBooleanExtra("update", false);
        mIsForInvoice = getIntent().getBooleanExtra("isForInvoice", false);

        ((TextView) findViewById(R.id.title)).setText(mAddress == null ? R.string.address_create_title : R.string.address_edit_title);
        mNameEt = findViewById(R.id.name_et);
        mPhoneEt = findViewById(R.id.phone_et);
        mRegionTv = findViewById(R.id.region_tv);
        mAddressEt = findViewById(R.id.address_et);
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.region_rl).setOnClickListener(this);
        findViewById(R.id.save_btn).setOnClickListener(this);

        if (mAddress != null) {
            mNameEt.setText(mAddress.accept_name);
            mPhoneEt.setText(mAddress.mobile);
            mAddressEt.setText(mAddress.address);
            mProvince = mAddress.province;
            mCity = mAddress.city;
            mArea = mAddress.area;
            showRegion();
        }

        mViewModel = ViewModelProviders.of(this).get(CreateUpdateAddressViewModel.class);
        mViewModel.mSaveResult.observe(this, new Observer<AddressEntity>() {
            @Override
            public void onChanged(AddressEntity saved) {
                hideLoading();
                if (saved == null) {
                    return;
                }
                ToastMaker.show(R.string.address_save_success);
                EventBus.getDefault().post(new AddressEvent(mUpdate, mIsForInvoice, saved));
                finish();
            }
        });
    }

    private void showRegion() {
        StringBuilder region = new StringBuilder();
        for (String part : new String[]{mProvince, mCity, mArea}) {
            if (!TextUtils.isEmpty(part)) {
                if (region.length() > 0) {
                    region.append(' ');
                }
                region.append(part);
            }
        }
        mRegionTv.setText(region);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left) {
            finish();
        } else if (id == R.id.region_rl) {
            showRegionPicker();
        } else if (id == R.id.save_btn) {
            save();
        }
    }

    private void save() {
        String name = mNameEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String detail = mAddressEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastMaker.show(R.string.address_input_name);
            return;
        }
        if (!ValidationUtil.checkPhone(phone)) {
            ToastMaker.show(R.string.please_input_correct_phone);
            return;
        }
        if (TextUtils.isEmpty(mProvince)) {
            ToastMaker.show(R.string.address_select_region);
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastMaker.show(R.string.address_input_detail);
            return;
        }
        AddressEntity address = new AddressEntity();
        if (mAddress != null) {
            address.show_id = mAddress.show_id;
            address.country = mAddress.country;
            address.street = mAddress.street;
            address.telphone = mAddress.telphone;
            address.is_default = mAddress.is_default;
        }
        address.accept_name = name;
        address.mobile = phone;
        address.province = mProvince;
        address.city = mCity == null ? "" : mCity;
        address.area = mArea == null ? "" : mArea;
        address.address = detail;
        showLoading();
        mViewModel.saveAddress(address);
    }

    /**
     * Province, city and area columns from the bundled province.json.
     */
    private void showRegionPicker() {
        List<JsonBean> provinces = null;
        String json = getJson(this, "province.json");
        if (!TextUtils.isEmpty(json)) {
            provinces = new Gson().fromJson(json, new TypeToken<ArrayList<JsonBean>>() {
            }.getType());
        }
        if (provinces == null || provinces.isEmpty()) {
            ToastMaker.show(R.string.address_no_region_data);
            return;
        }
        final List<String> provinceNames = new ArrayList<>();
        final List<List<String>> cityNames = new ArrayList<>();
        final List<List<List<String>>> areaNames = new ArrayList<>();
        int provinceIndex = 0;
        int cityIndex = 0;
        int areaIndex = 0;
        for (int i = 0; i < provinces.size(); i++) {
            JsonBean province = provinces.get(i);
            provinceNames.add(province.getName());
            boolean currentProvince = TextUtils.equals(province.getName(), mProvince);
            if (currentProvince) {
                provinceIndex = i;
            }
            List<String> cities = new ArrayList<>();
            List<List<String>> cityAreas = new ArrayList<>();
            List<JsonBean.CityBean> cityList = province.getCityList();
            if (cityList != null) {
                for (int j = 0; j < cityList.size(); j++) {
                    JsonBean.CityBean city = cityList.get(j);
                    cities.add(city.getName());
                    boolean currentCity = currentProvince && TextUtils.equals(city.getName(), mCity);
                    if (currentCity) {
                        cityIndex = j;
                    }
                    List<String> areas = new ArrayList<>();
                    if (city.getArea() != null) {
                        areas.addAll(city.getArea());
                    }
                    // A city without areas keeps one empty entry so every column has an index 0.
                    if (areas.isEmpty()) {
                        areas.add("");
                    }
                    if (currentCity && areas.indexOf(mArea) >= 0) {
                        areaIndex = areas.indexOf(mArea);
                    }
                    cityAreas.add(areas);
                }
            }
            if (cities.isEmpty()) {
                cities.add("");
                List<String> areas = new ArrayList<>();
                areas.add("");
                cityAreas.add(areas);
            }
            cityNames.add(cities);
            areaNames.add(cityAreas);
        }
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mProvince = provinceNames.get(options1);
                mCity = cityNames.get(options1).get(options2);
                mArea = areaNames.get(options1).get(options2).get(options3);
                showRegion();
            }
        })
                .setSelectOptions(provinceIndex, cityIndex, areaIndex)
                .build();
        picker.setPicker(provinceNames, cityNames, areaNames);
        picker.show();
    }

    /**
     * Reads an asset as text; empty when it is missing.
     */
    private String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            Log.w(TAG, "no asset " + fileName);
        }
        return builder.toString();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
