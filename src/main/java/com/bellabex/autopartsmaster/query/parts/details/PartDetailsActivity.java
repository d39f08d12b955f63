/*
 * Shows the details of one part number and lets the user browse its sections and pictures. Launch
 * extras identify the part; onCreate asks UgcViewModel for pictures and base data, and the
 * partEntityData observer turns the returned PartBean into one flat list of section titles and
 * rows in detailRv, plus a horizontal tab strip in rcyHead. Every row carries the index of its
 * section, which links tabs, scrolling and collapsing: listOrigin keeps all rows, while list holds
 * the ones on screen and is rebuilt from listOrigin's flags. Pictures from the server, the part's
 * catalogue images and user uploads all go into the shared pics list behind the banner. Tapping a
 * compatible-vehicle row requests an engine key, and the partCarData result opens a search-result
 * screen.
 */
package com.bellabex.autopartsmaster.query.parts.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.fragment.dialog.UgcViewModel;
import com.bellabex.autopartsmaster.data.entity.PartBean;
import com.bellabex.autopartsmaster.data.entity.PartCarEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailsBaseEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailsEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailsTitleEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailstGeneracarsEntity;
import com.bellabex.autopartsmaster.data.entity.PartLabelBean;
import com.bellabex.autopartsmaster.data.entity.PartsArticlesEntity;
import com.bellabex.autopartsmaster.data.entity.PartsDetailsPicsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsReplaceBean;
import com.bellabex.autopartsmaster.data.entity.UgcImageEntity;
import com.bellabex.autopartsmaster.mine.client.bigpic.BigPicActivity;
import com.bellabex.autopartsmaster.query.parts.details.adapter.ImageAdapter;
import com.bellabex.autopartsmaster.query.parts.details.adapter.PartDetailsAdapter;
import com.bellabex.autopartsmaster.query.parts.details.adapter.PartDetailsLabelAdapter;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultActivity;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultNormalActivity;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.PicTypeUtils;
import com.bellabex.autopartsmaster.util.PictureUtils;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The list, tab strip and banner work only after onCreate has run initView and initListener, in
 * that order.
 */
