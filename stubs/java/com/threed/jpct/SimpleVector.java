package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE 3D engine's SimpleVector (not served by Maven Central): a 3D vector
 * with the members this app and the engine stand-in use.
 */
public class SimpleVector {

    public float x;
    public float y;
    public float z;

    public SimpleVector(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public SimpleVector(SimpleVector other) {
        this(other.x, other.y, other.z);
    }

    /** A new vector of length 1 in the same direction; the zero vector stays zero. */
    public SimpleVector normalize() {
        float length = (float) Math.sqrt(x * x + y * y + z * z);
        if (length == 0f) {
            return new SimpleVector(0f, 0f, 0f);
        }
        return new SimpleVector(x / length, y / length, z / length);
    }
}
