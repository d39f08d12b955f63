/*
 * Shows the parts of one catalog subgroup and lets the user step through a list of subgroups that
 * arrives as JSON. The static launchers pack every value into Intent extras, and onCreate reads
 * them back, parses the list, sets the filter flag from preferences and hands the values to
 * PartGroupFragment. getPartList then asks UgcViewModel for data, and the LiveData observers push
 * the results into the fragment. Moving to another subgroup does not reload in place: the activity
 * starts a fresh copy of itself with the new index and finishes. The EventBus registration made in
 * onCreate is released in onDestroy.
 */
package com.bellabex.autopartsmaster.query.vin.search.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.fragment.dialog.UgcViewModel;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.data.entity.SubImgEntity;
import com.bellabex.autopartsmaster.data.entity.VinSearchPartsEntity;
import com.bellabex.autopartsmaster.events.FilterEvent;
import com.bellabex.autopartsmaster.util.PicTypeUtils;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.PromptView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultActivity extends BaseActivity
        implements SearchResultContract.View, View.OnClickListener {

    private TextView    tvLeft;
    private TextView    tvRight;
    private String      mPid;
    private String      mAuth;
    private String      mPname;
    private String      mVin;
    private String      mBrand;
    private PromptView  mPromptView;
    /**
     * Source of the search, read from the "from" extra with a default of 1. onOfferClick maps 1, 2
     * and 3 to a quote type, and initView hides the filter toggle for 3 and 10.
     */
    private int         mFrom;
    private String      mTitle;
    private String      mFeedcontent;
    private PartGroupFragment mGroupFragment;
    private SearchResultContract.Presenter mPresenter;
    private String      num;
    private String      mcid;
    private String      mid;
    private String      subgroup;
    private TextView title;
    /**
     * Stays empty unless the "subgroupList" extra holds JSON; the navigation arrows and the picker
     * dialog index into it.
     */
    private ArrayList<SubGroupEntity> subList = new ArrayList<>();
    private String      subgroupListStr;
    /**
     * Index into subList of the subgroup on screen, from the "position" extra (default 0); the
     * title shows it one-based.
     */
    private int         startSelect;
    /**
     * Zero means no subgroup list was given, so showTitleStatus hides both arrows.
     */
    private int         totalSubList = 0;
    private SelectPartDialog partDialog;
    private String brandCode;
    /**
     * Filter flag sent with every part request as the string "1" or "0", kept in step with
     * PreferencesUtil.
     */
    private String filter = "0";
    private UgcViewModel mViewModel;
    private String selectNum;
    TextView filterIv;

    /**
     * Same extras as start plus "selectNum", which onCreate forwards to the fragment; instances
     * launched through start read selectNum as null.
     */
    public static void startRefmid(Context context, String pid, String auth, String pname,
                            String vins, String brand, int from, String title, String feedcontent, String num,
                            String mcid, String mid, String brandCode, String subgroup,String subgroupList,int position,String selectNum) {
        Intent intent = new Intent(context, SearchResultActivity.class);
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


    public static void start(Context context, String pid, String auth, String pname,
                             String vins, String brand, int from, String title, String feedcontent, String num,
                             String mcid, String mid, String brandCode, String subgroup,String subgroupList,int position) {
        Intent intent = new Intent(context, SearchResultActivity.class);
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
    protected int fetchLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mPid = getIntent().getStringExtra("pid");
        mAuth = getIntent().getStringExtra("auth");
        mPname = getIntent().getStringExtra("pname");
        mVin = getIntent().getStringExtra("vins");
        mBrand = getIntent().getStringExtra("brand");
        mFrom = getIntent().getIntExtra("from", 1);
        mTitle = getIntent().getStringExtra("title");
        mFeedcontent = getIntent().getStringExtra("feedcontent");
        num = getIntent().getStringExtra("num");
        mcid = getIntent().getStringExtra("mcid");
        mid = getIntent().getStringExtra("mid");
        brandCode = getIntent().getStringExtra("brandCode");
        subgroup = getIntent().getStringExtra("subgroup");
        subgroupListStr = getIntent().getStringExtra("subgroupList");
        selectNum = getIntent().getStringExtra("selectNum");
        startSelect = getIntent().getIntExtra("position", 0);
        // Gson needs a TypeToken here because the element type of a generic list is erased at
        // runtime.
        if(!TextUtils.isEmpty(subgroupListStr)) {
            Type listType = new TypeToken<ArrayList<SubGroupEntity>>() {  }.getType();
            Gson gson = new Gson();
            subList =  gson.fromJson(subgroupListStr, listType);
            totalSubList = subList.size();
        }

        if  (PreferencesUtil.getIsFilter()) {
            filter = "1";
        } else {
            filter = "0";
        }
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        // The filter toggle is looked up before initView because initView hides it for some
        // sources.
        filterIv = findViewById(R.id.filter_iv);
        filterIv.setOnClickListener(this);
        filterIv.setSelected(PreferencesUtil.getIsFilter());
        // The label reflects the stored preference, so it shows the filter state last chosen on
        // any screen.
        filterIv.setText(filterIv.isSelected() ? "过滤" : "未过滤");
        initView();

        showTitleStatus();
        // mPresenter is set only through setPresenter, and onOfferClick relies on it being set by
        // the time the user taps an offer.
        new SearchResultPresenter(this);

        // The fragment gets its identifiers before any data is requested, so later results land in
        // a fragment that already knows the context.
        mGroupFragment.setData(mPid, mPname, mVin,  brandCode,  mcid,  mFrom,  mTitle,  num,  subgroup,selectNum);
        mGroupFragment.setOnFragmentInteractionListener(new PartGroupFragment.OnFragmentClickListener() {
            @Override
            public void onfilter(boolean ss) {
                showLoading();
                PreferencesUtil.setFilter(ss);
                filter = ss ? "1" : "0";
                EventBus.getDefault().post(new FilterEvent());
                getPartList();
            }

            @Override
            public void onOfferClick(PartsEntity.PartsBean partsBean) {
                // Maps the source to the quote type, for example mFrom 2 gives "vin"; any other
                // source, such as 10, sends an empty type. The quantity is always "1".
                String type = "";
                if (mFrom == 2) {
                    type = "vin";
                } else if (mFrom == 3) {
                    type = "cars";
                } else if (mFrom == 1) {
                    type = "single";
                }
                mPresenter.requestAddQuote(partsBean.pid, partsBean.label, brandCode, "1", partsBean.prices, type, mTitle, mAuth, "");
            }
        });


        mViewModel = ViewModelProviders.of(this).get(UgcViewModel.class);


        // The request goes out before the observers are attached, but LiveData still delivers its
        // latest value to an observer once this activity is active.
        getPartList();
        mViewModel.partsData.observe(this, newParts -> {
            hideLoading();
            // A null result clears the fragment to its empty state without a toast.
            if (newParts == null) { //防止崩溃
                mGroupFragment.setEmpty();
                return;
            }
            // A response missing either its part list or its image counts as not found.
            if (newParts.data == null || newParts.img == null) {
                ToastMaker.show("抱歉，没有找到相关信息");
                mGroupFragment.setEmpty();
            } else {
                mGroupFragment.setNewParts(newParts,startSelect,mPid);
            }
        });

        // Picture path for brands where PicTypeUtils.isShowNewPic is true. The hotspot image comes
        // first, and its arrival then triggers the part list, whether or not the image data is
        // present. The part list reaches the partsData observer above.
        mViewModel.structImgData.observe(this, partsImgsEntity -> {
            hideLoading();
            if (partsImgsEntity == null) return;
            mViewModel.loadNewParts(num, mcid, mid, brandCode, subgroup, filter, mVin);
            if(partsImgsEntity.data == null){
                ToastMaker.show("抱歉，没有找到相关信息");
            } else {
                mGroupFragment.setImgPast(partsImgsEntity);
            }
        });


        initListener();
    }

    /**
     * Each navigation control copies the chosen SubGroupEntity's identifiers into the fields,
     * starts a new instance through start with the same JSON list and the new index, and finishes
     * this one.
     */
    private void initListener() {

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The dialog is built once and reused, holding the subList parsed in onCreate.
               if(partDialog == null) {
                   partDialog = new SelectPartDialog(SearchResultActivity.this, mFrom, subList);
               }
               partDialog.setCallback(new SelectPartDialog.ButtonClickCallback() {
                   @Override
                   public void clickConfirm(int positon) {
                       startSelect = positon;
                       SubGroupEntity entity = subList.get(startSelect);
                       num = entity.num;
                       mcid = entity.mcid;
                       mid = entity.mid;
                       brandCode = entity.brandCode;
                       subgroup = entity.subgroup;
                    SearchResultActivity.start(SearchResultActivity.this, mPid, mAuth, mPname, mVin, brandCode, mFrom, mTitle, mFeedcontent, num, mcid,
                            mid, brandCode, subgroup,subgroupListStr,startSelect);
                       finish();
                   }
               });
               partDialog.show();
            }
        });
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already at the first subgroup, so there is nothing to go back to.
                if(startSelect == 0) {
                    return;
                }
                startSelect --;
                SubGroupEntity entity = subList.get(startSelect);
                num = entity.num;
                mcid = entity.mcid;
                mid = entity.mid;
                brandCode = entity.brandCode;
                subgroup = entity.subgroup;
                SearchResultActivity.start(SearchResultActivity.this, mPid, mAuth, mPname, mVin, brandCode, mFrom, mTitle, mFeedcontent, num, mcid,
                        mid, brandCode, subgroup,subgroupListStr,startSelect);
                finish();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already at the last subgroup; with three entries, index 2 stops here. When no
                // list was given the arrows are hidden, so the -1 bound is never reached by a tap.
                if(startSelect == totalSubList - 1) {
                    return;
                }
                startSelect ++;
                SubGroupEntity entity = subList.get(startSelect);
                num = entity.num;
                mcid = entity.mcid;
                mid = entity.mid;
                brandCode = entity.brandCode;
                subgroup = entity.subgroup;
                SearchResultActivity.start(SearchResultActivity.this, mPid, mAuth, mPname, mVin, brandCode, mFrom, mTitle, mFeedcontent, num, mcid,
                        mid, brandCode, subgroup,subgroupListStr,startSelect);
                finish();

            }
        });
    }

    /**
     * Builds the counter title and colors the arrows. A color_999999 arrow marks an end where a
     * tap does nothing. For example, index 1 of 3 gives "2/3" with both arrows in color_333333,
     * while a single subgroup greys both.
     */
    private void showTitleStatus(){
        if(totalSubList == 0) {
            tvLeft.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            title.setText("零件详情");
        } else {
            // The counter reads subList.size(), which equals totalSubList here because both come
            // from the same parsed list.
            title.setText((startSelect+1) + "/" + subList.size());
            if(totalSubList == 1){
                tvLeft.setTextColor(MainApplication.getAppContext().getColor(R.color.color_999999));
                tvRight.setTextColor(MainApplication.getAppContext().getColor(R.color.color_999999));
            } else if(totalSubList > 1){
                if( startSelect == 0) {
                    tvLeft.setTextColor(MainApplication.getAppContext().getColor(R.color.color_999999));
                    tvRight.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                } else if(startSelect == totalSubList - 1) {
                    tvLeft.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                    tvRight.setTextColor(MainApplication.getAppContext().getColor(R.color.color_999999));
                } else {
                    tvLeft.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                    tvRight.setTextColor(MainApplication.getAppContext().getColor(R.color.color_333333));
                }
            }

        }
    }


    /**
     * Chooses the request chain by brand. The picture path loads the hotspot image first and then
     * the parts, while the other path loads the parts directly.
     */
    private void getPartList(){
        showLoading();
        if(PicTypeUtils.isShowNewPic(brandCode)) {
            mViewModel.structImgPoint(num, mcid, mid, brandCode, subgroup, filter, mVin);
        } else {
            mViewModel.loadNewParts(num, mcid, mid, brandCode, subgroup, filter, mVin);
        }
    }

    @Override
    protected String getVinOrCarContent() {
        return mFeedcontent;
    }

    /**
     * The title view is found here, so this must run before showTitleStatus and initListener,
     * which both use it.
     */
    private void initView() {
        findViewById(R.id.left).setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        mPromptView = (PromptView) findViewById(R.id.prompt);

        mGroupFragment = (PartGroupFragment) getSupportFragmentManager().findFragmentById(R.id.fg_group);

        if (mFrom == 3) {
            filterIv.setVisibility(View.GONE);
        }

        if (mFrom == 10) {
            filterIv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.filter_iv:
                // The toggle state is saved first, and the request flag is then read back from
                // preferences so that both always agree.
                filterIv.setSelected(!filterIv.isSelected());
                PreferencesUtil.setFilter(filterIv.isSelected());
                filterIv.setText(filterIv.isSelected() ?
                        "过滤" : "未过滤");
                filter = PreferencesUtil.getIsFilter() ? "1" : "0";
                // FilterEvent lets other subscribers refresh for the new filter, and getPartList
                // reloads this screen.
                EventBus.getDefault().post(new FilterEvent());
                getPartList();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(SearchResultContract.Presenter presenter) {
        mPresenter = presenter;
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

    /**
     * Only reports an empty or missing search result; nothing is displayed from the entity.
     */
    @Override
    public void updateSearchParts(VinSearchPartsEntity entity) {
        hideLoading();
        if(entity == null || entity.data == null || entity.data.isEmpty()){
            ToastMaker.show("抱歉，没有找到相关信息");
        }
    }

    @Override
    public void onShowParts(PartsEntity entity) {

    }

    @Override
    public void showQuoteResult(boolean success) {
        // The toast text comes from string resources chosen by the add-to-quote outcome.
        ToastMaker.show(success ? R.string.add_cart_success : R.string.add_cart_failed);
    }

    @Override
    public void onImgAnchor(SubImgEntity entity) {

    }

    /**
     * Switches layout while keeping the current subgroup and index. Status 0 opens
     * SearchResultNormalActivity, status 1 relaunches this screen, and any other status is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPartSwitch(PartSwitchEvent event) {
        if(event.status == 0) {
            SearchResultNormalActivity.start(this, mPid, mAuth, mPname, mVin, brandCode, mFrom, mTitle,
                    mFeedcontent, num, mcid, mid, brandCode, subgroup,subgroupListStr,startSelect);
            finish();
        } else if(event.status == 1){
            SearchResultActivity.start(this, mPid, mAuth, mPname, mVin, brandCode, mFrom, mTitle, mFeedcontent,
                    num, mcid, mid, brandCode, subgroup,subgroupListStr,startSelect);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
