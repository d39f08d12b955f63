/*
 * Shows the user's past VIN lookups, filtered by brand tags, and re-runs a chosen lookup through
 * the presenter until it ends on a car detail screen, a paywall or a fallback screen. The flow
 * starts in onCreate with loadBrand. Once onLoadBrand builds the tags, loadData pages the list
 * through loadVins and onLoadVin. A tapped row goes through searchVins, onSearchSuccess and
 * getAuthCheck, and may pause at a model or fuzzy-match dialog. The shareVin, shareBrand and
 * shareMcid fields hold the last search target, so it can be run again after a WeChat or Alipay
 * payment or a share.
 */
package com.bellabex.autopartsmaster.query.frame.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.WechatMoments;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.CarDetailViewModel;
import com.bellabex.autopartsmaster.car.CarInfoDetailNewActivity;
import com.bellabex.autopartsmaster.data.entity.BrandHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.BrandVinHistoryEntity;
import com.bellabex.autopartsmaster.data.entity.CommonRecordEntity;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.ErrorDetailBean;
import com.bellabex.autopartsmaster.data.entity.FuzzyEntity;
import com.bellabex.autopartsmaster.data.entity.SearchVinsEntity;
import com.bellabex.autopartsmaster.data.entity.VinCornetSelectEntity;
import com.bellabex.autopartsmaster.data.entity.VinQuerySelectModelEntity;
import com.bellabex.autopartsmaster.data.entity.WXPayEntity;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.events.WXResponseEvent;
import com.bellabex.autopartsmaster.pay.alipay.PayResult;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeActivity;
import com.bellabex.autopartsmaster.query.frame.dialog.FuzzyDialog;
import com.bellabex.autopartsmaster.query.frame.dialog.VinCornetSelectDialogFragment;
import com.bellabex.autopartsmaster.query.frame.dialog.VinSelectModelDialogFragment;
import com.bellabex.autopartsmaster.query.model.ModelQueryActivity;
import com.bellabex.autopartsmaster.query.ocr.OcrQueryActivity;
import com.bellabex.autopartsmaster.special.SpecialBuyActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.UiUtil;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.bellabex.autopartsmaster.widget.FlexTagFlowLayout;
import com.bellabex.autopartsmaster.widget.LMRecyclerView;
import com.bellabex.autopartsmaster.widget.SharePartFragment;
import com.bellabex.autopartsmaster.widget.ShowResultDialogFragment;
import com.bellabex.autopartsmaster.widget.pinned.SharePayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view side of VinHistoryContract; the presenter calls back into the on* and show*
 * methods below, and each of them either updates the UI or starts the next presenter call.
 */
public class VinHistoryActivity extends BaseActivity implements View.OnClickListener, VinHistoryContract.View {

    private LayoutInflater mInflater;
    private LMRecyclerView recyclerView;
    private FlexTagFlowLayout brandFl;
    private VinHistoryContract.Presenter mPresenter;
    private VinHistoryAdapter mVinHistoryAdapter;
    /**
     * Page requested by the latest loadVins call; starts at 1 and is rolled back by onLoadVin when
     * that page comes back empty.
     */
    private int mPage;
    /**
     * Last page that actually returned rows. It is 0 before any load and after a brand switch, so
     * the next loadMore asks for page 1.
     */
    private int mLoadedPage;
    /**
     * Brand of the VIN being opened, taken from the search result or from a dialog choice;
     * onAuthority passes it to the detail screen.
     */
    private String mBrandCode = "";
    /**
     * Brand filter for the history list; "" until a tag is picked, so the first load uses no brand
     * code.
     */
    private String mHistoryBrandCode = "";
    /**
     * Model id passed to the detail screen. onSearchSuccess fills it from the result only when it
     * is empty, so an id picked in a dialog is kept.
     */
    private String mMcid = "";
    private String mVin = "";
    private CarDetailViewModel mViewModel;
    SharePartFragment dialog;
    /**
     * Together with shareBrand and shareMcid, the search arguments replayed after a payment result
     * or a completed share.
     */
    private String shareVin = "";
    private String shareBrand = "";
    private String shareMcid = "";

