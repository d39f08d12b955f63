/** Stand-in for the chrisbanes PhotoView library's OnPhotoTapListener (not served by Maven Central): only the members this app calls. */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Receives taps inside the displayed image, as fractions (0..1) of its width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
