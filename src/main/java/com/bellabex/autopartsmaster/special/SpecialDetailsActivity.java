/*
 * Shows one special-parts group as an interactive 3D model in a WebView above a list of parts
 * whose height the user can drag, with a horizontal strip of subgroup chips between them. onCreate
 * reads the intent extras, sets up the WebView so that model, script and icon files are served
 * from a local file cache, and then asks SpecialViewModel for the model, the subgroups and the
 * cached vehicle data. Observers write into the shared list and partList fields and then fire
 * follow-up requests for hotspot points and UGC tags, whose results are merged back into partList
 * by part code. The page calls back through the js_android bridge, and EventBus hands those calls
 * to the main thread, either to push the mesh-visibility JSON into the page or to reload the part
 * list by class.
 */
package com.bellabex.autopartsmaster.special;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.CarInfoDetailNewActivity;
import com.bellabex.autopartsmaster.data.entity.PartsNewEntity;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailsActivity;
import com.bellabex.autopartsmaster.query.vin.search.SearchActivity;
import com.bellabex.autopartsmaster.special.adapter.PartDetailsAdapter;
import com.bellabex.autopartsmaster.special.adapter.SpecialSubAdapter;
import com.bellabex.autopartsmaster.special.bean.ClassListBean;
import com.bellabex.autopartsmaster.special.bean.MeshVisibleBean;
import com.bellabex.autopartsmaster.special.bean.MountedEvent;
import com.bellabex.autopartsmaster.special.bean.OtherCacheVinBean;
import com.bellabex.autopartsmaster.special.bean.SpecialGetLabelsBean;
import com.bellabex.autopartsmaster.special.bean.SpecialPartSearchBean;
import com.bellabex.autopartsmaster.special.bean.SpecialPointBean;
import com.bellabex.autopartsmaster.special.bean.SpecialSubGroupBean;
import com.bellabex.autopartsmaster.special.bean.SpecialThreedBean;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.FileUtil;
import com.bellabex.autopartsmaster.util.MD5;
import com.bellabex.autopartsmaster.util.StatusBar;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialDetailsActivity extends BaseActivity {

    @BindView(R.id.rl_smart)
    RelativeLayout rlSmart;
    @BindView(R.id.rl_part)
    RelativeLayout rlPart;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.rcy_sub)
    RecyclerView rcySub;
    @BindView(R.id.part_list_ll)
    LinearLayout partListLl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Image of the "全部" chip, which initView builds from the img extra.
     */
    private String img;
    private String code;
    private String vin;
    private String main_label;
    private String brandCode;
    /**
     * JSON mesh-visibility payload built by the specialPartIdData observer and injected into the
     * page by onMounted.
     */
    private String gsonStr;
    private SpecialViewModel viewModel;
    private SpecialSubAdapter subAdapter;
    private PartDetailsAdapter partDetailsAdapter;
    /**
     * Either "all" or ""; it tells the searchResultValue observer whether to add results as they
     * are or to expand each part's special variants after it.
     */
    private String query_tag;
    private String titleStr;

    /**
     * Subgroup chips; index 0 is always the "全部" entry added in initView, and subgroups from the
     * server are appended after it.
     */
    private List<SpecialSubGroupBean> list = new ArrayList<>();
    /**
     * Part rows shown by partDetailsAdapter, which is built over this same list; special variants
     * sit directly after their parent part and carry isSpecial and specialCode.
     */
    private List<SpecialPartSearchBean> partList = new ArrayList<>();
    /**
     * Text view inside the adapter's empty view, assigned in initView.
     */
    TextView tips_tv;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of onCreate, so the subscriber methods stop
        // getting events once the activity is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the page loads, so a mounted or class-data event posted from the page
        // can always reach onMounted and onClassData.
        EventBus.getDefault().register(this);
        vin = getIntent().getStringExtra("vin");
        main_label = getIntent().getStringExtra("main_label");
        img = getIntent().getStringExtra("img");
        brandCode = getIntent().getStringExtra("brandCode");
        code = getIntent().getStringExtra("code");
        titleStr = getIntent().getStringExtra("titleStr");
        title.setText(titleStr);

        // The "all parts" link needs a VIN to open the car info screen, so it is hidden when no
        // VIN came with the intent.
        if (TextUtils.isEmpty(vin)) {
            tvAll.setVisibility(View.GONE);
        }

        // JavaScript and DOM storage are needed by the model viewer page, and wide viewport with
        // overview mode fits that page to the screen width.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Exposes DemoJavaScriptInterface to page script as window.js_android, which the page uses
        // for its mounted and getClassData callbacks.
        webView.addJavascriptInterface(new DemoJavaScriptInterface(), "js_android");
        // This call comes later, so LOAD_CACHE_ELSE_NETWORK is the mode in effect, not
        // LOAD_NO_CACHE.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // This client replaces the plain WebViewClient set above and adds a local file cache for
        // model, script and icon files.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.contains(".gltf") && !url.contains("?file=https://")) {
                    String suffix = url.substring(url.lastIndexOf("."));
                    String defaultName = MD5.md5String(url) + suffix;
                    File mTargetParentFile = FileUtil.getTargetParentFile();
                    File fileA = new File(mTargetParentFile, defaultName);
                    // On a cache hit the stream is handed to WebView inside the response. The CORS
                    // header lets the page's script read a model that did not come from its own
                    // origin.
                    if (fileA.exists()) {
                        FileInputStream inputStream;
                        try {
                            inputStream = new FileInputStream(fileA);
                            WebResourceResponse webResourceResponse = new WebResourceResponse("application/json", "utf-8", inputStream);
                            webResourceResponse.setResponseHeaders(Collections.singletonMap("Access-Control-Allow-Origin", "*"));
                            return webResourceResponse;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On a miss the file is downloaded into the cache under the same key,
                        // while this request still goes to the network; the next load of the same
                        // URL is then served locally.
                        String suffix2 = url.substring(url.lastIndexOf("."));
                        String defaultName2 = MD5.md5String(url) + suffix2;
                        FileUtil.downUrl(url, defaultName2);
                    }
                }
                // Minified scripts and icons use the same cache scheme, and both are served as
                // text/javascript without the CORS header.
                if (url.contains(".min.js") || url.contains(".ico")) {
                    String suffix = url.substring(url.lastIndexOf("."));
                    String defaultName = MD5.md5String(url) + suffix;
                    File mTargetParentFile = FileUtil.getTargetParentFile();
                    File fileA = new File(mTargetParentFile, defaultName);
                    if (fileA.exists()) {
                        FileInputStream inputStream;
                        try {
                            inputStream = new FileInputStream(fileA);
                            WebResourceResponse webResourceResponse = new WebResourceResponse("text/javascript", "utf-8", inputStream);
                            return webResourceResponse;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        String suffix2 = url.substring(url.lastIndexOf("."));
                        String defaultName2 = MD5.md5String(url) + suffix2;
                        FileUtil.downUrl(url, defaultName2);
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }
        });

        // The view model has to exist before initView runs, because initView calls getPartList,
        // which uses it.
        viewModel = ViewModelProviders.of(this).get(SpecialViewModel.class);

        initView();
        initListener();

        // These three requests go out together; their results come back through the
        // specialThreedData, subResultValue and otherCacheData observers registered in
        // initListener.
        viewModel.specialThreed(brandCode, code, vin, main_label);
        viewModel.specialSubGroup(vin, main_label);
        viewModel.otherCacheVin(brandCode, vin);
    }

    /**
     * Registers the click handlers and the LiveData observers. The adapters are created in
     * initView, so this must run after it.
     */
    private void initListener() {
        subAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every chip is cleared before the tapped one is marked. The
                // "全部" chip searches by main_label in "all" mode, and any other chip searches by
                // its own name with an empty tag, which makes the result observer expand special
                // variants.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isSelect = false;
                }
                list.get(position).isSelect = true;
                subAdapter.setNewData(list);
                if (list.get(position).name.equals("全部")) {
                    query_tag = "all";
                    getPartList(main_label);
                } else {
                    query_tag = "";
                    getPartList(list.get(position).name);
                }
            }
        });

        partDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A special variant uses its parent's code (specialCode) for search and quantity,
                // and the part's own code otherwise. mcid and mVin stay null until otherCacheData
                // has arrived.
                if (view.getId() == R.id.img) {
                    String code = "";
                    if (partList.get(position).isSpecial) {
                        code = partList.get(position).specialCode;
                    } else {
                        code = partList.get(position).code;
                    }
                    SearchActivity.start(SpecialDetailsActivity.this, mcid, mVin, brandCode, 2, mVin, code);
                } else if (view.getId() == R.id.img_quantity) {
                    Intent intent = new Intent(SpecialDetailsActivity.this, SpecialQuantityActivity.class);
                    if (partList.get(position).isSpecial) {
                        intent.putExtra("pid", partList.get(position).specialCode);
                    } else {
                        intent.putExtra("pid", partList.get(position).code);
                    }
                    intent.putExtra("vin", vin);
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_details) {
                    // Special variants open the special-part detail screen with their product
                    // fields and an optional sale price from the UGC tags; ordinary parts open the
                    // generic part details by part number.
                    if (partList.get(position).isSpecial) {
                        Intent intent = new Intent(SpecialDetailsActivity.this, SpecialPartDetailsActivity.class);
                        intent.putExtra("code", partList.get(position).code);
                        intent.putExtra("part_name", partList.get(position).part_name);
                        intent.putExtra("procuct_params", partList.get(position).product_params);
                        intent.putExtra("brand_names",partList.get(position).brand_names);
                        intent.putExtra("goods_cst_id",partList.get(position).goods_cst_id);
                        intent.putExtra("goods_id",partList.get(position).goods_id);
                        if (partList.get(position).ugc_tags != null) {
                            if (!TextUtils.isEmpty(partList.get(position).ugc_tags.sale_price)) {
                                intent.putExtra("price",partList.get(position).ugc_tags.sale_price);
                            }
                        }
                        startActivity(intent);
                    } else {
                        PartDetailsActivity.start(SpecialDetailsActivity.this, brandCode, partList.get(position).code, "", 1, "零件号");
                    }
                } else if (view.getId() == R.id.tv_code) {
                    // Copies the row's own code, even for a special variant.
                    CopyUtil.copyText(partList.get(position).code);
                    ToastMaker.show("复制成功");
                }
            }
        });

        viewModel.searchResultValue.observe(this, new Observer<List<SpecialPartSearchBean>>() {
            @Override
            public void onChanged(List<SpecialPartSearchBean> SpecialPartSearchBeans) {
                // Rebuilds partList in place rather than replacing it, because the adapter holds a
                // reference to this same list.
                hideLoading();
                partList.clear();
                if (query_tag.equals("all")) {
                    partList.addAll(SpecialPartSearchBeans);
                } else {
                    // Expansion example: a result [P1 with special [S1, S2], P2] becomes [P1, S1,
                    // S2, P2], where S1 and S2 have isSpecial true and specialCode "P1".
                    if (SpecialPartSearchBeans.size() > 0) {
                        for (int i = 0; i < SpecialPartSearchBeans.size(); i++) {
                            partList.add(SpecialPartSearchBeans.get(i));
                            if (SpecialPartSearchBeans.get(i).special != null) {
                                if (SpecialPartSearchBeans.size() > 0) {
                                    for (int j = 0; j < SpecialPartSearchBeans.get(i).special.size(); j++) {
                                        SpecialPartSearchBeans.get(i).special.get(j).isSpecial = true;
                                        SpecialPartSearchBeans.get(i).special.get(j).specialCode = SpecialPartSearchBeans.get(i).code;
                                    }
                                    partList.addAll(SpecialPartSearchBeans.get(i).special);
                                }
                            }
                        }
                    }
                }
                partDetailsAdapter.setNewData(partList);

                // Only the non-special rows trigger a hotspot request each and go into the
                // comma-joined id list, for example "P1,P2,". The trailing comma is cut only when
                // the string is longer than 3 characters.
                String ids = "";
                if (partList.size() > 0) {
                    for (int i = 0; i < partList.size(); i++) {
                        if (!partList.get(i).isSpecial) {
                            viewModel.specialPoint(partList.get(i).code, brandCode);
                            ids += partList.get(i).code + ",";
                        }
                    }
                }

                if (ids.length() > 3) {
                    ids = ids.substring(0, ids.length() - 1);
                }
                viewModel.loadPartsUGCTags(brandCode, ids);
            }
        });


        viewModel.mUgcTagsData.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                // The tags object is keyed by part code; rows whose code has no entry keep the
                // ugc_tags they already had.
                Gson gson = new Gson();
                for (int i = 0; i < partList.size(); i++) {
                    JsonElement parts = jsonObject.get(partList.get(i).code);
                    if (parts != null) {
                        PartsNewEntity.UgcTagsBean datasBean = gson.fromJson(parts, PartsNewEntity.UgcTagsBean.class);
                        partList.get(i).ugc_tags = datasBean;
                    }
                }
                partDetailsAdapter.setNewData(partList);
            }
        });

        viewModel.subResultValue.observe(this, new Observer<List<SpecialSubGroupBean>>() {
            @Override
            public void onChanged(List<SpecialSubGroupBean> SpecialSubGroupBeans) {
                // Appends after the existing "全部" chip. The names are joined as, for example,
                // "A,B" and sent to specialNamePartId, whose result feeds the mesh-visibility
                // payload.
                list.addAll(SpecialSubGroupBeans);
                subAdapter.setNewData(list);

                String names = "";
                for (int i = 0; i < SpecialSubGroupBeans.size(); i++) {
                    names = names + SpecialSubGroupBeans.get(i).name + ",";
                }

                if (names.length() > 1) {
                    names = names.substring(0, names.length() - 1);
                }

                viewModel.specialNamePartId(names);
            }
        });


        viewModel.specialThreedData.observe(this, new Observer<List<SpecialThreedBean>>() {

            @Override
            public void onChanged(List<SpecialThreedBean> specialThreedBeans) {
                // Only the first model entry is used: its img becomes the page's file parameter
                // and its model_img becomes the img parameter. An empty or null result leaves the
                // page unloaded.
                if (specialThreedBeans != null && specialThreedBeans.size() > 0) {
                    String file = specialThreedBeans.get(0).content.img;
                    String img = specialThreedBeans.get(0).content.model_img;
                    webView.loadUrl("https://viewer.example/3d/three.html?file=" + file + "&img=" + img);
                }
            }
        });


        viewModel.specialPartIdData.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                // The payload lists the mesh names from the server with opacity 0.1 and an empty
                // type. It is only stored here and is sent to the page when the page reports
                // mounted.
                Gson gson = new Gson();
                MeshVisibleBean meshVisibleBean = new MeshVisibleBean();
                meshVisibleBean.name = strings;
                meshVisibleBean.opacity = 0.1f;
                meshVisibleBean.type = "";
                gsonStr = gson.toJson(meshVisibleBean);
            }
        });

        viewModel.specialLabelsData.observe(this, new Observer<SpecialGetLabelsBean>() {
            @Override
            public void onChanged(SpecialGetLabelsBean specialGetLabelsBean) {
                // Fires after onClassData's request; the loading shown there is hidden even when
                // the result is null.
                hideLoading();
                if (specialGetLabelsBean == null) {
                    return;
                }
                // Uses the same expansion and follow-up requests as the search observer, but it
                // always expands special variants, whatever query_tag holds.
                partList.clear();
                List<SpecialPartSearchBean> partitemsBeans = specialGetLabelsBean.parts;
                if (partitemsBeans.size() > 0) {
                    for (int i = 0; i < partitemsBeans.size(); i++) {
                        partList.add(partitemsBeans.get(i));
                        if (partitemsBeans.get(i).special != null) {
                            if (partitemsBeans.size() > 0) {
                                for (int j = 0; j < partitemsBeans.get(i).special.size(); j++) {
                                    partitemsBeans.get(i).special.get(j).isSpecial = true;
                                    partitemsBeans.get(i).special.get(j).specialCode = partitemsBeans.get(i).code;
                                }
                                partList.addAll(partitemsBeans.get(i).special);
                            }
                        }
                    }
                }
                partDetailsAdapter.setNewData(partList);

                String ids = "";
                if (partList.size() > 0) {
                    for (int i = 0; i < partList.size(); i++) {
                        if (!partList.get(i).isSpecial) {
                            viewModel.specialPoint(partList.get(i).code, brandCode);
                            ids = ids + partList.get(i).code + ",";
                        }
                    }
                }

                if (ids.length() > 3) {
                    ids = ids.substring(0, ids.length() - 1);
                }

                viewModel.loadPartsUGCTags(brandCode, ids);

            }
        });

        viewModel.specialPointValue.observe(this, new Observer<SpecialPointBean>() {
            @Override
            public void onChanged(SpecialPointBean specialPointBean) {
                // Each point result carries one pid. It updates the regular row with that code and
                // also every special variant whose specialCode matches, so a variant shows its
                // parent's hotspot image; hsKey is taken from the first hotspot when there is one.
                for (int i = 0; i < partList.size(); i++) {
                    if (specialPointBean.pid.equals(partList.get(i).code)) {
                        partList.get(i).imagePath = specialPointBean.imagePath;
                        partList.get(i).imgPoints = specialPointBean.imgPoints;
                        if (!specialPointBean.imgPoints.hotspots.isEmpty()) {
                            partList.get(i).hsKey = specialPointBean.imgPoints.hotspots.get(0).hsKey;
                        }
                    }

                    if (partList.get(i).isSpecial) {
                        if (specialPointBean.pid.equals(partList.get(i).specialCode)) {
                            partList.get(i).imagePath = specialPointBean.imagePath;
                            partList.get(i).imgPoints = specialPointBean.imgPoints;
                            if (!specialPointBean.imgPoints.hotspots.isEmpty()) {
                                partList.get(i).hsKey = specialPointBean.imgPoints.hotspots.get(0).hsKey;
                            }
                        }
                    }
                }

                partDetailsAdapter.setNewData(partList);

            }
        });

        viewModel.otherCacheData.observe(this, new Observer<OtherCacheVinBean>() {
            @Override
            public void onChanged(OtherCacheVinBean otherCacheVinBean) {
                // Vehicle id and VIN from the cache, used later when the image button opens
                // SearchActivity.
                mcid = otherCacheVinBean.mcid;
                mVin = otherCacheVinBean.vin;
            }
        });

    }


    /**
     * Both stay null until the otherCacheData observer fills them.
     */
    private String mcid;
    private String mVin;

    /**
     * Starting height of the part list in pixels, 250dp, which the drag handle resizes from.
     */
    private int listHeight = 0;
    /**
     * Last clamped list height in pixels, always between 100dp and 580dp.
     */
    int lastHeight = 0;

    private void initView() {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        // Example at density 3: listHeight is 750px, and the drag range is 300 to 1740px.
        density = getResources().getDisplayMetrics().density;
        listHeight = (int) (density * 250);

        // Dragging rlSmart resizes the part list, and it returns true so it consumes every touch.
        rlSmart.setOnTouchListener(new View.OnTouchListener() {

            int lastX, lastY;    //定义需要的整型数
            private float X;
            int totalDy = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        X = event.getRawX();
                        //获取一开始按下时的x,y坐标,.getRawX不是相对自己的控件来说的,是相对整个手机屏来说的,这个一定要搞清
                        break;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                        // totalDy adds up the vertical drag since the first touch and is not
                        // clamped, so after dragging past a limit the finger must come back by the
                        // same overshoot before the height changes again. Example at density 3:
                        // dragging up 60px gives totalDy -60 and a height of 810px.
                        int dy = (int) event.getRawY() - lastY;
                        totalDy = (int) (totalDy + dy);
                        lastHeight = listHeight - totalDy;

                        if (lastHeight < density * 100) {
                            lastHeight = (int) (density * 100);
                        } else if (lastHeight > density * 580) {
                            lastHeight = (int) (density * 580);
                        }
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) partListLl.getLayoutParams();
                        layoutParams.height = lastHeight;
                        partListLl.setLayoutParams(layoutParams);

                        // lastY is reset after each step so the next move adds only the new
                        // distance.
                        lastY = (int) event.getRawY();
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                        // Moves the model down as the list shrinks: at 810px the margin is (1740 -
                        // 810) / 3 = 310px, and at the 580dp maximum it is 0.
                        layoutParams2.topMargin = (int) (density * 580 - lastHeight) / 3;
                        webView.setLayoutParams(layoutParams2);
                        break;
                }
                return true;
            }
        });

        // The adapter wraps partList itself, which is why the observers mutate that list instead
        // of assigning a new one.
        partDetailsAdapter = new PartDetailsAdapter(R.layout.part_special_item, partList);
        View inflate = View.inflate(this, R.layout.layout_empty, null);
        partDetailsAdapter.setEmptyView(inflate);
        recyclerView.setAdapter(partDetailsAdapter);

        tips_tv = inflate.findViewById(R.id.tips_tv);

        // The "全部" chip always comes first and starts out selected, matching the initial "all"
        // query below.
        SpecialSubGroupBean groupBean = new SpecialSubGroupBean();
        groupBean.img = img;
        groupBean.isSelect = true;
        groupBean.name = "全部";
        list.add(groupBean);

        rcySub.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        subAdapter = new SpecialSubAdapter(R.layout.sub_special_item, list);
        rcySub.setAdapter(subAdapter);


        // The first load lists every part under main_label before any chip is tapped.
        query_tag = "all";
        getPartList(main_label);
    }


    /**
     * Shows the loading view, which the searchResultValue observer hides. query_tag must be set
     * before this call because it is sent with the request.
     */
    private void getPartList(String content) {
        showLoading();
        viewModel.partSpecialPartSearch(code, vin, content, brandCode, query_tag);
    }

    private float density;

    @Override
    protected int fetchLayoutId() {
        // Makes the status bar transparent with dark text before returning the layout for this
        // screen.
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(false);
        return R.layout.activity_special_details;
    }

    @OnClick({R.id.left, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_all:
                // Mode 2 opens the car info screen for this brand and VIN; the link is hidden when
                // there is no VIN.
                CarInfoDetailNewActivity.startActivitySpecial(this, 2, brandCode, vin);
                break;
        }
    }

    /**
     * Handles class data the page sends through getClassData. It runs on the main thread, where
     * the view model and the loading view can be used, and its result reaches the
     * specialLabelsData observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassData(ClassListBean classListBean) {
        showLoading();
        viewModel.specialGetLabels(brandCode, code, vin, classListBean.classlist);
    }

    /**
     * WebView calls these methods on its own background thread, so each one only posts an EventBus
     * event, and the MAIN-thread subscribers do the work.
     */
    public class DemoJavaScriptInterface {
        @JavascriptInterface
        public void mounted() {
            EventBus.getDefault().post(new MountedEvent());
        }

        @JavascriptInterface
        public void getClassData(String data) {
            Gson gson = new Gson();
            ClassListBean classListBean = gson.fromJson(data, ClassListBean.class);
            EventBus.getDefault().post(classListBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMounted(MountedEvent mountedEvent) {
        webView.loadUrl("javascript:setMeshVisible(" + gsonStr + ")");
    }

}
