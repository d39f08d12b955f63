/*
 * Shows a vehicle's chassis part groups in a three-column expandable grid fetched from the remote
 * data source. onCreate copies the arguments into fields. onCreateView either shows the no-touch
 * overlay, when chassis support is 0, or starts the request. A successful response with code 1
 * builds an EngineAdapter whose header taps toggle a group open and shut. Child taps log a count
 * event and open the part detail screen with the fragment's vehicle data and the child's own
 * fields.
 */
package com.bellabex.autopartsmaster.car.model;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.car.maintenance.EngineAdapter;
import com.bellabex.autopartsmaster.data.entity.DataListEntity;
import com.bellabex.autopartsmaster.data.entity.PartGroupEntity;
import com.bellabex.autopartsmaster.data.entity.UserDataEntity;
import com.bellabex.autopartsmaster.data.source.remote.RemoteDataSource;
import com.bellabex.autopartsmaster.data.source.rx.BaseObserver;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.LoadingNewDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Calls RemoteDataSource itself rather than going through a presenter.
 */
public class ChassisFragment extends Fragment {

    private RecyclerView enginePartRv;
    private int mFrom;
    private String mAuth;
    private String mBrand;
    private String mVin;
    private String mTitle;
    private String mBrandName;
    private String mFeedcontent;

    /**
     * Read from the "engineSupport" key; 0 means the chassis list is unsupported, so the overlay
     * is shown and nothing is requested.
     */
    private int mEngineSupport;
    private LoadingNewDialog mLoadingDialog;

    /**
     * The modelSupport parameter is saved under the "engineSupport" key, which onCreate reads back
     * into mEngineSupport.
     */
    public static ChassisFragment newInstance(int from, String auth, String brand, String brandName,
                                              String vin, String title, int modelSupport, String feedcontent) {
        ChassisFragment fragment = new ChassisFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putString("auth", auth);
        args.putString("brand", brand);
        args.putString("brandName", brandName);
        args.putString("vin", vin);
        args.putString("title", title);
        args.putInt("engineSupport", modelSupport);
        args.putString("feedcontent", feedcontent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFrom = getArguments().getInt("from");
            mAuth = getArguments().getString("auth");
            mBrand = getArguments().getString("brand");
            mBrandName = getArguments().getString("brandName");
            mVin = getArguments().getString("vin");
            mTitle = getArguments().getString("title");
            // Falls back to 0 when the key is missing, which shows the overlay and skips the
            // request.
            mEngineSupport = getArguments().getInt("engineSupport");
            mFeedcontent = getArguments().getString("feedcontent");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_engine, container, false);
        enginePartRv = view.findViewById(R.id.engine_part_rv);
        enginePartRv.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // The overlay and the request depend on the same flag, so exactly one of the two happens.
        view.findViewById(R.id.no_touch_ll).setVisibility(mEngineSupport == 0 ? View.VISIBLE : View.GONE);
        if (mEngineSupport != 0) {
            getExpandableGroups();
        }
        return view;
    }

    // 底盘件列表
    public void getExpandableGroups() {
        // Both onNext and onError dismiss this dialog, so it closes however the request ends.
        showLoading();
        UserDataEntity dataEntity = PreferencesUtil.getUserData();
        // Without stored user data both credentials are sent as empty strings.
        String hashId = dataEntity == null ? "" : dataEntity.hashid;
        String userId = dataEntity == null ? "" : dataEntity.uid;
        RemoteDataSource.getInstance().postCarChassisPartList(hashId, userId, mVin, mAuth, mBrand)
                .subscribe(new BaseObserver<DataListEntity<PartGroupEntity>>() {
                    @Override
                    public void onNext(DataListEntity<PartGroupEntity> listBaseEntity) {
                        hideLoading();
                        // Only code 1 builds the grid; any other code closes the dialog and leaves
                        // the list without an adapter.
                        if (listBaseEntity.code == 1) {
                            List<PartGroupEntity> entities = listBaseEntity.data;
                            showUi(entities);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Dismisses the dialog first, then leaves the rest of the error handling
                        // to BaseObserver.
                        super.onError(e);
                    }
                });
    }


    public void showLoading() {
        // Created on first use and reused for later requests.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingNewDialog(getContext());
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private void showUi(List<PartGroupEntity> entities) {
        // Each response makes a new adapter, replacing any previous one and its expand state.
        EngineAdapter adapter = new EngineAdapter(entities);
        enginePartRv.setAdapter(adapter);

        adapter.setOnHeaderClickListener(new EngineAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(EngineAdapter adapter, int groupPosition) {
                // Toggles the tapped group, so a second tap on an open header collapses it.
                if (adapter.isExpand(groupPosition)) {
                    adapter.collapseGroup(groupPosition);
                } else {
                    adapter.expandGroup(groupPosition);
                }
            }

            @Override
            public void onChildClick(int groupPosition, PartGroupEntity.PidsBean child, String parentName) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("一级分类名称", parentName);
                map.put("二级分类名称", child.name);
                JEventUtils.onCountEvent("底盘件详情", map);
                // Passes the child's param and joins the fragment's feedcontent prefix to the
                // child's feedcontent, e.g. "a" + "b" gives "ab".
                ModelPartDetailActivity.startModelPartDetailActivity(getContext(), mFrom, mTitle, mVin, mBrand,
                        child.name, mAuth, child.stdid, child.param, child.pids, mFeedcontent + child.feedcontent);
            }
        });
    }

}
