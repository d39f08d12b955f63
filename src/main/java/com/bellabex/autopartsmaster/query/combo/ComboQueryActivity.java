/*
 * Shows one maintenance package for a vehicle: its VIN, model line, package name, total price and
 * parts list. Callers start it through startComboQueryActivity, which packs the arguments into
 * intent extras that onCreate reads back. mPresenter is assigned only in setPresenter, and
 * onResume depends on that having run. The detail is fetched again on every resume and after each
 * successful part deletion, and onLoadDetail fills the header and the adapter. Removing a part
 * asks for confirmation first, and adding parts opens CreateComboActivity using data from the last
 * loaded detail.
 */
package com.bellabex.autopartsmaster.query.combo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.ComboDetailEntity;
import com.bellabex.autopartsmaster.data.entity.PartMaintenanceEntity;
import com.bellabex.autopartsmaster.query.combo.create.CreateComboActivity;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;

@Deprecated
public class ComboQueryActivity extends BaseActivity implements ComboQueryContract.View {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.vin_number_tv)
    TextView vinNumberTv;
    @BindView(R.id.vin_detail_tv)
    TextView vinDetailTv;
    @BindView(R.id.combo_title_tv)
    TextView comboTitleTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.part_rv)
    RecyclerView partRv;

    private ComboQueryContract.Presenter mPresenter;
    private ComboQueryAdapter mAdapter;
    private String mTitle;
    private String mVin;
    private int mFrom;
    private ComboDetailEntity mDetailEntity;
    private String mBrand;
    private String mBrandName;
    private String mAuth;
    private String mPackageX;

    /**
     * These extra keys must match the ones onCreate reads.
     */
    public static void startComboQueryActivity(Context context, int from, String title, String vin, String brand, String brandName, String auth, String packageX) {
        Intent intent = new Intent(context, ComboQueryActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("title", title);
        intent.putExtra("vin", vin);
        intent.putExtra("brand", brand);
        intent.putExtra("brandName", brandName);
        intent.putExtra("auth", auth);
        intent.putExtra("packageX", packageX);
        context.startActivity(intent);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_combo_query;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title.setText("保养件查询");

        right.setVisibility(View.VISIBLE);
        right.setText("分享");

        Intent intent = getIntent();
        // "from" falls back to 0 when the extra is missing. The string extras fall back to null.
        mFrom = getIntent().getIntExtra("from", 0);
        mTitle = getIntent().getStringExtra("title");
        mVin = intent.getStringExtra("vin");
        mBrand = intent.getStringExtra("brand");
        mBrandName = intent.getStringExtra("brandName");
        mAuth = intent.getStringExtra("auth");
        // The title extra is what appears as the car model line.
        String carModel = mTitle;
        mPackageX = intent.getStringExtra("packageX");

        // The presenter is not stored here. It reaches this activity through setPresenter.
        new ComboQueryPresenter(this);

        vinNumberTv.setText(mVin);
        vinDetailTv.setText(carModel);

        partRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ComboQueryAdapter();
        mAdapter.setListener(new ComboQueryAdapter.OnItemClickListener() {

            @Override
            public void onDetail(int position, PartMaintenanceEntity entity) {
            }

            @Override
            public void onRemovePart(int position, PartMaintenanceEntity entity) {
                // The dialog cannot be cancelled, so the user must answer with its buttons.
                // Confirming asks the presenter to delete this part's stdid from the package, and
                // the result arrives through onDelete or onDeleteFailed.
                ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(0);
                dialog.setMessage("确定要删除此零件吗");
                dialog.setCancelable(false);
                dialog.setOnConfirmClickListener(() -> {
                    mPresenter.loadComboPartDelete(mPackageX, entity.stdid);
                });
                dialog.show(getSupportFragmentManager(), "skip");
            }

            @Override
            public void onAdd() {
                // Brand code, package, name and the current stdids all come from the loaded
                // detail. Until a detail has loaded, a toast is shown instead of opening the add
                // screen.
                if (mDetailEntity != null)
                    CreateComboActivity.startCreateCombo(ComboQueryActivity.this, mDetailEntity.brandCode, mBrand, mBrandName, mDetailEntity.packageX, mDetailEntity.name, mDetailEntity.stdids);
                else
                    ToastMaker.show("当前网络不是很好哦");
            }

        });
        partRv.setAdapter(mAdapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first one right after onCreate, so
        // the header and list are refetched each time.
        mPresenter.loadComboDetail(mPackageX, mVin, mAuth, mBrand);
    }

    @OnClick({R.id.left, R.id.right, R.id.bottom_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                // The left button closes the screen.
                finish();
                break;
            case R.id.right:
                break;
            case R.id.bottom_btn:
                break;
        }
    }

    @Override
    public void setPresenter(ComboQueryContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onLoadDetail(ComboDetailEntity entity) {
        // The entity is kept for onAdd. The price gets a yen sign in front, so 120 shows as
        // "¥120", and the parts list replaces the adapter's data.
        this.mDetailEntity = entity;
        comboTitleTv.setText(entity.name);
        totalPriceTv.setText("¥" + entity.price);
        mAdapter.setData(entity.pids);
    }

    @Override
    public void onDelete() {
        ToastMaker.show("删除成功");
        // Reloading after a delete refreshes the parts list and the total price from fresh data.
        mPresenter.loadComboDetail(mPackageX, mVin, mAuth, mBrand);
    }

    @Override
    public void onDeleteFailed(String msg) {
        ToastMaker.show(msg);
    }
}
