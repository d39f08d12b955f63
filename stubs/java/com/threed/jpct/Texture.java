package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE 3D engine's Texture (not served by Maven Central): only the constructor
 * this app calls. Plain: no renderer uploads it; it holds its size and colour.
 */
public class Texture {

    private final int mWidth;
    private final int mHeight;
    private final RGBColor mColor;

    /** A single-coloured texture of the given size. */
    public Texture(int width, int height, RGBColor color) {
        mWidth = width;
        mHeight = height;
        mColor = color;
    }
}
