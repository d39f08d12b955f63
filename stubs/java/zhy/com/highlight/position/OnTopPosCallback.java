/** Stand-in for the zhy highlight library's OnTopPosCallback (not served by Maven Central): only the members this app calls. */
package zhy.com.highlight.position;

import android.content.res.Resources;
import android.graphics.RectF;
import android.view.Gravity;

import zhy.com.highlight.HighLight;

/**
 * Places the tip above the anchor, aligned with its left edge, offset by some dp.
 */
public class OnTopPosCallback implements HighLight.OnPosCallback {
    private final float mOffset;

    public OnTopPosCallback(float offsetDp) {
        mOffset = offsetDp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.gravity = Gravity.LEFT | Gravity.BOTTOM;
        marginInfo.leftMargin = rectF.left;
        marginInfo.bottomMargin = bottomMargin + rectF.height() + mOffset;
    }
}
