/*
 * Shows one part's details, identified by pid and brand from the launching intent. On resume it
 * asks the presenter for the base info and the quote-cart count. The presenter answers through the
 * View callbacks: showDetailInfo fills the header and supplier phones, rebuilds the section tabs
 * and hands the PartDetailVO to a PartDetailAdapter list. Tab selection and list scrolling are
 * kept in step through the mIsUserClick and mIsSyncingTab flags. A UgcViewModel loads the part's
 * uploaded pictures, and an upload posts a UgcEvent over EventBus that makes this activity reload
 * them. Row callbacks from the adapter become add-to-quote requests, edit dialogs, dial prompts
 * and vehicle lookups that open a search-result screen.
 */
package com.bellabex.autopartsmaster.query.parts.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.car.fragment.dialog.UgcDialogFragment;
import com.bellabex.autopartsmaster.car.fragment.dialog.UgcViewModel;
import com.bellabex.autopartsmaster.data.entity.BrandScreenEntity;
import com.bellabex.autopartsmaster.data.entity.PartCarEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailBaseInfoEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailBrandEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailComponentEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailReplacementEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailSupplierEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailVehicleEntity;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;
import com.bellabex.autopartsmaster.data.entity.vo.PartDetailVO;
import com.bellabex.autopartsmaster.events.UgcEvent;
import com.bellabex.autopartsmaster.mine.userinfo.dialog.ModifyDialogFragment;
import com.bellabex.autopartsmaster.offer.OfferCartActivity;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultActivity;
import com.bellabex.autopartsmaster.query.vin.search.result.SearchResultNormalActivity;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.PicTypeUtils;
import com.bellabex.autopartsmaster.util.PictureUtils;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.bellabex.autopartsmaster.widget.LoadingDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 零件详情
 */
public class PartDetailsNewActivity extends BaseActivity implements PartDetailsNewContract.View, View.OnClickListener, PartDetailAdapter.OnPartClickListener {

    /**
     * Filled from the intent extras in onCreate. mPid keys the picture data and every presenter
     * request, and model, when non-empty, is shown in typeTv.
     */
    private String mBrand, mPid, mAuth, mTitle, model;
    /**
     * Source screen code: getType maps 1, 2 and 3 to request types, and only 10 enables the
     * applicable-vehicle lookup.
     */
    private int mFrom;
    private TextView countTv;
    /**
     * Cart badge count: replaced by showListCount and bumped by one on each successful add in
     * showQuoteResult.
     */
    private int mQuotesNum;
    private TextView mCarFilterTv;
    private LinearLayoutManager mLayoutManager;

    private LoadingDialog mProgressDialog;
    private PartDetailsNewContract.Presenter mPresenter;
    private TextView partsPosition;
    private ImageView imgTi, imgZu, imgpin;
    private TextView partNumberTv, nameTv, priceTv, typeTv, quantityTv, remarkTv, supplierNameTv, inventoryTv, supplierTelTv, showAllTv, shareTv, addTv;
    private ImageView ivPartPic, ivOfficialTag, ivCopy;
    private TabLayout titleTl;
    private RecyclerView detailRv;

    private TextView tvPicNum;
    private ImageView ivUploadPic;
    private FrameLayout flUploadPicBig;
    /**
     * Last picture list parsed for mPid and handed to UgcDialogFragment when the picture is
     * tapped; stays null until the observer finds an entry for this part.
     */
    private ArrayList<PartsEntity.PartsBean.UgcPicBean> mUgcs;
    private UgcViewModel mViewModel;
    private LinearLayout llSource;
    private TextView tvSource;
    private ImageView ivSourceLogo;

