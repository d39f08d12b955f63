package com.google.zxing.client.android.model;

/**
 * Stand-in for the MNScanner library's MNScanConfig (not served by Maven Central): only the members this app
 * calls. It holds the settings; the stand-in scanner view does not use them (there is no camera here).
 */
public class MNScanConfig {

    private boolean mSupportZoom;
    private boolean mFullScreenScan;
    private String mScanColor;
    private String mBgColor;
    private boolean mShowZoomController;
    private boolean mSupportMultiQRCode;
    private int mResultPointSize;
    private int mResultPointLineWidth;
    private int mResultPointStrokeWidth;
    private String mResultPointStrokeColor;
    private String mResultPointColor;

    public boolean isSupportZoom() {
        return mSupportZoom;
    }

    public boolean isFullScreenScan() {
        return mFullScreenScan;
    }

    public String getScanColor() {
        return mScanColor;
    }

    public String getBgColor() {
        return mBgColor;
    }

    public boolean isShowZoomController() {
        return mShowZoomController;
    }

    public boolean isSupportMultiQRCode() {
        return mSupportMultiQRCode;
    }

    /** Builds an {@link MNScanConfig}. */
    public static class Builder {

        private final MNScanConfig mConfig = new MNScanConfig();

        public Builder setSupportZoom(boolean supportZoom) {
            mConfig.mSupportZoom = supportZoom;
            return this;
        }

        public Builder setFullScreenScan(boolean fullScreenScan) {
            mConfig.mFullScreenScan = fullScreenScan;
            return this;
        }

        public Builder setScanColor(String scanColor) {
            mConfig.mScanColor = scanColor;
            return this;
        }

        public Builder setBgColor(String bgColor) {
            mConfig.mBgColor = bgColor;
            return this;
        }

        /** Sizes and colours of the marks drawn on a found code. */
        public Builder setResultPointConfigs(int size, int lineWidth, int strokeWidth, String strokeColor, String color) {
            mConfig.mResultPointSize = size;
            mConfig.mResultPointLineWidth = lineWidth;
            mConfig.mResultPointStrokeWidth = strokeWidth;
            mConfig.mResultPointStrokeColor = strokeColor;
            mConfig.mResultPointColor = color;
            return this;
        }

        public Builder isShowZoomController(boolean showZoomController) {
            mConfig.mShowZoomController = showZoomController;
            return this;
        }

        public Builder setSupportMultiQRCode(boolean supportMultiQRCode) {
            mConfig.mSupportMultiQRCode = supportMultiQRCode;
            return this;
        }

        public MNScanConfig builder() {
            return mConfig;
        }
    }
}
