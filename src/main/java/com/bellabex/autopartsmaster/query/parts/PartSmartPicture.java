package com.bellabex.autopartsmaster.query.parts;

import android.graphics.Bitmap;

/**
 * One piece of a new-style part picture: an image drawn over the picture with its top left
 * corner at (x, y), in picture pixels.
 */
public class PartSmartPicture {

    public Bitmap bitmap;
    public int x;
    public int y;

    public PartSmartPicture(Bitmap bitmap, int x, int y) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
    }
}
