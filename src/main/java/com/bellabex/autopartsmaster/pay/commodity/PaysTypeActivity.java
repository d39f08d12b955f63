/*
 * Lists purchasable packages in two tabs: a recommended list fed by BrandViewModel's LiveData, and
 * a three-column grid of other packages loaded through AutoPartsRepository. loadPaysType starts
 * both requests from onCreate and from onRefresh, and each result path calls hideProgress to stop
 * the refresh indicator. Tapping a recommended row makes it the only checked one; tapping a grid
 * item, or receiving a PayEvent, opens BillsActivity. The activity stays registered on EventBus
 * from onCreate to onDestroy and finishes on a NaviHomeEvent, which PayResultActivity posts after
 * a successful payment.
 */
package com.bellabex.autopartsmaster.pay.commodity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.CarInfoDetailNewActivity;
import com.bellabex.autopartsmaster.data.entity.PayEvent;
import com.bellabex.autopartsmaster.data.entity.PaysPackageEntity;
import com.bellabex.autopartsmaster.data.entity.RecommendPackageEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.events.NaviHomeEvent;
import com.bellabex.autopartsmaster.login.register.AgreementActivity;
import com.bellabex.autopartsmaster.mine.client.BrandViewModel;
import com.bellabex.autopartsmaster.pay.bill.BillsActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaysTypeActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.title)
    TextView mTitleView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.avatar)
    RoundedImageView mAvatarView;

    @BindView(R.id.name)
    TextView mNameView;

    @BindView(R.id.account)
    TextView mAccountView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.rcy_other)
    RecyclerView rcyOther;

    @BindView(R.id.ll_head)
    LinearLayout llHead;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.tv_other)
    TextView tvOther;

    @BindView(R.id.tv_btn)
    TextView tvBtn;

    private RecommendPayAdapter payAdapter;

    private PayOtherAdapter otherAdapter;

    /**
     * Starts as the empty list handed to payAdapter; a child click later replaces it with the
     * adapter's current data.
     */
    private List<RecommendPackageEntity.RecommendBean> recommendBeanList = new ArrayList<>();
    private BrandViewModel mViewModel;
    /**
     * Initial backing list for otherAdapter; loaded items arrive through setNewData instead.
     */
    private List<PaysPackageEntity.DataBean.ItemsBean> list = new ArrayList<PaysPackageEntity.DataBean.ItemsBean>();

    /**
     * Taken from the "type" extra, defaulting to 0; only the value 1 changes the initial tab.
     */
    private int type;


    @OnClick({R.id.left, R.id.about, R.id.tv_btn, R.id.server_tel_tv,
            R.id.tv_other, R.id.tv_total})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.about:
                AgreementActivity.start(this);
                break;
            // The two tab clicks switch the header background and show exactly one of the two
            // lists.
            case R.id.tv_other:
                llHead.setBackgroundResource(R.drawable.bg_pay_type2);
                mRecyclerView.setVisibility(View.GONE);
                rcyOther.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_total:
                llHead.setBackgroundResource(R.drawable.bg_pay_type1);
                mRecyclerView.setVisibility(View.VISIBLE);
                rcyOther.setVisibility(View.GONE);
                break;
            case R.id.server_tel_tv:
                Intent intent2 = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the service number filled in; the user
                // still has to place the call.
                intent2.setData(Uri.parse("tel:" + getString(R.string.service_phone)));
                startActivity(intent2);
                break;
            case R.id.tv_btn:
                // Opens the car detail screen with a fixed set of arguments, independent of the
                // current user.
                CarInfoDetailNewActivity.startActivity(this,2,"aDFwencxKTMxISMnKisiTCUhRUwjMT8zMXZrZ2FyTH5wencxKTNoMSEkISonK0wlIEsxKTMxXjE/MzEkISEqJSdMVyQhMSkzMVRSMW5u"
                ,"benz","LE4GG8BB7DL262958","");
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        UserDataEntity userData = PreferencesUtil.getUserData();
        // The button is hidden only when stored user data has a non-empty uid different from the
        // fixed value also used as the default hash in loadPaysType. With no user data, an empty
        // uid or that value, it is shown.
        if ((userData != null && !TextUtils.isEmpty(userData.uid) && !userData.uid.equals("5232e6c0e7618e47e39db82a0eaead9a"))) {
            tvBtn.setVisibility(View.GONE);
        } else {
            tvBtn.setVisibility(View.VISIBLE);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PaysTypeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Callers passing 1 land on the other-packages tab; any other value shows the recommended tab.
     */
    public static void start(Context context, int vip_state) {
        Intent intent = new Intent();
        intent.setClass(context, PaysTypeActivity.class);
        intent.putExtra("type", vip_state);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_pays_type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy, so the subscriber methods
        // are only called while the activity exists.
        EventBus.getDefault().register(this);
        mViewModel = ViewModelProviders.of(this).get(BrandViewModel.class);
        type = getIntent().getIntExtra("type", 0);
        mTitleView.setText(R.string.commodity);
        payAdapter = new RecommendPayAdapter(R.layout.recommend_pay_item, recommendBeanList);
        mRecyclerView.setAdapter(payAdapter);
        // Only the other-packages list gets a grid manager here, three items per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rcyOther.setLayoutManager(manager);
        otherAdapter = new PayOtherAdapter(R.layout.pay_other_item, list);
        rcyOther.setAdapter(otherAdapter);
        loadPaysType();
        otherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PaysPackageEntity.DataBean.ItemsBean itemsBean = (PaysPackageEntity.DataBean.ItemsBean) adapter.getItem(position);
                // The tapped item goes to BillsActivity together with true, a flag the PayEvent
                // path does not pass.
                BillsActivity.start(PaysTypeActivity.this, itemsBean, true);

            }
        });
        // Repeats the tv_other click effect so a type 1 launch opens directly on the
        // other-packages tab.
        if (type == 1) {
            llHead.setBackgroundResource(R.drawable.bg_pay_type2);
            mRecyclerView.setVisibility(View.GONE);
            rcyOther.setVisibility(View.VISIBLE);
        }
        payAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<RecommendPackageEntity.RecommendBean> data = adapter.getData();
                // From here on, recommendBeanList is the adapter's own list, so the isCheck flags
                // are changed on the adapter's data.
                recommendBeanList = data;
                switch (view.getId()) {
                    case R.id.rl_head:
                        // Single selection: with 4 rows and a tap at position 2, only index 2 ends
                        // with isCheck true and indexes 0, 1 and 3 are cleared. setNewData then
                        // redraws the list.
                        for (int i = 0; i < recommendBeanList.size(); i++) {
                            if (i == position) {
                                recommendBeanList.get(i).isCheck = true;
                            } else {
                                recommendBeanList.get(i).isCheck = false;
                            }
                        }
                        payAdapter.setNewData(recommendBeanList);
                        break;
                }
            }
        });
    }

    private void loadPaysType() {
        // Guards against a refresh arriving after the activity is destroyed, when observing and
        // updating adapters no longer make sense.
        if (isDestroyed()) {
            return;
        }
        UserDataEntity userData = PreferencesUtil.getUserData();
        // Without stored user data the request goes out with an empty partner id and the fixed
        // hash value; otherwise both ids come from the stored user.
        String patnerHashId = "";
        String hashId = "5232e6c0e7618e47e39db82a0eaead9a";
        if (userData != null) {
            patnerHashId = userData.hashid;
            hashId = userData.uid;

        }
        mViewModel.recommendPackage();
        // The observer is tied to this activity's lifecycle, so results only reach it while the
        // activity is at least started.
        mViewModel.recommendData.observe(this, new Observer<RecommendPackageEntity>() {
            @Override
            public void onChanged(RecommendPackageEntity recommendPackageEntity) {
                // An empty recommendation list returns before hideProgress, leaving the indicator
                // to the packages request below.
                if (recommendPackageEntity.recommend.isEmpty()) {
                    return;
                }
                for (int i = 0; i < recommendPackageEntity.recommend.size(); i++) {
                    recommendPackageEntity.recommend.get(0).isCheck = true;
                }
                payAdapter.setNewData(recommendPackageEntity.recommend);
                hideProgress();

            }
        });
        // This request runs in parallel with the LiveData one, and the two lists fill
        // independently.
        AutoPartsRepository.getInstance().loadPaysPackages(patnerHashId, hashId, new BaseObserver<PaysPackageEntity>() {
            @Override
            public void onNext(PaysPackageEntity bean) {
                Log.i(TAG, "onSucceeded: loadPaysType " + bean.code + " " + bean.msg);
                // Only code 1 updates the grid; other codes are logged and still stop the
                // indicator.
                if (bean.code == 1) {
                    otherAdapter.setNewData(bean.data.getItems());
                }
                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgress();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNaviHomeEvent(NaviHomeEvent event) {
        // Closes this screen once a successful payment sends the user back to the main screen.
        supportFinishAfterTransition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        // PayEvent carries the package bean and opens BillsActivity without the extra flag used by
        // grid clicks.
        BillsActivity.start(this, event.bean);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadPaysType();
    }

    public void hideProgress() {
        // The view may not be bound, and finishRefresh is only called when a refresh is actually
        // running, so calls from both result paths are harmless.
        if (mRefreshLayout == null) {
            return;
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
