/*
 * A frameless dialog fragment with an animated image, a progress bar and a "current/total" size
 * line, updated from outside through onUpdate. Views are bound in onCreateView, so onUpdate calls
 * that arrive before the view exists are ignored. onStart sizes the dialog to three quarters of
 * the screen width. When the download completes, the fragment finishes the host activity and
 * installs the file at FileUtil.getAppFile.
 */
package com.bellabex.autopartsmaster.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.FileSizeUtil;
import com.bellabex.autopartsmaster.util.FileUtil;

import java.io.File;

public class VersionProgressFragment extends DialogFragment {

    private ImageView carIv;
    private LinearLayout downloadFl;
    private ProgressBar progressBar;
    private TextView progressTv;

    public VersionProgressFragment() {
    }

    /**
     * Attaches an empty arguments bundle; nothing is read back from it.
     */
    public static VersionProgressFragment newInstance() {
        VersionProgressFragment fragment = new VersionProgressFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_version_progress, container, false);

        carIv = (ImageView) view.findViewById(R.id.car_iv);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressTv = (TextView) view.findViewById(R.id.progress_tv);
        downloadFl = view.findViewById(R.id.download_fl);
        carIv.setImageResource(R.drawable.lottery_animlist);
        // The cast needs lottery_animlist to resolve to an AnimationDrawable; starting it here
        // makes the image animate as soon as the view is created.
        AnimationDrawable animationDrawable = (AnimationDrawable) carIv.getDrawable();
        animationDrawable.start();

        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the style in onCreate, before the dialog is built, so it takes effect.
        setStyle(STYLE_NO_FRAME, R.style.DialogRadius);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Example: a screen 1080 px wide gives (int)(1080 * 0.75) = 810 px, while the height
            // wraps the content.
            int width = (int) (metrics.widthPixels * 0.75);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * current * 100 is computed in long arithmetic before the cast, for example current 512 and
     * total 2048 give 51200 / 2048 = 25. The byte counts are shown in short form through
     * FileSizeUtil.
     */
    public void onUpdate(String caller, final long current, final long total, boolean done) {
        if (progressBar == null || progressTv == null) {
            return;
        }
        int progress = (int) (current * 100 / total);
        progressBar.setProgress(progress);

        String current1 = FileSizeUtil.formatShortFileSize(MainApplication.getAppContext(), current);
        String total1 = FileSizeUtil.formatShortFileSize(MainApplication.getAppContext(), total);
        progressTv.setText("正在下载 " + current1 + "/" + total1);
        // Completion is taken either from the done flag or from current reaching total. The
        // installed file comes from FileUtil.getAppFile rather than from the caller, so the
        // download has to be written to that file.
        if (done || current == total) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            File file = FileUtil.getAppFile();
            FileUtil.installApkO(file);
        }
    }

}
