/*
 * Wraps one Bitmap in an event object, set once by the constructor.
 */
package com.bellabex.autopartsmaster.ocr;

import android.graphics.Bitmap;

public class OePicEvent {

    public Bitmap bitmap;

    public OePicEvent(Bitmap b) {
        bitmap = b;
    }
}
