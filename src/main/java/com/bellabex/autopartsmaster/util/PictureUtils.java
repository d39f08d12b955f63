package com.bellabex.autopartsmaster.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Taking a photo with the camera or picking one picture from the album, through the picture
 * selector. Every result item has a readable file path in getSandboxPath().
 */
public class PictureUtils {

    private static final String TAG = "PictureUtils";

    /** Receives the taken or picked pictures; called only when there is at least one. */
    public interface OnPictureSelectorResultListener {
        void onResult(ArrayList<LocalMedia> result);
    }

    private PictureUtils() {
    }

    /**
     * Opens the camera for a photo, or for a video when isVideo is true. The context must
     * belong to a FragmentActivity (the camera runs in a fragment of it).
     */
    public static void openCamera(Context context, boolean isVideo, OnPictureSelectorResultListener listener) {
        Activity activity = findActivity(context);
        if (!(activity instanceof FragmentActivity)) {
            Log.w(TAG, "openCamera needs a FragmentActivity");
            return;
        }
        PictureSelector.create(activity)
                .openCamera(isVideo ? SelectMimeType.ofVideo() : SelectMimeType.ofImage())
                .setSandboxFileEngine(SANDBOX_ENGINE)
                .forResult(resultCallback(listener));
    }

    /**
     * Opens the album to pick one picture; the pictures in selected start checked. The context
     * must belong to an activity.
     */
    public static void createImageMin(Context context, List<LocalMedia> selected, OnPictureSelectorResultListener listener) {
        Activity activity = findActivity(context);
        if (activity == null) {
            Log.w(TAG, "createImageMin needs an activity");
            return;
        }
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GLIDE_ENGINE)
                .setSandboxFileEngine(SANDBOX_ENGINE)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .isGif(false)
                .setSelectedData(selected == null ? new ArrayList<>() : selected);
        // What forResult(OnResultCallbackListener) does. That method cannot be named here: its
        // overload forResult(ActivityResultLauncher) needs androidx.activity 1.2, which the app
        // does not have.
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        config.isResultListenerBack = true;
        config.isActivityResultBack = false;
        config.onResultCallListener = resultCallback(listener);
        activity.startActivity(new Intent(activity, PictureSelectorSupporterActivity.class));
    }

    /** Passes non-empty results on, each with a sandbox path (the file path where none was made). */
    private static OnResultCallbackListener<LocalMedia> resultCallback(OnPictureSelectorResultListener listener) {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result == null || result.isEmpty() || listener == null) {
                    return;
                }
                for (LocalMedia media : result) {
                    if (TextUtils.isEmpty(media.getSandboxPath())) {
                        media.setSandboxPath(TextUtils.isEmpty(media.getRealPath())
                                ? media.getAvailablePath() : media.getRealPath());
                    }
                }
                listener.onResult(result);
            }

            @Override
            public void onCancel() {
                // Nothing was taken or picked: the screen stays as it is.
            }
        };
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Copies each picture into the app's sandbox, where Android Q and later give no file path. */
    private static final UriToFileTransformEngine SANDBOX_ENGINE = (context, srcPath, mineType, call) -> {
        if (call != null) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }
    };

    /** Loads the selector's thumbnails and previews with Glide. */
    private static final ImageEngine GLIDE_ENGINE = new ImageEngine() {
        private static final int GRID_SIZE = 200;
        private static final int COVER_SIZE = 180;

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                Glide.with(context).load(url).into(imageView);
            }
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
            }
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                Glide.with(context).load(url).override(COVER_SIZE, COVER_SIZE).centerCrop().into(imageView);
            }
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                Glide.with(context).load(url).override(GRID_SIZE, GRID_SIZE).centerCrop().into(imageView);
            }
        }

        @Override
        public void pauseRequests(Context context) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                Glide.with(context).pauseRequests();
            }
        }

        @Override
        public void resumeRequests(Context context) {
            if (ActivityCompatHelper.assertValidRequest(context)) {
                Glide.with(context).resumeRequests();
            }
        }
    };
}
