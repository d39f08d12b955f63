package com.bellabex.autopartsmaster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.ImagePullEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.mine.MineFragment;
import com.bellabex.autopartsmaster.offer.home.OfferCartFragment;
import com.bellabex.autopartsmaster.query.IndexViewModel;
import com.bellabex.autopartsmaster.query.QueryFragment;
import com.bellabex.autopartsmaster.query.parts.query.precise.PartsPreciseQueryFragment;
import com.bellabex.autopartsmaster.special.SpecialFragment;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

/**
 * The home screen: five tabs (查询, 零件号, 专项件, 配件单, 我的) switched by show and hide. On start
 * it opens the guest session, syncs the brand list and caches the launch ad for the next start.
 */
public class MainActivity extends BaseActivity {

    private static final int[] TAB_IDS = {R.id.tab_query, R.id.tab_parts, R.id.tab_special, R.id.tab_offer, R.id.tab_mine};

    private final Fragment[] mTabs = new Fragment[TAB_IDS.length];
    private int mCurrentTab = -1;

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioGroup tabBar = findViewById(R.id.tab_bar);
        tabBar.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == checkedId) {
                    showTab(i);
                }
            }
        });
        tabBar.check(R.id.tab_query);

        IndexViewModel viewModel = ViewModelProviders.of(this).get(IndexViewModel.class);
        // The launch ad is cached for LaunchActivity, which shows it on the next start.
        viewModel.appIndexData.observe(this, entity ->
                PreferencesUtil.saveString("appindexpic", new Gson().toJson(entity)));
        if (PreferencesUtil.getUserData() == null) {
            viewModel.guestAuth();
        }
        viewModel.getStructureBrand();
        viewModel.getUserZhbAds("appindex");
        // The guide and sample images (help pages, sample dialogs) are read later through
        // PreferencesUtil.getImage().
        RemoteDataSource.getInstance().postImagePull("0")
                .subscribe(new BaseObserver<DataEntity<ImagePullEntity>>() {
                    @Override
                    public void onNext(DataEntity<ImagePullEntity> entity) {
                        if (entity.code == 1) {
                            PreferencesUtil.saveImage(entity.data);
                        }
                    }
                });
    }

    /**
     * Shows the tab at index and hides the one shown before; a tab's fragment is made on first use.
     */
    private void showTab(int index) {
        if (index == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0 && mTabs[mCurrentTab] != null) {
            transaction.hide(mTabs[mCurrentTab]);
        }
        if (mTabs[index] == null) {
            mTabs[index] = newTab(index);
            transaction.add(R.id.main_content, mTabs[index]);
        } else {
            transaction.show(mTabs[index]);
        }
        transaction.commit();
        mCurrentTab = index;
    }

    private static Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new QueryFragment();
            case 1:
                return new PartsPreciseQueryFragment();
            case 2:
                return new SpecialFragment();
            case 3:
                return OfferCartFragment.newInstance();
            default:
                return new MineFragment();
        }
    }
}
