package com.bellabex.autopartsmaster.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the fragments that let the user add a picture: {@link #openPickImageDialog()} offers the
 * camera or the album through TakePhoto, and the compressed picture arrives in
 * {@link #cameraCallBack(List)}. The TakePhoto calls are held until their permissions are granted.
 */
public abstract class TakePhotoFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Largest side and size of the picture handed to {@link #cameraCallBack(List)}.
     */
    private static final int COMPRESS_MAX_PIXEL = 1280;
    private static final int COMPRESS_MAX_SIZE = 300 * 1024;

    private TakePhoto mTakePhoto;
    private InvokeParam mInvokeParam;
    private AlertDialog mPickImageDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // TakePhoto restores a pending capture before the fragment's own state.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type =
                PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs the call held in invoke() once granted, or reports a failure when denied.
        PermissionManager.handlePermissionsResult(getActivity(), type, mInvokeParam, this);
    }

    /**
     * The TakePhoto of this fragment; each call first passes {@link #invoke(InvokeParam)}.
     */
    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return mTakePhoto;
    }

    /**
     * Asks for the permissions a TakePhoto call needs; a call that must wait is kept until the
     * answer arrives in {@link #onRequestPermissionsResult}.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type =
                PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (type == PermissionManager.TPermissionType.WAIT) {
            mInvokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Offers "拍照" and "从相册选择"; the picture goes to {@link #cameraCallBack(List)}.
     */
    public void openPickImageDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (mPickImageDialog == null) {
            String[] items = {getString(R.string.pick_image_camera), getString(R.string.pick_image_album)};
            mPickImageDialog = new AlertDialog.Builder(context)
                    .setItems(items, (dialog, which) -> {
                        getTakePhoto().onEnableCompress(new CompressConfig.Builder()
                                .setMaxPixel(COMPRESS_MAX_PIXEL)
                                .setMaxSize(COMPRESS_MAX_SIZE)
                                .create(), false);
                        if (which == 0) {
                            Uri outUri = captureUri(context);
                            if (outUri != null) {
                                getTakePhoto().onPickFromCapture(outUri);
                            }
                        } else {
                            getTakePhoto().onPickFromGallery();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
        mPickImageDialog.show();
    }

    /**
     * A new file for the camera's picture in the app's cache, or null when the folder cannot be made.
     */
    private static Uri captureUri(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "take_photo");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
    }

    /**
     * Receives the picked or taken picture: one item whose path, real path and sandbox path are the
     * (compressed) file. Does nothing by default.
     */
    protected void cameraCallBack(List<LocalMedia> result) {
    }

    @Override
    public void takeSuccess(TResult result) {
        TImage image = result.getImage();
        if (image == null) {
            takeFail(result, "no picture");
            return;
        }
        String path = image.isCompressed() && !TextUtils.isEmpty(image.getCompressPath())
                ? image.getCompressPath() : image.getOriginalPath();
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(path);
        media.setSandboxPath(path);
        media.setMimeType("image/jpeg");
        List<LocalMedia> medias = new ArrayList<>();
        medias.add(media);
        cameraCallBack(medias);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.w(TAG, "takeFail: " + msg);
        if (isAdded()) {
            ToastMaker.show(R.string.pick_image_failed);
        }
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, "takeCancel");
    }

    @Override
    public void onDestroyView() {
        if (mPickImageDialog != null && mPickImageDialog.isShowing()) {
            mPickImageDialog.dismiss();
        }
        mPickImageDialog = null;
        super.onDestroyView();
    }
}