    /**
     * Set by the two fuzzy paths so onAuthority opens the detail screen with the chosen
     * FuzzyEntity instead of vinJson; onAuthority clears it again.
     */
    private boolean fuzzy = false;
    /**
     * Raw search response kept from onSearchSuccess and handed to the detail screen on the
     * non-fuzzy path.
     */
    private String vinJson = "";
    private FuzzyEntity entity;
    /**
     * WeChat API handle, registered in onCreate and used by showPay to send the payment request.
     */
    private IWXAPI iwxapi;

    public static void start(Context context) {
        Intent intent = new Intent(context, VinHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before initView looks up its views, and the view model exists before
        // any presenter callback can call commonRecord.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vin_history);
        // The result is discarded because mPresenter is only assigned in setPresenter, so
        // loadBrand below depends on this constructor having called setPresenter.
        new VinHistoryPresenter(this);
        mViewModel = ViewModelProviders.of(this).get(CarDetailViewModel.class);
        initView();
        // Registration lets onWxPayEvent receive payment responses; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        mPage = 1;
        // Only the brand tags are requested here; the list itself waits for onLoadBrand.
        mPresenter.loadBrand();

        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initView() {
        mInflater = LayoutInflater.from(this);
        TextView title = findViewById(R.id.title);
        brandFl = findViewById(R.id.brand_fl);
        recyclerView = findViewById(R.id.recycler_view);
        title.setText("历史查询记录");
        findViewById(R.id.left).setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVinHistoryAdapter = new VinHistoryAdapter();
        recyclerView.setAdapter(mVinHistoryAdapter);

        // A tapped row clears both mcid fields, so the search runs without a model id and
        // onSearchSuccess takes the server's mcid.
        mVinHistoryAdapter.setOnItemClickListener(new VinHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, BrandVinHistoryEntity bean) {
                shareVin = bean.vin;
                shareBrand = bean.brandCode;
                shareMcid = "";
                mMcid = "";

                mPresenter.searchVins(bean.vin, bean.brandCode, "", bean.brandCn);

            }
        });

        recyclerView.setLoadMoreListener(new LMRecyclerView.LoadMoreListener() {
            @Override
            public void loadMore() {
                // Asks for the page after the last one shown, so a failed or empty page is asked
                // for again.
                mPage = mLoadedPage + 1;
                loadData();
            }
        });

    }

    /**
     * Uses the current brand filter and mPage; onLoadVin must handle the reply before mLoadedPage
     * moves forward.
     */
    private void loadData() {
        mPresenter.loadVins(mHistoryBrandCode, mPage);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is wired to this listener; it closes the screen.
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }


    @Override
    public void setPresenter(VinHistoryContract.Presenter presenter) {
        // Sole assignment of mPresenter; every other method assumes it has already run.
        mPresenter = presenter;
    }

