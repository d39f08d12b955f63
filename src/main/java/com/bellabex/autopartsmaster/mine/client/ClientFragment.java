/*
 * Shows one of four paged client lists inside a host screen and keeps it in sync with the filters
 * and the search box. The integer index given to newInstance picks which filter controls are
 * visible and which ClientViewModel query getList sends. Every filter change, search edit, brand
 * pick or posted ClientEvent or VisitEvent resets the page counter to 1 and reloads. The
 * mClientListData observer then either replaces or appends rows, depending on that shared counter.
 * Row buttons open other screens, start a dial intent, or change a client's is_lost flag through
 * the view model and redraw only that row.
 */
package com.bellabex.autopartsmaster.mine.client;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseFragment;
import com.bellabex.autopartsmaster.constant.GlobalVar;
import com.bellabex.autopartsmaster.data.entity.CarsBrandEntity;
import com.bellabex.autopartsmaster.data.entity.ClientEntity;
import com.bellabex.autopartsmaster.data.entity.CrmOptionBean;
import com.bellabex.autopartsmaster.events.ClientEvent;
import com.bellabex.autopartsmaster.events.VisitEvent;
import com.bellabex.autopartsmaster.mine.client.remark.RemarkActivity;
import com.bellabex.autopartsmaster.pay.commodity.PaysTypeClientActivity;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bellabex.autopartsmaster.util.PermissionHelper;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.UiUtil;
import com.bellabex.autopartsmaster.widget.ConfirmDialogFragment;
import com.bellabex.autopartsmaster.widget.ConfirmLostDialogFragment;
import com.bellabex.autopartsmaster.widget.DividerItemDecoration;
import com.bellabex.autopartsmaster.widget.FlowLayoutManager;
import com.bellabex.autopartsmaster.widget.SpaceItemDecoration;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One fragment class serves all four list variants; the branches on mIndex in initView, the item
 * click listener and getList are what make them differ.
 */
public class ClientFragment extends BaseFragment implements BrandFragment.BrandListener {

