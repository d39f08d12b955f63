/*
 * Shows a paged list of CRM clues or customers, chosen by the "type" extra, and reloads it on
 * pull-to-refresh, keyword search, advanced-search filters, load-more, ClientEvent posts and
 * successful view-model actions. onCreate registers for events and reads the launch extras in
 * initView. getData then makes the first request and attaches the LiveData observers, and only
 * after that do initListener and initAmap set up click handling and location updates. A shared
 * page counter and the mLoadMoreEndGone flag drive paging: every reset path sets page to 1, and
 * each delivered result replaces or extends the list and advances page. Successful location fixes
 * overwrite the latitude, longitude and address used by later requests and by position
 * calibration.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.CrmClientBean;
import com.bellabex.autopartsmaster.data.entity.CustomerCacheOptionBean;
import com.bellabex.autopartsmaster.dialog.CommonDialog;
import com.bellabex.autopartsmaster.events.ClientEvent;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * CRM 线索/客户列表
 */
public class CRMClientListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, AMapLocationListener {
    /**
     * Most recent error-free fix, stored by onLocationChanged.
     */
    AMapLocation mLastLocation;
    /**
     * Created on the first advanced-search click and reused for every later click.
     */
    private HighSearchDialog dialog;
    private ConfirmDialogFragment mConfirmDialog;

    //viewModel
    private CRMViewModel viewModel;
    private CRMClientListAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initView. The result observers clear it
     * for page 1, append to it for later pages, and pass it back through setNewData.
     */
    private List<CrmClientBean.UserCustomerListBean> list = new ArrayList<>();
    /**
     * Option data for the advanced-search dialog, set by the optionsDataBeanMutableLiveData
     * observer. It is null until that value arrives and is passed to the dialog as it stands.
     */
    private CustomerCacheOptionBean.CustomerOptionsDataBean dialogData;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    //定位使用
    private String cityLocation = "";
    /**
     * province and cityLocation are set only from location fixes and are sent only with a position
     * calibration.
     */
    private String province;

    /**
     * Stays null if construction fails in initAmap. onDestroy checks for that case.
     */
    public AMapLocationClient mlocationClient;
    /**
     * latitude, longitude and address start from the launch extras and are replaced by each
     * successful fix. loadData parses the two coordinates as doubles on every request.
     */
    private String latitude;
    private String longitude;
    private String address;
    /**
     * The value "clue" selects the clue title and clue requests. Any other value selects
     * customers.
     */
    private String type;

    //高级搜索
    private String city;
    /**
     * The advanced-search filters are null until the dialog is first confirmed. From then on they
     * are sent with every request.
     */
    private String auto_parts_group;
    private String user_authority;
    private String user_label;
    private String user_brands;
    private String user_group;

    /**
     * Coordinates travel as strings, and loadData parses them later.
     */
    public static void start(Context context, String latitude, String longitude, String address, String type) {
        Intent starter = new Intent(context, CRMClientListActivity.class);
        starter.putExtra("latitude", latitude);
        starter.putExtra("longitude", longitude);
        starter.putExtra("address", address);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // initView must run first, because getData and initListener use the adapter, type and
        // bound views that it prepares.
        initView();
        getData();
        initListener();
        initAmap();
    }

    public AMapLocationClientOption mLocationOption = null;

