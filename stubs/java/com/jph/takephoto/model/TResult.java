package com.jph.takephoto.model;

import java.util.ArrayList;

/** Stand-in for the TakePhoto library's TResult (not served by Maven Central): the pictures a take gave. */
public class TResult {

    private final ArrayList<TImage> mImages;

    private TResult(ArrayList<TImage> images) {
        mImages = images;
    }

    public static TResult of(TImage image) {
        ArrayList<TImage> images = new ArrayList<>();
        if (image != null) {
            images.add(image);
        }
        return new TResult(images);
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images == null ? new ArrayList<>() : images);
    }

    /** The first picture, or null when there is none. */
    public TImage getImage() {
        return mImages.isEmpty() ? null : mImages.get(0);
    }

    public ArrayList<TImage> getImages() {
        return mImages;
    }
}