    @BindView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @BindView(R.id.rcy_select)
    RecyclerView rvSelect;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_part_town)
    TextView tvPartTown;
    @BindView(R.id.tv_select_task)
    TextView tvSelectTask;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_all_time)
    TextView tvAllTime;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    /**
     * Created in initView; it is used both for showing rows and for the load-more state that the
     * list observer drives.
     */
    ClientAdapter mAdapter;
    /**
     * A single date picker shared by the start and end labels; show() receives the label to fill,
     * and that view comes back in onTimeSelect.
     */
    private TimePickerView pvTime;
    /**
     * Formats picked dates and the default start date as year.month.day, the same text
     * getGradesList later receives.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
    ClientViewModel mViewModel;
    /**
     * The 1-based page number of the next request; refresh, the search watcher and load-more
     * change it, and the list observer reads it to decide between replacing and appending.
     */
    private int page = 1;
    /**
     * Read from the "index" argument in onCreate, and 0 when there are no arguments; values 0 to 3
     * select the list variant.
     */
    private int mIndex;
    private BrandHomeDialogFragment mBrandDialogFragment;
    private SelectedFilterTownDialogFragment mFilterDialog;
    /**
     * Built on the first town result and reused afterwards, with its list swapped through setList.
     */
    private SelectedFilterTownDialogFragment mTownDialog;
    private SelectTypeAdapter typeAdapter;
    /**
     * Location permissions checked by requestPermission; loadLocation needs either one of the two
     * to be granted.
     */
    private static String[] mPermissionList = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * The index is stored in the arguments Bundle so that it is still there when the fragment is
     * recreated, and onCreate reads it back.
     */
    public static ClientFragment newInstance(int index) {
        ClientFragment fragment = new ClientFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int fetchLayoutId() {
        return R.layout.fragment_client;
    }

    /**
     * The view model is scoped to this fragment, so its LiveData outlives view recreation;
     * registering here lets events arrive before the first view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIndex = getArguments().getInt("index");
        }
        mViewModel = ViewModelProviders.of(this).get(ClientViewModel.class);
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters when the view goes away, because every subscriber calls refresh, and refresh
     * touches the adapter and views.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        // The view can be rebuilt without onCreate running again, so registration is restored
        // here; the isRegistered check prevents a double register on the first pass.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Index 0 shows the status chips, 1 the city, town and task filters, 3 the date range;
        // only index 2 hides the whole filter row.
        rvSelect.setVisibility(mIndex == 0 ? View.VISIBLE : View.GONE);
        llCity.setVisibility(mIndex == 1 ? View.VISIBLE : View.GONE);
        llTime.setVisibility(mIndex == 3 ? View.VISIBLE : View.GONE);
        llFilter.setVisibility(mIndex == 2 ? View.GONE : View.VISIBLE);
        initTimePicker();

        // The start label defaults to the first day of the current month, for example the 17th of
        // a month becomes the 1st of that month, formatted with format.
        Date date = new Date();
        date.setDate(1);
        tvStartTime.setText(format.format(date));

        mAdapter = new ClientAdapter();
        rvList.setAdapter(mAdapter);

        // A transparent 5dp divider, so rows are just spaced apart and no line is drawn.
        DividerItemDecoration divider = new DividerItemDecoration(1, new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparency)));
        divider.setHeight(DensityUtil.dip2px(getContext(), 5));
        rvList.addItemDecoration(divider);
        // The empty layout is placed in the RecyclerView's parent and shows whenever the adapter
        // data is empty, including after an empty first page.
        mAdapter.setEmptyView(R.layout.layout_empty, (ViewGroup) rvList.getParent());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, @NonNull View view, int i) {
                // Only the index 0 list opens the edit screen on a row tap; every variant still
                // calls closeAdd.
                if (mIndex == 0) {
                    ClientEntity clientEntity = mAdapter.getData().get(i);
                    EditClientActivity.start(getContext(), clientEntity);
                }
                closeAdd();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int i) {
                closeAdd();
                // The row is read from the adapter data at the tapped position, so the same index
                // is later used for notifyItemChanged.
                ClientEntity entity = mAdapter.getData().get(i);
                switch (view.getId()){
                    // Both buttons fall through to the same remark screen.
                    case  R.id.tv_visit://回访
                    case R.id.tv_remark://备注
                        RemarkActivity.start(getContext(), entity);
                        break;
                    case  R.id.tv_activate_visit://激活回访
                        CreateClientActivity.start(getContext(), entity);
                        break;
                    case R.id.tv_activate://激活客户
                        // The confirm step sends lost with flag "0" and an empty remark; a
                        // non-null reply is shown as a toast, the local entity is marked not lost
                        // and only row i is redrawn, with no reload.
                        ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(0);
                        confirmDialogFragment.setMessage("确认激活客户“" + entity.full_name + "”吗？");
                        confirmDialogFragment.setCancelable(false);
                        confirmDialogFragment.setOnConfirmClickListener(() -> {
                            showLoading();
                                mViewModel.lost(entity.uid,"0","").observe(ClientFragment.this, new Observer<String>() {
                                    @Override
                                    public void onChanged(String s) {
                                        // Loading is hidden whatever the reply, so a null result
                                        // ends the spinner but leaves the row as it was.
                                        hideLoading();
                                        if(s != null){
                                            ToastMaker.show(s);
                                            entity.is_lost = 0;
                                            mAdapter.notifyItemChanged(i);
                                        }
                                    }
                                });
                        });
                        confirmDialogFragment.show(getChildFragmentManager(), "skip3");
                        break;
                    case R.id.tv_lost://标记流失
                        // Marking as lost takes two dialogs: a yes/no confirm, then
                        // ConfirmLostDialogFragment, which collects the remark sent with flag "1".
                        confirmDialogFragment = ConfirmDialogFragment.newInstance(0);
                        confirmDialogFragment.setMessage("确认把客户“" + entity.full_name + "”标记为流失吗？");
                        confirmDialogFragment.setCancelable(false);
                        confirmDialogFragment.setOnConfirmClickListener(() -> {
                            ConfirmLostDialogFragment confirmLostDialogFragment = ConfirmLostDialogFragment.newInstance();
                            confirmLostDialogFragment.setMessage(entity.full_name);
                            // The selected bean argument is not passed on; only the remark text
                            // reaches the view model.
                            confirmLostDialogFragment.setOnConfirmClickListener((bean, remark) -> {
                                showLoading();
                                mViewModel.lost(entity.uid,"1",remark).observe(ClientFragment.this, new Observer<String>() {
                                    @Override
                                    public void onChanged(String s) {
                                        hideLoading();
                                        if(s != null){
                                            ToastMaker.show(s);
                                            entity.is_lost = 1;
                                            mAdapter.notifyItemChanged(i);
                                        }
                                    }
                                });
                            });
                            confirmLostDialogFragment.show(getChildFragmentManager(), "show");
                        });
                        confirmDialogFragment.show(getChildFragmentManager(), "skip3");
                        break;
                    case R.id.tv_call://拨打客户电话
                        // Falls back to the username when the phone field is empty, so the number
                        // shown and dialed may be the login name.
                        String phone = entity.phone;
                        if (TextUtils.isEmpty(phone)) {
                            phone = entity.username;
                        }
                        confirmDialogFragment = ConfirmDialogFragment.newInstance(0);
                        confirmDialogFragment.setMessage("确认拨打“" + phone + "”吗？");
                        confirmDialogFragment.setCancelable(false);
                        // Copied into a final local because phone is reassigned above and the
                        // lambda can only capture an effectively final variable.
                        String finalPhone = phone;
                        confirmDialogFragment.setOnConfirmClickListener(() -> {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still has to press call, so no call permission is needed.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + finalPhone);
                            intent.setData(data);
                            startActivity(intent);
                        });
                        confirmDialogFragment.show(getChildFragmentManager(), "skip");
                        break;
                    case R.id.tv_renew://续费
                        PaysTypeClientActivity.start(getContext(), entity);
                        break;
                }
            }
        });

        // A null list counts as zero rows; on page 1 it is passed to setNewData, otherwise to
        // addData.
        mViewModel.mClientListData.observe(this, clientEntities -> {
            hideLoading();
            // Load-more is switched off by refresh and by the search watcher before a page 1
            // request, and it is switched back on here once that page has arrived.
            mAdapter.setEnableLoadMore(true);
            srlList.setRefreshing(false);
            int count = 0;
            if (clientEntities != null) {
                count = clientEntities.size();
            }
            if (page == 1) {
                mAdapter.setNewData(clientEntities);
            } else {
                mAdapter.addData(clientEntities);
            }
            // A page with fewer than 20 rows ends paging: 7 rows calls loadMoreEnd(true), while
            // exactly 20 calls loadMoreComplete so that scrolling asks for the next page.
            if (count < 20) {
                mAdapter.loadMoreEnd(true);
            } else {
                mAdapter.loadMoreComplete();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is bumped before the request, so the observer sees page greater than
                // 1 and appends.
                page++;
                getList();
            }
        });
        srlList.setOnRefreshListener(this::refresh);
        initSelect();

        FragmentActivity activity = getActivity();
        if (activity instanceof ClientListActivity) {
            ((ClientListActivity) activity).inputSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    mAdapter.setEnableLoadMore(false);
                    page = 1;
                    FragmentActivity activity = getActivity();
                    String text = "";
                    if (activity instanceof ClientListActivity) {
                        text = ((ClientListActivity) activity).inputSearch.getText().toString().trim();
                    }
                    if (mIndex == 0) {
                        // For index 0 the selection string comes from the chip adapter; initSelect
                        // must have run first, and initView calls it before this watcher can fire.
                        String selectData = typeAdapter.getSelect();
                        mViewModel.getClient(text, selectData, page);
                    } else if (mIndex == 1) {
                        String select = tvSelectTask.getText().toString().trim();
                        // The three labels that the task filter dialog offers map to the codes
                        // "2", "3" and "1"; any other text, such as the initial label, sends an
                        // empty filter.
                        switch (select) {
                            case "已开账号":
                                select = "2";
                                break;
                            case "未开账号":
                                select = "3";
                                break;
                            case "系统任务":
                                select = "1";
                                break;
                            default:
                                select = "";
                                break;
                        }

                        mViewModel.getVisitList(tvCity.getText().toString().trim(),
                                tvPartTown.getText().toString().trim(), select, text, page);
                    } else if (mIndex == 2) {
                        mViewModel.getPayList(text, page);
                    } else if (mIndex == 3) {
                        mViewModel.getGradesList(tvStartTime.getText().toString().trim(),
                                tvEndTime.getText().toString().trim(), text, page);
                    }
                }
            });
        }

        // The first page loads at once; index 1 also tries to fill the city from the device
        // location and loads the city list used by the city dialog.
        getList();
        if (mIndex == 1) {
            getLocation();
            mViewModel.loadVisitCityList();
        }

        // A town list arrives after the town label is tapped; the dialog is shown on every
        // emission and its listener is set again, writing the choice and reloading.
        mViewModel.mTownData.observe(this, mStrings -> {
            hideLoading();
            if (mTownDialog == null) {
                mTownDialog = SelectedFilterTownDialogFragment.newInstance("选择所属汽配城", mStrings);
            } else {
                mTownDialog.setList(mStrings);
            }
            mTownDialog.show(getChildFragmentManager(), "town");
            mTownDialog.setListener(string -> {
                tvPartTown.setText(string);
                refresh();
            });
        });
    }

    /**
     * 获取所在城市
     */
    private void getLocation() {
        // Loads the location now only if nothing is missing; otherwise the system prompt is shown
        // and onRequestPermissionsResult calls loadLocation after a grant.
        String[] request = requestPermission();
        if (request.length == 0) {
            loadLocation();
        }
    }

    /**
     * 请求权限
     */
    private String[] requestPermission() {
        // Returns the permissions that are still missing, and asks for them under request code 1
        // when there are any; an empty array means all are already held.
        String[] request = PermissionHelper.getInstance().checkPermission(getActivity(), mPermissionList);
        if (request.length > 0) {
            requestPermissions(request, 1);
        }
        return request;
    }

    /**
     * 加载当前位置信息
     */
    private void loadLocation(){
        // GPS is preferred over the network provider; with neither enabled the city label is left
        // untouched.
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        String locationProvider = "";

        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            return;
        }

        //判断权限，如果没有权限
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Only the cached fix is used and no update is requested, so on a device with no recent
        // fix this returns null and nothing changes.
        Location location = locationManager.getLastKnownLocation(locationProvider);

        if (location == null) {
            return;
        }

        Geocoder geocoder = new Geocoder(getContext());
        try {
            // Reverse geocodes to at most one address and writes its sub-admin area into the city
            // label; geocoding failures are only logged.
            List<Address> fromLocation = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (fromLocation != null && fromLocation.size() > 0) {
                String locality = fromLocation.get(0).getSubAdminArea();
                tvCity.setText(locality);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择状态
     */
    private void initSelect() {
        // The chips are single-choice with toggle: tapping a chip clears all, then selects it
        // unless it was already selected, so tapping the selected chip leaves none selected before
        // refresh.
        rvSelect.setLayoutManager(new FlowLayoutManager());
        rvSelect.addItemDecoration(new SpaceItemDecoration(UiUtil.dp2px(5)));
        typeAdapter = new SelectTypeAdapter(R.layout.select_type_item, GlobalVar.sCrmOptions.user_list_filter);
        rvSelect.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<CrmOptionBean.AppCrmOptionsDataBean.UserListFilterBean> data = typeAdapter.getData();
            boolean isSelected = data.get(position).isSelected;
            for (CrmOptionBean.AppCrmOptionsDataBean.UserListFilterBean temp : data) {
                temp.isSelected = false;
            }
            if (!isSelected) {
                data.get(position).isSelected = true;
            }
            typeAdapter.notifyDataSetChanged();
            refresh();
        });

    }

    /**
     * 选择时间
     */
    private void initTimePicker() {
        // The picker starts on today, shows only year, month and day, and is limited from
        // 2019-01-01 to 2030-12-30, because Calendar months are 0-based, so 0 is January and 11 is
        // December.
        Calendar instance = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(2019, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 30);
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The view passed to show() comes back as v, so the same picker fills whichever
                // label was tapped, shows the clear-dates button and reloads.
                TextView textView = (TextView) v;
                textView.setText(format.format(date));
                tvAllTime.setVisibility(View.VISIBLE);
                refresh();
            }
        })


                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")

                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#0084FF"))
                .setContentTextSize(16)
                .setDividerColor(Color.parseColor("#d8d8d8"))
                .setTitleBgColor(0xFFFFFFFF)

                .setTitleText("选择日期")

                .setDate(instance)
                .setRangDate(selectedDate, endDate)
                .setOutSideCancelable(false)
                .build();
        // Back-key and outside taps do not close the picker; only its own buttons do.
        pvTime.setKeyBackCancelable(false);
    }

    @OnClick({R.id.tv_city, R.id.tv_combo_car, R.id.tv_select_task, R.id.tv_part_town, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_all_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city://选择城市
                // The city dialog is built from the current value of mCarCityData, filled by
                // loadVisitCityList in initView.
                SelectedFilterDialogFragment selectedFilterDialogFragment = SelectedFilterDialogFragment.newInstance("选择城市", mViewModel.mCarCityData.getValue());
                selectedFilterDialogFragment.show(getChildFragmentManager(), "city");
                selectedFilterDialogFragment.setListener(string -> {
                    tvCity.setText(string);
                    refresh();
                });
                break;
            case R.id.tv_part_town://拉取所在城市的汽配城
                // The spinner is hidden by the mTownData observer when the town list for the
                // current city label arrives.
                showLoading();
                mViewModel.loadCrmAutoTown(tvCity.getText().toString().trim());
                break;
            case R.id.tv_combo_car:
                // The brand dialog is created once with this fragment as its listener; onPickBrand
                // receives the choice.
                if (mBrandDialogFragment == null) {
                    mBrandDialogFragment = BrandHomeDialogFragment.newInstance(null);
                    mBrandDialogFragment.setBrandListener(this);
                }
                mBrandDialogFragment.show(getChildFragmentManager(), "brand");
                break;
            case R.id.tv_select_task:
                // The label list is rebuilt on each tap, but it is only used the first time the
                // dialog is created.
                ArrayList<String> mFilterSelected = new ArrayList<>();
                mFilterSelected.add("系统任务");
                mFilterSelected.add("已开账号");
                mFilterSelected.add("未开账号");
                if (mFilterDialog == null) {
                    mFilterDialog = SelectedFilterTownDialogFragment.newInstance("选择筛选条件", mFilterSelected);
                }
                mFilterDialog.show(getChildFragmentManager(), "filter");
                mFilterDialog.setListener(string -> {
                    tvSelectTask.setText(string);
                    refresh();
                });
                break;
            case R.id.tv_start_time://选择开始时间
                pvTime.show(tvStartTime);
                break;
            case R.id.tv_end_time://选择结束时间
                pvTime.show(tvEndTime);
                break;
            case R.id.tv_all_time://全部时间
                // Clearing both labels sends empty start and end dates to getGradesList, and hides
                // this button until a date is picked again.
                tvAllTime.setVisibility(View.GONE);
                tvStartTime.setText("");
                tvEndTime.setText("");
                refresh();
                break;
        }
        // Runs after every handled click so the host can update its add-client state.
        closeAdd();
    }

    /**
     * 关闭添加弹窗
     */
    final void closeAdd() {
        // Only acts for a ClientListActivity host, and calls changeAddClient when its mFlagOpen
        // field is false.
        FragmentActivity activity = getActivity();
        if (activity instanceof ClientListActivity) {
            if (!((ClientListActivity) activity).mFlagOpen) {
                ((ClientListActivity) activity).changeAddClient();
            }
        }
    }


    /**
     * 刷新数据
     */
    private void refresh() {
        // Switches load-more off and resets to page 1 before fetching, so the observer replaces
        // the list and turns load-more back on.
        mAdapter.setEnableLoadMore(false);
        page = 1;
        getList();
    }


    /**
     * Reads the search text from a ClientListActivity host, or uses an empty string otherwise, and
     * sends the current page with the index's filters to the matching view model query; results
     * arrive through mClientListData.
     */
    private void getList() {
        showLoading();
        FragmentActivity activity = getActivity();
        String text = "";
        if (activity instanceof ClientListActivity) {
            text = ((ClientListActivity) activity).inputSearch.getText().toString().trim();
        }
        if (mIndex == 0) {
            String selectData = typeAdapter.getSelect();
            mViewModel.getClient(text, selectData, page);
        } else if (mIndex == 1) {
            // Same label-to-code mapping as the search watcher: the three dialog labels become
            // "2", "3" or "1", and anything else becomes an empty string.
            String select = tvSelectTask.getText().toString().trim();
            switch (select) {
                case "已开账号":
                    select = "2";
                    break;
                case "未开账号":
                    select = "3";
                    break;
                case "系统任务":
                    select = "1";
                    break;
                default:
                    select = "";
                    break;
            }
            mViewModel.getVisitList(tvCity.getText().toString().trim(), tvPartTown.getText().toString().trim(), select, text, page);
        } else if (mIndex == 2) {
            mViewModel.getPayList(text, page);
        } else if (mIndex == 3) {
            mViewModel.getGradesList(tvStartTime.getText().toString().trim(), tvEndTime.getText().toString().trim(), text, page);
        }
    }


    @Override
    public void onPickBrand(ArrayList<CarsBrandEntity> list) {
        StringBuilder strBrands = new StringBuilder();
        for (CarsBrandEntity item : list) {
            if (strBrands.length() != 0) {
                strBrands.append("/");
            }
            strBrands.append(item.brandCn);
        }
        refresh();
    }

    /**
     * Posted client changes reload the list from page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(ClientEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeVisitEvent(VisitEvent event) {
        refresh();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and only the first result is checked; loadLocation then
        // accepts either of the two location permissions.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadLocation();
            }
        }
    }

}
