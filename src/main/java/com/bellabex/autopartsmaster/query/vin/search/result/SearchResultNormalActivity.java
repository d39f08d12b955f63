/*
 * Shows the parts of one subgroup in a hosted PartGroupFragment and lets the user step through a
 * list of subgroups passed in as JSON. onCreate reads the launch extras into fields, derives the
 * filter flag from preferences, wires the fragment callbacks and starts loading through
 * UgcViewModel; the partsData and structImgData observers then hand results to the fragment. The
 * title dialog and the left and right buttons move startSelect, copy that subgroup's num, mcid,
 * mid, brandCode and subgroup into the fields, and reload, so these fields describe the subgroup
 * on screen. EventBus is registered in onCreate and unregistered in onDestroy; a FilterEvent is
 * posted on each filter change, and a PartSwitchEvent relaunches the screen.
 */
package com.bellabex.autopartsmaster.query.vin.search.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.fragment.dialog.UgcViewModel;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsImgsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsNewEntity;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.data.entity.SubImgEntity;
import com.bellabex.autopartsmaster.data.entity.VinSearchPartsEntity;
import com.bellabex.autopartsmaster.events.FilterEvent;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.PromptView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultNormalActivity extends BaseActivity implements SearchResultContract.View, View.OnClickListener {



    /**
     * Assigned only through setPresenter and used only when the fragment reports a quote click.
     */
    private SearchResultContract.Presenter mPresenter;
    private String mPid;
    private String mAuth;
    private String mPname;
    private String mVin;
    private String mBrand;
    private String mTitle;
    private String mFeedcontent;
    private String mLabel;
    private int mFrom; // 1 为单证， 2 为vin 查询到的具体vin， 3 为选择到的车
    private TextView title;
    TextView filterIv;
    private PromptView mPromptView;
    private PartGroupFragment mGroupFragment;
    /**
     * num, mcid, mid, brandCode and subgroup form the query passed to loadNewParts; they start
     * from the launch extras and are overwritten from subList whenever the user moves to another
     * subgroup.
     */
    private String num;
    private String mcid;
    private String mid;
    private String brandCode;
    private String subgroup;
    private String level;
    /**
     * Zero-based index into subList of the subgroup on screen; also handed to the fragment in
     * setNewParts and forwarded as "position" when the screen is relaunched.
     */
    private int startSelect;
    private UgcViewModel mViewModel;
    /**
     * Sent to loadNewParts as "1" when filtering is on and "0" when off, mirroring
     * PreferencesUtil.getIsFilter().
     */
    private String filter = "0";
    private String mCode;
    private SelectPartDialog partDialog;
    private TextView tvLeft;
    private TextView tvRight;
    /**
     * Stays empty when no subgroupList extra is given; totalSubList then stays 0, and
     * showTitleStatus hides the arrows and shows a fixed title.
     */
    private ArrayList<SubGroupEntity> subList = new ArrayList<>();
    private String subgroupListStr;
    private int totalSubList = 0;
    private String selectNum;


    /**
     * Same as start but also passes selectNum, which onCreate forwards to the fragment through
     * setData.
     */
    public static void startRefmid(Context context, String pid, String auth,
                                   String pname, String vins, String brand, int from, String title,
                                   String feedcontent, String num, String mcid, String mid, String brandCode,
                                   String subgroup,String subgroupList, int position,String selectNum) {
        Intent intent = new Intent(context, SearchResultNormalActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("auth", auth);
        intent.putExtra("pname", pname);
        intent.putExtra("vins", vins);
        intent.putExtra("brand", brand);
        intent.putExtra("from", from);
        intent.putExtra("title", title);
        intent.putExtra("feedcontent", feedcontent);
        intent.putExtra("num", num);
        intent.putExtra("mcid", mcid);
        intent.putExtra("mid", mid);
        intent.putExtra("brandCode", brandCode);
        intent.putExtra("subgroup", subgroup);
        intent.putExtra("subgroupList", subgroupList);
        intent.putExtra("position", position);
        intent.putExtra("selectNum", selectNum);


        context.startActivity(intent);
    }


    /**
     * Builds the launch intent; onCreate reads each extra back under the same key, and
     * subgroupList must be the JSON array of SubGroupEntity that onCreate parses.
     */
    public static void start(Context context, String pid, String auth,
                             String pname, String vins, String brand, int from, String title,
                             String feedcontent,String num,String mcid,String mid,String brandCode,
                             String subgroup,String subgroupList,int position) {
        Intent intent = new Intent(context, SearchResultNormalActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("auth", auth);
        intent.putExtra("pname", pname);
        intent.putExtra("vins", vins);
        intent.putExtra("brand", brand);
        intent.putExtra("from", from);
        intent.putExtra("title", title);
        intent.putExtra("feedcontent", feedcontent);
        intent.putExtra("num", num);
        intent.putExtra("mcid", mcid);
        intent.putExtra("mid", mid);
        intent.putExtra("brandCode", brandCode);
        intent.putExtra("subgroup", subgroup);
        intent.putExtra("subgroupList", subgroupList);
        intent.putExtra("position", position);

        context.startActivity(intent);
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onPartSwitch receive events; it is matched by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        mPid = getIntent().getStringExtra("pid");
        mAuth = getIntent().getStringExtra("auth");
        mPname = getIntent().getStringExtra("pname");
        mVin = getIntent().getStringExtra("vins");
        mBrand = getIntent().getStringExtra("brand");
        // When no "from" extra is present, the screen treats the launch as mFrom 1.
        mFrom = getIntent().getIntExtra("from", 1);
        mTitle = getIntent().getStringExtra("title");
        mFeedcontent = getIntent().getStringExtra("feedcontent");
        mLabel = getIntent().getStringExtra("label");
        num = getIntent().getStringExtra("num");
        mcid = getIntent().getStringExtra("mcid");
        mid = getIntent().getStringExtra("mid");
        brandCode = getIntent().getStringExtra("brandCode");
        subgroup = getIntent().getStringExtra("subgroup");
        level = getIntent().getStringExtra("level");
        subgroupListStr = getIntent().getStringExtra("subgroupList");
        selectNum = getIntent().getStringExtra("selectNum");
        startSelect = getIntent().getIntExtra("position",0);
        // The JSON list is parsed with a TypeToken so Gson builds SubGroupEntity items rather than
        // generic maps; for a three-item array totalSubList becomes 3 and valid indexes are 0 to
        // 2.
        if (!TextUtils.isEmpty(subgroupListStr)){
            Type type=new TypeToken<ArrayList<SubGroupEntity>>(){}.getType();
            subList = new Gson().fromJson(subgroupListStr,type);
            totalSubList = subList.size();
        }

        mCode = getIntent().getStringExtra("code");
        if (PreferencesUtil.getIsFilter()) {
            filter = "1";
        } else {
            filter = "0";
        }
        // These views are looked up before initView because initView may hide filterIv.
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        filterIv = findViewById(R.id.filter_iv);
        filterIv.setOnClickListener(this);
        filterIv.setSelected(PreferencesUtil.getIsFilter());
        filterIv.setText(filterIv.isSelected() ? "过滤" : "未过滤");
        // initView assigns title and mGroupFragment, so it has to run before showTitleStatus and
        // before setData below.
        initView();
        showTitleStatus();
        new SearchResultPresenter(this);

        mGroupFragment.setData(mPid, mPname, mVin,brandCode,mcid,mFrom,mTitle,num,subgroup,selectNum);
        // The fragment reports filter changes and quote requests here; onfilter follows the same
        // steps as the filter button in onClick, but takes the new state from the fragment.
        mGroupFragment.setOnFragmentInteractionListener(new PartGroupFragment.OnFragmentClickListener() {
            @Override
            public void onfilter(boolean isFilter) {
                showLoading();
                PreferencesUtil.setFilter(isFilter);
                filter = isFilter ? "1" : "0";
                EventBus.getDefault().post(new FilterEvent());
                getPartList();
            }

            @Override
            public void onOfferClick(PartsEntity.PartsBean userOffer) {
                // Maps mFrom to the quote type string: 2 gives "vin", 3 gives "cars", 1 gives
                // "single", and any other value, such as 10, sends an empty type.
                String type = "";
                if (mFrom == 2) {
                    type = "vin";
                } else if (mFrom == 3) {
                    type = "cars";
                } else if (mFrom == 1) {
                    // 1 为单证， 2 为vin 查询到的具体vin， 3 为选择到的车
                    type = "single";
                }

                mPresenter.requestAddQuote(userOffer.pid, userOffer.label, brandCode, "1",
                        userOffer.prices, type, mTitle, mAuth, "");
            }
        });
        // The view model has to exist before getPartList runs, because getPartList calls it
        // directly.
        mViewModel = ViewModelProviders.of(this).get(UgcViewModel.class);
        getPartList();

        // Three outcomes: a null result empties the fragment, a result missing data or img shows a
        // not-found toast, and a full result is shown with startSelect as the selected position.
        mViewModel.partsData.observe(this, new Observer<PartsNewEntity>() {
            @Override
            public void onChanged(PartsNewEntity partsNewEntity) {
                hideLoading();
                if (partsNewEntity == null) {
                    mGroupFragment.setEmpty();
                } else if (partsNewEntity.data == null || partsNewEntity.img == null) {
                    ToastMaker.show("抱歉，没有找到相关信息");
                } else {
                    mGroupFragment.setNewParts(partsNewEntity,startSelect,mPid);
                }
            }
        });

        // When image data arrives, a parts reload is also started with the current query fields,
        // before the image result itself is checked.
        mViewModel.structImgData.observe(this, new Observer<PartsImgsEntity>() {
            @Override
            public void onChanged(PartsImgsEntity partsImgsEntity) {
                hideLoading();
                if (partsImgsEntity == null) return;
                mViewModel.loadNewParts(num, mcid, mid,
                        brandCode, subgroup, filter, mVin);
                if (partsImgsEntity.data == null) {
                    ToastMaker.show("抱歉，没有找到相关信息");
                } else {
                    mGroupFragment.setImgPast(partsImgsEntity);
                }
            }
        });
       initListener();
    }

    /**
     * All three handlers follow one pattern: pick a new startSelect, copy that SubGroupEntity's
     * query fields, reload the parts, then refresh the title and arrows.
     */
    private void initListener() {
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is created once with the list as it is on the first click; the
                // confirm callback is set again on every click.
                if (partDialog == null){
                    partDialog = new SelectPartDialog(SearchResultNormalActivity.this,mFrom,subList);
                }
                partDialog.setCallback(new SelectPartDialog.ButtonClickCallback() {
                    @Override
                    public void clickConfirm(int select) {
                        startSelect = select;
                        SubGroupEntity entity = subList.get(startSelect);
                        num = entity.num;
                        mcid = entity.mcid;
                        mid = entity.mid;
                        brandCode = entity.brandCode;
                        subgroup = entity.subgroup;
                        getPartList();
                        showTitleStatus();
                    }
                });
                partDialog.show();
            }
        });

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the first subgroup so the index never goes below 0.
                if (startSelect == 0){
                    return;
                }
                startSelect -= 1;
                SubGroupEntity entity = subList.get(startSelect);
                num = entity.num;
                mcid = entity.mcid;
                mid = entity.mid;
                brandCode = entity.brandCode;
                subgroup = entity.subgroup;
                getPartList();
                showTitleStatus();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the last subgroup; with five subgroups, a click at index 4 does
                // nothing.
                if (startSelect == totalSubList-1){
                    return;
                }
                startSelect += 1;
                SubGroupEntity entity = subList.get(startSelect);
                num = entity.num;
                mcid = entity.mcid;
                mid = entity.mid;
                brandCode = entity.brandCode;
                subgroup = entity.subgroup;
                getPartList();
                showTitleStatus();
            }
        });
    }

    /**
     * With a non-empty list the title shows the 1-based position, for example "3/5" for
     * startSelect 2. An arrow gets color_999999 when there is no subgroup on its side and
     * color_333333 otherwise, so both are color_999999 for a single item.
     */
    private void showTitleStatus() {
        if (totalSubList == 0){
            tvLeft.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            title.setText("零件详情");
        }else {
            title.setText((startSelect+1)+"/"+subList.size());
            // 如果只有一个零件
            if (totalSubList == 1){
                tvLeft.setTextColor(MainApplication.getAppContext().getColor(R.color.color_999999));
                tvRight.setTextColor(MainApplication.getAppContext().getColor(R.color.color_999999));
            }else if (totalSubList > 1){
                if (startSelect == 0){
                    tvLeft.setTextColor(MainApplication.getAppContext().getColor(R.color.color_999999));
                    tvRight.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                }else if (startSelect == totalSubList-1){
                    tvLeft.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                    tvRight.setTextColor(MainApplication.getAppContext().getColor(R.color.color_999999));

                }else {
                    tvLeft.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                    tvRight.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                }
            }
        }
    }

    /**
     * Every reload goes through here so the loading indicator is shown first; the partsData
     * observer hides it when a result arrives.
     */
    private void getPartList() {
        showLoading();
        mViewModel.loadNewParts(num, mcid, mid,
                brandCode, subgroup, filter, mVin);
    }

    @Override
    protected String getVinOrCarContent() {
        return mFeedcontent;
    }

    private void initView() {
        findViewById(R.id.left).setOnClickListener(this);
        title = findViewById(R.id.title);
        mPromptView = findViewById(R.id.prompt);
        mGroupFragment = (PartGroupFragment) getSupportFragmentManager().findFragmentById(R.id.fg_group);
        // Launches with mFrom 3 or 10 hide the filter button, leaving filter at its
        // preference-derived value.
        if (mFrom == 3) {
            //手动选车不能过滤
            filterIv.setVisibility(View.GONE);
        }

        if (mFrom == 10) {
            filterIv.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_iv:
                // Flips the button, stores the new state, then re-reads it from preferences to set
                // filter before posting FilterEvent and reloading with it.
                filterIv.setSelected(!filterIv.isSelected());
                PreferencesUtil.setFilter(filterIv.isSelected());
                filterIv.setText(filterIv.isSelected() ? "过滤" : "未过滤");
                if (PreferencesUtil.getIsFilter()) {
                    filter = "1";
                } else {
                    filter = "0";
                }
                EventBus.getDefault().post(new FilterEvent());
                getPartList();
                break;
            // The back control closes this screen.
            case R.id.left:
                finish();
                break;
        }
    }

    @Override
    public void setPresenter(SearchResultContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showPrompt(int iconId, String text, int duration) {
        mPromptView.setIconId(iconId);
        mPromptView.setPromptText(text);
        mPromptView.setDuration(duration);
        mPromptView.show();
    }

    @Override
    public void hidePrompt() {
        mPromptView.hide();
    }

    @Override
    public void updateSearchParts(VinSearchPartsEntity entity) {
        // Only the empty case is handled here: a null entity, null data or an empty list shows the
        // not-found toast.
        hideLoading();
        if (entity != null && entity.data != null && !entity.data.isEmpty()) {
        } else {
            ToastMaker.show("抱歉，没有找到相关信息");
        }
    }

    @Override
    public void onImgAnchor(SubImgEntity imgEntity) {

    }

    @Override
    public void onShowParts(PartsEntity entity) {

    }

    /**
     * Status 0 relaunches this activity and status 1 opens SearchResultActivity, each with the
     * current subgroup fields, list JSON and startSelect, and then this screen is finished.
     * brandCode is passed in both the brand and brandCode slots, and selectNum is not passed
     * along.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPartSwitch(PartSwitchEvent event) {
        if (event.status == 0) {
            start(this,mPid,mAuth,
                    mPname,mVin,brandCode,mFrom,
                    mTitle,mFeedcontent,
                    num,
                    mcid,mid,brandCode,subgroup,subgroupListStr,startSelect);
            finish();
        } else if (event.status == 1) {
            SearchResultActivity.start(this,mPid,mAuth,
                    mPname,mVin,brandCode,mFrom,
                    mTitle,mFeedcontent,
                    num,
                    mcid,mid,brandCode,subgroup,subgroupListStr,startSelect);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here ensures EventBus no longer delivers PartSwitchEvent to this destroyed
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showQuoteResult(boolean success) {
        // Shows the add-to-cart success or failure string depending on the quote result.
        ToastMaker.show(success ? R.string.add_cart_success : R.string.add_cart_failed);
    }
}
