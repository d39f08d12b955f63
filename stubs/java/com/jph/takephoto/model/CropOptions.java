package com.jph.takephoto.model;

import java.io.Serializable;

/** Stand-in for the TakePhoto library's CropOptions (not served by Maven Central): only the members this app calls. */
public class CropOptions implements Serializable {

    private int mAspectX;
    private int mAspectY;

    public int getAspectX() {
        return mAspectX;
    }

    public int getAspectY() {
        return mAspectY;
    }

    /** Builds a {@link CropOptions}. */
    public static class Builder {

        private final CropOptions mOptions = new CropOptions();

        public Builder setAspectX(int aspectX) {
            mOptions.mAspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            mOptions.mAspectY = aspectY;
            return this;
        }

        public CropOptions create() {
            return mOptions;
        }
    }
}
