/*
 * Lists one client's visit records, passed in as a ClientEntity, and pages through them 20 per
 * request via RemarkViewModel. The load-more listener raises page before asking for the next page.
 * A single LiveData observer replaces the list on page 1 and appends on later pages; a null result
 * for a later page rolls the page back. A VisitEvent from EventBus restarts at page 1. Tapping a
 * record opens its detail, and the right header button opens the create screen, which also opens
 * on its own when the first page is empty.
 */
package com.bellabex.autopartsmaster.mine.client.remark;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.ClientEntity;
import com.bellabex.autopartsmaster.data.entity.RemarkListEntity;
import com.bellabex.autopartsmaster.events.VisitEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemarkActivity extends BaseActivity {
    /**
     * 拜访
     */
    public static void start(Context mActivity, ClientEntity entity) {
        Intent starter = new Intent(mActivity, RemarkActivity.class);
        starter.putExtra("client", entity);
        mActivity.startActivity(starter);
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private RemarkViewModel mViewModel;
    private ClientEntity mClientEntity;
    private VoiceAdapter voiceAdapter;
    /**
     * Client uid, and phone below; both stay null when no client was passed, and every history
     * request sends them.
     */
    private String mSonUid;
    private String phone;


    private BaseQuickAdapter<RemarkListEntity.RemarkDataListBean, BaseViewHolder> adapterHistory;
    /**
     * One-based page of the latest request. The observer reads it to decide whether a result
     * replaces or extends the list.
     */
    private int page = 1;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_remark;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders hands back the same RemarkViewModel across configuration changes of
        // this activity.
        mViewModel = ViewModelProviders.of(this).get(RemarkViewModel.class);
        mClientEntity = (ClientEntity) getIntent().getSerializableExtra("client");
        if (mClientEntity != null) {
            // The username stands in for an empty phone. This runs before phone is copied, so
            // requests use the fallback.
            if (TextUtils.isEmpty(mClientEntity.phone))
                mClientEntity.phone = mClientEntity.username;
            title.setText(mClientEntity.company);
            mSonUid = mClientEntity.uid;
            phone = mClientEntity.phone;
        }

        right.setText("新增拜访");
        right.setVisibility(View.VISIBLE);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        (adapterHistory = new BaseQuickAdapter<RemarkListEntity.RemarkDataListBean, BaseViewHolder>(R.layout.item_remark_history) {
            @Override
            protected void convert(BaseViewHolder helper, RemarkListEntity.RemarkDataListBean item) {
                helper.setText(R.id.tv_title, item.user_remark);
                helper.setText(R.id.tv_time, item.create_time);
                RecyclerView rcyVoice = helper.getView(R.id.rcy_voice);
                // Each bound row gets a new VoiceAdapter over that record's sounds; the field ends
                // up holding only the most recently created one.
                voiceAdapter = new VoiceAdapter(R.layout.voice_item, item.user_sound);
                rcyVoice.setAdapter(voiceAdapter);
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // The position indexes the adapter's own data list.
                RemarkListEntity.RemarkDataListBean bean = adapterHistory.getData().get(position);
                VisitDetailActivity.start(RemarkActivity.this, bean);
            }
        });
        adapterHistory.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so that the observer sees the page being loaded.
                page++;
                mViewModel.getHistory(mSonUid, phone, page);
            }
        });
        rvList.setAdapter(adapterHistory);
        mViewModel.mHistoryData.observe(this, new Observer<List<RemarkListEntity.RemarkDataListBean>>() {
            @Override
            public void onChanged(List<RemarkListEntity.RemarkDataListBean> remarkDataListBeans) {
                hideLoading();
                // Re-enabled on every reply, including failures.
                adapterHistory.setEnableLoadMore(true);
                // A failed request leaves the list as it is; a failed load-more steps the page back
                // so that its retry asks for the same page.
                if (remarkDataListBeans == null) {
                    if (page > 1) {
                        page--;
                        adapterHistory.loadMoreFail();
                    }
                    return;
                }
                int count = remarkDataListBeans.size();
                // Example: a first page of 20 replaces the list and keeps load-more open. A second
                // page of 7 is appended and, being under 20, ends paging.
                if (page == 1) {
                    if (count == 0) {   //默认第一次拜访，则直接创建
                        CreateVisitActivity.start(RemarkActivity.this, mClientEntity);
                    }
                    adapterHistory.setNewData(remarkDataListBeans);
                } else {
                    adapterHistory.addData(remarkDataListBeans);
                }
                if (count < 20) {
                    adapterHistory.loadMoreEnd(true);
                } else {
                    adapterHistory.loadMoreComplete();
                }
            }
        });
        showLoading();
        mViewModel.getHistory(mSonUid, phone, page);
        // Registration lets onChangeVisitEvent receive VisitEvents until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({ R.id.left, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                CreateVisitActivity.start(RemarkActivity.this, mClientEntity);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeVisitEvent(VisitEvent event) {
       // Resetting to page 1 makes the observer replace the list with fresh data, and reopen the
       // create screen if the result is empty. No loading indicator is shown for this refresh.
       page=1;
       mViewModel.getHistory(mSonUid, phone, page);
    }
}
