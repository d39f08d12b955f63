package com.bellabex.autopartsmaster.widget.cameraview;

/**
 * The camera behind the camera view's states; a focus request reports back through FocusCallback.
 */
public class CameraInterface {

    public interface FocusCallback {
    }
}
