/*
 * Shows the user's messages in a paged, pull-to-refresh list and marks messages as read, one at a
 * time or all at once. The activity is the view half of MessageContract. Pull-to-refresh asks the
 * presenter for page 0, and load-more asks for the next page while the last response's tip flag is
 * set. The presenter answers through updateMessage, hideProgress and notifyReadMessageResult.
 * mItems is the adapter's backing list and holds either message beans or a single Tips placeholder
 * for an empty first page.
 */
package com.bellabex.autopartsmaster.mine.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.MessageEntity;
import com.bellabex.autopartsmaster.pay.item.Tips;
import com.bellabex.autopartsmaster.pay.item.TipsViewBinder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class MessageActivity extends BaseActivity
        implements OnRefreshListener, OnLoadmoreListener, MessageViewBinder.OnMessageClickListener, MessageContract.View {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.title)
    TextView mTitleView;
    @BindView(R.id.right)
    TextView mRightView;
    /**
     * Renders mItems, mapping MessageEntity.DataBean rows to the message binder and Tips rows to
     * the empty-state binder.
     */
    MultiTypeAdapter mAdapter;
    List<Object> mItems = new ArrayList<>();
    private MessageContract.Presenter mPresenter;
    /**
     * Last page number applied by updateMessage; load-more requests the page after it.
     */
    private int mCurrentPage = 0;
    /**
     * Last response received; its tip flag decides whether another page is requested.
     */
    private MessageEntity mMessageEntity;
    private MessageViewBinder mMessageViewBinder;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitleView.setText(R.string.message_center);
        mRightView.setText("全部读取");
        mRightView.setVisibility(View.VISIBLE);

        mMessageViewBinder = new MessageViewBinder();
        mMessageViewBinder.setOnMessageClickListener(this);
        mAdapter = new MultiTypeAdapter(mItems);
        mAdapter.register(MessageEntity.DataBean.class, mMessageViewBinder);
        mAdapter.register(Tips.class, new TipsViewBinder());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableSize(12).setTextSizeTitle(Dimension.SP, 12));

        mRefreshLayout.autoRefresh();

        // The constructor stores itself in mPresenter through setPresenter. onRefresh and the
        // click handlers dereference mPresenter, so they must not run before this line.
        new MessagePresenter(this);
    }

    @OnClick({R.id.left, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                // Index -1 together with read set to all asks to mark every message as read;
                // notifyReadMessageResult treats -1 as all rows.
                mPresenter.readMessage(-1, "all", "");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mRefreshLayout.setOnRefreshListener(null);
        mRefreshLayout.setOnLoadmoreListener(null);
        mMessageViewBinder.setOnMessageClickListener(null);
        super.onDestroy();
    }

    @Override
    public void onMessageClick(int position, MessageEntity.DataBean bean) {
        // Only a bean with status 1 triggers a request; a successful read sets it to 2, so tapping
        // it again sends nothing.
        if (bean.status == 1) {
            mPresenter.readMessage(position, "", bean.inid);
        }
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        if (mRefreshLayout == null) {
            return;
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        // A load-more that a loaded page has not finished has failed.
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore(false);
        }
    }

    @Override
    public void updateMessage(int page, MessageEntity entity) {
        if (isDestroyed()) {
            return;
        }
        mMessageEntity = entity;
        mCurrentPage = page;
        // Page 0 replaces the list: old rows are removed, and load-more is re-enabled with its
        // finished state cleared, because a refresh may follow a list that had reached its end.
        if (page == 0) {
            int size = mItems.size();
            mItems.clear();
            mAdapter.notifyItemRangeRemoved(0, size);
            mRefreshLayout.setEnableLoadmore(true);
            mRefreshLayout.setLoadmoreFinished(false);
            // An empty first page shows a single Tips row instead of messages and returns here.
            if (mMessageEntity.data.isEmpty()) {
                mItems.add(new Tips(R.drawable.img_message, getString(R.string.no_message)));
                mAdapter.notifyItemInserted(0);
                mRefreshLayout.finishLoadmore(true);
                return;
            }
        }
        // Later pages append. For example, with 10 rows shown, a 10-item page is inserted at
        // positions 10 to 19.
        int size = mItems.size();
        mItems.addAll(mMessageEntity.data);
        mAdapter.notifyItemRangeInserted(size, mMessageEntity.data.size());
        mRefreshLayout.finishLoadmore(true);
    }

    @Override
    public void notifyReadMessageResult(int index, boolean isSucceed) {
        if (isSucceed) {
            // -1 marks every message bean and skips any Tips row; any other index must point to a
            // message bean in mItems.
            if (index == -1) {
                for (Object item : mItems) {
                    if (item instanceof MessageEntity.DataBean) {
                        ((MessageEntity.DataBean) item).status = 2;
                    }
                }
            } else {
                ((MessageEntity.DataBean) mItems.get(index)).status = 2;
            }
            // A full refresh is used because the -1 case can change every row.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadMessage(0);
    }

    @Override
    public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
        // Nothing is requested before the first response has arrived.
        if (mMessageEntity == null) {
            return;
        }
        if (mMessageEntity.tip) {
            mPresenter.loadMessage(mCurrentPage + 1);
        } else {
            // The last response reported no more pages, so load-more is marked finished.
            mRefreshLayout.setLoadmoreFinished(true);
        }
    }
}
