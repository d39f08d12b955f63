package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

/** Stand-in for the TakePhoto library's TakePhoto (not served by Maven Central): only the members this app calls. */
public interface TakePhoto {

    /** Picks one picture from the gallery. */
    void onPickFromGallery();

    /** Picks one picture from the gallery and crops it into {@code outPutUri}. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** Takes a photo with the camera into {@code outPutUri}. */
    void onPickFromCapture(Uri outPutUri);

    /** Takes a photo with the camera and crops it into {@code outPutUri}. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Compresses every later result with {@code config}. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Receives the outcome of a take. */
    interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
