/*
 * Runs the exact part-number search screen, where a part number is typed, scanned or passed in,
 * and the presenter's callbacks switch between the error text, the history list with its ad
 * banner, the example panel and the search results. isShow is the single place that sets those
 * panel visibilities, and the text watcher, the search actions and the presenter callbacks all go
 * through it. Choosing a result or a history entry goes through skipDetail, which asks
 * OcrViewModel for an access check before it opens a detail screen or a payment prompt. mPresenter
 * has to be set before any search runs, and EventBus registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.bellabex.autopartsmaster.query.parts.query.precise;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.data.entity.AdEntity;
import com.bellabex.autopartsmaster.data.entity.CheckPartEntity;
import com.bellabex.autopartsmaster.data.entity.PartPreciseHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.entity.vo.PartPreciseEntityVO;
import com.bellabex.autopartsmaster.data.source.AutoPartsRepository;
import com.bellabex.autopartsmaster.data.source.remote.MallRemoteDataSource;
import com.bellabex.autopartsmaster.events.OutEvent;
import com.bellabex.autopartsmaster.login.LoginActivity;
import com.bellabex.autopartsmaster.ocr.OcrBDActivity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.query.brand.detail.BrandPartDetailActivity;
import com.bellabex.autopartsmaster.query.ocr.OcrViewModel;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailsActivity;
import com.bellabex.autopartsmaster.query.parts.query.adapter.PartPreciseHistoryAdapter;
import com.bellabex.autopartsmaster.query.parts.query.adapter.PartSearchAdapter;
import com.bellabex.autopartsmaster.query.parts.query.precise.history.PartHistoryActivity;
import com.bellabex.autopartsmaster.util.LogoutHelper;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.ocr.RecognizeService;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.web.AdWebActivity;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;
import com.bellabex.autopartsmaster.widget.GlideRoundTransform;
import com.bellabex.autopartsmaster.widget.ShowResultDialogFragment;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartsPreciseQueryFragment extends BaseFragment implements PartsPreciseQueryContract.View{

    /**
     * Panel flags for isShow. Each flag makes only its own panel visible, and any other value,
     * such as the 0 used while typing, hides every panel.
     */
    public final static int ERROR = 1;
    public final static int HISTORY = 2;
    public final static int EXAMPLE = 3;
    public final static int PART_SEARCH = 4;


    @BindView(R.id.edit)
    ClearEditTextWithIcon mEditView;


    @BindView(R.id.history_rv)
    RecyclerView mHistoryRv;
    @BindView(R.id.part_search_rv)
    RecyclerView mPartSearchRv;

    @BindView(R.id.error_result_tv)
    TextView mErrorResultTv;
    @BindView(R.id.example_layout)
    View mExampleView;

    @BindView(R.id.banner)
    Banner banner;

    private PartSearchAdapter mSearchAdapter;

    private PartsPreciseQueryContract.Presenter mPresenter;
    private String mPartId; //点击的编号
    private OcrViewModel viewModel;

    /**
     * onActivityResult handles this code by running RecognizeService on a returned image path,
     * while the OCR screen opened from requestAllFilesAccess uses request code 23.
     */
    private static final int REQUEST_CODE_GENERAL_BASIC = 106;

    public PartsPreciseQueryFragment() {

    }

    /**
     * The observer fills this list and useBanner receives the same list, so banner clicks read
     * whatever entries it holds at the moment of the click.
     */
    private List<AdEntity.ADBean> adBeans = new ArrayList<>();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            //打开界面时清空输入框 弹出输入键盘
            mEditView.setText("");
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEditView, 0);
        }
        //集成极光统计
        if (hidden) {
            // Hiding ends the analytics page and showing starts it. onResume covers a fragment
            // that becomes visible without a hidden change.
            JAnalyticsInterface.onPageEnd(getActivity(), "零件号精确查询");
        } else {
            JAnalyticsInterface.onPageStart(getActivity(), "零件号精确查询");

        }

    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // mPresenter is read a few lines below and only setPresenter assigns it, so this
        // constructor has to lead to that call before then. The instance is not kept in a local
        // here.
        new PartsPreciseQueryPresenter(this);
        if (getArguments() != null) {
            mPartId = getArguments().getString("part_id");
            // Setting a non-empty id fires the text watcher, which hides every panel until
            // searchPart shows the results panel.
            mEditView.setText(mPartId);
        }
        // With no id the history is loaded. With an id the search runs at once, and onShowResult
        // may then jump straight to a detail screen.
        if (TextUtils.isEmpty(mPartId)) {
            mPresenter.postPartPreciseHistory();
        } else {
            //传入零件编号时直接零件搜索
            searchPart();
        }

        return view;
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_parts_query;
    }

    @Override
    protected void initView() {
        // A red hint marks the test environment at startup, the same colour the environment toggle
        // below sets.
        if(PreferencesUtil.getIsDevelop()) {
            mEditView.setHintTextColor(Color.RED);
        }
        // Registration happens here and unregistration only in onDestroy, so the subscription
        // outlives a recreated view.
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(this).get(OcrViewModel.class);

        mEditView.setClearTextIcon(R.drawable.icon_delete_all);
        //监听输入框字符的变化
        mEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows history and its banner. Any other text hides every panel until
                // a search sets the results panel.
                if(TextUtils.isEmpty(s)){
                    isShow(HISTORY);
                } else {
                    //输入中 隐藏全部
                    isShow(0);
                }
                //切换测试/正式环境
                if("13800000000EXAMPLEAPP2007VIN".equals(s.toString().trim()) || "LWZ00".equals(s.toString().trim())){
                    // When the trimmed input equals either fixed string, the stored environment
                    // flag is flipped for both data sources. The field is then cleared, which
                    // re-enters this watcher with empty text, and the user is logged out and sent
                    // to login. The toast and hint colour read the flag after the switch, so they
                    // reflect the new environment.
                    boolean isDevelop = !PreferencesUtil.getIsDevelop();
                    AutoPartsRepository.switchBaseUrl(isDevelop);
                    MallRemoteDataSource.switchBaseUrl(isDevelop);
                    mEditView.setText("");
                    ToastMaker.show(PreferencesUtil.getIsDevelop() ? "已切换到测试环境" : "已切换到正式环境");
                    mEditView.setHintTextColor(PreferencesUtil.getIsDevelop() ? Color.RED : Color.GRAY);
                    LogoutHelper.logout();
                    Intent intent = new Intent(MainApplication.getAppContext(), LoginActivity.class);
                    startActivity(intent);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //搜索按钮 回车键也可以搜索
        mEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs only on a key-down event. A null event does nothing, and returning
                // false leaves default editor handling in place.
                if (event != null) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        searchPart();
                            InputMethodManager imm = (InputMethodManager) MainApplication.getAppContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return false;
            }
        });

        //历史记录 搜索结果
        mHistoryRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPartSearchRv.setLayoutManager(new LinearLayoutManager(getContext()));

        mSearchAdapter = new PartSearchAdapter();
        // The adapter reports pid before brand, while skipDetail takes brand before pid, so the
        // arguments are reordered here.
        mSearchAdapter.setOnSearchItemClickListener((isArticle, pid, brand, id) -> {
            skipDetail(isArticle,brand,pid,id);
        });

        mPartSearchRv.setAdapter(mSearchAdapter);


        // Ads are requested for the apppartindex slot, and the observer is tied to the view
        // lifecycle, so it stops when the view is destroyed.
        viewModel.getUserZhbAds("apppartindex");
        viewModel.appIndexData.observe(getViewLifecycleOwner(), new Observer<AdEntity>() {
            @Override
            public void onChanged(@Nullable AdEntity adEntity) {
                adBeans.clear();
                if(adEntity.apppartindex!=null){
                    adBeans.addAll(adEntity.apppartindex);
                }
                // This visibility holds only until the next isShow call, which shows the banner
                // only together with the history panel.
                if(adBeans.size()>0){
                    banner.setVisibility(View.VISIBLE);
                }else {
                    banner.setVisibility(View.GONE);
                }
                useBanner(adBeans);
            }
        });
    }

    /**
     * Each call checks access for the part and then acts on the result. Code 1 with isArticle 0
     * opens PartDetailsActivity, and code 1 with isArticle 1 opens BrandPartDetailActivity. Code
     * -999 shows the payment prompt, and any other code or isArticle value does nothing. Every
     * call observes a fresh result with the fragment as owner.
     */
    private void skipDetail(Integer isArticle,String brand,String pid,String id){
        viewModel.getPartCheck(pid, brand,"part_search").observe(this, new Observer<CheckPartEntity>() {
            @Override
            public void onChanged(CheckPartEntity checkPartEntity) {
                if (checkPartEntity.code == 1) {
                    if(isArticle==0){
                        PartDetailsActivity.start(getContext(), brand, pid,"",10,"零件号");
                    }else  if(isArticle==1){
                        BrandPartDetailActivity.startActivity(getContext(), pid, brand, id);
                    }
                } else if (checkPartEntity.code == -999) {
                    // The dialog is looked up by its tag first, so repeated denials reuse one
                    // instance instead of stacking dialogs. The isAdded check keeps an already
                    // added dialog from being shown again.
                    ShowResultDialogFragment fragment = (ShowResultDialogFragment) getChildFragmentManager().findFragmentByTag("authority");
                    if (fragment == null) {
                        fragment = ShowResultDialogFragment.newInstance();
                        fragment.setTitle("车辆详情需付费可见\n点击'查看样例'了解详情页内容");
                    }
                    final ShowResultDialogFragment finalFragment = fragment;
                    fragment.setOnCancelClickListener(() -> finalFragment.dismiss());
                    fragment.setOnConfirmClickListener(() -> PaysTypeActivity.start(getContext()));
                    if (!fragment.isAdded()) {
                        fragment.show(getChildFragmentManager(),"authority");
                    }
                }
            }
        });
    }


    /**
     * 点击搜索 进行零件查询
     */
    private void searchPart(){
        // The trimmed text is sent even when it is empty, and the results panel is shown before
        // any answer arrives.
        String inputText = mEditView.getText().toString().trim();
        mPresenter.searchPart(inputText);
        isShow(PART_SEARCH);
        JEventUtils.onCountEvent("query_part_search");
    }


    private void isShow(int flag){
        // Each panel is visible only for its own flag. For example, isShow(HISTORY) shows the
        // history list and the banner and hides the other three panels.
        mErrorResultTv.setVisibility(flag==ERROR ? View.VISIBLE : View.GONE);
        mHistoryRv.setVisibility(flag==HISTORY ? View.VISIBLE : View.GONE);
        banner.setVisibility(flag==HISTORY ? View.VISIBLE : View.GONE);
        mExampleView.setVisibility(flag==EXAMPLE ? View.VISIBLE : View.GONE);
        mPartSearchRv.setVisibility(flag==PART_SEARCH ? View.VISIBLE : View.GONE);
    }



    @OnClick({R.id.scan_iv, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_iv:
                requestAllFilesAccess();
                break;
            case R.id.search_tv:
                // A missing user, an empty uid or one fixed uid value counts as not logged in, and
                // the tap opens the login screen instead of searching.
                UserDataEntity userDataEntity = PreferencesUtil.getUserData();
                if(userDataEntity==null||TextUtils.isEmpty(userDataEntity.uid)||userDataEntity.uid.equals("5232e6c0e7618e47e39db82a0eaead9a")){
                    startActivity(new Intent(MainApplication.getAppContext(), LoginActivity.class));
                } else {
                    searchPart();
                }
                break;
        }
    }

    /**
     * 打开OCR识别页面
     */
    private void requestAllFilesAccess() {
        // The screen is launched with request code 23, whose result in onActivityResult carries
        // the recognized text in the content extra.
        Intent intent = new Intent(getContext(),OcrBDActivity.class);
        intent.putExtra("type","oe");
        startActivityForResult(intent,23);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There are two result paths. Code 106 runs RecognizeService on the returned image path
        // and searches with its text unless that text contains Open. Code 23 uses the content
        // extra directly. Other codes and cancelled results are ignored.
        if (requestCode == REQUEST_CODE_GENERAL_BASIC && resultCode == Activity.RESULT_OK) {
            String filePath = (String) data.getStringExtra("imageFilePath");
            RecognizeService.recGeneralBasic(getContext(),filePath,code -> {
                if(!code.contains("Open")) {
                    mEditView.setText(code);
                    searchPart();
                }
                });
            } else if(requestCode == 23 && resultCode == Activity.RESULT_OK){
            String code = data.getStringExtra("content");
            mEditView.setText(code);
            searchPart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 极光统计 如果进来的时候 隐藏显示 需要触发开始统计
        if (!isHidden() && getUserVisibleHint()) {
            JAnalyticsInterface.onPageStart(getActivity(), "零件号精确查询");
        }
    }


    @Override
    public void setPresenter(PartsPreciseQueryContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void onShowResult(ArrayList<PartPreciseEntityVO>  partPreciseEntityVOS) {
        // As in onShowHistory, a late answer after the view bindings are cleared is dropped.
        if(mPartSearchRv==null){
            return;
        }
        mSearchAdapter.setData(partPreciseEntityVOS);
        isShow(PART_SEARCH);
        // The screen jumps to a detail page only for a search started from a passed-in part id
        // that has a single match. For example, one group holding one item opens that item's
        // detail, while one group holding two items stays on the list.
        if(!TextUtils.isEmpty(mPartId)&&partPreciseEntityVOS!=null&&partPreciseEntityVOS.size()==1&&partPreciseEntityVOS.get(0).mPartVoBeans.size()==1){
            PartPreciseEntityVO.PartVoBean commodityEntity = partPreciseEntityVOS.get(0).mPartVoBeans.get(0);
            skipDetail(commodityEntity.partType,commodityEntity.brand,commodityEntity.pid,commodityEntity.id);
        }
    }

    public void  useBanner(List<AdEntity.ADBean>  list){
        IndicatorConfig.Margins margins = new IndicatorConfig.Margins();
        margins.topMargin = 10;
        //使用代码方式加载
        banner.setAdapter(new BannerImageAdapter<AdEntity.ADBean>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, AdEntity.ADBean data, int position, int size) {
                Glide.with(getContext())
                        .load(data.ad_src)
                        .transform(new CenterCrop(getContext()),new GlideRoundTransform(getContext(),5))
                        .error(R.drawable.icon_part_default)
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this)
                .setIndicatorMargins(margins)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The position indexes the list passed in, which is the adBeans field, so
                        // it maps to that list's current entries. An entry with an empty link does
                        // nothing when clicked.
                        if(!TextUtils.isEmpty(list.get(position).ad_link)){
                            Intent intent = new Intent(getContext(), AdWebActivity.class);
                            intent.putExtra("url",list.get(position).ad_link);
                            startActivity(intent);
                        }
                    }
                })
                .setIndicator(new CircleIndicator(getContext()));
    }

    @Override
    public void showFailed(String errorMsg) {
        // As in onShowHistory, a late answer after the view bindings are cleared is dropped.
        if(mErrorResultTv==null){
            return;
        }
        mErrorResultTv.setText(errorMsg);
        isShow(ERROR);
    }

    @Override
    public void onShowHistory(List<PartPreciseHistoryEntity> partPreciseHistoryEntitys) {
        // mHistoryRv becomes null once the view bindings are cleared. A late history result then
        // returns without touching the panels or the list.
        if(mHistoryRv==null){
            return;
        }
        // An empty history shows the example panel and needs no adapter.
        if (partPreciseHistoryEntitys.isEmpty()) {
            isShow(EXAMPLE);
            return;
        }
        // A new adapter is built for each history result rather than updating an existing one.
        PartPreciseHistoryAdapter partPreciseHistoryAdapter = new PartPreciseHistoryAdapter(partPreciseHistoryEntitys);
        partPreciseHistoryAdapter.setClickListener(new PartPreciseHistoryAdapter.OnHistoryItemClickListener() {
            @Override
            public void onClearHistory() {
                /**
                 * 历史查询编号全部界面
                 */
                PartHistoryActivity.start(getContext());
            }

            @Override
            public void onItemClick(PartPreciseHistoryEntity partPreciseHistoryEntity) {
                // History entries carry no id, so skipDetail receives null. Only the brand detail
                // path uses that id.
                Integer isArticle = partPreciseHistoryEntity.is_article;
                String brand = partPreciseHistoryEntity.brand;
                String pid = partPreciseHistoryEntity.pid;
                skipDetail(isArticle,brand,pid,null);
                JEventUtils.onCountEvent("query_part_history_item");
            }
        });
        mHistoryRv.setAdapter(partPreciseHistoryAdapter);
        isShow(HISTORY);
    }

    @Override
    public void onNoAuthority() {

    }

    @Override
    public void onClearHistory() {
        // An adapter over a null list replaces the history so the old entries disappear, and the
        // example panel takes their place.
        mHistoryRv.setAdapter(new PartPreciseHistoryAdapter(null));
        isShow(EXAMPLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void outHomeEvent(OutEvent event) {
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        // A search runs only when the stored user matches the same not-logged-in test that the
        // search button uses.
        if(userDataEntity==null||TextUtils.isEmpty(userDataEntity.uid)||userDataEntity.uid.equals("5232e6c0e7618e47e39db82a0eaead9a")){
            searchPart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This call pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
