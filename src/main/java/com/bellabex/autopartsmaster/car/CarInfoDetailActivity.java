/*
 * Shows details for a car found either by VIN or by model, loading the data through a presenter
 * and laying out two fragments once a result arrives. Launch extras set the source mode, an auth
 * string, the brand and the VIN. Until a result has set mAuth, onResume asks the presenter for VIN
 * info in mode 2 and car info otherwise. The presenter answers through the contract callbacks.
 * Success fills the fields and builds the fragments; no authority dims the screen and offers a
 * paid-result dialog; failure shows the message; the selection dialogs feed a chosen model id back
 * into another VIN lookup.
 */
package com.bellabex.autopartsmaster.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.fragment.CarBaseInfoFragment;
import com.bellabex.autopartsmaster.car.fragment.primary.CarInfoPrimaryFragment;
import com.bellabex.autopartsmaster.car.maintenance.CarDetailMaintenanceActivity;
import com.bellabex.autopartsmaster.data.entity.CarInfoDataEntity;
import com.bellabex.autopartsmaster.data.entity.CarInfoEntity;
import com.bellabex.autopartsmaster.data.entity.SearchVinsEntity;
import com.bellabex.autopartsmaster.data.entity.VinCornetSelectEntity;
import com.bellabex.autopartsmaster.data.entity.VinQuerySelectModelEntity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.query.frame.dialog.VinCornetSelectDialogFragment;
import com.bellabex.autopartsmaster.query.frame.dialog.VinSelectModelDialogFragment;
import com.bellabex.autopartsmaster.query.model.ModelQueryActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.bellabex.autopartsmaster.widget.SampleDialogFragment;
import com.bellabex.autopartsmaster.widget.ShowResultDialogFragment;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;

public class CarInfoDetailActivity extends BaseActivity implements View.OnClickListener, CarInfoDetailContract.View {
    private static final String TAG = "CarInfoDetailActivity";
    /**
     * Stays null until a search succeeds, and onResume skips loading while it is set.
     * onNoAuthority and onSearchFail leave it null, so coming back from the payment screen loads
     * again.
     */
    private String mAuth;
    private String mBrandName;
    /**
     * Source mode from the launch intent, 0 when absent. Mode 2 means a VIN lookup; mode 3 makes
     * initFragment read the car model; any other value takes the car branch in onResume.
     */
    private int mFrom;
    private SearchVinsEntity mSearchVins;
    /**
     * Auth passed at launch. It is sent to the presenter and to the maintenance screen, while
     * mAuth holds the value from the result.
     */
    private String mIntentAuth;
    private String mBrand;
    private String mVin;
    private CarInfoDetailContract.Presenter mPresenter;
    private TextView mSearchResultView;
    /**
     * Titles from the last result. A "maintance" entry decides whether the switch button opens
     * maintenance or the paid-result dialog.
     */
    private List<String> mTitle;
    /**
     * Set only by onCarSearchSuccess; initFragment reads it in mode 3, so that mode relies on a
     * car result having arrived.
     */
    private CarInfoEntity mModel;
    private HighLight mHightLight;
    private ImageView dimResultIv;
    /**
     * Returned by getVinOrCarContent and replaced by every success or no-authority callback.
     */
    private String mFeedcontent;

    /**
     * These extra keys must match the ones read in onCreate.
     */
    public static void startActivity(Context context, int from, String auth, String brand, String vin) {
        Intent intent = new Intent(context, CarInfoDetailActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("auth", auth);
        intent.putExtra("brand", brand);
        intent.putExtra("vin", vin);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info_detail);
        mFrom = getIntent().getIntExtra("from", 0);
        mIntentAuth = getIntent().getStringExtra("auth");
        mBrand = getIntent().getStringExtra("brand");
        mVin = getIntent().getStringExtra("vin");
        // The presenter reference is not kept here, so mPresenter must arrive through setPresenter
        // before onResume calls it.
        new CarInfoDetailPresenter(this);
        initView();
    }

