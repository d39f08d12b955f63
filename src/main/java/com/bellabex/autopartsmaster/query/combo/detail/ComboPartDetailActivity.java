/*
 * Shows the parts of one combo and lets the user open a part, list its brand prices, or browse
 * mall goods for it. onCreate reads the launch extras and creates a ComboDetailPresenter, which
 * sets mPresenter. It then requests the part list and the repair-hours document. Later presenter
 * callbacks fill the part list, open a price dialog, or fill the goods list in a bottom sheet. The
 * sheet starts in state 5 and moves to state 4 when goods arrive. While it is in state 3, the
 * title reads "商品" and the tips and count are hidden.
 */
package com.bellabex.autopartsmaster.query.combo.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.DocumentEntity;
import com.bellabex.autopartsmaster.data.entity.MallGoodsEntity;
import com.bellabex.autopartsmaster.data.entity.PartPriceBrandEntity;
import com.bellabex.autopartsmaster.mall.GoodsAdapter;
import com.bellabex.autopartsmaster.mall.dialog.GoodsBuyFragment;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultActivity;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultNormalActivity;
import com.bellabex.autopartsmaster.util.PicTypeUtils;
import com.bellabex.autopartsmaster.util.UserStatusUtils;
import com.bellabex.autopartsmaster.widget.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

