/** Stand-in for the chrisbanes PhotoView library's OnMatrixChangedListener (not served by Maven Central): only the members this app calls. */
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

/**
 * Receives the displayed image's bounds each time the display matrix changes.
 */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
