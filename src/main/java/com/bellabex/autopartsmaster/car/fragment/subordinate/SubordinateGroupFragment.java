/*
 * Shows car part sub-groups in a two-column staggered grid and keeps the unfiltered result in
 * startEntity. For one type value the list comes from the view model's LiveData; otherwise it
 * comes through the presenter. A filter toggle, saved in preferences and also driven by bus
 * events, narrows the grid to entries whose colorvalue is 1, while the search box passes each text
 * change to the adapter's own filter. Presenter results and filter changes reach the host through
 * the item-click listener with position -1, and the count listener gets the unfiltered size.
 */
package com.bellabex.autopartsmaster.car.fragment.subordinate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.car.CarDetailViewModel;
import com.bellabex.autopartsmaster.car.adapter.SubordinateGroupAdapter;
import com.bellabex.autopartsmaster.data.entity.SubGroupEntity;
import com.bellabex.autopartsmaster.events.FilterEvent;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.LoadingNewDialog;
import com.bellabex.autopartsmaster.widget.SubGroupMoreBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubordinateGroupFragment extends Fragment implements SubordinateGroupContract.View, View.OnClickListener {
    private int mFrom;
    private String mBrand;
    private String mcid;
    private String mVin;
    private String num;
    private String level;
    private String subgroup;
    private RecyclerView subGroupRecyclerView;
    /**
     * Unfiltered copy of the last loaded list; showFilter always builds the displayed list from
     * it.
     */
    private List<SubGroupEntity> startEntity = new ArrayList<>();
    private SubordinateGroupContract.Presenter mPresenter;
    private SubordinateGroupAdapter mSubordinateGroupAdapter;
    private TextView filterTips;
    private LoadingNewDialog mLoadingDialog;
    private OnSubordinateItemClickListener mListener;
    private OnSubordinateCountListener countListener;
    private StaggeredGridLayoutManager mGridLayoutManager;
    private CarDetailViewModel mViewModel;
    private TextView filterIv;
    /**
     * Compared with one literal in loadSubGroup to choose the view-model path over the presenter
     * path.
     */
    private String type = "";
    /**
     * Mirrors the saved filter preference; showFilter reloads it from preferences and onClick
     * flips it.
     */
    private boolean isFilter = false;
    private EditText mEditView;

    /**
     * The bundle keys differ from the parameter names: mcd is stored under "auth" and maincategory
     * under "num", and onCreateView reads them back by those keys.
     */
    public static SubordinateGroupFragment newInstance(int from, String mcd, String brand, String vin, String maincategory, String level, String group, String type) {
        SubordinateGroupFragment fragment = new SubordinateGroupFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putString("auth", mcd);
        args.putString("brand", brand);
        args.putString("vin", vin);
        args.putString("num", maincategory);
        args.putString("level", level);
        args.putString("subgroup", group);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subordinate, container, false);
        // Paired with the unregister in onDestroy, not with a view callback, so a view that is
        // recreated skips registering while this instance is still registered. Filter changes
        // posted on the bus arrive in onFilterChangeEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter's constructor calls setPresenter on this view, so mPresenter is set before
        // loadSubGroup below can use it.
        new SubordinateGroupPresenter(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFrom = bundle.getInt("from");
            mBrand = bundle.getString("brand");
            mcid = bundle.getString("auth");
            mVin = bundle.getString("vin");
            num = bundle.getString("num");
            level = bundle.getString("level");
            subgroup = bundle.getString("subgroup");
            type = bundle.getString("type");
            // initView must run first, because loadSubGroup uses the view model, adapter and
            // filter label that it creates.
            initView(view);
            loadSubGroup(num, mcid, level, subgroup);
        }
        mEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change re-filters the adapter with the whole current text, not just the
                // edited span.
                mSubordinateGroupAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    /**
     * Creates the dialog on first use and reuses it for later loads.
     */
    public void showLoading() {
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingNewDialog(getContext());
        mLoadingDialog.show();
    }

    public void onResume() {
        super.onResume();
        // For a from value of 3 the filter toggle is hidden; updateSubGroups applies the same rule
        // when data arrives.
        if (mFrom == 3) {
            filterIv.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread because showFilter touches views. The event's content is not read;
     * the new state comes from preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterChangeEvent(FilterEvent filterEvent) {
        showFilter();
    }

    /**
     * Builds a fresh list from startEntity. With the filter on, only entries with colorvalue 1
     * stay, so colorvalues 1, 0, 1 give two entries; with it off, every entry is copied.
     * startEntity itself is left unchanged, and the host is notified with position -1.
     */
    private void showFilter() {
        isFilter = PreferencesUtil.getIsFilter();
        filterIv.setSelected(PreferencesUtil.getIsFilter());
        // The selected state picks the first label and the unselected state the second.
        filterIv.setText(filterIv.isSelected() ? "过滤" : "未过滤");
        List<SubGroupEntity> newDatas = new ArrayList<>();
        if (isFilter) {
            for (int i = 0; i < startEntity.size(); i++) {
                if (startEntity.get(i).colorvalue == 1) {
                    newDatas.add(startEntity.get(i));
                }
            }
        } else {
            newDatas.addAll(startEntity);
        }

        mSubordinateGroupAdapter.setSubGroups(newDatas);
        if (mListener != null) {
            mListener.onSubItemClick(newDatas, -1);
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView(View view) {
        filterTips = view.findViewById(R.id.filter_tips);
        subGroupRecyclerView = (RecyclerView) view.findViewById(R.id.sub_group_recycler_view);
        mEditView = view.findViewById(R.id.edit);
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        subGroupRecyclerView.setLayoutManager(mGridLayoutManager);
        mSubordinateGroupAdapter = new SubordinateGroupAdapter(mFrom);
        subGroupRecyclerView.setAdapter(mSubordinateGroupAdapter);
        mSubordinateGroupAdapter.setOnSubGroupItemClickListener(new SubordinateGroupAdapter.OnSubGroupItemClickListener() {
            @Override
            public void onSubGroupItemClick(List<SubGroupEntity> data, int position) {
                if (mListener != null)
                    mListener.onSubItemClick(data, position);
            }

            @Override
            public void onSubGroupMoreClick(List<SubGroupEntity> data, int position) {
                // Opens the detail sheet for the tapped item, scrolls the grid to that position
                // and records a count event.
                SubGroupEntity subGroupEntity = data.get(position);
                new SubGroupMoreBottomSheetDialog(getContext()).setSubGroupEntity(subGroupEntity).show();
                mGridLayoutManager.scrollToPosition(position);
                JEventUtils.onCountEvent("car_part_group_subordinate_item_more_info");
            }
        });
        filterIv = view.findViewById(R.id.filter_iv);
        filterIv.setOnClickListener(this);
        // ViewModelProviders.of(this) scopes the view model to this fragment, not to its activity.
        mViewModel = ViewModelProviders.of(this).get(CarDetailViewModel.class);
    }

    /**
     * Shows the loading dialog, then either observes the view model's sub-group data for the one
     * type value or asks the presenter. The dialog is hidden when the view receives data or a
     * prompt.
     */
    public void loadSubGroup(String maincategory, String mcid, String level, String group) {
        showLoading();
        if (type.equals("保养件")) {
            // Observing with the view lifecycle owner removes the observer when the view is
            // destroyed; each emission replaces the list.
            mViewModel.getSubGroup(mVin, mBrand, mcid, "maintenance").observe(getViewLifecycleOwner(), new Observer<List<SubGroupEntity>>() {
                @Override
                public void onChanged(List<SubGroupEntity> subGroupEntities) {
                    hideLoading();
                    // Maps these entries onto the fields the adapter shows: url from img_url and
                    // name from the standard name. mid is cleared, and colorvalue is set to 1, so
                    // every entry passes the filter toggle.
                    for (int i = 0; i < subGroupEntities.size(); i++) {
                        subGroupEntities.get(i).url = subGroupEntities.get(i).img_url;
                        subGroupEntities.get(i).colorvalue = 1;
                        subGroupEntities.get(i).mid = "";
                        subGroupEntities.get(i).name = subGroupEntities.get(i).standard_subgroup_name;
                    }
                    startEntity.clear();
                    startEntity.addAll(subGroupEntities);
                    mSubordinateGroupAdapter.setSubGroups(startEntity);
                    if (countListener != null) {
                        countListener.onSubCount(startEntity.size());
                    }
                    // This path calls neither showFilter nor the item-click listener; it only
                    // reports the count and hides the toggle.
                    filterIv.setVisibility(View.GONE);
                }
            });
        } else {
            // The result comes back through updateSubGroups or showPrompt.
            mPresenter.requestSubordinateGroup(mFrom, mVin, mBrand, maincategory, mcid, level, group);
        }
    }

    /**
     * Stores the presenter result as the unfiltered list, reports its size and notifies the host
     * with position -1. It then hides the toggle when from is 3, or otherwise calls showFilter.
     * showFilter replaces the adapter data with the filtered copy and notifies the host a second
     * time.
     */
    @Override
    public void updateSubGroups(List<SubGroupEntity> entity) {
        hideLoading();
        startEntity.clear();
        startEntity.addAll(entity);
        mSubordinateGroupAdapter.setSubGroups(startEntity);
        if (countListener != null) {
            countListener.onSubCount(startEntity.size());
        }
        if (mListener != null) {
            mListener.onSubItemClick(startEntity, -1);
        }
        if (mFrom == 3) {
            filterIv.setVisibility(View.GONE);
        } else {
            showFilter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreateView; doing this in onDestroy rather than
        // onDestroyView ties it to the fragment instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showPrompt(int resource, String msg) {
        // The resource id is not used; only the message is toasted.
        hideLoading();
        ToastMaker.show(msg);
    }

    @Override
    public void setPresenter(SubordinateGroupContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void setOnSubordinateItemClickListener(OnSubordinateItemClickListener listener) {
        mListener = listener;
    }

    public void setOnSubordinateCountListener(OnSubordinateCountListener listener) {
        countListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_iv:
                // Flip, save, then refresh. Saving must come first because showFilter reads the
                // state back from preferences, and refreshing first would restore the old value.
                isFilter = !isFilter;
                filterIv.setSelected(isFilter);
                PreferencesUtil.setFilter(isFilter);
                showFilter();
                break;
        }
    }

    /**
     * pos is -1 when the whole list changed rather than one item being tapped.
     */
    public interface OnSubordinateItemClickListener {
        void onSubItemClick(List<SubGroupEntity> data, int pos);
    }

    /**
     * Receives the size of the unfiltered list after each load.
     */
    public interface OnSubordinateCountListener {
        void onSubCount(int count);
    }
}
