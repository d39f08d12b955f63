/*
 * Lets the user pick a car brand from an alphabetically grouped grid, then drill down through
 * successive menu levels that SpecialViewModel.specialMenuCars returns for the chosen brand and
 * filter fields. Each tapped level is pushed onto headList and shown as a breadcrumb row. Tapping
 * a breadcrumb cuts the path back and shows that level's stored menu again. An option whose code
 * list is non-empty ends the drill-down: the activity builds a query string from the checked
 * options, may post the selections as JSON through robotVin, opens SpecialBuyActivity and
 * finishes. The brand list comes either from intent extras (from == 2) or from the view model's
 * mBrandData.
 */
package com.bellabex.autopartsmaster.special;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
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
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.query.model.item.BrandGridAdapter;
import com.bellabex.autopartsmaster.special.adapter.SpecialModelHeaderAdapter;
import com.bellabex.autopartsmaster.special.adapter.SpecialModelQueryAdapter;
import com.bellabex.autopartsmaster.special.bean.SpecialMenuCarsBean;
import com.bellabex.autopartsmaster.util.StatusBar;
import com.bellabex.autopartsmaster.widget.IndexBar;
import com.bellabex.autopartsmaster.widget.pinned.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The filter fields, headList and aiMap together hold the current drill-down path, and every menu
 * request passes all eight filter values together.
 */
public class SpecialModelQueryActivity extends BaseActivity {

