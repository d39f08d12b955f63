package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE 3D engine's Camera (not served by Maven Central): only the members this
 * app calls. Plain: nothing is rendered; the camera keeps its position, field of view and clipping
 * planes, and looks along +z.
 */
public class Camera {

    private final SimpleVector mPosition = new SimpleVector(0f, 0f, 0f);
    private float mFovMin = 0f;
    private float mFovMax = Float.MAX_VALUE;
    private float mFov = 1.25f;
    private float mYFov = 1.25f;
    private float mNear = 1f;
    private float mFar = 1000f;

    /** The limits that setFOV keeps to. */
    public void setFOVLimits(float min, float max) {
        mFovMin = min;
        mFovMax = max;
    }

    /** Horizontal field of view: width of the view plane at distance 1, kept within the limits. */
    public void setFOV(float fov) {
        mFov = Math.max(mFovMin, Math.min(mFovMax, fov));
    }

    /** Vertical field of view: height of the view plane at distance 1. */
    public void setYFOV(float yFov) {
        mYFov = yFov;
    }

    public void setClippingPlanes(float near, float far) {
        mNear = near;
        mFar = far;
    }

    /** No renderer, so there is no projection to adjust. */
    public void adjustFovToNearPlane() {
    }

    public void setPosition(float x, float y, float z) {
        mPosition.x = x;
        mPosition.y = y;
        mPosition.z = z;
    }

    /** A copy of the position. */
    public SimpleVector getPosition() {
        return new SimpleVector(mPosition);
    }

    float getFOV() {
        return mFov;
    }

    float getYFOV() {
        return mYFov;
    }
}
