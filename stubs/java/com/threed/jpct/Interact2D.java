package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE 3D engine's Interact2D (not served by Maven Central): only the members
 * this app calls. Plain: nothing is rendered, so no object has a screen position.
 */
public final class Interact2D {

    private Interact2D() {
    }

    /**
     * The direction in world space from the camera through a screen pixel, by a pinhole model: the
     * camera looks along +z and its FOV values are the view plane's size at distance 1. Not
     * normalised.
     */
    public static SimpleVector reproject2D3DWS(Camera camera, FrameBuffer buffer, int x, int y) {
        float halfWidth = buffer.width / 2f;
        float halfHeight = buffer.height / 2f;
        float dx = halfWidth > 0 ? (x - halfWidth) / halfWidth * camera.getFOV() / 2f : 0f;
        float dy = halfHeight > 0 ? (y - halfHeight) / halfHeight * camera.getYFOV() / 2f : 0f;
        return new SimpleVector(dx, dy, 1f);
    }

    /**
     * Where the object's centre was drawn on screen. Nothing is drawn here, so the point returned
     * (-1, -1) lies outside every buffer.
     */
    public static SimpleVector projectCenter3D2D(FrameBuffer buffer, Object3D object) {
        return new SimpleVector(-1f, -1f, 0f);
    }
}
