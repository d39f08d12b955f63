/*
 * Screen that shows paged part results for a brand-number or OE-number search, chosen by the type
 * extra. onCreate reads the extras and creates the presenter, which registers itself through
 * setPresenter. It then wires up the list and the filter dialog, and requests page 1 and the
 * filter options. Paging is tracked by mPage, the page last requested, and mLoadedPage, the page
 * last shown; showQueryList and onNoMore adjust them. Choosing a filter resets both and reloads
 * from page 1, while the cart count is refreshed on every resume and raised locally after each
 * successful add.
 */
package com.bellabex.autopartsmaster.query.brand.reuslt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.BrandPartEntity;
import com.bellabex.autopartsmaster.data.entity.BrandScreenEntity;
import com.bellabex.autopartsmaster.offer.OfferCartActivity;
import com.bellabex.autopartsmaster.query.brand.detail.BrandPartDetailActivity;
import com.bellabex.autopartsmaster.query.brand.reuslt.dialog.ScreenDialog;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.LMRecyclerView;
import com.bellabex.autopartsmaster.widget.PromptView;

import java.util.List;

/**
 * 用于显示品牌件实际信息的界面
 */
@Deprecated
public class QueryBrandResultActivity extends BaseActivity implements View.OnClickListener,
        QueryBrandContract.View, ScreenDialog.OnSelectedScreenListener {

    /**
     * Intent extra keys written by startActivity and read back in onCreate.
     */
    public static final String SEARCH_CONTENT = "search_Content";
    public static final String SEARCH_TYPE = "search_type";
    PromptView mPromptView;
    private QueryBrandContract.Presenter mPresenter;

    private LMRecyclerView mPartsRv;
    private TextView mFilterTv;
    private TextView countTv;

    private String mSearch;
    /**
     * Search mode from the intent: 1 selects the OE-number query and shows the manufacturer; any
     * other value, including the default 0, selects the brand-number query.
     */
    private int mIndex;
    private int mQuotesNum;

    /**
     * Page most recently requested; it starts at 1 and is set by the load-more listener, onNoMore
     * and a filter change.
     */
    private int mPage;
    /**
     * Last page whose results reached the adapter; 0 means none yet, so the next load-more asks
     * for page 1.
     */
    private int mLoadedPage;
    private ScreenDialog mScreenDialog;
    /**
     * Current filter codes; both start as "all" and are replaced together when a filter is chosen.
     */
    private String mSupplierMatchCode;
    private String mManufacturerMatchCode;
    private PartAdapter mAdapter;

    public static void startActivity(Context context, String searchContent, int type) {
        Intent i = new Intent(context, QueryBrandResultActivity.class);
        i.putExtra(SEARCH_CONTENT, searchContent);
        i.putExtra(SEARCH_TYPE, type);
        context.startActivity(i);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_query_brand_result;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSupplierMatchCode = "all";
        mManufacturerMatchCode = "all";
        // These defaults must be set before the first requestPartList below, which sends them to
        // the server.
        mPage = 1;

        mSearch = getIntent().getStringExtra(SEARCH_CONTENT);
        mIndex = getIntent().getIntExtra(SEARCH_TYPE, 0);
        // mPresenter is set inside this constructor through setPresenter, so it is usable from
        // here on; the instance is kept only through that field.
        new QueryBrandPresenter(this);

        TextView title = findViewById(R.id.title);
        TextView queryNumber = findViewById(R.id.query_number_tv);
        mFilterTv = findViewById(R.id.filter_tv);
        mPartsRv = findViewById(R.id.parts_rv);
        mPromptView = findViewById(R.id.prompt);

        title.setText("品牌件信息");
        queryNumber.setText(mSearch);
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.favorite_cart_iv).setVisibility(View.VISIBLE);
        findViewById(R.id.favorite_cart_iv).setOnClickListener(this);
        countTv = findViewById(R.id.count_tv);
        mFilterTv.setOnClickListener(this);

        mPartsRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PartAdapter();
        // The manufacturer is shown only for OE searches, matching the query mode.
        mAdapter.setShowManufacturer(mIndex == 1);
        mAdapter.setOnItemClickListener(new PartAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BrandPartEntity.BrandPartBean item) {
                BrandPartDetailActivity.startActivity(QueryBrandResultActivity.this,
                        item.article_number, item.supplier_matchcode,
                        item.id);
            }

            @Override
            public void onOfferClick(BrandPartEntity.BrandPartBean item) {
                // Adds the item as a "single" quote with amount "1"; buy number, OE number, image
                // and match code are sent empty.
                mPresenter.requestAddQuote(
                        item.article_number,
                        item.label,
                        item.supplier,
                        "1",
                        "",
                        "single",
                        "",
                        "",
                        ""
                );
            }
        });

        mPartsRv.setAdapter(mAdapter);
        // The request is for the page after the last one shown, so a failed page is asked for
        // again. onNoMore steps mPage back when the server reports no further page.
        mPartsRv.setLoadMoreListener(() -> requestPartList(mPage = mLoadedPage + 1));

        mScreenDialog = new ScreenDialog();
        mScreenDialog.setOnSelectedScreenListener(this);

        // Sends the page-1 request and the filter-option request one after the other without
        // waiting; both answers arrive through presenter callbacks.
        requestPartList(mPage);
        requestScreenList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the badge shows the server's count after
        // returning from another screen.
        mPresenter.requestListCount();
    }

    private void requestPartList(int currentPage) {
        if (mIndex == 1) {
            mPresenter.oeNumberQuery(mSearch, mSupplierMatchCode, mManufacturerMatchCode, currentPage);
        } else {
            mPresenter.brandNumberQuery(mSearch, mSupplierMatchCode, currentPage);
        }
    }

    private void requestScreenList() {
        if (mIndex == 1)
            mPresenter.requestPartOeSupplier(mSearch);
        else
            mPresenter.requestPartSupplier(mSearch);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_tv:
                mScreenDialog.show(getSupportFragmentManager(), "screen");
                break;
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.favorite_cart_iv:
                OfferCartActivity.startCart(this);
                break;
        }
    }

    @Override
    public void showPrompt(int id, String msg, int duration) {
        mPromptView.setIconId(id);
        mPromptView.setPromptText(msg);
        mPromptView.setDuration(duration);
        mPromptView.show();
    }

    @Override
    public void hidePrompt() {
        mPromptView.hide();
    }

    @Override
    public void showQueryList(List<BrandPartEntity.BrandPartBean> dataList) {
        // Marks the requested page as loaded. For example, after pages 1 and 2 arrive, mLoadedPage
        // is 2 and the next scroll asks for 3. The flag tells the adapter whether this result is
        // the first page.
        mLoadedPage = mPage;
        mAdapter.setData(dataList, mPage == 1);
    }

    @Override
    public void onShowScreenList(BrandScreenEntity dataBean) {
        mScreenDialog.setScreenData(dataBean);
    }

    @Override
    public void onNoMore() {
        // Example: with mLoadedPage at 3, a scroll sets mPage to 4; if the server reports no more,
        // this puts mPage back to 3.
        mPage--;
    }

    @Override
    public void showQuoteResult(boolean success) {
        ToastMaker.show(success ? R.string.add_cart_success : R.string.add_cart_failed);
        if (success) {
            // A local increment avoids another count request; the next onResume replaces it with
            // the server's value.
            mQuotesNum++;
            countTv.setText(mQuotesNum + "");
        }
    }

    @Override
    public void showListCount(int number) {
        // Stored as well as shown, so that showQuoteResult can increment from the server's figure.
        mQuotesNum = number;
        countTv.setText(mQuotesNum + "");
    }

    @Override
    public void setPresenter(QueryBrandContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onSelectedScreen(String currentSelectedSupplierMatchCode, String currentSelectedManufacturerMatchCode) {
        mSupplierMatchCode = currentSelectedSupplierMatchCode;
        mManufacturerMatchCode = currentSelectedManufacturerMatchCode;
        // Both counters go back to the start so the reload counts as page 1. If it fails,
        // mLoadedPage stays 0 and the next load-more asks for page 1 again.
        mPage = 1;
        mLoadedPage = 0;
        requestPartList(mPage);
    }

}
