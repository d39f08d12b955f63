/*
 * Shows the user's coupons in a pull-to-refresh list and copies a coupon's number when it is
 * tapped. onCreate sets up a MultiTypeAdapter over the shared mItems list, with one binder for
 * coupon entries and one for Tips placeholder rows, then starts autoRefresh, whose onRefresh
 * callback calls loadCoupons. Each response replaces the whole list with either the coupons or a
 * single Tips row. Both the success and error callbacks end in hideRefresh, and onDestroy detaches
 * the listeners that onCreate attached.
 */
package com.bellabex.autopartsmaster.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.CouponEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.ProgressObserver;
import com.bellabex.autopartsmaster.pay.item.CouponViewBinder;
import com.bellabex.autopartsmaster.pay.item.Tips;
import com.bellabex.autopartsmaster.pay.item.TipsViewBinder;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.widget.PromptView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class CouPonActivity extends BaseActivity implements OnRefreshListener, CouponViewBinder.OnCouponClickListener {
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.prompt)
    PromptView mPromptView;

    /**
     * Backing list shared with mAdapter, holding CouponBean and Tips objects; every change to it
     * is followed by the matching notify call so the adapter's item count stays in step.
     */
    List<Object> mItems = new ArrayList<>();
    MultiTypeAdapter mAdapter;
    /**
     * Kept as a field so onDestroy can clear the click listener set on it.
     */
    private CouponViewBinder mCouponViewBinder;

    /**
     * Opens this screen with an explicit intent; no extras are passed, so the screen always loads
     * its data itself.
     */
    public static void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context,CouPonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_coupon;
    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are used right after super.onCreate, so they must already be bound by the time it
        // returns.
        super.onCreate(savedInstanceState);
        mTitleView.setText(R.string.my_coupon);

        mCouponViewBinder = new CouponViewBinder();
        mCouponViewBinder.setOnCouponClickListener(this);
        mAdapter = new MultiTypeAdapter(mItems);
        // Only these two classes may be placed in mItems, since each item needs a registered
        // binder to be shown.
        mAdapter.register(CouponEntity.CouponBean.class, mCouponViewBinder);
        mAdapter.register(Tips.class, new TipsViewBinder());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setRefreshFooter(null);
        // autoRefresh triggers onRefresh, so the first load runs through the same path as a manual
        // pull-down.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        // Listeners are cleared before super.onDestroy so neither the refresh layout nor the
        // binder keeps calling back into this finished activity.
        mRefreshLayout.setOnRefreshListener(null);
        mCouponViewBinder.setOnCouponClickListener(null);
        super.onDestroy();
    }

    @Override
    public void onCouponClick(CouponEntity.CouponBean coupon) {
        //点击复制
        CopyUtil.copyText(coupon.coupon_num);
        mPromptView.setIconId(R.drawable.ic_success);
        mPromptView.setPromptText(getString(R.string.copy_success));
        mPromptView.setDuration(2);
        mPromptView.show();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadCoupons();
    }

    private void loadCoupons() {
        // When no user data is stored, an empty hashid and a fixed uid string are sent instead.
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        String hashid = userDataEntity == null ? "" : userDataEntity.hashid;
        String uid = userDataEntity == null ? "5232e6c0e7618e47e39db82a0eaead9a" : userDataEntity.uid;
        AutoPartsRepository.getInstance().loadCoupons(hashid, uid, new ProgressObserver<CouponEntity>(this) {
            @Override
            public void onNext(CouponEntity couponEntity) {
                super.onNext(couponEntity);
                Log.i(TAG, "onSucceeded: loadCoupons " + couponEntity.code + " " + couponEntity.msg);
                // Code 1 marks success; any other code gets the same failure row as a network
                // error.
                if (couponEntity.code == 1) {
                    // The size is read before clear so the removal covers the old rows; for
                    // example, 3 old coupons are reported as removed at 0 to 2, then the new data
                    // is inserted from position 0.
                    int size = mItems.size();
                    mItems.clear();
                    mAdapter.notifyItemRangeRemoved(0, size);

                    // Null or empty data shows one Tips row with the no-coupons message instead of
                    // an empty list.
                    if (couponEntity.data != null && couponEntity.data.size() > 0) {
                        mItems.addAll(couponEntity.data);
                        mAdapter.notifyItemRangeInserted(0, couponEntity.data.size());
                    } else {
                        mItems.add(new Tips(R.drawable.img_message, "没有优惠码"));
                        mAdapter.notifyItemInserted(0);
                    }
                } else {
                    int size = mItems.size();
                    mItems.clear();
                    mAdapter.notifyItemRangeRemoved(0, size);
                    mItems.add(new Tips(R.drawable.img_anomaly, "查询失败"));
                    mAdapter.notifyItemInserted(0);
                }
                hideRefresh();
            }

            @Override
            public void onError(Throwable e) {
                // Mirrors the non-success branch of onNext: clear the list, show a single failure
                // Tips row and stop the spinner.
                super.onError(e);
                int size = mItems.size();
                mItems.clear();
                mAdapter.notifyItemRangeRemoved(0, size);

                mItems.add(new Tips(R.drawable.img_anomaly, "查询失败"));
                mAdapter.notifyItemInserted(0);
                hideRefresh();
            }
        });
    }

    //加载完成后隐藏正在刷新的thema view
    private void hideRefresh() {
        // The null check covers calls after unbind has nulled the view field, and isRefreshing
        // avoids finishing a refresh that is not running.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing())
            mRefreshLayout.finishRefresh();

    }
}
