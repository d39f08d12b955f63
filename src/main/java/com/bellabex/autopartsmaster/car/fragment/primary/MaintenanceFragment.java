/*
 * Hosts the maintenance screen. It reads the vehicle arguments, creates the presenter (which
 * attaches itself) and starts two loads: the packages and the parts of type "保养件". Results fill
 * MaintainAdapter. Picking a package loads its parts into the same part area, cancelling reloads
 * the default parts, and tapping a part opens the detail activity. A ComboEvent on EventBus
 * reloads the packages, and every request shows one shared loading dialog that each result
 * callback hides.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.ComboEntity;
import com.bellabex.autopartsmaster.data.entity.PartMaintenanceEntity;
import com.bellabex.autopartsmaster.events.ComboEvent;
import com.bellabex.autopartsmaster.query.combo.detail.ComboPartDetailActivity;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.LoadingNewDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 保养维护
 */
public class MaintenanceFragment extends Fragment implements MaintenanceContract.View {
    /**
     * Filled from the arguments in onCreate and null when no arguments were set; used as the
     * parameters of every request.
     */
    private String mVin;
    private String mBrand;
    private String mAuth;
    private String mBrandName;
    private String mTitle;
    private int mFrom;
    private String mFeedcontent;

    private MaintenanceContract.Presenter mPresenter;

    /**
     * Created on first showLoading and reused afterwards, so repeated requests share one dialog.
     */
    private LoadingNewDialog mLoadingDialog;

    private MaintainAdapter mAdapter;

    @Override
    public void setPresenter(MaintenanceContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingNewDialog(getContext());
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The bundle keys here must match the keys read in onCreate.
     */
    public static MaintenanceFragment newInstance(int from, String auth, String brand,
                                                  String brandName, String vin, String title, String feedcontent) {
        MaintenanceFragment fragment = new MaintenanceFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putString("auth", auth);
        args.putString("brand", brand);
        args.putString("brandName", brandName);
        args.putString("vin", vin);
        args.putString("title", title);
        args.putString("feedcontent", feedcontent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt gives 0 when "from" is missing.
            mFrom = arguments.getInt("from");
            mAuth = arguments.getString("auth");
            mBrand = arguments.getString("brand");
            mBrandName = arguments.getString("brandName");
            mVin = arguments.getString("vin");
            mTitle = arguments.getString("title");
            mFeedcontent = arguments.getString("feedcontent");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maintenance, container, false);
        // the presenter registers itself through setPresenter
        new MaintenancePresenter(this);
        // The adapter must exist before loads start, because the result callbacks write into
        // mAdapter; mPresenter is set by the line above, before it is used below.
        initView(view);
        // One dialog covers both requests, and whichever result comes back first hides it.
        showLoading();
        mPresenter.loadCombo(mVin, mBrand, mAuth);
        mPresenter.loadPartList(mVin, mBrand, mAuth, "保养件");
        // Registered per view and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView(View view) {
        RecyclerView maintainRv = view.findViewById(R.id.maintain_rv);
        mAdapter = new MaintainAdapter();
        // Three columns for part rows; the span lookup gives the header row every column, so with
        // 3 spans position 0 takes 3 and each part takes 1.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? layoutManager.getSpanCount() : 1;
            }
        });
        maintainRv.setLayoutManager(layoutManager);
        maintainRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MaintainAdapter.OnItemClickListener() {
            @Override
            public void onClassifyClick(int index, ComboEntity entity) {
                showLoading();
                // The package's packageX is sent as the package id, and its parts replace the list
                // through onLoadDetail.
                mPresenter.loadComboDetail(entity.packageX, mVin, mAuth, mBrand);
            }

            @Override
            public void onDetailClick(int index, PartMaintenanceEntity entity) {
                Map<String, String> eventMap = new HashMap<>();
                eventMap.put("查询分类名称", entity.name);
                // Records a count event keyed by the tapped part's name before leaving the screen.
                JEventUtils.onCountEvent("维保详情", eventMap);
                // The feedcontent passed on is the fragment's string with the part's own
                // feedcontent appended.
                ComboPartDetailActivity.startComboPartDetail(getContext(), mFrom, mTitle, mVin, mBrand, entity.name, mAuth, entity.stdid, mFeedcontent + entity.feedcontent);
            }

            @Override
            public void onAllCombo(int index) {
                showLoading();
                // Restores the default "保养件" list after the package selection is cancelled.
                mPresenter.loadPartList(mVin, mBrand, mAuth, "保养件");
            }
        });
    }


    /**
     * The event's contents are ignored; any ComboEvent reloads the packages on the main thread,
     * without showing the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterChangeEvent(ComboEvent event) {
        mPresenter.loadCombo(mVin, mBrand, mAuth);
    }

    @Override
    public void showComboList(List<ComboEntity> comboEntityList) {
        //默认保养包
        hideLoading();
        mAdapter.setClassifyData(comboEntityList);
    }

    @Override
    public void showPartList(List<PartMaintenanceEntity> list) {
        //保养件列表
        hideLoading();
        mAdapter.setMaintainData(list);
    }

    @Override
    public void showPartFailed(int img, String error) {
        // Only the message is shown as a toast; the image id is not used here.
        hideLoading();
        ToastMaker.show(error);
    }

    /**
     * Package parts replace the same list as showPartList, so the header count then reflects the
     * chosen package.
     */
    @Override
    public void onLoadDetail(List<PartMaintenanceEntity> list) {
        hideLoading();
        mAdapter.setMaintainData(list);
    }
}
