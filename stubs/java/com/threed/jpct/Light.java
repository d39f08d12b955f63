package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE 3D engine's Light (not served by Maven Central): only the members this
 * app calls. Plain: nothing is lit; the light keeps its intensity and position.
 */
public class Light {

    private final SimpleVector mIntensity = new SimpleVector(0f, 0f, 0f);
    private final SimpleVector mPosition = new SimpleVector(0f, 0f, 0f);

    public Light(World world) {
    }

    public void setIntensity(float red, float green, float blue) {
        mIntensity.x = red;
        mIntensity.y = green;
        mIntensity.z = blue;
    }

    public void setPosition(SimpleVector position) {
        mPosition.x = position.x;
        mPosition.y = position.y;
        mPosition.z = position.z;
    }
}
