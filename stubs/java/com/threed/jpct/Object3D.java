package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the jPCT-AE 3D engine's Object3D (not served by Maven Central): only the members
 * this app and the tree's WorldUtil use. Plain: objects have no mesh and nothing is drawn; the
 * transform (rotation, scale, translation) is kept honestly.
 */
public class Object3D {

    /** Collision mode: other objects' rays and checks may hit this one. */
    public static final int COLLISION_CHECK_OTHERS = 1;
    /** Distance reported when a ray misses. */
    public static final float RAY_MISSES = Float.MAX_VALUE;

    private static int sCount;

    /** Flags read by WorldUtil. */
    boolean wasCollider;
    boolean isPotentialCollider;
    boolean isVisible = true;
    /** No mesh, so no bounding box. */
    boolean hasBoundingBox;
    /** Texture ID per polygon; empty, as there are no polygons. Object3DUtil hands out this array. */
    int[] polygonTextures = new int[0];

    private final String mName;
    private final List<Object3D> mChildren = new ArrayList<>();
    /** Row-major 3x3 rotation. */
    private final float[] mRotation = {1, 0, 0, 0, 1, 0, 0, 0, 1};
    private float mScale = 1f;
    private final SimpleVector mTranslation = new SimpleVector(0f, 0f, 0f);
    private String mTextureName;

    private Object3D() {
        synchronized (Object3D.class) {
            mName = "object" + (sCount++);
        }
    }

    /** An object with no mesh, used as a parent that moves its children. */
    public static Object3D createDummyObj() {
        return new Object3D();
    }

    public String getName() {
        return mName;
    }

    public void addChild(Object3D child) {
        mChildren.add(child);
    }

    public void setCollisionMode(int mode) {
        isPotentialCollider = (mode & COLLISION_CHECK_OTHERS) != 0;
    }

    /** Nothing to optimise without a mesh. */
    public void setCollisionOptimization(boolean optimize) {
    }

    /** Nothing to build without a mesh. */
    public void build() {
    }

    /** Nothing to strip without a mesh. */
    public void strip() {
    }

    /** No renderer, so lighting and colour are not kept. */
    public void setLighting(int mode) {
    }

    public void clearAdditionalColor() {
    }

    /** Gives every polygon the named texture (an unknown name gives ID -1). */
    public void setTexture(String name) {
        mTextureName = name;
        int id = TextureManager.getInstance().getTextureID(name);
        for (int i = 0; i < polygonTextures.length; i++) {
            polygonTextures[i] = id;
        }
    }

    /** Multiplies the current scale. */
    public void scale(float factor) {
        mScale *= factor;
    }

    public float getScale() {
        return mScale;
    }

    public void translate(float x, float y, float z) {
        mTranslation.x += x;
        mTranslation.y += y;
        mTranslation.z += z;
    }

    public void clearTranslation() {
        mTranslation.x = 0f;
        mTranslation.y = 0f;
        mTranslation.z = 0f;
    }

    /** Resets the rotation, and with it the scale, to identity. */
    public void clearRotation() {
        float[] identity = {1, 0, 0, 0, 1, 0, 0, 0, 1};
        System.arraycopy(identity, 0, mRotation, 0, 9);
        mScale = 1f;
    }

    public void rotateX(float angle) {
        rotateAxis(new SimpleVector(1f, 0f, 0f), angle);
    }

    public void rotateY(float angle) {
        rotateAxis(new SimpleVector(0f, 1f, 0f), angle);
    }

    /** Turns the object by the angle (radians) about the axis, after its current rotation. */
    public void rotateAxis(SimpleVector axis, float angle) {
        SimpleVector a = axis.normalize();
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        float t = 1f - c;
        float[] r = {
                t * a.x * a.x + c, t * a.x * a.y - s * a.z, t * a.x * a.z + s * a.y,
                t * a.x * a.y + s * a.z, t * a.y * a.y + c, t * a.y * a.z - s * a.x,
                t * a.x * a.z - s * a.y, t * a.y * a.z + s * a.x, t * a.z * a.z + c};
        float[] product = new float[9];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                float sum = 0f;
                for (int k = 0; k < 3; k++) {
                    sum += r[row * 3 + k] * mRotation[k * 3 + col];
                }
                product[row * 3 + col] = sum;
            }
        }
        System.arraycopy(product, 0, mRotation, 0, 9);
    }

    /** The object's own Y axis after its rotation. */
    public SimpleVector getYAxis() {
        return new SimpleVector(mRotation[1], mRotation[4], mRotation[7]);
    }

    /** The object's centre after its translation (the mesh-less centre is the origin). */
    public SimpleVector getTransformedCenter() {
        return new SimpleVector(mTranslation);
    }

    /** Without a bounding box no ray hits: RAY_MISSES. */
    float rayIntersectsAABB(SimpleVector org, SimpleVector dir, boolean isNormalized) {
        return RAY_MISSES;
    }
}
