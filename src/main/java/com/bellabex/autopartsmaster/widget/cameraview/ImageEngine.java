/*
 * Declares image-loading operations that each take a Context, a target ImageView and a Uri; full
 * loads take separate X and Y resize values, while thumbnail loads take one resize value and a
 * placeholder Drawable.
 */
package com.bellabex.autopartsmaster.widget.cameraview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    boolean supportAnimatedGif();
}
