/*
 * Full-screen dialog that pages through a part's UGC pictures, one UgcDetailFragment per picture,
 * with a page indicator and a close button. The arguments are read in onCreate before onCreateView
 * builds the pages from them. While registered on the event bus, it rebuilds the pages in place
 * whenever a UgcEvent carries a new picture list.
 */
package com.bellabex.autopartsmaster.car.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.data.entity.PartsEntity;
import com.bellabex.autopartsmaster.events.UgcEvent;
import com.bellabex.autopartsmaster.mall.order.FragmentRePagerAdapter;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UgcDialogFragment extends DialogFragment implements View.OnClickListener {
    private ViewPager viewPager;
    private PageIndicatorView pageIndicatorView;
    private ImageView ivClose;

    private String mPid;
    private String mBrandCode;
    private String mVin;
    private ArrayList<PartsEntity.PartsBean.UgcPicBean> mUgcs;
    private FragmentRePagerAdapter mPagerAdapter;

    /**
     * Page list handed to the pager adapter; onChangeEvent refills this same list before it
     * notifies the adapter.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The picture list is passed as an ArrayList so it can go into the arguments as a
     * Serializable.
     */
    public static UgcDialogFragment newInstance(String pid, String brandCode, String vin, ArrayList<PartsEntity.PartsBean.UgcPicBean> ugcs) {
        UgcDialogFragment fragment = new UgcDialogFragment();
        Bundle args = new Bundle();
        args.putString("pid", pid);
        args.putString("brandCode", brandCode);
        args.putString("vin", vin);
        args.putSerializable("ugcs", ugcs);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ugc_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        pageIndicatorView = view.findViewById(R.id.pageIndicatorView);
        ivClose = view.findViewById(R.id.iv_close);

        // Cleared first because the field outlives the view: if the view is created again, the old
        // pages would otherwise stay in the list.
        fragments.clear();
        for (PartsEntity.PartsBean.UgcPicBean ugc : mUgcs) {
            fragments.add(UgcDetailFragment.newInstance(mPid, mBrandCode, mVin, ugc));
        }
        // Uses the child fragment manager, so the page fragments belong to this dialog.
        mPagerAdapter = new FragmentRePagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(mPagerAdapter);

        pageIndicatorView.setViewPager(viewPager);

        ivClose.setOnClickListener(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Logs and ignores any exception from showing, so a failed show does not crash the caller.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mPid = getArguments().getString("pid");
            mBrandCode = getArguments().getString("brandCode");
            mVin = getArguments().getString("vin");
            mUgcs = (ArrayList<PartsEntity.PartsBean.UgcPicBean>) getArguments().getSerializable("ugcs");
        }

        // Registered here and unregistered in onDestroyView, so events are handled only between
        // those two points.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // init dialog view
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Only the close button uses this listener.
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(UgcEvent ugcEvent) {
        // An event with no picture list changes nothing; a non-null list replaces mUgcs and every
        // page is rebuilt from it, e.g. a list of 4 gives 4 pages.
        if(ugcEvent.ugc_pic != null) {
            mUgcs = ugcEvent.ugc_pic;
            fragments.clear();
            for (PartsEntity.PartsBean.UgcPicBean ugc : mUgcs) {
                fragments.add(UgcDetailFragment.newInstance(mPid, mBrandCode, mVin, ugc));
            }
            mPagerAdapter.notifyDataSetChanged();
            // Attaching the indicator again lets it pick up the new page count.
            pageIndicatorView.setViewPager(viewPager);
        }
    }
}
