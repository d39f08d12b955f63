/** Stand-in for the chrisbanes PhotoView library's OnScaleChangedListener (not served by Maven Central): only the members this app calls. */
package com.github.chrisbanes.photoview;

/**
 * Receives each change of the zoom, as the factor applied around a focus point.
 */
public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
