/** Stand-in for the zhy highlight library's HighLightInterface (not served by Maven Central): only the members this app calls. */
package zhy.com.highlight.interfaces;

/**
 * What a guide overlay can do, and the callbacks it reports to.
 */
public interface HighLightInterface {

    /** Shows the overlay. */
    HighLightInterface show();

    /** Moves to the next tip, or removes the overlay after the last one. */
    HighLightInterface next();

    /** Removes the overlay. */
    HighLightInterface remove();

    /** Called once after the activity's views have been laid out. */
    interface OnLayoutCallback {
        void onLayouted();
    }

    /** Called when the overlay is tapped. */
    interface OnClickCallback {
        void onClick();
    }
}
