package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE 3D engine's RGBColor (not served by Maven Central): holds a colour's
 * red, green and blue (0..255).
 */
public class RGBColor {

    private final int mRed;
    private final int mGreen;
    private final int mBlue;

    public RGBColor(int red, int green, int blue) {
        mRed = red;
        mGreen = green;
        mBlue = blue;
    }
}
