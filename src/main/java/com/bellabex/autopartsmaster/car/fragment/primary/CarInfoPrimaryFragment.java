/*
 * Hosts the parts query area for one vehicle: a single-page pager holding a PrimaryGroupFragment,
 * or an empty-state layout, chosen by a stored has_vin flag and the VIN argument. onCreateView
 * reads the arguments, picks one of the two states, and only in the pager state calls initView to
 * build the page and wire the search box. The tab bar and search box are hidden in both states,
 * though initView still sets them up.
 */
package com.bellabex.autopartsmaster.car.fragment.primary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.query.vin.search.SearchActivity;
import com.bellabex.autopartsmaster.util.PreferencesUtil;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.util.statistics.JEventUtils;
import com.bellabex.autopartsmaster.widget.ClearEditTextWithIcon;

import java.util.ArrayList;

public class CarInfoPrimaryFragment extends Fragment {
    private TabLayout queryTitleTb;
    private ClearEditTextWithIcon mEditView;
    private ViewPager queryVp;
    private Fragment[] mFragments;
    private String[] mTitles;
    private int mFrom;
    private String mcid;
    private String mTitle;
    private String mVin;
    private String mBrand;
    private RelativeLayout rlEmpty;
    /**
     * Stays empty until an argument replaces it.
     */
    String feedcontent = "";

    /**
     * The sygroup value is stored under the "vin" key and read back as mVin.
     */
    public static CarInfoPrimaryFragment newInstance(int from, String mcid, String brand, String sygroup, String title, ArrayList<String> tags, String feedcontent) {
        CarInfoPrimaryFragment fragment = new CarInfoPrimaryFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        args.putString("mcid", mcid);
        args.putString("brand", brand);
        args.putString("vin", sygroup);
        args.putString("title", title);
        args.putString("feedcontent", feedcontent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_info_primary, container, false);
        queryTitleTb = view.findViewById(R.id.query_title_tb);
        mEditView = view.findViewById(R.id.edit);
        queryVp = view.findViewById(R.id.query_vp);
        rlEmpty = view.findViewById(R.id.rl_empty);
        if (getArguments() != null) {
            mFrom = getArguments().getInt("from");
            mcid = getArguments().getString("mcid");
            mBrand = getArguments().getString("brand");
            mVin = getArguments().getString("vin");
            mTitle = getArguments().getString("title");
            feedcontent  = getArguments().getString("feedcontent");
        }
        // The pager shows when the has_vin preference is 1 or the VIN equals one fixed literal;
        // mVin is dereferenced here, so a vin argument must be present whenever the preference is
        // not 1.
        if (PreferencesUtil.getInt("has_vin") == 1 || mVin.equals("LE4GG8BB7DL262958")) {
            queryTitleTb.setVisibility(View.GONE);
            mEditView.setVisibility(View.GONE);
            queryVp.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            initView(view);
        } else {
            queryTitleTb.setVisibility(View.GONE);
            mEditView.setVisibility(View.GONE);
            queryVp.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void initView(View view) {
        // Titles are indexed in step with mFragments, so both arrays must keep the same length.
        mFragments = new Fragment[] { PrimaryGroupFragment.newInstance(mFrom, mcid, mBrand, mVin, mTitle,feedcontent) };
        mTitles = new String[] { "零部件查询" };
        queryTitleTb = view.findViewById(R.id.query_title_tb);
        mEditView = view.findViewById(R.id.edit);
        queryVp = view.findViewById(R.id.query_vp);
        mEditView.setClearTextIcon(R.drawable.icon_close);
        mEditView.setIconResource(R.drawable.ic_search_gray);
        // Not focusable, so a tap opens the search screen instead of the keyboard, and each tap is
        // counted as an event.
        mEditView.setFocusable(false);
        mEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSkipSearch();
                JEventUtils.onCountEvent("car_part_search");
            }
        });
        // The child fragment manager ties the page fragment to this fragment's lifecycle; the
        // adapter serves pages straight from the arrays built above.
        queryVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // Builds tabs from the adapter's page titles, even though the tab bar stays hidden.
        queryTitleTb.setupWithViewPager(queryVp);
    }

    private void onSkipSearch() {
        // Search needs the model id; without one a toast is shown and nothing opens.
        if (!TextUtils.isEmpty(mcid)) {
            SearchActivity.start(getContext(), mcid, mVin, mBrand, mFrom, mTitle);
        } else {
            ToastMaker.show("暂无此车信息");
        }

    }
}
