package com.bellabex.autopartsmaster.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bellabex.autopartsmaster.widget.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates the layout that fetchLayoutId names, binds its views and
 * then calls initView. It also holds the loading dialog.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Log tag of the fragment: its class name.
     */
    protected final String TAG = getClass().getSimpleName();

    private Unbinder mUnbinder;

    private LoadingDialog mLoadingDialog;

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

    /**
     * Shows the loading dialog; back cancels it. Does nothing while the fragment is not attached.
     */
    public void showLoading() {
        if (!isAdded() || getContext() == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext(), true);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Hides the loading dialog if it is showing.
     */
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
