/*
 * Shows one quotation. onCreate reads the quote id from the launching intent, builds the presenter
 * and asks it for the detail. The presenter calls back OnShowDetailResult, which stores the
 * entity, gives it to a new QuotationDetailAdapter and fills the totals row. The share button
 * takes its link from the stored entity, so sharing does nothing until a detail has arrived. The
 * left button closes the page.
 */
package com.bellabex.autopartsmaster.offer.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.QuotationDetailEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.ShareBottomSheetDialog;

/**
 * 报价单详情页
 */
public class QuotationDetailActivity extends BaseActivity implements QuotationDetailContract.View, View.OnClickListener {

    private QuotationDetailContract.Presenter mPresenter;
    private RecyclerView mQuotationRv;
    private TextView mTotalTv;
    private TextView mAmountTv;
    private QuotationDetailAdapter mAdapter;
    private QuotationDetailEntity mData;

    /**
     * Callers pass the quote id here; it travels under the "quote_id" extra, which onCreate reads
     * back with the same key.
     */
    public static void startActivity(Context context, String quoId) {
        Intent starter = new Intent(context, QuotationDetailActivity.class);
        starter.putExtra("quote_id", quoId);
        context.startActivity(starter);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_quotation_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String quotationId = getIntent().getStringExtra("quote_id");
        // The presenter's constructor calls setPresenter on this view, so mPresenter is set by
        // this line, which must stay before requestDetail below.
        new QuotationDetailPresenter(this);
        initView();
        mPresenter.requestDetail(quotationId);
    }

    private void initView() {
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.right).setOnClickListener(this);
        mTotalTv = findViewById(R.id.total_tv);
        mAmountTv = findViewById(R.id.amount_tv);
        mQuotationRv = findViewById(R.id.quotation_rv);
        mQuotationRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                supportFinishAfterTransition();
                break;
            case R.id.right:
                JEventUtils.onCountEvent("quotation_detail_share");
                UserInfoEntity.UserInfo userInfo = PreferencesUtil.getUserInfo();
                // This check comes after the event count and the user lookup, so a tap before the
                // detail loads is still counted but opens no dialog.
                if (mData == null) break;
                String url = mData.url;
                ShareBottomSheetDialog shareDialog = new ShareBottomSheetDialog(this);
                // The title, message and phone come from the stored user info, the link from the
                // loaded quotation and the icon from the saved "logo" preference.
                shareDialog.setTitle("报价单-" + userInfo.company_name)
                        .setContent("您的好友-" + userInfo.nickname + "通过零零汽发来一张报价单，赶紧看看吧～\n联系方式:" + userInfo.company_phone)
                        .setUrl(url)
                        .setIcon(PreferencesUtil.getString("logo"))
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void OnShowDetailResult(QuotationDetailEntity entity) {
        // Each result replaces the adapter rather than updating it, so a repeated call redraws the
        // whole list.
        mData = entity;
        mAdapter = new QuotationDetailAdapter();
        mAdapter.setData(entity);
        mQuotationRv.setAdapter(mAdapter);
        // The quotation_total string is formatted with the count of item types and then the total
        // quantity, in that order.
        String format = MainApplication.getAppContext().getResources().getString(R.string.quotation_total, entity.total_type, entity.total_quantity);
        mTotalTv.setText(format);
        mAmountTv.setText(entity.total_money);
    }

    @Override
    public void setPresenter(QuotationDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
