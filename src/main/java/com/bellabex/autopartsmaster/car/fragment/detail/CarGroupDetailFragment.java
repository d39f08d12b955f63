/*
 * Shows a car subgroup's diagrams in a swipeable pager, with the parts list for the selected
 * diagram beneath, using two bottom sheets: one for the parts list and one for part details.
 * onCreateView reads the arguments packed by newInstance and wires the pager, its indicator or
 * seek bar, and a MultiTypeAdapter over mItems. Page changes, filter changes and list reloads all
 * call requestParts; the presenter's answer arrives in updateParts, which refills both the pager
 * adapter and the list. Anchor taps on a diagram arrive through onAhchorPositionChanged and drive
 * the sheet states. Photo uploads run from onUploadClick through cameraCallBack and end in a
 * UgcEvent that reloads user pictures into mPartsEntity.
 */
package com.bellabex.autopartsmaster.car.fragment.detail;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.TakePhotoFragment;
import com.bellabex.autopartsmaster.car.CarInfoDetailSecondActivity;
import com.bellabex.autopartsmaster.car.adapter.PartsViewBinder;
import com.bellabex.autopartsmaster.car.fragment.dialog.UgcDialogFragment;
import com.bellabex.autopartsmaster.car.fragment.dialog.UgcViewModel;
import com.bellabex.autopartsmaster.data.entity.DataEntity;
import com.bellabex.autopartsmaster.data.entity.ListNumEntity;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.data.entity.PartsNewEntity;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.data.entity.UgcImageEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.events.FilterEvent;
import com.bellabex.autopartsmaster.events.ShowQuotesEvent;
import com.bellabex.autopartsmaster.events.UgcEvent;
import com.bellabex.autopartsmaster.offer.OfferCartActivity;
import com.bellabex.autopartsmaster.pay.item.Tips;
import com.bellabex.autopartsmaster.pay.item.TipsViewBinder;
import com.bellabex.autopartsmaster.query.model.carinfo.parts.SubGroupPagerAdapter;
import com.bellabex.autopartsmaster.query.parts.details.PartDetailsFragment;
import com.bellabex.autopartsmaster.query.parts.subimg.AhchorPhotoView;
import com.bellabex.autopartsmaster.query.vin.GetImageCacheTask;
import com.bellabex.autopartsmaster.util.CopyUtil;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.BottomSheetBehavior;
import com.bellabex.autopartsmaster.widget.DividerItemDecoration;
import com.bellabex.autopartsmaster.widget.LoadingNewDialog;
import com.bellabex.autopartsmaster.widget.PromptView;
import com.bellabex.autopartsmaster.widget.StickyNavLayout;
import com.bellabex.autopartsmaster.widget.TouchHintCarDialogFragment;
import com.bellabex.autopartsmaster.widget.ViewPagerFixed;
import com.rd.PageIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mPresenter is assigned only in setPresenter, so every presenter call here depends on
 * setPresenter having run before the first requestParts in onCreateView.
 */
