/*
 * Shows a vehicle's 3D models in three WebViews, one per tab (车身, 底盘, 发动机), with the current tab
 * held in showType, above a resizable panel of part lists. Until the left list gets entries, the
 * panel shows a vehicle info list whose footer holds the plate row and a photo grid. ViewModel
 * requests return through LiveData observers that refill the lists. The 3D page calls back through
 * a JavaScript bridge, which posts EventBus events to this fragment's @Subscribe methods: a class
 * pick starts a label search whose results come back through searchKeyData, and a cancel removes
 * that entry from the left list. Tapping a result opens a search-result or part-details screen.
 */
package com.bellabex.autopartsmaster.car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.car.CarInfoDetailNewActivity;
import com.bellabex.autopartsmaster.car.adapter.CarConfig3DAdapter;
import com.bellabex.autopartsmaster.car.adapter.VINImageAdapter;
import com.bellabex.autopartsmaster.car.fragment.primary.CarLeftAdapter;
import com.bellabex.autopartsmaster.car.fragment.primary.CarRightAdapter;
import com.bellabex.autopartsmaster.car.maintenance.chassis.Chassis3DViewModel;
import com.bellabex.autopartsmaster.data.entity.Chassis3DBean;
import com.bellabex.autopartsmaster.data.entity.ChassisCheckBean;
import com.bellabex.autopartsmaster.data.entity.ChassisSearchPartBean;
import com.bellabex.autopartsmaster.data.entity.ImgLicenseBean;
import com.bellabex.autopartsmaster.data.entity.ImgVinBean;
import com.bellabex.autopartsmaster.data.entity.TitleContentEntity;
import com.bellabex.autopartsmaster.data.entity.VinLicenseBean;
import com.bellabex.autopartsmaster.mine.client.bigpic.BigPicActivity;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailsActivity;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultActivity;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultNormalActivity;
import com.bellabex.autopartsmaster.special.bean.CancelClassEvent;
import com.bellabex.autopartsmaster.special.bean.ClassListBean;
import com.bellabex.autopartsmaster.special.bean.MountedEvent;
import com.bellabex.autopartsmaster.util.FileUtil;
import com.bellabex.autopartsmaster.util.MD5;
import com.bellabex.autopartsmaster.util.PicTypeUtils;
import com.bellabex.autopartsmaster.util.PictureUtils;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be hosted by CarInfoDetailNewActivity: initView casts the activity without a check, and the
 * plate row calls back into it.
 */
