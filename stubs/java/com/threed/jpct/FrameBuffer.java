package com.threed.jpct;

/**
 * Stand-in for the jPCT-AE 3D engine's FrameBuffer (not served by Maven Central): only the members
 * this app calls. Plain: there is no GL output; clear, display and dispose do nothing.
 */
public class FrameBuffer {

    final int width;
    final int height;

    public FrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void clear(int color) {
    }

    public void display() {
    }

    public void dispose() {
    }
}
