/*
 * Shows one brand part's details: a header with number, name and logo, a sectioned list with a tab
 * strip that follows scrolling, and a badge counting items in the quote cart. onCreate reads the
 * article number, supplier matchcode and id from the intent. Every onResume asks the presenter to
 * reload the details, make the id-based request when an id is present, and fetch the cart count.
 * The presenter answers through the View methods: onShowTitle builds the tabs, onShowDetails
 * builds the list and its scroll syncing, and the quote and count callbacks keep mQuotesNum and
 * the badge in step.
 */
package com.bellabex.autopartsmaster.query.brand.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.BrandPartDetailEntity;
import com.bellabex.autopartsmaster.offer.OfferCartActivity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.query.brand.detail.adapter.BrandPartDetailAdapter;
import com.bellabex.autopartsmaster.query.brand.detail.adapter.BrandPartDetailFloatingBarItemDecoration;
import com.bellabex.autopartsmaster.query.brand.detail.adapter.BrandPartDetailTabAdapter;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.SampleDialogFragment;
import com.bellabex.autopartsmaster.widget.ShowResultDialogFragment;

import java.util.List;
import java.util.Map;

public class BrandPartDetailActivity extends BaseActivity implements
        BrandPartDetailContract.View, View.OnClickListener {

    /**
     * Intent extra keys written by startActivity and read back in onCreate.
     */
    public static final String BRAND_PART_ARTICLE = "brand_part_article";
    public static final String BRAND_PART_MATCHCODE = "brand_part_matchcode";
    public static final String BRAND_PART_ID = "brand_part_id";
    private String mArticleNumber;
    private String mSupplierMatchcode;//供应商代码
    /**
     * When empty, onResume skips requestBrandPartDetailSpriority.
     */
    private String mId;
    private RecyclerView partTabRv;
    private RecyclerView partSectionRv;
    /**
     * Shared by the tab click handler and the scroll listener, which map between list positions
     * and section titles through it.
     */
    private LinearLayoutManager mLayoutManager;
    private BrandPartDetailTabAdapter mTabAdapter;
    private BrandPartDetailAdapter mDetailAdapter;

    private TextView mPartInfoNameTv;
    private TextView mPartInfoNumTv;
    private ImageView mPartInfoLogoIv;
    private BrandPartDetailContract.Presenter mPresenter;

    private TextView countTv;
    /**
     * Local copy of the cart count. showListCount sets it, and each successful add bumps it by one
     * so the badge updates without a new count request.
     */
    private int mQuotesNum;
    private View mDetailResult;
    private View dimResultIv;

    /**
     * Entry point. id may be null or empty, which only skips the extra request in onResume.
     */
    public static void startActivity(Context context, String article_number, String supplierMatchcode, String id) {
        Intent intent = new Intent(context, BrandPartDetailActivity.class);
        intent.putExtra(BRAND_PART_ARTICLE, article_number);
        intent.putExtra(BRAND_PART_MATCHCODE, supplierMatchcode);
        intent.putExtra(BRAND_PART_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not stored here. mPresenter is filled only through setPresenter and must
        // be set before onResume dereferences it.
        new BrandPartDetailPresenter(this);
        mArticleNumber = getIntent().getStringExtra(BRAND_PART_ARTICLE);
        mSupplierMatchcode = getIntent().getStringExtra(BRAND_PART_MATCHCODE);
        mId = getIntent().getStringExtra(BRAND_PART_ID);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the cart or payment screen refreshes the details
        // and the badge.
        mPresenter.requestBrandPartDetails(mArticleNumber, mSupplierMatchcode);
        if (!TextUtils.isEmpty(mId))
            mPresenter.requestBrandPartDetailSpriority(mId);
        mPresenter.requestListCount();
    }

    private void initView() {
        ((TextView) findViewById(R.id.title)).setText("品牌件详情");
        mPartInfoNumTv = findViewById(R.id.part_info_num_tv);
        mPartInfoNameTv = findViewById(R.id.part_info_name_tv);
        mPartInfoLogoIv = findViewById(R.id.part_info_logo_iv);

        partTabRv = findViewById(R.id.part_tab_rv);
        // Horizontal strip of section tabs, paired with the vertical detail list below.
        partTabRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        partSectionRv = findViewById(R.id.part_section_rv);
        mLayoutManager = new LinearLayoutManager(this);
        partSectionRv.setLayoutManager(mLayoutManager);

        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.favorite_cart_iv).setVisibility(View.VISIBLE);
        findViewById(R.id.favorite_cart_iv).setOnClickListener(this);
        countTv = findViewById(R.id.count_tv);
        mDetailResult = findViewById(R.id.part_detail_result);
        dimResultIv = ((ImageView) findViewById(R.id.dim_result_iv));
    }

    @Override
    public void onShowTitle(List<String> titles) {
        mTabAdapter = new BrandPartDetailTabAdapter(titles);
        mTabAdapter.setOnItemClickListener(position -> {
            // A tap scrolls the detail list so that section's first row sits flush at the top,
            // offset 0. onShowDetails must already have created mDetailAdapter.
            int startPosition = mDetailAdapter.getStartPosition(titles.get(position));
            mLayoutManager.scrollToPositionWithOffset(startPosition, 0);
        });
        partTabRv.setAdapter(mTabAdapter);
    }

    @Override
    public void onShowDetails(BrandPartDetailEntity brandPartDetailEntity) {
        // Hides the failure view that showFailed may have revealed on an earlier load.
        mDetailResult.setVisibility(View.GONE);
        mPartInfoNumTv.setText(brandPartDetailEntity.baseinfodata.general.article_number);
        mPartInfoNameTv.setText(brandPartDetailEntity.baseinfodata.general.label);
        Glide.with(this).load(brandPartDetailEntity.logo).into(mPartInfoLogoIv);

        mDetailAdapter = new BrandPartDetailAdapter(brandPartDetailEntity);
        mDetailAdapter.setOnItemOfferClickListener(new BrandPartDetailAdapter.OnItemOfferClickListener() {
            @Override
            public void onBaseOfferClick(BrandPartDetailEntity.BaseinfodataBean.GeneralBean general) {
                // Quotes the base part with quantity "1", an empty price, and the supplier
                // matchcode in the manufacturer slot.
                mPresenter.requestAddQuote(general.article_number, general.label, mSupplierMatchcode, "1", "", "single", "", "", "");
            }

            @Override
            public void onOeOfferClick(BrandPartDetailEntity.OedataBean oedataBean) {
                // Quotes an OE row using its number, manufacturer and price, but the base part's
                // label.
                mPresenter.requestAddQuote(oedataBean.oenumber, brandPartDetailEntity.baseinfodata.general.label, oedataBean.manufacture, "1", oedataBean.price, "single", "", "", "");
            }
        });
        // Maps adapter positions to section titles. The floating header decoration and the
        // scroll-driven tab selection both use it.
        Map<Integer, String> list = mDetailAdapter.getList();
        // Details arrive again on each resume, so earlier decorations and scroll listeners are
        // removed first. Otherwise headers would be drawn twice and several listeners would drive
        // the tabs.
        while (partSectionRv.getItemDecorationCount() > 0)
            partSectionRv.removeItemDecorationAt(0);
        partSectionRv.clearOnScrollListeners();
        partSectionRv.addItemDecoration(new BrandPartDetailFloatingBarItemDecoration(this, list));
        partSectionRv.setAdapter(mDetailAdapter);
        partSectionRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: if row 12 is the first visible one and the map holds 12 -> "OE", the
                // "OE" tab is selected. Positions with no entry yield a null key, which is passed
                // on unchanged.
                int currentPosition = mLayoutManager.findFirstVisibleItemPosition();
                String key = list.get(currentPosition);
                mTabAdapter.setSelectedPosition(key);
            }
        });

    }

    @Override
    public void showQuoteResult(boolean result) {
        ToastMaker.show(result ? R.string.add_cart_success : R.string.add_cart_failed);
        if (result) {
            // Pre-increment shows the new total. Example: a count of 4 becomes 5 after a
            // successful add.
            countTv.setText("" + (++mQuotesNum));
        }
    }

    @Override
    public void showListCount(int count) {
        mQuotesNum = count;
        countTv.setText("" + mQuotesNum);
    }

    @Override
    public void onNoAuthority() {
        dimResultIv.setVisibility(View.VISIBLE);
        mDetailResult.setVisibility(View.GONE);
        ShowResultDialogFragment resultDialogFragment;
        // Reuses a dialog already registered under "authority", so repeated calls don't stack
        // dialogs. Its listeners are set again each time, so a reused dialog gets ones bound to
        // this activity.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("authority");
        if (fragment == null) {
            resultDialogFragment = ShowResultDialogFragment.newInstance();
            resultDialogFragment.setTitle("品牌件详情需付费可见\n点击'查看样例'了解详情页内容");
        } else {
            resultDialogFragment = (ShowResultDialogFragment) fragment;
        }
        // Cancel opens a sample dialog whose background is the first article image from
        // preferences. Confirm opens the payment screen.
        resultDialogFragment.setOnCancelClickListener(() -> SampleDialogFragment.newInstance()
                .setBgurl(PreferencesUtil.getImage().article.get(0)).show(getSupportFragmentManager(), "simple"));
        resultDialogFragment.setOnConfirmClickListener(() ->PaysTypeActivity.start(this));
        // Shows the dialog only when it is not already added, so the same fragment is never added
        // twice.
        if (!resultDialogFragment.isAdded())
            resultDialogFragment.show(getSupportFragmentManager(), "authority");
    }

    @Override
    public void showFailed(String info) {
        // The info text is not displayed; only the failure view is revealed.
        mDetailResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(BrandPartDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // The cart button opens the quote cart, and the back button finishes with any
        // shared-element transition. Each also logs a count event.
        switch (v.getId()) {
            case R.id.favorite_cart_iv:
                OfferCartActivity.startCart(this);
                JEventUtils.onCountEvent("brand_part_detail_favorite_cart");
                break;
            case R.id.left:
                supportFinishAfterTransition();
                JEventUtils.onCountEvent("brand_part_detail_back");
                break;
        }
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_brand_part_detail;
    }
}