    /**
     * Returns without starting anything when pid is null or empty, because every request on the
     * screen is keyed by it.
     */
    public static void start(Context context, String brand, String pid, String auth, int from, String title) {
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        Intent intent = new Intent(context, PartDetailsNewActivity.class);
        intent.putExtra("brand", brand);
        intent.putExtra("pid", pid);
        intent.putExtra("auth", auth);
        intent.putExtra("from", from);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Same as the other overload but also passes model, which showDetailInfo writes into typeTv
     * when non-empty.
     */
    public static void start(Context context, String brand, String pid, String auth, int from, String title, String model) {
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        Intent intent = new Intent(context, PartDetailsNewActivity.class);
        intent.putExtra("brand", brand);
        intent.putExtra("pid", pid);
        intent.putExtra("auth", auth);
        intent.putExtra("from", from);
        intent.putExtra("title", title);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colour applied to the service-phone link that showDetailInfo builds when there are no
        // suppliers.
        mTitleColor = ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FFBF00);
        // The instance is not kept here; mPresenter is assigned only in setPresenter, and onResume
        // calls it.
        new PartDetailsNewPresenter(this);
        mAllBrands = "";
        mPage = 1;
        Intent intent = getIntent();
        mBrand = intent.getStringExtra("brand");
        mPid = intent.getStringExtra("pid");
        mAuth = intent.getStringExtra("auth");
        // A missing extra defaults to 1, which getType sends as "single".
        mFrom = intent.getIntExtra("from", 1);
        mTitle = intent.getStringExtra("title");
        model = intent.getStringExtra("model");
        // Views must be bound before the observers below run, since they write into them.
        initView();
        //UGC
        mViewModel = ViewModelProviders.of(this).get(UgcViewModel.class);
        // The observed object holds picture lists keyed by part id. Only the entry for mPid is
        // parsed, so if it is absent the picture views keep their current state.
        mViewModel.mUgcPicData.observe(this, object -> {
            Gson gson = new Gson();
            JsonElement jsonElement = object.get(mPid);
            if (jsonElement != null) {
                //类型引用（TypeReference）的定义。记录泛型参数类型，在类型体系中记住泛型类型・
                mUgcs = gson.fromJson(jsonElement, new TypeToken<ArrayList<PartsEntity.PartsBean.UgcPicBean>>() {
                }.getType());
                updateUgc(mUgcs);
            }
        });
        // Initial load. Later reloads come from onChangeEvent.
        mViewModel.loadPartsUGCPic(mBrand, mPid);
        mScreenDialog = new BrandScreenDialog();
        // Keeps only the vehicles whose uri_param.brandCode equals the chosen code. For example,
        // codes A, B, A with A chosen leave two rows. A new list is assigned and originList is
        // left untouched, so a later choice filters the full set again.
        mScreenDialog.setOnSelectedScreenListener(s -> {
            mAllBrands = s;
            List<PartDetailVehicleEntity> list = new ArrayList<>();
            for (int i = 0; i < originList.size(); i++) {
                if (originList.get(i).uri_param.brandCode.equals(s)) {
                    list.add(originList.get(i));
                }
            }
            mPartDetailVO.vehicleEntities = list;
            mAdapter.setData(mPartDetailVO);
            mAdapter.notifyDataSetChanged();
        });
        // Paired with unregister in onDestroy. Registration lets this activity receive the
        // UgcEvent that its own upload posts.
        EventBus.getDefault().register(this);
        // Receives the result of getEngineKey started by onApplicableCarClick. Only the first
        // entry is used, and PicTypeUtils decides which of two result screens gets the same
        // arguments. A null or empty list shows a toast instead.
        mViewModel.partCarData.observe(this, list -> {
            if (list != null && list.size() > 0) {
                PartCarEntity entity = list.get(0);
                if (PicTypeUtils.isShowNewPic(entity.brandCode)) {
                    SearchResultActivity.start(PartDetailsNewActivity.this, entity.pid, "", entity.name, "", entity.brandCode, mFrom, mTitle, "", entity.num, entity.mcid, entity.mid, entity.brandCode, entity.subgroup, "", 0);
                } else {
                    SearchResultNormalActivity.start(PartDetailsNewActivity.this, entity.pid, "", entity.name, "", entity.brandCode, mFrom, mTitle, "", entity.num, entity.mcid, entity.mid, entity.brandCode, entity.subgroup, "", 0);
                }
            } else {
                ToastMaker.show("暂无数据");
            }
        });
    }

