package com.bellabex.autopartsmaster.mine.client.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.JsonBean;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a place: it locates the user, lists the places around, searches places by keyword in the
 * chosen city, and returns the tapped one as a PoiItem under "address" (RESULT_OK).
 */
public class MapActivity extends BaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {

    /**
     * Request code of startForResult; CrmCreateActivity checks for it.
     */
    public static final int REQUEST_CODE = 100;

    /**
     * Kinds of places listed around the current location when no keyword is typed.
     */
    private static final String AROUND_TYPES = "汽车服务|汽车销售|汽车维修|公司企业|商务住宅|地名地址信息";
    private static final int AROUND_RADIUS = 1000;
    private static final int PAGE_SIZE = 20;
    private static final long SEARCH_DELAY = 500;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_search)
    ClearEditTextWithIcon etSearch;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.rv)
    RecyclerView rv;

    private MapPoiAdapter mAdapter;
    private final List<PoiItem> mPoiList = new ArrayList<>();
    private AMapLocationClient mLocationClient;
    /**
     * City the search is limited to; the located city until the user picks another.
     */
    private String mCity = "";
    private String mLocatedCity = "";
    private LatLonPoint mLocation;

    private final Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            search();
        }
    };

    /**
     * Opens the picker; the result comes back to activity's onActivityResult under REQUEST_CODE.
     */
    public static void startForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, MapActivity.class), REQUEST_CODE);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        title.setText(R.string.map_title);
        tvCity.setText(R.string.map_locating);

        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MapPoiAdapter(R.layout.item_map_poi, mPoiList);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PoiItem poiItem = mPoiList.get(position);
                Intent data = new Intent();
                data.putExtra("address", poiItem);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing searches once the user pauses.
                etSearch.removeCallbacks(mSearchRunnable);
                etSearch.postDelayed(mSearchRunnable, SEARCH_DELAY);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    etSearch.removeCallbacks(mSearchRunnable);
                    search();
                    return true;
                }
                return false;
            }
        });

        // Both AMap SDKs refuse to work until the privacy consent is reported.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        initLocation();
    }

    /**
     * Asks for one high-accuracy fix with its address.
     */
    private void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLocationClient == null) {
            onLocationFailed();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            if (aMapLocation != null) {
                Log.e(TAG, "location error " + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
            onLocationFailed();
            return;
        }
        mLocation = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        mLocatedCity = aMapLocation.getCity() == null ? "" : aMapLocation.getCity();
        // A city the user already picked is kept.
        if (TextUtils.isEmpty(mCity)) {
            mCity = mLocatedCity;
            tvCity.setText(TextUtils.isEmpty(mCity) ? getString(R.string.map_select_city) : mCity);
        }
        search();
    }

    private void onLocationFailed() {
        if (TextUtils.isEmpty(mCity)) {
            tvCity.setText(R.string.map_select_city);
        }
        ToastMaker.show(R.string.map_location_fail);
    }

    /**
     * Searches the typed keyword in the chosen city, or, with no keyword, the places around the
     * current location while the chosen city is the located one.
     */
    private void search() {
        String keyword = etSearch.getText() == null ? "" : etSearch.getText().toString().trim();
        boolean around = TextUtils.isEmpty(keyword);
        if (around && (mLocation == null || !TextUtils.equals(mCity, mLocatedCity))) {
            mPoiList.clear();
            mAdapter.setNewData(mPoiList);
            return;
        }
        PoiSearch.Query query = new PoiSearch.Query(keyword, around ? AROUND_TYPES : "", mCity);
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(1);
        query.setCityLimit(!TextUtils.isEmpty(mCity));
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            if (around) {
                poiSearch.setBound(new PoiSearch.SearchBound(mLocation, AROUND_RADIUS));
            }
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            Log.e(TAG, "poi search: " + e.getErrorMessage());
            ToastMaker.show(R.string.map_search_fail);
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mPoiList.clear();
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getPois() != null) {
                mPoiList.addAll(poiResult.getPois());
            }
            if (mPoiList.isEmpty()) {
                ToastMaker.show(R.string.map_no_result);
            }
        } else {
            Log.e(TAG, "poi search failed: " + code);
            ToastMaker.show(R.string.map_search_fail);
        }
        mAdapter.setNewData(mPoiList);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }

    @OnClick({R.id.tv_city, R.id.left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_city:
                showCityPicker();
                break;
            default:
                break;
        }
    }

    /**
     * Province and city columns from the bundled province.json; picking a city searches there.
     */
    private void showCityPicker() {
        List<JsonBean> provinces = null;
        String json = getJson(this, "province.json");
        if (!TextUtils.isEmpty(json)) {
            provinces = new Gson().fromJson(json, new TypeToken<ArrayList<JsonBean>>() {
            }.getType());
        }
        if (provinces == null || provinces.isEmpty()) {
            ToastMaker.show(R.string.map_no_city_data);
            return;
        }
        final List<String> provinceNames = new ArrayList<>();
        final List<List<String>> cityNames = new ArrayList<>();
        for (JsonBean province : provinces) {
            provinceNames.add(province.getName());
            List<String> cities = new ArrayList<>();
            if (province.getCityList() != null) {
                for (JsonBean.CityBean city : province.getCityList()) {
                    cities.add(city.getName());
                }
            }
            if (cities.isEmpty()) {
                cities.add(province.getName());
            }
            cityNames.add(cities);
        }
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String city = cityNames.get(options1).get(options2);
                mCity = city;
                tvCity.setText(city);
                search();
            }
        }).build();
        picker.setPicker(provinceNames, cityNames);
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
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (etSearch != null) {
            etSearch.removeCallbacks(mSearchRunnable);
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }
}
