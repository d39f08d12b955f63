package com.bellabex.autopartsmaster.mall.order;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages over a list of fragments and keeps only the pages near the current one: pages further away
 * release their views and fragments, keeping only their saved state, and are rebuilt when the user
 * pages back. Suits long lists of heavy pages such as full-screen pictures.
 */
public class FragmentRePagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragments;

    /**
     * The list is held, not copied. To show other pages, set a new adapter with a new list.
     */
    public FragmentRePagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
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
