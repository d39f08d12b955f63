package com.bellabex.autopartsmaster.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.DensityUtil;

/**
 * How to handle a 3D model (rotate, zoom, pick, lasso, reset, clear). The 3D screens show it from
 * their help icon and once after their first model loads; its button closes it.
 */
public class Model3DHintFragment extends DialogFragment {

    public Model3DHintFragment() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogRadius);
    }

    /** A new dialog each call. */
    public static Model3DHintFragment getInstance() {
        return new Model3DHintFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_model_3d_hint, container);
        rootView.findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Screen width less 60dp, 30dp each side.
        int width = (int) DensityUtil.getWidthInPx(getContext()) - DensityUtil.dip2px(getContext(), 60);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