    @Override
    public void onLoadBrand(List<BrandHistoryEntity> entities) {
        // Each tag shows brandCn. The last entry is styled as a link, with accent color and no
        // background, and is matched by position rather than by code.
        TagAdapter<BrandHistoryEntity> adapter = new TagAdapter<BrandHistoryEntity>(entities) {
            @Override
            public View getView(FlowLayout parent, int position, BrandHistoryEntity bean) {
                TextView tv;
                tv = (TextView) mInflater.inflate(R.layout.item_flow_text_brand, brandFl, false);
                tv.setText(bean.brandCn);
                if (position == entities.size() - 1) {
                    tv.setTextColor(UiUtil.getColor(R.color.color_0076FF));
                    tv.setBackground(null);
                }
                return tv;
            }
        };
        brandFl.setAdapter(adapter);
        // Tag 0 starts selected, which matches mIndex starting at 0 in the listener below.
        adapter.setSelectedList(0);
        brandFl.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            // Index of the tag whose brand is being shown; used to restore the selection when a
            // tap would otherwise clear it or land on the "all" entry.
            private int mIndex;

            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Iterator<Integer> iterator = selectPosSet.iterator();
                if (iterator.hasNext()) {
                    int next = iterator.next();
                    // A tag whose brandCode is "all" never becomes the filter. The previous tag is
                    // reselected and no load happens.
                    if ("all".equals(entities.get(next).brandCode)) {
                        adapter.setSelectedList(mIndex);
                        return;
                    }
                    // A brand switch restarts paging. With mLoadedPage 0, a later loadMore also
                    // asks for page 1, and onLoadVin replaces the list because mPage is not above
                    // 1.
                    mPage = 1;
                    mLoadedPage = 0;
                    mIndex = next;
                    mHistoryBrandCode = entities.get(mIndex).brandCode;
                    loadData();
                    Log.i(TAG, "onSelected:choose:" + selectPosSet.toString());
                } else {
                    // An empty set means the user tapped the selected tag off. Reselecting mIndex
                    // keeps exactly one brand chosen.
                    adapter.setSelectedList(mIndex);
                }
            }
        });

        brandFl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // For 5 tags, only position 4 turns on the show-all hint; other positions fall
                // through to normal selection.
                if (position == entities.size() - 1) {
                    brandFl.setHintShowAll(true);
                }
                return false;
            }
        });

        // The first list load waits until the brand tags exist. mHistoryBrandCode is still "" at this
        // point.
        loadData();
    }

    @Override
    public void onLoadVin(List<BrandVinHistoryEntity> list) {
        // An empty page leaves the list as it was. For example, with mLoadedPage 2, loadMore asks
        // for 3; if 3 is empty, mPage drops back to 2 and the next loadMore asks for 3 again.
        if (list.isEmpty()) {
            if (mPage > 1) {
                mPage--;
            }
            return;
        }
        // Recorded only on a non-empty reply, so loadMore always counts from pages that really
        // loaded.
        mLoadedPage = mPage;
        // The second argument appends for pages after the first and replaces the list for page 1.
        mVinHistoryAdapter.setData(list, mPage > 1);
    }

    @Override
    public void onSearchSuccess(SearchVinsEntity bean, int result, String json) {

        // The search reply can arrive after the screen closed, and touching the UI then is
        // skipped.
        if (isDestroyed()) return;
        hideLoading();

        this.vinJson = json;
        this.mVin = bean.vin;
        this.mBrandCode = bean.brand;
        // An mcid set by a dialog or a saved choice wins over the one in the result; only an empty
        // field takes bean.mcid.
        if (TextUtils.isEmpty(mMcid)) {
            this.mMcid = bean.mcid;
        }

        // Without a brand code the VIN cannot be checked for access, so the flow stops at the
        // toast.
        if (TextUtils.isEmpty(mBrandCode)) {
            ToastMaker.show("此车架号无法解析，稍后再试");
            return;
        }

        // Continues the flow; the presenter replies with onAuthority, onNoAuthority or
        // onNoAuthorityShare.
        mPresenter.getAuthCheck(mBrandCode, mVin, "vin");
    }

    @Override
    public void showCornetDialog(ArrayList<VinCornetSelectEntity> list, String brandCode) {

        // Shown when a VIN needs a choice from a list of candidates; the chosen VIN and mcid
        // replace both the working and the share fields before searching again.
        VinCornetSelectDialogFragment vinCornetSelectDialogFragment = new VinCornetSelectDialogFragment();
        vinCornetSelectDialogFragment.setOnSelectedVinListener(new VinCornetSelectDialogFragment.OnSelectedVinListener() {
            @Override
            public void onSelectedVin(String selectedVin, String selectedMcid) {
                mBrandCode = brandCode;
                mMcid = selectedMcid;
                mVin = selectedVin;
                shareVin = selectedVin;
                shareBrand = brandCode;
                shareMcid = selectedMcid;

                // The chosen mcid is passed along, so onSearchSuccess keeps it instead of the
                // server's.
                mPresenter.searchVins(selectedVin, brandCode, selectedMcid, "");
            }
        });
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("vin_cornet", list);
        vinCornetSelectDialogFragment.setArguments(bundle);
        vinCornetSelectDialogFragment.show(getSupportFragmentManager(), "vin_cornet");

    }

    @Override
    public void showSelectModelDialog(String vinNo, String brandCode, ArrayList<String> titleList, ArrayList<VinQuerySelectModelEntity> vinSelectModelList) {

        // Looks for a model picked earlier for this VIN. The same preferences key is also written
        // with fuzzy lists at the fuzzy paths below.
        String jsonData = PreferencesUtil.getString(vinNo);

        int select = -1;
        if (!TextUtils.isEmpty(jsonData)) {
            Gson gson = new Gson();
            List<VinQuerySelectModelEntity> vinQuerySelectModelEntityList = gson.fromJson(jsonData, new TypeToken<List<VinQuerySelectModelEntity>>() {
            }.getType());
            // Each saved entry marked isSelect is matched by mcid against the current list, and
            // the last match found sets select. For example, a saved selected mcid found at index
            // 2 of vinSelectModelList gives select 2 and skips the dialog.
            for (int i = 0; i < vinQuerySelectModelEntityList.size(); i++) {
                if (vinQuerySelectModelEntityList.get(i).isSelect) {
                    String savedMcid = vinQuerySelectModelEntityList.get(i).mcid;
                    for (int j = 0; j < vinSelectModelList.size(); j++) {
                        if (!TextUtils.isEmpty(savedMcid) && savedMcid.equals(vinSelectModelList.get(j).mcid)) {
                            select = j;
                        }
                    }
                }
            }
        }

        // The saved choice is matched to vinSelectModelList by mcid; no match shows the dialog.
        if (select != -1) {
            // A remembered model is reused directly, and the search runs again with its mcid.
            mMcid = vinSelectModelList.get(select).mcid;
            shareVin = vinNo;
            shareBrand = brandCode;
            shareMcid = vinSelectModelList.get(select).mcid;
            mPresenter.searchVins(vinNo, brandCode, mMcid, "");
        } else {
            // No remembered model, so the user picks one; the pick is saved under vinNo for the
            // next lookup of this VIN.
            VinSelectModelDialogFragment vinSelectModelDialogFragment = new VinSelectModelDialogFragment();
            vinSelectModelDialogFragment.setOnSelectedVinListener(new VinSelectModelDialogFragment.OnSelectModelListener() {
                @Override
                public void onSelectModel(String mcid, String name, int id) {
                    mMcid = mcid;
                    mBrandCode = brandCode;
                    shareVin = vinNo;
                    shareBrand = brandCode;
                    shareMcid = mcid;
                    mPresenter.searchVins(vinNo, brandCode, mcid, "");
                    // Marks only the picked model as selected before saving, so the lookup at the
                    // top of this method finds a single selected entry next time.
                    for (int i = 0; i < vinSelectModelList.size(); i++) {
                        if (vinSelectModelList.get(i).mcid.equals(mcid)) {
                            vinSelectModelList.get(i).isSelect = true;
                        } else {
                            vinSelectModelList.get(i).isSelect = false;
                        }
                    }
                    Gson gson = new Gson();
                    String json = gson.toJson(vinSelectModelList);
                    PreferencesUtil.saveString(vinNo, json);
                }
            });
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("title", titleList);
            bundle.putParcelableArrayList("vin_model_data", vinSelectModelList);
            vinSelectModelDialogFragment.setArguments(bundle);
            vinSelectModelDialogFragment.show(getSupportFragmentManager(), "vin_model");
        }
    }

    @Override
    public void skipModelQuery(String message) {
        // Non-cancelable, so the user must confirm; confirming opens the model query screen and
        // leaves this one open.
        ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(0);
        confirmDialogFragment.setMessage(message);
        confirmDialogFragment.setCancelable(false);
        confirmDialogFragment.setOnConfirmClickListener(() -> ModelQueryActivity.start(this));
        confirmDialogFragment.show(getSupportFragmentManager(), "skip");
    }

    @Override
    public void onSearchFail(int msg, String message) {
        // Only the message is shown; the numeric code is not used.
        ToastMaker.show(message);
    }


    @Override
    public void onAuthority(String brand, String vin) {

        // The VIN from the access check replaces mVin before it is passed on.
        mVin = vin;

        // When the flags in preferences say a special offer exists and no VIN coupon does, the
        // user is sent to the special purchase screen and this screen closes before the detail
        // screen is opened.
        int hasSPecial = PreferencesUtil.getInt("has_special");
        int hasVinCoupon = PreferencesUtil.getInt("has_vin");
        if (hasSPecial == 1 && hasVinCoupon == 0) {
            Intent intent = new Intent(getContext(), SpecialBuyActivity.class);
            intent.putExtra("vin", mVin);
            startActivity(intent);
            finish();
            return;
        }

        // The fuzzy path passes the chosen FuzzyEntity, and the other path passes the raw search
        // JSON; both close this screen after starting the detail screen.
        if (fuzzy) {
            CarInfoDetailNewActivity.startActivity(this, 3, mMcid, mBrandCode, mVin, 7, entity);
            fuzzy = false;
            finish();
        } else {
            CarInfoDetailNewActivity.startActivity(this, 2, mMcid, mBrandCode, mVin, vinJson);
            finish();
        }
    }

    @Override
    public void onNoAuthority(String vin, String brand, String bodyJson) {

    }

    @Override
    public void onNoAuthority(String vin, String jieGou) {
        hideLoading();
        // Reuses a dialog already attached under the "authority" tag, so repeated callbacks do not
        // stack copies; listeners are bound again each time.
        ShowResultDialogFragment dialogFragment = (ShowResultDialogFragment) getSupportFragmentManager().findFragmentByTag("authority");
        if (dialogFragment == null) {
            dialogFragment = ShowResultDialogFragment.newInstance();
            dialogFragment.setTitle("品牌件详情需付费可见\n点击'查看样例'了解详情页内容");
        }
        ShowResultDialogFragment finalDialogFragment = dialogFragment;
        // The lambda needs an effectively final reference, hence the copy of dialogFragment.
        dialogFragment.setOnCancelClickListener(() -> finalDialogFragment.dismiss());
        dialogFragment.setOnConfirmClickListener(() -> PaysTypeActivity.start(this));
        // Shows the dialog only if it is not already on screen.
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getSupportFragmentManager(), "authority");
        }
    }

    @Override
    public void onNoAuthorityShare(int gold_claim) {
        hideLoading();
        // Keeps the dialog in a field so the confirm listener can dismiss it; an attached instance
        // under "share" is reused.
        dialog = (SharePartFragment) getSupportFragmentManager().findFragmentByTag("share");
        if (dialog == null) {
            dialog = SharePartFragment.newInstance();
        }
        isCopy = true;
        dialog.setGoldClaim(gold_claim);
        dialog.setOnConfirmClickListener(new SharePartFragment.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int id) {
                dialog.dismiss();
                // Button id 2 opens the payment-type screen, 3 opens the quick pay dialog and 4
                // shares to WeChat Moments; any other id only closes the dialog.
                switch (id) {
                    case 2:
                        PaysTypeActivity.start(VinHistoryActivity.this);
                        break;
                    case 3:
                        showPay();
                        break;
                    case 4:
                        toShare(gold_claim);
                        break;
                }
            }
        });
        if (!dialog.isAdded())
            dialog.show(getSupportFragmentManager(), "share");
    }

    @Override
    public void onFuzzy(String mBrandCode, String vinNo, String bodyJson) {
        // Passes the presenter's data straight back to get the candidate list, which arrives in
        // onFuzzyList.
        mPresenter.getFuzzy(mBrandCode, vinNo, bodyJson);
    }

    @Override
    public void onFuzzyList(List<FuzzyEntity> list, String mBrandCode, String vinNo, String bodyJson) {
        hideLoading();

        // With no candidates, the VIN goes to the OCR query screen and this screen closes.
        if (list.isEmpty()) {
            OcrQueryActivity.startActivity(this, vinNo, "", 0, "vin");
            finish();
        } else {
            FuzzyDialog dialog = new FuzzyDialog(this, list);
            dialog.setButtonClickCallback(new FuzzyDialog.ButtonClickCallback() {
                @Override
                public void clickConfirm(int position) {
                    dialog.dismiss();
                    // Only the confirmed candidate stays marked before the list is saved under the
                    // VIN, matching how onFuzzySelect later finds the choice.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isSelect = false;
                    }
                    list.get(position).isSelect = true;
                    Gson gson = new Gson();
                    String json = gson.toJson(list);
                    Log.i("aaaasssss", json);
                    PreferencesUtil.saveString(vinNo, json);

                    // fuzzy, entity, mMcid and mBrandCode must be set before the access check
                    // replies, because onAuthority reads them.
                    fuzzy = true;
                    entity = list.get(position);
                    mMcid = entity.cid;
                    VinHistoryActivity.this.mBrandCode = mBrandCode;
                    mPresenter.getAuthCheck(mBrandCode, vinNo, "vin");
                    mVin = vinNo;

                    // The entity is tagged and given the VIN before submitRecord serializes it
                    // into the usage record.
                    entity.type = "3";
                    entity.vin = vinNo;
                    submitRecord(entity);
                }
            });
            dialog.show();
        }
    }

    public void submitRecord(FuzzyEntity entity) {
        // The current brand is written onto the entity itself, so the recorded JSON carries it.
        entity.brandCode = mBrandCode;
        Gson gson = new Gson();
        String json = gson.toJson(entity);
        CommonRecordEntity.ExtraBean bean = new CommonRecordEntity.ExtraBean("fuzzy", "vinerror", json);
        mViewModel.commonRecord("vin异常，用户选择", "click", bean);
    }

    @Override
    public void skipBrandQuery(String message) {

        hideLoading();
        // Asks the user to pick a brand; the result comes back in onActivityResult under request
        // code 100.
        Intent intent = new Intent(this, ModelQueryActivity.class);
        intent.putExtra("needBrand", true);
        startActivityForResult(intent, 100);
    }


    @Override
    public void onFuzzySelect(List<FuzzyEntity> list, String mBrandCode, String vin, String vinJson) {
        hideLoading();
        int position = -1;
        // Takes the last entry marked isSelect as the stored choice; the list is saved again under
        // the VIN before the access check.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect)
                position = i;
        }
        Gson gson = new Gson();
        String json = gson.toJson(list);
        PreferencesUtil.saveString(vin, json);

        fuzzy = true;
        entity = list.get(position);
        mMcid = entity.cid;
        this.mBrandCode = mBrandCode;
        // Same state as the confirm path in onFuzzyList, but with no dialog, because the choice
        // came pre-selected.
        mPresenter.getAuthCheck(mBrandCode, vin, "vin");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WXResponseEvent event) {
        // Any WeChat response posted on the bus runs the last search again on the main thread,
        // whatever the event contains.
        mPresenter.searchVins(shareVin, shareBrand, shareMcid, "");
    }

    private void aliPay(final String data) {
        // PayTask.payV2 blocks until the payment UI returns, so it runs on an IO thread and the
        // result is handled on the main thread.
        Observable<PayResult> observable = Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(ObservableEmitter<PayResult> emitter) throws Exception {
                PayTask aliPay = new PayTask(VinHistoryActivity.this);
                Map<String, String> stringMap1 = aliPay.payV2(data, true);
                PayResult alipayResult = new PayResult(stringMap1);
                emitter.onNext(alipayResult);
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PayResult>() {
                    @Override
                    public void onNext(PayResult payResult) {
                        payResult.getResult();// 同步返回需要验证的信息
                        // A success status runs the last search again so access can be checked;
                        // the cancel status shows a toast; any other status does nothing.
                        String resultStatus = payResult.getResultStatus();
                        // resultStatus查询
                        if (TextUtils.equals(resultStatus, "9000")) {
                            //支付成功
                            mPresenter.searchVins(shareVin, shareBrand, shareMcid, "");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastMaker.show(getString(R.string.pay_cancel));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void toShare(int goldClaim) {
        // Builds a share to WeChat Moments with a fixed title, text and link. The image is read
        // from the app's files directory and is not created here.
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle("查车架号/零件号3D模型，就用配件宝，专业的汽配查询工具，绝对好用!");
        shareParams.setText("最近我都在用配件宝，车架号锁定零件很好用！你也来试试～");
        shareParams.setShareType(3);
        shareParams.setUrl("https://download.example/appdl?uid=YOUR_SHARE_UID");
        File file = this.getFilesDir();
        shareParams.setImagePath(new File(file, "ic_launcher.png").getAbsolutePath());

        JShareInterface.share(WechatMoments.Name, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                Log.i(TAG, "onComplete: ");
                // The share callback may arrive off the main thread, and LiveData observers must
                // be added on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each completed share adds a new observer on the gold-share result; only
                        // a true value counts as success.
                        mViewModel.goldShare().observe(VinHistoryActivity.this, new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean b) {
                                if (b) {
                                    ToastMaker.show("分享成功");
                                    // When goldClaim is 0, a successful share runs the last search
                                    // again, which lets the access check pass this time.
                                    if (goldClaim == 0) {
                                        mPresenter.searchVins(shareVin, shareBrand, shareMcid, "");
                                    }
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable throwable) {
                // Share errors and cancels are only logged; the search is not run again.
                Log.e(TAG, "onError: ");
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.i(TAG, "onCancel: ");
            }
        });
    }

    private void showPay() {
        SharePayDialog payDialog = new SharePayDialog(this);
        payDialog.setOnConfirmClickListener(new SharePayDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int id) {
                // Option 0 pays through WeChat, and any other option goes through Alipay.
                if (id == 0) {
                    mViewModel.getWeChatOnePrePay("prod", "oo7app_wechat", "gold", "", "")
                            .observe(VinHistoryActivity.this, new Observer<DataEntity<WXPayEntity>>() {
                                @Override
                                public void onChanged(DataEntity<WXPayEntity> bean) {
                                    WXPayEntity wxPayEntity = bean.data;
                                    // A reply with no appid is dropped without sending anything to
                                    // WeChat.
                                    if (TextUtils.isEmpty(wxPayEntity.appid)) {
                                        return;
                                    }
                                    PayReq req = new PayReq();
                                    req.appId = wxPayEntity.appid;
                                    req.partnerId = wxPayEntity.partnerid;
                                    req.prepayId = wxPayEntity.prepayid;
                                    req.packageValue = wxPayEntity.packageX;
                                    req.nonceStr = wxPayEntity.noncestr;
                                    req.timeStamp = wxPayEntity.timestamp;
                                    req.sign = wxPayEntity.sign;
                                    // Only sends the request; the search is run again by
                                    // onWxPayEvent when a WXResponseEvent is posted.
                                    iwxapi.sendReq(req);
                                }
                            });
                } else {
                    mViewModel.getAliPayOnePrePay("prod", "oo7app_alipay", "gold", "", "")
                            .observe(VinHistoryActivity.this, new Observer<DataEntity<String>>() {
                                @Override
                                public void onChanged(DataEntity<String> data) {
                                    // An empty order string never reaches aliPay.
                                    if (!TextUtils.isEmpty(data.data))
                                        aliPay(data.data);
                                }
                            });
                }
            }
        });
        payDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only a confirmed brand choice from skipBrandQuery; a cancel or a missing intent
        // leaves the screen as it is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            String brandCode = data.getStringExtra("brand");
            String brand = data.getStringExtra("brandCn");
            // Searches the current VIN again with the user's brand and no mcid, then logs the
            // choice as a usage record.
            mPresenter.searchVins(mVin, brandCode, "", brand);

            ErrorDetailBean detailBean = new ErrorDetailBean(mVin, brandCode);
            Gson g = new Gson();
            String json = g.toJson(detailBean);
            CommonRecordEntity.ExtraBean bean = new CommonRecordEntity.ExtraBean("4001", "vinerror", json);
            mViewModel.commonRecord("vin异常，用户选择", "click", bean);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the bus no longer delivers events to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getContext() {
        // Lets the presenter use this activity as its Context.
        return this;
    }
}
