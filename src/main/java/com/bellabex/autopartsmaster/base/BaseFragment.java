package com.bellabex.autopartsmaster.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates the layout that fetchLayoutId names, binds its views and
 * then calls initView.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Log tag of the fragment: its class name.
     */
    protected final String TAG = getClass().getSimpleName();

    private Unbinder mUnbinder;

    protected abstract int fetchLayoutId();

    /**
     * Runs once the views are bound.
     */
    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(fetchLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
