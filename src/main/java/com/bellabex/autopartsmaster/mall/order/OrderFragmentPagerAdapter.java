package com.bellabex.autopartsmaster.mall.order;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, one per tab. Pages stay in the fragment manager once
 * created, so each tab keeps its state while the host lives.
 */
public class OrderFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    /**
     * The list is held, not copied; it must not change after the adapter is set.
     */
    public OrderFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
