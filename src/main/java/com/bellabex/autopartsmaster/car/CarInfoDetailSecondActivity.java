/*
 * Second-level parts catalogue screen. It shows a group's subgroup list, an optional nested
 * subgroup list and a detail list in turn inside R.id.second_content, and rebuilds a clickable
 * breadcrumb in titleTv for each page. start() packs the launch arguments into an Intent; onCreate
 * unpacks them, builds the first SubordinateGroupFragment, then shows page 2. Tapping a subgroup
 * either opens the nested list (page 3) or launches a search-result activity chosen by
 * PicTypeUtils. A page number drives both switchFragment and switchTitle. mFeed tracks the
 * feedback text that getVinOrCarContent appends to mFeedcontent.
 */
package com.bellabex.autopartsmaster.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.fragment.detail.CarGroupDetailFragment;
import com.bellabex.autopartsmaster.car.fragment.subordinate.SubordinateGroupFragment;
import com.bellabex.autopartsmaster.data.entity.GroupEntity;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultActivity;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultNormalActivity;
import com.bellabex.autopartsmaster.util.PicTypeUtils;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 第二层级页
 */
public class CarInfoDetailSecondActivity extends BaseActivity implements View.OnClickListener {

    private String mBrand; //品牌标识
    private String mVin;//VIN编码
    public String mTitle;//"车型"
    private GroupEntity mGroup;//组
    private String num;//配件数量查询参数
    private String level;//下级目录ID 根据等级查询
    /**
     * Colour for the clickable breadcrumb segments, resolved once in onCreate.
     */
    private int mTitleColor;

    private CarGroupDetailFragment mGroupDetailFragment;
    private SubordinateGroupFragment mSubordinateGroupFragment;
    private SubordinateGroupFragment mSecondarySubordinateFragment;
    /**
     * The page currently visible; switchFragment hides it before showing the next, so only one
     * page is shown at a time.
     */
    private Fragment mCurrentFragment;

    private String mSubgroupTitle; //子组
    private String mSubgroupFeed;
    private String mSecondarySubordinateTitle; //子级子组
    private String mSecondarySubordinateFeed;
    /**
     * True when the last tapped first-level subgroup has children; on page 4 it decides whether
     * the breadcrumb includes a clickable subgroup step.
     */
    private boolean mHasSubs;

    /**
     * Built only by the page-2 branch of switchTitle and reused as the first breadcrumb segment on
     * pages 3 and 4, so page 2 must be shown before either of them; onCreate does this.
     */
    private SpannableString mPrimaryPs;

    private String mFeedcontent;// 反馈错误的车型等备注信息
    private int mFrom;
    /**
     * Page-specific feedback suffix set by switchFragment: empty on page 2, the subgroup's
     * feedcontent on page 3, that plus the nested feed on page 4.
     */
    private String mFeed;
    private int mQuotesNum;
    private TextView titleTv;
    /**
     * These tags are used both to add fragments and to find them again through findFragmentByTag.
     */
    private static final String PAGE_TAG_SUBORDINATE = "subordinate";
    private static final String PAGE_TAG_SECONDARY_SUBORDINATE = "secondary_subordinate";
    private static final String PAGE_TAG_DETAIL = "detail";