    @Override
    protected String getVinOrCarContent() {
        return mFeedcontent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A loaded result is not fetched again when returning from another screen.
        if (mAuth != null) return;
        if (mFrom == 2) {
            // The VIN lookup passes the brand in both brand positions along with the launch auth.
            mPresenter.loadVinBaseInfo(mBrand, mVin, mBrand, mIntentAuth);
        } else {
            mPresenter.loadCarBaseInfo(mBrand, mIntentAuth);
        }
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.right).setOnClickListener(this);
        findViewById(R.id.switch_model_tv).setOnClickListener(this);
        mSearchResultView = findViewById(R.id.car_info_search_result);
        dimResultIv = findViewById(R.id.dim_result_iv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                JEventUtils.onCountEvent("car_back_click");
                // Finishes after any shared-element return transition has run.
                supportFinishAfterTransition();
                break;
            case R.id.switch_model_tv:
                // With a null title list, as after a car result, this always falls to the
                // paid-result dialog. Before opening maintenance it stores 3 as the maintain-query
                // setting and finishes this screen, so it does not stay underneath.
                if (mTitle != null && mTitle.contains("maintance")) {
                    PreferencesUtil.setMaintainQuery(3);
                    CarDetailMaintenanceActivity.startActivity(CarInfoDetailActivity.this, mFrom, mIntentAuth, mBrand, mVin);
                    finish();
                } else {
                    showDialog();
                }
                break;
            case R.id.right:
                feedback();
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void showDialog() {
        // A dialog already attached under "authority" is reused so repeated taps do not stack
        // copies. Only a new one gets this title, so a dialog first shown by onNoAuthority keeps
        // that title.
        ShowResultDialogFragment dialog = (ShowResultDialogFragment) getSupportFragmentManager().findFragmentByTag("authority");
        if (dialog == null) {
            dialog = ShowResultDialogFragment.newInstance();
            dialog.setTitle("查询结果付费可见");
        }

        CarInfoDetailActivity activity = this;
        // Cancel shows a sample image, the first entry of maintain_vin in mode 2 and of
        // maintain_car otherwise, so those lists must not be empty.
        dialog.setOnCancelClickListener(() -> {
            if (activity.mFrom == 2) {
                SampleDialogFragment
                        .newInstance()
                        .setBgurl(PreferencesUtil.getImage().maintain_vin.get(0))
                        .show(getSupportFragmentManager(), "simple");
            } else {
                SampleDialogFragment
                        .newInstance()
                        .setBgurl(PreferencesUtil.getImage().maintain_car.get(0))
                        .show(getSupportFragmentManager(), "simple");
            }
        });

        dialog.setOnConfirmClickListener(() -> PaysTypeActivity.start(activity));

        // Listeners are replaced even on a reused dialog, but it is shown only if it is not
        // already added.
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "authority");
        }
    }

    @Override
    public void onVinSearchSuccess(String auth, SearchVinsEntity searchVins, List<String> title, int selectType, String feedcontent, List<String> titles) {
        mFeedcontent = feedcontent;
        mTitle = title;
        mSearchResultView.setVisibility(View.GONE);
        dimResultIv.setVisibility(View.GONE);
        mSearchVins = searchVins;
        mAuth = auth;
        // Brand and VIN are replaced with the result's values, so later dialog lookups use them.
        mBrand = searchVins.brand;
        mBrandName = searchVins.name;
        mVin = searchVins.vin;
        initFragment(title);
    }

    private void initFragment(List<String> title) {
        // A result can arrive after the activity is destroyed; returning early avoids fragment
        // transactions on a dead activity.
        if(isDestroyed())return;
        String carName = "";
        String code = "";
        String img = "";
        String main = "";
        String year = "";
        // The model id defaults to the result's auth, and mode 2 swaps in the VIN result's mcid.
        String mcid = mAuth;

        if (mFrom == 2) {
            // In mode 2 the VIN is both name and code, and the year gets a production-date label.
            // In mode 3 the model title is both name and code, and year "2015" becomes the year
            // label, a newline, then "2015". An empty year stays "". Other modes leave every
            // string empty.
            carName = "车架号: " + mSearchVins.vin;
            mcid = mSearchVins.mcid;
            code = mSearchVins.vin;
            img = mSearchVins.imglogo;
            main = mSearchVins.mains;
            year = TextUtils.isEmpty(mSearchVins.year) ? "" : ("生产日期\n" + mSearchVins.year);
        } else if (mFrom == 3) {
            carName = mModel.title;
            code = mModel.title;
            year = TextUtils.isEmpty(mModel.year) ? "" : ("年份\n" + mModel.year);
            img = mModel.imglogo;
            main = mModel.mains;
        }

        CarBaseInfoFragment fragment = CarBaseInfoFragment.getInstance(carName, year, img, main, mcid, mVin, mBrand);
        // The cast needs an ArrayList or null; onCarSearchSuccess passes null.
        CarInfoPrimaryFragment primary = CarInfoPrimaryFragment.newInstance(mFrom, mcid, mBrand, mVin, code, (ArrayList<String>) title, mFeedcontent);
        // Replacing under fixed tags swaps out fragments from an earlier result.
        // commitAllowingStateLoss lets a late callback commit after state is saved, and such a
        // change can be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, "info").commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().replace(R.id.primary_content, primary, "primary").commitAllowingStateLoss();
    }

    @Override
    public void onCarSearchSuccess(CarInfoDataEntity data) {
        mFeedcontent = data.feedcontent;
        mTitle = data.show_title;
        CarInfoEntity entity = data.data;
        mSearchResultView.setVisibility(View.GONE);
        dimResultIv.setVisibility(View.GONE);
        mModel = entity;
        mAuth = entity.auth;
        mBrand = entity.brand;
        initFragment(null);
    }

    @Override
    public void onNoAuthority(String feedcontent) {
        mFeedcontent = feedcontent;
        Log.i(TAG, "onNoAuthority: ");
        dimResultIv.setVisibility(View.VISIBLE);
        mSearchResultView.setVisibility(View.GONE);
        ShowResultDialogFragment dialog = (ShowResultDialogFragment) getSupportFragmentManager().findFragmentByTag("authority");
        if (dialog == null) {
            dialog = ShowResultDialogFragment.newInstance();
            dialog.setTitle("车辆详情需付费可见\n点击'查看样例'了解详情页内容");
        }

        CarInfoDetailActivity activity = this;
        // Cancel shows the first sample image from the vin list in mode 2 and from the car list
        // otherwise.
        dialog.setOnCancelClickListener(() -> {
            if (activity.mFrom == 2) {
                SampleDialogFragment
                        .newInstance()
                        .setBgurl(PreferencesUtil.getImage().vin.get(0))
                        .show(getSupportFragmentManager(), "simple");
            } else {
                SampleDialogFragment
                        .newInstance()
                        .setBgurl(PreferencesUtil.getImage().car.get(0))
                        .show(getSupportFragmentManager(), "simple");
            }
        });

        dialog.setOnConfirmClickListener(() -> PaysTypeActivity.start(activity));

        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "authority");
        }
    }

    @Override
    public void onSearchFail(int errorCode, String msg) {
        // The message takes the place of results, and the dim image is hidden.
        mSearchResultView.setVisibility(View.VISIBLE);
        dimResultIv.setVisibility(View.GONE);
        mSearchResultView.setText(msg);
    }

    @Override
    public void showCornetDialog(ArrayList<VinCornetSelectEntity> vinCornet) {
        VinCornetSelectDialogFragment dialogFragment = new VinCornetSelectDialogFragment();
        CarInfoDetailActivity activity = this;
        // The chosen VIN variant is looked up again with its model id.
        dialogFragment.setOnSelectedVinListener((selectedVin, mcid) -> activity.mPresenter.loadVinBaseInfo(activity.mBrand, selectedVin, activity.mBrand, mcid));
        Bundle args = new Bundle();
        args.putParcelableArrayList("vin_cornet", vinCornet);
        dialogFragment.setArguments(args);
        dialogFragment.show(getSupportFragmentManager(), "vin_cornet");
    }

    @Override
    public void showSelectModelDialog(String vin, String brandCode, ArrayList<String> title, ArrayList<VinQuerySelectModelEntity> modelData) {
        VinSelectModelDialogFragment dialog = new VinSelectModelDialogFragment();
        CarInfoDetailActivity activity = this;
        // The VIN is kept and the model id comes from the chosen model.
        dialog.setOnSelectedVinListener((mcid, cornetNumber, position) -> activity.mPresenter.loadVinBaseInfo(activity.mBrand, vin, activity.mBrand, mcid));
        Bundle args = new Bundle();
        args.putStringArrayList("title", title);
        args.putParcelableArrayList("vin_model_data", modelData);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "vin_model");
    }

    @Override
    public void skipModelQuery(String msg) {
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(0);
        fragment.setMessage(msg);
        fragment.setCancelable(false);
        CarInfoDetailActivity activity = this;
        fragment.setOnConfirmClickListener(() -> ModelQueryActivity.start(activity));
        fragment.show(getSupportFragmentManager(), "skip");
    }

    @Override
    public void setPresenter(CarInfoDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_car_info_detail;
    }
}
