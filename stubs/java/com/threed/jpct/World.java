package com.threed.jpct;

import java.util.Arrays;

/**
 * Stand-in for the jPCT-AE 3D engine's World (not served by Maven Central): only the members this
 * app and the tree's WorldUtil use. Plain: nothing is rendered; the world keeps its objects, its
 * camera and its ambient light, and casts rays against objects' bounding boxes.
 */
public class World {

    /** The world's objects, read by WorldUtil. */
    final ObjectList objectList = new ObjectList();

    private final Camera mCamera = new Camera();
    private final int[] mAmbient = new int[3];

    public void setAmbientLight(int red, int green, int blue) {
        mAmbient[0] = red;
        mAmbient[1] = green;
        mAmbient[2] = blue;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public void addObjects(Object3D[] objects) {
        for (Object3D object : objects) {
            objectList.add(object);
        }
    }

    /** Nothing to compile without a renderer. */
    public void compileAllObjects() {
    }

    /** No renderer: nothing is drawn. */
    public void renderScene(FrameBuffer buffer) {
    }

    /** No renderer: nothing is drawn. */
    public void draw(FrameBuffer buffer) {
    }

    /**
     * Casts a ray from org along dir and returns {distance (Float), nearest object hit or null};
     * hits at or beyond maxDistance do not count. Only visible colliders with a bounding box can be
     * hit.
     */
    public Object[] calcMinDistanceAndObject3D(SimpleVector org, SimpleVector dir, float maxDistance) {
        float best = Object3D.RAY_MISSES;
        Object3D nearest = null;
        Object3D[] objects = objectList.getInternalArray();
        for (int i = 0; i < objectList.size(); i++) {
            Object3D object = objects[i];
            if (object.isPotentialCollider && object.isVisible && object.hasBoundingBox) {
                float t = object.rayIntersectsAABB(org, dir, true);
                if (t < maxDistance && t < best) {
                    best = t;
                    nearest = object;
                }
            }
        }
        return new Object[]{best, nearest};
    }

    /** A growable array of objects whose backing array can be read directly. */
    static final class ObjectList {

        private Object3D[] mObjects = new Object3D[8];
        private int mSize;

        void add(Object3D object) {
            if (mSize == mObjects.length) {
                mObjects = Arrays.copyOf(mObjects, mSize * 2);
            }
            mObjects[mSize++] = object;
        }

        int size() {
            return mSize;
        }

        /** The backing array; only the first size() entries are set. */
        Object3D[] getInternalArray() {
            return mObjects;
        }
    }
}
