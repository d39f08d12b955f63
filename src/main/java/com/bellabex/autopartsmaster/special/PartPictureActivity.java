/*
 * Shows the picture for one part group described by a PartCarEntity passed in the intent. onCreate
 * reads the extras, fills the two header lines and calls initView, which hosts a
 * PartPictureFragment in the second_content container, creating it on first use. The switch button
 * flips a per-brand preference between "oldPic" and "newPic" and restarts this activity with the
 * same entity so the picture is rebuilt. The other buttons close the screen, one of them after
 * posting a CloseDetailsBean event, or open the all-groups screen.
 */
package com.bellabex.autopartsmaster.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnero.utils.ToastUtil;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.CarInfoDetailNewActivity;
import com.bellabex.autopartsmaster.data.entity.PartCarEntity;
import com.bellabex.autopartsmaster.special.bean.CloseDetailsBean;
import com.bellabex.autopartsmaster.util.PicTypeUtils;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.StatusBar;

import org.greenrobot.eventbus.EventBus;

public class PartPictureActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_head_1)
    TextView tvHead1;
    @BindView(R.id.tv_head2)
    TextView tvHead2;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    private String code;
    /**
     * Tracks the fragment currently shown so initView can hide it before showing the picture
     * fragment.
     */
    private Fragment mCurrentFragment;
    private PartListFragment mSubordinateGroupFragment;
    private PartPictureFragment partPictureFragment;
    private String vin, brandCode, img, main_label;
    private PartCarEntity partCarEntity;
    private String titleStr;

    @Override
    protected int fetchLayoutId() {
        // Configures the status bar as a side effect before returning the layout id.
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.setTextColor(false);
        return R.layout.activity_part_picture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // partCarEntity is required: its fields fill the headers directly, so a missing extra
        // throws NullPointerException.
        vin = getIntent().getStringExtra("vin");
        brandCode = getIntent().getStringExtra("brandCode");
        main_label = getIntent().getStringExtra("main_label");
        partCarEntity = (PartCarEntity) getIntent().getSerializableExtra("partCarEntity");
        titleStr = getIntent().getStringExtra("titleStr");
        tvHead1.setText(partCarEntity.maingroup_label);
        // Joins the number and label with a space, e.g. num "12" and struct_label "Engine" give
        // "12 Engine".
        tvHead2.setText(partCarEntity.num + " " + partCarEntity.struct_label);
        initView();
    }

    private void initView() {
        title.setText(titleStr);
        // The old/new picture switch is shown only for brands PicTypeUtils accepts.
        if (PicTypeUtils.isShowSwitch(brandCode)) {
            imgSwitch.setVisibility(View.VISIBLE);
        } else {
            imgSwitch.setVisibility(View.GONE);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // On the first call mCurrentFragment is null, so nothing is hidden.
        if (mCurrentFragment != null) {
            fragmentTransaction.hide(mCurrentFragment);
        }
        // The first call creates the fragment; later calls push the current entity into the
        // existing one.
        if (partPictureFragment == null) {
            initPictureFragment();
        } else {
            partPictureFragment.setData(partCarEntity);
        }
        // An already attached fragment is only shown; otherwise it is added under the tag
        // "picture".
        if (partPictureFragment.isAdded()) {
            fragmentTransaction.show(partPictureFragment);
        } else {
            fragmentTransaction.add(R.id.second_content, partPictureFragment, "picture");
        }
        mCurrentFragment = partPictureFragment;
        fragmentTransaction.commit();
    }

    private void initPictureFragment() {
        // Argument order is num, mcid, mid, brandCode, subgroup, vin, pid.
        partPictureFragment = PartPictureFragment.newInstance(partCarEntity.num
                , partCarEntity.mcid,
                partCarEntity.mid, brandCode, partCarEntity.subgroup, vin, partCarEntity.pid);
    }

    @OnClick({R.id.img_switch, R.id.left, R.id.rl_head_1, R.id.rl_head2, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_switch:
                // Any stored value other than "oldPic" switches to "oldPic", and "oldPic" switches
                // to "newPic", so each tap flips the brand's setting.
                if (!PreferencesUtil.getString(brandCode).equals("oldPic")) {
                    ToastUtil.show(this, "切换旧图");
                    PreferencesUtil.saveString(brandCode, "oldPic");
                } else {
                    ToastUtil.show(this, "切换新图");
                    PreferencesUtil.saveString(brandCode, "newPic");
                }
                // The restart takes brandCode from the entity rather than from the current extra,
                // and passes no main_label.
                Intent intent = new Intent(this, PartPictureActivity.class);
                intent.putExtra("partCarEntity", partCarEntity);
                intent.putExtra("brandCode", partCarEntity.brandCode);
                intent.putExtra("vin", vin);
                intent.putExtra("titleStr", titleStr);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_head_1:
                // Posts to the default EventBus so any subscriber to CloseDetailsBean can close as
                // well.
                EventBus.getDefault().post(new CloseDetailsBean());
                finish();
            case R.id.left://第一层  左返回键
                finish();
                break;
            case R.id.rl_head2:
                finish();
                break;
            case R.id.tv_all://所有分组
                // This activity stays open underneath the all-groups screen.
                CarInfoDetailNewActivity.startActivitySpecial(this, 2, brandCode, vin);
                break;
        }
    }
}
