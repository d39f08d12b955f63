/*
 * Lists the user's cash bill details page by page. onCreate builds DetailListPresenter, asks for
 * page 1, and scrolling to the end asks for the next page. The presenter answers through showList,
 * onNoMore or onNoData. Two counters drive paging: mPage is the page last requested and
 * mLoadedPage the page last shown.
 */
package com.bellabex.autopartsmaster.mine.balance.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.BillDetailEntity;
import com.bellabex.autopartsmaster.mine.balance.DetailListPresenter;
import com.bellabex.autopartsmaster.widget.LMRecyclerView;
import com.bellabex.autopartsmaster.widget.PromptView;

import java.util.List;

public class DetailListActivity extends BaseActivity implements
        DetailListContract.View, View.OnClickListener {

    /**
     * Assigned only through setPresenter, so the DetailListPresenter constructor must call it
     * before requestDetailData runs in onCreate.
     */
    private DetailListContract.Presenter mPresenter;

    private DetailAdapter mAdapter;

    private PromptView mPromptView;
    private TextView mSearchResult;

    /**
     * Page most recently requested; set to 1 in onCreate.
     */
    private int mPage;
    /**
     * Page whose rows last reached the adapter; stays 0 until the first showList.
     */
    private int mLoadedPage;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DetailListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new DetailListPresenter(this);

        // Views and the adapter must exist before the first request, because the reply is
        // delivered into them.
        initView();

        mPage = 1;
        mPresenter.requestDetailData(mPage);
    }

    private void initView() {
        ImageButton left = findViewById(R.id.left);
        TextView title = findViewById(R.id.title);
        LMRecyclerView detailRv = findViewById(R.id.detail_rv);

        title.setText("现金明细");

        detailRv.setLayoutManager(new LinearLayoutManager(this));
        detailRv.setAdapter(mAdapter = new DetailAdapter());
        // The request is for the page after the last one shown. With page 3 shown, scrolling to
        // the end requests page 4.
        detailRv.setLoadMoreListener(() -> mPresenter.requestDetailData(mPage = mLoadedPage + 1));

        left.setOnClickListener(this);

        mSearchResult = findViewById(R.id.search_result);
        mSearchResult.setOnClickListener(this);

        mPromptView = findViewById(R.id.prompt);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_detail_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;
        }
    }

    @Override
    public void showPrompt(int iconId, String text, int duration) {
        mPromptView.setIconId(iconId);
        mPromptView.setPromptText(text);
        mPromptView.setDuration(duration);
        mPromptView.show();
    }

    @Override
    public void hidePrompt() {
        mPromptView.hide();
    }

    @Override
    public void showList(List<BillDetailEntity> list) {
        mSearchResult.setVisibility(View.GONE);
        // Marks the requested page as loaded, so the next scroll to the end asks for mPage + 1.
        mLoadedPage = mPage;
        // The adapter appends these rows to those already shown.
        mAdapter.setData(list);
    }

    @Override
    public void onNoMore() {
        mSearchResult.setVisibility(View.GONE);
        // Steps the requested page back when there is no further page. For example, asking for
        // page 4 and getting onNoMore leaves mPage at 3.
        mPage--;
    }

    @Override
    public void onNoData() {
        // The search_result view stays visible until a later showList or onNoMore hides it.
        mSearchResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(DetailListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getContext() {
        // The activity serves as its own Context for the presenter.
        return this;
    }
}
