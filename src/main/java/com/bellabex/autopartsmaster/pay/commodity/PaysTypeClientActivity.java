/*
 * Shows a client's avatar, name and account above a refreshable list of pay types loaded from the
 * repository. start passes a ClientEntity as an intent extra, and onCreate reads it and fills the
 * header. onCreate then builds a MultiTypeAdapter over mItems with one binder for pay-type rows
 * and one for tip rows, and starts the first load. Pull-to-refresh reruns the same load, and every
 * response replaces mItems completely. A NaviHomeEvent on the event bus closes the screen; the
 * subscription starts in onCreate and ends in onDestroy.
 */
package com.bellabex.autopartsmaster.pay.commodity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.ClientEntity;
import com.bellabex.autopartsmaster.data.entity.PaysTypeEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.events.NaviHomeEvent;
import com.bellabex.autopartsmaster.login.register.AgreementActivity;
import com.bellabex.autopartsmaster.pay.item.PaysTypeViewBinder;
import com.bellabex.autopartsmaster.pay.item.Tips;
import com.bellabex.autopartsmaster.pay.item.TipsViewBinder;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaysTypeClientActivity extends BaseActivity implements OnRefreshListener, 
        PaysTypeViewBinder.OnPaysTypeClickListener{
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.avatar)
    RoundedImageView mAvatarView;
    @BindView(R.id.name)
    TextView mNameView;
    @BindView(R.id.account)
    TextView mAccountView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private PaysTypeViewBinder mPaysTypeViewBinder;

    /**
     * Backing list for mAdapter. Every change to it is followed by a matching notify call so the
     * RecyclerView stays in step with the list.
     */
    List<Object> mItems = new ArrayList<>();
    MultiTypeAdapter mAdapter;

    /**
     * Set from the client extra in onCreate; it stays null when no client extra was passed.
     */
    private String son_uid;
    /**
     * The client travels as a Serializable extra under the key "client", and onCreate reads it
     * back under that same key.
     */
    public static void start(Context context, ClientEntity data) {
        Intent intent = new Intent();
        intent.setClass(context, PaysTypeClientActivity.class);
        intent.putExtra("client", data);
        context.startActivity(intent);
    }

    @OnClick({R.id.left, R.id.about, R.id.server_tel_tv})
    public void onViewClicked(View view) {
        // A single handler serves the back, about and service-phone views, so it dispatches on the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.about:
                AgreementActivity.start(this);
                break;
            case R.id.server_tel_tv:
                // ACTION_DIAL opens the dialer with the service number filled in but does not
                // place the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + getString(R.string.service_phone)));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a client extra the header keeps its layout defaults, but the pay types still
        // load.
        ClientEntity data = (ClientEntity) getIntent().getSerializableExtra("client");
        if (data != null) {
            son_uid = data.uid;
            updateUserInfo(data);
        }
        mTitleView.setText("客户续费");
        // The binder holds this activity as its click listener until onDestroy clears it.
        mPaysTypeViewBinder = new PaysTypeViewBinder();
        mPaysTypeViewBinder.setOnPaysTypeClickListener(this);
        mAdapter = new MultiTypeAdapter(mItems);
        // Every class that is added to mItems must be registered here. Only PaysTypeBean and Tips
        // objects are ever added.
        mAdapter.register(PaysTypeEntity.PaysTypeBean.class, mPaysTypeViewBinder);
        mAdapter.register(Tips.class, new TipsViewBinder());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        loadPaysType();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // The listener is dropped and the bus is unregistered before super.onDestroy, so neither
        // can call into a finished activity.
        mPaysTypeViewBinder.setOnPaysTypeClickListener(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_pays_type;
    }

    private void updateUserInfo(ClientEntity data) {
        // An empty or null URL falls back to the bundled avatar, so the view always gets an image.
        if (TextUtils.isEmpty(data.avatar_url)) {
            Glide.with(this)
                    .load(R.drawable.ic_avatar)
                    .into(mAvatarView);
        } else {
            Glide.with(this)
                    .load(data.avatar_url)
                    .into(mAvatarView);
        }
        mNameView.setText(data.full_name);
        mAccountView.setText(getString(R.string.client_account_format, data.username));
    }

    private void loadPaysType() {
        // A refresh can start after the activity is gone, so the request is skipped in that case.
        if (isDestroyed()) {
            return;
        }
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();

        // The request uses the logged-in user's hashid and uid. Without saved user data it sends
        // an empty hashid and a fixed uid instead.
        String hashid =  userDataEntity == null ?"":userDataEntity.hashid;
        String uid = userDataEntity == null ?"5232e6c0e7618e47e39db82a0eaead9a":userDataEntity.uid;
        AutoPartsRepository.getInstance().loadPaysType(hashid,uid, new BaseObserver<PaysTypeEntity>() {

            @Override
            public void onNext(PaysTypeEntity responseBody) {
                Log.i(TAG, "onSucceeded: loadPaysType " + responseBody.code + " " + responseBody.msg);
                // Only code 1 counts as success. Any other code replaces the whole list with a
                // single failure tip.
                if (responseBody.code == 1) {
                    // membership is handed to the binder before the rows are rebuilt, so the new
                    // rows bind with it.
                    mPaysTypeViewBinder.setMember(responseBody.membership);
                    updateCommodity(responseBody.data);
                } else {
                    // The size is captured before clear so the removal notice covers every old
                    // row.
                    int size = mItems.size();
                    mItems.clear();
                    mAdapter.notifyItemRangeRemoved(0, size);
                    mItems.add(new Tips(R.drawable.img_anomaly, "加载套餐失败，请重试"));
                    mAdapter.notifyItemInserted(0);
                }
                // This ends the refresh animation whether or not the code was a success.
                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                // The base observer handles the error first, and the list keeps its previous
                // contents.
                super.onError(e);
                hideProgress();
            }
        });
    }

    private void updateCommodity(List<PaysTypeEntity.PaysTypeBean> data) {
        int size = mItems.size();
        mItems.clear();
        mAdapter.notifyItemRangeRemoved(0, size);
        // A null or empty list shows one tip row rather than an empty screen.
        if (data == null || data.isEmpty()) {
            mItems.add(new Tips(R.drawable.img_message, "暂无套餐"));
            mAdapter.notifyItemInserted(0);
        } else {
            mItems.addAll(data);
            // An empty PaysTypeBean is appended after the real ones. For example, three pay types
            // give four rows, so the insert notice covers data.size() + 1 = 4.
            mItems.add(new PaysTypeEntity.PaysTypeBean());
            mAdapter.notifyItemRangeInserted(0, data.size() + 1);
        }
    }

    public void hideProgress() {
        // A response can arrive after the bindings are cleared, so a null refresh layout is
        // ignored.
        if (mRefreshLayout == null) {
            return;
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onPaysTypeClick(PaysTypeEntity.PaysTypeBean paysTypeBean) {
        // Pay-type clicks coming from the binder are only logged here.
        Log.i(TAG, "onPaysTypeClick: " + paysTypeBean.title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNaviHomeEvent(NaviHomeEvent event) {
        // Any NaviHomeEvent posted on the bus closes this screen, and it is handled on the main
        // thread.
        supportFinishAfterTransition();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the load. hideProgress ends the refresh once the response or the
        // error arrives.
        loadPaysType();
    }
}
