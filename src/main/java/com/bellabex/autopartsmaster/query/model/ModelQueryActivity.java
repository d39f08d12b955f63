/*
 * Shows a searchable, letter-indexed grid of car brands and, once a brand is chosen, a tiered list
 * of model conditions that the presenter loads one level at a time. Launch extras (url, vin,
 * partName, aiBrand, or a brand list with a position) decide whether brands load through the
 * presenter, are handed in directly, or are preselected. Brand and condition clicks fill two
 * shared structures: headList, the breadcrumb of levels walked through, and aiMap, the chosen
 * value for each level. addCarPic sends aiMap as JSON to the view model, and a passed authority
 * check leads onAuthority to open the car detail screen. mPresenter is assigned only through
 * setPresenter, and onCreate uses it right after creating ModelQueryPresenter with this view.
 */
package com.bellabex.autopartsmaster.query.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.CarDetailViewModel;
import com.bellabex.autopartsmaster.car.CarInfoDetailNewActivity;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.data.entity.ModelQueryEntity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.query.model.item.BrandGridAdapter;
import com.bellabex.autopartsmaster.query.model.item.ModelHeaderAdapter;
import com.bellabex.autopartsmaster.query.model.item.ModelQueryAdapter;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.VinYearDecoder;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.IndexBar;
import com.bellabex.autopartsmaster.widget.ShowResultDialogFragment;
import com.bellabex.autopartsmaster.widget.pinned.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModelQueryActivity extends BaseActivity implements BrandGridAdapter.OnBrandItemClickListener, ModelQueryAdapter.OnDataClickListener, ModelQueryContract.View {

    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.rl_mult)
    RelativeLayout rlMult;
    @BindView(R.id.brand)
    TextView mBrandView;
    @BindView(R.id.brand_recycler_view)
    RecyclerView mBrandRecyclerView;
    @BindView(R.id.recycler_view)
    RecyclerView mModelQueryRecyclerView;

    @BindView(R.id.rcy_header)
    RecyclerView rcyHeader;

    @BindView(R.id.brand_list_rl)
    RelativeLayout mBrandListRl;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.et_search)
    EditText etSearch;

    private IndexBar mIndexBar;
    private BrandGridAdapter mBrandAdapter;
    private ModelQueryAdapter mModelQueryAdapter;
    private ModelHeaderAdapter headerAdapter;
    private GridLayoutManager mGridLayoutManager;
    private Drawable mUpDrawable;
    private Drawable mDownDrawable;
    private ModelQueryContract.Presenter mPresenter;
    /**
     * Maps the adapter position where each initial-letter run starts to that letter. preOperation
     * rebuilds it, and the IndexBar uses it both for its letters and for scrolling. Insertion
     * order keeps the letters in list order.
     */
    private LinkedHashMap<Integer, String> mHeaderList;
    private String aiBrand;
    private String partName;
    private String brandImg;
    private String brandCode;
    private String mcid;
    private String url;
    private String vin;
    /**
     * When the launching intent sets it, a brand click returns that brand to the caller as an
     * activity result and finishes.
     */
    private boolean needBrand = false;
    private CarDetailViewModel mViewModel;
    /**
     * Breadcrumb of condition levels the user descended through, shown in rcyHeader. It is scanned
     * for checked items when the selection is assembled.
     */
    private List<ModelQueryEntity> headList = new ArrayList<>();
    /**
     * Chosen value for each level, keyed by level title, plus the brand under a fixed key. It is
     * serialised to JSON in addCarPic and onAuthority.
     */
    private Map<String, String> aiMap = new HashMap<>();

    /**
     * Every brand received so far, appended to by updateCarBrands; the search filter reads from
     * this list.
     */
    private List<CarsBrandEntity> brandEntityList = new ArrayList<>();
    /**
     * Reused buffer for search results, cleared and refilled on each text change.
     */
    List<CarsBrandEntity> list = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ModelQueryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Carries a VIN, which turns on the model-year banner, and a url that later goes to robotVin
     * and to the detail screen.
     */
    public static void startVin(Context context, String url, String vin) {
        Intent intent = new Intent(context, ModelQueryActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("vin", vin);
        context.startActivity(intent);
    }

    public static void startVinPart(Context context, String url, String vin, String partName) {
        Intent intent = new Intent(context, ModelQueryActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("vin", vin);
        intent.putExtra("partName", partName);
        context.startActivity(intent);
    }

    /**
     * Carries a brand name to preselect; updateCarBrands matches it against brandCn once brands
     * arrive.
     */
    public static void start(Context context, String brand, String url) {
        Intent intent = new Intent(context, ModelQueryActivity.class);
        intent.putExtra("aiBrand", brand);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_model_query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used only by addCarPic to post the current selection through robotVin.
        mViewModel = ViewModelProviders.of(this).get(CarDetailViewModel.class);
        mTitleView.setText(R.string.model_query);
         headerAdapter = new ModelHeaderAdapter(R.layout .model_header_item, headList);
        rcyHeader.setAdapter(headerAdapter);
        mHeaderList = new LinkedHashMap<>();
        mBrandAdapter = new BrandGridAdapter();
        mBrandAdapter.setOnBrandItemClickListener(this);
        mGridLayoutManager = new GridLayoutManager(getContext(), 4);
        // Header rows (itemType 1) span all four columns and brands take one cell each, so every
        // letter header sits on its own row.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mBrandAdapter != null && mBrandAdapter.getBrands().get(position).itemType == 1) {
                    return mGridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        mBrandRecyclerView.setLayoutManager(mGridLayoutManager);
        mBrandRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        mBrandRecyclerView.setAdapter(mBrandAdapter);
        mIndexBar = findViewById(R.id.share_add_contact_sidebar);
        // Walks the headers in list order and scrolls the grid so that the first position whose
        // letter equals the touched one sits at the top.
        mIndexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                Set<Integer> integers = mHeaderList.keySet();
                for (Integer integer : integers) {
                    if (mHeaderList.get(integer).equals(s)) {
                        mGridLayoutManager.scrollToPositionWithOffset(integer, 0);
                        break;
                    }
                }
            }

            @Override
            public void onTouchingStart(String s) {
            }

            @Override
            public void onTouchingEnd(String s) {
            }

        });
        // Bounds are required because setCompoundDrawables in onViewClicked draws nothing without
        // them.
        mUpDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_up);
        mUpDrawable.setBounds(0, 0, mUpDrawable.getIntrinsicWidth(), mUpDrawable.getIntrinsicHeight());
        mDownDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_down);
        mDownDrawable.setBounds(0, 0, mDownDrawable.getIntrinsicWidth(), mDownDrawable.getIntrinsicHeight());
        mModelQueryAdapter = new ModelQueryAdapter(this);
        mModelQueryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mModelQueryRecyclerView.setAdapter(mModelQueryAdapter);
        // mPresenter is used just below, so this must stay ahead of the intent handling.
        new ModelQueryPresenter(this);
        aiBrand = getIntent().getStringExtra("aiBrand");
        url = getIntent().getStringExtra("url");
        vin = getIntent().getStringExtra("vin");
        partName = getIntent().getStringExtra("partName");
        // The banner shows the model year decoded from the VIN.
        if (!TextUtils.isEmpty(vin)) {
            rlMult.setVisibility(View.VISIBLE);
            int year = VinYearDecoder.getModelYear(vin);
            tvYear.setText("此车架号生产日期为" + year + "年");
        }
        needBrand = getIntent().getBooleanExtra("needBrand", false);
        // Brands handed in by the caller: the grid is filled but hidden, and the first condition
        // level for the brand at position loads at once, so loadCarsBrand is skipped.
        ArrayList<CarsBrandEntity> brands = getIntent().getParcelableArrayListExtra("brand");
        int brandPosition = getIntent().getIntExtra("position", -1);
        if (brands != null && !brands.isEmpty()) {
            updateCarBrands(brands);
            mBrandListRl.setVisibility(View.GONE);
            mBrandView.setText(getString(R.string.select_brand_format, brands.get(brandPosition).brandCn));
            aiBrand = brands.get(brandPosition).brandCn;
            aiMap.put("品牌", aiBrand);
            mPresenter.loadSecondCondition(brands.get(brandPosition).brand, "", "", "");
        } else {
            mPresenter.loadCarsBrand();
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps brands whose Chinese or English name contains the text. Empty text matches
                // every brand and shows the index bar again. preOperation then adds hot rows and
                // header rows to the filtered result.
                String text = etSearch.getText().toString().trim();
                list.clear();
                for (int i = 0; i < brandEntityList.size(); i++) {
                    if (brandEntityList.get(i).brandCn.contains(text) || brandEntityList.get(i).brandEn.contains(text)) {
                        list.add(brandEntityList.get(i));
                    }
                }
                preOperation(list);
                mBrandListRl.setVisibility(View.VISIBLE);
                mBrandAdapter.setBrands(list);
                if (TextUtils.isEmpty(text)){
                    mIndexBar.setVisibility(View.VISIBLE);
                } else {
                    mIndexBar.setVisibility(View.GONE);
                }
            }
        });

        // Reloads level 0 of the condition list with the tapped entry and cuts headList from that
        // index on. For example, tapping index 1 of three entries leaves only entry 0.
        headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mModelQueryAdapter.setModelQueryEntity(0, (ModelQueryEntity) adapter.getData().get(position));
                headList.subList(position, headList.size()).clear();
                headerAdapter.setNewData(headList);
            }
        });

    }

    /**
     * Sorts the incoming brands with CarsBrandEntity.compareTo, adds them to brandEntityList,
     * decorates them with preOperation and shows the grid. The isDestroyed guard drops results
     * that arrive after the activity is gone.
     */
    @Override
    public void updateCarBrands(List<CarsBrandEntity> list) {
        if (isDestroyed()) {
            return;
        }
        Collections.sort(list, new Comparator<CarsBrandEntity>() {
            @Override
            public int compare(CarsBrandEntity carsBrandEntity, CarsBrandEntity t1) {
                return carsBrandEntity.compareTo(t1);
            }
        });
        brandEntityList.addAll(list);
        preOperation(list);
        mBrandListRl.setVisibility(View.VISIBLE);
        mBrandAdapter.setBrands(list);
        // Letters come from mHeaderList, which preOperation has just rebuilt for this list.
        mIndexBar.setNavigators(new ArrayList<>(mHeaderList.values()));
        if (!TextUtils.isEmpty(aiBrand)) {
            headList.clear();
            headerAdapter.setNewData(headList);
            // The loop keeps overwriting position, so the last brand whose brandCn matches aiBrand
            // wins. With no match the method ends with the full grid shown.
            int position = -1;
            for (int i = 0; i < list.size(); i++) {
                if (aiBrand.equals(list.get(i).brandCn)) {
                    aiMap.put("品牌", aiBrand);
                    position = i;
                }
            }
            if (position == -1) {
                return;
            }

            mBrandListRl.setVisibility(View.GONE);
            rlSearch.setVisibility(View.GONE);
            mBrandView.setText(getString(R.string.select_brand_format, list.get(position).brandCn));
            // Exactly one brand ends up selected, so the adapter can highlight it.
            for (int i1 = 0; i1 < list.size(); i1++) {
                if (i1 == position) {
                    list.get(i1).isSelected = true;
                } else {
                    list.get(i1).isSelected = false;
                }
            }
            mBrandAdapter.setBrands(list);
            // Absolute image URL built from a fixed prefix and the relative brandImg; onAuthority
            // passes it to the detail screen.
            brandImg = "https://cdns.brand-images.example" + list.get(position).brandImg;
            // Empty path, level and name request the top condition level for this brand code.
            mPresenter.loadSecondCondition(list.get(position).brand, "", "", "");
        }
    }

    /**
     * Mutates list in place. Each hot brand (is_hot == 1) is copied into a "#" group at the front,
     * so hot brands appear twice. A header row (itemType 1) is then inserted before every
     * case-insensitive change of acronym. Example: [Audi(A), BMW(B, hot)] becomes [BMW(#), Audi,
     * BMW], then [H#, BMW(#), HA, Audi, HB, BMW].
     */
    private void preOperation(List<CarsBrandEntity> list){
        List<CarsBrandEntity> hotList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).is_hot == 1) {
                CarsBrandEntity entity = new CarsBrandEntity();
                entity.brandCn = list.get(i).brandCn;
                entity.brandEn = list.get(i).brandEn;
                entity.brand = list.get(i).brand;
                entity.brandImg = list.get(i).brandImg;
                entity.is_hot = list.get(i).is_hot;
                entity.vin = list.get(i).vin;
                entity.acronym = "#";
                hotList.add(entity);
            }
        }
        list.addAll(0, hotList);
        // Headers are inserted only when the first row is not already a header. Inserting at i
        // shifts the current item to i+1, where the next pass compares it with its own header,
        // which carries the same acronym.
        if (!list.isEmpty() && list.get(0).itemType != 1) {
            CarsBrandEntity firstHeader = new CarsBrandEntity();
            firstHeader.acronym = list.get(0).acronym;
            firstHeader.itemType = 1;
            list.add(0, firstHeader);
            for (int i = 1; i < list.size(); i++) {
                if (!list.get(i - 1).acronym.equalsIgnoreCase(list.get(i).acronym)) {
                    CarsBrandEntity header = new CarsBrandEntity();
                    header.acronym = list.get(i).acronym;
                    header.itemType = 1;
                    list.add(i, header);
                }
            }
        }
        // Records the first position of each run of equal getInitial() values, comparing
        // case-insensitively. An empty list leaves the map empty and gives the index bar no
        // letters.
        mHeaderList.clear();
        if (list.size() == 0) {
            return;
        }
        addHeaderToList(0, list.get(0).getInitial());
        for (int i = 1; i < list.size(); i++) {
            if (!list.get(i - 1).getInitial().equalsIgnoreCase(list.get(i).getInitial())) {
                addHeaderToList(i, list.get(i).getInitial());
            }
        }
    }

    private void addHeaderToList(int position, String text) {
        mHeaderList.put(position, text);
    }

    /**
     * Hands the level the presenter just loaded to the adapter, with the same guard against a
     * destroyed activity.
     */
    @Override
    public void updateCondition(int level, ModelQueryEntity entity) {
        if (isDestroyed()) {
            return;
        }
        mModelQueryAdapter.setModelQueryEntity(level, entity);
    }

    @Override
    public void onCarSearchSuccess(String text, String code, int level) {

    }

    @Override
    public void onSearchFail(String code, String message, int level, String action) {

    }

    /**
     * Reuses the dialog found by tag or creates one, then rebinds cancel to dismiss and confirm to
     * the payment screen. It is shown only if not already added, so repeated callbacks don't stack
     * dialogs.
     */
    @Override
    public void onNoAuthority(String code, String purchased) {
        ShowResultDialogFragment dialogFragment = (ShowResultDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("authority");
        if (dialogFragment == null) {
            dialogFragment = ShowResultDialogFragment.newInstance();
            dialogFragment.setTitle("品牌件详情需付费可见\n" + "点击'查看样例'了解详情页内容");
        }
        ShowResultDialogFragment finalDialogFragment = dialogFragment;
        dialogFragment.setOnCancelClickListener(finalDialogFragment::dismiss);
        dialogFragment.setOnConfirmClickListener(() -> PaysTypeActivity.start(this));
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getSupportFragmentManager(), "authority");
        }
    }

    /**
     * Joins aiBrand and each checked item name in headList with "-", recording each name in aiMap
     * under its level title. For example, brand "AB" with "C" and "D" checked gives "AB-C-D-",
     * trimmed to "AB-C-D". mcid and brandCode come from the last leaf click.
     */
    @Override
    public void onAuthority() {
        String brandParts = aiBrand + "-";
        for(int i = 0; i < headList.size(); i++){
            for (int i1 = 0; i1 < headList.get(i).data.size(); i1++) {
                if(headList.get(i).data.get(i1).isCheck){
                    brandParts = brandParts + headList.get(i).data.get(i1).name + "-";
                    aiMap.put(headList.get(i).title, headList.get(i).data.get(i1).name);
                }
            }
        }
        if(brandParts.length() > 2)
        brandParts = brandParts.substring(0, brandParts.length() - 1);
        // Each aiMap entry becomes a one-entry map, in HashMap iteration order, and a fixed word
        // is removed from the whole JSON text.
        List<HashMap> list = new ArrayList<>();
        for (Map.Entry<String, String> stringStringEntry : aiMap.entrySet()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(stringStringEntry.getKey(), stringStringEntry.getValue());
            list.add(hashMap);
        }
        String carMsg = new Gson().toJson(list).replace("选择","");
        CarInfoDetailNewActivity.startActivity(this, 3, mcid, brandCode, "", brandParts, brandImg, carMsg, url, partName);
    }

    /**
     * Records every checked item in aiMap, turns it into a JSON array of one-entry maps with the
     * fixed word removed, and posts it under the "CARS" type only when url is set.
     */
    private void addCarPic(){
        for(int i = 0; i < headList.size(); i++){
            for (int i1 = 0; i1 < headList.get(i).data.size(); i1++) {
                if(headList.get(i).data.get(i1).isCheck){
                    aiMap.put(headList.get(i).title, headList.get(i).data.get(i1).name);
                }
            }
        }
        List<HashMap> list = new ArrayList<>();
        for (Map.Entry<String, String> stringStringEntry : aiMap.entrySet()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(stringStringEntry.getKey(), stringStringEntry.getValue());
            list.add(hashMap);
        }
        String car = new Gson().toJson(list).replace("选择", "");
        Log.i("ssswwefff", car);
        if(!TextUtils.isEmpty(url)){
            mViewModel.robotVin(url, car, "CARS");
        }
    }

    /**
     * Starts a fresh selection by clearing the breadcrumb and aiMap. In picker mode (needBrand) it
     * returns the brand code and Chinese name as the result and calls finish.
     */
    @Override
    public void onBrandItemClick(List<CarsBrandEntity> brands, int position) {
        if (brands == null) {
            return;
        }
        headList.clear();
        aiMap.clear();
        headerAdapter.setNewData(headList);
        if (needBrand) {
            Intent data = new Intent();
            data.putExtra("brand", brands.get(position).brand);
            data.putExtra("brandCn", brands.get(position).brandCn);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        aiBrand = brands.get(position).brandCn;
        aiMap.put("品牌", aiBrand);
        // aiMap now holds only the brand, so the posted JSON describes the brand alone.
        addCarPic();
        mBrandListRl.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
        mBrandView.setText(getString(R.string.select_brand_format, brands.get(position).brandCn));
        for (int i = 0; i < brands.size(); i++) {
            if (i == position) {
                brands.get(i).isSelected = true;
            } else {
                brands.get(i).isSelected = false;
            }
        }
        mBrandAdapter.setBrands(brands);
        brandImg = "https://cdns.brand-images.example" + brands.get(position).brandImg;
        mPresenter.loadSecondCondition(brands.get(position).brand, "", "", "");
    }

    /**
     * has_child == 1 pushes the clicked level onto the breadcrumb, and any non-zero has_child
     * loads the next level using code, full path, level and name. A leaf stores brandCode and mcid
     * for onAuthority, appends its level unless it is already last (compared by identity) and
     * starts the authority check. A leaf with an empty code only shows a toast. Every non-null
     * click ends by posting the selection.
     */
    @Override
    public void onDataClick(int level, ModelQueryEntity.DataBean dataBean, ModelQueryEntity entity) {
        JEventUtils.onCountEvent("car_query_tier_click");
        if (dataBean == null) {
            return;
        }
        Log.i(TAG, "onDataClick: " + level);
        if(dataBean.has_child == 1){
            headList.add(entity);
            headerAdapter.setNewData(headList);
        }
        if (dataBean.has_child != 0) {
            mPresenter.loadSecondCondition(dataBean.code, dataBean.full_condition_path, dataBean.level + "", dataBean.name);
        } else {
            brandCode = dataBean.code;
            mcid = dataBean.mcid;
            if (headList.isEmpty() || headList.get(headList.size() - 1) != entity) {
                headList.add(entity);
            }
            if (TextUtils.isEmpty(dataBean.code)) {
                ToastMaker.show("此车架号无法解析，稍后再试");
            } else {
                mPresenter.getAuthCheck(dataBean.code, "", "");
            }
        }
        addCarPic();
    }

    /**
     * The brand title toggles the brand grid and the search box together. The arrow shows down
     * when the grid closes and up when it opens. Back finishes with the shared-element transition.
     */
    @OnClick({R.id.brand, R.id.left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.brand:
                JEventUtils.onCountEvent("car_query_show_brand_click");
                int visibility = mBrandListRl.getVisibility();
                if(visibility == View.VISIBLE){
                    rlSearch.setVisibility(View.GONE);
                } else {
                    rlSearch.setVisibility(View.VISIBLE);
                }
                mBrandView.setCompoundDrawables(null, null, visibility == View.VISIBLE ? mDownDrawable : mUpDrawable, null);
                mBrandListRl.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                rlSearch.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.left:
                JEventUtils.onCountEvent("car_query_back_click");
                supportFinishAfterTransition();
                break;
            default:
                break;
        }
    }

    /**
     * The only assignment of mPresenter; every presenter call depends on it.
     */
    @Override
    public void setPresenter(ModelQueryContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * The activity itself serves as the context for layouts, drawables and the presenter.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
