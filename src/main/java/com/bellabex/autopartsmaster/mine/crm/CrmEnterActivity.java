package com.bellabex.autopartsmaster.mine.crm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.data.entity.AnalysisEntity;
import com.bellabex.autopartsmaster.data.entity.CrmUserVisitBean;
import com.bellabex.autopartsmaster.data.entity.NoteEntity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The CRM dashboard: this month's figures, the entries to the CRM screens, a month calendar of
 * notes (a day with notes shows them on tap) and the latest follow-ups.
 */
public class CrmEnterActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.rcy_data)
    RecyclerView rcyData;
    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_month_add)
    TextView tvMonthAdd;
    @BindView(R.id.tv_month_flow)
    TextView tvMonthFlow;
    @BindView(R.id.tv_month_clue_add)
    TextView tvMonthClueAdd;
    @BindView(R.id.tv_month_client_add)
    TextView tvMonthClientAdd;
    @BindView(R.id.tv_month_pay_add)
    TextView tvMonthPayAdd;
    @BindView(R.id.tv_month_in)
    TextView tvMonthIn;

    private CRMViewModel viewModel;
    private TimeDayAdapter dayAdapter;
    private final List<NoteEntity.NotesListBean> dayList = new ArrayList<>();
    private FlowListAdapter flowAdapter;
    private final List<CrmUserVisitBean.UserVisitListBean> flowList = new ArrayList<>();
    /**
     * The month the calendar shows.
     */
    private final Calendar month = Calendar.getInstance();

    private AMapLocationClient mLocationClient;
    /**
     * The last located position, as the list screens take it; "0" until a fix arrives, so they
     * can always parse it.
     */
    private String latitude = "0";
    private String longitude = "0";
    private String address = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, CrmEnterActivity.class));
    }

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_crm_enter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText(R.string.crm_enter_title);
        initView();
        initData();
        initLocation();
    }

    private void initView() {
        rcyData.setLayoutManager(new GridLayoutManager(this, 7));
        rcyData.setNestedScrollingEnabled(false);
        dayAdapter = new TimeDayAdapter(R.layout.crm_time_day_item, dayList);
        rcyData.setAdapter(dayAdapter);
        dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteEntity.NotesListBean day = dayList.get(position);
                if (day.day_of_month > 0 && !day.notes_item.isEmpty()) {
                    showDayNotes(day);
                }
            }
        });

        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setNestedScrollingEnabled(false);
        flowAdapter = new FlowListAdapter(R.layout.crm_flow_list_item, flowList);
        flowAdapter.setEmptyView(View.inflate(this, R.layout.layout_crm_empty, null));
        rcyList.setAdapter(flowAdapter);
        flowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_more) {
                    Intent intent = new Intent(CrmEnterActivity.this, FlowDetailsActivity.class);
                    intent.putExtra("bean", flowList.get(position));
                    startActivity(intent);
                }
            }
        });
        showMonth();
    }

    private void initData() {
        viewModel = new ViewModelProvider(this).get(CRMViewModel.class);
        viewModel.analysisData.observe(this, new Observer<AnalysisEntity>() {
            @Override
            public void onChanged(AnalysisEntity analysis) {
                showAnalysis(analysis);
            }
        });
        viewModel.visitListBeanMutableLiveData.observe(this, new Observer<List<CrmUserVisitBean.UserVisitListBean>>() {
            @Override
            public void onChanged(List<CrmUserVisitBean.UserVisitListBean> visits) {
                flowList.clear();
                if (visits != null) {
                    for (CrmUserVisitBean.UserVisitListBean visit : visits) {
                        // The rows read these lists without checks.
                        if (visit.user_brands == null) {
                            visit.user_brands = new ArrayList<>();
                        }
                        if (visit.user_media == null) {
                            visit.user_media = new ArrayList<>();
                        }
                        if (visit.user_sound == null) {
                            visit.user_sound = new ArrayList<>();
                        }
                    }
                    flowList.addAll(visits);
                }
                flowAdapter.setNewData(flowList);
            }
        });
        viewModel.noteData.observe(this, new Observer<NoteEntity>() {
            @Override
            public void onChanged(NoteEntity noteEntity) {
                dayList.clear();
                if (noteEntity != null && noteEntity.notes_list != null) {
                    for (NoteEntity.NotesListBean day : noteEntity.notes_list) {
                        // The day cells count the notes of every cell.
                        if (day.notes_item == null) {
                            day.notes_item = new ArrayList<>();
                        }
                    }
                    dayList.addAll(noteEntity.notes_list);
                }
                dayAdapter.setNewData(dayList);
            }
        });
    }

    /**
     * Figures and lists are fetched again whenever the dashboard shows, so work done on the
     * screens it opens is counted on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.getCustomerAnalysis();
        viewModel.getAllVisitList("", "", 1, "");
        loadNotes();
    }

    private void showAnalysis(AnalysisEntity analysis) {
        if (analysis == null) {
            return;
        }
        tvMonthAdd.setText(String.valueOf(analysis.customer_count));
        tvMonthFlow.setText(String.valueOf(analysis.visit_count));
        tvMonthIn.setText(String.valueOf(analysis.all_visit_count));
        tvMonthClueAdd.setText(String.valueOf(analysis.public_count));
        tvMonthClientAdd.setText(String.valueOf(analysis.customer_count));
        tvMonthPayAdd.setText(String.valueOf(analysis.payment_count));
    }

    private void showMonth() {
        tvData.setText(new SimpleDateFormat(getString(R.string.crm_enter_month_format), Locale.CHINA)
                .format(month.getTime()));
    }

    /**
     * Notes of the shown month, asked for as "yyyy-MM".
     */
    private void loadNotes() {
        viewModel.getNoteList(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(month.getTime()));
    }

    /**
     * Lists the notes of one day in a dialog.
     */
    private void showDayNotes(NoteEntity.NotesListBean day) {
        RecyclerView notesView = new RecyclerView(this);
        notesView.setLayoutManager(new LinearLayoutManager(this));
        notesView.setAdapter(new CrmEnterAdapter(R.layout.crm_enter_note_item, day.notes_item));
        String title = getString(R.string.crm_enter_day_notes,
                month.get(Calendar.MONTH) + 1, day.day_of_month);
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(notesView)
                .setPositiveButton(R.string.close, null)
                .show();
    }

    /**
     * Picks the month the calendar shows.
     */
    private void showMonthPicker() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -5);
        Calendar end = Calendar.getInstance();
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                month.setTime(date);
                showMonth();
                loadNotes();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setTitleText(getString(R.string.crm_enter_pick_month))
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.confirm))
                .setDate((Calendar) month.clone())
                .setRangDate(start, end)
                .build()
                .show();
    }

    @OnClick({R.id.tv_data, R.id.left, R.id.rl_add_client, R.id.rl_flow_visit, R.id.rl_clue_list,
            R.id.rl_client_list, R.id.rl_client_ocean_list, R.id.rl_pay_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_data:
                showMonthPicker();
                break;
            case R.id.rl_add_client:
                CrmCreateActivity.start(this);
                break;
            case R.id.rl_flow_visit:
                SelectAboutCompanyActivity.start(this, latitude, longitude);
                break;
            case R.id.rl_clue_list:
                ClueListActivity.start(this, latitude, longitude);
                break;
            case R.id.rl_client_list:
                CRMClientListActivity.start(this, latitude, longitude, address, "customer");
                break;
            case R.id.rl_client_ocean_list:
                ClientPublicActivity.start(this, latitude, longitude);
                break;
            case R.id.rl_pay_list:
                CRMOrderActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * One fix of the current position, handed on to the list screens that sort by distance.
     */
    private void initLocation() {
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLocationClient == null) {
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        if (aMapLocation.getErrorCode() == 0) {
            latitude = String.valueOf(aMapLocation.getLatitude());
            longitude = String.valueOf(aMapLocation.getLongitude());
            address = aMapLocation.getAddress() == null ? "" : aMapLocation.getAddress();
        } else {
            // The lists still open, measured from "0" until a later fix.
            Log.e(TAG, "location error " + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
        }
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }
}
