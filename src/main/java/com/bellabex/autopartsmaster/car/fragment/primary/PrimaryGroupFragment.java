/*
 * Shows a car's primary part groups in a four-column grid and lets the user drill down through
 * subordinate groups, second-level subordinate groups and a detail page, each shown as a child
 * fragment in one container. A breadcrumb title and four tab rows are kept in step with the
 * current level. onCreateView reads the arguments and asks the presenter for groups. updateGroups
 * then fills the grid, or, when the list is empty, asks the view model for model choices so an
 * mcid can be resolved and groups requested again. Tapping a group builds the subordinate fragment
 * and moves to step 2. Tapping a subordinate item either opens a search result screen or builds
 * the second-level fragment and moves to step 3, and fields such as mGroup, mSubgroupTitle and
 * mHasSubs carry the chosen path between these calls.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.car.CarDetailViewModel;
import com.bellabex.autopartsmaster.car.adapter.GroupAdapter;
import com.bellabex.autopartsmaster.car.fragment.detail.CarGroupDetailFragment;
import com.bellabex.autopartsmaster.car.fragment.subordinate.SubordinateGroupFragment;
import com.bellabex.autopartsmaster.data.entity.CommonRecordEntity;
import com.bellabex.autopartsmaster.data.entity.ErrorDetailBean;
import com.bellabex.autopartsmaster.data.entity.GroupEntity;
import com.bellabex.autopartsmaster.data.entity.GroupModelBean;
import com.bellabex.autopartsmaster.data.entity.ShowControlBean;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultActivity;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultMaintenanceActivity;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultNormalActivity;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.PicTypeUtils;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PrimaryGroupFragment extends Fragment implements PrimaryGroupContract.View {

    private PrimaryGroupContract.Presenter mPresenter;
    private GroupAdapter mGroupAdapter;
    /**
     * Primary group last tapped, set by groupItemClick; initFragment, the title builders and step
     * 2 of switchFragment all read its groupname or mcid, so they depend on a group having been
     * tapped first.
     */
    private GroupEntity mGroup;
    /**
     * Passed unchanged to every group request, every child fragment and every search result
     * screen.
     */
    private int mFrom;
    /**
     * Starts from the arguments. It is replaced when the model data resolves to a single model or
     * when the user picks one in SelectModelActivity, and each later requestGroup call uses the
     * latest value.
     */
    private String mcid;
    private String mBrand;
    private String mVin;
    private String mTitle;
    /**
     * True when the tapped subordinate item has has_child other than 0; step 4 of switchTitle uses
     * it to decide whether the breadcrumb includes a second-level link.
     */
    private boolean mHasSubs;

    /**
     * Built only in step 2 of switchTitle and reused by steps 3 and 4, so those steps show the
     * "零件分类" link only after step 2 has run once.
     */
    private SpannableString mPrimaryPs;
    private String mSubgroupTitle;
    /**
     * feedcontent of the tapped subordinate item; it becomes mFeed at step 3 and the first part of
     * mFeed at step 4.
     */
    private String mSubgroupFeed;
    private String mSecondarySubordinateFeed;
    /**
     * Rebuilt on every switchFragment call: empty at step 2, the subgroup feed at step 3, and the
     * subgroup feed plus any second-level feed at step 4.
     */
    private String mFeed;
    private String mSecondarySubordinateTitle;
    /**
     * Number of the tapped primary group, passed to the subordinate fragment and reused when the
     * second-level fragment is reloaded.
     */
    private String num;
    /**
     * Level of the item that first created the second-level fragment; it is reused when that
     * fragment already exists and is only reloaded.
     */
    private String level;
    private String mFeedcontent;

    private View view;
    private RecyclerView primaryRv;
    private RelativeLayout rlContent;
    private TextView titleTv;
    private RelativeLayout rlTitle1;
    private RelativeLayout rlTitle2;
    private RelativeLayout rlTitle3;
    private RelativeLayout rlTitle4;
    private TextView tvTitle1;
    private TextView tvTitle2;
    private TextView tvTitle3;
    private TextView tvTitle4;
    /**
     * Child fragment now visible in second_content; switchFragment hides it before showing the
     * next one, so only one child is visible at a time.
     */
    private Fragment mCurrentFragment;
    private SubordinateGroupFragment mSubordinateGroupFragment;
    private SubordinateGroupFragment mSecondarySubordinateFragment;
    private CarGroupDetailFragment mGroupDetailFragment;
    /**
     * Colour of the clickable breadcrumb segments. It is set in groupItemClick before any title is
     * built and is read each time a span draws.
     */
    private int mTitleColor;
    private TextView tvSelect;
    private TextView tvSelectInfo;

    private CarDetailViewModel mViewModel;

    /**
     * Packs the six values under fixed keys that onCreateView reads back; each string is stored as
     * given, including null.
     */
    public static PrimaryGroupFragment newInstance(int from, String mcid, String brand, String vin, String title, String feedcontent) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putString("mcid", mcid);
        bundle.putString("brand", brand);
        bundle.putString("vin", vin);
        bundle.putString("title", title);
        bundle.putString("feedcontent", feedcontent);
        PrimaryGroupFragment fragment = new PrimaryGroupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_primary_group, container, false);
        // Views and observers are set up before the presenter exists, so an observer only reaches
        // mPresenter once a view model value arrives later.
        initView(view);
        // mPresenter is assigned only in setPresenter, so the requestGroup call below depends on
        // this new presenter having passed itself there.
        new PrimaryGroupPresenter(this);
        // Without arguments no request is made and the grid stays empty.
        if (getArguments() != null) {
            mFrom = getArguments().getInt("from");
            mcid = getArguments().getString("mcid");
            mBrand = getArguments().getString("brand");
            mVin = getArguments().getString("vin");
            mTitle = getArguments().getString("title");
            mFeedcontent = getArguments().getString("feedcontent");
            mPresenter.requestGroup(mFrom, mBrand, mcid, mVin);
        }
        return view;
    }

    private void initView(View view) {
        // The view model is scoped to this fragment, so groupModelData and the struct show control
        // are observed only here.
        mViewModel = ViewModelProviders.of(this).get(CarDetailViewModel.class);
        primaryRv = view.findViewById(R.id.primary_rv);
        rlContent = view.findViewById(R.id.rl_content);
        titleTv = view.findViewById(R.id.title_tv);
        rlTitle1 = view.findViewById(R.id.rl_title_1);
        rlTitle2 = view.findViewById(R.id.rl_title_2);
        rlTitle3 = view.findViewById(R.id.rl_title_3);
        rlTitle4 = view.findViewById(R.id.rl_title_4);
        tvTitle1 = view.findViewById(R.id.tv_title_1);
        tvTitle2 = view.findViewById(R.id.tv_title_2);
        tvTitle3 = view.findViewById(R.id.tv_title_3);
        tvTitle4 = view.findViewById(R.id.tv_title_4);
        tvSelect = view.findViewById(R.id.tv_select);
        tvSelectInfo = view.findViewById(R.id.tv_select_info);
        // Back to the grid. The content area and the later tabs are hidden, but the child
        // fragments stay added, so their state is kept if the user drills down again.
        rlTitle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 主组
                primaryRv.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.GONE);
                rlTitle2.setVisibility(View.GONE);
                rlTitle3.setVisibility(View.GONE);
                rlTitle4.setVisibility(View.GONE);
            }
        });
        rlTitle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 从属组
                switchFragment(2);
            }
        });
        rlTitle3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 二级从属组
                switchFragment(3);
            }
        });
        rlTitle4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 详情
                switchFragment(4);
            }
        });
        // Lets the user pick a model by hand; the answer comes back to onActivityResult under
        // request code 105.
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = SelectModelActivity.startActivity(getContext(), mVin, mBrand, mcid);
                startActivityForResult(intent, 105);
            }
        });

        // Looks for the last filled level: the branch whose level N is set while level N+1 is
        // empty. For example, with _$1 and _$2 set and _$3 empty, only models._$2 is checked. If
        // it holds exactly one model, its mcid is taken and groups are requested again. If it
        // holds two, or if every level through _$8 is filled, no branch locks and the select
        // controls are shown.
        mViewModel.groupModelData.observe(getViewLifecycleOwner(), new Observer<GroupModelBean>() {
            @Override
            public void onChanged(GroupModelBean model) {
                // With no model data (a failed answer posts null) or no first level there is
                // nothing to resolve, and the select controls keep their current visibility.
                if (model == null || model.level == null || TextUtils.isEmpty(model.level._$1)) {
                    return;
                }
                // Set only when a single model was found, which suppresses the manual select
                // controls for this answer.
                boolean lock = false;
                if (!TextUtils.isEmpty(model.level._$1) && TextUtils.isEmpty(model.level._$2)) {
                    if (model.models._$1.size() == 1) {
                        mcid = model.models._$1.get(0).mcid;
                        lock = true;
                        mPresenter.requestGroup(mFrom, mBrand, mcid, mVin);
                    }
                } else if (!TextUtils.isEmpty(model.level._$2) && TextUtils.isEmpty(model.level._$3)) {
                    if (model.models._$2.size() == 1) {
                        mcid = model.models._$2.get(0).mcid;
                        lock = true;
                        mPresenter.requestGroup(mFrom, mBrand, mcid, mVin);
                    }
                } else if (!TextUtils.isEmpty(model.level._$3) && TextUtils.isEmpty(model.level._$4)) {
                    if (model.models._$3.size() == 1) {
                        mcid = model.models._$3.get(0).mcid;
                        lock = true;
                        mPresenter.requestGroup(mFrom, mBrand, mcid, mVin);
                    }
                } else if (!TextUtils.isEmpty(model.level._$4) && TextUtils.isEmpty(model.level._$5)) {
                    if (model.models._$4.size() == 1) {
                        mcid = model.models._$4.get(0).mcid;
                        lock = true;
                        mPresenter.requestGroup(mFrom, mBrand, mcid, mVin);
                    }
                } else if (!TextUtils.isEmpty(model.level._$5) && TextUtils.isEmpty(model.level._$6)) {
                    if (model.models._$5.size() == 1) {
                        mcid = model.models._$5.get(0).mcid;
                        lock = true;
                        mPresenter.requestGroup(mFrom, mBrand, mcid, mVin);
                    }
                } else if (!TextUtils.isEmpty(model.level._$6) && TextUtils.isEmpty(model.level._$7)) {
                    if (model.models._$6.size() == 1) {
                        mcid = model.models._$6.get(0).mcid;
                        lock = true;
                        mPresenter.requestGroup(mFrom, mBrand, mcid, mVin);
                    }
                } else if (!TextUtils.isEmpty(model.level._$7) && TextUtils.isEmpty(model.level._$8)) {
                    if (model.models._$7.size() == 1) {
                        mcid = model.models._$7.get(0).mcid;
                        lock = true;
                        mPresenter.requestGroup(mFrom, mBrand, mcid, mVin);
                    }
                }
                if (!lock) {
                    tvSelect.setVisibility(View.VISIBLE);
                    tvSelectInfo.setVisibility(View.VISIBLE);
                }
            }
        });
        mViewModel.getStructShowControl().observe(getViewLifecycleOwner(), new Observer<ShowControlBean>() {
            @Override
            public void onChanged(ShowControlBean bean) {
                // Overwrites the stored "brandControl" JSON with each new value.
                PreferencesUtil.saveString("brandControl", new Gson().toJson(bean));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed answer to this fragment's model picker is handled. The chosen mcid
        // replaces the current one, a record with the vin, brand and new mcid is logged, and
        // groups are requested again.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            mcid = data.getStringExtra("mcid");

            ErrorDetailBean errorDetailBean = new ErrorDetailBean(mVin, mBrand, mcid);
            String json = new Gson().toJson(errorDetailBean);
            CommonRecordEntity.ExtraBean extraBean = new CommonRecordEntity.ExtraBean("nogroup", "vinerror", json);
            mViewModel.commonRecord("vin异常，用户选择", "click", extraBean);
            mPresenter.requestGroup(mFrom, mBrand, mcid, mVin);
        }
    }

    @Override
    public void updateGroups(List<GroupEntity> groups) {
        // An empty list means no groups for this mcid, so model choices are requested and the
        // groupModelData observer decides between re-requesting groups and showing the select
        // controls.
        if (groups.size() == 0) {
            mViewModel.vinGroupModel(mBrand, mcid, "", mVin);
        } else {
            tvSelect.setVisibility(View.GONE);
            tvSelectInfo.setVisibility(View.GONE);
        }
        // A new adapter is built on every call, so a second answer replaces the first list
        // entirely; the tab title shows the count, for example "选择主组(12)".
        mGroupAdapter = new GroupAdapter();
        mGroupAdapter.setGroups(groups);
        tvTitle1.setText("选择主组(" + groups.size() + ")");
        mGroupAdapter.setOnGroupItemClickListener(new GroupAdapter.OnGroupItemClickListener() {
            @Override
            public void onGroupItemClick(GroupEntity group) {
                groupItemClick(group);
                JEventUtils.onCountEvent("car_part_group_primary");
            }
        });
        GridSpacingItemDecoration gridSpacingItemDecoration =
                new GridSpacingItemDecoration(4, DensityUtil.dip2px(MainApplication.getAppContext(), 5), false);
        primaryRv.addItemDecoration(gridSpacingItemDecoration);
        primaryRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        primaryRv.setAdapter(mGroupAdapter);
    }

    /**
     * A new subordinate fragment is built on each tap and replaces the previous reference before
     * step 2 is shown.
     */
    private void groupItemClick(GroupEntity group) {
        num = group.num;
        mGroup = group;
        primaryRv.setVisibility(View.GONE);
        rlContent.setVisibility(View.VISIBLE);
        // Must be set before switchFragment(2), because the breadcrumb spans read it when they
        // draw.
        mTitleColor = ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FFBF00);
        initFragment(mGroup.groupname);
        switchFragment(2);

    }

    /**
     * Builds the subordinate fragment for the tapped group. The "保养件" group passes that name as
     * the last argument and every other group passes an empty string. The listeners keep tab 2's
     * count in sync and route item taps.
     */
    private void initFragment(String groupname) {
        //传一个标题过去
        if (groupname.equals("保养件")) {
            mSubordinateGroupFragment = SubordinateGroupFragment.newInstance(mFrom, mGroup.mcid, mBrand, mVin, num, "", "", "保养件");
        } else {
            mSubordinateGroupFragment = SubordinateGroupFragment.newInstance(mFrom, mGroup.mcid, mBrand, mVin, num, "", "", "");
        }

        mSubordinateGroupFragment.setOnSubordinateCountListener(new SubordinateGroupFragment.OnSubordinateCountListener() {
            @Override
            public void onSubCount(int subordinateCount) {
                // For example, a group name G with 8 entries shows "G(8)".
                tvTitle2.setText(mGroup.groupname + "(" + subordinateCount + ")");
            }
        });
        mSubordinateGroupFragment.setOnSubordinateItemClickListener((list, position) -> {
            //点击item回调
            //position=-1表示点击的是导航
            if (position == -1) {
                //直接点击详情的地方，显示所有list，应该在detail页面加载完毕此接口才能用
                if (mGroupDetailFragment != null) {
                    // Detail is loaded only for a non-empty list whose first entry has has_subs
                    // false.
                    if (list != null && !list.isEmpty() && !list.get(0).has_subs) {
                        mGroupDetailFragment.loadDetailGroup((ArrayList<SubGroupEntity>) list);
                    }
                }
                return;
            }
            //判断有没有子集
            SubGroupEntity entity = list.get(position);
            // has_child of 0 marks a leaf; any other value leads to a second level.
            if (entity.has_child == 0) {
                mHasSubs = false;
            } else {
                mHasSubs = true;
            }
            mSubgroupTitle = entity.name;
            mSubgroupFeed = entity.feedcontent;
            if (mHasSubs) {
                initSecondarySubordinate(entity);
                switchFragment(3);
            } else {
                //点击没有子组的进入
                String json = new Gson().toJson(list);
                // Maintenance items go to their own screen with their standard labels joined by
                // commas. For example, labels "A" and "B" build ",A,B", and dropping the first
                // character gives "A,B". An empty label list leaves "", which the check below
                // skips.
                if (groupname.equals("保养件")) {
                    List<SubGroupEntity.LabelListBean> label_list = entity.label_list;
                    String standard_label = "";
                    for (int i = 0; i < label_list.size(); i++) {
                        standard_label += ("," + label_list.get(i).standard_label);
                    }
                    if (!TextUtils.isEmpty(standard_label)) {
                        standard_label = standard_label.substring(1);
                    }
                    SearchResultMaintenanceActivity.start(getContext(), mVin, mcid, mBrand, entity.final_id, entity.standard_subgroup_name, standard_label, json, position);
                } else if (PicTypeUtils.isShowNewPic(entity.brandCode)) {
                    SearchResultActivity.start(getContext(), "", entity.auth, "", mVin, entity.base_brandCode, mFrom, mTitle, mFeedcontent + entity.feedcontent, entity.num, entity.mcid, entity.mid, entity.brandCode, entity.subgroup, json, position);
                } else {
                    SearchResultNormalActivity.start(getContext(), "", entity.auth, "", mVin, entity.base_brandCode, mFrom, mTitle, mFeedcontent + entity.feedcontent, entity.num, entity.mcid, entity.mid, entity.brandCode, entity.subgroup, json, position);
                }
            }
        });
    }

    /**
     * Runs one transaction: hide the current child, then show the target if it is already added or
     * add it under its tag, then commit and rebuild the title. Because children are added once and
     * later only shown or hidden, their loaded data survives switching. Step 2 rebuilds its
     * fragment from mGroup if none exists, while steps 3 and 4 use the fragments built earlier.
     */
    private void switchFragment(int currentId) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (mCurrentFragment != null) {
            ft.hide(mCurrentFragment);
        }
        switch (currentId) {
            case 2:
                mFeed = "";
                rlTitle2.setVisibility(View.VISIBLE);
                tvTitle2.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                rlTitle3.setVisibility(View.GONE);
                rlTitle4.setVisibility(View.GONE);
                if (mSubordinateGroupFragment == null) {
                    initFragment(mGroup.groupname);
                }
                if (mSubordinateGroupFragment.isAdded()) {
                    ft.show(mSubordinateGroupFragment);
                } else {
                    ft.add(R.id.second_content, mSubordinateGroupFragment, "subordinate");
                }
                mCurrentFragment = mSubordinateGroupFragment;
                break;
            case 3:
                mFeed = mSubgroupFeed;
                if (mSecondarySubordinateFragment.isAdded()) {
                    ft.show(mSecondarySubordinateFragment);
                } else {
                    ft.add(R.id.second_content, mSecondarySubordinateFragment, "secondary_subordinate");
                }
                mCurrentFragment = mSecondarySubordinateFragment;
                break;
            case 4:
                // For example, a subgroup feed "X" with an empty second-level feed gives "X", and
                // with "Y" gives "XY".
                mFeed = mSubgroupFeed + (TextUtils.isEmpty(mSecondarySubordinateFeed) ? "" : mSecondarySubordinateFeed);
                if (mGroupDetailFragment.isAdded()) {
                    ft.show(mGroupDetailFragment);
                } else {
                    ft.add(R.id.second_content, mGroupDetailFragment, "detail");
                }
                mCurrentFragment = mGroupDetailFragment;
                break;
            default:
                break;
        }
        // commit schedules the transaction, while the title below is updated at once.
        ft.commit();
        switchTitle(currentId);
    }

    /**
     * Rebuilds the breadcrumb for the step. Step 2 shows "零件分类 > group". Step 3 adds a clickable
     * group link and the subgroup title. Step 4 ends with the second-level title when mHasSubs is
     * set and with the subgroup title otherwise. Earlier tabs are coloured as links and the
     * current tab is dark.
     */
    private void switchTitle(int currentId) {
        switch (currentId) {
            case 2:
                // Its click returns to the grid but, unlike the first tab row, leaves tabs 2 to 4
                // visible.
                mPrimaryPs = new SpannableString("零件分类");
                mPrimaryPs.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        primaryRv.setVisibility(View.VISIBLE);
                        rlContent.setVisibility(View.GONE);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(mTitleColor);
                    }
                }, 0, mPrimaryPs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleTv.setText(mPrimaryPs);
                titleTv.append(getArrowSpannable());
                titleTv.append(mGroup.groupname);
                // ClickableSpan only receives taps with LinkMovementMethod; the transparent
                // highlight stops a coloured block from appearing on press.
                titleTv.setMovementMethod(LinkMovementMethod.getInstance());
                titleTv.setHighlightColor(Color.TRANSPARENT);
                break;
            case 3:
                titleTv.setText(mPrimaryPs);
                titleTv.append(getArrowSpannable());
                titleTv.append(getGroupSpannable());
                titleTv.append(getArrowSpannable());
                titleTv.append(mSubgroupTitle);
                rlTitle2.setVisibility(View.VISIBLE);
                rlTitle3.setVisibility(View.VISIBLE);
                rlTitle4.setVisibility(View.GONE);
                tvTitle2.setTextColor(MainApplication.getAppContext().getColor(R.color.color_0076FF));
                tvTitle3.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                break;
            case 4:
                rlTitle2.setVisibility(View.VISIBLE);
                rlTitle3.setVisibility(View.VISIBLE);
                rlTitle4.setVisibility(View.VISIBLE);

                titleTv.setText(mPrimaryPs);
                titleTv.append(getArrowSpannable());
                titleTv.append(getGroupSpannable());
                titleTv.append(getArrowSpannable());
                tvTitle2.setText(mGroup.groupname);
                // With a second level, the subgroup title becomes a link back to step 3, in both
                // the breadcrumb and tab 3.
                if (mHasSubs) {
                    SpannableString subgroupPs = new SpannableString(mSubgroupTitle);
                    subgroupPs.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            switchFragment(3);
                            JEventUtils.onCountEvent("car_part_group_secondary_subordinate");
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mTitleColor);
                        }
                    }, 0, subgroupPs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleTv.append(subgroupPs);
                    tvTitle3.setText(subgroupPs);
                    titleTv.append(getArrowSpannable());
                }
                titleTv.append(mHasSubs ? mSecondarySubordinateTitle : mSubgroupTitle);
                tvTitle4.setText(mHasSubs ? mSecondarySubordinateTitle : mSubgroupTitle);
                tvTitle2.setTextColor(MainApplication.getAppContext().getColor(R.color.color_0076FF));
                tvTitle3.setTextColor(MainApplication.getAppContext().getColor(R.color.color_0076FF));
                tvTitle4.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                break;
        }
    }

    /**
     * Returns a new span on each call, so every breadcrumb that uses it gets its own link back to
     * step 2 in the title colour.
     */
    private SpannableString getGroupSpannable() {
        SpannableString groupPs = new SpannableString(mGroup.groupname);
        groupPs.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                switchFragment(2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mTitleColor);
            }
        }, 0, groupPs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return groupPs;
    }

    /**
     * Separator " > " drawn in a fixed blue between breadcrumb segments.
     */
    private SpannableString getArrowSpannable() {
        SpannableString arrowPs = new SpannableString(" > ");
        arrowPs.setSpan(
                new ForegroundColorSpan(Color.parseColor("#0076FF")),
                0, arrowPs.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return arrowPs;
    }

    /**
     * The "secondary_subordinate" tag exists only after switchFragment(3) has added the fragment.
     * Until then, a new fragment is built from the entity's mcid, num, level and subgroup. Once it
     * exists, the same fragment is reloaded with the primary group's num and mcid, the stored
     * level and the new subgroup.
     */
    private void initSecondarySubordinate(SubGroupEntity entity) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("secondary_subordinate");
        if (fragment == null) {
            level = entity.level;
            mSecondarySubordinateFragment = SubordinateGroupFragment.newInstance(mFrom, entity.mcid, mBrand, mVin, entity.num, entity.level, entity.subgroup, "");
            mSecondarySubordinateFragment.setOnSubordinateCountListener(new SubordinateGroupFragment.OnSubordinateCountListener() {
                @Override
                public void onSubCount(int subordinateCount) {
                    // Counts for the second level are shown on tab 3 with the subgroup title, for
                    // example "S(5)".
                    tvTitle3.setText(mSubgroupTitle + "(" + subordinateCount + ")");
                }
            });
            // Unlike the first-level listener, -1 loads the detail with the whole list without
            // checking has_subs. Leaves open a search result screen. A non-leaf calls
            // initSecondarySubordinate again, which reloads the existing fragment in place without
            // switching steps or changing the title.
            mSecondarySubordinateFragment.setOnSubordinateItemClickListener((beanList, position) -> {
                if (position == -1) {
                    if (mGroupDetailFragment != null) {
                        mGroupDetailFragment.loadDetailGroup((ArrayList<SubGroupEntity>) beanList);
                    }
                    return;
                }
                SubGroupEntity bean = beanList.get(position);
                if (bean.has_child == 0) {
                    String json = new Gson().toJson(beanList);
                    if (PicTypeUtils.isShowNewPic(bean.brandCode)) {
                        SearchResultActivity.start(getContext(), "", bean.auth, "", mVin, bean.base_brandCode, mFrom, mTitle, mFeedcontent + bean.feedcontent, bean.num, bean.mcid, bean.mid, bean.brandCode, bean.subgroup, json, position);
                    } else {
                        SearchResultNormalActivity.start(getContext(), "", bean.auth, "", mVin, bean.base_brandCode, mFrom, mTitle, mFeedcontent + bean.feedcontent, bean.num, bean.mcid, bean.mid, bean.brandCode, bean.subgroup, json, position);
                    }
                } else {
                    initSecondarySubordinate(bean);
                }
            });
        } else {
            mSecondarySubordinateFragment.loadSubGroup(num, mGroup.mcid, level, entity.subgroup);
        }
    }

    /**
     * Prompts from the presenter are ignored for every status and message.
     */
    @Override
    public void showPrompt(int status, String message) {

    }

    /**
     * The only place mPresenter is assigned; every requestGroup call in this class goes through
     * the presenter stored here.
     */
    @Override
    public void setPresenter(PrimaryGroupContract.Presenter presenter) {
        mPresenter = presenter;
    }

}
