/*
 * Drives the query home screen: an ad banner, an order preview, login and VIP prompts, and
 * shortcuts to search, VIN scanning, model query and payment screens. initView gets
 * IndexViewModel, registers with EventBus, sets up the order list and requests apphome ads, and
 * the LiveData observers then fill the list and banner. onResume and each OutEvent check the saved
 * user to switch between the guest layout and the logged-in layout; the logged-in path also
 * reloads the role list. Scan shortcuts record a from code, check the camera permission and open
 * OcrBDActivity, either at once or after the permission result.
 */
package com.bellabex.autopartsmaster.query;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.car.CarInfoDetailNewActivity;
import com.bellabex.autopartsmaster.data.entity.AdEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.dialog.PermissionInfoDialog;
import com.bellabex.autopartsmaster.events.OutEvent;
import com.bellabex.autopartsmaster.login.LoginActivity;
import com.bellabex.autopartsmaster.mine.suite.SuiteBrandActivity;
import com.bellabex.autopartsmaster.ocr.OcrBDActivity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.query.bean.OrderBean;
import com.bellabex.autopartsmaster.query.frame.FrameQueryActivity;
import com.bellabex.autopartsmaster.query.model.ModelQueryActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.web.AdWebActivity;
import com.bellabex.autopartsmaster.widget.GlideRoundTransform;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 查询首页
 */