    /**
     * 跳转
     */
    public static void start(Context context, int from, String brand, String vin,
                             String title, GroupEntity group, String feedcontent, String num) {
        // Keys here must match the getXxxExtra calls in onCreate. group travels as a Parcelable
        // and must not be null, since initFragment reads mGroup.mcid.
        Intent intent = new Intent(context, CarInfoDetailSecondActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("brand", brand);
        intent.putExtra("vin", vin);
        intent.putExtra("title", title);
        intent.putExtra("group", group);
        intent.putExtra("feedcontent", feedcontent);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info_detail_second);
        //数据初始化
        mFrom = getIntent().getIntExtra("from", 0);
        mBrand = getIntent().getStringExtra("brand");
        mVin = getIntent().getStringExtra("vin");
        mTitle = getIntent().getStringExtra("title");
        mGroup = getIntent().getParcelableExtra("group");
        mFeedcontent = getIntent().getStringExtra("feedcontent");
        num = getIntent().getStringExtra("num");
        mTitleColor = ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FFBF00);
        //初始化Fragment Activity UI
        initFragment();
        // Must run before switchFragment, because switchTitle writes into titleTv, which is looked
        // up here.
        initView();
        //切换到 小组目录 Fragment
        switchFragment(2);

    }

    public void addCountText() {

    }

    @Override
    protected String getVinOrCarContent() {
        // Concatenates the screen-wide feedback text with the current page suffix. For example,
        // mFeedcontent "A" on page 3 with mSubgroupFeed "B" gives "AB".
        return mFeedcontent + mFeed;
    }

    /**
     * 初始化View
     */
    private void initView() {
        //返回
        findViewById(R.id.left).setOnClickListener(this);
        //反馈
        findViewById(R.id.right).setOnClickListener(this);
        //标题
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText("零部件查询");
        //反馈
        TextView tvFeedback = findViewById(R.id.right);
        // The right-hand view is reused as a visible "反馈" button, and its clicks go to onClick.
        tvFeedback.setVisibility(View.VISIBLE);
        tvFeedback.setText("反馈");
        //标题导航栏
        titleTv = findViewById(R.id.title_tv);
    }

    /**
     * 初始化Fragment
     * 并添加子组点击监听操作相关事件
     */
    private void initFragment() {
        // The top list is keyed by the group's mcid and passes empty level and subgroup, unlike
        // the nested list built in initSecondarySubordinate.
        mSubordinateGroupFragment = SubordinateGroupFragment.newInstance(mFrom, mGroup.mcid, mBrand, mVin, num, "", "", "");
        mSubordinateGroupFragment.setOnSubordinateItemClickListener((subGroups, position) -> {
            // Position -1 is a list-level event rather than a tap. It is forwarded to the detail
            // fragment only if that fragment exists, the list is non-empty and its first entry has
            // no subs.
            if (position == -1) {
                if (mGroupDetailFragment != null
                        && subGroups != null && !subGroups.isEmpty()
                        && !subGroups.get(0).has_subs) {
                    mGroupDetailFragment.loadDetailGroup((ArrayList<SubGroupEntity>) subGroups);
                }
            } else {
                SubGroupEntity subGroup = subGroups.get(position);

                // has_child 0 marks a leaf that opens search results; any other value leads to the
                // nested list on page 3.
                if (subGroup.has_child == 0) {
                    mHasSubs = false;
                } else {
                    mHasSubs = true;
                }
                mSubgroupTitle = subGroup.name;
                mSubgroupFeed = subGroup.feedcontent;
                if (mHasSubs) {
                    initSecondarySubordinate(subGroup);
                    switchFragment(3);
                } else {
                    // The result screen receives the whole sibling list as Gson JSON together with
                    // the tapped position.
                    String json = new Gson().toJson(subGroups);
                    // isShowNewPic on the subgroup's brandCode picks SearchResultActivity or
                    // SearchResultNormalActivity. Both get the same arguments, with feedback text
                    // mFeedcontent + subgroup.feedcontent.
                    if (PicTypeUtils.isShowNewPic(subGroup.brandCode)) {
                        SearchResultActivity.start(CarInfoDetailSecondActivity.this, "", subGroup.auth, "", mVin, subGroup.base_brandCode, mFrom, mTitle, mFeedcontent + subGroup.feedcontent, subGroup.num,
                                subGroup.mcid, subGroup.mid, subGroup.brandCode, subGroup.subgroup, json, position);
                    } else {
                        // 正常图片
                        SearchResultNormalActivity.start(CarInfoDetailSecondActivity.this, "", subGroup.auth, "", mVin, subGroup.base_brandCode, mFrom, mTitle, mFeedcontent + subGroup.feedcontent, subGroup.num,
                                subGroup.mcid, subGroup.mid, subGroup.brandCode, subGroup.subgroup, json, position);
                    }
                }
            }
        });
    }

    /**
     * 切换Fragment
     *
     * @param page 2.子组Fragment 3.子子组Fragment 4.子组详情Fragment
     */
    private void switchFragment(int page) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hides rather than removes the old page, so each fragment keeps its state when the user
        // returns to it through the breadcrumb.
        if (mCurrentFragment != null) {
            ft.hide(mCurrentFragment);
        }
        switch (page) {
            case 2:
                mFeed = "";
                // Rebuilds the first-level fragment if the field was lost.
                if (mSubordinateGroupFragment == null) {
                    initFragment();
                }
                // A fragment already added must be shown, not added again; FragmentTransaction
                // rejects adding the same instance twice.
                if (mSubordinateGroupFragment.isAdded()) {
                    ft.show(mSubordinateGroupFragment);
                } else {
                    ft.add(R.id.second_content, mSubordinateGroupFragment, PAGE_TAG_SUBORDINATE);
                }
                mCurrentFragment = mSubordinateGroupFragment;
                break;
            case 3:
                mFeed = mSubgroupFeed;
                // Page 3 needs initSecondarySubordinate to have created
                // mSecondarySubordinateFragment first.
                if (mSecondarySubordinateFragment.isAdded()) {
                    ft.show(mSecondarySubordinateFragment);
                } else {
                    ft.add(R.id.second_content, mSecondarySubordinateFragment, PAGE_TAG_SECONDARY_SUBORDINATE);
                }
                mCurrentFragment = mSecondarySubordinateFragment;
                break;
            case 4:
                // Appends the nested feed only when non-empty. For example, "B" with an empty
                // nested feed gives "B", and "B" with "C" gives "BC".
                mFeed = mSubgroupFeed + (!TextUtils.isEmpty(mSecondarySubordinateFeed) ? mSecondarySubordinateFeed : "");
                if (mGroupDetailFragment.isAdded()) {
                    ft.show(mGroupDetailFragment);
                } else {
                    ft.add(R.id.second_content, mGroupDetailFragment, PAGE_TAG_DETAIL);
                }
                mCurrentFragment = mGroupDetailFragment;
                break;
            default:
                break;
        }
        // commit is asynchronous, so the breadcrumb below updates before the fragment change is
        // applied.
        ft.commit();
        switchTitle(page);
    }

    /**
     * 切换标题信息
     *
     * @param page 2.子组Fragment 3.子子组Fragment 4.子组详情Fragment
     */
    private void switchTitle(int page) {
        switch (page) {
            case 2:
                // Page 2 breadcrumb: a coloured "零件分类" link that closes this screen, then " > "
                // and the group name.
                mPrimaryPs = new SpannableString("零件分类");
                mPrimaryPs.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        CarInfoDetailSecondActivity.this.supportFinishAfterTransition();
                        JEventUtils.onCountEvent("car_part_classify");
                    }


                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(mTitleColor);
                    }
                }, 0, mPrimaryPs.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleTv.setText(mPrimaryPs);
                titleTv.append(getArrowSpannable());
                titleTv.append(mGroup.groupname);

                //设置activity连接超链接后能触发整个文体区域点击事件
                titleTv.setMovementMethod(LinkMovementMethod.getInstance());
                titleTv.setHighlightColor(Color.TRANSPARENT);
                break;
            case 3:
                // Page 3 breadcrumb: "零件分类 > group > subgroup", where the group segment returns to
                // page 2.
                titleTv.setText(mPrimaryPs);
                titleTv.append(getArrowSpannable());
                titleTv.append(getGroupSpannable());
                titleTv.append(getArrowSpannable());
                titleTv.append(mSubgroupTitle);
                break;
            case 4:
                titleTv.setText(mPrimaryPs);
                titleTv.append(getArrowSpannable());
                titleTv.append(getGroupSpannable());
                titleTv.append(getArrowSpannable());
                // When the nested level is in use, a clickable subgroup segment returning to page
                // 3 is inserted before the last title.
                if (mHasSubs) {
                    SpannableString subGroupSpannable = new SpannableString(mSubgroupTitle);
                    subGroupSpannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            switchFragment(3);
                            JEventUtils.onCountEvent("car_part_group_secondary_subordinate");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mTitleColor);
                        }
                    }, 0, subGroupSpannable.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleTv.append(subGroupSpannable);
                    titleTv.append(getArrowSpannable());
                }
                titleTv.append(mHasSubs ? mSecondarySubordinateTitle : mSubgroupTitle);
                break;
            default:
                break;
        }
    }

    /**
     * 子组标题导航栏的响应式内容点击事件 此处用到
     * SpannableString组合展示文字和响应事件
     */
    private SpannableString getGroupSpannable() {
        // Built fresh on each call so every breadcrumb gets its own span; tapping it shows page 2
        // again.
        SpannableString groupSpannable = new SpannableString(mGroup.groupname);

        groupSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                switchFragment(2);
                JEventUtils.onCountEvent("car_part_group_spannable");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mTitleColor);
            }
        }, 0, groupSpannable.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        return groupSpannable;
    }

    private SpannableString getArrowSpannable() {
        // Plain coloured separator with no click action; onDetailItemChange relies on this exact "
        // > " text.
        SpannableString arrowSpannable = new SpannableString(" > ");
        arrowSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0076FF")), 0, arrowSpannable.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return arrowSpannable;
    }

    /**
     * 初始化二级目录下子级列表
     */
    private void initSecondarySubordinate(SubGroupEntity subGroup) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(PAGE_TAG_SECONDARY_SUBORDINATE);
        // First call: builds the fragment and remembers this subgroup's level. A fragment restored
        // without its field is replaced. Later calls only reload it with the tapped subgroup's
        // num, mcid, level and subgroup.
        if (fragment == null || mSecondarySubordinateFragment == null) {
            if (fragment != null) {
                // commitNow removes the stale fragment immediately, so the new one can later be
                // added under the same tag by switchFragment(3).
                fm.beginTransaction().remove(fragment).commitNow();
            }
            level = subGroup.level;
            mSecondarySubordinateFragment = SubordinateGroupFragment.newInstance(mFrom, subGroup.mcid, mBrand,
                    mVin, subGroup.num, subGroup.level, subGroup.subgroup, "");
            mSecondarySubordinateFragment.setOnSubordinateItemClickListener((subGroups, position) -> {
                // Unlike the first-level listener, list-level events are forwarded without
                // checking has_subs.
                if (position == -1) {
                    if (mGroupDetailFragment != null) {
                        mGroupDetailFragment.loadDetailGroup((ArrayList<SubGroupEntity>) subGroups);
                    }
                } else {
                    SubGroupEntity subGroup1 = subGroups.get(position);
                    // Leaf entries open search results exactly as at the first level.
                    if (subGroup1.has_child == 0) {
                        String json = new Gson().toJson(subGroups);
                        if (PicTypeUtils.isShowNewPic(subGroup1.brandCode)) {
                            SearchResultActivity.start(CarInfoDetailSecondActivity.this, "", subGroup1.auth, "", mVin, subGroup1.base_brandCode, mFrom, mTitle, mFeedcontent + subGroup1.feedcontent, subGroup1.num,
                                    subGroup1.mcid, subGroup1.mid, subGroup1.brandCode, subGroup1.subgroup, json, position);
                        } else {
                            // 正常图片
                            SearchResultNormalActivity.start(CarInfoDetailSecondActivity.this, "", subGroup1.auth, "", mVin, subGroup1.base_brandCode, mFrom, mTitle, mFeedcontent + subGroup1.feedcontent, subGroup1.num,
                                    subGroup1.mcid, subGroup1.mid, subGroup1.brandCode, subGroup1.subgroup, json, position);
                        }

                    } else {
                        // The fragment now exists, so this call takes the else branch: it reloads
                        // the same nested fragment with the child's parameters and stays on page
                        // 3.
                        initSecondarySubordinate(subGroup1);
                    }

                }
            });
        } else {
            // Only level is recorded; the fragment itself is refreshed in place with the new
            // subgroup's parameters.
            level = subGroup.level;
            mSecondarySubordinateFragment.loadSubGroup(subGroup.num, subGroup.mcid, subGroup.level, subGroup.subgroup);
        }
    }

    private void initDetailFragment(List<SubGroupEntity> subGroups, int position) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(PAGE_TAG_DETAIL);
        // First call creates the detail fragment for the tapped entry; later calls, once the tag
        // is found, just reload it with the new list and position.
        if (fragment == null) {
            SubGroupEntity subGroup = subGroups.get(position);
            mGroupDetailFragment = CarGroupDetailFragment.newInstance(mFrom, mBrand, (ArrayList<SubGroupEntity>) subGroups, position,
                    mVin, subGroup.num, subGroup.mcid, subGroup.mid, subGroup.subgroup);
            mGroupDetailFragment.setOnDetailItemClickListener(new CarGroupDetailFragment.OnDetailItemClickListener() {
                @Override
                public void onDetailItemChange(SubGroupEntity subGroup, int position) {
                    CharSequence title = CarInfoDetailSecondActivity.this.titleTv.getText();
                    String titleText = title.toString().trim();
                    int lastSeparator = titleText.lastIndexOf(" > ");
                    // Cuts the breadcrumb after its last separator and appends the new subgroup
                    // name. For example, "零件分类 > G > Old" keeps "零件分类 > G > " and then gets "New".
                    title = title.subSequence(0, (lastSeparator + 3));
                    titleTv.setText(title);
                    titleTv.append(subGroup.subgroupname);

                }
            });
        } else {
            mGroupDetailFragment.loadDetailGroup((ArrayList<SubGroupEntity>) subGroups, position);
        }
    }

    @Override
    public void onClick(View v) {
        // The left view records a back event and closes the screen; the right view starts the
        // inherited feedback().
        switch (v.getId()) {
            case R.id.left:
                JEventUtils.onCountEvent("car_part_back");
                supportFinishAfterTransition();
                break;
            case R.id.right:
                feedback();
                break;
            default:
                break;
        }
    }
}
