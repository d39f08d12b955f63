package com.jph.takephoto.model;

/** Stand-in for the TakePhoto library's TImage (not served by Maven Central): a picked picture's paths. */
public class TImage {

    private final String mOriginalPath;
    private String mCompressPath;
    private boolean mCompressed;

    private TImage(String originalPath) {
        mOriginalPath = originalPath;
        mCompressPath = originalPath;
    }

    public static TImage of(String originalPath) {
        return new TImage(originalPath);
    }

    public String getOriginalPath() {
        return mOriginalPath;
    }

    /** The compressed file's path; the original path when it was not compressed. */
    public String getCompressPath() {
        return mCompressPath;
    }

    public void setCompressPath(String compressPath) {
        mCompressPath = compressPath;
    }

    public boolean isCompressed() {
        return mCompressed;
    }

    public void setCompressed(boolean compressed) {
        mCompressed = compressed;
    }
}
