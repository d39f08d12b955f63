/*
 * Declares a single no-argument, no-result callback, onReturn, for implementers.
 */
package com.bellabex.autopartsmaster.widget.cameraview;

public interface ReturnListener {
  void onReturn();
}
