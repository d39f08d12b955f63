package com.jph.takephoto.model;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** Stand-in for the TakePhoto library's TContextWrap (not served by Maven Central): the Activity or Fragment that starts screens. */
public class TContextWrap {

    private final Activity mActivity;
    private final Fragment mFragment;

    private TContextWrap(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity, null);
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(null, fragment);
    }

    public Activity getActivity() {
        return mFragment != null ? mFragment.getActivity() : mActivity;
    }

    /** The fragment, or null when wrapping an Activity. */
    public Fragment getFragment() {
        return mFragment;
    }
}
