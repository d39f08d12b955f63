/*
 * Shows the details of one part: a header with base info, an uploaded picture and the first
 * supplier, and below it a tab bar pinned over a RecyclerView of sections supplied by a presenter
 * through PartDetailsNewContract.View. Callers set brand, VIN, auth, origin, title, listeners and
 * the part bean before the view is created, because onCreateView reads them straight away to start
 * the supplier and count requests. The tabs and the list follow each other both ways: picking a
 * tab scrolls the list, and scrolling selects the tab, with mIsUserClick and mIsSyncingTab keeping
 * the two paths apart. Scrolling to the end of the list pages in more applicable vehicles,
 * filtered by the brands picked in the screen dialog.
 */
package com.bellabex.autopartsmaster.query.parts.details;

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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.TakePhotoFragment;
import com.bellabex.autopartsmaster.car.fragment.dialog.UgcViewModel;
import com.bellabex.autopartsmaster.data.entity.BrandScreenEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailBrandEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailComponentEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailReplacementEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailSupplierEntity;
import com.bellabex.autopartsmaster.data.entity.PartDetailVehicleEntity;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsNewEntity;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;
import com.bellabex.autopartsmaster.data.entity.UgcImageEntity;
import com.bellabex.autopartsmaster.data.entity.UserInfoEntity;
import com.bellabex.autopartsmaster.data.entity.vo.PartDetailVO;
import com.bellabex.autopartsmaster.events.ShowQuotesEvent;
import com.bellabex.autopartsmaster.events.UgcEvent;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.bellabex.autopartsmaster.widget.LoadingDialog;
import com.bellabex.autopartsmaster.widget.StickyNavLayout;
import com.bellabex.autopartsmaster.widget.StickyRecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartDetailsFragment extends TakePhotoFragment implements View.OnClickListener, PartDetailsNewContract.View, PartDetailAdapter.OnPartClickListener {
    private StickyNavLayout mStickyRoot;
    private ImageView tipIv;
    private TextView partsPosition;
    private TextView partNumberTv;
    private TextView nameTv;
    private TextView priceTv;
    private TextView quantityTv;
    private TextView remarkTv;
    private TextView supplierNameTv;
    private TextView supplierTelTv;
    private TextView inventoryTv;
    private TextView showAllTv;
    private TextView shareTv;
    private TextView addTv;
    private TabLayout titleTl;
    private StickyRecyclerView detailRv;
    private PartDetailAdapter mAdapter;
    private RelativeLayout idStickynavlayoutTopview;
    private TextView typeTv;
    /**
     * Handed to mStickyRoot only inside initView, so setOnStopNestedScrollListener has no effect
     * once the view exists.
     */
    private StickyNavLayout.OnStopNestedScrollListener mStopListener;
    private BottomSheetDialog mShareDialog;
    private PartDetailsNewContract.Presenter mPresenter;
    private LinearLayoutManager mLayoutManager;
    private String mAuth;
    private String mBrand;
    /**
     * Origin code used by getType (1, 2, 3), by showDetailInfo (10 sets fromPart) and by
     * onApplicableCarClick (only 1 allows it).
     */
    private int mFrom;
    private String mTitle;
    private onExpandListener mListener;
    /**
     * Filled by onShowShareSuccess before the share dialog opens; handleShare reads it as the
     * shared link.
     */
    private String mShareUrl;
    /**
     * Records a "show all" tap made before the detail data arrived, so showDetailInfo can select
     * the supplier tab once the tabs exist.
     */
    private boolean mIsSelectedSupplier;
    /**
     * True after a tab view is tapped and false once the user starts dragging; while true,
     * onScrolled leaves the tab bar alone.
     */
    private boolean mIsUserClick;
    /**
     * Set only while onScrolled selects a tab, so onTabSelected can tell that selection apart from
     * a user pick and skip the scroll.
     */
    private boolean mIsSyncingTab;
    private String mVin;
    private PartsNewEntity.DataBean.PartDetailBean mPart;
    private BrandScreenDialog mScreenDialog;
    /**
     * Comma-free string of brands from the screen dialog; starts empty, which the vehicle request
     * receives as no filter value.
     */
    private String mFilterBrands;
    /**
     * One-based page of applicable vehicles. It is raised before each next-page request and
     * lowered again when that page comes back empty.
     */
    private int mPage;
    private int mTitleColor;
    private LoadingDialog mProgressDialog;
    /**
     * Null until showDetailInfo runs; onClick, expandTip and the scroll listener check it to know
     * whether the full detail has loaded.
     */
    private PartDetailVO mPartDetailVO;
    private ImageView ivPartPic;
    private ImageView ivOfficialTag;
    private ImageView ivUploadPic;
    private FrameLayout flUploadPicBig;
    private TextView tvPicNum;
    private ImageView ivSourceLogo;
    private TextView tvSource;
    private LinearLayout llSource;
    private UgcViewModel mViewModel;
    private ImageView ivCopy;
    private LinearLayout inventoryLl;

    public PartDetailsFragment() {
    }

    public static PartDetailsFragment newInstance() {
        return new PartDetailsFragment();
    }

    @Override
    protected void cameraCallBack(List<LocalMedia> result) {
        // Only the first picked item is uploaded, and mPart must already be set because its pid
        // tags the upload.
        String path = result.get(0).getSandboxPath();
        showLoading();
        // The LiveData is observed with this fragment as owner, so the loading dialog is hidden
        // only if the result arrives while the fragment is alive; a null result just closes it.
        mViewModel.uploadUgcPic(path, mPart.pid, mBrand, mVin, "0", "").observe(this, new Observer<UgcImageEntity>() {
            @Override
            public void onChanged(UgcImageEntity s) {
                hideLoading();
                if (s != null) {
                    EventBus.getDefault().post(new UgcEvent(mPart.pid));
                }
            }
        });
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_part_details;
    }

    /**
     * onCreateView below inflates the layout itself and calls initView(View), so this no-argument
     * hook stays empty.
     */
    @Override
    protected void initView() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_part_details, container, false);
        // Views must exist before EventBus registration, because onChangeEvent writes to them.
        initView(view);
        EventBus.getDefault().register(this);
        // mPresenter is used a few lines later, so the presenter's constructor is relied on to
        // hand itself back through setPresenter.
        new PartDetailsNewPresenter(this);
        mViewModel = ViewModelProviders.of(getActivity()).get(UgcViewModel.class);
        mTitleColor = ContextCompat.getColor(MainApplication.getAppContext(), R.color.color_FFBF00);
        mFilterBrands = "";
        mPage = 1;
        // Fills the supplier area with the placeholder and service phone until requestPartSupplier
        // answers with real data.
        showSupplier(new ArrayList<PartDetailSupplierEntity>());
        mPresenter.requestListCount();
        // Without a part bean nothing is requested and the header stays empty; mBrand must be set
        // by now as well.
        if (mPart != null) {
            mPresenter.requestPartSupplier(mPart.pid,mBrand);
            updateBaseInfo(mPart);
        }
        mScreenDialog = new BrandScreenDialog();
        // A new brand filter restarts paging at page 1, so onLoadMoreCar replaces the vehicle list
        // instead of appending.
        mScreenDialog.setOnSelectedScreenListener(brands -> {
            mFilterBrands = brands;
            mPage = 1;
            mPresenter.requestMoreCar(mPart.pid, mFilterBrands, mPage, mBrand);
        });

        return view;
    }

    private void initView(View view) {
        mStickyRoot = view.findViewById(R.id.sticky_root);
        mStickyRoot.setOnStopNestedScrollListener(mStopListener);
        tipIv = view.findViewById(R.id.tip_iv);
        partsPosition = view.findViewById(R.id.parts_position);
        partNumberTv = view.findViewById(R.id.part_number_tv);
        ivCopy = view.findViewById(R.id.iv_copy);
        nameTv = view.findViewById(R.id.name_tv);
        priceTv = view.findViewById(R.id.price_tv);
        quantityTv = view.findViewById(R.id.quantity_tv);
        typeTv = view.findViewById(R.id.type_tv);
        remarkTv = view.findViewById(R.id.remark_tv);
        supplierNameTv = view.findViewById(R.id.supplier_name_tv);
        inventoryTv = view.findViewById(R.id.inventory_tv);
        inventoryLl = view.findViewById(R.id.inventory_ll);
        supplierTelTv = view.findViewById(R.id.supplier_tel_tv);
        showAllTv = view.findViewById(R.id.show_all_tv);
        shareTv = view.findViewById(R.id.share_tv);
        addTv = view.findViewById(R.id.add_tv);
        idStickynavlayoutTopview = view.findViewById(R.id.id_stickynavlayout_topview);
        titleTl = view.findViewById(R.id.id_stickynavlayout_indicator);
        detailRv = view.findViewById(R.id.detail_rv);

        ivPartPic = view.findViewById(R.id.iv_part_pic);
        ivOfficialTag = view.findViewById(R.id.iv_official_tag);
        tvPicNum = view.findViewById(R.id.tv_pic_num);
        ivUploadPic = view.findViewById(R.id.iv_upload_pic);
        flUploadPicBig = view.findViewById(R.id.fl_upload_pic_big);

        ivSourceLogo = view.findViewById(R.id.iv_source_logo);
        tvSource = view.findViewById(R.id.tv_source);
        llSource = view.findViewById(R.id.ll_source);

        ivUploadPic.setOnClickListener(this);
        flUploadPicBig.setOnClickListener(this);
        ivPartPic.setOnClickListener(this);
        ivCopy.setOnClickListener(this);
        shareTv.setOnClickListener(this);
        addTv.setOnClickListener(this);
        showAllTv.setOnClickListener(this);
        idStickynavlayoutTopview.setOnClickListener(this);
        // The fragment keeps its own manager so tab picks can scroll by adapter position and
        // scroll events can read the first and last visible items.
        mLayoutManager = new LinearLayoutManager(getContext());
        detailRv.setLayoutManager(mLayoutManager);
        mAdapter = new PartDetailAdapter();
        mAdapter.setOnPartClickListener(this);
        detailRv.setAdapter(mAdapter);
        titleTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stops any fling first so it cannot move the list after the jump. The adapter map
                // pairs adapter positions with section titles, and the first title matching the
                // tab wins. Tabs with empty text are ignored. A selection made to follow the
                // scroll position leaves the list alone.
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

        detailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Next-page loading fires only when the list comes to rest with the last item
                // visible, and only when the section titles include the applicable-vehicle
                // section. For example, with mPage 1 the pre-increment asks for page 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.findLastVisibleItemPosition() == mLayoutManager.getItemCount() - 1) {
                    if (mPartDetailVO != null && mPartDetailVO.headName != null && mPartDetailVO.headName.contains("适用车型")) {
                        mPresenter.requestMoreCar(mPart.pid, mFilterBrands, ++mPage, mBrand);
                    }
                }
                // A drag is always the user's own scroll, so tab following is switched back on.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mIsUserClick = false;
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The tab bar follows the scroll only when no tab tap is driving it. The index
                // from getHeadNameIndex for the first visible row is compared with each map key; a
                // match selects the tab at that index with the guard raised, and every other key
                // just moves the indicator to the same index.
                if (!mIsUserClick) {
                    int position = mLayoutManager.findFirstVisibleItemPosition();
                    int headNameIndex = mAdapter.getHeadNameIndex(position);
                    for (Map.Entry<Integer, String> entry : mAdapter.getList().entrySet()) {
                        if (entry.getKey() == headNameIndex) {
                            mIsSyncingTab = true;
                            titleTl.getTabAt(headNameIndex).select();
                            mIsSyncingTab = false;
                        } else {
                            titleTl.setScrollPosition(headNameIndex, 0, true);
                        }
                    }
                }

            }
        });

    }

    /**
     * Copies the list-level bean into the header; the position label is formatted from itid
     * through a string resource.
     */
    private void updateBaseInfo(PartsNewEntity.DataBean.PartDetailBean part) {
        partsPosition.setText(getString(R.string.position, part.itid));
        partNumberTv.setText(part.pid);
        nameTv.setText(part.label);
        priceTv.setText(part.prices);
        quantityTv.setText(part.quantity);
        typeTv.setText(part.model);
        remarkTv.setText(part.remark);
    }

    /**
     * The first picture is used as cover and the count shows the whole list. Without pictures the
     * count, official tag and source row are hidden, the logo is removed from layout and the large
     * upload frame appears. For example, two pictures with an empty company show the uploader's
     * username as the source.
     */
    private void updateUgc(List<PartsEntity.PartsBean.UgcPicBean> ugcPics) {

        PartsEntity.PartsBean.UgcPicBean ugcPic = null;
        if (ugcPics != null && !ugcPics.isEmpty()) {
            ugcPic = ugcPics.get(0);
            Glide.with(getContext()).load(ugcPic.pic).into(ivPartPic);
            tvPicNum.setText(String.valueOf(ugcPics.size()));
            Glide.with(getContext()).load(ugcPic.company_logo).into(ivSourceLogo);
            tvSource.setText(getString(R.string.source, TextUtils.isEmpty(ugcPic.company) ? ugcPic.username : ugcPic.company));
        }
        tvPicNum.setVisibility(ugcPic != null ? View.VISIBLE : View.INVISIBLE);
        ivOfficialTag.setVisibility(ugcPic != null && ugcPic.is_official != 0 ? View.VISIBLE : View.INVISIBLE);
        flUploadPicBig.setVisibility(ugcPic != null ? View.INVISIBLE : View.VISIBLE);
        ivSourceLogo.setVisibility(ugcPic != null && !TextUtils.isEmpty(ugcPic.company_logo) ? View.VISIBLE : View.GONE);
        llSource.setVisibility(ugcPic != null ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Pairs with the register call in onCreateView, so each created view registers once and
     * unregisters once.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread because it updates views; events without a picture list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(UgcEvent event) {
        if (event.ugc_pic != null) {
            updateUgc(event.ugc_pic);
        }
    }

    public void setOnStopNestedScrollListener(StickyNavLayout.OnStopNestedScrollListener listener) {
        mStopListener = listener;
    }

    /**
     * These setters return the fragment so calls can be chained, and they must run before
     * onCreateView to take effect there.
     */
    public PartDetailsFragment setAuth(String auth) {
        mAuth = auth;
        return this;
    }

    public PartDetailsFragment setBrand(String brand) {
        mBrand = brand;
        return this;
    }

    public PartDetailsFragment setFrom(int from) {
        mFrom = from;
        return this;
    }

    public PartDetailsFragment setTitle(String title) {
        mTitle = title;
        return this;
    }

    public PartDetailsFragment setVin(String vin) {
        mVin = vin;
        return this;
    }

    /**
     * Not chainable. A null bean skips the initial requests, and the click, share and paging paths
     * that read mPart.pid need it set.
     */
    public void setPartsBean(PartsNewEntity.DataBean.PartDetailBean part) {
        mPart = part;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_tv:
                // Prefers the label and price from the loaded detail over the list bean's values;
                // quantity is always "1", and with neither source nothing is sent.
                if (mPartDetailVO != null) {
                    String type = getType();
                    mPresenter.requestAddQuote(mPart.pid, mPartDetailVO.base_data.label, mBrand, "1", mPartDetailVO.base_data.prices, type, mTitle, mAuth, "");
                } else {
                    if (mPart != null) {
                        String type = getType();
                        mPresenter.requestAddQuote(mPart.pid, mPart.label, mBrand, "1", mPart.prices, type, mTitle, mAuth, "");
                    }
                }
                break;
            case R.id.id_stickynavlayout_topview:
                if (mListener != null) {
                    mListener.onExpand();
                }
                break;
            // If the tabs already exist the supplier tab is selected now; otherwise the flag
            // defers that to showDetailInfo. In both cases the header is asked to expand.
            case R.id.show_all_tv:
                if (mPartDetailVO != null && mPartDetailVO.headName != null) {
                    int index = mPartDetailVO.headName.indexOf("供应商");
                    titleTl.getTabAt(index).select();
                } else {
                    mIsSelectedSupplier = true;
                }
                if (mListener != null) {
                    mListener.onExpand();
                }
                break;
            case R.id.share_qq:
                handleShare(QQ.Name);
                break;
            case R.id.share_wechat:
                handleShare(Wechat.Name);
                break;
            case R.id.share_moments:
                handleShare(WechatMoments.Name);
                break;
            case R.id.iv_upload_pic:
            case R.id.fl_upload_pic_big:
                openPickImageDialog();
                break;
            case R.id.iv_copy:
                CopyUtil.copyText(partNumberTv.getText().toString().trim());
                ToastMaker.show("复制成功");
                break;
            default:
                break;
        }
        // Every click, including the share sheet's cancel button that has no case above, closes
        // the share dialog if it was ever built.
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
    }

    /**
     * Maps the origin code to the quote type: 1 gives "single", 2 "vin", 3 "cars", and any other
     * value, such as 10, gives an empty string.
     */
    private String getType() {
        String type = "";
        if (mFrom == 2) {
            type = "vin";
        } else if (mFrom == 3) {
            type = "cars";
        } else if (mFrom == 1) {
            type = "single";
        }
        return type;
    }

    /**
     * Builds the share card from the list bean's pid, label and price plus the stored user's
     * company name and phone; mShareUrl must have been filled by onShowShareSuccess.
     */
    private void handleShare(String platForm) {
        final ShareParams shareParams = new ShareParams();
        shareParams.setTitle("零件号:" + mPart.pid + "," + mPart.label);
        UserInfoEntity.UserInfo userInfo = PreferencesUtil.getUserInfo();
        shareParams.setText("参考价: " + mPart.prices + "\n公司名字:" + userInfo.company_name + "\n联系方式:" + userInfo.mobile);
        shareParams.setShareType(3);
        shareParams.setUrl(mShareUrl);
        File filesDir = getActivity().getFilesDir();
        // Points at a file named ic_launcher.png in the app's private files directory as the card
        // image.
        shareParams.setImagePath(new File(filesDir, "ic_launcher.png").getAbsolutePath());
        JShareInterface.share(platForm, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastMaker.show("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                throwable.printStackTrace();
                // Posting through a view runs the error toast on the main thread, whatever thread
                // the share library reports errors on.
                shareTv.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastMaker.show("分享遇到问题了，请重试");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
    }

    @Override
    public void showDetailInfo(PartDetailVO partDetailVO) {
        mPartDetailVO = partDetailVO;
        // Origin 10 marks the data as opened from a part, for the adapter to use.
        mPartDetailVO.fromPart = mFrom == 10;
        List<String> headName = mPartDetailVO.headName;
        // Tabs are rebuilt from headName on every call, so the tab index matches the title's index
        // in that list.
        titleTl.removeAllTabs();
        for (int i = 0; i < headName.size(); i++) {
            TabLayout.Tab tab = titleTl.newTab().setText(headName.get(i));
            titleTl.addTab(tab);
            // The tab's internal view is reached by reflection so a tap on it can set mIsUserClick
            // before the selection is handled.
            getTabView(tab).setOnClickListener((v) -> mIsUserClick = true);
        }
        mAdapter.setData(mPartDetailVO);
        mAdapter.notifyDataSetChanged();

        // Completes a "show all" tap made before this data arrived.
        if (mIsSelectedSupplier) {
            int index = mPartDetailVO.headName.indexOf("供应商");
            titleTl.getTabAt(index).select();
        }
    }

    /**
     * Reads the private field named view of TabLayout.Tab; an IllegalAccessException is printed
     * and leaves the result null.
     */
    public View getTabView(TabLayout.Tab tab) {
        Field f;
        View view = null;
        try {
            f = TabLayout.Tab.class.getDeclaredField("view");
        } catch (NoSuchFieldException e) {
            f = null;
            e.printStackTrace();
        }
        f.setAccessible(true);
        try {
            view = (View) f.get(tab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void showQuoteResult(boolean isSucceed) {
        ToastMaker.show(isSucceed ? R.string.add_cart_success : R.string.add_cart_failed);
        // A successful add changes the quote count, so it is fetched again and then sent out as
        // ShowQuotesEvent by showListCount.
        if (isSucceed) {
            mPresenter.requestListCount();
        }
    }

    @Override
    public void showAllBrand(List<BrandScreenEntity.SuppliersBean> allBrands) {
        // Stores the brand options that the screen dialog shows when onShowFilter opens it.
        mScreenDialog.setScreenData(allBrands);
    }


    @Override
    public void onLoadMoreCar(List<PartDetailVehicleEntity> vehicleEntities) {
        if (vehicleEntities.isEmpty()) {
            if (mPage == 1) {
                mPartDetailVO.vehicleEntities.clear();
                mPartDetailVO.vehicleEntities.addAll(vehicleEntities);
            } else {
                mPage = mPage - 1;
                ToastMaker.show("没有更多信息了");
            }
            mAdapter.setData(mPartDetailVO);
            mAdapter.notifyDataSetChanged();
        } else {
            if (mPage == 1) {
                mPartDetailVO.vehicleEntities.clear();
                mPartDetailVO.vehicleEntities.addAll(vehicleEntities);
            } else {
                mPartDetailVO.vehicleEntities.addAll(vehicleEntities);
            }
            mAdapter.setData(mPartDetailVO);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showListCount(int count) {
        EventBus.getDefault().post(new ShowQuotesEvent(count));
    }

    @Override
    public void showMatchPart(List<SearchPartEntity> searchPartEntities) {

    }

    @Override
    public void showMatchPartFailed(String errorMsg) {
        ToastMaker.show(errorMsg);
    }

    @Override
    public void showFailed(String message) {

    }

    @Override
    public void showSupplier(List<PartDetailSupplierEntity> supplierEntities) {
        // Answers arrive asynchronously, so a detached fragment or one without a context skips the
        // update.
        if (isDetached() || getContext() == null) return;
        supplierTelTv.setText("");
        // LinkMovementMethod is what makes the ClickableSpans below respond to taps, and the
        // transparent highlight hides the tap flash.
        supplierTelTv.setMovementMethod(LinkMovementMethod.getInstance());
        supplierTelTv.setHighlightColor(Color.TRANSPARENT);
        if (!supplierEntities.isEmpty()) {
            // Only the first supplier is shown in the header.
            PartDetailSupplierEntity supplierEntity = supplierEntities.get(0);
            supplierNameTv.setText(supplierEntity.company);
            inventoryTv.setText(supplierEntity.inventory);

            //处理多个电话
            supplierEntity.tel = supplierEntity.tel.replace("，", ",");
            // Full-width commas are normalised first, so "123，456" splits into two numbers, each
            // its own clickable span, joined again with a plain comma.
            String[] tels = supplierEntity.tel.split(",");
            for (int i = 0; i < tels.length; i++) {
                String tel = tels[i];
                SpannableString ss = new SpannableString(tel);
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Each span asks for confirmation, then opens the dialer prefilled with
                        // its own number and logs a "phone" action for this supplier and part.
                        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(0);
                        dialogFragment.setMessage(tel);
                        dialogFragment.setPositiveButton("呼叫");
                        dialogFragment.setCancelable(false);
                        dialogFragment.setOnConfirmClickListener(() -> {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + tel);
                            intent.setData(data);
                            startActivity(intent);
                            mPresenter.postPartSupplierLog(supplierEntity.ad_yc_id, mPart.pid, mBrand, "phone", "copy");
                        });
                        dialogFragment.show(getChildFragmentManager(), "skip");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                supplierTelTv.append(ss);
                if (i != tels.length - 1) {
                    supplierTelTv.append(",");
                }
            }
        } else {
            // With no supplier, a prompt, the hidden inventory row and "show all" link, and the
            // service phone in the title colour take the supplier's place.
            supplierNameTv.setText("在此展示您的库存信息，获取更多交易机会");
            inventoryLl.setVisibility(View.GONE);
            showAllTv.setVisibility(View.GONE);
            String sp = getString(R.string.service_phone);
            SpannableString ss = new SpannableString(sp);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(0);
                    dialogFragment.setMessage(sp);
                    dialogFragment.setPositiveButton("呼叫");
                    dialogFragment.setCancelable(false);
                    dialogFragment.setOnConfirmClickListener(() -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + sp);
                        intent.setData(data);
                        startActivity(intent);
                    });
                    dialogFragment.show(getChildFragmentManager(), "skip");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mTitleColor);
                }
            }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            supplierTelTv.setText(ss);

        }
    }

    @Override
    public void onCopyPart(String pid) {

    }

    @Override
    public void onNoAuthority() {

    }

    @Override
    public void onShowUGC(PartDetailVO.PartInfoUGC ugc) {

    }

    @Override
    public void onShowShareSuccess(String shareUrl) {
        // The link must be stored before the dialog opens, because its buttons go to handleShare,
        // which reads mShareUrl.
        mShareUrl = shareUrl;
        openShareDialog();
    }

    @Override
    public void onEditPartInfo(String price, String quantity, String remark) {

    }

    @Override
    public void onPartOffer() {

    }

    @Override
    public void onEditPrice() {

    }

    @Override
    public void onEditAlias() {

    }


    /**
     * Each show builds a new LoadingDialog; hide dismisses the current one and clears the
     * reference so a second hide does nothing.
     */
    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            mProgressDialog = new LoadingDialog(getContext(), true);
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
     * Built on first use and reused after; the fragment is the click listener for all four
     * buttons, which land in onClick.
     */
    public void openShareDialog() {
        if (mShareDialog == null) {
            mShareDialog = new BottomSheetDialog(getContext());
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
            rootView.findViewById(R.id.share_qq).setOnClickListener(this);
            rootView.findViewById(R.id.share_wechat).setOnClickListener(this);
            rootView.findViewById(R.id.share_moments).setOnClickListener(this);
            rootView.findViewById(R.id.cancel).setOnClickListener(this);
            mShareDialog.setContentView(rootView);
            mShareDialog.setCancelable(true);
        }
        mShareDialog.show();
    }

    @Override
    public void setPresenter(PartDetailsNewContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void expandHead() {
        if (mStickyRoot != null) {
            // Delegates the expanding scroll to StickyNavLayout with the duration it computes.
            mStickyRoot.animateScroll(-1, mStickyRoot.computeDuration(0), false);
        }
    }

    /**
     * Hiding the tip is the point where full detail is loaded lazily, and only once: after
     * showDetailInfo sets mPartDetailVO the request is skipped. mPart must be set.
     */
    public void expandTip(boolean isShow) {
        if (tipIv != null) {
            tipIv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (!isShow) {
            if (mPartDetailVO == null) {
                mPresenter.requestBaseInfo(mPart.pid, mBrand);
            }
        }
    }

    @Override
    public void onReplacementOffer(int position) {
        // The adapter reports a list position; getModelPosition turns it into an index inside the
        // replacement list. The replacement's own brand code is sent instead of mBrand.
        position = mAdapter.getModelPosition(position);
        PartDetailReplacementEntity replacementEntity = mPartDetailVO.replacementEntities.get(position);
        String type = getType();
        mPresenter.requestAddQuote(replacementEntity.pid, replacementEntity.lable, replacementEntity.ridBrandCode, "1", replacementEntity.prices, type, mTitle, mAuth, "");
    }

    @Override
    public void onBrandOffer(int position) {
        // Uses the brand entry's own quantity rather than "1", and counts the offer as a
        // statistics event.
        position = mAdapter.getModelPosition(position);
        PartDetailBrandEntity brandEntity = mPartDetailVO.detailBrandEntities.get(position);
        String type = getType();
        mPresenter.requestAddQuote(brandEntity.pid, brandEntity.lable, mBrand, brandEntity.num, brandEntity.prices, type, mTitle, mAuth, "");
        JEventUtils.onCountEvent("part_detail_offer");
    }

    /**
     * Components are quoted with an empty price and their own quantity.
     */
    @Override
    public void onComponentOffer(int position) {
        position = mAdapter.getModelPosition(position);
        PartDetailComponentEntity componentEntity = mPartDetailVO.componentEntities.get(position);
        String type = getType();
        mPresenter.requestAddQuote(componentEntity.pid, componentEntity.label, mBrand, componentEntity.num, "", type, mTitle, mAuth, "");
        JEventUtils.onCountEvent("part_detail_offer");
    }

    @Override
    public void onApplicableCarClick(int position) {
        // Vehicle taps lead to a match search only when the fragment was opened with origin 1;
        // otherwise they are ignored.
        if (mFrom == 1) {
            position = mAdapter.getModelPosition(position);
            PartDetailVehicleEntity vehicleEntity = mPartDetailVO.vehicleEntities.get(position);
            mPresenter.searchMatchPart(vehicleEntity.uri_param.p, vehicleEntity.uri_param.brandCode, vehicleEntity.uri_param.mcid, "", 1, "1");
            JEventUtils.onCountEvent("part_detail_vehicle_item");
        }
    }

    /**
     * The log is sent whenever a supplier is given. The call dialog is skipped only when the
     * number is empty and the action is not "phone", so a "phone" action with an empty number
     * still opens it.
     */
    @Override
    public void onSupplierCopyClick(int position, String action, PartDetailSupplierEntity supplierEntity, String tel) {
        if (supplierEntity != null) {
            mPresenter.postPartSupplierLog(supplierEntity.ad_yc_id, mPart.pid, mBrand, action, "copy");
        }
        if (TextUtils.isEmpty(tel) && !"phone".equals(action)) {
            return;
        }
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(0);
        dialogFragment.setMessage(tel);
        dialogFragment.setPositiveButton("呼叫");
        dialogFragment.setCancelable(false);
        dialogFragment.setOnConfirmClickListener(() -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + tel);
            intent.setData(data);
            startActivity(intent);
        });
        dialogFragment.show(getChildFragmentManager(), "skip");
    }

    @Override
    public void onShowFilter() {
        // Shows the brands last passed to showAllBrand; a choice there reaches the listener set in
        // onCreateView.
        mScreenDialog.show(getChildFragmentManager(), "car");
        JEventUtils.onCountEvent("part_detail_vehicle_screen");
    }

    public void setonExpandListener(onExpandListener listener) {
        mListener = listener;
    }


    /**
     * Notified when the header's top view or "show all" is tapped, so the host can expand the
     * header.
     */
    public interface onExpandListener {
        void onExpand();
    }
}
