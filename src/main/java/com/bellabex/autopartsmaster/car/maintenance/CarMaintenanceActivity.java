/*
 * Shows a vehicle's parts in three tabs (body, chassis, engine), swapping fragments in one
 * container under a MagicIndicator tab strip. startCarActivity packs the launch parameters into
 * the intent, and onCreate reads them back, clears restored fragments and asks Chassis3DViewModel
 * for 3D version data. When that data arrives, the callback picks three fragments by OS level and
 * device memory, then builds the tab strip. switchTab hides the visible fragment and adds or shows
 * the chosen one. The fragments list, currentFragment and mHelper are filled only by that
 * callback, so tab switching, switchMotor and switchChassis all rely on it having run.
 */
package com.bellabex.autopartsmaster.car.maintenance;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.maintenance.appearance.Appearance3DFragment;
import com.bellabex.autopartsmaster.car.maintenance.chassis.Chassis3DViewModel;
import com.bellabex.autopartsmaster.car.maintenance.motor.Motor3DFragment;
import com.bellabex.autopartsmaster.car.model.AppearanceTouchFragment;
import com.bellabex.autopartsmaster.car.model.ChassisFragment;
import com.bellabex.autopartsmaster.data.entity.Chassis3DVersionDataEntity;
import com.bellabex.autopartsmaster.data.entity.Chassis3DVersionEntity;
import com.bellabex.autopartsmaster.data.entity.MotorChassisEntity;
import com.bellabex.autopartsmaster.util.UiUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CarMaintenanceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab order matches the order fragments are added: index 0 is body, 1 is chassis and 2 is
     * engine, which switchChassis and switchMotor hard-code.
     */
    private static final String[] tabs = {"车身件", "底盘件", "发动机件"};
    private MagicIndicator tabMi;

    /**
     * Empty until the data callback adds exactly three entries, one per tab, so any get(pos)
     * before then throws.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    private FragmentContainerHelper mHelper;
    /**
     * Null before the first switchTab, so the first switch hides nothing.
     */
    private Fragment currentFragment;
    private FragmentManager mFragmentManager;

    /**
     * Index of the tab to open first, from the "position" extra; it must be 0 to 2 or switchTab's
     * get fails.
     */
    private int mPosition;
    private int mFrom;
    private String mAuth;
    private String mBrand;
    private String mBrandName;
    private String mVin;
    private int mModelSupport;
    /**
     * Passed to every 3D fragment and to the chassis fragments, including the 3D body and engine
     * ones.
     */
    private int mChassisSupport;
    private int mEngineSupport;
    private String mTitle;
    private String mFeedcontent;

    private Chassis3DViewModel mViewModel;

    /**
     * Returns the "feedcontent" extra, which is null if the launcher omitted it.
     */
    @Override
    protected String getVinOrCarContent() {
        return mFeedcontent;
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_car_maintenance;
    }

    /**
     * The extra keys written here must match the ones onCreate reads; a renamed key silently falls
     * back to 0 or null.
     */
    public static void startCarActivity(Context context,
                                        int position,
                                        int from,
                                        String auth,
                                        String brand,
                                        String brandName,
                                        String vin,
                                        int modelSupport,
                                        int chassisSupport,
                                        int engineSupport,
                                        String title,
                                        String feedcontent) {
        Intent intent = new Intent(context, CarMaintenanceActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("from", from);
        intent.putExtra("auth", auth);
        intent.putExtra("brand", brand);
        intent.putExtra("brandName", brandName);
        intent.putExtra("vin", vin);
        intent.putExtra("modelSupport", modelSupport);
        intent.putExtra("chassisSupport", chassisSupport);
        intent.putExtra("engineSupport", engineSupport);
        intent.putExtra("title", title);
        intent.putExtra("feedcontent", feedcontent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_maintenance);
        // Missing int extras default to 0, so position 0 opens the body tab; missing string extras
        // become null.
        mPosition = getIntent().getIntExtra("position", 0);
        mFrom = getIntent().getIntExtra("from", 0);
        mAuth = getIntent().getStringExtra("auth");
        mBrand = getIntent().getStringExtra("brand");
        mBrandName = getIntent().getStringExtra("brandName");
        mVin = getIntent().getStringExtra("vin");
        mModelSupport = getIntent().getIntExtra("modelSupport", 0);
        mChassisSupport = getIntent().getIntExtra("chassisSupport", 0);
        mEngineSupport = getIntent().getIntExtra("engineSupport", 0);
        mTitle = getIntent().getStringExtra("title");
        mFeedcontent = getIntent().getStringExtra("feedcontent");
        initView();

        mFragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the old fragments into R.id.content, but
        // the new list holds fresh instances. Removing the old ones with commitNow finishes
        // synchronously before any new add, so stale copies are not left stacked under the new
        // fragments.
        if (savedInstanceState != null) {
            FragmentTransaction removeTransaction = mFragmentManager.beginTransaction();
            for (Fragment restored : mFragmentManager.getFragments()) {
                if (restored.getId() == R.id.content) {
                    removeTransaction.remove(restored);
                }
            }
            removeTransaction.commitNow();
        }
        mViewModel = ViewModelProviders.of(this).get(Chassis3DViewModel.class);

        showLoading();
        // All tab setup waits for this response; until it arrives the strip has no navigator and
        // the content area stays empty.
        mViewModel.post3DCheck(mVin,mAuth,mBrand).observe(this, new Observer<Chassis3DVersionDataEntity>() {
            @Override
            public void onChanged(Chassis3DVersionDataEntity data) {
                hideLoading();
                Chassis3DVersionEntity car_body = data.car_body;
                Chassis3DVersionEntity chassis_part = data.chassis_part;
                Chassis3DVersionEntity motor = data.motor;

                ActivityManager am = (ActivityManager)getSystemService((Context.ACTIVITY_SERVICE));
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memoryInfo);
                // Converts bytes to megabytes, e.g. an 8 GB device reports 8589934592 bytes,
                // giving 8192.
                int totalMemory = (int)(memoryInfo.totalMem / 1024 / 1024);
                long availableMemory = memoryInfo.availMem / 1024 / 1024;
                // 以M为单位
                // 总内存大于5000M，且应用内存或大内存不小于500M时使用3D页面
                int memoryClass = am.getMemoryClass();
                int largeMemoryClass = am.getLargeMemoryClass();
                // Full 3D needs all of API 24 or higher, more than 5000 MB total RAM, and a
                // per-app memory class of at least 500 MB. For example, a 6144 MB device on API 26
                // with largeMemoryClass 512 takes this branch, while a 4096 MB device on API 26
                // falls to the next one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N&&totalMemory > 5000&&(memoryClass>=500||largeMemoryClass>=500)) {
                    fragments.add(Appearance3DFragment.newInstance(mFrom,mAuth,mBrand,mBrandName,mVin,mTitle,mChassisSupport,mFeedcontent,car_body));
                    // Each 3D fragment gets its own slice of the response: car_body, chassis_part
                    // or motor.
                    fragments.add(Chassis3DFragment.newInstance(mFrom,mAuth,mBrand,mBrandName,mVin,mTitle,mChassisSupport,mFeedcontent,chassis_part));
                    fragments.add(Motor3DFragment.newInstance(mFrom,mAuth,mBrand,mBrandName,mVin,mTitle,mChassisSupport,mFeedcontent,motor));
                }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    fragments.add(AppearanceTouchFragment.newInstance(mFrom,mVin,mVin,mBrand,mAuth,mModelSupport,mFeedcontent));
                    fragments.add(Chassis3DFragment.newInstance(mFrom,mAuth,mBrand,mBrandName,mVin,mTitle,mChassisSupport,mFeedcontent,chassis_part));
                    fragments.add(EngineFragment.newInstance(mFrom,mAuth,mBrand,mBrandName,mVin,mTitle,mEngineSupport,mFeedcontent));
                } else {
                    fragments.add(AppearanceTouchFragment.newInstance(mFrom,mVin,mVin,mBrand,mAuth,mModelSupport,mFeedcontent));
                    fragments.add(ChassisFragment.newInstance(mFrom,mAuth,mBrand,mBrandName,mVin,mTitle,mChassisSupport,mFeedcontent));
                    fragments.add(EngineFragment.newInstance(mFrom,mAuth,mBrand,mBrandName,mVin,mTitle,mEngineSupport,mFeedcontent));
                }
                // Must run after the list is filled, because it ends by calling
                // switchTab(mPosition), which indexes fragments.
                initMagicIndicator();
            }
        });

    }

    private void initView() {
        findViewById(R.id.left).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("3D查询");

        TextView right = findViewById(R.id.right);
        right.setVisibility(View.VISIBLE);
        right.setText("反馈");
        right.setOnClickListener(this);

        tabMi = findViewById(R.id.tab_mi);
    }

    private void initMagicIndicator() {

        tabMi.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(this);

        // Adjust mode spreads the three titles evenly across the strip's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);


        // With no ViewPager, this helper is the only thing that drives the indicator's selected
        // state, so every tab change must also call handlePageSelected.
        mHelper = new FragmentContainerHelper();
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                int paddingWidth;
                paddingWidth = UIUtil.dip2px(context, 5);
                simplePagerTitleView.setPadding(paddingWidth, 0, paddingWidth, 0);
                simplePagerTitleView.setNormalColor(UiUtil.getColor(R.color.color_666666));
                simplePagerTitleView.setSelectedColor(UiUtil.getColor(R.color.color_0076FF));
                simplePagerTitleView.setText(tabs[index]);
                simplePagerTitleView.setTextSize(12);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Swaps the fragment first, then moves the indicator line and title
                        // colours to the tapped index.
                        switchTab(index);
                        mHelper.handlePageSelected(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(UiUtil.getColor(R.color.color_0076FF));
                return indicator;
            }
        });

        tabMi.setNavigator(commonNavigator);
        mHelper.attachMagicIndicator(tabMi);
        // Selects the start tab on both the indicator and the container so the two agree on open.
        mHelper.handlePageSelected(mPosition);
        switchTab(mPosition);
    }

    /**
     * Hides the previous fragment and adds or shows the target in one transaction, so at most one
     * tab is visible.
     */
    private void switchTab(int pos) {
        Fragment fragment = fragments.get(pos);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        //隐藏当前的fragment,显示下一个
        if (null != currentFragment) {
            fragmentTransaction.hide(currentFragment);
        }
        // The first visit adds the fragment tagged with its class name; later visits only show it,
        // keeping its view and state alive.
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.content, fragment, fragment.getClass().getSimpleName());
        } else {
            fragmentTransaction.show(fragment);
        }
        // The commit runs asynchronously, but currentFragment is updated at once, so a quick
        // second switch still hides the fragment that was just shown.
        fragmentTransaction.commit();
        currentFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The left header view closes the screen; the right one ("反馈") opens feedback through the
        // inherited feedback().
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                feedback();
                break;
        }
    }

    /**
     * Opens the engine tab and passes it the picked motor. The cast at index 2 holds only when the
     * high-memory branch built the list, since only that branch puts a Motor3DFragment there.
     */
    public void switchMotor(MotorChassisEntity module) {
        mHelper.handlePageSelected(2);
        switchTab(2);
        ((Motor3DFragment) fragments.get(2)).setPickedOb(module.motor);
    }

    /**
     * Opens the chassis tab and passes it the picked chassis. The cast holds on API 23 and above;
     * below that, index 1 holds a ChassisFragment.
     */
    public void switchChassis(MotorChassisEntity module) {
        mHelper.handlePageSelected(1);
        switchTab(1);
        ((Chassis3DFragment) fragments.get(1)).setPickedOb(module.chassis);
    }

}
