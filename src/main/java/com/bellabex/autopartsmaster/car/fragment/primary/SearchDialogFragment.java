/*
 * Shows part search results for a keyword in a bottom sheet, with a horizontal row of alternative
 * keywords above the result list. newInstance packs the search parameters into arguments, onCreate
 * copies them into fields, and onViewCreated wires both lists, subscribes to the view model's
 * search LiveData and runs the first search. Every search shows the shared loading dialog, and the
 * LiveData observer hides it and fills the list, so results reach the screen only through that
 * observer.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.car.CarDetailViewModel;
import com.bellabex.autopartsmaster.data.entity.SearchPartEntity;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.LoadingNewDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * The keyword currently searched, replaced when a keyword in the row is tapped.
     */
    private String mInput;
    /**
     * The page sent with each request; the observer replaces the list on page 1 and appends
     * otherwise.
     */
    private int page = 1;
    private String mBrand, mAuth, mVin, mBrandName, mTitle, mFeedcontent;
    private int mFrom;
    private PartInputAdapter mInputAdapter;
    private ArrayList<String> mInputs;
    private CarDetailViewModel mViewModel;
    private PartSearchListAdapter mAdapter;
    /**
     * Created on first show and reused afterwards, so each fragment has at most one loading
     * dialog.
     */
    private LoadingNewDialog mLoadingDialog;

    public static SearchDialogFragment newInstance(String input, ArrayList<String> inputs, int from, String auth, String brand, String brandName, String vin, String title, String feedcontent) {
        SearchDialogFragment fragment = new SearchDialogFragment();
        Bundle args = new Bundle();
        args.putString("input", input);
        args.putStringArrayList("inputs", inputs);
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
        if (getArguments() != null) {
            mInput = getArguments().getString("input");
            mInputs = getArguments().getStringArrayList("inputs");
            mFrom = getArguments().getInt("from");
            mAuth = getArguments().getString("auth");
            mBrand = getArguments().getString("brand");
            mBrandName = getArguments().getString("brandName");
            mVin = getArguments().getString("vin");
            mTitle = getArguments().getString("title");
            mFeedcontent = getArguments().getString("feedcontent");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The inflated view's parent is the sheet container, and making it transparent lets the
        // layout's own background show. Setting its height to match the parent lets the sheet fill
        // the dialog.
        View view = (View) getView().getParent();
        View parent = view;
        parent.setBackground(new ColorDrawable(Color.TRANSPARENT));

        ViewGroup.LayoutParams params = parent.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
        // A peek height of the dp_1000 dimension makes the sheet open at that height instead of at
        // the default collapsed peek.
        behavior.setPeekHeight(getResources().getDimensionPixelSize(
                R.dimen.dp_1000));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the spacer view closes the sheet; other ids fall through untouched.
            case R.id.spacer:
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_search_part, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.spacer).setOnClickListener(this);
        RecyclerView rvInput = view.findViewById(R.id.rv_input);
        rvInput.setVerticalScrollBarEnabled(false);
        rvInput.setNestedScrollingEnabled(false);
        // Keywords scroll sideways in a single row fed by the inputs list from the arguments.
        rvInput.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mInputAdapter = new PartInputAdapter(mInputs);
        rvInput.setAdapter(mInputAdapter);
        mInputAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String input = mInputAdapter.getData().get(position);
                // setIndex marks the tapped keyword as selected before the search runs with it,
                // and the page value is left as it is.
                mInputAdapter.setIndex(position);
                mInput = input;
                search();
            }
        });

        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PartSearchListAdapter();
        // The empty layout is attached to the list's parent and shows when the adapter holds no
        // items.
        mAdapter.setEmptyView(R.layout.layout_empty, (ViewGroup) rvList.getParent());
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchPartEntity entity = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.offer_tv:
                        // Only taps on the offer view are counted here; other child ids do
                        // nothing.
                        JEventUtils.onCountEvent("search_result_offer");
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JEventUtils.onCountEvent("search_result_item");
                SearchPartEntity entity = mAdapter.getData().get(position);
            }
        });
        // The view model is scoped to this fragment and observed with it as lifecycle owner, so
        // updates stop once the fragment is destroyed.
        mViewModel = ViewModelProviders.of(this).get(CarDetailViewModel.class);
        mViewModel.mSearchData.observe(this, new Observer<List<SearchPartEntity>>() {
            @Override
            public void onChanged(@Nullable List<SearchPartEntity> data) {
                // The dialog is hidden before the null check, so a null result still clears the
                // loading dialog but leaves the list unchanged.
                hideLoading();
                if (data != null) {
                    mAdapter.setEnableLoadMore(true);
                    int page_num = data == null ? 0 : data.size();
                    if (page == 1) {
                        mAdapter.setNewData(data);
                    } else {
                        mAdapter.addData(data);
                    }
                    // Fewer than 20 items means the last page. For example, 12 results call
                    // loadMoreEnd(true), while 20 results call loadMoreComplete and allow another
                    // load.
                    if (page_num < 20) {
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
            }
        });
        // The first search runs once the adapter and observer exist, using the keyword passed in
        // the arguments.
        search();
    }

    private void search() {
        showLoading();
        // The adapter gets the keyword before results arrive, and brand, auth and VIN are passed
        // unchanged from the arguments.
        mAdapter.setInput(mInput);
        mViewModel.searchMatchPart(mInput, mBrand, mAuth, mVin, page);
    }

    public void hideLoading() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingNewDialog(getContext());
        }
        mLoadingDialog.show();
    }

    public void showCancelableLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingNewDialog(getContext());
            // Non-cancelable applies only when this method creates the dialog; if showLoading made
            // it first, its cancel setting stays as created.
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }
}