public class PartDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.detail_rv)
    RecyclerView detailRv;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rcy_head)
    RecyclerView rcyHead;

    private String mAuth;
    private String mPid;
    private UgcViewModel mViewModel;
    private String mBrand;
    /**
     * Defaults to 1 when the launch intent has no "from" extra. It is copied onto each
     * compatible-vehicle row and passed on to the search-result screens.
     */
    private int mFrom;
    private String mTitle;
    private String label;
    private PartDetailsAdapter adapter;
    /**
     * The rows on screen. initView wraps the adapter around this same list object, and the click
     * handlers clear and refill it from listOrigin.
     */
    private List<PartDetailsEntity> list = new ArrayList<>();
    /**
     * Holds the same row objects as list, so flags flipped here also change the rows on screen. It
     * is the only source the collapse handlers rebuild list from.
     */
    private List<PartDetailsEntity> listOrigin = new ArrayList<>();

    /**
     * The tab labels. Each headCount equals the index of the section the tab stands for, and the
     * tab-click and scroll handlers match on that value.
     */
    private List<PartLabelBean> headName = new ArrayList<>();

    private PartDetailsLabelAdapter labelAdapter;
    @BindView(R.id.tv_pid)
    TextView tvPid;
    @BindView(R.id.tv_part_name)
    TextView tvPartName;

    /**
     * Counts the tabs. It must advance under the same conditions and in the same order as index
     * advances for sections. For example, with an empty price and a non-empty replace list, the
     * base-info tab gets 0 and the replacement tab gets 1, matching section indices 0 and 1.
     */
    private int headIndex = 0;

    private boolean mIsUserClick;

    //当前分组序号
    private int index = 0;

    /**
     * Does nothing when the part number is null or empty, so no empty details screen is opened.
     */
    public static void start(Context context, String brand, String parts, String auth, int from, String title) {
        if (TextUtils.isEmpty(parts)) {
            return;
        }
        Intent intent = new Intent(context, PartDetailsActivity.class);
        intent.putExtra("brand", brand);
        intent.putExtra("pid", parts);
        intent.putExtra("auth", auth);
        intent.putExtra("from", from);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    /**
     * Same as the other start, but it also passes a label extra, which onCreate stores in the
     * label field.
     */
    public static void start(Context context, String brand, String parts, String auth, int from, String title, String label) {
        if (TextUtils.isEmpty(parts)) {
            return;
        }
        Intent intent = new Intent(context, PartDetailsActivity.class);
        intent.putExtra("brand", brand);
        intent.putExtra("pid", parts);
        intent.putExtra("auth", auth);
        intent.putExtra("from", from);
        intent.putExtra("title", title);
        intent.putExtra("label", label);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_part_details;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the extras before initView, because initView writes mPid into the title and pid
        // views.
        Intent intent = getIntent();
        mBrand = intent.getStringExtra("brand");
        mPid = intent.getStringExtra("pid");
        mAuth = intent.getStringExtra("auth");
        mFrom = intent.getIntExtra("from", 1);
        mTitle = intent.getStringExtra("title");
        label = intent.getStringExtra("label");
        // initView must run before initListener: the listeners are set on adapter and labelAdapter
        // and use manager, and all three are created in initView.
        initView();
        initListener();
        mViewModel = ViewModelProviders.of(this).get(UgcViewModel.class);
        // Both requests feed the shared pics list, so the banner order depends on which reply
        // arrives first. The loading indicator is hidden by the partEntityData or partCarData
        // observer.
        mViewModel.loadPartsPic(mBrand, mPid);
        showLoading();
        mViewModel.requestBaseInfo(mPid, mBrand, this);
        mViewModel.picsData.observe(this, new Observer<List<PartsDetailsPicsEntity>>() {
            @Override
            public void onChanged(List<PartsDetailsPicsEntity> ugcPicBeans) {
                // Appends to any pictures that are already there, such as catalogue images,
                // instead of replacing them. useBanner runs even when nothing was added.
                pics.addAll(ugcPicBeans);
                if (pics.size() > 0) {
                    banner.setVisibility(View.VISIBLE);
                }
                useBanner(pics);
            }
        });

        mViewModel.partEntityData.observe(this, new Observer<PartBean>() {
            @Override
            public void onChanged(PartBean partBean) {
                // Turns each literal "<Br \>" marker in the label into a line break before the
                // name is shown.
                tvPartName.setText(partBean.base.label.replace("<Br \\>", "\n").trim());
                if (partBean.base.images.size() > 0) {
                    // Each catalogue image becomes a banner entry with img_source 1 and is_me 0
                    // and no id, so the banner's delete callback never matches it. Its URL is
                    // image_host, then "/", then the file name.
                    for (int i = 0; i < partBean.base.images.size(); i++) {
                        PartsDetailsPicsEntity picsBean = new PartsDetailsPicsEntity();
                        picsBean.pic = partBean.base.image_host + "/" + partBean.base.images.get(i);
                        picsBean.img_source = 1;
                        picsBean.is_me = 0;
                        pics.add(picsBean);
                    }
                    if (pics.size() > 0) {
                        banner.setVisibility(View.VISIBLE);
                    }
                    useBanner(pics);
                }
                hideLoading();
                // The base-info tab is always first, selected and has headCount 0. Each later tab
                // is added only when its data is non-empty, taking the next headIndex.
                PartLabelBean baseInfoHead = new PartLabelBean();
                baseInfoHead.label = "基本信息";
                baseInfoHead.isSelect = true;
                baseInfoHead.headCount = headIndex;
                headName.add(baseInfoHead);
                if (!partBean.base.price.isEmpty()) {
                    PartLabelBean astOne = new PartLabelBean();
                    astOne.label = "4s价格";
                    astOne.headCount = ++headIndex;
                    headName.add(astOne);
                }
                if (!partBean.replace.isEmpty()) {
                    PartLabelBean astTwo = new PartLabelBean();
                    astTwo.label = "替换件";
                    astTwo.headCount = ++headIndex;
                    headName.add(astTwo);
                }
                if (!partBean.articles.isEmpty()) {

                    //           记录参数配件信息是国内品牌还是进口品牌
                    int is_domestic_brand = 0;
                    int is_import_brand = 0;

                    // Sets import when any article's regional is "FOREIGN" and domestic when any
                    // other value appears. Both can be set, and then the domestic tab comes before
                    // the import tab.
                    for (int i = 0; i < partBean.articles.size(); i++) {
                        PartsArticlesEntity temp = partBean.articles.get(i);
                        if (temp.supplier_detail.regional.equals("FOREIGN")) {
                            is_import_brand = 1;
                        }
                        if (!temp.supplier_detail.regional.equals("FOREIGN")) {
                            is_domestic_brand = 1;
                        }
                    }

                    if (is_domestic_brand != 0) {
                        PartLabelBean astTwo = new PartLabelBean();
                        astTwo.label = "知名品牌";
                        astTwo.headCount = ++headIndex;
                        headName.add(astTwo);
                    }

                    if (is_import_brand != 0) {
                        PartLabelBean astTwo = new PartLabelBean();
                        astTwo.label = "进口品牌";
                        astTwo.headCount = ++headIndex;
                        headName.add(astTwo);
                    }
                }

                if (!partBean.component.isEmpty()) {
                    PartLabelBean astThree = new PartLabelBean();
                    astThree.label = "组件";
                    astThree.headCount = ++headIndex;
                    headName.add(astThree);
                }
                if (!partBean.generacars.isEmpty()) {
                    PartLabelBean astFour = new PartLabelBean();
                    astFour.label = "适用车型";
                    astFour.headCount = ++headIndex;
                    headName.add(astFour);
                }
                labelAdapter.setNewData(headName);

                // Section titles have fieldType -1 and share their section's index with the rows
                // below them. Content rows are typed by section: base 1, price 2, replacement 3,
                // domestic article 4, component 5, vehicle 6, imported article 7. The base title
                // and the base row both keep index 0.
                PartDetailsTitleEntity basicInfoTitle = new PartDetailsTitleEntity();
                basicInfoTitle.fieldType = -1;
                basicInfoTitle.index = index;
                basicInfoTitle.title = "基本信息";
                list.add(basicInfoTitle);

                PartDetailsBaseEntity base = partBean.base;
                base.index = index;
                base.fieldType = 1;
                list.add(base);


                // The section appears when base.price is non-empty, but its rows come from
                // partBean.price.
                if (!partBean.base.price.isEmpty()) {
                    PartDetailsTitleEntity astPriceTitle = new PartDetailsTitleEntity();
                    astPriceTitle.fieldType = -1;
                    astPriceTitle.index = ++index;
                    astPriceTitle.title = "4s价格";
                    list.add(astPriceTitle);
                    for (int i = 0; i < partBean.price.size(); i++) {
                        PartDetailsEntity price = partBean.price.get(i);
                        price.fieldType = 2;
                        price.index = index;
                        list.add(price);
                    }
                }


                if (!partBean.replace.isEmpty()) {
                    PartDetailsTitleEntity astReplaceTitle = new PartDetailsTitleEntity();
                    astReplaceTitle.fieldType = -1;
                    // Every section after base info increments index before its title, so the
                    // title and its rows share the new value.
                    astReplaceTitle.index = ++index;
                    astReplaceTitle.title = "替换件";
                    list.add(astReplaceTitle);

                    // A fieldType -2 row with no title sits between the replacement title and its
                    // rows.
                    PartDetailsTitleEntity replaceLable = new PartDetailsTitleEntity();
                    replaceLable.fieldType = -2;
                    replaceLable.index = index;
                    list.add(replaceLable);

                    // Flattens the pid lists of all replacement groups into one run of fieldType 3
                    // rows.
                    for (int i = 0; i < partBean.replace.size(); i++) {
                        for (int j = 0; j < partBean.replace.get(i).pid.size(); j++) {
                            // Only the first pid of the first group is ever marked new, and only
                            // when that group's isre is "1". Repeating the check on each pass sets
                            // the same flag again.
                            if (partBean.replace.get(0).isre.equals("1")) {
                                partBean.replace.get(0).pid.get(0).isNew = true;
                            }
                            PartDetailsEntity replace = partBean.replace.get(i).pid.get(j);
                            replace.fieldType = 3;
                            replace.index = index;
                            list.add(replace);
                        }
                    }
                }
                // Articles are split by regional into two sections. For example, with article A
                // "FOREIGN" and B domestic, the domestic title takes index k and B follows with k.
                // The import title then takes k+1, and A follows with k+1.
                if (!partBean.articles.isEmpty()) {



                    //           记录参数配件信息是国内品牌还是进口品牌
                    int is_domestic_brand = 0;
                    int is_import_brand = 0;

                    for (int i = 0; i < partBean.articles.size(); i++) {
                        PartsArticlesEntity temp = partBean.articles.get(i);
                        if (temp.supplier_detail.regional.equals("FOREIGN")) {
                            is_import_brand = 1;
                        }
                        if (!temp.supplier_detail.regional.equals("FOREIGN")) {
                            is_domestic_brand = 1;
                        }
                    }

                    if (is_domestic_brand != 0) {
                        PartDetailsTitleEntity astAriclTitle = new PartDetailsTitleEntity();
                        astAriclTitle.fieldType = -1;
                        astAriclTitle.index = ++index;
                        astAriclTitle.title = "知名品牌";
                        list.add(astAriclTitle);
                    }
                    // When no domestic title was added, no article is non-"FOREIGN", so this loop
                    // adds nothing, and the same holds for the import loop below.
                    for (int i = 0; i < partBean.articles.size(); i++) {
                        if (!partBean.articles.get(i).supplier_detail.regional.equals("FOREIGN")) {
                            PartDetailsEntity articles = partBean.articles.get(i);
                            articles.fieldType = 4;
                            articles.index = index;
                            list.add(articles);
                        }
                    }

                    if (is_import_brand != 0) {
                        PartDetailsTitleEntity astAriclTitle = new PartDetailsTitleEntity();
                        astAriclTitle.fieldType = -1;
                        astAriclTitle.index = ++index;
                        astAriclTitle.title = "进口品牌";
                        list.add(astAriclTitle);
                    }
                    for (int i = 0; i < partBean.articles.size(); i++) {
                        if (partBean.articles.get(i).supplier_detail.regional.equals("FOREIGN")) {
                            PartDetailsEntity articles = partBean.articles.get(i);
                            articles.fieldType = 7;
                            articles.index = index;
                            list.add(articles);
                        }
                    }

                }
                if (!partBean.component.isEmpty()) {
                    PartDetailsTitleEntity astComponentTitle = new PartDetailsTitleEntity();
                    astComponentTitle.fieldType = -1;
                    astComponentTitle.index = ++index;
                    astComponentTitle.title = "组件";
                    list.add(astComponentTitle);
                    for (int i = 0; i < partBean.component.size(); i++) {
                        PartDetailsEntity component = partBean.component.get(i);
                        component.fieldType = 5;
                        component.index = index;
                        list.add(component);
                    }
                }
                if (!partBean.generacars.isEmpty()) {
                    PartDetailsTitleEntity astGeneratTitle = new PartDetailsTitleEntity();
                    astGeneratTitle.fieldType = -1;
                    astGeneratTitle.index = ++index;
                    astGeneratTitle.title = "适用车型";
                    list.add(astGeneratTitle);
                    // The order comes from the entity's own compareTo. A brand header (fieldType
                    // -22) is inserted at the first row and wherever brandname differs from the
                    // previous row. For example, sorted brands A, A, B give: header A, row, row,
                    // header B, row.
                    Collections.sort(partBean.generacars, new Comparator<PartDetailstGeneracarsEntity>() {
                        @Override
                        public int compare(PartDetailstGeneracarsEntity astDetailstGeneracarsEntity, PartDetailstGeneracarsEntity t1) {
                            return astDetailstGeneracarsEntity.compareTo(t1);
                        }
                    });
                    for (int i = 0; i < partBean.generacars.size(); i++) {
                        if (i == 0) {
                            PartDetailsTitleEntity asBrandEntity = new PartDetailsTitleEntity();
                            asBrandEntity.fieldType = -22;
                            asBrandEntity.index = index;
                            asBrandEntity.title = partBean.generacars.get(0).brandname;
                            list.add(asBrandEntity);
                        } else {
                            if (!partBean.generacars.get(i).brandname.equals(partBean.generacars.get(i - 1).brandname)) {
                                PartDetailsTitleEntity asBrandEntity = new PartDetailsTitleEntity();
                                asBrandEntity.fieldType = -22;
                                asBrandEntity.index = index;
                                asBrandEntity.title = partBean.generacars.get(i).brandname;
                                list.add(asBrandEntity);
                            }
                        }
                        //  加入标识这是从哪里来的
                        partBean.generacars.get(i).from = mFrom;
                        // Vehicle rows and their brand headers share the section index, so
                        // collapsing the section also affects the headers.
                        PartDetailsEntity generacars = partBean.generacars.get(i);
                        generacars.fieldType = 6;
                        generacars.index = index;
                        list.add(generacars);
                    }
                }

                // Adds a footer row (fieldType -23) when there are fewer than 10 vehicles,
                // including none at all. It takes the index of the last section built.
                if (partBean.generacars.size() < 10) {
                    PartDetailsTitleEntity footTitle = new PartDetailsTitleEntity();
                    footTitle.fieldType = -23;
                    footTitle.index = index;
                    list.add(footTitle);
                }

                // listOrigin gets the same objects before list is handed to the adapter, so both
                // start with the same rows.
                listOrigin.addAll(list);
                adapter.setNewData(list);
            }
        });
        mViewModel.partCarData.observe(this, new Observer<List<PartCarEntity>>() {
            @Override
            public void onChanged(List<PartCarEntity> partCarEntities) {
                // The loading indicator started by the vehicle-row click is hidden first, even
                // when the result is null.
                hideLoading();
                if (partCarEntities == null) {
                    return;
                }
                if (partCarEntities!=null&&partCarEntities.size() > 0) {
                    // Only the first entity is used. isShowNewPic on its brand code picks between
                    // the two result screens, and both receive the same arguments.
                    PartCarEntity partCarEntity = partCarEntities.get(0);
                    if (PicTypeUtils.isShowNewPic(partCarEntity.brandCode)) {
                        SearchResultActivity.start(PartDetailsActivity.this, partCarEntity.pid, "", partCarEntity.name, "", partCarEntity.brandCode, mFrom, mTitle, "", partCarEntity.num, partCarEntity.mcid, partCarEntity.mid, partCarEntity.brandCode, partCarEntity.subgroup, "",0);
                    } else {
                        SearchResultNormalActivity.start(PartDetailsActivity.this, partCarEntity.pid, "", partCarEntity.name, "", partCarEntity.brandCode, mFrom, mTitle, "", partCarEntity.num, partCarEntity.mcid, partCarEntity.mid, partCarEntity.brandCode, partCarEntity.subgroup, "",0);
                    }
                } else {
                    // An empty result only shows a "no data" toast.
                    ToastMaker.show("暂无数据");
                }
            }
        });
    }


    private void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_pid:
                        // Assumes the tapped row is a replacement pid and copies that pid.
                        PartsReplaceBean.PidBean pidBean = (PartsReplaceBean.PidBean) adapter.getItem(position);
                        CopyUtil.copyText(pidBean.pid);
                        ToastMaker.show("复制成功");
                        break;
                    // Tapping a brand header flips isGenraShow on every vehicle row and brand
                    // header whose brand name equals the header's title. Only rows in listOrigin
                    // are changed.
                    case R.id.ll_genra_title:
                        PartDetailsTitleEntity title = (PartDetailsTitleEntity) adapter.getItem(position);
                        String brandName = title.title;
                        for (int i = 0; i < listOrigin.size(); i++) {
                            if (listOrigin.get(i).fieldType == 6) {
                                PartDetailstGeneracarsEntity astDetailstGeneracarsEntity = (PartDetailstGeneracarsEntity) listOrigin.get(i);
                                if (astDetailstGeneracarsEntity.brandname.equals(brandName)) {
                                    listOrigin.get(i).isGenraShow = !listOrigin.get(i).isGenraShow;
                                }
                            } else if (listOrigin.get(i).fieldType == -22) {
                                PartDetailsTitleEntity astDetailsTitleEntity = (PartDetailsTitleEntity) listOrigin.get(i);
                                if (astDetailsTitleEntity.title.equals(brandName)) {
                                    listOrigin.get(i).isGenraShow = !listOrigin.get(i).isGenraShow;
                                }
                            }
                        }
                        list.clear();
                        // In this rebuild, vehicle rows depend only on isGenraShow and brand
                        // headers are always kept. Other rows need isShow or must be section
                        // titles. Unlike the section-title rebuild below, isShow on vehicle rows
                        // is ignored here.
                        for (int i = 0; i < listOrigin.size(); i++) {
                            if (listOrigin.get(i).fieldType == 6) {
                                if (listOrigin.get(i).isGenraShow) {
                                    list.add(listOrigin.get(i));
                                }
                            } else if (listOrigin.get(i).fieldType == -22) {
                                list.add(listOrigin.get(i));
                            } else {
                                if (listOrigin.get(i).isShow || listOrigin.get(i).fieldType == -1) {
                                    list.add(listOrigin.get(i));
                                }
                            }
                        }
                        PartDetailsActivity.this.adapter.setNewData(list);
                        break;
                    case R.id.tv_oe:
                        // Assumes an article row and copies its normalized article number.
                        PartsArticlesEntity partsArticlesEntity = (PartsArticlesEntity) adapter.getItem(position);
                        CopyUtil.copyText(partsArticlesEntity.normalize_article_number);
                        ToastMaker.show("复制成功");
                        break;
                    case R.id.ll_title:
                        // Flips isShow on every row in listOrigin with the tapped title's index.
                        // That includes the title itself and any brand headers or footer in the
                        // same section.
                        PartDetailsTitleEntity temp = (PartDetailsTitleEntity) adapter.getItem(position);
                        int count = temp.index;
                        for (int i = 0; i < listOrigin.size(); i++) {
                            if (listOrigin.get(i).index == count) {
                                listOrigin.get(i).isShow = !listOrigin.get(i).isShow;
                            }
                        }
                        list.clear();
                        // Vehicle rows need both isGenraShow and isShow. All other rows, brand
                        // headers included, need isShow or must be a section title, so titles stay
                        // visible and can be tapped again.
                        for (int i = 0; i < listOrigin.size(); i++) {
                            if (listOrigin.get(i).fieldType == 6) {
                                if (listOrigin.get(i).isGenraShow && listOrigin.get(i).isShow) {
                                    list.add(listOrigin.get(i));
                                }
                            } else if (listOrigin.get(i).isShow || listOrigin.get(i).fieldType == -1) {
                                list.add(listOrigin.get(i));
                            }
                        }
                        PartDetailsActivity.this.adapter.setNewData(list);
                        break;
                    case R.id.rl_generacars:
                        // Shows the loading indicator and asks for an engine key from the row's
                        // uri_param. The result comes back through the partCarData observer, which
                        // hides the indicator.
                        PartDetailstGeneracarsEntity generacarsEntity = (PartDetailstGeneracarsEntity) adapter.getItem(position);
                        showLoading();
                        mViewModel.getEngineKey(generacarsEntity.uri_param.brandCode, "", generacarsEntity.uri_param.mcid, generacarsEntity.uri_param.p);
                        break;
                    default:
                        break;
                }
            }
        });

        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped tab as selected, then redraws the strip.
                for (int i = 0; i < headName.size(); i++) {
                    headName.get(i).isSelect = i == position;
                }
                labelAdapter.setNewData(headName);
                // Shadows the index field and holds the tapped tab's section index.
                int index = headName.get(position).headCount;
                // Searches the displayed list, not listOrigin, for the first row of that section
                // and scrolls it to the top. Titles are always displayed, so an existing section
                // is always found. If nothing matches, nothing scrolls.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).index == index) {
                        manager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
        detailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mIsUserClick = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Selects the tab whose headCount equals the section index of the first visible
                // row. If no tab matches, none is selected. The strip is redrawn on every scroll
                // callback.
                int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                int headCount = list.get(firstVisiblePosition).index;

                for (int i = 0; i < headName.size(); i++) {
                    headName.get(i).isSelect = headName.get(i).headCount == headCount;
                }
                labelAdapter.setNewData(headName);
            }
        });
    }

    /**
     * Created in initView and shared with the tab-click and scroll listeners, which use it to find
     * and move to list positions.
     */
    private LinearLayoutManager manager;

    private void initView() {
        // The title bar and the pid field both show the part number.
        title.setText(mPid);
        tvPid.setText(mPid);
        adapter = new PartDetailsAdapter(list);
        manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        detailRv.setLayoutManager(manager);
        detailRv.setAdapter(adapter);
        // The tab strip adapter wraps headName directly, and the data observer later passes the
        // same list to setNewData.
        labelAdapter = new PartDetailsLabelAdapter(R.layout.part_label_item, headName);
        rcyHead.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rcyHead.setAdapter(labelAdapter);
    }

    @OnClick({R.id.tv_pid, R.id.left, 2131297388, R.id.fl_upload_pic_big})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.tv_pid:
                // The pid in the header is copied whole, not a row's pid.
                CopyUtil.copyText(mPid);
                ToastMaker.show("复制成功");
                break;
            case R.id.left:
                finish();
                break;
            case R.id.fl_upload_pic_big:
               openPickImageDialog();
                break;
        }
    }

    /**
     * Built on the first openPickImageDialog call and reused after that, so its click listeners
     * are set only once.
     */
    private BottomSheetDialog mPickAvatarDialog;

    /**
     * 打开图片选择
     */
    public void openPickImageDialog() {
        if (mPickAvatarDialog == null) {
            mPickAvatarDialog = new BottomSheetDialog(this);
            final View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);

            // 拍照
            view.findViewById(R.id.take_photo).setOnClickListener(view1 -> {
                // The picker result is handled in the callback: the first selected item's sandbox
                // path is uploaded. The dialog closes as soon as the picker starts and does not
                // wait for the result.
                PictureUtils.openCamera(this, false, new PictureUtils.OnPictureSelectorResultListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> selectList) {
                        String sandboxPath = selectList.get(0).getSandboxPath();
                        takeSuccess(sandboxPath);
                    }
                });
                dismissDialog();

            });

            // 相册
            view.findViewById(R.id.select_from_album).setOnClickListener(view1 -> {
                // Opens the album picker with an empty list of preselected items. The result is
                // handled the same way as a camera shot.
                PictureUtils.createImageMin(this, new ArrayList<>(), new PictureUtils.OnPictureSelectorResultListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> selectList) {
                        String sandboxPath = selectList.get(0).getSandboxPath();
                        takeSuccess(sandboxPath);
                    }
                });
                dismissDialog();
            });

            // 取消
            view.findViewById(R.id.cancel).setOnClickListener(view1 -> {
                dismissDialog();
            });
            mPickAvatarDialog.setContentView(view);
            // Clears the background of the bottom sheet's container so the inflated layout's own
            // background shows.
            if (mPickAvatarDialog.getWindow() != null) {
                mPickAvatarDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                        .setBackgroundResource(android.R.color.transparent);
            }
            mPickAvatarDialog.setCancelable(true);
        }
        mPickAvatarDialog.show();
    }

    /**
     * 取消dialog
     */
    protected void dismissDialog() {
        // Safe to call when the dialog was never built or is already closed.
        if (mPickAvatarDialog != null && mPickAvatarDialog.isShowing()) {
            mPickAvatarDialog.dismiss();
        }
    }

    /**
     * Each call observes a new upload result with this activity's lifecycle. Only a non-null
     * result adds a picture. That entry has is_me 1 and the server id, so the banner's delete
     * callback can find it later. A null result only hides the loading indicator.
     */
    final void takeSuccess(String result) {
        showLoading();
        mViewModel.uploadUgcPic(result, mPid, mBrand, "", "0", "").observe(this, new Observer<UgcImageEntity>() {
            @Override
            public void onChanged(UgcImageEntity ugcImageEntity) {
                hideLoading();
                if (ugcImageEntity != null) {
                    PartsDetailsPicsEntity picsBean = new PartsDetailsPicsEntity();
                    picsBean.pic = ugcImageEntity.img_url;
                    picsBean.img_source = ugcImageEntity.img_source;
                    picsBean.is_me = 1;
                    picsBean.id = ugcImageEntity.id;
                    pics.add(picsBean);
                    if (pics.size()>0){
                        banner.setVisibility(View.VISIBLE);
                    }
                    useBanner(pics);
                }
            }
        });
    }

    /**
     * Fed by the picture request, the catalogue images and uploads. useBanner gets this same list,
     * so a delete in the banner removes the entry here too.
     */
    private List<PartsDetailsPicsEntity> pics = new ArrayList<>();

    /**
     * Builds a new ImageAdapter over the given list on every call and sets it on the banner, so a
     * call after any change redraws all pictures.
     */
    public void useBanner(List<PartsDetailsPicsEntity> ugcPicBeans) {
        IndicatorConfig.Margins margins = new IndicatorConfig.Margins();
        margins.topMargin = 10;
        margins.bottomMargin = 10;
        ImageAdapter imageAdapter = new ImageAdapter(ugcPicBeans, this);
        imageAdapter.setCallback(new ImageAdapter.ButtonClickCallback() {
            @Override
            public void clickConfirm(String id) {
                // -1 means the id was not found. Then nothing is removed and nothing is sent to
                // the server.
                int position = -1;
                // If ids repeat, the last matching position wins. The part's own catalogue pictures
                // have no id.
                for (int i = 0; i < ugcPicBeans.size(); i++) {
                    if (id.equals(ugcPicBeans.get(i).id)) {
                        position = i;
                    }
                }
                if (position != -1) {
                    // The entry is removed locally and the banner is rebuilt first. The server
                    // delete request is sent only after that.
                    ugcPicBeans.remove(position);
                    useBanner(ugcPicBeans);
                    mViewModel.ugcPartPicDel(mPid, id);
                }

                // Hides the banner once the last picture is gone. Adding a picture elsewhere makes
                // it visible again.
                if (ugcPicBeans.size() == 0) {
                    banner.setVisibility(View.GONE);
                }
            }
        });

        banner.setAdapter(imageAdapter).addBannerLifecycleObserver(PartDetailsActivity.this).setIntercept(false)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Collects the picture URLs in banner order, so the tapped position points
                        // to the same picture in the large viewer.
                        ArrayList<String> photos = new ArrayList<>();
                        for (int i = 0; i < ugcPicBeans.size(); i++) {
                            photos.add(ugcPicBeans.get(i).pic);
                        }
                        //进入查看大图Activity
                        Intent intent =
                                BigPicActivity.getBigPicIntent(PartDetailsActivity.this, photos, position);
                        startActivity(intent);
                    }
                })
                .setIndicatorMargins(margins)
                .setIndicator(new CircleIndicator(PartDetailsActivity.this));
        // 隐藏垂直滚动条
        banner.setVerticalScrollBarEnabled(false);
    }
}
