package com.bellabex.autopartsmaster;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.bellabex.autopartsmaster.data.entity.ParseCopyEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.dialog.UpdateApkDialog;
import com.bellabex.autopartsmaster.mine.MineFragment;
import com.bellabex.autopartsmaster.offer.home.OfferCartFragment;
import com.bellabex.autopartsmaster.query.IndexViewModel;
import com.bellabex.autopartsmaster.query.QueryFragment;
import com.bellabex.autopartsmaster.query.frame.FrameQueryActivity;
import com.bellabex.autopartsmaster.query.parts.query.precise.PartsPreciseQueryFragment;
import com.bellabex.autopartsmaster.special.SpecialFragment;
import com.bellabex.autopartsmaster.util.PreferencesUtil;

/**
 * The home screen: five tabs (查询, 零件号, 专项件, 配件单, 我的) switched by show and hide. On start
 * it opens the guest session, checks for a newer version, syncs the brand list, caches the launch ad
 * and the guide images, and offers to query a VIN found on the clipboard.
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
        viewModel.versionData.observe(this, version -> {
            if (version.update == 1) {
                new UpdateApkDialog(this, version.msg, version.download_url, version.force_update).show();
            }
        });
        viewModel.syncAppVersion();
        viewModel.getStructureBrand();
        viewModel.getUserZhbAds("appindex");
        // The guide and sample images that help and sample screens read later.
        RemoteDataSource.getInstance().postImagePull("").subscribe(new BaseObserver<DataEntity<ImagePullEntity>>() {
            @Override
            public void onNext(DataEntity<ImagePullEntity> entity) {
                if (entity.code == 1) {
                    PreferencesUtil.saveImage(entity.data);
                }
            }
        });
    }

    /**
     * Offers to query a VIN the user has copied, once per copied text.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (!hasFocus || clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        String copy = clip.getItemAt(0).getText().toString().trim();
        if (copy.isEmpty() || copy.equals(PreferencesUtil.getString("lastCopy"))) {
            return;
        }
        PreferencesUtil.saveString("lastCopy", copy);
        UserDataEntity user = PreferencesUtil.getUserData();
        RemoteDataSource.getInstance().postParseCopy(user == null ? "" : user.hashid,
                user == null ? "5232e6c0e7618e47e39db82a0eaead9a" : user.uid, copy)
                .subscribe(new BaseObserver<DataEntity<ParseCopyEntity>>() {
                    @Override
                    public void onNext(DataEntity<ParseCopyEntity> entity) {
                        if (entity.code == 1 && entity.data != null && entity.data.vin != null && !entity.data.vin.isEmpty()) {
                            String vin = entity.data.vin.get(0);
                            new AlertDialog.Builder(MainActivity.this)
                                    .setMessage(getString(R.string.copy_vin_query, vin))
                                    .setNegativeButton(R.string.cancel, null)
                                    .setPositiveButton(R.string.query, (dialog, which) -> FrameQueryActivity.start(MainActivity.this, vin))
                                    .show();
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