public class CarGroupDetailFragment extends TakePhotoFragment implements GroupDetailContract.View,
        SubGroupPagerAdapter.OnAhchorPositionChangedListener, SeekBar.OnSeekBarChangeListener,
        ViewPager.OnPageChangeListener, View.OnClickListener, PartsViewBinder.OnPartsClickListener {
    private static final String TAG = "CarGroupDetailFragment";

    /**
     * The index argument is the page to open in sub_groups and must be a valid position, because
     * onCreateView reads subGroupEntities.get(index) with no bounds check.
     */
    public static CarGroupDetailFragment newInstance(int from, String brand, ArrayList<SubGroupEntity> subGroupEntities, int index, String vin,
                                                     String num, String mcid, String mid, String subgroup) {
        CarGroupDetailFragment fragment = new CarGroupDetailFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putString("brand", brand);
        args.putParcelableArrayList("sub_groups", subGroupEntities);
        args.putInt("index", index);
        args.putString("vin", vin);
        args.putString("num", num);
        args.putString("mcid", mcid);
        args.putString("mid", mid);
        args.putString("subgroup", subgroup);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * mItems is the list that mAdapter displays; it is changed in place and announced with notify
     * calls, so it must not be replaced by another list object.
     */
    MultiTypeAdapter mAdapter;
    List<Object> mItems = new ArrayList<>();
    private BottomSheetBehavior partBehavior;
    private PartsViewBinder mPartsViewBinder;
    private ViewPagerFixed viewPager;
    private PageIndicatorView pageIndicatorView;
    private SeekBar seekBar;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private View mPartDetailFl;
    private BottomSheetBehavior partDetailBehavior;
    private TextView countTv;
    private OnDetailItemClickListener mListener;
    private View titleBar;
    private PromptView mPromptView;

    private GroupDetailContract.Presenter mPresenter;
    private LoadingNewDialog mLoadingDialog;
    private SubGroupPagerAdapter mSubGroupAdapter;
    private TextView filterIv;

    private String num;
    /**
     * mAuth holds the auth of the subgroup currently shown. It is updated on every page change and
     * list reload, used to find the same subgroup in a new list, and passed along with quotes and
     * part details.
     */
    private String mVin, mcid, mid, subgroup, mBrand, mAuth;
    private PartDetailsFragment mPartDetailsFragment;
    private TextView filterTips;
    /**
     * Last full parts list delivered by updateParts; the list button and updatePartsImg reuse it
     * after an anchor tap has narrowed mItems.
     */
    private List<PartsEntity.PartsBean> mPartsEntity;
    private int mFrom;
    private UgcViewModel mViewModel;
    /**
     * Part chosen in onUploadClick, kept until the picker result reaches cameraCallBack.
     */
    private PartsEntity.PartsBean mUgcPicParts;

    public interface OnDetailItemClickListener {
        void onDetailItemChange(SubGroupEntity url, int index);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_car_group_detail, container, false);
        initView(rootView);
        new GroupDetailPresenter(this);
        mViewModel = ViewModelProviders.of(getActivity()).get(UgcViewModel.class);
        Bundle args = getArguments();
        mFrom = args.getInt("from");
        mBrand = args.getString("brand");
        ArrayList<SubGroupEntity> subGroupEntities = args.getParcelableArrayList("sub_groups");
        int pos = args.getInt("index");
        mVin = args.getString("vin");
        num = args.getString("num");
        mcid = args.getString("mcid");
        mid = args.getString("mid");
        subgroup = args.getString("subgroup");
        // The starting subgroup's auth is recorded before any page change so that loadDetailGroup
        // can match it later.
        mAuth = subGroupEntities.get(pos).auth;

        showFilterIcon(subGroupEntities.get(pos).is_filter);
        mSubGroupAdapter = new SubGroupPagerAdapter(getContext(), subGroupEntities);
        mSubGroupAdapter.setOnAhchorPositionChangedListener(this);
        viewPager.setAdapter(mSubGroupAdapter);
        viewPager.addOnPageChangeListener(this);
        // The page change listener is added before setCurrentItem, so moving to a page other than
        // the current one reaches onPageSelected, which requests that page's parts.
        viewPager.setCurrentItem(pos);
        pageIndicatorView.setViewPager(viewPager);
        // Picks dots or a seek bar depending on how many subgroups there are.
        changeIndicator(mSubGroupAdapter.getCount());
        mPartsViewBinder = new PartsViewBinder();
        mPartsViewBinder.setOnPartsClickListener(this);
        // The list holds two row types: part rows, and Tips rows used for the load-failure
        // message.
        mAdapter = new MultiTypeAdapter(mItems);
        mAdapter.register(PartsEntity.PartsBean.class, mPartsViewBinder);
        mAdapter.register(Tips.class,new TipsViewBinder());
        // Draws a divider 1 pixel high between rows.
        DividerItemDecoration decoration = new DividerItemDecoration(1, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_a3a2a2)));
        decoration.setHeight(1);
        mRecyclerView.addItemDecoration(decoration);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // At index 0 the pager is already on that page, so setCurrentItem does not fire
        // onPageSelected and the parts must be requested here.
        if (pos == 0) {
            requestParts();
        }
        // Registration is paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        // The touch hint is shown once; the preference flag stops it after the first time.
        showHintDialog();
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Detaches the listeners this fragment installed on the pager and on the row binder.
        viewPager.removeOnPageChangeListener(this);
        mPartsViewBinder.setOnPartsClickListener(null);
        super.onDestroy();
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.setPagingEnabled(true);
        pageIndicatorView = view.findViewById(R.id.pageIndicatorView);
        seekBar = view.findViewById(R.id.seek_bar);
        filterTips = view.findViewById(R.id.filter_tips);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mPromptView = view.findViewById(R.id.prompt);
        // Consumes every touch on the filter tip so that taps do not reach the diagram beneath it.
        filterTips.setOnTouchListener((v, event) -> true);

        view.findViewById(R.id.list_tv).setOnClickListener(this);

        partBehavior = BottomSheetBehavior.from(view.findViewById(R.id.part_list_ll));
        // Both sheets start hidden; anchor taps and the list button are what reveal them.
        partBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        mPartDetailFl = view.findViewById(R.id.part_detail_fl);
        mPartDetailFl.setOnTouchListener((v, event) -> true);
        partDetailBehavior = BottomSheetBehavior.from(mPartDetailFl);
        partDetailBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        initTitle(view);
        // Whenever the detail sheet leaves the expanded state, the detail fragment's header is
        // expanded and its tip is shown; only the expanded state hides the tip.
        partDetailBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                //清单头部切换
                if (mPartDetailsFragment != null) {
                    if (newState != BottomSheetBehavior.STATE_EXPANDED) {
                        mPartDetailsFragment.expandHead();
                    }
                    mPartDetailsFragment.expandTip(newState != BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The title bar appears only once the sheet's top has slid up to the title bar's
                // height or above it, and it is hidden while the sheet sits lower.
                if (bottomSheet.getTop() <= titleBar.getHeight()) {
                    titleBar.setVisibility(View.VISIBLE);
                } else {
                    titleBar.setVisibility(View.GONE);
                }
            }
        });
        view.findViewById(R.id.favorite_cart_iv).setOnClickListener(this);
        countTv = view.findViewById(R.id.count_tv);

        filterIv = view.findViewById(R.id.filter_iv);
        filterIv.setOnClickListener(this);
        // Brings the filter button's selection and label in line with the stored preference.
        showFilter();
    }

    /**
     * When mFrom is 3, only the tip is hidden and the icon is left as it is. Otherwise is_filter 1
     * hides the icon and shows the tip. Any other is_filter value shows the icon and shows the tip
     * only while filtering is off, so is_filter 0 with filtering on gives a visible icon and no
     * tip.
     */
    private void showFilterIcon(int is_filter) {
        if (mFrom == 3) {
            filterTips.setVisibility(View.GONE);
        } else {
            filterIv.setVisibility(is_filter == 1 ? View.GONE : View.VISIBLE);
            filterTips.setVisibility(is_filter == 1 || !PreferencesUtil.getIsFilter() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * With 12 pages the dots are hidden and the seek bar shows with max 12. With 10 or fewer pages
     * the dots show count entries, and the seek bar listener is removed so the hidden bar cannot
     * move pages.
     */
    private void changeIndicator(int count) {
        if (count > 10) {
            pageIndicatorView.setVisibility(View.GONE);
            seekBar.setVisibility(View.VISIBLE);
            seekBar.setMax(count);
            seekBar.setOnSeekBarChangeListener(this);
        } else {
            seekBar.setVisibility(View.GONE);
            pageIndicatorView.setVisibility(View.VISIBLE);
            seekBar.setOnSeekBarChangeListener(null);
            pageIndicatorView.setCount(count);
        }
    }

    /**
     * The loading dialog shown here is dismissed by updateParts, notifyLoadPartsResult or
     * hidePrompt.
     */
    private void requestParts() {
        showLoading();
        mPresenter.loadParts(
                mFrom,
                num,
                mcid,
                mid,
                mBrand,
                subgroup);
    }

    /**
     * The flag is written on every call, so the hint dialog can only appear while the stored value
     * is still 0.
     */
    public void showHintDialog() {
        if (PreferencesUtil.getInt("touch_img") == 0) {
            TouchHintCarDialogFragment.newInstance().show(getChildFragmentManager(), "image_hint");
        }
        PreferencesUtil.saveInt("touch_img", 1);
    }

    /**
     * Fetches the quote count for the cart badge. With no saved user, hashid is empty and a fixed
     * default uid is sent. Only a response with code 1 updates the badge.
     */
    private void initData() {
        UserDataEntity userData = PreferencesUtil.getUserData();
        String hashid = userData == null ? "" : userData.hashid;
        String uid = userData == null ? "YOUR_DEFAULT_UID" : userData.uid; //无uid,默认uid查询vin车型信息
        RemoteDataSource.getInstance().postListCount(hashid, uid).subscribe(new BaseObserver<DataEntity<ListNumEntity>>() {
            @Override
            public void onNext(DataEntity<ListNumEntity> entity) {
                if (entity.code == 1) {
                    countTv.setText(entity.data.quotes_num + "");
                }
            }
        });
    }

    private void initTitle(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        view.findViewById(R.id.left).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.title)).setText("零件详情");
    }

    /**
     * The button's selected state mirrors the stored filter preference, and its label follows that
     * state.
     */
    private void showFilter() {
        filterIv.setSelected(PreferencesUtil.getIsFilter());
        filterIv.setText(filterIv.isSelected() ? "过滤" : "未过滤");
    }

    @Override
    public void setPresenter(GroupDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused after that.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingNewDialog(getContext());
        }
        mLoadingDialog.show();
    }

    /**
     * The layout returned here is the one onCreateView inflates itself. The no-argument initView
     * stays empty because views are bound by initView(View) during onCreateView.
     */
    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_car_group_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The filter button in onClick posts this event as well, so a local toggle also reloads the
     * parts here. This tip rule looks only at the preference and ignores the subgroup's is_filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterChangeEvent(FilterEvent event) {
        requestParts();
        filterTips.setVisibility(PreferencesUtil.getIsFilter() ? View.GONE : View.VISIBLE);
        showFilter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuotesEvent(ShowQuotesEvent event) {
        // The badge shows the count carried by the event as-is.
        countTv.setText(event.quotes_num + "");
    }

    /**
     * Reloads user pictures for that part; the result comes back through updatePartsImg. Events
     * whose pid is null are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(UgcEvent event) {
        if (event.pid != null) {
            mPresenter.loadPartsUGCPic(mBrand, event.pid);
        }
    }

    /**
     * Keeps the user on the same subgroup after the list is replaced. If mAuth matches entry 3,
     * the pager stays on page 3; with no match it falls back to page 0.
     */
    public void loadDetailGroup(ArrayList<SubGroupEntity> subLists) {
        int pos = 0;
        for (int i = 0; i < subLists.size(); i++) {
            if (TextUtils.equals(mAuth, subLists.get(i).auth)) {
                pos = i;
                break;
            }
        }
        loadDetailGroup(subLists, pos);
    }

    /**
     * If pos is already the current page, setCurrentItem will not fire onPageSelected, so parts
     * are requested here; otherwise onPageSelected does it. The filter icon, indicator and mAuth
     * are then taken from the new entry, and both sheets are hidden.
     */
    public void loadDetailGroup(ArrayList<SubGroupEntity> subLists, int pos) {
        mSubGroupAdapter.updateSubGroups(subLists);
        if (pos == viewPager.getCurrentItem()) {
            requestParts();
        }
        viewPager.setCurrentItem(pos);
        showFilterIcon(subLists.get(pos).is_filter);
        changeIndicator(mSubGroupAdapter.getCount());
        mAuth = subLists.get(pos).auth;
        partBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        partDetailBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * 清单交互
     *
     * @param position 选中的序号(-2代表细分组变更)
     * @param beans    对应序号的清单(可能为空)
     */
    @Override
    public void onAhchorPositionChanged(int position, ArrayList<PartsEntity.PartsBean> beans) {
        //细分组变更
        if (position == -2 && beans == null) {
            // Position -2 with null beans means the subgroup changed, so any open sheet is hidden
            // and nothing else happens. Position -2 with a non-null list is handled like any other
            // position.
            if (partDetailBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                partDetailBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            if (partBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                partBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            return;
        }

        //序号无清单
        if (beans == null || beans.isEmpty()) {
            // The list sheet keeps its state here; only the detail sheet is hidden.
            ToastMaker.show("未找到该零件");
            if (partDetailBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                partDetailBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            return;
        }
        //序号对应多个清单
        if (beans.size() != 1) {
            if (partDetailBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                partDetailBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
            if (partBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                partBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
        // mItems now shows only the parts at the tapped anchor, until the list button restores
        // mPartsEntity.
        updatePartList(beans);

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Pages change only when the thumb is released, because onProgressChanged does nothing while
     * dragging.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        viewPager.setCurrentItem(seekBar.getProgress());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Order matters here. The adapter learns the new index first, the seek bar follows the page
     * (animated on Android N and later), the page's diagram is loaded into the view tagged with
     * its SubGroupEntity, filter state and mAuth are switched, parts are reloaded, both sheets
     * close, and the listener hears about the change last.
     */
    @Override
    public void onPageSelected(int position) {
        mSubGroupAdapter.setCurrentIndex(position);
        if (seekBar.getVisibility() == View.VISIBLE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                seekBar.setProgress(position, true);
            } else {
                seekBar.setProgress(position);
            }
        }
        SubGroupEntity bean = mSubGroupAdapter.getSubGroup(position);
        AhchorPhotoView anchorPhotoView = viewPager.findViewWithTag(bean);
        mSubGroupAdapter.loadSubImg(getContext(), anchorPhotoView, bean);
        showFilterIcon(bean.is_filter);
        mAuth = bean.auth;
        requestParts();
        partBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        partDetailBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        if (mListener != null) {
            mListener.onDetailItemChange(bean, position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setOnDetailItemClickListener(OnDetailItemClickListener listener) {
        mListener = listener;
    }

    /**
     * left collapses the detail sheet. list_tv hides the detail sheet, expands the list sheet and
     * restores the full parts list in place of an anchor subset. filter_iv flips the stored filter
     * and broadcasts a FilterEvent, which this fragment also receives.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                partDetailBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.list_tv:
                if (partDetailBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
                    partDetailBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                if (partBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    partBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                updatePartList(mPartsEntity);
                break;
            case R.id.favorite_cart_iv:
                OfferCartActivity.startCart(getContext());
                JEventUtils.onCountEvent("part_detail_favorite_cart");
                break;
            case R.id.filter_iv:
                JEventUtils.onCountEvent("car_part_filter");
                filterIv.setSelected(!filterIv.isSelected());
                PreferencesUtil.setFilter(filterIv.isSelected());
                filterIv.setText(filterIv.isSelected() ? "过滤" : "未过滤");
                EventBus.getDefault().post(new FilterEvent());
                break;
        }
    }

    /**
     * 处理清单加入购物车
     *
     * @param bean     清单
     * @param position
     */
    @Override
    public void onOfferClick(PartsEntity.PartsBean bean, int position) {
        // Normally the quote goes out with type vin and mVin. When mFrom is 3 the type is cars and
        // the host activity's title is sent in place of the VIN, or an empty string if there is
        // none. The quantity-like "1" and the trailing "0" are fixed.
        String type = "vin";
        String vin = mVin;
        if (mFrom == 3) {
            // When mFrom is 3 the host must be CarInfoDetailSecondActivity, or this cast throws.
            CarInfoDetailSecondActivity activity = (CarInfoDetailSecondActivity) getActivity();
            vin = (activity != null && activity.mTitle != null)
                    ? activity.mTitle : "";
            type = "cars";
        }
        mPresenter.requestAddQuote(
                bean.pid
                , bean.label
                , mBrand
                , "1"
                , bean.prices
                , type
                , vin
                , mAuth
                , "0"
        );
    }

    /**
     * 上传照片
     *
     * @param bean 零件
     */
    @Override
    public void onUploadClick(PartsEntity.PartsBean bean, int position) {
        //上传弹窗
        mUgcPicParts = bean;
        // The picked image comes back through cameraCallBack, which uploads it for mUgcPicParts.
        openPickImageDialog();
    }

    /**
     * 点击用户上传照片
     * @param bean
     * @param position
     */
    @Override
    public void onShowUgcPicDialog(PartsEntity.PartsBean bean,int position) {
        // Opens the dialog with the photos users have already uploaded for this part.
        UgcDialogFragment.newInstance(bean.pid,mBrand,mVin,bean.ugc_pic).show(getChildFragmentManager(), "ugc");
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void updateParts(List<PartsEntity.PartsBean> beans) {
        hideLoading();
        mPartsEntity = beans;
        mSubGroupAdapter.setParts(beans);
        updatePartList(beans);
    }

    @Override
    public void notifyLoadPartsResult(boolean success) {
        hideLoading();
        if (!success){
            // On failure a Tips row with the anomaly image is added to mItems.
            mItems.add(new Tips(R.drawable.img_anomaly,"服务器开小差了"));
            mAdapter.notifyItemInserted(0);
        }
    }

    @Override
    public void showPrompt(int iconId, String text) {
        mPromptView.setIconId(iconId);
        mPromptView.setPromptText(text);
        mPromptView.show();
    }

    @Override
    public void hidePrompt() {
        mPromptView.hide();
        hideLoading();
    }

    @Override
    public void showQuoteResult(boolean success) {
        ToastMaker.show(success ? R.string.add_cart_success : R.string.add_cart_failed);
    }

    @Override
    public void updatePartsImg(JsonObject data) {
        Gson gson = new Gson();
        // The data is keyed by pid. Each part found in it gets its ugc_pic replaced by the parsed
        // list and posts a UgcEvent; parts missing from the data keep their old pictures. The list
        // is redrawn once at the end.
        for (PartsEntity.PartsBean parsBean : mPartsEntity) {
            JsonElement element = data.get(parsBean.pid);
            if (element != null) {
                parsBean.ugc_pic = gson.fromJson(element, new TypeToken<ArrayList<PartsEntity.PartsBean.UgcPicBean>>(){}.getType());
                EventBus.getDefault().post(new UgcEvent(parsBean.ugc_pic));
            }
        }
        updatePartList(mPartsEntity);
    }

    @Override
    public void onPhotoLoadFail(String code) {
        // An empty code shows no prompt.
        if (!TextUtils.isEmpty(code)) {
            showPrompt(R.drawable.ic_fail, code);
        }
    }

    private void showDetailPart(PartsNewEntity.DataBean.PartDetailBean data) {
        // A detail without a pid is refused with a toast, and no fragment is created.
        if (TextUtils.isEmpty(data.pid)) {
            ToastMaker.show("零件号不能为空");
            return;
        }
        // The title passed to the detail fragment follows the same rule as in onOfferClick, while
        // setVin still receives mVin.
        String vin = mVin;
        if (mFrom == 3) {
            CarInfoDetailSecondActivity activity = (CarInfoDetailSecondActivity) getActivity();
            vin = (activity != null && activity.mTitle != null)
                    ? activity.mTitle : "";
        }
        mPartDetailsFragment = PartDetailsFragment.newInstance();
        mPartDetailsFragment.setonExpandListener(new PartDetailsFragment.onExpandListener() {
            @Override
            public void onExpand() {
                //更改高度
                if (partDetailBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    partDetailBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        mPartDetailsFragment.setOnStopNestedScrollListener(new StickyNavLayout.OnStopNestedScrollListener() {
            @Override
            public void onStop() {
                // When nested scrolling stops, the sheet snaps: expanded if its top is above the
                // peek height, collapsed otherwise.
                if (mPartDetailFl.getTop() < partDetailBehavior.getPeekHeight()) {
                    partDetailBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    Log.i("main", "onStop: " + (mPartDetailFl.getHeight() - partDetailBehavior.getPeekHeight() - mPartDetailFl.getTop() + DensityUtil.dip2px(MainApplication.getAppContext(), 56)));
                    partDetailBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSroll(int scrollY) {
                partDetailBehavior.setStateInternal(2);
                // Moves the sheet by scrollY pixels directly, so it tracks the nested scroll.
                ViewCompat.offsetTopAndBottom(mPartDetailFl, scrollY);
            }
        });
        mPartDetailsFragment.setFrom(mFrom)
                .setTitle(vin)
                .setBrand(mBrand)
                .setAuth(mAuth)
                .setVin(mVin)
                .setPartsBean(data);
        // The fragment is placed into the detail sheet's container; after that the list sheet is
        // hidden and the detail sheet opens collapsed.
        getChildFragmentManager().beginTransaction().replace(R.id.part_detail_fl, mPartDetailsFragment).commit();
        partBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        partDetailBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void updatePartList(List<PartsEntity.PartsBean> beans) {
        // Null leaves the current rows untouched.
        if (beans == null) {
            return;
        }
        Log.i(TAG, "updateParts: ");
        // All old rows are removed, then all new ones inserted: 5 old and 3 new give a removal of
        // range 0 to 5 followed by an insertion of range 0 to 3.
        int preCount = mItems.size();
        mItems.clear();
        mAdapter.notifyItemRangeRemoved(0, preCount);
        mItems.addAll(beans);
        mAdapter.notifyItemRangeInserted(0, beans.size());
    }

    @Override
    public void onPartsClick(PartsEntity.PartsBean bean, int position) {
    }

    /**
     * 零件图长按 复制名称以及下载零件图
     * @param bean
     */
    @Override
    public void onPhotoLongClick(SubGroupEntity bean) {
        // Offers three actions in a bottom dialog: copy the subgroup name, save the diagram, or
        // cancel.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_save_parts_image, null);
        dialogView.findViewById(R.id.copy_parts_name).setOnClickListener(v -> {
            CopyUtil.copyText(bean.subgroupname);
            showPrompt(R.drawable.ic_success, "拷贝成功");
            dialog.dismiss();
        });
        dialogView.findViewById(R.id.save_parts_image).setOnClickListener(v -> {
            // The image is written to the public Pictures directory as subgroupname.jpg, copied
            // from bean.url by GetImageCacheTask, which reports success through onImageCopied.
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!file.exists()) {
                file.mkdir();
            }
            String fileName = bean.subgroupname + ".jpg";
            File saveFile = new File(file, fileName);
            GetImageCacheTask fileTask = new GetImageCacheTask(getContext(), saveFile.getAbsolutePath(), new GetImageCacheTask.OnImageCopyListener() {
                @Override
                public void onImageCopied() {
                    showPrompt(R.drawable.ic_success, "保存成功");
                }
            });
            fileTask.execute(bean.url);
            dialog.dismiss();
        });
        dialogView.findViewById(R.id.cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setContentView(dialogView);
        if (dialog.getWindow() != null) {
            // Clears the background of the sheet container so that only the inflated layout's own
            // background shows.
            dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    protected void cameraCallBack(List<LocalMedia> result) {
        // Only the first picked item is used. result must not be empty, and mUgcPicParts must have
        // been set by onUploadClick.
        String filepath = result.get(0).getSandboxPath();
        //loading

        showLoading();
        // The fragment is the lifecycle owner of the observer. A non-null result posts a UgcEvent
        // with the part's pid, which onChangeEvent turns into a reload of that part's user
        // pictures.
        mViewModel.uploadUgcPic(filepath,mUgcPicParts.pid,mBrand, mVin,"0","")
                .observe(this, new Observer<UgcImageEntity>() {
                    @Override
                    public void onChanged(UgcImageEntity ugcImageEntity) {
                        hideLoading();
                        if (ugcImageEntity != null) {
                            EventBus.getDefault().post(new UgcEvent(mUgcPicParts.pid));
                        }
                    }
                });
    }

}
