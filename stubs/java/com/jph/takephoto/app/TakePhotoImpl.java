package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TException;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.uitl.TUriParse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the TakePhoto library's TakePhotoImpl (not served by Maven Central): only the members this app
 * calls. Starts the gallery, camera and crop screens and reports the picture's path; where no crop screen exists
 * the uncropped picture passes through, and compression keeps the original when it cannot decode it.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_GALLERY = 0x3E01;
    private static final int REQUEST_GALLERY_CROP = 0x3E02;
    private static final int REQUEST_CAPTURE = 0x3E03;
    private static final int REQUEST_CAPTURE_CROP = 0x3E04;
    private static final int REQUEST_CROP = 0x3E05;
    private static final String KEY_OUT_URI = "takephoto.out_uri";
    private static final String KEY_CAPTURE_URI = "takephoto.capture_uri";
    private static final String KEY_CROP = "takephoto.crop";
    private static final String KEY_COMPRESS = "takephoto.compress";

    private final TContextWrap mContextWrap;
    private final TakeResultListener mListener;
    private Uri mOutUri;
    private Uri mCaptureUri;
    private CropOptions mCropOptions;
    private CompressConfig mCompressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mContextWrap = TContextWrap.of(activity);
        mListener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        mContextWrap = TContextWrap.of(fragment);
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mOutUri = savedInstanceState.getParcelable(KEY_OUT_URI);
            mCaptureUri = savedInstanceState.getParcelable(KEY_CAPTURE_URI);
            mCropOptions = (CropOptions) savedInstanceState.getSerializable(KEY_CROP);
            mCompressConfig = (CompressConfig) savedInstanceState.getSerializable(KEY_COMPRESS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, mOutUri);
        outState.putParcelable(KEY_CAPTURE_URI, mCaptureUri);
        outState.putSerializable(KEY_CROP, mCropOptions);
        outState.putSerializable(KEY_COMPRESS, mCompressConfig);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        mCompressConfig = config;
    }

    @Override
    public void onPickFromGallery() {
        startForResult(galleryIntent(), REQUEST_GALLERY);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        mOutUri = outPutUri;
        mCropOptions = options;
        startForResult(galleryIntent(), REQUEST_GALLERY_CROP);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        mOutUri = outPutUri;
        startForResult(captureIntent(outPutUri), REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        Activity activity = mContextWrap.getActivity();
        if (activity == null) {
            return;
        }
        mOutUri = outPutUri;
        mCropOptions = options;
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        mCaptureUri = Uri.fromFile(new File(dir, "takephoto_capture_" + System.currentTimeMillis() + ".jpg"));
        startForResult(captureIntent(mCaptureUri), REQUEST_CAPTURE_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < REQUEST_GALLERY || requestCode > REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        Uri picked = data != null ? data.getData() : null;
        switch (requestCode) {
            case REQUEST_GALLERY:
                deliver(picked);
                break;
            case REQUEST_GALLERY_CROP:
                crop(picked);
                break;
            case REQUEST_CAPTURE:
                deliver(mOutUri);
                break;
            case REQUEST_CAPTURE_CROP:
                crop(mCaptureUri);
                break;
            default:
                deliver(mOutUri);
                break;
        }
    }

    private static Intent galleryIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    private static Intent captureIntent(Uri outPutUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        return intent;
    }

    /** Starts the system crop screen, or passes {@code source} through when there is none. */
    private void crop(Uri source) {
        Activity activity = mContextWrap.getActivity();
        if (source == null || activity == null || mOutUri == null) {
            deliver(source);
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        if (mCropOptions != null && mCropOptions.getAspectX() > 0 && mCropOptions.getAspectY() > 0) {
            intent.putExtra("aspectX", mCropOptions.getAspectX());
            intent.putExtra("aspectY", mCropOptions.getAspectY());
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutUri);
        intent.putExtra("return-data", false);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            deliver(source);
            return;
        }
        startForResult(intent, REQUEST_CROP);
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            Fragment fragment = mContextWrap.getFragment();
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (mContextWrap.getActivity() != null) {
                mContextWrap.getActivity().startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            mListener.takeFail(TResult.of((TImage) null), "no app for " + intent.getAction());
        } catch (RuntimeException e) {
            // E.g. a file Uri the system refuses to hand to another app.
            mListener.takeFail(TResult.of((TImage) null), "cannot start " + intent.getAction() + ": " + e);
        }
    }

    /** Reports the picture behind {@code uri}, compressed when compression is on. */
    private void deliver(Uri uri) {
        String path;
        try {
            path = TUriParse.getFilePathWithUri(uri, mContextWrap.getActivity());
        } catch (TException e) {
            mListener.takeFail(TResult.of((TImage) null), e.getMessage());
            return;
        }
        TImage image = TImage.of(path);
        String compressed = compress(path);
        if (compressed != null) {
            image.setCompressPath(compressed);
            image.setCompressed(true);
        }
        mListener.takeSuccess(TResult.of(image));
    }

    /**
     * Scales the picture down to the configured largest side and lowers the JPEG quality until it fits the
     * configured size. Returns the new file's path, or null when it is not compressed.
     */
    private String compress(String path) {
        Activity activity = mContextWrap.getActivity();
        if (mCompressConfig == null || activity == null) {
            return null;
        }
        int maxPixel = mCompressConfig.getMaxPixel();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int side = Math.max(bounds.outWidth, bounds.outHeight);
        if (side <= 0 || (side <= maxPixel && new File(path).length() <= mCompressConfig.getMaxSize())) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= maxPixel) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = (float) maxPixel / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > mCompressConfig.getMaxSize() && quality > 10) {
            bytes.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = new File(activity.getCacheDir(), "takephoto_compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
