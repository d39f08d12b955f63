/*
 * Lets the user edit an existing client and send the changes to the server. onCreate fills the
 * form from the ClientEntity passed by start, and a TextWatcher re-runs jude so the save button is
 * enabled only while the required fields are filled. Region comes from a three-level picker built
 * from the province.json asset or from the map screen's result. Photos are uploaded one at a time
 * through the ClientViewModel, and the picker dialogs for car town and main car model draw on its
 * LiveData. On save the form values are copied back into the same entity, updateClient is called,
 * and a ClientEvent is posted once it succeeds.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Both picList and picPhoneList use an empty string at index 0 as the "add photo" cell, and the
 * two lists are kept the same length so that adapter positions index both.
 */
public class EditClientActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;

    /**
     * The current province, city and area, set by the region picker or the map result.
     * loadJsonData uses them to preselect the picker.
     */
    private String province;
    /**
     * Starts as "" and is filled from the client's stored city text. The car-town lookup sends
     * only this middle part of the region.
     */
    private String city = "";
    private String area;
    /**
     * Kept as strings because ClientEntity stores lat and lng as strings. They come from the
     * client or from the map result.
     */
    private String latitude;
    private String longitude;

    /**
     * Indexes that the picker opens on. When nothing matches they keep their last value, which is
     * 0 at first.
     */
    private int provincePosition;
    private int cityPosition;
    private int areaPosition;
    private PicVideoAdapter adapter;
    /**
     * Server media values returned by uploadAvatar. Only these non-empty entries become user_media
     * on save.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Local file paths shown by the adapter and passed to BigPicActivity, kept parallel to
     * picList.
     */
    private ArrayList<String> picPhoneList = new ArrayList<>();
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
    @BindView(R.id.tv_box7)
    TextView tvBox7;
    @BindView(R.id.tv_box8)
    TextView tvBox8;
    @BindView(R.id.rl_car_town)
    View rlCarTown;
    @BindView(R.id.tv_car_town)
    TextView tvCarTown;

    private ClientViewModel mViewModel;
    /**
     * The client being edited. tv_create writes the form back into this same object before sending
     * it.
     */
    private ClientEntity mClientEntity;

    /**
     * onCreate reads the entity back from the "client" extra set here.
     */
    public static void start(Context context, ClientEntity clientEntity) {
        Intent intent = new Intent(context, EditClientActivity.class);
        intent.putExtra("client", clientEntity);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_edit_client;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText("编辑");
        // The intent must carry a client. The save path writes to mClientEntity without checking
        // it for null.
        mClientEntity = (ClientEntity) getIntent().getSerializableExtra("client");
        // The phone number is shown but cannot be edited, so the username sent on save is always
        // the loaded one.
        etPhone.setEnabled(false);
        mViewModel = ViewModelProviders.of(this).get(ClientViewModel.class);
        if (mClientEntity != null) {
            // The server is given the client's own uid as son_uid in the update.
            mClientEntity.son_uid = mClientEntity.uid;
            etPhone.setText(mClientEntity.username);
            etName.setText(mClientEntity.full_name);
            etCompany.setText(mClientEntity.company);
            tvCity.setText(mClientEntity.city);
            etAddress.setText(mClientEntity.address);
            // Brands are shown joined by a full-width semicolon. On save the whole text goes back
            // as a single list element.
            StringBuilder car = new StringBuilder();
            for (String item : mClientEntity.user_brands) {
                if (car.length() != 0) {
                    car.append("；");
                }
                car.append(item);
            }
            tvCar.setText(car.toString());
            // Finds the group box whose label matches user_group. If none matches, type stays 1
            // and the first box is selected.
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
            } else if (TextUtils.equals(mClientEntity.user_group, tvBox7.getText().toString().trim())) {
                type = 7;
            } else if (TextUtils.equals(mClientEntity.user_group, tvBox8.getText().toString().trim())) {
                type = 8;
            }
            calculateType(type);
            tvCarTown.setText(mClientEntity.auto_parts_group);
            // Example: a stored city "P C A" splits on spaces into three parts, so city becomes
            // "C". Text with fewer than three parts leaves city as "".
            if (!TextUtils.isEmpty(mClientEntity.city)) {
                String[] arr = mClientEntity.city.split(" ");
                if (arr.length > 2) {
                    city = arr[1];
                }
            }
            latitude = mClientEntity.lat;
            longitude = mClientEntity.lng;
        }
        // The empty entry is the "add" placeholder cell.
        picList.add("");
        picPhoneList.add("");
        // Three photo cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        adapter = new PicVideoAdapter(R.layout.item_pic_video, picPhoneList);
        rvPic.setLayoutManager(layoutManager);
        rvPic.setAdapter(adapter);
        // keep the client's group selected when editing an existing client
        if (mClientEntity == null) {
            calculateType(1);
        }
        // Sets the save button's state once for the prefilled text, before the watchers are
        // attached.
        jude();
        initListener();
        // Each town list that arrives ends the loading started by the tv_car_town click and opens
        // a picker. The chosen town replaces tvCarTown's text.
        mViewModel.mTownData.observe(this, townEntities -> {
            hideLoading();
            SelectedTownDialogFragment townDialog = SelectedTownDialogFragment.newInstance("选择所属汽配城", townEntities);
            townDialog.show(getSupportFragmentManager(), "town");
            townDialog.setListener(township -> {
                tvCarTown.setText(township);
            });
        });
        // The car-model list is read directly from mCarModelData when tv_car is tapped. Loading it
        // here means it is usually present by then.
        mViewModel.mCarModelData.observe(this, listBrandEntities -> {
        });
        mViewModel.loadCrmAutoModel();
    }

    /**
     * Selects exactly the box numbered type, from 1 to 8. Any other value clears all eight. The
     * car-town row is shown only for box 1, and save sends auto_parts_group only while that row is
     * visible.
     */
    private void calculateType(int type) {
        tvBox1.setSelected(type == 1);
        tvBox2.setSelected(type == 2);
        tvBox3.setSelected(type == 3);
        tvBox4.setSelected(type == 4);
        tvBox5.setSelected(type == 5);
        tvBox6.setSelected(type == 6);
        tvBox7.setSelected(type == 7);
        tvBox8.setSelected(type == 8);
        rlCarTown.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Enables save only when phone, name, company and region text are all non-empty after
     * trimming.
     */
    private void jude() {
        String phone = etPhone.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String company = etCompany.getText().toString().trim();
        String city = tvCity.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String car = tvCar.getText().toString().trim();

        tvCreate.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(company)
                && !TextUtils.isEmpty(city));
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 opens the photo picker only while it still holds the empty
                // placeholder. Once nine photos have replaced it, tapping index 0 shows the
                // picture like any other.
                if (position == 0 && TextUtils.isEmpty((String) adapter.getItem(0))) {
                    Intent intent = new Intent(EditClientActivity.this, PhotoVideoActivity.class);
                    startActivityForResult(intent, 108);
                } else {
                    // The position is passed unchanged, so the placeholder at index 0, when
                    // present, is counted in the list BigPicActivity receives.
                    Intent intent1 = BigPicActivity.getBigPicIntent(EditClientActivity.this,
                            EditClientActivity.this.picPhoneList, position);
                    startActivity(intent1);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_del:
                        // Removes the same index from both lists to keep them parallel.
                        picList.remove(position);
                        picPhoneList.remove(position);
                        // Example: with nine photos and no placeholder, deleting one leaves eight
                        // real entries. The placeholder is then put back at index 0 so the user
                        // can add again.
                        if (picList.size() == 8 && !TextUtils.isEmpty(picList.get(0))) {
                            picList.add(0, "");
                            picPhoneList.add(0, "");
                        }
                        adapter.setNewData(picPhoneList);
                        break;
                }
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the required fields after each edit of any watched field.
                jude();
            }
        };
        etPhone.addTextChangedListener(watcher);
        etName.addTextChangedListener(watcher);
        etCompany.addTextChangedListener(watcher);
        // The region TextView is watched too, so picking or mapping a region can enable save.
        tvCity.addTextChangedListener(watcher);
        etAddress.addTextChangedListener(watcher);
    }

    @OnClick({R.id.left, R.id.tv_city, R.id.tv_create, R.id.tv_map, R.id.tv_car, R.id.tv_box1,
            R.id.tv_box2, R.id.tv_box3, R.id.tv_box4, R.id.tv_box5, R.id.tv_box6, R.id.tv_box7, R.id.tv_box8,
    R.id.tv_car_town})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_car:
                // Passes whatever car-model list has loaded so far. The choice replaces tvCar's
                // whole text.
                SelectedTownDialogFragment carDialog = SelectedTownDialogFragment.newInstance("选择主营车型", mViewModel.mCarModelData.getValue());
                carDialog.show(getSupportFragmentManager(), "car");
                carDialog.setListener(car -> {
                    tvCar.setText(car);
                });
                break;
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
            case R.id.tv_box7:
                calculateType(7);
                break;
            case R.id.tv_box8:
                calculateType(8);
                break;
            case R.id.tv_map:
                // Its result comes back through onActivityResult's non-108 branch.
                MapActivity.startForResult(this);
                break;
            case R.id.tv_city:
                // Rebuilds the region data from the asset on every tap, so the picker opens on the
                // current selection.
                loadJsonData();
                break;
            case R.id.tv_car_town:
                showLoading();
                // This city is the field holding the middle part of the region. The local declared
                // in the tv_create case below is not yet in scope here. showLoading is ended by
                // the mTownData observer.
                mViewModel.loadCrmAutoTown(city);
                break;
            case R.id.tv_create:
                String phone = etPhone.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String company = etCompany.getText().toString().trim();
                String city = tvCity.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                String car = tvCar.getText().toString().trim();
                String carTown = tvCarTown.getText().toString().trim();
                // Disabled until the update reports back, which blocks a second submit while one
                // is running.
                tvCreate.setEnabled(false);
                UserDataEntity init = PreferencesUtil.getUserData();
                // source records the logged-in user's username from saved preferences.
                mClientEntity.source = init.username;
                mClientEntity.full_name = name;
                mClientEntity.username = phone;
                mClientEntity.company = company;
                mClientEntity.office = company;
                // Stores the selected box's label text, not its number.
                mClientEntity.user_group = getCalculateType();
                mClientEntity.city = city;
                mClientEntity.address = address;
                mClientEntity.lat = latitude;
                mClientEntity.lng = longitude;
                mClientEntity.order_commodity = "all";
                ArrayList<String> temp = new ArrayList<>();
                temp.add(car);
                mClientEntity.user_brands = temp;
                // The car town is kept only for group 1, whose row is the only one that shows it.
                // Otherwise it is cleared.
                mClientEntity.auto_parts_group = rlCarTown.getVisibility() == View.VISIBLE ? carTown : "";
                // Rebuilt from picList alone, skipping the placeholder.
                mClientEntity.user_media = new ArrayList<>();
                for (int i = 0; i < picList.size(); i++) {
                    if (!TextUtils.isEmpty(picList.get(i))) {
                        mClientEntity.user_media.add(picList.get(i));
                    }
                }
                showLoading();
                // Each tap observes a new LiveData from updateClient. A null result only
                // re-enables the button. A non-null message is shown, the screen closes, and a
                // ClientEvent is posted for listeners.
                mViewModel.updateClient(mClientEntity).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String createPeerId) {
                        hideLoading();
                        tvCreate.setEnabled(true);
                        if (createPeerId != null) {
                            ToastMaker.show(createPeerId);
                            finish();
                            EventBus.getDefault().post(new ClientEvent());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Builds three parallel lists for the picker: province names, then per province its city
     * names, then per city its area names. Each list is indexed the same way as the JsonBean list.
     */
    public void loadJsonData() {
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
        String json = getJson(MainApplication.getAppContext(), "province.json");
        ArrayList<JsonBean> options1Items = new Gson().fromJson(json, new TypeToken<ArrayList<JsonBean>>() {
        }.getType());
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> options2Item = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Item = new ArrayList<>();
            // Each match with a stored selection records its index. When names repeat, the last
            // match in scan order wins.
            String province = options1Items.get(i).getName();
            if (TextUtils.equals(this.province, province)) {
                provincePosition = i;
            }
            for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {
                String city = options1Items.get(i).getCityList().get(j).getName();
                options2Item.add(city);
                ArrayList<String> options3 = new ArrayList<>();
                // A city with a null or empty area list gets one "" entry, so the third column
                // always has something to select.
                if (options1Items.get(i).getCityList().get(j).getArea() == null
                        || options1Items.get(i).getCityList().get(j).getArea().size() == 0) {
                    options3.add("");
                } else {
                    options3.addAll(options1Items.get(i).getCityList().get(j).getArea());
                }

                if (TextUtils.equals(this.city, city)) {
                    cityPosition = j;
                }
                options3Item.add(options3);
                for (int k = 0; k < options3.size(); k++) {
                    String area = options3.get(k);
                    if (TextUtils.equals(this.area, area)) {
                        areaPosition = k;
                    }
                }
            }
            options2Items.add(options2Item);
            options3Items.add(options3Item);
        }
        onLoadJsonData(options1Items, options2Items, options3Items);
    }

    /**
     * Returns the trimmed label of the first selected box. calculateType selects one box at most,
     * and "" is returned when none is selected.
     */
    private String getCalculateType() {
        return tvBox1.isSelected() ? tvBox1.getText().toString().trim()
                : tvBox2.isSelected() ? tvBox2.getText().toString().trim()
                : tvBox3.isSelected() ? tvBox3.getText().toString().trim()
                : tvBox4.isSelected() ? tvBox4.getText().toString().trim()
                : tvBox5.isSelected() ? tvBox5.getText().toString().trim()
                : tvBox6.isSelected() ? tvBox6.getText().toString().trim()
                : tvBox7.isSelected() ? tvBox7.getText().toString().trim()
                : tvBox8.isSelected() ? tvBox8.getText().toString().trim()
                : "";
    }

    /**
     * Reads the asset line by line and joins the lines without separators, which still parses as
     * JSON. On IOException it logs the error and returns whatever was read before it.
     */
    private String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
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
     * Shows the three-level picker, opened on the remembered positions. A confirmed choice updates
     * province, city and area and writes them space-separated into tvCity, the same format
     * onCreate splits.
     */
    public void onLoadJsonData(ArrayList<JsonBean> options1Items,
                               ArrayList<ArrayList<String>> options2Items,
                               ArrayList<ArrayList<ArrayList<String>>> options3Items) {//条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getName();
                city = options2Items.get(options1).get(options2);
                // For a city with no areas this is the "" placeholder, so the text ends with a
                // space.
                area = options3Items.get(options1).get(options2).get(options3);
                String tx = String.format("%s %s %s", province, city, area);
                tvCity.setText(tx);
            }
        }).setTitleBgColor(0xFFFFFFFF).setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#333333")).setDividerColor(Color.parseColor("#d8d8d8"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setContentTextSize(16)
                .setSelectOptions(provincePosition, cityPosition, areaPosition)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 108 is the photo picker. Only the first returned path is uploaded, under the
        // multipart field "file".
        if (requestCode == 108 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> picPaths = data.getStringArrayListExtra("picList");
            // An empty selection returns before showLoading, so no loading indicator is left up.
            if (picPaths.isEmpty()) {
                return;
            }
            File file = new File(picPaths.get(0));
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
            mViewModel.uploadAvatar(part).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String media) {
                    hideLoading();
                    // Example: with the placeholder and eight photos, the ninth upload makes
                    // picList size 10. The placeholder is then removed, leaving nine photos and no
                    // add cell.
                    picList.add(media);
                    picPhoneList.addAll(picPaths);
                    if (picList.size() == 10 && picList.get(0).equals("")) {
                        picList.remove("");
                        picPhoneList.remove("");
                    }
                    adapter.setNewData(picPhoneList);
                }
            });
            // Called after observe is registered. hideLoading runs when the upload reports back.
            showLoading();
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            PoiItem poiSearch = data.getParcelableExtra("address");
            if (poiSearch != null) {
                // Overwrites the region with the place's province, city and district names in the
                // same format the picker uses.
                province = poiSearch.getProvinceName();
                city = poiSearch.getCityName();
                area = poiSearch.getAdName();
                String tx = String.format("%s %s %s", province, city, area);
                tvCity.setText(tx);
                String title = poiSearch.getTitle();
                String snippet = poiSearch.getSnippet();
                // The place's snippet becomes the address text.
                etAddress.setText(snippet);
                LatLonPoint latLonPoint = poiSearch.getLatLonPoint();
                // Stored as strings for ClientEntity's lat and lng fields.
                latitude = String.valueOf(latLonPoint.getLatitude());
                longitude = String.valueOf(latLonPoint.getLongitude());
            }
        }
    }
}
