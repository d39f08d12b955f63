/*
 * Shows one special part as a scrolling list topped by two headers: base information parsed from a
 * JSON parameter string, and a brand/OE/price header with a horizontal brand filter. Intent extras
 * supply the ids and texts. The view model's LiveData fills the vehicle list and the brand chips.
 * A scroll listener keeps a running offset and compares it with the two measured header heights to
 * decide which of three tabs to highlight. Tab clicks reuse the same offset and heights to scroll
 * to a section. Picking a brand chip changes the brand filter and runs the vehicle query again.
 */
package com.bellabex.autopartsmaster.special;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.TitleContentEntity;
import com.bellabex.autopartsmaster.special.adapter.BrandCarAdapter;
import com.bellabex.autopartsmaster.special.adapter.SpecialPartAdapter;
import com.bellabex.autopartsmaster.special.adapter.SpecialPartBaseAdapter;
import com.bellabex.autopartsmaster.special.bean.SearchInfoCarsBean;
import com.bellabex.autopartsmaster.special.bean.SelectBrandBean;
import com.bellabex.autopartsmaster.util.StatusBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpecialPartDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.view3)
    View view3;
    /**
     * Backing list shared with partAdapter; the observer refills it in place rather than replacing
     * it.
     */
    private List<SearchInfoCarsBean.ListBean> list = new ArrayList<>();
    /**
     * Chip models for the brand filter. Index 0 is always the added "全部" entry, which maps to the
     * query value "all".
     */
    private List<SelectBrandBean> brandList = new ArrayList<>();
    private SpecialViewModel viewModel;
    private SpecialPartAdapter partAdapter;
    private SpecialPartBaseAdapter partBaseAdapter;
    private BrandCarAdapter carAdapter;
    /**
     * Taken from intent extras in onCreate; any of them is null when the caller did not supply it.
     */
    private String code,goods_id,goods_cst_id,part_name,procuct_params,brand_names,price;

    private LinearLayout llRoot, llHead2Root;
    /**
     * Measured heights of the first and second headers. Both stay 0 until their first layout pass,
     * so until then every tab boundary sits at 0.
     */
    private int height = 0;
    private int height2 = 0;
    /**
     * Running vertical scroll offset, built only by adding each onScrolled dy; it is never read
     * from the RecyclerView itself.
     */
    private int totalHeight = 0;
    /**
     * Brand filter sent with every vehicle query; "all" means no brand restriction.
     */
    private String brand = "all";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(SpecialPartDetailsActivity.this).get(SpecialViewModel.class);
        code = getIntent().getStringExtra("code");
        goods_id = getIntent().getStringExtra("goods_id");
        goods_cst_id = getIntent().getStringExtra("goods_cst_id");
        part_name = getIntent().getStringExtra("part_name");
        procuct_params = getIntent().getStringExtra("procuct_params");
        brand_names = getIntent().getStringExtra("brand_names");
        price = getIntent().getStringExtra("price");

        // The adapter is built over the shared list before any headers are added, so the headers
        // come before all list rows.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        partAdapter = new SpecialPartAdapter(R.layout.special_part_item, list);
        rcy.setLayoutManager(llm);
        rcy.setAdapter(partAdapter);
        View head = View.inflate(this, R.layout.special_part_base_head, null);
        TextView tv_head1_code = head.findViewById(R.id.tv_head1_code);
        TextView tv_head1_name = head.findViewById(R.id.tv_head1_name);

        tv_head1_code.setText(code);
        tv_head1_name.setText(part_name);
        partAdapter.addHeaderView(head);

        ArrayList<TitleContentEntity> data = new ArrayList<>();
        if (!TextUtils.isEmpty(procuct_params)){
            // The length check skips short values such as "{}" (2 characters), so only longer
            // strings reach Gson. Malformed JSON longer than 2 characters makes fromJson throw,
            // which ends onCreate.
            if (procuct_params.length() > 2) {
                Gson gs = new Gson();
                Type st = new TypeToken<Map<String, String>>() {
                }.getType();
                Map<String, String> pa = gs.fromJson(procuct_params, st);
                // Each JSON key/value pair becomes one title/content row. An input like
                // {"Material":"Steel"} yields a single row.
                for (Map.Entry<String, String> pas : pa.entrySet()) {
                    TitleContentEntity bean = new TitleContentEntity(pas.getKey(), pas.getValue());
                    data.add(bean);
                }
            }
        }

        llRoot = head.findViewById(R.id.ll_root);
        partBaseAdapter = new SpecialPartBaseAdapter(R.layout.item_car_special, data);
        RecyclerView base_rcy = head.findViewById(R.id.base_rcy);
        base_rcy.setAdapter(partBaseAdapter);
        // The header's height is known only after layout, so a one-shot global layout listener
        // reads it. Removing the listener first keeps later layouts from overwriting the value.
        llRoot.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        llRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        height = llRoot.getMeasuredHeight();
                        Log.i("ButtonHeight", "Height: " + height);
                    }
                });


        View head2 = View.inflate(this, R.layout.special_part_brand_head, null);
        partAdapter.addHeaderView(head2);
        llHead2Root = head2.findViewById(R.id.ll_head2_root);
        TextView tv_brand = head2.findViewById(R.id.tv_brand);
        TextView tv_oe = head2.findViewById(R.id.tv_oe);
        TextView tv_sale_price = head2.findViewById(R.id.tv_sale_price);
        RelativeLayout rl_list = head2.findViewById(R.id.rl_list);
        RecyclerView rcy_brand = head2.findViewById(R.id.rcy_brand);
        LinearLayoutManager llm2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The chip adapter shares brandList, so selection flags changed in place show up after
        // setNewData.
        carAdapter = new BrandCarAdapter(R.layout.item_brand_car, brandList);
        rcy_brand.setLayoutManager(llm2);
        rcy_brand.setAdapter(carAdapter);
        tv_brand.setText(brand_names);
        tv_oe.setText(code);
        tv_sale_price.setText(price);

        llHead2Root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        llHead2Root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        height2 = llHead2Root.getMeasuredHeight();
                    }
                });

        carAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the tapped chip, so exactly one chip is
                // selected.
                for (int i =0;i<brandList.size();i++){
                    brandList.get(i).isSelect=false;
                }
                brandList.get(position).isSelect=true;
                // The "全部" label is shown to the user but is sent as "all"; every other chip sends
                // its own brand text.
                if (brandList.get(position).brand.equals("全部")){
                    brand = "all";
                }else {
                    brand = brandList.get(position).brand;
                }
                getData();
                carAdapter.setNewData(brandList);
            }
        });
        final List<String> titleItems = new ArrayList<>();
        titleItems.add("基础信息");
        titleItems.add("零件OE号");
        titleItems.add("适用车型");
        // Both requests are made before the observers below are attached. A LiveData observer
        // still receives the current value once the activity becomes active.
        viewModel.infoCarsBrand(goods_id,code,goods_cst_id);
        getData();
        rcy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Highlight the tab of the section currently scrolled into view
                totalHeight = totalHeight + dy;
                // Tab 1 covers offsets below the first header's height, tab 2 covers offsets up to
                // both headers, and tab 3 covers the rest. With height 600 and height2 400: an
                // offset of 300 gives tab 1, 700 gives tab 2 and 1100 gives tab 3. At exactly 600
                // or 1000 no branch matches, so the previous tab stays highlighted.
                int bothHeight = height + height2;
                if (totalHeight<height){
                    tv1.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_0490FC));
                    tv2.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_666666));
                    tv3.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_666666));
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                }
                if (totalHeight>height&&totalHeight<bothHeight){
                    tv1.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_666666));
                    tv2.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_0490FC));
                    tv3.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_666666));
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.GONE);
                }else if (totalHeight>bothHeight){
                    tv1.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_666666));
                    tv2.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_666666));
                    tv3.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_0490FC));
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.infoCarsData.observe(this, new Observer<List<SearchInfoCarsBean.ListBean>>() {
            @Override
            public void onChanged(List<SearchInfoCarsBean.ListBean> listBeans) {
                // Clear then addAll keeps the adapter bound to the same list instance while
                // replacing its contents.
                list.clear();
                list.addAll(listBeans);
                partAdapter.setNewData(list);
            }
        });
        viewModel.specialBrandData.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                // An empty brand list hides the chip bar. A non-empty list rebuilds every chip
                // with the first one selected.
                if (strings.size()>0){
                    brandList.clear();
                    // Copies the list before inserting "全部", so the list held by the LiveData is
                    // not changed.
                    strings = new ArrayList<>(strings);
                    strings.add(0,"全部");
                    rl_list.setVisibility(View.VISIBLE);
                    for (int i =0;i<strings.size();i++){
                        if (i==0){
                            SelectBrandBean bean = new SelectBrandBean(strings.get(i),true);
                            brandList.add(bean);
                        }else {
                            SelectBrandBean bean = new SelectBrandBean(strings.get(i),false);
                            brandList.add(bean);
                        }
                        carAdapter.setNewData(brandList);
                    }
                }else {
                    rl_list.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    protected int fetchLayoutId() {
        // Makes the status bar transparent before returning the layout id, so the content can
        // extend under it.
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(false);
        return R.layout.activity_special_part_details;
    }

    /**
     * Each tab scrolls by the difference between its section's start offset and the current
     * offset. With totalHeight 1100 and height 600, tapping rl_2 scrolls by -500. The onScrolled
     * callbacks caused by that scroll bring totalHeight back to the target offset.
     */
    @OnClick({R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_1:
                tv1.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_0490FC));
                tv2.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_666666));
                tv3.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_666666));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                rcy.scrollBy(0,-totalHeight);
                break;
            case R.id.rl_2:
                tv1.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_666666));
                tv2.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_0490FC));
                tv3.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_666666));
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                rcy.scrollBy(0,height-totalHeight);
                break;
            case R.id.rl_3:
                tv1.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_666666));
                tv2.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_666666));
                tv3.setTextColor(MainApplication.getAppContext().getResources().getColor(R.color.color_0490FC));
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.VISIBLE);
                rcy.scrollBy(0,height+height2-totalHeight);
                break;
            case R.id.left:
                finish();
                break;
        }
    }

    /**
     * Always queries with the current brand filter, so a chip tap has to update brand before
     * calling this.
     */
    private void getData(){
        viewModel.searchInfoCars(brand,goods_cst_id,code,goods_id);
    }
}
