package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE helper Object3DUtil (not served by Maven Central): only the member this
 * app calls.
 */
public final class Object3DUtil {

    private Object3DUtil() {
    }

    /** The object's own per-polygon texture IDs (not a copy): writing to it changes the object. */
    public static int[] getTexture(Object3D object) {
        return object.polygonTextures;
    }
}
