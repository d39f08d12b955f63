package com.bellabex.autopartsmaster.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.DensityUtil;
import com.bumptech.glide.Glide;

/**
 * Shows a sample picture of a paid detail page (one of the server's sample images), so a user
 * without a membership sees what buying would show. The picture scrolls; the close icon and back
 * press close the dialog.
 */
public class SampleDialogFragment extends DialogFragment {

    private static final String EXTRA_BG_URL = "bg_url";

    public SampleDialogFragment() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogRadius);
    }

    public static SampleDialogFragment newInstance() {
        SampleDialogFragment fragment = new SampleDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Sets the sample picture's address; call before show. Returns this fragment so the call
     * chains into show.
     */
    public SampleDialogFragment setBgurl(String url) {
        Bundle args = getArguments();
        if (args != null) {
            args.putString(EXTRA_BG_URL, url);
        }
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_sample, container);
        ImageView sampleView = rootView.findViewById(R.id.sample_iv);
        rootView.findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());
        String url = getArguments() != null ? getArguments().getString(EXTRA_BG_URL) : null;
        // Without an address only the grey placeholder shows.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).into(sampleView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Screen width less 40dp and 80% of the screen height, so the dialog keeps its size while
        // the picture loads.
        int width = (int) DensityUtil.getWidthInPx(getContext()) - DensityUtil.dip2px(getContext(), 40);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.8f);
        getDialog().getWindow().setLayout(width, height);
    }
}
