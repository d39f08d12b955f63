package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

/**
 * Stand-in for ML Kit's InputImage (the text recognisers are not served by Maven Central in a form
 * that runs here): only the members this app calls. It holds the bitmap and its rotation.
 */
public class InputImage {

    private final Bitmap mBitmap;
    private final int mRotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) {
        mBitmap = bitmap;
        mRotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap, rotationDegrees);
    }
}
