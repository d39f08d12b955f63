/*
 * Declares two no-argument callbacks, onError and AudioPermissionError, for implementers.
 */
package com.bellabex.autopartsmaster.widget.cameraview;

public interface ErrorListener {

  void onError();

  void AudioPermissionError();
}
