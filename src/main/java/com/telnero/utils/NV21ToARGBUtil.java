package com.telnero.utils;

/**
 * Converts camera preview frames (NV21: a Y plane, then interleaved V/U at half resolution) to
 * ARGB_8888 pixels.
 */
public class NV21ToARGBUtil {

    /** One opaque ARGB int per pixel, row by row (BT.601 full-range conversion). */
    public int[] convertYUV420_NV21toARGB8888(byte[] data, int width, int height) {
        int frameSize = width * height;
        int[] argb = new int[frameSize];
        for (int row = 0; row < height; row++) {
            int uvRow = frameSize + (row >> 1) * width;
            for (int col = 0; col < width; col++) {
                int y = data[row * width + col] & 0xff;
                int uvIndex = uvRow + (col & ~1);
                int v = (data[uvIndex] & 0xff) - 128;
                int u = (data[uvIndex + 1] & 0xff) - 128;
                int r = clamp(Math.round(y + 1.402f * v));
                int g = clamp(Math.round(y - 0.344136f * u - 0.714136f * v));
                int b = clamp(Math.round(y + 1.772f * u));
                argb[row * width + col] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return argb;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
