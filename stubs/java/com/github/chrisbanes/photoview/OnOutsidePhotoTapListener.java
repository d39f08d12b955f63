/** Stand-in for the chrisbanes PhotoView library's OnOutsidePhotoTapListener (not served by Maven Central): only the members this app calls. */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Receives taps on the view outside the displayed image.
 */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
