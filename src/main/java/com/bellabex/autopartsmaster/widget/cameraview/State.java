/*
 * Declares every operation a State implementation must provide; start, swtich, cancle and record
 * take a surface or holder plus a screenProp float, and foucs reports back through
 * CameraInterface.FocusCallback.
 */
package com.bellabex.autopartsmaster.widget.cameraview;

import android.view.Surface;
import android.view.SurfaceHolder;

public interface State {
  // zoom为负表示缩小,zoom>0表示放大;type表示区分不同的zoom状态
  void zoom(float zoom, int type);

  void flash(String mode);

  void swtich(SurfaceHolder holder, float screenProp);

  void restart();

  void capture();

  void record(Surface surface, float screenProp);

  void stopRecord(boolean isShort, long time);

  void foucs(float x, float y, CameraInterface.FocusCallback callback);

  void start(SurfaceHolder holder, float screenProp);

  void stop();

  void cancle(SurfaceHolder holder, float screenProp);

  void confirm();
}
