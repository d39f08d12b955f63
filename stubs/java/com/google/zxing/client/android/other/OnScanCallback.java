package com.google.zxing.client.android.other;

import android.graphics.Bitmap;

/** Stand-in for the MNScanner library's OnScanCallback (not served by Maven Central): only the members this app calls. */
public interface OnScanCallback {

    void onScanSuccess(String result, Bitmap successBitmap);

    void onRestartScan();

    void onFail(String errorMessage);

    void onStopScan();
}
