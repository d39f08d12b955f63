package com.bellabex.autopartsmaster.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.bellabex.autopartsmaster.R;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Shows one picture (a local file path or a web address) over the whole screen, zoomable; a tap
 * on or beside the picture closes it.
 */
public class ShowBigImageDialogFragment extends DialogFragment {

    private static final String EXTRA_PATH = "path";

    public ShowBigImageDialogFragment() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenImageDialog);
    }

    public static ShowBigImageDialogFragment newInstance(String path) {
        ShowBigImageDialogFragment fragment = new ShowBigImageDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_show_big_image, container);
        PhotoView photoView = rootView.findViewById(R.id.photo_view);
        photoView.setOnPhotoTapListener((view, x, y) -> dismiss());
        photoView.setOnOutsidePhotoTapListener(imageView -> dismiss());
        String path = getArguments() != null ? getArguments().getString(EXTRA_PATH) : null;
        // Glide reads a path starting with "/" as a local file and anything else as an address.
        if (!TextUtils.isEmpty(path)) {
            Glide.with(this).load(path).into(photoView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
