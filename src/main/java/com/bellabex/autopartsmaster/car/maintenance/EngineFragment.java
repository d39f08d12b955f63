/*
 * Shows the engine-related part groups for one vehicle in a three-column expandable grid and opens
 * a part detail screen when a part is tapped. Factory arguments are copied into fields in
 * onCreate. onCreateView builds the grid and, only when engineSupport equals 1, hides the overlay
 * view and requests the group list from the remote source. A response with code 1 creates an
 * EngineAdapter; its listener toggles groups and, on a part click, records an analytics event and
 * launches ModelPartDetailActivity with the stored vehicle fields. A loading dialog covers the
 * request and is dismissed on both success and error.
 */
package com.bellabex.autopartsmaster.car.maintenance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.car.model.ModelPartDetailActivity;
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
import java.util.Map;

//发动机Fragment
public class EngineFragment extends Fragment {

    private RecyclerView enginePartRv;

    private int mFrom;
    private String mAuth;
    private String mBrand;
    private String mBrandName;
    private String mVin;
    private String mTitle;
    private int mEngineSupport;
    private String mFeedcontent;
    private LoadingNewDialog mLoadingDialog;

    /**
     * Values travel in the arguments Bundle so they are restored when the system recreates the
     * fragment; the keys must match those read in onCreate.
     */
    public static EngineFragment newInstance(int from, String auth, String brand, String brandName, String vin, String title, int engineSupport, String feedcontent) {
        EngineFragment fragment = new EngineFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putString("auth", auth);
        args.putString("brand", brand);
        args.putString("brandName", brandName);
        args.putString("vin", vin);
        args.putString("title", title);
        args.putInt("engineSupport", engineSupport);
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
            mEngineSupport = getArguments().getInt("engineSupport");
            mFeedcontent = getArguments().getString("feedcontent");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_engine, container, false);
        enginePartRv = view.findViewById(R.id.engine_part_rv);
        // The GridLayoutManager must be in place before showUi sets the adapter, because
        // EngineAdapter installs its span lookup on attach.
        enginePartRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Any engineSupport other than 1 shows the no_touch_ll view and skips the request
        // entirely.
        view.findViewById(R.id.no_touch_ll).setVisibility(mEngineSupport == 1 ? View.GONE : View.VISIBLE);
        if (mEngineSupport == 1) {
            getExpandableGroups();
        }
        return view;
    }

    /*
    * 获取发动机相关件
    * */
    public void getExpandableGroups() {
        showLoading();
        UserDataEntity userDataEntity = PreferencesUtil.getUserData();
        // Without saved user data, both credentials are sent as empty strings and the request
        // still goes out.
        String hashid = userDataEntity == null ? "" : userDataEntity.hashid;
        String uid = userDataEntity == null ? "" : userDataEntity.uid;
        RemoteDataSource.getInstance().postCarEnginePartList(hashid, uid, mVin, mAuth, mBrand)
                .subscribe(new BaseObserver<DataListEntity<PartGroupEntity>>() {
                    @Override
                    public void onNext(DataListEntity<PartGroupEntity> response) {
                        // Loading is dismissed before the code check, so a code other than 1
                        // leaves the grid without an adapter.
                        hideLoading();
                        if (response.code == 1) {
                            List<PartGroupEntity> list = response.data;
                            showUi(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Dismisses the dialog, then leaves error handling to BaseObserver.
                        super.onError(e);
                    }
                });
    }

    public void showLoading() {
        // The dialog is created once and reused by later requests.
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

    private void showUi(List<PartGroupEntity> list) {
        EngineAdapter expandableChildGroupAdapter = new EngineAdapter(list);
        enginePartRv.setAdapter(expandableChildGroupAdapter);
        expandableChildGroupAdapter.setOnHeaderClickListener(new EngineAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(EngineAdapter adapter, int position) {
                // isExpand matches only the open group's header, so tapping it collapses. Any
                // other header expands, and expandGroup closes the previously open group itself.
                if (adapter.isExpand(position)) {
                    adapter.collapseGroup(position);
                } else {
                    adapter.expandGroup(position);
                }
            }

            @Override
            public void onChildClick(int position, PartGroupEntity.PidsBean bean, String groupName) {
                // A fresh map per click records the group name passed by the adapter and the
                // tapped part's name.
                Map<String, String> map = new HashMap<>();
                map.put("一级分类名称", groupName);
                map.put("二级分类名称", bean.name);
                JEventUtils.onCountEvent("发动机件详情", map);
                // The fragment's feed content is joined in front of the part's feedcontent by
                // string concatenation; stdid, param and pids are forwarded unchanged.
                ModelPartDetailActivity.startModelPartDetailActivity(getContext(), mFrom, mTitle, mVin,
                        mBrand, bean.name, mAuth, bean.stdid, bean.param, bean.pids,mFeedcontent+bean.feedcontent);
            }
        });
    }

}