public class QueryFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rcy_order)
    RecyclerView rcyOrder;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rl_yao)
    RelativeLayout rlYao;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.img_ai)
    ImageView imgAi;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_no_login)
    TextView tvNoLogin;

    private IndexOrderAdapter adapter;
    private PermissionInfoDialog dialog;
    /**
     * The adapter's backing list; the order observer refills it with at most two entries.
     */
    private List<OrderBean> list = new ArrayList<>();
    /**
     * Reused for every banner update: it is cleared and refilled from the latest apphome ads.
     */
    private List<AdEntity.ADBean> adBeans = new ArrayList<>();

    private IndexViewModel viewModel;

    /**
     * Records which shortcut began a scan. It is kept in a field because OcrBDActivity may only be
     * launched later, from the permission callback, which reads it then.
     */
    private int from = 0;
    @OnClick({R.id.tv_search, R.id.img_scan, R.id.rl_used, R.id.tv_more, R.id.tv_no_login,
            R.id.tv_vip, R.id.rl_1,R.id.rl_2,R.id.rl_3,R.id.rl_4,R.id.rl_5,R.id.rl_6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search://搜索
                FrameQueryActivity.start(getContext());
                break;
            // The scan icon and rl_3 both start the scan with from set to 1.
            case R.id.img_scan://扫描
                from=1;
                scan(1);
                break;
            case R.id.tv_more://更多
                SuiteBrandActivity.startActivity(getContext());
                break;
            case R.id.tv_no_login://未登录
                startActivity(new Intent(MainApplication.getAppContext(), LoginActivity.class));
                break;
            case R.id.rl_used://演示车辆
                // Opens the demo vehicle detail page with fixed arguments instead of user data.
                CarInfoDetailNewActivity.startActivity(getContext(), 2,
                        "aDFwencxKTMxISMnKisiTCUhRUwjMT8zMXZrZ2FyTH5wencxKTNoMSEkISonK0wlIEsxKTMxXjE/MzEkISEqJSdMVyQhMSkzMVRSMW5u",
                        "benz", "LE4GG8BB7DL262958", "");
                break;
            case R.id.rl_1:
                from=0;
                scan(0);
                break;
            case R.id.rl_2:
                from=2;
                scan(2);
                break;
            case R.id.rl_3:
                from=1;
                scan(1);
                break;
            case R.id.rl_4:
                from=3;
                scan(3);
                break;
            case R.id.rl_5:
                from=4;
                scan(4);
                break;
            case R.id.rl_6: //车型查询
                ModelQueryActivity.start(getContext());
                break;
            case R.id.tv_vip://vip
                PaysTypeActivity.start(getContext());
                break;
        }
    }


    private void scan(int from) {
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
                };
        // Only the camera permission is checked. If it is granted, the scan opens at once;
        // otherwise all three permissions are requested under code 200.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            requestAllFilesAccess();
        } else {
            // requestPermissions returns at once, and the answer arrives in
            // onRequestPermissionsResult, which also closes this explanation dialog.
            requestPermissions(perms, 200);
            dialog = new PermissionInfoDialog(getContext(),
                    "摄像头用于拍照、录制视频、扫一扫及实名认证中的校验等场景。\n存储用于读取本地图片下载图片和视频以及ocr识别等场景中读取和写入相册和文件内容",
                    "相机权限使用说明,存储权限使用说明");
            dialog.show();
        }

    }
    private void requestAllFilesAccess() {
        // Starts OCR in vin mode and passes the from field as the entry point.
        Intent intent = new Intent(getContext(), OcrBDActivity.class);
        intent.putExtra("type", "vin");
        intent.putExtra("from", from);
        startActivity(intent);
    }

    /**
     * Each call builds a new adapter for the given list and attaches a lifecycle observer, a 10
     * top indicator margin, the click handler and a circle indicator.
     */
    public void useBanner(List<AdEntity.ADBean> list) {
        IndicatorConfig.Margins margins = new IndicatorConfig.Margins();
        margins.topMargin = 10;
        //添加样式及数据
        banner.setAdapter(new BannerImageAdapter<AdEntity.ADBean>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, AdEntity.ADBean bean, int position, int size) {
                // Each image is center-cropped, then rounded with radius 5, and falls back to
                // icon_part_default if the load fails.
                Glide.with(getContext())
                        .load(bean.ad_src)
                        .transform(new CenterCrop(getContext()), new GlideRoundTransform(getContext(),5))
                        .error(R.drawable.icon_part_default)
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this)//添加生命周期自动处理解决手动释放
                .setIndicatorMargins(margins)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Ads with an empty link ignore taps; the others open AdWebActivity with
                        // the link as url.
                        if (!TextUtils.isEmpty(list.get(position).ad_link)) {
                            Intent intent = new Intent(getContext(), AdWebActivity.class);
                            intent.putExtra("url", list.get(position).ad_link);
                            startActivity(intent);
                        }
                    }
                })
                .setIndicator(new CircleIndicator(getContext()));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the camera permission is requested first, so its result comes first
        if (requestCode == 200 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The scan goes ahead when the camera entry is granted, whatever the storage entries
            // say. Any other request code, or a denial, shows the settings hint.
            requestAllFilesAccess();
        } else {
            ToastMaker.show("缺少权限无法使用,请在设置中开启");
        }
        // The dialog is closed in both cases, and the null check covers results that arrive when
        // scan never showed one.
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Work runs only when the fragment is neither hidden nor marked invisible. A background
        // tab therefore skips the analytics call, the layout switch and the reload.
        if (!isHidden()) {
            if (getUserVisibleHint()) {//可见
                JAnalyticsInterface.onPageStart(getActivity(), "查询主页");
                // The rl_yao panel appears only on the first visible resume, because the empty
                // index_yao key shows it and then stores a value so later resumes hide it.
                if (TextUtils.isEmpty(PreferencesUtil.getString("index_yao"))){
                    rlYao.setVisibility(View.VISIBLE);
                    PreferencesUtil.saveString("index_yao","yao");
                }else {
                    rlYao.setVisibility(View.GONE);
                }
                UserDataEntity userData = PreferencesUtil.getUserData();
                // A missing user, an empty uid or the fixed guest id counts as logged out: orders
                // are hidden and the login prompt is shown. Otherwise orders are shown and
                // reloaded, and the VIP entry replaces the login prompt.
                if (userData==null || TextUtils.isEmpty(userData.uid) || userData.uid.equals("5232e6c0e7618e47e39db82a0eaead9a")){
                    rlOrder.setVisibility(View.GONE);
                    rlVip.setVisibility(View.VISIBLE);
                    tvVip.setVisibility(View.GONE);
                    tvNoLogin.setVisibility(View.VISIBLE);
                }else {
                    rlOrder.setVisibility(View.VISIBLE);
                    rlVip.setVisibility(View.GONE);
                    tvVip.setVisibility(View.VISIBLE);
                    tvNoLogin.setVisibility(View.GONE);
                    viewModel.getRoleList();
                }
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            JAnalyticsInterface.onPageEnd(getActivity(), "查询主页");
        } else {
            JAnalyticsInterface.onPageStart(getActivity(), "查询主页");
        }
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_query;
    }

    @Override
    protected void initView() {
        // Scoped to this fragment, so the view model and its LiveData outlive configuration
        // changes with it.
        viewModel = new ViewModelProvider(this).get(IndexViewModel.class);

        // Without this registration, OutEvent refreshes never reach outHomeEvent; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        View view = View.inflate(getContext(), R.layout.empty_data, null);
        adapter = new IndexOrderAdapter(R.layout.item_index_order, list);
        // The adapter shows this layout when it holds no orders.
        adapter.setEmptyView(view);
        rcyOrder.setAdapter(adapter);

        viewModel.orderData.observe(this, new Observer<List<OrderBean>>() {
            @Override
            public void onChanged(List<OrderBean> entity) {
                // With more than two orders, only the first two are copied into list and the more
                // link appears; for example, five orders show two rows. With two or fewer, the
                // received list is passed in as is, so the adapter then holds that list instead of
                // the field.
                if (entity.size()>2) {
                    list.clear();
                    tvMore.setVisibility(View.VISIBLE);
                    for (int i = 0; i <2; i++) {
                        list.add(entity.get(i));
                    }
                    adapter.setNewData(list);
                }else {
                    tvMore.setVisibility(View.GONE);
                    adapter.setNewData(entity);
                }
            }
        });

        // Requesting before observing is fine, because a LiveData observer added later still
        // receives the latest value once it is set.
        viewModel.getUserZhbAds("apphome");
        viewModel.appIndexData.observe(getViewLifecycleOwner(), new Observer<AdEntity>() {
            @Override
            public void onChanged(AdEntity entity) {
                adBeans.clear();
                // A null apphome leaves the list empty, which hides the banner, but useBanner
                // still runs with the empty list.
                if (entity.apphome!=null)adBeans.addAll(entity.apphome);
                if (adBeans.size()>0)banner.setVisibility(View.VISIBLE);
                else banner.setVisibility(View.GONE);
                useBanner(adBeans);
            }
        });
    }

    private float dX;
    private float dY;
    private float startX;
    private float startY;
    private float endX;
    private float endY;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void outHomeEvent(OutEvent tipEvent) {
        //刷新首页
        UserDataEntity userData = PreferencesUtil.getUserData();
        if (userData==null || TextUtils.isEmpty(userData.uid) || userData.uid.equals("5232e6c0e7618e47e39db82a0eaead9a")){
            rlOrder.setVisibility(View.GONE);
            rlVip.setVisibility(View.VISIBLE);
            tvVip.setVisibility(View.GONE);
            tvNoLogin.setVisibility(View.VISIBLE);
        }else {
            rlOrder.setVisibility(View.VISIBLE);
            rlVip.setVisibility(View.GONE);
            tvVip.setVisibility(View.VISIBLE);
            tvNoLogin.setVisibility(View.GONE);
            viewModel.getRoleList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

}
