package com.google.zxing.client.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.OnScanCallback;

/**
 * Stand-in for the MNScanner library's ScanSurfaceView (not served by Maven Central), the camera QR/barcode
 * scanner: only the members this app calls. There is no camera on this host, so it is an empty FrameLayout that
 * never decodes anything; its calls only keep its state, and the callback hears only restart and stop.
 */
public class ScanSurfaceView extends FrameLayout {

    private Activity mActivity;
    private MNScanConfig mConfig;
    private OnScanCallback mCallback;
    private boolean mScanning;

    public ScanSurfaceView(Context context) {
        super(context);
    }

    public ScanSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Activity activity) {
        mActivity = activity;
    }

    public void setScanConfig(MNScanConfig config) {
        mConfig = config;
    }

    public void setOnScanCallback(OnScanCallback callback) {
        mCallback = callback;
    }

    public void onResume() {
        mScanning = true;
    }

    public void onPause() {
        mScanning = false;
    }

    public void onDestroy() {
        mScanning = false;
        mCallback = null;
        mActivity = null;
    }

    public void restartScan() {
        mScanning = true;
        if (mCallback != null) {
            mCallback.onRestartScan();
        }
    }

    public void stopScan() {
        mScanning = false;
        if (mCallback != null) {
            mCallback.onStopScan();
        }
    }

    /** Whether scanning is switched on (nothing is ever decoded). */
    public boolean isScanning() {
        return mScanning;
    }
}