public class ComboPartDetailActivity extends BaseActivity implements ComboDetailContract.View {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.part_rv)
    RecyclerView partRv;

    private ComboPartDetailAdapter mAdapter;
    private ComboDetailContract.Presenter mPresenter;
    @BindView(R.id.tips_iv)
    ImageView tipsIv;
    @BindView(R.id.supplier_count_tv)
    TextView countTv;
    @BindView(R.id.supplier_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.supplier_list_ll)
    LinearLayout supplierListLl;
    private BottomSheetBehavior< LinearLayout > mSupplierBehavior;
    @BindView(R.id.duration_tv)
    TextView durationTv;
    private GoodsAdapter mOrderAdapter;

    private int mFrom;
    private String mTitle;
    private String mAuth;
    private String mBrand;
    private String mVin;
    private String mStdid;
    private String mFeedcontent;

    /**
     * The extra keys written here must match the ones onCreate reads; "from" defaults to 0 there
     * when absent, and "label" is used only for the document check.
     */
    public static void startComboPartDetail(Context context, int from, String title, String vin, String brand, String label, String auth, String stdid, String feedcontent) {
        Intent extras = new Intent(context, ComboPartDetailActivity.class);
        extras.putExtra("from", from);
        extras.putExtra("title", title);
        extras.putExtra("vin", vin);
        extras.putExtra("brand", brand);
        extras.putExtra("label", label);
        extras.putExtra("auth", auth);
        extras.putExtra("stdid", stdid);
        extras.putExtra("feedcontent", feedcontent);
        context.startActivity(extras);
    }


    @Override
    public void onDocument(DocumentEntity documentEntity) {
        // The hours show only when wkhours_support is 1; for example, a wkhours of 2 gives
        // "维修工时：2小时". Any other value shows "暂无".
        if (documentEntity.wkhours_support == 1) {
            durationTv.setText("维修工时：" + documentEntity.wkhours + "小时");
        } else {
            durationTv.setText("维修工时：" + "暂无");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFrom = getIntent().getIntExtra("from", 0);
        mTitle = getIntent().getStringExtra("title");
        mAuth = getIntent().getStringExtra("auth");
        mBrand = getIntent().getStringExtra("brand");
        String label = getIntent().getStringExtra("label");
        mVin = getIntent().getStringExtra("vin");
        mStdid = getIntent().getStringExtra("stdid");
        mFeedcontent = getIntent().getStringExtra("feedcontent");
        // Must come before any use of mPresenter, because the presenter's constructor calls
        // setPresenter, the only place the field is assigned.
        new ComboDetailPresenter(this);

        title.setText("详情");
        right.setVisibility(View.VISIBLE);
        right.setText("反馈");
        partRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ComboPartDetailAdapter();
        mAdapter.setOnItemClickListener(new ComboPartDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, CarModelPartDetailEntity partEntity) {
                // isShowNewPic chooses between two result screens that take the same arguments.
                // The feedback text passed on is this screen's feedcontent followed by the part's
                // own.
                if (PicTypeUtils.isShowNewPic(partEntity.brandCode)) {
                    SearchResultActivity.start(ComboPartDetailActivity.this, partEntity.pid, partEntity.auth, partEntity.label, mVin, partEntity.brandCode, mFrom, mTitle,
                            mFeedcontent + partEntity.feedcontent, partEntity.num, partEntity.mcid, partEntity.mid, partEntity.brandCode, partEntity.subgroup, "" , 0);
                } else {
                    SearchResultNormalActivity.start(ComboPartDetailActivity.this, partEntity.pid, partEntity.auth, partEntity.label, mVin, partEntity.brandCode,
                            mFrom, mTitle, mFeedcontent + partEntity.feedcontent, partEntity.num, partEntity.mcid, partEntity.mid, partEntity.brandCode, partEntity.subgroup, "" , 0);
                }
            }

            @Override
            public void onAddClick(int position, CarModelPartDetailEntity partEntity) {
                // The add button asks for the part's mall goods; the answer arrives through
                // onLoadMallGoods and may open the goods sheet.
                mPresenter.postMallGoods(partEntity.pid, partEntity.brandCode);
            }

            @Override
            public void onPriceClick(int position, CarModelPartDetailEntity partEntity) {
                // The brand prices arrive through onLoadPartBrand, which opens the price dialog.
                mPresenter.postMaintancePartBrand(partEntity.pid, partEntity.brandCode);
            }
        });
        partRv.setAdapter(mAdapter);
        // Both requests start together and update different views, so they can finish in either
        // order.
        mPresenter.postCarModelPartDetail(mStdid, mVin, mAuth, mBrand);

        mPresenter.postDocCheck(mVin, mAuth, mBrand, label);

        mSupplierBehavior = BottomSheetBehavior.from(supplierListLl);
        // The sheet starts in state 5, and no goods appear until onLoadMallGoods moves it to state
        // 4.
        mSupplierBehavior.setState(5);
        mSupplierBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Only state 3 swaps in the goods title; every other state, including 4, restores
                // the tips, the count and the "详情" title.
                if (newState == 3) {
                    tipsIv.setVisibility(View.GONE);
                    countTv.setVisibility(View.GONE);
                    title.setText("商品");
                } else {
                    tipsIv.setVisibility(View.VISIBLE);
                    countTv.setVisibility(View.VISIBLE);
                    title.setText("详情");
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderAdapter = new GoodsAdapter();
        recyclerView.setAdapter(mOrderAdapter);
        mOrderAdapter.setOnItemClickListener(new GoodsAdapter.OnItemClickListener() {
            @Override
            public void onBuyClick(int position, MallGoodsEntity goodsEntity) {
                // When checkUserLoginStatus returns true, nothing is bought. Otherwise a
                // GoodsBuyFragment for the tapped item opens under the tag "goods_buy".
                if (UserStatusUtils.checkUserLoginStatus(getContext())) return;

                GoodsBuyFragment.newInstance(goodsEntity).show(getSupportFragmentManager(), "goods_buy");
            }

            @Override
            public void onCarClick(int position, MallGoodsEntity goodsEntity) {
            }
        });

    }

    @Override
    protected String getVinOrCarContent() {
        // Returns the feedcontent extra taken from the launching intent.
        return mFeedcontent;
    }

    @Override
    public void onLoadPartDetail(List< CarModelPartDetailEntity > data) {
        // Each successful response replaces the adapter's list.
        mAdapter.setData(data);
    }

    @Override
    public void onLoadPartBrand(List< PartPriceBrandEntity > data) {
        showBottomSheetDialog(data);
    }

    @Override
    public void onLoadMallGoods(List< MallGoodsEntity > data) {

        // The list is set even when null or empty, but the sheet moves to state 4 only when there
        // is at least one item.
        mOrderAdapter.setData(data, 1);
        if (data != null && !data.isEmpty())
            mSupplierBehavior.setState(4);
    }

    private void showBottomSheetDialog(List< PartPriceBrandEntity > data) {

        // The same price list feeds the dialog and, when its filter is chosen,
        // SelectVendorActivity.
        PriceDialogFragment priceFragment = PriceDialogFragment.newInstance((ArrayList) data);
        priceFragment.setListener(
                new PriceDialogFragment.Listener() {
                    @Override
                    public void onFilter() {
                        SelectVendorActivity.startSelectVendorActivity(ComboPartDetailActivity.this, (ArrayList) data);

                    }
                });

        priceFragment.show(getSupportFragmentManager(), "price");
    }

    /**
     * Left closes the screen; right, labelled "反馈" in onCreate, calls feedback().
     */
    @OnClick({R.id.left, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                feedback();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(ComboDetailContract.Presenter presenter) {
        // Called from the ComboDetailPresenter constructor.
        mPresenter = presenter;
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_combo_part_detail;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
