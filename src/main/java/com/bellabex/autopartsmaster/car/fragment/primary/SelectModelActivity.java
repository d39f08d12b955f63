/*
 * Shows a drill-down picker of vehicle models and returns the chosen leaf's mcid to the caller. On
 * creation it reads the vin, brandCode and mcid extras, asks CarDetailViewModel for grouped model
 * data and shows a loading state until groupModelData delivers it. Two shared lists drive the
 * screen: headList is a breadcrumb trail of levels shown in rcyHeader, and list holds the rows of
 * the level currently shown in rcy. Tapping a row that has children appends a breadcrumb and
 * filters the next level's rows by that row's next_path_md5. Tapping a breadcrumb cuts the trail
 * back to that level and rebuilds its rows, and tapping a leaf row sets RESULT_OK with its mcid
 * and closes.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.CarDetailViewModel;
import com.bellabex.autopartsmaster.data.GroupModelHeadBean;
import com.bellabex.autopartsmaster.data.entity.GroupModelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型选择Activity
 */
public class SelectModelActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.rcy_header)
    RecyclerView rcyHeader;
    @BindView(R.id.rcy)
    RecyclerView rcy;

    private CarDetailViewModel mViewModel;
    private GroupModelAdapter modelAdapter;
    private GroupModelHeadAdapter modelHeadAdapter;
    /**
     * Breadcrumb trail that starts with one level-1 entry when data arrives and grows by one entry
     * for each drill-down; the newest entry is the only one marked selected.
     */
    private List<GroupModelHeadBean> headList = new ArrayList<>();
    /**
     * Rows of the level on screen; the same instance is handed to modelAdapter and passed again to
     * setNewData, so clearing it changes the adapter's data until the refresh call.
     */
    private List<GroupModelBean.ModelsBean.Bean> list = new ArrayList<>();
    /**
     * Last non-null data from the observer; both click handlers read its level labels and
     * per-level model lists.
     */
    private GroupModelBean mGroupModelBean;

    /**
     * Only builds the Intent and does not start anything; the caller launches it and reads the
     * mcid extra from a RESULT_OK result. The extra keys must match the ones read in initView.
     */
    public static Intent startActivity(Context context, String vin, String brand, String mMcid) {
        Intent intent = new Intent(context, SelectModelActivity.class);
        intent.putExtra("vin",vin);
        intent.putExtra("brandCode",brand);
        intent.putExtra("mcid",mMcid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_model);
        // Binding has to follow setContentView so the views exist, and has to come before
        // initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("车型选择");
        mViewModel = ViewModelProviders.of(this).get(CarDetailViewModel.class);
        String vinText = getIntent().getStringExtra("vin");
        String brand = getIntent().getStringExtra("brandCode");
        String mMcid = getIntent().getStringExtra("mcid");

        // Header text joins brand and vin with a dash, e.g. brand "A" and vin "B" give "A-B"; a
        // missing extra prints as "null".
        tvYear.setText(brand + "-" + vinText);
        // Loading is shown before the request and hidden in the observer, including when the
        // delivered value is null.
        showLoading();
        mViewModel.vinGroupModel(brand, mMcid,"",vinText);

        // Both adapters wrap the field lists themselves, so the handlers below change adapter
        // content by mutating headList and list and then calling setNewData.
        modelAdapter = new GroupModelAdapter(R.layout.group_model_item, list);
        rcy.setAdapter(modelAdapter);
        modelHeadAdapter = new GroupModelHeadAdapter(R.layout.group_model_head_item, headList);
        rcyHeader.setAdapter(modelHeadAdapter);

        // Each delivery resets the screen to its root: a one-entry trail for level 1 and all
        // level-1 rows. A null delivery only hides loading and keeps whatever was shown.
        mViewModel.groupModelData.observe(this, new Observer<GroupModelBean>() {
            @Override
            public void onChanged(GroupModelBean groupModelBean) {
                hideLoading();
                if (groupModelBean == null) {
                    return;
                }
                mGroupModelBean = groupModelBean;
                // The root entry is selected, has level 1 and an empty path hash, because level-1
                // rows are shown unfiltered.
                GroupModelHeadBean groupModelHeadBean = new GroupModelHeadBean(true, groupModelBean.level._$1, 1, "");
                headList.clear();
                headList.add(groupModelHeadBean);
                modelHeadAdapter.setNewData(headList);
                list.clear();
                list.addAll(mGroupModelBean.models._$1);
                modelAdapter.setNewData(list);
            }
        });

        // Breadcrumb tap for level n (1 to 7): if the trail already has exactly n entries, the
        // tapped entry is the last one and nothing changes. Otherwise the entries after n are
        // dropped, entry n becomes selected and the rows are rebuilt from level n's models. For
        // example, with a 4-entry trail a tap on level 2 leaves 2 entries and shows the _$2 rows
        // whose full_condition_path_md5 equals entry 2's md5.
        modelHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupModelHeadBean h = (GroupModelHeadBean) adapter.getItem(position);
                int level = h.level;
                if (level == 1) {
                    if (headList.size() == 1) {
                        return;
                    }
                    // Clearing a subList view removes those entries from headList itself.
                    headList.subList(1, headList.size()).clear();
                    // Only the level-1 entry is left after the truncation, so no other flags have
                    // to be reset here.
                    headList.get(0).isSelect = true;
                    list.clear();
                    // Level 1 is not filtered by path: every level-1 model is shown again.
                    list.addAll(mGroupModelBean.models._$1);
                    modelAdapter.setNewData(list);
                } else if (level == 2) {
                    if (headList.size() == 2) {
                        return;
                    }
                    headList.subList(2, headList.size()).clear();
                    // Flags are cleared first so that only the entry at index 1 ends up selected.
                    for (int i = 0; i < headList.size(); i++) {
                        headList.get(i).isSelect = false;
                    }
                    headList.get(1).isSelect = true;
                    // This md5 is the next_path_md5 of the row that opened level 2, so the filter
                    // brings back that row's children.
                    String p = headList.get(1).md5;
                    list.clear();
                    for (int i = 0; i < mGroupModelBean.models._$2.size(); i++) {
                        if (mGroupModelBean.models._$2.get(i).full_condition_path_md5.equals(p)) {
                            list.add(mGroupModelBean.models._$2.get(i));
                        }
                    }
                    modelAdapter.setNewData(list);
                } else if (level == 3) {
                    if (headList.size() == 3) {
                        return;
                    }
                    headList.subList(3, headList.size()).clear();
                    for (int i = 0; i < headList.size(); i++) {
                        headList.get(i).isSelect = false;
                    }
                    headList.get(2).isSelect = true;
                    String p = headList.get(2).md5;
                    list.clear();
                    for (int i = 0; i < mGroupModelBean.models._$3.size(); i++) {
                        if (mGroupModelBean.models._$3.get(i).full_condition_path_md5.equals(p)) {
                            list.add(mGroupModelBean.models._$3.get(i));
                        }
                    }
                    modelAdapter.setNewData(list);
                } else if (level == 4) {
                    if (headList.size() == 4) {
                        return;
                    }
                    headList.subList(4, headList.size()).clear();
                    for (int i = 0; i < headList.size(); i++) {
                        headList.get(i).isSelect = false;
                    }
                    headList.get(3).isSelect = true;
                    String p = headList.get(3).md5;
                    list.clear();
                    for (int i = 0; i < mGroupModelBean.models._$4.size(); i++) {
                        if (mGroupModelBean.models._$4.get(i).full_condition_path_md5.equals(p)) {
                            list.add(mGroupModelBean.models._$4.get(i));
                        }
                    }
                    modelAdapter.setNewData(list);
                } else if (level == 5) {
                    if (headList.size() == 5) {
                        return;
                    }
                    headList.subList(5, headList.size()).clear();
                    for (int i = 0; i < headList.size(); i++) {
                        headList.get(i).isSelect = false;
                    }
                    headList.get(4).isSelect = true;
                    String p = headList.get(4).md5;
                    list.clear();
                    for (int i = 0; i < mGroupModelBean.models._$5.size(); i++) {
                        if (mGroupModelBean.models._$5.get(i).full_condition_path_md5.equals(p)) {
                            list.add(mGroupModelBean.models._$5.get(i));
                        }
                    }
                    modelAdapter.setNewData(list);
                } else if (level == 6) {
                    if (headList.size() == 6) {
                        return;
                    }
                    headList.subList(6, headList.size()).clear();
                    for (int i = 0; i < headList.size(); i++) {
                        headList.get(i).isSelect = false;
                    }
                    headList.get(5).isSelect = true;
                    String p = headList.get(5).md5;
                    list.clear();
                    for (int i = 0; i < mGroupModelBean.models._$6.size(); i++) {
                        if (mGroupModelBean.models._$6.get(i).full_condition_path_md5.equals(p)) {
                            list.add(mGroupModelBean.models._$6.get(i));
                        }
                    }
                    modelAdapter.setNewData(list);
                } else if (level == 7) {
                    if (headList.size() == 7) {
                        return;
                    }
                    headList.subList(7, headList.size()).clear();
                    for (int i = 0; i < headList.size(); i++) {
                        headList.get(i).isSelect = false;
                    }
                    headList.get(6).isSelect = true;
                    String p = headList.get(6).md5;
                    list.clear();
                    for (int i = 0; i < mGroupModelBean.models._$7.size(); i++) {
                        if (mGroupModelBean.models._$7.get(i).full_condition_path_md5.equals(p)) {
                            list.add(mGroupModelBean.models._$7.get(i));
                        }
                    }
                    modelAdapter.setNewData(list);
                }
                // Refreshes the trail after every tap, including levels outside 1 to 7 where no
                // branch changed anything.
                modelHeadAdapter.setNewData(headList);
            }
        });

        // Row tap: a row with has_child == 1 at level L (1 to 7) opens level L+1, and any other
        // row ends the selection with its mcid.
        modelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupModelBean.ModelsBean.Bean bean = (GroupModelBean.ModelsBean.Bean) adapter.getItem(position);

                // The row's next_path_md5 is the key that its children carry as
                // full_condition_path_md5.
                if (bean.has_child == 1) {
                    String p = bean.next_path_md5;
                    int level = bean.level;
                    // The rows are cleared before the branches, so a child row whose level is
                    // outside 1 to 7 leaves the list empty.
                    list.clear();
                    if (level == 1) {
                        for (int i = 0; i < headList.size(); i++) {
                            headList.get(i).isSelect = false;
                        }
                        // The new entry takes level 2's label from level._$2, is selected, and
                        // keeps p so that a later breadcrumb tap can rebuild these same rows.
                        GroupModelHeadBean b = new GroupModelHeadBean(true, mGroupModelBean.level._$2, 2, p);
                        headList.add(b);
                        modelHeadAdapter.setNewData(headList);

                        // Example: a level-1 row with next_path_md5 "x" shows every _$2 model
                        // whose full_condition_path_md5 is "x".
                        for (int i = 0; i < mGroupModelBean.models._$2.size(); i++) {
                            if (mGroupModelBean.models._$2.get(i).full_condition_path_md5.equals(p)) {
                                list.add(mGroupModelBean.models._$2.get(i));
                            }
                        }
                    } else if (level == 2) {
                        for (int i = 0; i < headList.size(); i++) {
                            headList.get(i).isSelect = false;
                        }
                        GroupModelHeadBean b = new GroupModelHeadBean(true, mGroupModelBean.level._$3, 3, p);
                        headList.add(b);
                        modelHeadAdapter.setNewData(headList);

                        for (int i = 0; i < mGroupModelBean.models._$3.size(); i++) {
                            if (mGroupModelBean.models._$3.get(i).full_condition_path_md5.equals(p)) {
                                list.add(mGroupModelBean.models._$3.get(i));
                            }
                        }
                    } else if (level == 3) {
                        for (int i = 0; i < headList.size(); i++) {
                            headList.get(i).isSelect = false;
                        }
                        GroupModelHeadBean b = new GroupModelHeadBean(true, mGroupModelBean.level._$4, 4, p);
                        headList.add(b);
                        modelHeadAdapter.setNewData(headList);

                        for (int i = 0; i < mGroupModelBean.models._$4.size(); i++) {
                            if (mGroupModelBean.models._$4.get(i).full_condition_path_md5.equals(p)) {
                                list.add(mGroupModelBean.models._$4.get(i));
                            }
                        }
                    } else if (level == 4) {
                        for (int i = 0; i < headList.size(); i++) {
                            headList.get(i).isSelect = false;
                        }
                        GroupModelHeadBean b = new GroupModelHeadBean(true, mGroupModelBean.level._$5, 5, p);
                        headList.add(b);
                        modelHeadAdapter.setNewData(headList);

                        for (int i = 0; i < mGroupModelBean.models._$5.size(); i++) {
                            if (mGroupModelBean.models._$5.get(i).full_condition_path_md5.equals(p)) {
                                list.add(mGroupModelBean.models._$5.get(i));
                            }
                        }
                    } else if (level == 5) {
                        for (int i = 0; i < headList.size(); i++) {
                            headList.get(i).isSelect = false;
                        }
                        GroupModelHeadBean b = new GroupModelHeadBean(true, mGroupModelBean.level._$6, 6, p);
                        headList.add(b);
                        modelHeadAdapter.setNewData(headList);

                        for (int i = 0; i < mGroupModelBean.models._$6.size(); i++) {
                            if (mGroupModelBean.models._$6.get(i).full_condition_path_md5.equals(p)) {
                                list.add(mGroupModelBean.models._$6.get(i));
                            }
                        }
                    } else if (level == 6) {
                        for (int i = 0; i < headList.size(); i++) {
                            headList.get(i).isSelect = false;
                        }
                        GroupModelHeadBean b = new GroupModelHeadBean(true, mGroupModelBean.level._$7, 7, p);
                        headList.add(b);
                        modelHeadAdapter.setNewData(headList);

                        for (int i = 0; i < mGroupModelBean.models._$7.size(); i++) {
                            if (mGroupModelBean.models._$7.get(i).full_condition_path_md5.equals(p)) {
                                list.add(mGroupModelBean.models._$7.get(i));
                            }
                        }
                    } else if (level == 7) {
                        for (int i = 0; i < headList.size(); i++) {
                            headList.get(i).isSelect = false;
                        }
                        // The deepest branch opens level 8, which has no breadcrumb branch, so
                        // tapping that entry changes nothing.
                        GroupModelHeadBean b = new GroupModelHeadBean(true, mGroupModelBean.level._$8, 8, p);
                        headList.add(b);
                        modelHeadAdapter.setNewData(headList);

                        for (int i = 0; i < mGroupModelBean.models._$8.size(); i++) {
                            if (mGroupModelBean.models._$8.get(i).full_condition_path_md5.equals(p)) {
                                list.add(mGroupModelBean.models._$8.get(i));
                            }
                        }
                    }
                    // One refresh covers every branch, because each branch only refills list.
                    modelAdapter.setNewData(list);
                } else {
                    // A row without children is the final choice: its mcid is returned to the
                    // caller and the screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("mcid", bean.mcid);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

    }

    /**
     * Bound to both rl_mult and left, but only the left control acts. It closes the screen without
     * calling setResult, so the caller receives RESULT_CANCELED.
     */
    @OnClick({R.id.rl_mult, R.id.left})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.left) {
            finish();
        }
    }


}
