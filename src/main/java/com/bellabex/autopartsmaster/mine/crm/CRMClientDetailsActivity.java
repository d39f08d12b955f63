/*
 * Shows the detail page for one CRM customer, opened through start() with an id, a uuid and
 * starting coordinates carried in the Intent. onCreate reads those extras and sets up the lists,
 * asks CRMViewModel for visit history, customer details and images, and then starts AMap location
 * updates that keep replacing latitude, longitude and address. LiveData observers copy each result
 * into the views, mostly through setPageData, and keep the last details object for the click
 * handlers. After an account is opened or activated, or a label is changed, a ClientEvent is
 * posted on EventBus. This activity is itself registered for that event, so it also receives its
 * own posts and refetches details and images.
 */
package com.bellabex.autopartsmaster.mine.crm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.CrmClientDetailsBean;
import com.bellabex.autopartsmaster.data.entity.CrmUserVisitBean;
import com.bellabex.autopartsmaster.data.entity.ImageCrmBean;
import com.bellabex.autopartsmaster.dialog.CodeDialog;
import com.bellabex.autopartsmaster.dialog.CommonDialog;
import com.bellabex.autopartsmaster.events.ClientEvent;
import com.bellabex.autopartsmaster.mine.client.bigpic.BigPicActivity;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.bellabex.autopartsmaster.widget.PromptView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CRMClientDetailsActivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_open_user)
    TextView tvOpenUser;
    @BindView(R.id.img_sign)
    ImageView imgSign;
    @BindView(R.id.img_auth)
    ImageView imgAuth;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.tv_buy_type)
    TextView tvBuyType;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time_flow)
    TextView tvTimeFlow;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.tv_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.rcy_order)
    RecyclerView rcyOrder;
    @BindView(R.id.tv_order_list)
    TextView tvOrderList;
    @BindView(R.id.tv_base_info)
    TextView tvBaseInfo;
    @BindView(R.id.rcy_sate)
    RecyclerView rcySate;
    @BindView(R.id.rcy_time)
    RecyclerView rcyTime;
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.tv_vin_title)
    TextView tvVinTitle;
    @BindView(R.id.rcy_vin)
    RecyclerView rcyVin;
    @BindView(R.id.rl_call_phone)
    RelativeLayout rlCallPhone;
    @BindView(R.id.tv_flow_name)
    TextView tvFlowName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_open_user)
    RelativeLayout rlOpenUser;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.rl_write)
    RelativeLayout rlWrite;
    @BindView(R.id.tv_from_name)
    TextView tvFromName;
    @BindView(R.id.tv_job_type)
    TextView tvJobType;
    @BindView(R.id.tv_save_time)
    TextView tvSaveTime;
    @BindView(R.id.tv_kehu)
    TextView tvKehu;
    @BindView(R.id.prompt)
    PromptView prompt;
    @BindView(R.id.ll_base)
    LinearLayout llBase;
    @BindView(R.id.ll_biaoqian)
    LinearLayout llBiaoqian;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    private CRMViewModel viewModel;
    /**
     * Adapter for the visit history list shown in rcySate, backed by the list field.
     */
    private FlowDetailsAdapter adapter;
    private CRMDetailsOrderAdapter orderAdapter;
    private CRMDetailsTimeAdapter timeAdapter;
    /**
     * Stays null until the first details result arrives; the open-account and name click handlers
     * stop early while it is null.
     */
    private CrmClientDetailsBean.UserCustomerDataBean dataBean;
    private CRMDetailsVinAdapter vinAdapter;
    private String id;
    private String customer_uuid;
    /**
     * Starts as the Intent value and is overwritten by every successful location fix, so later
     * requests send the device's current position as a decimal string.
     */
    private String longitude;
    private String latitude;
    /**
     * True only when the last details had auth_status 1; passed to CrmCreateActivity.
     */
    private boolean isAuth;
    /**
     * Null until the first location fix, unlike cityLocation, which starts as an empty string.
     */
    private String province;
    private String cityLocation="";
    /**
     * Each of these lists is handed to its adapter in initView and later cleared and refilled in
     * place, so the adapter and the activity keep holding the same list object.
     */
    private List<CrmClientDetailsBean.UserCustomerDataBean.BrandRoleListBean> timeList = new ArrayList<>();
    private List<CrmClientDetailsBean.UserCustomerDataBean.VinQueryDateListBean> vinList = new ArrayList<>();
    private List<CrmClientDetailsBean.UserCustomerDataBean.OrderListBean> orderList = new ArrayList<>();
    private List<CrmUserVisitBean.UserVisitListBean> list = new ArrayList<>();
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Built from the latest location fix and null before the first one; it is shown in the
     * calibration dialog, sent with the address update, and written into tvAddress when that
     * update succeeds.
     */
    private String address;
    /**
     * Flipped by the add-label button and reset to false whenever a label is picked.
     */
    private boolean isShowBiao = false;

    /**
     * The extra keys written here must match the keys initView reads back.
     */
    public static void start(Context context, String id, String uuid, String latitude, String longitude) {
        Intent intent = new Intent(context, CRMClientDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("uuid", uuid);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_c_r_m_client_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before any request is sent, so a ClientEvent posted as a result of
        // this page's own actions is also delivered back here.
        EventBus.getDefault().register(this);
        // initView has to run first because it reads the ids that the requests use and creates the
        // adapters the observers fill. initAmap runs last, so the first details request uses the
        // coordinates from the Intent.
        initView();
        initData();
        initAmap();
    }

    /**
     * Runs on the main thread for every ClientEvent, including the ones this activity posts. It
     * refetches details and images with the current ids and coordinates but does not reload the
     * visit history.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(ClientEvent event) {
        viewModel.getCustomerDetails(customer_uuid,id,latitude,longitude);
        viewModel.postGetUserImages(customer_uuid,id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate; otherwise EventBus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        // The client is null when construction failed in initAmap, so stopping and destroying it
        // is skipped.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    /**
     * Assigned in initAmap; it stays null if the AMap client constructor throws.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Creates the location client, points its callbacks at this activity, and starts continuous
     * high-accuracy updates.
     */
    private void initAmap() {
        try {
            mlocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
            // If the client cannot be created, location never starts: latitude and longitude keep
            // their Intent values and address stays null.
            return;
        }
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With a 2000 ms interval, a fix can arrive about every two seconds until onDestroy stops
        // the client. Each fix overwrites the location fields.
        mLocationOption.setInterval(2000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    private void initData() {
        // The ViewModel is scoped to this activity, so the observers below stay attached only
        // while it is alive.
        viewModel = new ViewModelProvider(this).get(CRMViewModel.class);
        // id + "" turns a missing id into the text "null" rather than passing null; 1 is the page
        // argument of the visit list request.
        viewModel.getUserVisitMoreList(id+"", 1);
        viewModel.getCustomerDetails(customer_uuid,id,latitude,longitude);
        viewModel.postGetUserImages(customer_uuid,id);
        // Shows the picture entry only when at least one image URL came back. On an empty result
        // the entry is hidden and picList keeps its previous contents.
        viewModel.mCrmImageData.observe(this, new Observer<ImageCrmBean>() {
            @Override
            public void onChanged(ImageCrmBean imageCrmBean) {
                if(imageCrmBean.images!=null&&imageCrmBean.images.size()>0){
                    picList.clear();
                    picList.addAll(imageCrmBean.images);
                    tvPic.setVisibility(View.VISIBLE);
                }else{
                    tvPic.setVisibility(View.GONE);
                }

            }
        });
        viewModel.visitListBeanMutableLiveData.observe(this, new Observer<List<CrmUserVisitBean.UserVisitListBean>>() {
            @Override
            public void onChanged(List<CrmUserVisitBean.UserVisitListBean> userVisitListBeans) {
                // Strips an empty-string entry from each visit's media before display; a null
                // result skips this step.
                if (null != userVisitListBeans) {
                    for (int i = 0; i < userVisitListBeans.size(); i++) {
                        userVisitListBeans.get(i).getUser_media().remove("");
                    }
                }
                // The list the adapter already holds is refilled and then handed to setNewData
                // again.
                list.clear();
                list.addAll(userVisitListBeans);
                adapter.setNewData(list);
            }
        });
        viewModel.crmDetailsData.observe(this, new Observer<CrmClientDetailsBean.UserCustomerDataBean>() {
            @Override
            public void onChanged(CrmClientDetailsBean.UserCustomerDataBean userCustomerDataBean) {
                // Stored so the click handlers can read the phone, id, uuid and desc_type of the
                // last loaded customer.
                dataBean=userCustomerDataBean;
                setPageData(userCustomerDataBean);
            }
        });
        viewModel.activationData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean activationData) {
                // After a successful activation the page shows a short prompt, reloads visits and
                // details, notifies other screens, and greys out the button at once. When the
                // refetched details arrive, setPageData sets the button again from if_activation.
                if(activationData){
                    prompt.setIconId(R.drawable.ic_crm_gou);
                    prompt.setPromptText("激活成功 \n 并已转线索");
                    prompt.setDuration(2);
                    prompt.show();
                    viewModel.getUserVisitMoreList(id+"", 1);
                    viewModel.getCustomerDetails(customer_uuid,id,latitude,longitude);
                    EventBus.getDefault().post(new ClientEvent());
                    rlOpenUser.setClickable(false);
                    tvOpenUser.setTextColor(MainApplication.getAppContext().getColor(R.color.color_4d0076ff));
                    rlOpenUser.setBackgroundResource(R.drawable.bg_crm_no_write);
                    tvOpenUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crm_open_grey, 0, 0, 0);
                }
            }
        });
        viewModel.registeredData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean registeredData) {
                // Same sequence as for activation, but triggered by the result of the registration
                // request made from the code dialog.
                if(registeredData){
                    prompt.setIconId(R.drawable.ic_crm_gou);
                    prompt.setPromptText("开通成功");
                    prompt.setDuration(2);
                    prompt.show();
                    viewModel.getUserVisitMoreList(id+"", 1);
                    viewModel.getCustomerDetails(customer_uuid,id,latitude,longitude);
                    EventBus.getDefault().post(new ClientEvent());
                    rlOpenUser.setClickable(false);
                    tvOpenUser.setTextColor(MainApplication.getAppContext().getColor(R.color.color_4d0076ff));
                    rlOpenUser.setBackgroundResource(R.drawable.bg_crm_no_write);
                    tvOpenUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crm_open_grey, 0, 0, 0);
                }
            }
        });
        viewModel.addSign.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean addSign) {
                // A label change only refetches details so that the label image reloads; the visit
                // list is left as it is.
                if(addSign){
                    EventBus.getDefault().post(new ClientEvent());
                    viewModel.getCustomerDetails(customer_uuid,id,latitude,longitude);
                }
            }
        });
        viewModel.addressData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                // On success, tvAddress shows the locally built address string instead of waiting
                // for a details refetch.
                if(data){
                    prompt.setIconId(R.drawable.ic_crm_gou);
                    prompt.setPromptText("修改成功");
                    prompt.setDuration(2);
                    prompt.show();
                    tvAddress.setText("地址："+address);
                }
            }
        });

    }

    /**
     * Fills every field of the base-info panel from one details object. Empty strings fall back to
     * placeholder text, and each section list is hidden when it comes back empty.
     */
    private void setPageData(CrmClientDetailsBean.UserCustomerDataBean userCustomerDataBean) {
        tvCompany.setText(userCustomerDataBean.getCompany());
        tvName.setText(userCustomerDataBean.getFull_name() + "-" + userCustomerDataBean.getPhone());
        if (TextUtils.isEmpty(userCustomerDataBean.getSource_code())) {
            tvFromName.setText("来源：暂无");
        } else {
            tvFromName.setText("来源：" + userCustomerDataBean.getSource_code());
        }
        if (TextUtils.isEmpty(userCustomerDataBean.getCurrent_agency_full_name())) {
            tvFlowName.setText("跟进人：暂无");
        } else {
            tvFlowName.setText("跟进人：" + userCustomerDataBean.getCurrent_agency_full_name());
        }
        // Brand names are joined with no separator; for example ["A", "B"] becomes "AB". The
        // platform list below is joined the same way.
        String brand = "";
        if (!userCustomerDataBean.getUser_brands().isEmpty()) {
            for (int i = 0; i < userCustomerDataBean.getUser_brands().size(); i++) {
                brand = brand + userCustomerDataBean.getUser_brands().get(i);
            }
        }
        if (TextUtils.isEmpty(brand)) {
            tvJobType.setText("主营车系：暂无");
        } else {
            tvJobType.setText("主营车系：" + brand);
        }

        // Loads the customer's label image from the URL in user_label_img.
        Glide.with(this).load(userCustomerDataBean.user_label_img).into(imgSign);
        tvSaveTime.setText("保护时间：" + userCustomerDataBean.getProtect_time());
        String zhuying = "";
        if (!userCustomerDataBean.getUser_platform().isEmpty()) {
            for (int i = 0; i < userCustomerDataBean.getUser_platform().size(); i++) {
                zhuying = zhuying + userCustomerDataBean.getUser_platform().get(i);
            }
        }
        // Only auth_status 1 counts as authenticated; any other value shows the unauthenticated
        // icon and clears isAuth.
        if (userCustomerDataBean.auth_status == 1) {
            Glide.with(this).load(R.drawable.ic_company_auth).into(imgAuth);
            isAuth = true;
        } else {
            Glide.with(this).load(R.drawable.ic_no_auth).into(imgAuth);
            isAuth = false;
        }
        if (TextUtils.isEmpty(zhuying)) {
            tvPlatform.setText("使用平台: 暂无");
        } else {
            tvPlatform.setText("使用平台:" + zhuying);
        }
        if (TextUtils.isEmpty(userCustomerDataBean.getOrder_title())) {
            tvBuyType.setText("购买套餐：暂无");
        } else {
            tvBuyType.setText("购买套餐：" + userCustomerDataBean.getOrder_title());
        }

        if (TextUtils.isEmpty(userCustomerDataBean.getUser_group())) {
            tvUserType.setText("用户类型：暂无");
        } else {
            tvUserType.setText("用户类型：" + userCustomerDataBean.getUser_group());
        }
        if (TextUtils.isEmpty(userCustomerDataBean.getAddress())) {
            tvCompanyAddress.setText("公司地址：暂无");
        } else {
            tvCompanyAddress.setText("公司地址：" + userCustomerDataBean.getAddress());
        }
        tvCallPhone.setText("联系方式：" + userCustomerDataBean.getPhone());
        tvAddress.setText("地址：" + userCustomerDataBean.getAddress());
        // An empty last_visit_days is shown as 0 days without follow-up, and an empty distance as
        // 0 km.
        if (TextUtils.isEmpty(userCustomerDataBean.last_visit_days)) {
            tvTimeFlow.setText("0天未跟进");
        } else {
            tvTimeFlow.setText(userCustomerDataBean.last_visit_days + "天未跟进");
        }
        if (TextUtils.isEmpty(userCustomerDataBean.distance)) {
            tvDistance.setText("距离 0 km");
        } else {
            tvDistance.setText("距离" + userCustomerDataBean.distance + "km");
        }
        // Order rows are shown in rcyOrder; the title and the list are hidden together when there
        // are no orders.
        orderList.clear();
        orderList.addAll(userCustomerDataBean.order_list);
        orderAdapter.setNewData(orderList);
        if (orderList.isEmpty()) {
            tvOrderTitle.setVisibility(View.GONE);
            rcyOrder.setVisibility(View.GONE);
        }else{
            tvOrderTitle.setVisibility(View.VISIBLE);
            rcyOrder.setVisibility(View.VISIBLE);
        }
        // Brand-role rows and VIN-query rows are refreshed together, then each section is hidden
        // or shown on its own according to whether its list is empty.
        timeList.clear();
        timeList.addAll(userCustomerDataBean.getBrand_role_list());
        timeAdapter.setNewData(timeList);
        vinList.clear();
        vinList.addAll(userCustomerDataBean.getVin_query_date_list());
        vinAdapter.setNewData(vinList);
        if (timeList.isEmpty()) {
            tvTimeTitle.setVisibility(View.GONE);
            rcyTime.setVisibility(View.GONE);
        }else{
            tvTimeTitle.setVisibility(View.VISIBLE);
            rcyTime.setVisibility(View.VISIBLE);
        }
        if (vinList.isEmpty()) {
            tvVinTitle.setVisibility(View.GONE);
            rcyVin.setVisibility(View.GONE);
        }else{
            tvVinTitle.setVisibility(View.VISIBLE);
            rcyVin.setVisibility(View.VISIBLE);
        }

        // desc_type selects the header image, the label text and which action the account button
        // offers. Type 1 offers opening an account, enabled only while if_registered is 0; types 2
        // and 3 offer activation, enabled only while if_activation is 0. Any other value leaves
        // the button as it was.
        switch (userCustomerDataBean.desc_type) {
            case 1:
                Glide.with(this).load(R.drawable.bg_client_left).into(imgLeft);
                tvOpenUser.setText("开通账户");
                if (userCustomerDataBean.if_registered == 0) {
                    rlOpenUser.setClickable(true);
                    tvOpenUser.setTextColor(MainApplication.getAppContext().getColor(R.color.color_0076FF));
                    rlOpenUser.setBackgroundResource(R.drawable.bg_crm_write);
                    tvOpenUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crm_open, 0, 0, 0);
                } else {
                    rlOpenUser.setClickable(false);
                    tvOpenUser.setTextColor(MainApplication.getAppContext().getColor(R.color.color_4d0076ff));
                    rlOpenUser.setBackgroundResource(R.drawable.bg_crm_no_write);
                    tvOpenUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crm_open_grey, 0, 0, 0);
                }
                tvKehu.setText("客户");
                break;
            case 2:
                Glide.with(this).load(R.drawable.bg_has_pay_normal).into(imgLeft);
                tvOpenUser.setText("激活账户");
                if (userCustomerDataBean.if_activation == 0) {
                    rlOpenUser.setClickable(true);
                    tvOpenUser.setTextColor(MainApplication.getAppContext().getColor(R.color.color_0076FF));
                    rlOpenUser.setBackgroundResource(R.drawable.bg_crm_write);
                    tvOpenUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crm_open, 0, 0, 0);
                } else {
                    rlOpenUser.setClickable(false);
                    tvOpenUser.setTextColor(MainApplication.getAppContext().getColor(R.color.color_4d0076ff));
                    rlOpenUser.setBackgroundResource(R.drawable.bg_crm_no_write);
                    tvOpenUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crm_open_grey, 0, 0, 0);
                }
                tvKehu.setText("已付费用户");
                break;
            case 3:
                tvOpenUser.setText("激活账户");
                if (userCustomerDataBean.if_activation == 0) {
                    rlOpenUser.setClickable(true);
                    tvOpenUser.setTextColor(MainApplication.getAppContext().getColor(R.color.color_0076FF));
                    rlOpenUser.setBackgroundResource(R.drawable.bg_crm_write);
                    tvOpenUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crm_open, 0, 0, 0);
                } else {
                    rlOpenUser.setClickable(false);
                    tvOpenUser.setTextColor(MainApplication.getAppContext().getColor(R.color.color_4d0076ff));
                    rlOpenUser.setBackgroundResource(R.drawable.bg_crm_no_write);
                    tvOpenUser.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_crm_open_grey, 0, 0, 0);
                }
                tvKehu.setText("线索客户");
                // For type 3 the header image is loaded after the text is set, and it is scaled
                // with fitCenter.
                Glide.with(this).load(R.drawable.bg_clue_list).fitCenter().into(imgLeft);
                break;
        }
    }

    private void initView() {
        // These keys match the ones written by start(); a missing extra leaves the field null.
        id = getIntent().getStringExtra("id");
        customer_uuid = getIntent().getStringExtra("uuid");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");

        // Each RecyclerView gets its own LayoutManager, because one LayoutManager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //滑动顺滑
        manager.setSmoothScrollbarEnabled(true);
        manager.isAutoMeasureEnabled();

        LinearLayoutManager sateManager = new LinearLayoutManager(this);
        //滑动顺滑
        sateManager.setSmoothScrollbarEnabled(true);
        sateManager.isAutoMeasureEnabled();

        LinearLayoutManager timeManager = new LinearLayoutManager(this);
        //滑动顺滑
        timeManager.setSmoothScrollbarEnabled(true);
        timeManager.isAutoMeasureEnabled();

        LinearLayoutManager vinManager = new LinearLayoutManager(this);
        //滑动顺滑
        vinManager.setSmoothScrollbarEnabled(true);
        vinManager.isAutoMeasureEnabled();

        // The order and VIN adapters share the same item layout. All three receive the backing
        // lists that setPageData later refills.
        orderAdapter = new CRMDetailsOrderAdapter(R.layout.crm_details_vin_item, orderList);
        timeAdapter = new CRMDetailsTimeAdapter(R.layout.crm_details_time_item, timeList);
        vinAdapter = new CRMDetailsVinAdapter(R.layout.crm_details_vin_item, vinList);

        rcyTime.setAdapter(timeAdapter);
        rcyVin.setAdapter(vinAdapter);
        rcyOrder.setAdapter(orderAdapter);

        rcyOrder.setLayoutManager(manager);
        rcySate.setLayoutManager(sateManager);
        rcyVin.setLayoutManager(vinManager);
        rcyTime.setLayoutManager(timeManager);


        // Nested scrolling is turned off for the three detail lists, and their size is declared
        // fixed so that content changes do not trigger a new size calculation.
        rcyVin.setHasFixedSize(true);
        rcyVin.setNestedScrollingEnabled(false);

        rcyTime.setHasFixedSize(true);
        rcyTime.setNestedScrollingEnabled(false);

        rcyOrder.setHasFixedSize(true);
        rcyOrder.setNestedScrollingEnabled(false);


        // Visit history adapter over the list field; the third argument is passed through as
        // given.
        adapter = new FlowDetailsAdapter(R.layout.flow_details_item, list, 2);
        rcySate.setAdapter(adapter);
    }

    /**
     * Sends the chosen label text for this customer; the result arrives through the addSign
     * observer.
     */
    private void putSign(String value){
        viewModel.putUserLabel(id,customer_uuid,value);
    }

    /**
     * One handler for all click targets bound by ButterKnife, dispatched on the view id.
     */
    @OnClick({R.id.left, R.id.rl_call_phone, R.id.rl_write, R.id.rl_open_user, R.id.tv_base_info, R.id.tv_order_list,
            R.id.tv_add_sign, R.id.tv_sign_4, R.id.tv_sign_3, R.id.tv_sign_2, R.id.tv_sign_1,
            R.id.rl_client_location, R.id.tv_name, R.id.tv_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.rl_client_location:
                // Asks the user to confirm the current location-derived address. If no fix has
                // arrived yet, the dialog content, province and address are still null when they
                // are sent.
                CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.setTitle("位置校准");
                commonDialog.setContent(address);
                commonDialog.setCallback(new CommonDialog.ButtonClickCallback() {
                    @Override
                    public void clickConfirm() {
                        viewModel.postPutCrmUser(province,cityLocation,address,latitude,longitude,id,customer_uuid);
                    }
                });
                commonDialog.show();
                break;
            case R.id.rl_call_phone:
                // Opens the create screen with the current coordinates and the authentication flag
                // from the last details.
                CrmCreateActivity.start(this,id,customer_uuid,latitude,longitude,isAuth);
                break;
            case R.id.rl_open_user:
                if (dataBean == null) {
                    break;
                }
                // Type 1 customers need a code entered in a dialog that is given their phone
                // number, and the entered text is sent with the registration request. All other
                // types are activated directly, with no dialog.
                if(dataBean.desc_type==1){
                    CodeDialog codeDialog = new CodeDialog(CRMClientDetailsActivity.this,dataBean.getPhone());
                    codeDialog.setButtonCallBack(new CodeDialog.ButtonClickCallback() {
                        @Override
                        public void clickConfirm(String message) {
                            viewModel.registeredCustomer(dataBean.getId(),dataBean.getUuid(),message);
                        }
                    });
                    codeDialog.show();
                }else{
                    viewModel.activationCustomer(dataBean.getId(),dataBean.getUuid());
                }
                break;
            case R.id.rl_write:
                CRMWriteFlowActivity.start(this,id,customer_uuid,latitude,longitude);
                break;
            case R.id.tv_name:
                if (dataBean == null) {
                    break;
                }
                // The confirm dialog is built once and reused. Its message text is fixed when it
                // is created, while the dial action reads dataBean's phone at the moment of
                // confirmation.
                if (mConfirmDialog == null) {
                    mConfirmDialog = ConfirmDialogFragment.newInstance(0);
                    mConfirmDialog.setCancelable(false);
                    mConfirmDialog.setMessage("确认拨打" + dataBean.getPhone() + "吗？");
                    mConfirmDialog.setPositiveButton("打电话");
                    mConfirmDialog.setOnConfirmClickListener(new ConfirmDialogFragment.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick() {
                            // ACTION_DIAL only opens the dialer with the number filled in, so no
                            // call permission is involved.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + dataBean.getPhone());
                            intent.setData(data);
                            startActivity(intent);

                        }
                    });
                }

                mConfirmDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_pic:
                // tvPic is visible only when picList is non-empty, so the viewer opens at index 0
                // of a list that has at least one entry.
                startActivity(BigPicActivity.getBigPicIntent(this, picList, 0));
                break;
            // Switches to the visit history tab: the button styles swap and the base panel is
            // hidden while rcySate is shown. The base-info case below does the reverse.
            case R.id.tv_order_list:
                tvBaseInfo.setTextColor(MainApplication.getAppContext().getColor(R.color.color_0076FF));
                tvOrderList.setTextColor(MainApplication.getAppContext().getColor(R.color.white_color));
                tvBaseInfo.setBackgroundResource(R.drawable.bg_about_no_select);
                tvOrderList.setBackgroundResource(R.drawable.bg_about_select);
                llBase.setVisibility(View.GONE);
                rcySate.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_base_info:
                tvBaseInfo.setTextColor(MainApplication.getAppContext().getColor(R.color.white_color));
                tvOrderList.setTextColor(MainApplication.getAppContext().getColor(R.color.color_0076FF));
                tvBaseInfo.setBackgroundResource(R.drawable.bg_about_select);
                tvOrderList.setBackgroundResource(R.drawable.bg_about_no_select);
                llBase.setVisibility(View.VISIBLE);
                rcySate.setVisibility(View.GONE);
                break;
            // Each label choice closes the label panel, resets the toggle flag and sends the
            // chosen label text through putSign.
            case R.id.tv_sign_1:
                isShowBiao=false;
                llBiaoqian.setVisibility(View.GONE);
                putSign("重要");
                break;
            case R.id.tv_sign_2:
                isShowBiao=false;
                llBiaoqian.setVisibility(View.GONE);
                putSign("即将流失");
                break;
            case R.id.tv_sign_3:
                isShowBiao=false;
                llBiaoqian.setVisibility(View.GONE);
                putSign("继续跟进");
                break;
            case R.id.tv_sign_4:
                isShowBiao=false;
                llBiaoqian.setVisibility(View.GONE);
                putSign("即将付费");
                break;
            case R.id.tv_add_sign:
                // Flips the flag and sets the panel's visibility from it; the panel is hidden
                // while the flag is true.
                isShowBiao = !isShowBiao;
                if (isShowBiao) {
                    llBiaoqian.setVisibility(View.GONE);
                } else {
                    llBiaoqian.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Called by the AMap client on each update; only error code 0 updates the fields, and other
     * codes are just logged.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                aMapLocation.getLocationType();
                aMapLocation.getAccuracy();

                // Concatenating with "" turns the double into text; for example 31.23 becomes
                // "31.23".
                latitude = "" + aMapLocation.getLatitude();
                longitude = "" + aMapLocation.getLongitude();

                province=aMapLocation.getProvince();
                cityLocation=aMapLocation.getCity();
                // The address is the direct concatenation of province, city, district, street,
                // street number and AOI name, with no separators.
                address=aMapLocation.getProvince()+aMapLocation.getCity()+aMapLocation.getDistrict()+aMapLocation.getStreet()+aMapLocation.getStreetNum()+aMapLocation.getAoiName();


            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Created lazily on the first tap of the name and then reused for every later tap.
     */
    private ConfirmDialogFragment mConfirmDialog;
}
