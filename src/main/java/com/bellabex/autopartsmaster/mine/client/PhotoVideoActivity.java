package com.bellabex.autopartsmaster.mine.client;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.base.BaseActivity;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * A bottom sheet screen that shoots one photo or one short video with the system camera and
 * returns the file's path in a one-entry string list under "picList" (RESULT_OK). Started with
 * "crmCreate" true it offers photos only.
 */
public class PhotoVideoActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_VIDEO = 2;
    /**
     * Longest video the camera records, in seconds, to keep uploads small.
     */
    private static final int MAX_VIDEO_SECONDS = 15;

    /**
     * The file the camera is writing to; kept across a restart of this screen.
     */
    private String mOutputPath;

    @Override
    protected int fetchLayoutId() {
        return R.layout.activity_photo_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mOutputPath = savedInstanceState.getString("outputPath");
        }
        findViewById(R.id.photo_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        findViewById(R.id.spacer).setOnClickListener(this);
        View videoView = findViewById(R.id.video_tv);
        videoView.setOnClickListener(this);
        if (getIntent().getBooleanExtra("crmCreate", false)) {
            videoView.setVisibility(View.GONE);
            findViewById(R.id.video_divider).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.photo_tv) {
            capture(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", REQUEST_PHOTO);
        } else if (id == R.id.video_tv) {
            capture(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", REQUEST_VIDEO);
        } else if (id == R.id.cancel_tv || id == R.id.spacer) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Asks the camera app to write a new file named by the current time, e.g. 20240501093000.jpg.
     */
    private void capture(String action, String suffix, int requestCode) {
        Intent intent = new Intent(action);
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastMaker.show(R.string.photo_video_no_camera);
            return;
        }
        String dirType = requestCode == REQUEST_PHOTO ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES;
        File dir = getExternalFilesDir(dirType);
        if (dir == null) {
            dir = new File(getFilesDir(), dirType);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            ToastMaker.show(R.string.photo_video_no_storage);
            return;
        }
        String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        File file = new File(dir, name + suffix);
        Uri uri;
        try {
            // The same provider authority the rest of the app shares files through.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".JSharefileprovider", file);
        } catch (IllegalArgumentException e) {
            ToastMaker.show(R.string.photo_video_no_storage);
            return;
        }
        mOutputPath = file.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (requestCode == REQUEST_VIDEO) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_VIDEO_SECONDS);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTO && requestCode != REQUEST_VIDEO) {
            return;
        }
        File file = TextUtils.isEmpty(mOutputPath) ? null : new File(mOutputPath);
        if (resultCode != RESULT_OK || file == null || !file.exists() || file.length() == 0) {
            // Cancelled or nothing written: drop the empty file and stay on the choice.
            if (file != null && file.exists() && file.length() == 0) {
                file.delete();
            }
            mOutputPath = null;
            return;
        }
        ArrayList<String> picList = new ArrayList<>();
        picList.add(file.getAbsolutePath());
        Intent result = new Intent();
        result.putStringArrayListExtra("picList", picList);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("outputPath", mOutputPath);
    }
}
