/*
 * Shows the paged history of quotations. onCreate builds the presenter and asks for page 1,
 * reaching the end of the list asks for the next page, and the presenter's results come back
 * through the view callbacks, which replace or append adapter data. mPage is shared between the
 * load-more listener and those callbacks: it rises before each request and steps back when a later
 * page returns nothing or fails, so the same page is asked for again on the next scroll. Delete
 * and detail taps arrive from the adapter.
 */
package com.bellabex.autopartsmaster.offer.quotation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.QuotationEntity;
import com.bellabex.autopartsmaster.offer.OfferCartActivity;
import com.bellabex.autopartsmaster.offer.detail.QuotationDetailActivity;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.LMRecyclerView;

import java.util.List;

/**
 * 历史报价单
 */
public class QuotationActivity extends BaseActivity implements QuotationContract.View, View.OnClickListener, QuotationAdapter.OnClickListener {

    private LMRecyclerView mQuotationRv;
    private QuotationContract.Presenter mPresenter;
    private QuotationAdapter mAdapter;
    /**
     * 默认第一页
     */
    private int mPage;
    private TextView mResultTv;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, QuotationActivity.class));
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_quotation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter constructor also calls setPresenter with itself, so the field ends up
        // holding the same object either way. It is created before initView because the load-more
        // listener uses it.
        mPresenter = new QuotationPresenter(this);
        mPage = 1;
        initView();
        mPresenter.requestList(mPage);
    }

    private void initView() {
        findViewById(R.id.left).setOnClickListener(this);
        mResultTv = findViewById(R.id.result_tv);
        ((TextView) findViewById(R.id.title)).setText("历史报价单");
        mQuotationRv = findViewById(R.id.quotation_rv);
        mQuotationRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new QuotationAdapter();
        mQuotationRv.setAdapter(mAdapter);
        mAdapter.setOnClickListener(this);
        mQuotationRv.setLoadMoreListener(new LMRecyclerView.LoadMoreListener() {
            @Override
            public void loadMore() {
                // Pre-increment, so the page after the last loaded one is requested; with pages 1
                // and 2 loaded, this asks for 3.
                mPresenter.requestList(++mPage);
            }
        });
        findViewById(R.id.tv_part).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfferCartActivity.startCart(QuotationActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left) {
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onDelete(int position, String uid) {
        // Only forwards the request; the row leaves the list when onDeleteSuccess arrives with its
        // uid.
        mPresenter.requestDelete(position, uid);
    }

    @Override
    public void onDetail(String uid) {
        QuotationDetailActivity.startActivity(this, uid);
    }

    @Override
    public void OnShowList(List<QuotationEntity> list) {
        if (list.isEmpty()) {
            // 加载更多无数据时回退页码，首页无数据时展示空布局
            if (mPage > 1) {
                mPage--;
            } else {
                mQuotationRv.setVisibility(View.GONE);
                mResultTv.setVisibility(View.VISIBLE);
            }
        } else {
            mQuotationRv.setVisibility(View.VISIBLE);
            // Page 1 replaces the adapter data and any later page is appended. For example, after
            // stepping back from 3 to 2, a repeated request for page 3 that returns rows still
            // appends.
            mAdapter.setData(list, mPage > 1 ? true : false);
        }
    }

    @Override
    public void onDeleteSuccess(String uid) {
        // Removes the row by uid rather than by the tapped position, matching what the presenter
        // reports back.
        mAdapter.delete(uid);
    }

    @Override
    public void onDeleteFaild(String message) {
        ToastMaker.show(message);
    }

    @Override
    public void OnShowResultLayout(String message) {
        // On a later page the loaded list stays and the page number steps back; otherwise the
        // list is hidden. The message itself is not shown.
        if (mPage > 1) {
            mPage--;
            return;
        }
        mQuotationRv.setVisibility(View.GONE);
        mResultTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(QuotationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

}
