package com.threed.jpct;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the jPCT-AE 3D engine's Loader (not served by Maven Central): only the member this
 * app calls. Plain: there is no model reader here, so no objects are loaded.
 */
public final class Loader {

    private Loader() {
    }

    /** Closes the stream unread and returns an empty array. */
    public static Object3D[] loadSerializedObjectArray(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
                // Nothing was read, so nothing is lost.
            }
        }
        return new Object3D[0];
    }
}