    /**
     * Binds views and listeners once. The share button and the position label start hidden.
     */
    private void initView() {
        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.favorite_cart_iv).setVisibility(View.VISIBLE);
        findViewById(R.id.favorite_cart_iv).setOnClickListener(this);
        countTv = findViewById(R.id.count_tv);
        TextView titleTv = findViewById(R.id.title);
        mCarFilterTv = findViewById(R.id.car_filter_tv);
        mCarFilterTv.setOnClickListener(this);
        titleTv.setText("零件详情");
        partsPosition = findViewById(R.id.parts_position);
        partsPosition.setVisibility(View.GONE);
        partNumberTv = findViewById(R.id.part_number_tv);
        ivCopy = findViewById(R.id.iv_copy);
        nameTv = findViewById(R.id.name_tv);
        priceTv = findViewById(R.id.price_tv);
        quantityTv = findViewById(R.id.quantity_tv);
        typeTv = findViewById(R.id.type_tv);
        remarkTv = findViewById(R.id.remark_tv);
        supplierNameTv = findViewById(R.id.supplier_name_tv);
        inventoryTv = findViewById(R.id.inventory_tv);
        inventoryLl = findViewById(R.id.inventory_ll);
        supplierTelTv = findViewById(R.id.supplier_tel_tv);
        showAllTv = findViewById(R.id.show_all_tv);
        shareTv = findViewById(R.id.share_tv);
        addTv = findViewById(R.id.add_tv);
        shareTv.setVisibility(View.GONE);
        ivCopy.setOnClickListener(this);
        addTv.setOnClickListener(this);
        showAllTv.setOnClickListener(this);
        imgTi = findViewById(R.id.img_ti);
        imgZu = findViewById(R.id.img_zu);
        imgpin = findViewById(R.id.img_pin);
        ivPartPic = findViewById(R.id.iv_part_pic);
        ivOfficialTag = findViewById(R.id.iv_official_tag);
        tvPicNum = findViewById(R.id.tv_pic_num);
        ivUploadPic = findViewById(R.id.iv_upload_pic);
        flUploadPicBig = findViewById(R.id.fl_upload_pic_big);
        ivSourceLogo = findViewById(R.id.iv_source_logo);
        tvSource = findViewById(R.id.tv_source);
        llSource = findViewById(R.id.ll_source);
        ivUploadPic.setOnClickListener(this);
        flUploadPicBig.setOnClickListener(this);
        ivPartPic.setOnClickListener(this);
        titleTl = findViewById(R.id.title_tl);
        detailRv = findViewById(R.id.detail_rv);
        mLayoutManager = new LinearLayoutManager(this);
        detailRv.setLayoutManager(mLayoutManager);
        mAdapter = new PartDetailAdapter();
        mAdapter.setOnPartClickListener(this);
        detailRv.setAdapter(mAdapter);
        // A tab jump looks up the section name in mAdapter.getList(), a map from adapter position
        // to heading text. It scrolls to the first position whose text equals the tab's text,
        // putting that row at the top with offset 0.
        titleTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stopped first so a running fling cannot carry the list past the section being
                // jumped to. A selection made to follow the scroll position leaves the list alone.
                if (mIsSyncingTab) {
                    return;
                }
                detailRv.stopScroll();
                for (Map.Entry<Integer, String> entry : mAdapter.getList().entrySet()) {
                    if (!TextUtils.isEmpty(tab.getText()) && tab.getText().equals(entry.getValue())) {
                        mLayoutManager.scrollToPositionWithOffset(entry.getKey(), 0);
                        break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Drives the reverse direction: the first visible row moves the tab selection, unless a
        // tab tap caused the scroll.
        detailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastPosition = mLayoutManager.findLastVisibleItemPosition();
                    int count = mLayoutManager.getItemCount();
                }
                // A finger drag ends the tap-driven mode, so tab tracking resumes as soon as the
                // user scrolls by hand.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mIsUserClick = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // mIsUserClick is set by a tab view's click listener in showDetailInfo. While it
                // is set, the jump's own scroll events must not move the tab back.
                if (mIsUserClick) {
                    return;
                }
                int firstPosition = mLayoutManager.findFirstVisibleItemPosition();
                // getHeadNameIndex turns the first visible adapter position into a section index,
                // which is then used as a tab index.
                int position = mAdapter.getHeadNameIndex(firstPosition);
                for (Map.Entry<Integer, String> entry : mAdapter.getList().entrySet()) {
                    if (entry.getKey() == position) {
                        // The flag makes onTabSelected return early, so selecting the tab here
                        // does not scroll the list again. It is cleared right after because
                        // select() runs the listener synchronously.
                        mIsSyncingTab = true;
                        titleTl.getTabAt(position).select();
                        mIsSyncingTab = false;
                    } else {
                        // For map entries that don't match, only the indicator is moved to the
                        // index, which fires no selection callback.
                        titleTl.setScrollPosition(position, 0, true);
                    }
                }
            }
        });
        // Failure and no-access placeholders. showFailed, onNoAuthority and showDetailInfo switch
        // between them and the list.
        mDetailResult = findViewById(R.id.part_detail_result);
        dimResultIv = findViewById(R.id.dim_result_iv);

    }

    /**
     * With at least one picture, the first one is shown along with the total count. With null or
     * an empty list the count, official tag and source row are hidden and the large upload
     * placeholder is shown instead.
     */
    private void updateUgc(List<PartsEntity.PartsBean.UgcPicBean> list) {
        PartsEntity.PartsBean.UgcPicBean ugcPic = null;
        if (list != null && !list.isEmpty()) {
            ugcPic = list.get(0);
            Glide.with(this).load(ugcPic.pic).into(ivPartPic);
            tvPicNum.setText(String.valueOf(list.size()));
            //UGC部分增加是否显示来源信息
            Glide.with(this).load(ugcPic.company_logo).into(ivSourceLogo);
            // The source label uses the company name and falls back to the uploader's username
            // when the company is empty.
            tvSource.setText(getString(R.string.source, TextUtils.isEmpty(ugcPic.company) ? ugcPic.username : ugcPic.company));
        }
        tvPicNum.setVisibility(ugcPic == null ? View.INVISIBLE : View.VISIBLE);
        // The official tag appears only when a first picture exists and its is_official is
        // non-zero.
        ivOfficialTag.setVisibility(ugcPic == null || ugcPic.is_official == 0 ? View.INVISIBLE : View.VISIBLE);
        flUploadPicBig.setVisibility(ugcPic == null ? View.VISIBLE : View.INVISIBLE);
        ivSourceLogo.setVisibility(ugcPic == null || TextUtils.isEmpty(ugcPic.company_logo) ? View.GONE : View.VISIBLE);
        llSource.setVisibility(ugcPic == null ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Shows the loading indicator and uploads the file for this pid and brand. The indicator is
     * hidden on any result, but the UgcEvent is posted only for a non-null one; onChangeEvent then
     * receives it here and reloads the pictures.
     */
    final void takeSuccess(String imgPath) {
        showLoading();
        mViewModel.uploadUgcPic(imgPath, mPid, mBrand, "", "0", "").observe(this, entity -> {
            hideLoading();
            if (entity != null) {
                EventBus.getDefault().post(new UgcEvent(mPid));
            }
        });
    }

    /**
     * The bottom sheet is built on first use and reused afterwards, so its listeners are set only
     * once.
     */
    public void openPickImageDialog() {
        if (mPickAvatarDialog == null) {
            mPickAvatarDialog = new BottomSheetDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
            view.findViewById(R.id.take_photo).setOnClickListener(view1 -> {
                PictureUtils.openCamera(this, false, new PictureUtils.OnPictureSelectorResultListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> list) {
                        // Only the first selected item's sandbox path is uploaded.
                        String imgPath = list.get(0).getSandboxPath();
                        takeSuccess(imgPath);
                    }
                });
                // The sheet closes as soon as the camera is launched, not when the result arrives.
                dismissDialog();
            });
            view.findViewById(R.id.select_from_album).setOnClickListener(view12 -> {
                PictureUtils.createImageMin(this, new ArrayList<LocalMedia>(), new PictureUtils.OnPictureSelectorResultListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> list) {
                        String imgPath = list.get(0).getSandboxPath();
                        takeSuccess(imgPath);
                    }
                });
                dismissDialog();
            });
            view.findViewById(R.id.cancel).setOnClickListener(view13 -> dismissDialog());
            mPickAvatarDialog.setContentView(view);
            // Clears the background of the sheet's container so only the inflated layout's own
            // background shows.
            if (mPickAvatarDialog.getWindow() != null) {
                ((View) mPickAvatarDialog.getWindow().findViewById(R.id.design_bottom_sheet)).setBackgroundResource(android.R.color.transparent);
            }
            mPickAvatarDialog.setCancelable(true);
        }
        mPickAvatarDialog.show();
    }

    protected void dismissDialog() {
        if (mPickAvatarDialog != null && mPickAvatarDialog.isShowing()) {
            mPickAvatarDialog.dismiss();
        }
    }

    /**
     * Reloads pictures for the event's pid. The observer still reads only the mPid entry from what
     * comes back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(UgcEvent event) {
        if (event.pid != null) {
            mViewModel.loadPartsUGCPic(mBrand, event.pid);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Base info is requested only until a PartDetailVO has been stored, so returning to the screen
     * does not refetch it. The cart count is fetched on every resume so the badge follows changes
     * made elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPartDetailVO == null) {
            mPresenter.requestBaseInfo(mPid, mBrand);
        }
        mPresenter.requestListCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_tv:
                // Before the detail data has arrived there is nothing to add, so the click is
                // ignored.
                if (mPartDetailVO == null || mPartDetailVO.base_data == null) {
                    break;
                }
                String type = getType();
                // Adds this part with quantity "1", its label and prices, and the request type
                // derived from mFrom.
                mPresenter.requestAddQuote(mPid, mPartDetailVO.base_data.label, mBrand, "1", mPartDetailVO.base_data.prices, type, mTitle, mAuth, "");
                break;
            case R.id.left:
                supportFinishAfterTransition();
                JEventUtils.onCountEvent("part_detail_back");
                break;
            case R.id.show_all_tv:
                if (mPartDetailVO != null && mPartDetailVO.headName != null) {
                    // Jumps to the tab whose text is the supplier heading. The selection goes
                    // through onTabSelected, which scrolls the list.
                    int index = mPartDetailVO.headName.indexOf("供应商");
                    titleTl.getTabAt(index).select();
                }
                break;
            case R.id.iv_copy:
                // Copies the displayed part number, trimmed, rather than mPid.
                CopyUtil.copyText(partNumberTv.getText().toString().trim());
                ToastMaker.show("复制成功");
                break;
            case R.id.favorite_cart_iv:
                OfferCartActivity.startCart(this);
                JEventUtils.onCountEvent("part_detail_favorite_cart");
                break;
            case R.id.iv_part_pic:
                UgcDialogFragment.newInstance(mPid, mBrand, "", mUgcs).show(getSupportFragmentManager(), "ugc");
                break;
            case R.id.car_filter_tv:
                mScreenDialog.show(getSupportFragmentManager(), "car");
                JEventUtils.onCountEvent("part_detail_vehicle_screen");
                break;
            case R.id.iv_upload_pic:
            case R.id.fl_upload_pic_big:
                openPickImageDialog();
                break;
        }
    }

    /**
     * Examples: 2 gives "vin", 3 gives "cars", 1 gives "single". Any other code, such as 10, gives
     * an empty string.
     */
    private String getType() {
        if (mFrom == 2) {
            return "vin";
        } else if (mFrom == 3) {
            return "cars";
        } else if (mFrom == 1) {
            return "single";
        }
        return "";
    }

    @Override
    public void showDetailInfo(PartDetailVO vo) {
        // A response can arrive after the activity is destroyed; touching views then is skipped.
        if (isDestroyed()) {
            return;
        }
        PartDetailBaseInfoEntity.DataBean baseData = vo.base_data;
        partNumberTv.setText(baseData.pid);
        nameTv.setText(baseData.label);
        priceTv.setText(baseData.app_sale_price);
        quantityTv.setText(baseData.num);
        if (!TextUtils.isEmpty(model)) {
            typeTv.setText(model);
        }
        remarkTv.setText(baseData.remark);
        // The three flags are compared as the string "1", so each field must be non-null here.
        if (baseData.isreplace.equals("1")) {
            imgTi.setVisibility(View.VISIBLE);
        } else {
            imgTi.setVisibility(View.INVISIBLE);
        }
        if (baseData.iscomt.equals("1")) {
            imgZu.setVisibility(View.VISIBLE);
        } else {
            imgZu.setVisibility(View.INVISIBLE);
        }
        if (baseData.has_article.equals("1")) {
            imgpin.setVisibility(View.VISIBLE);
        } else {
            imgpin.setVisibility(View.INVISIBLE);
        }
        // The text is cleared because the numbers are appended below. LinkMovementMethod is what
        // lets the ClickableSpans receive taps, and the transparent highlight hides the press
        // colour.
        supplierTelTv.setText("");
        supplierTelTv.setMovementMethod(LinkMovementMethod.getInstance());
        supplierTelTv.setHighlightColor(Color.TRANSPARENT);
        if (!vo.supplierEntities.isEmpty()) {
            // Only the first supplier is shown in the header.
            PartDetailSupplierEntity entity = vo.supplierEntities.get(0);
            supplierNameTv.setText(entity.company);
            inventoryTv.setText(entity.inventory);
            // Full-width commas are normalised so both separators split. For example, "111，222"
            // becomes ["111", "222"], shown as "111,222", with each number as its own tappable
            // span.
            entity.tel = entity.tel.replace("，", ",");
            String[] nums = entity.tel.split(",");
            for (int i = 0; i < nums.length; i++) {
                String phone = nums[i];
                SpannableString spannableString = new SpannableString(phone);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(0);
                        dialogFragment.setMessage(phone);
                        dialogFragment.setPositiveButton("呼叫");
                        dialogFragment.setCancelable(false);
                        dialogFragment.setOnConfirmClickListener(() -> {
                            Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                            phoneIntent.setData(Uri.parse("tel:" + phone));
                            startActivity(phoneIntent);
                            // After dialling, the call is logged for this supplier with the same
                            // "phone" and "copy" values the adapter's copy path uses.
                            mPresenter.postPartSupplierLog(entity.ad_yc_id, mPid, mBrand, "phone", "copy");
                        });
                        dialogFragment.show(getSupportFragmentManager(), "skip");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // super is not called, so the numbers keep the view's normal text colour
                        // instead of the link colour, and have no underline.
                        ds.setUnderlineText(false);
                    }
                }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                supplierTelTv.append(spannableString);
                if (i != nums.length - 1) {
                    supplierTelTv.append(",");
                }
            }
        } else {
            // With no suppliers, the header becomes a placeholder, the inventory row and show-all
            // link are hidden, and the service phone is offered instead.
            supplierNameTv.setText("在此展示您的库存信息，获取更多交易机会");
            inventoryLl.setVisibility(View.GONE);
            showAllTv.setVisibility(View.GONE);
            final String phone = getString(R.string.service_phone);
            SpannableString spannableString = new SpannableString(phone);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(0);
                    dialogFragment.setMessage(phone);
                    dialogFragment.setPositiveButton("呼叫");
                    dialogFragment.setCancelable(false);
                    dialogFragment.setOnConfirmClickListener(() -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    });
                    dialogFragment.show(getSupportFragmentManager(), "skip");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Here super runs first for the default link styling, then the colour is
                    // replaced with mTitleColor.
                    super.updateDrawState(ds);
                    ds.setColor(mTitleColor);
                }
            }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            supplierTelTv.setText(spannableString);
        }
        detailRv.setVisibility(View.VISIBLE);
        dimResultIv.setVisibility(View.GONE);
        mDetailResult.setVisibility(View.GONE);
        // originList at first refers to the same list object as vo.vehicleEntities. The brand
        // filter then swaps in new lists while originList keeps the full set.
        mPartDetailVO = vo;
        originList = vo.vehicleEntities;
        // Marks the data as coming from source code 10, the same code that enables
        // onApplicableCarClick.
        vo.fromPart = mFrom == 10;
        List<String> headNames = vo.headName;
        // Tabs are rebuilt from the heading names on every update. Each tab view's click sets
        // mIsUserClick before the selection callback runs, which suppresses scroll-driven tab
        // syncing.
        titleTl.removeAllTabs();
        for (int i = 0; i < headNames.size(); i++) {
            TabLayout.Tab tab = titleTl.newTab().setText(headNames.get(i));
            titleTl.addTab(tab);
            getTabView(tab).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIsUserClick = true;
                }
            });
        }
        mAdapter.setData(vo);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reaches the tab's private "view" field by reflection, so it depends on that field name in
     * the material library. An IllegalAccessException is printed and null is returned.
     */
    public View getTabView(TabLayout.Tab tab) {
        View view = null;
        Field viewField = null;
        try {
            viewField = TabLayout.Tab.class.getDeclaredField("view");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        viewField.setAccessible(true);
        try {
            view = (View) viewField.get(tab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Type "1" updates the price and type "2" the label, matching the codes sent by onEditPrice
     * and onEditAlias. mPartDetailVO.ugc must already be set.
     */
    @Override
    public void onEditPartInfo(String type, String price, String label) {
        if ("1".equals(type)) {
            mPartDetailVO.ugc.price = price;
        } else if ("2".equals(type)) {
            mPartDetailVO.ugc.label = label;
        }
        mAdapter.setData(mPartDetailVO);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShowUGC(PartDetailVO.PartInfoUGC ugc) {
        mPartDetailVO.ugc = ugc;
        mAdapter.setData(mPartDetailVO);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * On success the badge is bumped locally instead of being refetched. Starting from a count of
     * zero or more, the result is at least 1, so the badge shows.
     */
    @Override
    public void showQuoteResult(boolean isSuccess) {
        ToastMaker.show(isSuccess ? R.string.add_cart_success : R.string.add_cart_failed);
        if (isSuccess) {
            mQuotesNum++;
            if (mQuotesNum == 0) {
                countTv.setVisibility(View.GONE);
            } else {
                countTv.setVisibility(View.VISIBLE);
            }
            countTv.setText(mQuotesNum + "");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSupplier(List<PartDetailSupplierEntity> list) {
    }

    @Override
    public void onShowShareSuccess(String uid) {

    }

    /**
     * Page of the vehicle list: set to 1 in onCreate and stepped back by onLoadMoreCar when a page
     * comes back empty.
     */
    private int mPage;
    /**
     * Brand code chosen in the filter dialog; an empty string means none has been chosen.
     */
    private String mAllBrands;
    /**
     * Full, unfiltered vehicle list from the last detail response, used as the source for each
     * brand filter.
     */
    List<PartDetailVehicleEntity> originList = new ArrayList<>();
    private BrandScreenDialog mScreenDialog;
    private PartDetailAdapter mAdapter;
    private PartDetailVO mPartDetailVO;
    /**
     * Set by a tab view click and cleared by a finger drag; while set, list scrolling does not
     * change the tab.
     */
    private boolean mIsUserClick;
    /**
     * Set only around the programmatic tab select in onScrolled, so onTabSelected does not scroll
     * the list.
     */
    private boolean mIsSyncingTab;
    private BottomSheetDialog mPickAvatarDialog;

    private LinearLayout inventoryLl;

    /**
     * Supplies the options that the filter dialog shows.
     */
    @Override
    public void showAllBrand(List<BrandScreenEntity.SuppliersBean> list) {
        mScreenDialog.setScreenData(list);
    }

    @Override
    public void showMatchPart(List<SearchPartEntity> list) {

    }

    /**
     * An empty page steps mPage back by one and shows a toast. Page 1 replaces the current
     * vehicles and later pages append to them; for example, 20 rows on page 2 are added after the
     * existing ones.
     */
    @Override
    public void onLoadMoreCar(List<PartDetailVehicleEntity> allList) {
        if (allList.isEmpty()) {
            mPage--;
            ToastMaker.show("没有更多信息了");
        } else {
            if (mPage == 1) {
                mPartDetailVO.vehicleEntities.clear();
                mPartDetailVO.vehicleEntities.addAll(allList);
            } else {
                mPartDetailVO.vehicleEntities.addAll(allList);
            }
            mAdapter.setData(mPartDetailVO);
            mAdapter.notifyDataSetChanged();
        }
    }

    private View mDetailResult;
    private ImageView dimResultIv;
    private int mTitleColor;

    /**
     * Hides the list and dimmed image and shows the failure view. The message is not displayed.
     */
    @Override
    public void showFailed(String msg) {
        detailRv.setVisibility(View.GONE);
        dimResultIv.setVisibility(View.GONE);
        mDetailResult.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the local count. Zero hides the badge; any other value shows it with the number.
     */
    @Override
    public void showListCount(int count) {
        mQuotesNum = count;
        if (mQuotesNum == 0) {
            countTv.setVisibility(View.GONE);
        } else {
            countTv.setVisibility(View.VISIBLE);
        }
        countTv.setText(mQuotesNum + "");
    }

    /**
     * Lack of access shows the dimmed image in place of both the list and the failure view.
     */
    @Override
    public void onNoAuthority() {
        detailRv.setVisibility(View.GONE);
        mDetailResult.setVisibility(View.GONE);
        dimResultIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMatchPartFailed(String msg) {
        ToastMaker.show(msg);
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_part_details_new;
    }

    /**
     * Each true call creates a fresh dialog. A false call dismisses the current one and drops the
     * reference, so a repeated false call does nothing.
     */
    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            mProgressDialog = new LoadingDialog(this, true);
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }

    /**
     * The only place mPresenter is assigned.
     */
    @Override
    public void setPresenter(PartDetailsNewContract.Presenter presenter) {
        mPresenter = presenter;
    }



    @Override
    public void onCopyPart(String text) {
        CopyUtil.copyText(text);
        ToastMaker.show("复制成功");
        JEventUtils.onCountEvent("part_detail_part_copy");
    }

    /**
     * Sends the same request as the header's add button, with quantity "1" and the same request
     * type.
     */
    @Override
    public void onPartOffer() {
        String type = getType();
        mPresenter.requestAddQuote(mPid, mPartDetailVO.base_data.label, mBrand, "1", mPartDetailVO.base_data.prices, type, mTitle, mAuth, "");
        JEventUtils.onCountEvent("part_detail_offer");
    }

    /**
     * Sends the new alias as request type "2", the code onEditPartInfo treats as a label change,
     * along with the part's original label. Nothing is sent until base data exists.
     */
    @Override
    public void onEditAlias() {
        ModifyDialogFragment dialogFragment = new ModifyDialogFragment();
        dialogFragment.setOnConfirmClickListener(new ModifyDialogFragment.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int messageType, String content) {
                if (mPartDetailVO.base_data != null) {
                    String auth = mAuth == null ? "" : mAuth;
                    PartDetailBaseInfoEntity.DataBean baseData =  mPartDetailVO.base_data;;
                    mPresenter.editPartInfo(mPid, auth, "2", "", "", content, baseData.label_orgin);
                }
            }
        });
        // Message type 6 is used for the alias dialog and 7 for the price dialog; both are shown
        // under the tag "alias".
        dialogFragment.setMessageType(6);
        dialogFragment.show(getSupportFragmentManager(), "alias");
    }

    @Override
    public void onEditPrice() {
        ModifyDialogFragment dialogFragment = new ModifyDialogFragment();
        dialogFragment.setOnConfirmClickListener(new ModifyDialogFragment.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int messageType, String content) {
                String auth = mAuth == null ? "" : mAuth;
                // Sends the price as request type "1" with the brand code, leaving the alias
                // fields empty. A null auth is replaced by an empty string.
                mPresenter.editPartInfo(mPid, auth, "1", mBrand, content, "", "");
            }
        });
        dialogFragment.setMessageType(7);
        dialogFragment.show(getSupportFragmentManager(), "alias");
    }

    @Override
    public void onReplacementOffer(int p) {
        // The adapter position is converted to an index in the replacement list before lookup. The
        // replacement's own brand code is sent instead of mBrand.
        int position = mAdapter.getModelPosition(p);
        PartDetailReplacementEntity entity = mPartDetailVO.replacementEntities.get(position);
        String type = getType();
        mPresenter.requestAddQuote(entity.pid, entity.lable, entity.ridBrandCode, "1", entity.prices, type, mTitle, mAuth, "");
        JEventUtils.onCountEvent("part_detail_offer");
    }

    @Override
    public void onBrandOffer(int p) {
        int position = mAdapter.getModelPosition(p);
        // Uses the brand entry's own quantity and prices, under this screen's brand.
        PartDetailBrandEntity entity = mPartDetailVO.detailBrandEntities.get(position);
        String type = getType();
        mPresenter.requestAddQuote(entity.pid, entity.lable, mBrand, entity.num, entity.prices, type, mTitle, mAuth, "");
        JEventUtils.onCountEvent("part_detail_offer");
    }

    @Override
    public void onComponentOffer(int p) {
        int position = mAdapter.getModelPosition(p);
        // Components are added with their own quantity and an empty price.
        PartDetailComponentEntity entity = mPartDetailVO.componentEntities.get(position);
        String type = getType();
        mPresenter.requestAddQuote(entity.pid, entity.label, mBrand, entity.num, "", type, mTitle, mAuth, "");
        JEventUtils.onCountEvent("part_detail_offer");
    }

    @Override
    public void onApplicableCarClick(int p) {
        // Only screens opened with source code 10 look up the vehicle. The result arrives in the
        // partCarData observer set up in onCreate, which opens a search-result screen.
        if (mFrom == 10) {
            int position = mAdapter.getModelPosition(p);
            PartDetailVehicleEntity entity = mPartDetailVO.vehicleEntities.get(position);
            mViewModel.getEngineKey(entity.uri_param.brandCode, "", entity.uri_param.mcid, entity.uri_param.p);
        }
    }

    @Override
    public void onSupplierCopyClick(int p, String phoneOrWechat, PartDetailSupplierEntity supplier, String phone) {
        // The log is sent only when a supplier is given. The dial prompt appears when a number is
        // present or the type is "phone".
        if (supplier != null) {
            mPresenter.postPartSupplierLog(supplier.ad_yc_id, mPid, mBrand, phoneOrWechat, "copy");
        }
        if (!TextUtils.isEmpty(phone) || "phone".equals(phoneOrWechat)) {
            ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(0);
            dialogFragment.setMessage(phone);
            dialogFragment.setPositiveButton("呼叫");
            dialogFragment.setCancelable(false);
            dialogFragment.setOnConfirmClickListener(() -> {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            });
            dialogFragment.show(getSupportFragmentManager(), "skip");
        }
    }

    /**
     * Opens the same brand filter dialog as the title-bar button and records the same event.
     */
    @Override
    public void onShowFilter() {
        mScreenDialog.show(getSupportFragmentManager(), "car");
        JEventUtils.onCountEvent("part_detail_vehicle_screen");
    }

}