    /**
     * Obtained in onCreate; its mBrandData and menuCarsData LiveData drive the brand grid and the
     * menu list.
     */
    private SpecialViewModel viewModel;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.brand)
    TextView mBrandView;
    @BindView(R.id.recycler_view)
    RecyclerView mModelQueryRecyclerView;
    @BindView(R.id.brand_list_rl)
    RelativeLayout mBrandListRl;
    @BindView(R.id.brand_recycler_view)
    RecyclerView mBrandRecyclerView;

    private BrandGridAdapter mBrandAdapter;
    /**
     * Shared by the span lookup and the index bar, which scrolls it to a header position.
     */
    private GridLayoutManager mGridLayoutManager;
    /**
     * Looked up with findViewById instead of being bound, and fed its letters from mHeaderList in
     * updateCarBrands.
     */
    private IndexBar mIndexBar;

    /**
     * Arrow icons for the brand toggle; their bounds are set once in onCreate so that
     * setCompoundDrawables can draw them.
     */
    private Drawable mUpDrawable;
    private Drawable mDownDrawable;
    private SpecialModelQueryAdapter mModelQueryAdapter;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rcy_header)
    RecyclerView rcyHeader;

    private SpecialModelHeaderAdapter headerAdapter;
    /**
     * Breadcrumb path: index n holds the menu bean the user tapped at drill level n. The same list
     * instance is handed to headerAdapter and refreshed with setNewData after each change.
     */
    private List<SpecialMenuCarsBean> headList = new ArrayList<>();
    //以下为其他参数
    private String brandCn;//品牌
    /**
     * These filter fields start null, are reset to null when a new brand is picked, and a
     * breadcrumb tap sets the deeper ones to empty strings.
     */
    private String models;//车型
    private String chassis_code;//底盘型号
    private String produced_year;//年份
    private String displacement;//排量
    private String engine_model;//发动机型号
    private String transmission_description;//变速箱型号
    private String drive_mode;//驱动形式
    private String key;

    /**
     * Entry mode from the intent, defaulting to 0: 2 means a brand list and brand came with the
     * intent, 1 also carries a url used for robotVin, and 0 loads brands through the view model.
     */
    private int from;
    private String brandImg;
    private String url;

    /**
     * Maps an adapter position in the brand grid to the initial starting there. Keys are added in
     * ascending order by preOperation, so iteration runs top to bottom.
     */
    private LinkedHashMap<Integer, String> mHeaderList;//记录后的索引及位置

    @Override
    protected int fetchLayoutId() {
        // The status bar is made transparent, with setTextColor(false), before the layout id is
        // handed back.
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(false);
        return R.layout.activity_special_model_query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(SpecialViewModel.class);
        // Uses a bound view right after super.onCreate, so the bindings must already exist by
        // then.
        mTitleView.setText(R.string.model_query);

        headerAdapter = new SpecialModelHeaderAdapter(R.layout.model_header_item, headList);
        rcyHeader.setAdapter(headerAdapter);

        // Must be created before updateCarBrands or the search watcher run, since preOperation
        // clears and refills it.
        mHeaderList = new LinkedHashMap<>();

        mBrandAdapter = new BrandGridAdapter();
        mBrandAdapter.setOnBrandItemClickListener(new BrandGridAdapter.OnBrandItemClickListener() {
            @Override
            public void onBrandItemClick(List<CarsBrandEntity> mBrands, int position) {
                if (mBrands == null) {
                    return;
                }
                // Choosing a brand restarts the drill-down: breadcrumbs, all filters and aiMap are
                // cleared, so the call below asks for the first menu level of the new brand.
                headList.clear();
                headerAdapter.setNewData(headList);
                models = null;
                chassis_code = null;
                produced_year = null;
                displacement = null;
                engine_model = null;
                transmission_description = null;
                drive_mode = null;
                key = null;
                aiMap.clear();

                mBrandListRl.setVisibility(View.GONE);
                rlSearch.setVisibility(View.GONE);//隐藏搜索框
                mBrandView.setText(getString(R.string.select_brand_format, mBrands.get(position).brandCn));
                brandCn = mBrands.get(position).brandCn;
                // brandEn is kept as brandCode and later passed to SpecialBuyActivity.
                brandCode = mBrands.get(position).brandEn;
                viewModel.specialMenuCars(brandCn, models, chassis_code, produced_year, displacement, engine_model,
                        transmission_description, drive_mode, key);//总查询

                // Flags only the tapped entry as selected, clears the flag on every other entry,
                // then gives the list back to the adapter so it redraws.
                for (int i = 0; i < mBrands.size(); i++) {
                    if (i == position) {
                        mBrands.get(i).isSelected = true;
                    } else {
                        mBrands.get(i).isSelected = false;
                    }
                }
                mBrandAdapter.setBrands(mBrands);
            }
        });
        mGridLayoutManager = new GridLayoutManager(this, 4);
        // Looks up the adapter's current brand list by position, so that list must match what the
        // grid shows; rows with itemType 1 are the header rows added by preOperation, and the rest
        // take one of the four columns.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 分类标题项占满整行
                if (mBrandAdapter != null && mBrandAdapter.getBrands().get(position).itemType == 1) {
                    return mGridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        mBrandRecyclerView.setLayoutManager(mGridLayoutManager);
        mBrandRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        mBrandRecyclerView.setAdapter(mBrandAdapter);

        mIndexBar = (IndexBar) findViewById(R.id.share_add_contact_sidebar);
        mIndexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Scans the positions in ascending order and scrolls the first header whose
                // initial equals the touched letter to the top, offset 0. With {0:"#", 5:"A",
                // 9:"B"}, touching "B" scrolls to position 9. The match is case-sensitive.
                for (Integer integer : mHeaderList.keySet()) {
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


        // setCompoundDrawables draws using each drawable's bounds, so they are set here to the
        // intrinsic size.
        mUpDrawable = ContextCompat.getDrawable(this, R.drawable.ic_up);
        mUpDrawable.setBounds(0, 0, mUpDrawable.getIntrinsicWidth(), mUpDrawable.getIntrinsicHeight());
        mDownDrawable = ContextCompat.getDrawable(this, R.drawable.ic_down);
        mDownDrawable.setBounds(0, 0, mDownDrawable.getIntrinsicWidth(), mDownDrawable.getIntrinsicHeight());

        mModelQueryAdapter = new SpecialModelQueryAdapter(new SpecialModelQueryAdapter.OnDataClickListener() {
            @Override
            public void onDataClick(int position, SpecialMenuCarsBean.DataBean data, SpecialMenuCarsBean infoEntity) {
                // An empty code list means more levels follow: the level is only recorded here,
                // and the filter update below then requests the next menu. A non-empty list means
                // the user reached a final option.
                if (data.code.isEmpty()) {
                    headList.add(infoEntity);//记录点击的item
                    headerAdapter.setNewData(headList);
                } else {
                    headList.add(infoEntity);//记录点击的item
                    // Builds the query by appending each checked option's display text plus "-" to
                    // the brand name, with no separator after the brand. With brand "X" and
                    // checked "A", "B" the result is "XA-B-", trimmed below to "XA-B".
                    String query = brandCn;
                    aiMap.put("品牌", brandCn);
                    //遍历全部的选项
                    for (int i = 0; i < headList.size(); i++) {
                        for (int j = 0; j < headList.get(i).data.size(); j++) {
                            if (headList.get(i).data.get(j).isCheck) {
                                (query) += headList.get(i).data.get(j).getShow_fileds() + "-";
                                if (i == headList.size() - 1) { //最后一项记录燃料类型
                                    // Keys are each level's field name, so a later checked entry
                                    // under the same key overwrites an earlier one.
                                    aiMap.put(headList.get(i).fields.getValues(), headList.get(i).data.get(j).fuel_type);
                                } else {
                                    aiMap.put(headList.get(i).fields.getValues(), headList.get(i).data.get(j).getShow_fileds());
                                }
                            }

                        }
                    }
                    // Drops the last character, the trailing hyphen, only when the string is
                    // longer than two characters.
                    if (query.length() > 2) {
                        query = query.substring(0, query.length() - 1);
                    }
                    // Only the first code is forwarded.
                    String code = data.code.get(0);
                    //跳转页面
                    if (from == 1 && !TextUtils.isEmpty(url)) {
                        // Each aiMap entry becomes its own one-key map, so Gson writes an array of
                        // single-pair objects. The replace then removes every 选择 from the whole
                        // JSON text, keys and values alike.
                        List<Map<String, String>> codeList = new ArrayList<>();
                        for (Map.Entry<String, String> entry : aiMap.entrySet()) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put(entry.getKey(), entry.getValue());
                            codeList.add(map);
                        }
                        Gson gson = new Gson();
                        String removeS = gson.toJson(codeList);
                        removeS = removeS.replace("选择", "");
                        // Fired before the navigation below and not awaited here.
                        viewModel.robotVin(url, removeS, "CARS");
                    }
                    Intent intent = new Intent(SpecialModelQueryActivity.this, SpecialBuyActivity.class);
                    intent.putExtra("query", query);
                    intent.putExtra("brandCode", brandCode);
                    intent.putExtra("code", code);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so Back from
                    // SpecialBuyActivity does not return to it.
                    finish();
                }

                // Only non-empty values overwrite, so filters chosen at earlier levels are kept as
                // the user goes deeper.
                if (!TextUtils.isEmpty(data.models)) {
                    models = data.models;
                }
                if (!TextUtils.isEmpty(data.chassis_code)) {
                    chassis_code = data.chassis_code;
                }
                if (!TextUtils.isEmpty(data.produced_year)) {
                    produced_year = data.produced_year;
                }
                if (!TextUtils.isEmpty(data.displacement)) {
                    displacement = data.displacement;
                }
                if (!TextUtils.isEmpty(data.engine_model)) {
                    engine_model = data.engine_model;
                }
                if (!TextUtils.isEmpty(data.transmission_description)) {
                    transmission_description = data.transmission_description;
                }
                if (!TextUtils.isEmpty(data.drive_mode)) {
                    drive_mode = data.drive_mode;
                }
                if (!TextUtils.isEmpty(data.key)) {
                    key = data.key;
                }
                // The next level is requested only after all the filters above are updated, so the
                // request includes this tap's values.
                if (data.code.isEmpty()) {
                    viewModel.specialMenuCars(brandCn, models, chassis_code, produced_year, displacement, engine_model,
                            transmission_description, drive_mode, key);
                }
            }
        });
        mModelQueryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mModelQueryRecyclerView.setAdapter(mModelQueryAdapter);

        // Read after the adapters and listeners are set up, because the branches below fill the
        // brand grid at once.
        from = getIntent().getIntExtra("from", 0);
        brandCn = getIntent().getStringExtra("brandCn");
        // updateCarBrands shows the brand grid, so hiding it must come after that call. The first
        // menu query is sent straight away without loading brands.
        if (from == 2) {//已带品牌列表进入
            List<CarsBrandEntity> datas = getIntent().getParcelableArrayListExtra("brand");
            brandCode = getIntent().getStringExtra("brandCode");
            updateCarBrands(datas);
            mBrandListRl.setVisibility(View.GONE);
            mBrandView.setText(getString(R.string.select_brand_format, brandCn));
            viewModel.specialMenuCars(brandCn, models, chassis_code, produced_year, displacement, engine_model,
                    transmission_description, drive_mode, key);

        } else if (from == 1) {
            url = getIntent().getStringExtra("url");
            viewModel.carBrand();//请求品牌列表
        } else if (from == 0) {
            viewModel.carBrand();//请求品牌列表
        }

        // Rebuilds the brand grid. If the brandCn from the intent appears in the list, it also
        // hides the grid and requests the first menu level. A null brandCn never matches, so the
        // grid stays open.
        viewModel.mBrandData.observe(this, new Observer<List<CarsBrandEntity>>() {
            @Override
            public void onChanged(List<CarsBrandEntity> mCarsBrands) {
                updateCarBrands(mCarsBrands);
                boolean isBrand = false;//本界面是否需要刷新参数
                for (int i = 0; i < mCarsBrands.size(); i++) {
                    if (!TextUtils.isEmpty(mCarsBrands.get(i).brandCn) && mCarsBrands.get(i).brandCn.equals(brandCn)) {
                        isBrand = true;
                    }
                }
                if (isBrand) {//刷参数
                    mBrandListRl.setVisibility(View.GONE);
                    mBrandView.setText(getString(R.string.select_brand_format, brandCn));
                    viewModel.specialMenuCars(brandCn, models, chassis_code, produced_year, displacement, engine_model,
                            transmission_description, drive_mode, key);
                }
            }
        });

        // Each new menu result replaces what the list shows; earlier levels survive only in
        // headList.
        viewModel.menuCarsData.observe(this, new Observer<SpecialMenuCarsBean>() {
            @Override
            public void onChanged(SpecialMenuCarsBean menuCarsBean) {
                mModelQueryAdapter.setModelQueryEntity(0, menuCarsBean);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters the full sorted brand list by case-sensitive substring on the Chinese or
                // English name. An empty string matches every brand. preOperation then regroups
                // the matches and rebuilds mHeaderList, and the index bar is shown only when the
                // search text is empty.
                String s = etSearch.getText().toString().trim();
                list.clear();
                for (int i = 0; i < brandEntityList.size(); i++) {
                    if (brandEntityList.get(i).brandCn.contains(s)
                            || brandEntityList.get(i).brandEn.contains(s)) {
                        list.add(brandEntityList.get(i));
                    }
                }
                preOperation(list);
                mBrandListRl.setVisibility(View.VISIBLE);
                mBrandAdapter.setBrands(list);
                if (TextUtils.isEmpty(s)) {
                    mIndexBar.setVisibility(View.VISIBLE);
                } else {
                    mIndexBar.setVisibility(View.GONE);
                }
            }
        });

        // Position n in the breadcrumb row is drill level n. Tapping it resets the filters set at
        // that level and below; key is never reset here.
        headerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    models = "";
                    chassis_code = "";
                    produced_year = "";
                    displacement = "";
                    engine_model = "";
                    transmission_description = "";
                    drive_mode = "";
                }
                if (position == 1) {
                    produced_year = "";
                    displacement = "";
                    engine_model = "";
                    transmission_description = "";
                    drive_mode = "";
                }
                if (position == 2) {
                    displacement = "";
                    engine_model = "";
                    transmission_description = "";
                    drive_mode = "";
                }
                if (position == 3) {
                    transmission_description = "";
                    drive_mode = "";
                }
                if (position == 4) {
                    drive_mode = "";
                }
                // The bean must be read before the truncation below, which removes it from
                // headList. For example, with four breadcrumbs, tapping index 1 shows that level's
                // menu and leaves only index 0, and the level is added again when an option is
                // picked.
                mModelQueryAdapter.setModelQueryEntity(0, (SpecialMenuCarsBean) (adapter.getData().get(position)));
                headList.subList(position, headList.size()).clear();//截取点击的position 下的所有对象
                headerAdapter.setNewData(headList);
            }
        });
    }

    @OnClick({R.id.left, R.id.brand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.brand:
                // Opens or closes the brand grid and search box together. The arrow turns down
                // when the grid is closing and up when it is opening.
                int visibility = mBrandListRl.getVisibility();
                mBrandView.setCompoundDrawables(null, null, visibility == View.VISIBLE ? mDownDrawable : mUpDrawable, null);
                mBrandListRl.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                rlSearch.setVisibility(visibility==View.VISIBLE?View.GONE:View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Reusable buffer for search results, cleared on each text change.
     */
    List<CarsBrandEntity> list = new ArrayList<>();
    /**
     * Selected values keyed by level field name, plus the brand. Cleared only when a brand is
     * picked, and serialized for robotVin on a final tap.
     */
    private Map<String, String> aiMap = new ArrayMap<>();
    private String brandCode;
    /**
     * Sorted brands without hot copies or header rows; the search filters this list. Every list
     * passed to updateCarBrands is appended to it.
     */
    private List<CarsBrandEntity> brandEntityList = new ArrayList<>();

    /**
     * Returns early if the activity is already destroyed. It copies the list so the caller's list
     * is not reordered or padded with header rows, then sorts the copy with
     * CarsBrandEntity.compareTo. The index bar letters are taken from mHeaderList, so they must be
     * read after preOperation fills it.
     */
    public void updateCarBrands(List<CarsBrandEntity> mCarsBrands) {
        if (isDestroyed()) {
            return;
        }
        mCarsBrands = new ArrayList<>(mCarsBrands);
        Collections.sort(mCarsBrands, new Comparator<CarsBrandEntity>() {
            @Override
            public int compare(CarsBrandEntity f1, CarsBrandEntity f2) {
                return f1.compareTo(f2);
            }
        });
        brandEntityList.addAll(mCarsBrands);
        preOperation(mCarsBrands);
        mBrandListRl.setVisibility(View.VISIBLE);
        mBrandAdapter.setBrands(mCarsBrands);
        mIndexBar.setNavigators(new ArrayList<>(mHeaderList.values()));
    }

    /**
     * Changes the given list in place. Copies of hot brands (is_hot == 1) are put at the front
     * with acronym "#", then a header row is added before each run of entries that share an
     * acronym. Sorted [Audi(A, hot), BMW(B)] becomes [H#, Audi#, HA, Audi, HB, BMW].
     */
    private void preOperation(List<CarsBrandEntity> mCarsBrands) {
        List<CarsBrandEntity> sortList = new ArrayList<>();
        for (int i = 0; i < mCarsBrands.size(); i++) {
            if (mCarsBrands.get(i).is_hot == 1) {
                CarsBrandEntity carsBrandEntity = new CarsBrandEntity();
                carsBrandEntity.brandCn = mCarsBrands.get(i).brandCn;
                carsBrandEntity.brandEn = mCarsBrands.get(i).brandEn;
                carsBrandEntity.brand = mCarsBrands.get(i).brand;
                carsBrandEntity.brandImg = mCarsBrands.get(i).brandImg;
                carsBrandEntity.is_hot = mCarsBrands.get(i).is_hot;
                carsBrandEntity.vin = mCarsBrands.get(i).vin;
                carsBrandEntity.acronym = "#";
                sortList.add(carsBrandEntity);
            }
        }
        mCarsBrands.addAll(0, sortList);

        // Skips header insertion when the first row is already a header. Inserting at i moves the
        // brand to i + 1, where it matches the new header's acronym, so no second header is added
        // for the same run.
        if (!mCarsBrands.isEmpty() && mCarsBrands.get(0).itemType != 1) {
            // 注意，必须要加强容错
            CarsBrandEntity carsBrandEntity = new CarsBrandEntity();
            carsBrandEntity.acronym = mCarsBrands.get(0).acronym;
            carsBrandEntity.itemType = 1;
            mCarsBrands.add(0, carsBrandEntity);
            for (int i = 1; i < mCarsBrands.size(); i++) {
                if (!mCarsBrands.get(i - 1).acronym.equalsIgnoreCase(mCarsBrands.get(i).acronym)) {// 两个acronym不一样和添加分类item数据
                    carsBrandEntity = new CarsBrandEntity();
                    carsBrandEntity.acronym = mCarsBrands.get(i).acronym;
                    carsBrandEntity.itemType = 1;
                    mCarsBrands.add(i, carsBrandEntity);
                }
            }
        }

        // Rebuilt from scratch on every call; an empty list leaves it empty.
        mHeaderList.clear();
        // 确保有数据
        if (mCarsBrands.size() == 0)
            return;
        // Records position 0, then every index whose getInitial differs from the previous entry,
        // ignoring case.
        addHeaderToList(0, mCarsBrands.get(0).getInitial());
        for (int i = 1; i < mCarsBrands.size(); i++) {
            if (!mCarsBrands.get(i - 1).getInitial()
                    .equalsIgnoreCase(mCarsBrands.get(i).getInitial())) {// 两个Initial不一样和添加分类item数据
                addHeaderToList(i, mCarsBrands.get(i).getInitial());
            }
        }
    }


    /**
     * Positions arrive in ascending order, which keeps the LinkedHashMap in top-to-bottom order
     * for the index bar scroll.
     */
    private void addHeaderToList(int position, String initial) {
        mHeaderList.put(position, initial);
    }
}
