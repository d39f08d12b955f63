package com.jph.takephoto.compress;

import java.io.Serializable;

/** Stand-in for the TakePhoto library's CompressConfig (not served by Maven Central): only the members this app calls. */
public class CompressConfig implements Serializable {

    private int mMaxSize = 100 * 1024;
    private int mMaxPixel = 1200;

    /** Largest file size in bytes. */
    public int getMaxSize() {
        return mMaxSize;
    }

    /** Largest width or height in pixels. */
    public int getMaxPixel() {
        return mMaxPixel;
    }

    /** Builds a {@link CompressConfig}. */
    public static class Builder {

        private final CompressConfig mConfig = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            mConfig.mMaxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            mConfig.mMaxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return mConfig;
        }
    }
}
