/*
 * Hosts an appearance view and a chassis view of a vehicle model and switches between them with a
 * radio group. onCreate reads the launch extras, builds the presenter and asks for the model
 * images. onLoadImage then creates both fragments from the appearance and chassis image lists and
 * checks the appearance button, which fires the radio listener and adds the first fragment. Later
 * switches hide the visible fragment and add or show the other in the same container, so each
 * fragment keeps its state while hidden. The other View callbacks are left empty here.
 */
package com.bellabex.autopartsmaster.car.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.CarModelImageEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartDetailEntity;
import com.bellabex.autopartsmaster.data.entity.CarModelPartEntity;
import com.bellabex.autopartsmaster.data.entity.DocumentEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailSupplierEntity;
import com.bellabex.autopartsmaster.data.entity.PointEntity;

import java.util.List;

@Deprecated
public class ModelCarActivity extends BaseActivity implements View.OnClickListener, ModelCarContract.View {

    private AppearanceTouchFragment mAppearanceFragment;
    private ChassisTouchFragment mChassisFragment;

    private RadioButton mAppearanceRb;
    private ModelCarContract.Presenter mPresenter;

    private String mAuth;
    private String mBrand;
    private String mTitle;
    private String mVin;
    private int mFrom;

    public ModelCarActivity() {
    }

    /**
     * The extra keys here must match the ones read in onCreate; from falls back to 0 when missing.
     */
    public static void startActivity(Context context, int from, String name, String auth, String brand, String vin) {
        Intent intent = new Intent(context, ModelCarActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("title", name);
        intent.putExtra("auth", auth);
        intent.putExtra("brand", brand);
        intent.putExtra("vin", vin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_model_car);

        mFrom = getIntent().getIntExtra("from", 0);
        mTitle = getIntent().getStringExtra("title");
        mAuth = getIntent().getStringExtra("auth");
        mBrand = getIntent().getStringExtra("brand");
        mVin = getIntent().getStringExtra("vin");
        // As in the fragment, the presenter reaches this activity through setPresenter during this
        // construction, and it must be in place before loadCarModelImage below.
        new ModelCarPresenter(this);
        initView();

        mPresenter.loadCarModelImage(mVin, mAuth, mBrand);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        findViewById(R.id.left_ib).setOnClickListener(this);
        mAppearanceRb = findViewById(R.id.appearance_rb);

        RadioGroup rg = findViewById(R.id.state_rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Until onLoadImage has created both fragments, checked changes are ignored, so a
                // tap before the images arrive does nothing.
                if (mChassisFragment == null || mAppearanceFragment == null) {
                    return;
                }

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                switch (checkedId) {
                    case R.id.appearance_rb:
                        // 外观
                        if (mChassisFragment != null && mChassisFragment.isAdded()) {
                            // Hiding instead of removing keeps the chassis fragment's view and
                            // loaded data.
                            transaction.hide(mChassisFragment);
                        }

                        // A fragment is added once, tagged with its simple class name, and
                        // afterwards only shown or hidden, so switching back does not recreate it.
                        if (!mAppearanceFragment.isAdded()) {
                            String tag = mAppearanceFragment.getClass().getSimpleName();
                            transaction.add(R.id.img_fl, mAppearanceFragment, tag);
                        } else {
                            transaction.show(mAppearanceFragment);
                        }

                        transaction.commit();
                        break;
                    case R.id.chassis_rb:
                        // 底盘
                        if (mAppearanceFragment.isAdded()) {
                            transaction.hide(mAppearanceFragment);
                        }

                        // The chassis fragment is first added on the first switch to this tab; its
                        // own onCreateView then sends a further image request through its own
                        // presenter.
                        if (!mChassisFragment.isAdded()) {
                            String tag = mChassisFragment.getClass().getSimpleName();
                            transaction.add(R.id.img_fl, mChassisFragment, tag);
                        } else {
                            transaction.show(mChassisFragment);
                        }

                        transaction.commit();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ib:
                // Finishes the activity, running any shared-element return transition first.
                supportFinishAfterTransition();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadImage(CarModelImageEntity entity) {
        // entity.data feeds the appearance fragment and entity.chassis the chassis one; both get
        // the same from, title, vin, brand and auth.
        mAppearanceFragment = AppearanceTouchFragment.newInstance(mFrom, mTitle, mVin, mBrand, mAuth, entity.data);
        mChassisFragment = ChassisTouchFragment.newInstance(mFrom, mTitle, mVin, mBrand, mAuth, entity.chassis);
        // If the button was not already checked, this fires onCheckedChanged, which now finds both
        // fragments and adds the appearance one.
        mAppearanceRb.setChecked(true);
    }

    @Override
    public void onLoadPartList(List<CarModelPartEntity> partList) {

    }

    @Override
    public void onLoadPoint(List<PointEntity> pointList) {

    }

    @Override
    public void onLoadPartDetail(List<CarModelPartDetailEntity> detailList) {

    }

    @Override
    public void onLoadPartDetail(List<CarModelPartDetailEntity> detailList, List<CarModelPartDetailEntity> repList) {

    }

    @Override
    public void onEnquiry() {

    }

    @Override
    public void onDocument(DocumentEntity entity) {

    }

    @Override
    public void showSupplier(List<PartDetailSupplierEntity> supplierList, String totalDigit, String totalUnit,
                             String totalPrice) {

    }

    @Override
    public void setPresenter(ModelCarContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_model_car;
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context that the contract asks for.
        return this;
    }
}
