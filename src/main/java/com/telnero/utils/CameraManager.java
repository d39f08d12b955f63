package com.telnero.utils;

import android.hardware.Camera;

import java.util.List;

/**
 * Chooses camera preview settings for the scan screens.
 */
public class CameraManager {

    /**
     * The preview size whose aspect ratio is closest to the screen's, preferring sizes no longer
     * than the screen's long side and, among equal ratios, the larger one. Preview sizes are
     * landscape, so the screen is compared long side to short side. Null when there are no sizes;
     * the largest size when the screen size is unknown.
     */
    public Camera.Size getAdapterPreviewSize(List<Camera.Size> sizes, int screenWidth, int fullHeight) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        int longSide = Math.max(screenWidth, fullHeight);
        int shortSide = Math.min(screenWidth, fullHeight);
        boolean anyFits = false;
        for (Camera.Size size : sizes) {
            if (Math.max(size.width, size.height) <= longSide) {
                anyFits = true;
                break;
            }
        }
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (anyFits && Math.max(size.width, size.height) > longSide) {
                continue;
            }
            float diff = shortSide > 0
                    ? Math.abs((float) Math.max(size.width, size.height) / Math.min(size.width, size.height)
                    - (float) longSide / shortSide)
                    : 0f;
            if (best == null || diff < bestDiff - 0.001f
                    || (Math.abs(diff - bestDiff) <= 0.001f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