public class Model3DFragment extends BaseFragment {
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.webview2)
    WebView webView2;
    @BindView(R.id.webview3)
    WebView webView3;
    @BindView(R.id.rcy_left)
    RecyclerView rcyLeft;
    @BindView(R.id.rcy_right)
    RecyclerView rcyRight;
    private RecyclerView rcyImg;
    private Chassis3DViewModel mViewModel;
    private String mBrand;
    private String mVin;
    private String mcid;
    private String infoTitle;
    @BindView(R.id.rl_part)
    RelativeLayout rlPart;
    @BindView(R.id.part_list_ll)
    LinearLayout partListLl;
    @BindView(R.id.rl_smart)
    RelativeLayout rlSmart;
    private CarInfoDetailNewActivity activity;
    @BindView(R.id.ll_left_right)
    LinearLayout llLeftRight;
    private CarLeftAdapter leftAdapter;
    private CarRightAdapter rightAdapter;
    /**
     * Every model entry from the last chassisData delivery, kept so a tab click can find the entry
     * whose label matches that tab.
     */
    private List<Chassis3DBean> list3d = new ArrayList<>();
    /**
     * Left-list entries per tab: listLeft1 for showType 1, listLeft2 for 2, listLeft3 for 3. Each
     * entry keeps the right-list results found for it in its list field, so switching rows or tabs
     * shows them again without a new search.
     */
    private List<ChassisCheckBean> listLeft1 = new ArrayList<>();
    private List<ChassisCheckBean> listLeft2 = new ArrayList<>();
    private List<ChassisCheckBean> listLeft3 = new ArrayList<>();
    /**
     * Backing list of the photo grid. Whenever fewer than nine photos are held, index 0 is a
     * placeholder with an empty image_url that works as the add tile.
     */
    private List<ImgVinBean> picList = new ArrayList<>();
    private int showType = 1; //1是车身  2是底盘  3是发动机
    private VINImageAdapter picAdapter;
    private BottomSheetDialog mPickAvatarDialog;
    /**
     * Plates from the last vinLicenseData delivery; also passed to the host by the plate row click
     * and read by setDelLicense.
     */
    private List<VinLicenseBean> list = new ArrayList<>();
    /**
     * Height in pixels last given to the part panel by a drag.
     */
    int lastHeight = 0;
    private float density;
    /**
     * Starting height of the part panel in pixels (360dp); the accumulated drag offset is
     * subtracted from it.
     */
    private int listHeight = 0;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    private String mains;
    private String year;
    private CarConfig3DAdapter config3DAdapter;
    /**
     * Model id of the model last loaded or switched to; sent with every label search in
     * onClassListEvent.
     */
    private int model_car_id;
    LinearLayout llLicense;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    TextView tvLicense;
    ImageView imgEdit;

    /**
     * Set when the matching WebView's page has finished loading and never reset here; a tab click
     * skips reloading while its flag is set, so the loaded model is kept.
     */
    private boolean isFinish1, isFinish2, isFinish3;

    /**
     * The arguments are read back in onCreate under the same keys.
     */
    public static Model3DFragment newInstance(String brand, String vin, String code, String mcid, String infoTitle, String year, String mains) {
        Model3DFragment fragment = new Model3DFragment();
        Bundle bundle = new Bundle();
        bundle.putString("brand", brand);
        bundle.putString("vin", vin);
        bundle.putString("title", code);
        bundle.putString("mcid", mcid);
        bundle.putString("infoTitle", infoTitle);
        bundle.putString("year", year);
        bundle.putString("mains", mains);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Ends the bus subscription made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so the three @Subscribe methods get
        // events for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            mBrand = getArguments().getString("brand");
            mVin = getArguments().getString("vin");
            mcid = getArguments().getString("mcid");
            infoTitle = getArguments().getString("infoTitle");
            year = getArguments().getString("year");
            mains = getArguments().getString("mains");
        }
    }

    /**
     * Builds the vehicle info rows shown in recyclerView and creates the footer with the plate row
     * and photo grid.
     */
    private void setBaseInfo() {
        // infoTitle must be non-null; the host always passes it. The prefix is removed so the 车架号
        // row shows the bare value.
        if (infoTitle.contains("车架号: ")) {
            infoTitle = infoTitle.replace("车架号: ", "");
        }
        // Two characters or fewer count as no data: no rows are built, not even the fixed 车型 and
        // 车架号 rows, but the footer is still added.
        List<TitleContentEntity> items = new ArrayList<>();
        if (!TextUtils.isEmpty(mains) && mains.length() > 2) {
            // mains holds quoted entries joined by quote-comma-quote. For example "A:1","B:2"
            // splits into "A:1 and B:2", and the quotes are stripped below, giving the rows A → 1
            // and B → 2.
            String[] mainsOld = mains.split("\",\"");
            TitleContentEntity vinEntity = new TitleContentEntity("车型", year);
            items.add(vinEntity);
            TitleContentEntity mainEntity = new TitleContentEntity("车架号", infoTitle);
            items.add(mainEntity);
            if (mainsOld.length > 0) {
                for (int i = 0; i < mainsOld.length; i++) {
                    String item = mainsOld[i];
                    // An entry without a colon is skipped. Only the text before the first colon
                    // and the text between the first and second colon are used; anything after a
                    // second colon is dropped.
                    String[] subItem = item.split(":");
                    if (subItem.length < 2) {
                        continue;
                    }
                    TitleContentEntity titleContentEntity = new TitleContentEntity(subItem[0].replace("\"", ""), subItem[1].replace("\"", ""));
                    items.add(titleContentEntity);
                }
            }
        }

            config3DAdapter = new CarConfig3DAdapter(R.layout.item_car_config, items);

            recyclerView.setAdapter(config3DAdapter);


            // The plate row, the edit icon and the photo grid are only created here, inside the
            // footer. initListener and the plate and photo observers read these fields, so they
            // depend on this method having run.
            View view = android.view.View.inflate(getContext(), R.layout.layout_foot, null);

            llLicense = view.findViewById(R.id.ll_license);

            tvLicense = view.findViewById(R.id.tv_license);
            imgEdit = view.findViewById(R.id.img_edit);


            config3DAdapter.addFooterView(view);

            rcyImg = view.findViewById(R.id.rcy_img);
            // Three photo tiles per row.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.isAutoMeasureEnabled();
            rcyImg.setLayoutManager(layoutManager);
            picAdapter = new VINImageAdapter(R.layout.car_details_pic_item, picList);
            rcyImg.setAdapter(picAdapter);
    }

    /**
     * Order matters: setBaseInfo creates the footer views and picAdapter, and the adapters must
     * exist before the observers and initListener use them.
     */
    @Override
    protected void initView() {
        // The unchecked cast throws ClassCastException if the host is another activity.
        activity = (CarInfoDetailNewActivity) getActivity();
        mViewModel = ViewModelProviders.of(this).get(Chassis3DViewModel.class);
        // Sent before the plate observer is registered. LiveData gives its latest value to an
        // observer when it becomes active, so the result is still shown.
        mViewModel.vinGetLicense(mVin);

        DisplayMetrics metrics = new DisplayMetrics();
        // Converts dp to pixels: at density 3, listHeight is 360 × 3 = 1080px.
        density = getResources().getDisplayMetrics().density;
        listHeight = (int) (360 * density);

        initWeb1();
        initWeb2();
        initWeb3();
        // rlSmart acts as a drag handle: vertical finger movement resizes partListLl, and dragging
        // up makes the panel taller.
        rlSmart.setOnTouchListener(new View.OnTouchListener() {
            // Kept on the listener, so the offset carries over between gestures and the panel
            // starts each drag at the height it had.
            int totalDy = 0;

            @Override
            public boolean onTouch(android.view.View view, MotionEvent event) {
                switch (event.getAction()) {
                    // Remembers the start point in screen coordinates, so moving the handle itself
                    // doesn't throw off the measurement.
                    case MotionEvent.ACTION_DOWN:
                        //获取相对屏幕的坐标，即以屏幕左上角为原点
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        X = event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE://事件移动
                    // ACTION_UP runs the same code as a move so the last finger position is
                    // applied.
                    case MotionEvent.ACTION_UP:
                        // Vertical movement since the previous event; negative when the finger
                        // moves up.
                        int dj = (int) event.getRawY() - lastY;
                        totalDy = totalDy + dj;
                        // At density 3 with listHeight 1080, a total upward drag of 300px gives
                        // 1080 − (−300) = 1380px. The result is clamped to 300px..2100px
                        // (100dp..700dp); totalDy itself is not clamped.
                        lastHeight = listHeight - totalDy;
                        //限制最小值和最大值
                        if (lastHeight < 100 * density) lastHeight = (int) (100 * density);
                        else if (lastHeight > 700 * density) lastHeight = (int) (700 * density);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) partListLl.getLayoutParams();
                        layoutParams.height = lastHeight;
                        partListLl.setLayoutParams(layoutParams);
                        // Resets the reference point so the next move measures only its own step.
                        lastY = (int) event.getRawY();

                        break;
                }
                // Returning true consumes the touch, which keeps the move and up events coming to
                // this listener.
                return true;
            }

            public int lastY;
            public int lastX;
            public float X;
        });
        // Must run before initListener, which sets listeners on picAdapter and llLicense created
        // here.
        setBaseInfo();
        leftAdapter = new CarLeftAdapter(R.layout.car_left_item, listLeft1);
        rcyLeft.setAdapter(leftAdapter);
        // Results come back through chassisCheckData.
        mViewModel.getChassisCheck(mVin, mcid, mBrand);

        rightAdapter = new CarRightAdapter(R.layout.car_right_item);
        rcyRight.setAdapter(rightAdapter);
        // The first entry is loaded into the WebView for its label and its tab becomes current. A tab becomes visible
        // only when a model with its label is present. If the first entry is 底盘 or 发动机, that tab
        // gets the selected colours and background.
        mViewModel.chassisData.observe(getViewLifecycleOwner(), new Observer<List<Chassis3DBean>>() {
            @Override
            public void onChanged(List<Chassis3DBean> chassis3DBeanList) {
                // list3d is replaced, not merged, so tab clicks only see the latest delivery.
                list3d.clear();
                list3d.addAll(chassis3DBeanList);
                if (chassis3DBeanList.size() > 0) {
                    // content.img goes into the page's file parameter and content.model_img into
                    // its img parameter.
                    String imgServer = chassis3DBeanList.get(0).content.img;
                    model_car_id = chassis3DBeanList.get(0).content.model_car_id;
                    String localPic = chassis3DBeanList.get(0).content.model_img;
                    String firstLabel = chassis3DBeanList.get(0).label;
                    // A first label of 底盘 gives 2, 发动机 gives 3, and any other label gives 1.
                    showType = "底盘".equals(firstLabel) ? 2 : "发动机".equals(firstLabel) ? 3 : 1;
                    WebView firstView = showType == 2 ? webView2 : showType == 3 ? webView3 : webView;
                    webView.setVisibility(showType == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
                    webView2.setVisibility(showType == 2 ? android.view.View.VISIBLE : android.view.View.GONE);
                    webView3.setVisibility(showType == 3 ? android.view.View.VISIBLE : android.view.View.GONE);
                    // The left list shows the per-tab list that belongs to the chosen tab.
                    leftAdapter.setNewData(showType == 2 ? listLeft2 : showType == 3 ? listLeft3 : listLeft1);
                    firstView.loadUrl("https://vinui.007vin.com/3d/three.html?file=" + imgServer + "&img=" + localPic + "&multiple=true");

                    // A tab is shown when any entry has its label; tabs with no matching entry
                    // keep the visibility set by the layout.
                    for (int i = 0; i < chassis3DBeanList.size(); i++) {
                        if (chassis3DBeanList.get(i).label.equals("车身")) {
                            tvTab1.setVisibility(android.view.View.VISIBLE);
                        }
                        if (chassis3DBeanList.get(i).label.equals("底盘")) {
                            tvTab2.setVisibility(android.view.View.VISIBLE);
                            if (i == 0) {
                                tvTab1.setTextColor(MainApplication.getAppContext().getColor(R.color.color_666666));
                                tvTab2.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                                tvTab3.setTextColor(MainApplication.getAppContext().getColor(R.color.color_666666));
                                tvTab1.setBackgroundResource(R.drawable.bg_3d_select);
                                tvTab2.setBackgroundResource(R.drawable.bg_3d_part_select);
                                tvTab3.setBackgroundResource(R.drawable.bg_3d_select);
                            }
                        }
                        if (chassis3DBeanList.get(i).label.equals("发动机")) {
                            tvTab3.setVisibility(android.view.View.VISIBLE);
                            if (i == 0) {
                                tvTab1.setTextColor(MainApplication.getAppContext().getColor(R.color.color_666666));
                                tvTab2.setTextColor(MainApplication.getAppContext().getColor(R.color.color_666666));
                                tvTab3.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                                tvTab1.setBackgroundResource(R.drawable.bg_3d_select);
                                tvTab2.setBackgroundResource(R.drawable.bg_3d_select);
                                tvTab3.setBackgroundResource(R.drawable.bg_3d_part_select);
                            }
                        }
                    }
                } else ToastMaker.show("暂无3D模型");
            }
        });
        // Entries from getChassisCheck go into the list of whichever tab is current when they
        // arrive.
        mViewModel.chassisCheckData.observe(getViewLifecycleOwner(), new Observer<List<ChassisCheckBean>>() {
            @Override
            public void onChanged(List<ChassisCheckBean> chassisCheckBeans) {
                // With no entries the info list stays visible.
                if (chassisCheckBeans.size() == 0) return;
                recyclerView.setVisibility(android.view.View.GONE);
                llLeftRight.setVisibility(android.view.View.VISIBLE);
                if (showType == 1) {
                    // New entries are put before those already in the list, and the earlier ones
                    // stay after them.
                    listLeft1.addAll(0, chassisCheckBeans);
                    for (int i = 0; i < listLeft1.size(); i++) {
                        listLeft1.get(i).isSelect = false;
                    }
                    // Clears every flag, then selects the first row, so exactly one row is
                    // selected.
                    listLeft1.get(0).isSelect = true;
                    leftAdapter.setNewData(listLeft1);
                } else if (showType == 2) {
                    listLeft2.addAll(0, chassisCheckBeans);
                    for (int i = 0; i < listLeft2.size(); i++) {
                        listLeft2.get(i).isSelect = false;
                    }
                    listLeft2.get(0).isSelect = true;
                    leftAdapter.setNewData(listLeft2);
                } else if (showType == 3) {
                    listLeft3.addAll(0, chassisCheckBeans);
                    for (int i = 0; i < listLeft3.size(); i++) {
                        listLeft3.get(i).isSelect = false;
                    }
                    listLeft3.get(0).isSelect = true;
                    leftAdapter.setNewData(listLeft3);
                }
            }
        });
        // Right-list results from getChassisLabels, started by onClassListEvent.
        mViewModel.searchKeyData.observe(getViewLifecycleOwner(), new Observer<List<ChassisSearchPartBean.DataBean>>() {
            @Override
            public void onChanged(List<ChassisSearchPartBean.DataBean> dataBeans) {
                // Closes the loading shown in onClassListEvent before the null check, so it also
                // closes when no data arrives.
                hideLoading();
                if (dataBeans == null) return;
                // An empty result only clears the right list; the results stored on the left
                // entries are left as they were.
                if (dataBeans.size() == 0) rightAdapter.setNewData(null);
                else {
                    // The first result's leftName identifies the left entry the search was for, as
                    // position_label followed by label.
                    String rightName = dataBeans.get(0).leftName;
                    if (showType == 1) {
                        for (int m = 0; m < listLeft1.size(); m++) {
                            // Every entry of the current tab whose combined name matches gets the
                            // results, not just the first.
                            if (rightName.equals(listLeft1.get(m).position_label + listLeft1.get(m).label)) {
                                listLeft1.get(m).list = dataBeans;
                            }
                        }
                    } else if (showType == 2) {
                        for (int m = 0; m < listLeft2.size(); m++) {
                            if (rightName.equals(listLeft2.get(m).position_label + listLeft2.get(m).label)) {
                                listLeft2.get(m).list = dataBeans;
                            }
                        }
                    } else if (showType == 3) {
                        for (int m = 0; m < listLeft3.size(); m++) {
                            if (rightName.equals(listLeft3.get(m).position_label + listLeft3.get(m).label)) {
                                listLeft3.get(m).list = dataBeans;
                            }
                        }
                    }
                    rightAdapter.setNewData(dataBeans);
                }
            }
        });
        //车牌号
        mViewModel.vinLicenseData.observe(getViewLifecycleOwner(), new Observer<List<VinLicenseBean>>() {
            @Override
            public void onChanged(List<VinLicenseBean> vinLicenseBeans) {
                // list is replaced on each delivery, so it always matches the last server reply.
                list.clear();
                list.addAll(vinLicenseBeans);
                String license = "";
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // Builds a comma-led string: plates P1 and P2 give ",P1,P2", and the
                        // leading comma is cut below to give "P1,P2".
                        license = license + "," + list.get(i).license;
                    }
                    // The comma is removed only when the string is longer than 3 characters.
                    if (license.length() > 3) license = license.substring(1);
                    if (list.size() > 0) tvLicense.setText(license);
                    // Only the first plate's self value decides whether the edit icon shows and
                    // the row takes clicks.
                    if (list.get(0).self == 1) {
                        imgEdit.setVisibility(android.view.View.VISIBLE);
                        llLicense.setClickable(true);
                    } else {
                        imgEdit.setVisibility(android.view.View.GONE);
                        llLicense.setClickable(false);
                    }
                } else tvLicense.setText("");

            }
        });
        // Shows the edited value right away, then fetches the plates again so list and the row
        // match the server.
        mViewModel.editLicenseData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                tvLicense.setText(s);
                mViewModel.vinGetLicense(mVin);
            }
        });
        //车辆照片
        mViewModel.vinImgData.observe(getViewLifecycleOwner(), new Observer<List<ImgVinBean>>() {
            // Rebuilds the grid from scratch: placeholder first, then the server photos in the
            // order given.
            @Override
            public void onChanged(List<ImgVinBean> imgVinBeans) {
                picList.clear();
                ImgVinBean addBean = new ImgVinBean();
                addBean.image_url = "";
                picList.add(addBean);
                if (!imgVinBeans.isEmpty()) {
                    picList.addAll(imgVinBeans);
                }
                // Nine photos plus the placeholder make 10 entries, so the placeholder is dropped
                // and the add tile disappears; with eight photos, 9 entries, it stays.
                if (picList.size() == 10) picList.remove(0);
                picAdapter.setNewData(picList);
            }
        });
        // A newly added photo is appended after the existing ones.
        mViewModel.editPicData.observe(getViewLifecycleOwner(), new Observer<ImgVinBean>() {
            @Override
            public void onChanged(ImgVinBean imgVinBean) {
                picList.add(imgVinBean);
                // Adding the ninth photo brings the list to 10, which removes the placeholder at
                // index 0.
                if (picList.size() == 10) picList.remove(0);
                picAdapter.setNewData(picList);
            }
        });
        initListener();
        mViewModel.getVinImg(mVin);

    }

    /**
     * Wires the grid, both part lists and the plate row. Needs setBaseInfo to have created
     * picAdapter and llLicense and initView to have created leftAdapter and rightAdapter.
     */
    private void initListener() {
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // The add tile is recognised only when position 0 is tapped and item 0 has an
                // empty image_url; with nine photos, position 0 is a real photo and opens the
                // viewer.
                ImgVinBean imgVinBean = (ImgVinBean) adapter.getItem(0);
                if (position == 0 && TextUtils.isEmpty(imgVinBean.image_url)) {
                    openPickImageDialog();
                } else {
                    // The URL list is built from picList with the placeholder's empty URL left in,
                    // so position still points at the tapped photo.
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < picList.size(); i++) {
                        list.add(picList.get(i).image_url);
                    }
                    Intent intent = BigPicActivity.getBigPicIntent(getContext(), list, position);
                    startActivity(intent);
                }
            }
        });
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                switch (view.getId()) {
                    case R.id.img_del:
                        ImgVinBean bean = (ImgVinBean) adapter.getItem(position);
                        // The delete request is sent and the photo is removed locally at once,
                        // without waiting for the server reply.
                        mViewModel.postVinImgDel(mVin, bean._id, bean.brandCode);
                        picList.remove(position);
                        // Going from nine photos without a placeholder to eight brings the add
                        // tile back: 9 − 1 = 8 entries, index 0 is a real photo, so a placeholder
                        // is inserted and the list returns to 9.
                        if (picList.size() == 8 && !TextUtils.isEmpty(picList.get(0).image_url)) {
                            ImgVinBean addbean = new ImgVinBean();
                            addbean.image_url = "";
                            picList.add(0, addbean);
                        }
                        adapter.setNewData(picList);
                        break;
                }
            }
        });

        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // Selecting a row clears every flag in the current tab's list, flags the tapped
                // row, and shows the results stored on it.
                if (showType == 1) {
                    for (int i = 0; i < listLeft1.size(); i++) {
                        listLeft1.get(i).isSelect = false;
                    }
                    listLeft1.get(position).isSelect = true;
                    leftAdapter.setNewData(listLeft1);
                    // Rows with no search results yet have a null list, which empties the right
                    // list.
                    rightAdapter.setNewData(listLeft1.get(position).list);
                } else if (showType == 2) {
                    for (int i = 0; i < listLeft2.size(); i++) {
                        listLeft2.get(i).isSelect = false;
                    }
                    listLeft2.get(position).isSelect = true;
                    leftAdapter.setNewData(listLeft2);
                    rightAdapter.setNewData(listLeft2.get(position).list);
                } else if (showType == 3) {
                    for (int i = 0; i < listLeft3.size(); i++) {
                        listLeft3.get(i).isSelect = false;
                    }
                    listLeft3.get(position).isSelect = true;
                    leftAdapter.setNewData(listLeft3);
                    rightAdapter.setNewData(listLeft3.get(position).list);
                }
            }
        });

        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                ChassisSearchPartBean.DataBean bean = (ChassisSearchPartBean.DataBean) adapter.getData().get(position);
                // The brandCode decides which of the two search-result screens opens; both get the
                // same arguments.
                if (PicTypeUtils.isShowNewPic(bean.brandCode)) {
                    SearchResultActivity.start(getContext(), bean.pid, "", "", mVin, bean.brandCode, 2, "", "", bean.num,
                            bean.mcid, bean.mid, bean.brandCode, bean.subgroup, "", 0);
                } else {
                    SearchResultNormalActivity.start(getContext(), bean.pid, "", "", mVin, bean.brandCode, 2, "", "", bean.num,
                            bean.mcid, bean.mid, bean.brandCode, bean.subgroup, "", 0);
                }
            }
        });
        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                ChassisSearchPartBean.DataBean bean = (ChassisSearchPartBean.DataBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_details:
                        // Opens part details using the brand passed to this fragment, not the
                        // part's own brandCode.
                        PartDetailsActivity.start(getContext(), mBrand, bean.pid, "", 2, "零件号", bean.orignal_name);
                        break;
                }
            }
        });
        // The host's showLicense gets the same list object held here.
        llLicense.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                activity.showLicense(list, "3d");
            }
        });
    }

    /**
     * The dialog is built on the first call and reused after that.
     */
    public void openPickImageDialog() {
        if (mPickAvatarDialog == null) {
            mPickAvatarDialog = new BottomSheetDialog(getContext());
            android.view.View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_picture, null);
            contentView.findViewById(R.id.take_photo).setOnClickListener(v -> {
                PictureUtils.openCamera(getContext(), false, new PictureUtils.OnPictureSelectorResultListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first picked item's sandbox path is uploaded.
                        String imagePath = result.get(0).getSandboxPath();
                        takeSuccess(imagePath);
                    }
                });
                // The sheet is dismissed right after the picker is launched; the upload starts
                // later, from the picker's callback.
                dismissDialog();
            });
            contentView.findViewById(R.id.select_from_album).setOnClickListener(v -> {
                PictureUtils.createImageMin(getContext(), new ArrayList<>(), new PictureUtils.OnPictureSelectorResultListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String imagePath = result.get(0).getSandboxPath();
                        takeSuccess(imagePath);
                    }
                });
                dismissDialog();
            });
            contentView.findViewById(R.id.cancel).setOnClickListener(v -> dismissDialog());
            mPickAvatarDialog.setContentView(contentView);
            if (mPickAvatarDialog.getWindow() != null) {
                // Makes the sheet container transparent so only the inflated layout's own
                // background shows.
                mPickAvatarDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            }
            mPickAvatarDialog.setCancelable(true);
        }
        mPickAvatarDialog.show();
    }

    /**
     * A tab click loads that tab's model when one exists, restyles the tabs, and swaps the left
     * and right lists to that tab's stored state.
     */
    @OnClick({R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.tv_tab1:
                Chassis3DBean chassis3DBean = null;
                // The loop doesn't stop at a match, so the last entry with the label wins.
                for (int i = 0; i < list3d.size(); i++) {
                    if (list3d.get(i).label.equals("车身")) {
                        chassis3DBean = list3d.get(i);
                    }
                }
                // With no model for the label, showType and the WebViews stay as they were, but
                // the tab styling and the left list below still switch.
                if (chassis3DBean != null) {
                    showType = 1;
                    webView.setVisibility(android.view.View.VISIBLE);
                    webView2.setVisibility(android.view.View.GONE);
                    webView3.setVisibility(android.view.View.GONE);
                    String imgServer = chassis3DBean.content.img;
                    String localPic = chassis3DBean.content.model_img;
                    // Reloads only when this WebView's page hasn't finished loading yet; a loaded
                    // model keeps its state.
                    if (!isFinish1)
                        webView.loadUrl("https://vinui.007vin.com/3d/three.html?file=" + imgServer + "&img=" + localPic + "&multiple=true");
                    model_car_id = chassis3DBean.content.model_car_id;
                }

                tvTab1.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                tvTab2.setTextColor(MainApplication.getAppContext().getColor(R.color.color_666666));
                tvTab3.setTextColor(MainApplication.getAppContext().getColor(R.color.color_666666));
                tvTab1.setBackgroundResource(R.drawable.bg_3d_part_select);
                tvTab2.setBackgroundResource(R.drawable.bg_3d_select);
                tvTab3.setBackgroundResource(R.drawable.bg_3d_select);
                leftAdapter.setNewData(listLeft1);
                Log.i("aasssddddffvvv", listLeft1.size() + ",,,,,,");
                // Left entries exist, so the part lists are shown and the right list gets the
                // selected row's stored results.
                if (listLeft1.size() > 0) {
                    recyclerView.setVisibility(android.view.View.GONE);
                    llLeftRight.setVisibility(android.view.View.VISIBLE);
                    for (int i = 0; i < listLeft1.size(); i++) {
                        if (listLeft1.get(i).isSelect) {
                            rightAdapter.setNewData(listLeft1.get(i).list);
                        }
                    }
                } else {
                    // With no left entries for this tab, the info list shows again.
                    rightAdapter.setNewData(null);
                    recyclerView.setVisibility(android.view.View.VISIBLE);
                    llLeftRight.setVisibility(android.view.View.GONE);
                }

                break;
            case R.id.tv_tab2:
                // Same steps as the first tab, for the 底盘 label and showType 2.
                Chassis3DBean chassis3DBean2 = null;
                for (int i = 0; i < list3d.size(); i++) {
                    if (list3d.get(i).label.equals("底盘")) {
                        chassis3DBean2 = list3d.get(i);
                    }
                }
                if (chassis3DBean2 != null) {
                    showType = 2;
                    webView.setVisibility(android.view.View.GONE);
                    webView2.setVisibility(android.view.View.VISIBLE);
                    webView3.setVisibility(android.view.View.GONE);
                    String imgServer = chassis3DBean2.content.img;
                    String localPic = chassis3DBean2.content.model_img;
                    if (!isFinish2)
                        webView2.loadUrl("https://vinui.007vin.com/3d/three.html?file=" + imgServer + "&img=" + localPic + "&multiple=true");
                    model_car_id = chassis3DBean2.content.model_car_id;
                }

                tvTab1.setTextColor(MainApplication.getAppContext().getColor(R.color.color_666666));
                tvTab2.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                tvTab3.setTextColor(MainApplication.getAppContext().getColor(R.color.color_666666));
                tvTab1.setBackgroundResource(R.drawable.bg_3d_select);
                tvTab2.setBackgroundResource(R.drawable.bg_3d_part_select);
                tvTab3.setBackgroundResource(R.drawable.bg_3d_select);
                leftAdapter.setNewData(listLeft2);
                if (listLeft2.size() > 0) {
                    recyclerView.setVisibility(android.view.View.GONE);
                    llLeftRight.setVisibility(android.view.View.VISIBLE);
                    for (int i = 0; i < listLeft2.size(); i++) {
                        if (listLeft2.get(i).isSelect) {
                            rightAdapter.setNewData(listLeft2.get(i).list);
                        }
                    }
                } else {
                    rightAdapter.setNewData(null);
                    recyclerView.setVisibility(android.view.View.VISIBLE);
                    llLeftRight.setVisibility(android.view.View.GONE);
                }

                break;
            case R.id.tv_tab3:
                // Same steps as the first tab, for the 发动机 label and showType 3.
                Chassis3DBean chassis3DBean3 = null;
                for (int i = 0; i < list3d.size(); i++) {
                    if (list3d.get(i).label.equals("发动机")) {
                        chassis3DBean3 = list3d.get(i);
                    }
                }
                if (chassis3DBean3 != null) {
                    showType = 3;
                    webView.setVisibility(android.view.View.GONE);
                    webView2.setVisibility(android.view.View.GONE);
                    webView3.setVisibility(android.view.View.VISIBLE);
                    String imgServer = chassis3DBean3.content.img;
                    String localPic = chassis3DBean3.content.model_img;
                    if (!isFinish3)
                        webView3.loadUrl("https://vinui.007vin.com/3d/three.html?file=" + imgServer + "&img=" + localPic + "&multiple=true");
                    model_car_id = chassis3DBean3.content.model_car_id;
                }

                tvTab1.setTextColor(MainApplication.getAppContext().getColor(R.color.color_666666));
                tvTab2.setTextColor(MainApplication.getAppContext().getColor(R.color.color_666666));
                tvTab3.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                tvTab1.setBackgroundResource(R.drawable.bg_3d_select);
                tvTab2.setBackgroundResource(R.drawable.bg_3d_select);
                tvTab3.setBackgroundResource(R.drawable.bg_3d_part_select);
                leftAdapter.setNewData(listLeft3);
                if (listLeft3.size() > 0) {
                    recyclerView.setVisibility(android.view.View.GONE);
                    llLeftRight.setVisibility(android.view.View.VISIBLE);
                    for (int i = 0; i < listLeft3.size(); i++) {
                        if (listLeft3.get(i).isSelect) {
                            rightAdapter.setNewData(listLeft3.get(i).list);
                        }
                    }
                } else {
                    rightAdapter.setNewData(null);
                    recyclerView.setVisibility(android.view.View.VISIBLE);
                    llLeftRight.setVisibility(android.view.View.GONE);
                }
                break;
        }
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    protected void dismissDialog() {
        if (mPickAvatarDialog != null && mPickAvatarDialog.isShowing()) {
            mPickAvatarDialog.dismiss();
        }
    }

    /**
     * Sends the picked image path with the fragment's brand and VIN.
     */
    final void takeSuccess(String uri) {
        mViewModel.uploadCarPic(uri, mBrand, mVin);
    }

    /**
     * Sets up webView for the 3D page: JavaScript, DOM storage, zoom without on-screen controls,
     * the js_android bridge, and a client that serves models and scripts from files on disk.
     */
    public void initWeb1() {
        webView.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setBuiltInZoomControls(true); // 设置支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // The page reaches the bridge methods through the global name js_android.
        webView.addJavascriptInterface(new Model3DFragment.DemoJavaScriptInterface(), "js_android");
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Read by the 车身 tab click to skip reloading.
                isFinish1 = true;
            }

            // 模型和脚本优先读取本地缓存，没有缓存时下载到本地
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // WebView calls this off the main thread for every request the page makes.
                String url = request.getUrl().toString();
                if (url.contains(".gltf") && !url.contains("?file=https://")) {
                    // The cache name keeps the text from the last dot on: ".../car.gltf" gives
                    // ".gltf", so the file is named MD5(url) + ".gltf".
                    String extName = url.substring(url.lastIndexOf("."));
                    // The key is the hash of the full URL, so the same file under a different
                    // query gets its own cache entry.
                    String key = MD5.md5String(url);
                    String titleNew = key + extName;
                    File parentFile = FileUtil.getTargetParentFile();
                    File catchFile = new File(parentFile, titleNew);
                    // A cached copy is streamed back with an Access-Control-Allow-Origin header so
                    // the page's script can read it.
                    if (catchFile.exists()) {
                        try {
                            InputStream localCopy = new FileInputStream(catchFile);
                            WebResourceResponse resourceResponse = new WebResourceResponse("application/json", "utf-8", localCopy);
                            // 允许跨域访问
                            resourceResponse.setResponseHeaders(Collections.singletonMap("Access-Control-Allow-Origin", "*"));
                            return resourceResponse;

                        } catch (
                                IOException e) {
                            e.printStackTrace();
                        }


                    } else {
                        // No cached copy: a download to the cache name is started and the request
                        // falls through to the network, so only later requests get the local file.
                        String extName2 = url.substring(url.lastIndexOf("."));
                        String key2 = MD5.md5String(url);
                        FileUtil.downUrl(url, key2 + extName2);
                    }

                }
                // Scripts and icons use the same hash-named cache, served as text/javascript.
                if (url.contains(".min.js") || url.contains(".ico")) {
                    String extName = url.substring(url.lastIndexOf("."));
                    String key = MD5.md5String(url);
                    String titleNew = key + extName;
                    File parentFile = FileUtil.getTargetParentFile();
                    File catchFile = new File(parentFile, titleNew);
                    if (catchFile.exists()) {
                        try {
                            InputStream localCopy = new FileInputStream(catchFile);
                            WebResourceResponse resourceResponse = new WebResourceResponse("text/javascript", "utf-8", localCopy);
                            return resourceResponse;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        String extName2 = url.substring(url.lastIndexOf("."));
                        String key2 = MD5.md5String(url);
                        FileUtil.downUrl(url, key2 + extName2);
                    }
                }

                // Anything not served from disk goes to the network as usual.
                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    /**
     * Same setup as initWeb1 for webView2, setting isFinish2 when its page finishes.
     */
    public void initWeb2() {
        webView2.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = webView2.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setBuiltInZoomControls(true); // 设置支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView2.setWebViewClient(new WebViewClient());
        webView2.setWebChromeClient(new WebChromeClient());
        webView2.addJavascriptInterface(new Model3DFragment.DemoJavaScriptInterface(), "js_android");
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView2.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isFinish2 = true;
            }

            // 模型和脚本优先读取本地缓存，没有缓存时下载到本地
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.contains(".gltf") && !url.contains("?file=https://")) {
                    String extName = url.substring(url.lastIndexOf("."));
                    String key = MD5.md5String(url);
                    String titleNew = key + extName;

                    File parentFile = FileUtil.getTargetParentFile();
                    File catchFile = new File(parentFile, titleNew);
                    if (catchFile.exists()) {
                        try {
                            InputStream localCopy = new FileInputStream(catchFile);
                            WebResourceResponse resourceResponse = new WebResourceResponse("application/json", "utf-8", localCopy);
                            // 允许跨域访问
                            resourceResponse.setResponseHeaders(Collections.singletonMap("Access-Control-Allow-Origin", "*"));
                            return resourceResponse;

                        } catch (
                                IOException e) {
                            e.printStackTrace();
                        }


                    } else {
                        String extName2 = url.substring(url.lastIndexOf("."));
                        String key2 = MD5.md5String(url);
                        FileUtil.downUrl(url, key2 + extName2);
                    }

                }
                if (url.contains(".min.js") || url.contains(".ico")) {
                    String extName = url.substring(url.lastIndexOf("."));
                    String key = MD5.md5String(url);
                    String titleNew = key + extName;
                    File parentFile = FileUtil.getTargetParentFile();
                    File catchFile = new File(parentFile, titleNew);
                    if (catchFile.exists()) {
                        try {
                            InputStream localCopy = new FileInputStream(catchFile);
                            WebResourceResponse resourceResponse = new WebResourceResponse("text/javascript", "utf-8", localCopy);
                            return resourceResponse;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        String extName2 = url.substring(url.lastIndexOf("."));
                        String key2 = MD5.md5String(url);
                        FileUtil.downUrl(url, key2 + extName2);
                    }
                }

                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    /**
     * Same setup as initWeb1 for webView3, setting isFinish3 when its page finishes.
     */
    public void initWeb3() {
        webView3.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = webView3.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setBuiltInZoomControls(true); // 设置支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView3.setWebViewClient(new WebViewClient());
        webView3.setWebChromeClient(new WebChromeClient());
        webView3.addJavascriptInterface(new Model3DFragment.DemoJavaScriptInterface(), "js_android");
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView3.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isFinish3 = true;
            }

            // 模型和脚本优先读取本地缓存，没有缓存时下载到本地
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.contains(".gltf") && !url.contains("?file=https://")) {
                    String extName = url.substring(url.lastIndexOf("."));
                    String key = MD5.md5String(url);
                    String titleNew = key + extName;
                    File parentFile = FileUtil.getTargetParentFile();
                    File catchFile = new File(parentFile, titleNew);
                    if (catchFile.exists()) {
                        try {
                            InputStream localCopy = new FileInputStream(catchFile);
                            WebResourceResponse resourceResponse = new WebResourceResponse("application/json", "utf-8", localCopy);
                            // 允许跨域访问
                            resourceResponse.setResponseHeaders(Collections.singletonMap("Access-Control-Allow-Origin", "*"));
                            return resourceResponse;

                        } catch (
                                IOException e) {
                            e.printStackTrace();
                        }


                    } else {
                        String extName2 = url.substring(url.lastIndexOf("."));
                        String key2 = MD5.md5String(url);
                        FileUtil.downUrl(url, key2 + extName2);
                    }

                }
                if (url.contains(".min.js") || url.contains(".ico")) {
                    String extName = url.substring(url.lastIndexOf("."));
                    String key = MD5.md5String(url);
                    String titleNew = key + extName;
                    File parentFile = FileUtil.getTargetParentFile();
                    File catchFile = new File(parentFile, titleNew);
                    if (catchFile.exists()) {
                        try {
                            InputStream localCopy = new FileInputStream(catchFile);
                            WebResourceResponse resourceResponse = new WebResourceResponse("text/javascript", "utf-8", localCopy);
                            return resourceResponse;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        String extName2 = url.substring(url.lastIndexOf("."));
                        String key2 = MD5.md5String(url);
                        FileUtil.downUrl(url, key2 + extName2);
                    }
                }

                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    /**
     * Any ImgLicenseBean event fetches the photos and plates again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void imgLicense(ImgLicenseBean event) {
        mViewModel.getVinImg(mVin);
        mViewModel.vinGetLicense(mVin);
    }

    /**
     * Bridge object exposed to the 3D page. Its methods run on a WebView background thread, and
     * they hand their data to the main thread only by posting to the default EventBus.
     */
    public class DemoJavaScriptInterface {
        @JavascriptInterface
        public void mounted() {
            // Posts a MountedEvent for any subscriber.
            MountedEvent mountedEvent = new MountedEvent();
            EventBus.getDefault().post(mountedEvent);
        }

        @JavascriptInterface
        public void cancelClassData(String uuid) {
            // Posts the uuid as a CancelClassEvent, received by cancel3d on the main thread.
            CancelClassEvent cancelEvent = new CancelClassEvent(uuid);
            EventBus.getDefault().post(cancelEvent);
        }

        @JavascriptInterface
        public void getClassData(String bean) {
            // Logs the raw JSON before parsing.
            Log.i("aassssddddddf11",bean);
            // Parses the page's JSON into a ClassListBean and posts it; onClassListEvent receives
            // it on the main thread.
            ClassListBean bean1 = new Gson().fromJson(bean, ClassListBean.class);
            EventBus.getDefault().post(bean1);
        }
    }

    /**
     * Removes the left entry whose uuid matches, in the current tab's list only. If the removed
     * row was selected, the first remaining row is selected; if none remain, the info list shows
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancel3d(CancelClassEvent classEvent) {
        String token = classEvent.uuid;
        if (showType == 1) {
            int maxIndex = -1;
            // Scans every entry, so with duplicate uuids the last match is removed.
            for (int m = 0; m < listLeft1.size(); m++) {
                if (listLeft1.get(m).uuid.equals(token)) {
                    maxIndex = m;
                }
            }
            // An unknown uuid changes nothing.
            if (maxIndex != -1) {
                listLeft1.remove(maxIndex);
                boolean isHaveSelect = false;
                for (int m = 0; m < listLeft1.size(); m++) {
                    if (listLeft1.get(m).isSelect) isHaveSelect = true;
                }
                // Example: removing the selected row 0 from three rows leaves two with no flag
                // set, so the new row 0 is selected.
                if (!isHaveSelect && listLeft1.size() > 0) listLeft1.get(0).isSelect = true;

                // The right list is then set from the selected row's stored results.
                leftAdapter.setNewData(listLeft1);
                if (listLeft1.size() > 0) {
                    for (int l = 0; l < listLeft1.size(); l++) {
                        if (listLeft1.get(l).isSelect) {
                            rightAdapter.setNewData(listLeft1.get(l).list);
                        }
                    }
                } else {
                    // The tab has no left entries left, so the part lists are hidden and the info
                    // list returns.
                    rightAdapter.setNewData(null);
                    recyclerView.setVisibility(android.view.View.VISIBLE);
                    llLeftRight.setVisibility(android.view.View.GONE);
                }
            }

        } else if (showType == 2) {
            // Same removal as above for listLeft2.
            int maxIndex = -1;
            for (int m = 0; m < listLeft2.size(); m++) {
                if (listLeft2.get(m).uuid.equals(token)) {
                    maxIndex = m;
                }
            }
            if (maxIndex != -1) {
                listLeft2.remove(maxIndex);
                boolean isHaveSelect = false;
                for (int m = 0; m < listLeft2.size(); m++) {
                    if (listLeft2.get(m).isSelect) isHaveSelect = true;
                }
                if (!isHaveSelect && listLeft2.size() > 0) listLeft2.get(0).isSelect = true;
                leftAdapter.setNewData(listLeft2);
                if (listLeft2.size() > 0) {
                    for (int l = 0; l < listLeft2.size(); l++) {
                        if (listLeft2.get(l).isSelect) {
                            rightAdapter.setNewData(listLeft2.get(l).list);
                        }
                    }
                } else {
                    rightAdapter.setNewData(null);
                    recyclerView.setVisibility(android.view.View.VISIBLE);
                    llLeftRight.setVisibility(android.view.View.GONE);
                }
            }

        } else if (showType == 3) {
            // Same removal as above for listLeft3.
            int maxIndex = -1;
            for (int m = 0; m < listLeft3.size(); m++) {
                if (listLeft3.get(m).uuid.equals(token)) {
                    maxIndex = m;
                }
            }
            if (maxIndex != -1) {
                listLeft3.remove(maxIndex);
                boolean isHaveSelect = false;
                for (int m = 0; m < listLeft3.size(); m++) {
                    if (listLeft3.get(m).isSelect) isHaveSelect = true;
                }
                if (!isHaveSelect && listLeft3.size() > 0) listLeft3.get(0).isSelect = true;
                leftAdapter.setNewData(listLeft3);
                if (listLeft3.size() > 0) {
                    for (int l = 0; l < listLeft3.size(); l++) {
                        if (listLeft3.get(l).isSelect) {
                            rightAdapter.setNewData(listLeft3.get(l).list);
                        }
                    }
                } else {
                    rightAdapter.setNewData(null);
                    recyclerView.setVisibility(android.view.View.VISIBLE);
                    llLeftRight.setVisibility(android.view.View.GONE);
                }
            }

        }

    }

    /**
     * Sends the delete, then redraws the plate text from list as it stands now; list itself is not
     * changed here.
     */
    public void setDelLicense(VinLicenseBean bean) {
        mViewModel.delLicense(bean._id);
        String license = "";
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                license = license + "," + list.get(i).license;
            }
            // Same comma join as in the plate observer.
            if (license.length() > 3) license = license.substring(1);
            if (list.size() > 0) tvLicense.setText(license);
        } else tvLicense.setText("");
    }

    /**
     * Only names longer than six characters are sent: six characters are ignored, seven go to
     * licenseEdit. The reply arrives through editLicenseData.
     */
    public void setEdit(String name) {
        if (name.length() > 6) mViewModel.licenseEdit(mVin, name, mBrand);
    }

    /**
     * Starts the label search for a class the 3D page picked. The loading shown here is closed by
     * the searchKeyData observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassListEvent(ClassListBean classListBean) {
        Gson gson = new Gson();
        String token = classListBean.uuid;
        String tokenlist = gson.toJson(classListBean.classlist);
        showLoading();
        // The class list is sent as JSON, together with the fixed type "2", the current
        // model_car_id and the pick's uuid.
        mViewModel.getChassisLabels(mVin, mcid, mBrand, tokenlist, "2", model_car_id, token);
    }

    /**
     * Layout resource this fragment supplies to BaseFragment.
     */
    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_model3_d;
    }
}
