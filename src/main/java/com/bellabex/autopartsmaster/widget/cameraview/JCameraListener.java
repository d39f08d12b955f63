/*
 * Declares two callbacks: one receives a Bitmap, the other a String url plus a Bitmap.
 */
package com.bellabex.autopartsmaster.widget.cameraview;

import android.graphics.Bitmap;

public interface JCameraListener {
  void captureSuccess(Bitmap bitmap);

  void recordSuccess(String url, Bitmap firstFrame);
}