    /**
     * Sets up location updates every 2000 ms in high-accuracy mode. If the client cannot be
     * created, it returns early, so the coordinates passed at launch stay in use.
     */
    private void initAmap() {
        try {
            mlocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // The option is applied before startLocation so the first fix already uses it.
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * True when the last page came back full (20 items), so more may exist. When false,
     * onLoadMoreRequested ends loading instead of requesting.
     */
    private boolean mLoadMoreEndGone = true;

    /**
     * Creates the view model, requests page 1 and the search options, then observes results.
     * LiveData gives an observer the latest value once the activity is active, so a result that
     * arrives before observe is still shown.
     */
    private void getData() {
        viewModel = new ViewModelProvider(this).get(CRMViewModel.class);
        loadData();
        viewModel.getCustomerCacheOption("", "");
        // 更改搜索框相关数据
        viewModel.optionsDataBeanMutableLiveData.observe(this, new Observer<CustomerCacheOptionBean.CustomerOptionsDataBean>() {
            @Override
            public void onChanged(CustomerCacheOptionBean.CustomerOptionsDataBean customerOptionsDataBean) {
                dialogData = customerOptionsDataBean;
            }
        });
        // 更改客户数据
        viewModel.mClientCustomersData.observe(this, new Observer<List<CrmClientBean.UserCustomerListBean>>() {
            @Override
            public void onChanged(List<CrmClientBean.UserCustomerListBean> customerListBeans) {
                // Both refresh indicators are stopped and adapter load-more is enabled on every
                // delivery, whether or not items arrived.
                smart.finishRefresh();
                smart.finishLoadmore();
                adapter.setEnableLoadMore(true);
                // Example: page 1 returns 20 items, so the list holds 20, the flag is true and
                // page becomes 2. Page 2 then returns 7 items, so the list holds 27, the flag is
                // false and page becomes 3.
                if (page == 1) {
                    list.clear();
                }
                if (customerListBeans != null) {
                    list.addAll(customerListBeans);
                }
                // 20 is treated as the page size. A null result counts as a short page and ends
                // paging.
                if (customerListBeans == null || customerListBeans.size() != 20) {
                    // 返回数据不足一页
                    mLoadMoreEndGone = false;

                } else {
                    mLoadMoreEndGone = true;
                }
                adapter.setNewData(list);
                // page always names the next page to request.
                page++;
            }
        });
        // 更改 线索数据
        viewModel.mClientClueListData.observe(this, new Observer<List<CrmClientBean.UserCustomerListBean>>() {
            @Override
            public void onChanged(List<CrmClientBean.UserCustomerListBean> crmCLueListBeans) {
                smart.finishRefresh();
                smart.finishLoadmore();
                adapter.setEnableLoadMore(true);
                if (page == 1) {
                    list.clear();
                }
                if (crmCLueListBeans != null) {
                    list.addAll(crmCLueListBeans);
                }
                if (crmCLueListBeans == null || crmCLueListBeans.size() != 20) {
                    // 返回数据不足一页
                    mLoadMoreEndGone = false;

                } else {
                    mLoadMoreEndGone = true;
                }
                adapter.setNewData(list);
                page++;
            }
        });
        // 激活
        viewModel.activationData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    page = 1;
                    mLoadMoreEndGone = true;
                    loadData();
                }
            }
        });
        // 注册
        viewModel.registeredData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    page = 1;
                    mLoadMoreEndGone = true;
                    loadData();
                }
            }
        });
        // 坐标
        viewModel.addressData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    page = 1;
                    mLoadMoreEndGone = true;
                    loadData();
                }
            }
        });
    }

    private void initListener() {
        // 列表点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the row's id and uuid with the current coordinates, which may come from a
                // fix rather than from the launch extras.
                CRMClientDetailsActivity.start(CRMClientListActivity.this, list.get(position).id, list.get(position).uuid, latitude, longitude);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks come from rl_client_location, which the adapter registers in
                // convert.
                CrmClientBean.UserCustomerListBean bean = (CrmClientBean.UserCustomerListBean) adapter.getItem(position);
                //位置校准
                if (view.getId() == R.id.rl_client_location) {
                    CommonDialog dialog = new CommonDialog(CRMClientListActivity.this);
                    dialog.setTitle("位置校准");
                    // Shows the current address. On confirm, it sends the located province, city,
                    // address and coordinates with this row's id and uuid. The addressData
                    // observer then reloads the list on success.
                    dialog.setContent(address);
                    dialog.setCallback(new CommonDialog.ButtonClickCallback() {
                        @Override
                        public void clickConfirm() {
                            viewModel.postPutCrmUser(province, cityLocation, address, latitude, longitude, bean.id, bean.uuid);
                        }
                    });
                    dialog.show();
                }
            }
        });
        // 设置搜索
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The keyword is trimmed and page reset to 1, but mLoadMoreEndGone is left as it
                // was. Returning false lets the default editor action handling continue.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = input.getText().toString().trim();
                    page = 1;
                    loadData();
                }
                return false;
            }
        });
    }

    @BindView(R.id.input_search)
    EditText input;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smart;

    /**
     * The adapter's load-more listener is registered but disabled, and is enabled by the first
     * result. The refresh layout's own load-more stays off, so paging is driven only by the
     * adapter.
     */
    private void initView() {

        type = getIntent().getStringExtra("type");
        if (type.equals("clue")) {
            tvTitle.setText("线索列表");
        } else {
            tvTitle.setText("客户列表");
        }
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        address = getIntent().getStringExtra("address");
        View view = View.inflate(this, R.layout.layout_empty, null);
        adapter = new CRMClientListAdapter(R.layout.crm_client_list_item, list);
        rcy.setAdapter(adapter);
        adapter.setEmptyView(view);
        adapter.setOnLoadMoreListener(this, rcy);
        adapter.setEnableLoadMore(false);
        smart.setEnableLoadmore(false);
        refresh();
    }

    /**
     * Only installs the pull-to-refresh handler, which restarts from page 1.
     */
    private void refresh() {
        adapter.setEnableLoadMore(false);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mLoadMoreEndGone = true;
                loadData();
            }
        });
    }

    /**
     * The last-visit filter, 0 until the advanced-search dialog sets it.
     */
    private int last_visit_num = 0;

    @OnClick({R.id.left, R.id.ll_high_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ll_high_search:
                if (dialog == null) {
                    dialog = HighSearchDialog.newInstance();
                }
                // dialogData can still be null here if the options request has not returned.
                dialog.setDialogData(dialogData);
                // The callback is replaced on each open. It stores every filter and restarts from
                // page 1.
                dialog.setOnConfirmSearch(new HighSearchDialog.OnConfirmSearch() {
                    @Override
                    public void confirm(String city, String auto_parts_group, String user_authority, String user_label,
                                        String user_brands, String user_group, int last_visit_num) {
                        CRMClientListActivity.this.city = city;
                        CRMClientListActivity.this.auto_parts_group = auto_parts_group;
                        CRMClientListActivity.this.user_authority = user_authority;
                        CRMClientListActivity.this.user_label = user_label;
                        CRMClientListActivity.this.user_brands = user_brands;
                        CRMClientListActivity.this.user_group = user_group;
                        CRMClientListActivity.this.last_visit_num = last_visit_num;
                        page = 1;
                        mLoadMoreEndGone = true;
                        loadData();
                    }
                });
                dialog.show(getSupportFragmentManager(), "search");
                break;
            default:
                break;
        }
    }

    /**
     * An empty keyword is sent until a search action sets one.
     */
    private String keyWord = "";
    private int page = 1;

    /**
     * Fewer than 20 rows in total ends load-more first. The flag then decides between loading the
     * next page and ending. Example: with 27 rows after a short page the flag is false, so
     * loadMoreEnd is called and no request is made.
     */
    @Override
    public void onLoadMoreRequested() {
        if (adapter.getData().size() < 20) {
            adapter.loadMoreEnd();
        }
        if (mLoadMoreEndGone) {
            loadData();
        } else {
            adapter.loadMoreEnd();
        }

    }

    /**
     * Sends longitude before latitude, together with the keyword, page and all filters, to the
     * clue or customer endpoint chosen by type.
     */
    private void loadData() {
        if (type.equals("clue")) {
            viewModel.getCustomerClues(keyWord, page, Double.parseDouble(longitude), Double.parseDouble(latitude),
                    city, auto_parts_group, user_authority, user_label, user_brands, user_group, last_visit_num);
        } else {
            viewModel.getCustomerCustomers(keyWord, page, Double.parseDouble(longitude), Double.parseDouble(latitude),
                    city, auto_parts_group, user_authority, user_label, user_brands, user_group, last_visit_num);
        }
    }

    /**
     * Any ClientEvent, delivered on the main thread, reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(ClientEvent event) {
        page = 1;
        mLoadMoreEndGone = true;
        loadData();
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_c_r_m_client_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The client exists only if initAmap created it.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
//可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源
                aMapLocation.getAccuracy();//获取精度信息
                mLastLocation = aMapLocation;
                latitude = aMapLocation.getLatitude() + "";
                longitude = aMapLocation.getLongitude() + "";
                province = aMapLocation.getProvince();
                cityLocation = aMapLocation.getCity();
                // The address parts are joined with no separators.
                address = aMapLocation.getProvince() +
                        aMapLocation.getCity() +
                        aMapLocation.getDistrict() +
                        aMapLocation.getStreet() +
                        aMapLocation.getStreetNum() +
                        aMapLocation.getAoiName();
            } else {
//定位失败时，记录错误码和错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());

            }
        }
    }
}
