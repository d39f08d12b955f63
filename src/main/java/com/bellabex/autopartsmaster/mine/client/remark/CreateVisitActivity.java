/*
 * A form screen records a client visit, optionally pre-filled from a ClientEntity, and submits it
 * through ClientViewModel.createVisit. Photos and voice clips are uploaded one at a time as they
 * are added, and only the returned server values are sent with the visit. Every field change,
 * upload or removal re-runs jude(), which enables the create button only when all required parts
 * are present. The province/city/area text comes either from a three-level picker built from an
 * asset JSON file or from a place picked in MapActivity. Once the submit succeeds, the screen
 * closes and a VisitEvent is posted on the EventBus.
 */
package com.bellabex.autopartsmaster.mine.client.remark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.ClientEntity;
import com.bellabex.autopartsmaster.data.entity.JsonBean;
import com.bellabex.autopartsmaster.data.entity.ThreeBean;
import com.bellabex.autopartsmaster.data.entity.VisitBean;
import com.bellabex.autopartsmaster.events.VisitEvent;
import com.bellabex.autopartsmaster.mine.client.ClientViewModel;
import com.bellabex.autopartsmaster.mine.client.PhotoVideoActivity;
import com.bellabex.autopartsmaster.mine.client.PicVideoAdapter;
import com.bellabex.autopartsmaster.mine.client.SelectedTownDialogFragment;
import com.bellabex.autopartsmaster.mine.client.bigpic.BigPicActivity;
import com.bellabex.autopartsmaster.mine.client.map.MapActivity;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.audio.MediaManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class CreateVisitActivity extends BaseActivity implements CacheListener {

    /**
     * Passes the client under the "client" key, which onCreate reads back with
     * getSerializableExtra; a null entity opens an empty form.
     */
    public static void start(Context context, ClientEntity entity){
        Intent intent = new Intent(context, CreateVisitActivity.class);
        intent.putExtra("client", entity);
        context.startActivity(intent);
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_company)
    AutoCompleteTextView etCompany;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_car_town)
    TextView tvCarTown;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.rv_voice)
    RecyclerView rvVoice;

    /**
     * Each row is a ThreeBean holding the clip length in seconds (one), the local recording path
     * (two) and the value returned by the upload (three); only three is submitted.
     */
    private BaseQuickAdapter<ThreeBean<String, String, String>, BaseViewHolder> mVoiceAdapter;
    private ClientViewModel mViewModel;
    private PicVideoAdapter adapter;
    /**
     * Kept index-aligned with picPhoneList: index 0 holds the "" placeholder that the grid shows
     * as the add button until nine media items exist, and after that each slot holds a real item.
     */
    private ArrayList<String> picList = new ArrayList<>();//上传时
    private ArrayList<String> picPhoneList = new ArrayList<>();//本地文件

    /**
     * Filled by the region picker or the map result; city starts as "" and is the value handed to
     * the auto-parts-town lookup.
     */
    private String province;
    private String city = "";
    private String area;
    /**
     * Indices of the last chosen region, found by name in loadJsonData and used as the picker's
     * initial selection; they keep their old values when no name matches.
     */
    private int cityPosition;
    private int provincePosition;
    private int areaPosition;
    private ClientEntity mClientEntity;
    /**
     * Filled from the map result's point as decimal strings.
     */
    private String latitude;
    private String longitude;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_create_visit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(ClientViewModel.class);
        title.setText("新增拜访");

        // Read under the same key that start() writes.
        mClientEntity = (ClientEntity) getIntent().getSerializableExtra("client");

        // Seeds the placeholder at index 0 in both lists, so the grid starts with just the add
        // button and picList.size() starts at 1.
        picList.add("");
        picPhoneList.add("");

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        adapter = new PicVideoAdapter(R.layout.item_pic_video, picPhoneList);

        rvPic.setLayoutManager(manager);
        rvPic.setAdapter(adapter);

        if(mClientEntity!=null){
            // Copies uid into son_uid on the passed entity itself.
            mClientEntity.son_uid = mClientEntity.uid;
            etPhone.setText(mClientEntity.phone);
            etName.setText(mClientEntity.full_name);
            etCompany.setText(mClientEntity.company);
            tvCity.setText(mClientEntity.city);
            etAddress.setText(mClientEntity.address);
            // Joins the brands with a full-width semicolon, e.g. ["A", "B"] gives "A；B"; the loop
            // needs user_brands to be non-null.
            StringBuilder builder = new StringBuilder();
            for(String s: mClientEntity.user_brands){
                if(builder.length()!=0){
                    builder.append("；");
                }
                builder.append(s);
            }
            tvCar.setText(builder.toString());
            tvCarTown.setText(mClientEntity.auto_parts_group);
        }

        rvVoice.setLayoutManager(new LinearLayoutManager(this));
        mVoiceAdapter = new BaseQuickAdapter<ThreeBean<String, String, String>, BaseViewHolder>(R.layout.item_visit_voice) {
            @Override
            protected void convert(BaseViewHolder helper, ThreeBean<String, String, String> item) {
                helper.addOnClickListener(R.id.tv_voice_remark,R.id.iv_voice_delete);
                helper.setText(R.id.tv_voice_remark, item.one + "秒");
            }
        };
        rvVoice.setAdapter(mVoiceAdapter);
        mVoiceAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if(view.getId() == R.id.tv_voice_remark){
                // two is the local file path set in showAudio, so a clip recorded on this screen
                // starts with "/" and is played straight from disk; any other value is played
                // through the caching proxy's URL.
                String url = mVoiceAdapter.getData().get(position).two;
                TextView textView = (TextView) view;
                // Assumes the row's left compound drawable is an AnimationDrawable; it animates
                // while the clip plays.
                AnimationDrawable animationDrawable = (AnimationDrawable) textView.getCompoundDrawables()[0];
                animationDrawable.start();

                HttpProxyCacheServer proxy = MainApplication.getProxy(this);
                proxy.registerCacheListener(this,url);
                String proxyUrl = proxy.getProxyUrl(url);

                String local_url;
                if(url.startsWith("/")){
                    local_url = url;
                }else {
                    local_url = proxyUrl;
                }

                // On completion the left drawable is replaced with a fresh play_anim, which shows
                // it in its idle state again.
                MediaManager.playSound(local_url, mediaPlayer -> {
                    if (textView != null) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.play_anim, 0, 0, 0);
                    }
                });
            }else if(view.getId() == R.id.iv_voice_delete){
                // Removing a clip can drop the last voice note, so the button state is recomputed.
                mVoiceAdapter.remove(position);
                jude();
            }
        });
        // Answers the loadCrmAutoTown call made from the tv_car_town click: it hides the loading
        // shown there and offers the towns in a dialog whose choice fills tvCarTown.
        mViewModel.mTownData.observe(this, strings -> {

            hideLoading();

            SelectedTownDialogFragment fragment = SelectedTownDialogFragment.newInstance("选择所属汽配城", strings);
            fragment.show(getSupportFragmentManager(), "town");
            fragment.setListener(text -> tvCarTown.setText(text));
        });

        // Only attaches an observer; the car-model list itself is read later with getValue() in
        // the tv_car click, so it has to be loaded by then.
        mViewModel.mCarModelData.observe(this, strings -> {

        });

        mViewModel.loadCrmAutoModel();

        initListener();
        // Sets the button state for any pre-filled client data.
        jude();
    }

    /**
     * Enables create only if phone, company, region, car model and town are non-empty, there is a
     * text remark or at least one voice clip, and picList holds at least one uploaded item beyond
     * the placeholder; name and address are read but not required.
     */
    private void jude(){

        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String company = etCompany.getText().toString().trim();
        String city = tvCity.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String mainCar = tvCar.getText().toString().trim();
        String subCar = tvCarTown.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();

        if (!TextUtils.isEmpty(phone) &&
                !TextUtils.isEmpty(company) &&
                !TextUtils.isEmpty(city) &&
                !TextUtils.isEmpty(subCar) &&
                !TextUtils.isEmpty(mainCar)&&
                (!TextUtils.isEmpty(remark) || !mVoiceAdapter.getData().isEmpty())
                && picList.size() > 1) {
            tvCreate.setEnabled(true);
        } else {
            tvCreate.setEnabled(false);
        }
    }

    private void initListener() {

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 opens the media picker (request 108) only while it holds the empty
                // placeholder; every other cell, and cell 0 once the grid is full, opens the
                // full-size viewer.
                if (position == 0 && TextUtils.isEmpty((String) adapter.getItem(0))) {
                    Intent intent = new Intent(CreateVisitActivity.this, PhotoVideoActivity.class);
                    startActivityForResult(intent, 108);
                } else {
                    // The list passed still contains the placeholder when present, so the adapter
                    // position indexes it directly.
                    Intent intent = BigPicActivity.getBigPicIntent(CreateVisitActivity.this, picPhoneList, position);
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_del:
                        // When the grid is full (nine real items, no placeholder), the placeholder
                        // is put back at index 0 first, so the clicked adapter position shifts by
                        // one; e.g. deleting position 4 then removes index 5.
                        int index = position;
                        if (picList.size() == 9 && !TextUtils.isEmpty(picList.get(0))) {
                            picList.add(0, "");
                            picPhoneList.add(0, "");
                            index++;
                        }
                        picList.remove(index);
                        picPhoneList.remove(index);
                        // The adapter is rebound to picPhoneList, so the local-path list is what
                        // the grid displays.
                        adapter.setNewData(picPhoneList);
                        jude();
                        break;
                }
            }
        });

        // One shared watcher re-validates the form after edits to the six fields it is attached to
        // at the end of this method; etCompany has its own watcher that also calls jude().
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
        // Color used to highlight the typed text inside each company suggestion row.
        mYellow = ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_0076FF);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_visit_company, null);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mInputAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_single_text_visit) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Colors the first occurrence of the current company text, e.g. item "East Auto"
                // with key "Auto" gives index 5 and a span from 5 to 9; an empty key matches at 0
                // with a zero-length span.
                SpannableStringBuilder spanTitle = new SpannableStringBuilder(item);
                String key = etCompany.getText().toString().trim();
                int index = item.indexOf(key);
                if (index >= 0) {
                    spanTitle.setSpan(new ForegroundColorSpan(mYellow),
                            index, index + key.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ((TextView) helper.itemView).setText(spanTitle);
            }
        };

        rvList.setAdapter(mInputAdapter);
        mInputAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            String item = mInputAdapter.getData().get(position);
            mPopupWindow.dismiss();
            etCompany.setText(item);
        });

        // Focusable popup built around the suggestion list; choosing a row dismisses it and writes
        // the row into etCompany.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(this,android.R.layout.simple_list_item_1, new ArrayList<>());
        etCompany.setAdapter(stringArrayAdapter);
        etCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a new search and observes the LiveData it returns for the
                // lifetime of this activity; results replace the AutoCompleteTextView's adapter
                // contents before the drop-down is refreshed.
                mViewModel.searchVisitCompany(s.toString()).observe(CreateVisitActivity.this, new Observer<ArrayList<String>>() {
                    @Override
                    public void onChanged(ArrayList<String> list) {
                        // no drop-down when the only suggestion equals the current text
                        if (list != null && !list.isEmpty()
                                && (list.size() != 1 || !TextUtils.equals(s, list.get(0)))) {
                            stringArrayAdapter.clear();
                            stringArrayAdapter.addAll(list);
                            refreshDropList();
                        }
                    }
                });

                // Runs at once, without waiting for the search result, since only the company text
                // matters for validation.
                jude();
            }
        });

        etPhone.addTextChangedListener(textWatcher);
        tvCity.addTextChangedListener(textWatcher);
        etAddress.addTextChangedListener(textWatcher);
        etRemark.addTextChangedListener(textWatcher);
        tvCar.addTextChangedListener(textWatcher);
        tvCarTown.addTextChangedListener(textWatcher);
    }

    /**
     * 刷新下拉窗
     */
    private void refreshDropList() {
        // The two private AutoCompleteTextView methods are looked up once and cached in fields;
        // invoking them after showDropDown runs the widget's own text-change handling against the
        // refreshed adapter.
        try {
            if(doAfterTextChanged == null){
                Class<?> aClass = Class.forName("android.widget.AutoCompleteTextView");
                doBeforeTextChanged = aClass.getDeclaredMethod("doBeforeTextChanged");
                doBeforeTextChanged.setAccessible(true);

                doAfterTextChanged = aClass.getDeclaredMethod("doAfterTextChanged");
                doAfterTextChanged.setAccessible(true);
            }
            // If the reflective lookup throws, control jumps to the empty catch before this line,
            // so no drop-down is shown at all.
            etCompany.showDropDown();
            doBeforeTextChanged.invoke(etCompany);
            doAfterTextChanged.invoke(etCompany);
        } catch (Exception e) {
        }
    }

    private PopupWindow mPopupWindow;
    private BaseQuickAdapter<String, BaseViewHolder> mInputAdapter;
    /**
     * Cached reflective handles, filled on the first refreshDropList call.
     */
    Method doBeforeTextChanged;
    Method doAfterTextChanged;

    private int mYellow;

    @OnClick({R.id.left, R.id.tv_create, R.id.tv_car, R.id.tv_car_town, R.id.tv_city,R.id.tv_map,R.id.tv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            // The button is disabled before the request and re-enabled when a response arrives,
            // which blocks a second tap while the submit is in flight.
            case R.id.tv_create:
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String company = etCompany.getText().toString().trim();
                String city = tvCity.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                String mainCar = tvCar.getText().toString().trim();
                String subCar = tvCarTown.getText().toString().trim();
                String remark = etRemark.getText().toString().trim();

                tvCreate.setEnabled(false);

                showLoading();

                VisitBean visitBean = new VisitBean();
                // son_uid is set only when the screen was opened for an existing client.
                if(mClientEntity!=null){
                    visitBean.son_uid = mClientEntity.uid;
                }

                visitBean.full_name = name;
                visitBean.company = company;
                visitBean.city = city;
                visitBean.address = address;
                visitBean.auto_parts_group = subCar;

                // The whole joined brand text goes in as a single entry, e.g. "A；B" becomes a
                // one-element list.
                ArrayList<String> cars = new ArrayList<>();
                cars.add(mainCar);
                visitBean.user_brands = cars;
                visitBean.phone = phone;
                visitBean.user_remark = remark;

                visitBean.user_media = new ArrayList<>();
                // Copies the uploaded values and skips the "" placeholder, so only real media is
                // sent.
                for(int i=0;i<picList.size();i++){
                    if(!TextUtils.isEmpty(picList.get(i))){
                        visitBean.user_media.add(picList.get(i));
                    }
                }

                List<ThreeBean<String, String, String>> data = mVoiceAdapter.getData();
                ArrayList<String> lists = new ArrayList<>();
                for(ThreeBean<String, String, String> threeStringBean: data){
                    lists.add(threeStringBean.three);
                }
                visitBean.user_sound = lists;

                mViewModel.createVisit(visitBean).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {

                        hideLoading();
                        tvCreate.setEnabled(true);

                        // A null result leaves the form open with the button enabled again; a
                        // non-null one is shown as a toast, the screen closes and listeners are
                        // told through a VisitEvent.
                        if(s!=null){
                            ToastMaker.show(s);
                            finish();
                            EventBus.getDefault().post(new VisitEvent());
                        }
                    }
                });

                break;
            case R.id.tv_car_town:

                showLoading();
                // this.city is needed because the local city declared in the tv_create case stays
                // in scope for the rest of the switch block; the field holds the picker or map
                // city, or "" if neither was used.
                mViewModel.loadCrmAutoTown(this.city);

                break;
            case R.id.tv_city:
                //省市区弹框
                loadJsonData();
                break;
            case R.id.tv_car:
                SelectedTownDialogFragment carFragment = SelectedTownDialogFragment.newInstance("选择主营车型", this.mViewModel.mCarModelData.getValue());
                carFragment.show(getSupportFragmentManager(), "car");
                carFragment.setListener(text -> tvCar.setText(text));
                break;
            case R.id.tv_map:
                MapActivity.startForResult(this);
                break;
            case R.id.tv_voice:
                // Audio permission is only requested at runtime from Android M on; request code
                // 400 is matched in onRequestPermissionsResult, which opens the recorder once
                // access is granted.
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
                    String[] permission = {"android.permission.RECORD_AUDIO"};
                    if(ContextCompat.checkSelfPermission(this,"android.permission.RECORD_AUDIO")
                            != PackageManager.PERMISSION_GRANTED){
                        requestPermissions(permission, 400);
                    }else {
                        showAudio();
                    }
                }else {
                    showAudio();
                }
                break;
        }
    }

    /**
     * Builds the picker's three parallel levels from the asset file: provinces, the city names per
     * province, and the area names per city, all indexed alike so options3[i][c] belongs to city c
     * of province i.
     */
    public void loadJsonData() {
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
        //解析json数据
        //获取assets目录下的json文件数据
        String JsonData = getJson(MainApplication.getAppContext(), "province.json");
        Gson gson = new Gson();
        ArrayList<JsonBean> cl = gson.fromJson(JsonData, new TypeToken<ArrayList<JsonBean>>() {
        }.getType());

        for (int i = 0; i < cl.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();//添加城市
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//添加地区

            String name = cl.get(i).getName();
            if (TextUtils.equals(province, name)) {
                provincePosition = i;
            }

            for (int c = 0; c < cl.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = cl.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                //avoid Null Pointer Exception
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                // A city with no areas gets a single "" entry so the third column still has one
                // selectable row at that index.
                if (cl.get(i).getCityList().get(c).getArea() == null || cl.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(cl.get(i).getCityList().get(c).getArea());
                }

                // Cities and areas are compared by name across every province, so when a name
                // repeats, the last match wins the remembered position.
                if (TextUtils.equals(city, CityName)) {
                    cityPosition = c;
                }

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据

                for (int k = 0; k < City_AreaList.size(); k++) {//遍历该城市所有地区
                    String AreaName = City_AreaList.get(k);

                    if (TextUtils.equals(area, AreaName)) {
                        areaPosition = k;
                    }
                }
            }

            options2Items.add(CityList);
            areas.add(Province_AreaList);
        }

        onLoadJsonData(cl, options2Items, areas);
    }

    private void showAudio() {
        AudioRemarkFragment fragment = AudioRemarkFragment.newInstance();
        fragment.setListener(new AudioRemarkFragment.OnConfirmListener() {
            @Override
            public void onAudioFinish(String seconds, String filePath) {
                showLoading();

                File file = new File(filePath);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);

                mViewModel.uploadAvatar(part).observe(CreateVisitActivity.this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        hideLoading();

                        // The row is added only after the upload answers, and three stores
                        // whatever value came back.
                        ThreeBean<String, String, String> threeStringBean = new ThreeBean<>();
                        threeStringBean.one = seconds;
                        threeStringBean.two = filePath;
                        threeStringBean.three = s;

                        mVoiceAdapter.addData(threeStringBean);
                        jude();

                    }
                });
            }
        });
        fragment.show(getSupportFragmentManager(), "audio");

    }

    /**
     * Concatenates the asset's lines with no separators; on an IOException it logs the error and
     * returns whatever was read so far, possibly "".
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

    public void onLoadJsonData(ArrayList<JsonBean> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getName();
                // The picker's indices address the parallel lists built in loadJsonData, and the
                // choice is stored in the fields that later decide the default selection and the
                // town lookup.
                city = options2Items.get(options1).get(options2);
                area = options3Items.get(options1).get(options2).get(options3);
                // Gives "province city area" separated by single spaces; for a city without areas
                // the third part is the "" placeholder, leaving a trailing space.
                String res = String.format("%s %s %s", province, city, area);
                tvCity.setText(res);
            }
        })
                .setTitleBgColor(0xFFFFFFFF)
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#d8d8d8"))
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
        // -1 is Activity.RESULT_OK; request 108 is the media picker started from the grid's add
        // cell.
        if (requestCode == 108 && resultCode == -1) {
            if(data!=null){
                ArrayList<String> list = data.getStringArrayListExtra("picList");
                if(list.isEmpty()){
                    return;
                }

                // Only the first returned path is uploaded, while the whole returned list is
                // appended to picPhoneList.
                File file = new File(list.get(0));
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);

                mViewModel.uploadAvatar(part).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        hideLoading();

                        picList.add(s);
                        picPhoneList.addAll(list);
                        // Caps the grid at nine: after the ninth upload picList is the placeholder
                        // plus nine values, size 10, so the placeholder is dropped from both lists
                        // and the add cell disappears.
                        if (picList.size() == 10 && picList.get(0).equals("")) {
                            picList.remove("");
                            picPhoneList.remove("");
                        }
                        adapter.setNewData(picPhoneList);

                        jude();
                    }
                });

                // Loading is shown after the observer is attached; the observer hides it when the
                // upload answers.
                showLoading();
            }
        }else if(resultCode == Activity.RESULT_OK && data!=null){
            PoiItem address = data.getParcelableExtra("address");
            if(address!=null){
                province = address.getProvinceName();
                city = address.getCityName();
                area = address.getAdName();
                // Builds the same "province city area" text as the picker, here from the map
                // place's names.
                String res = String.format("%s %s %s", province, city, area);
                tvCity.setText(res);

                address.getTitle();
                String text = address.getSnippet();
                etAddress.setText(text);

                // Stored as decimal strings in the latitude and longitude fields.
                LatLonPoint point = address.getLatLonPoint();
                latitude = String.valueOf(point.getLatitude());
                longitude = String.valueOf(point.getLongitude());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request was cancelled
        if (requestCode == 400 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Opens the recorder only for request 400 with the first result granted; a cancelled
            // request arrives with empty grantResults.
            showAudio();
        } else {
            ToastMaker.show("权限不足,无法正常使用");
        }
    }

    /**
     * Required by CacheListener, which voice playback registers for each proxied URL; nothing here
     * reacts to cache progress.
     */
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {

    }
}
