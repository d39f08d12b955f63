/** Stand-in for the zhy highlight library's OnBottomPosCallback (not served by Maven Central): only the members this app calls. */
package zhy.com.highlight.position;

import android.content.res.Resources;
import android.graphics.RectF;
import android.view.Gravity;

import zhy.com.highlight.HighLight;

/**
 * Places the tip below the anchor, aligned with its left edge, offset by some dp.
 */
public class OnBottomPosCallback implements HighLight.OnPosCallback {
    private final float mOffset;

    public OnBottomPosCallback(float offsetDp) {
        mOffset = offsetDp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.gravity = Gravity.LEFT | Gravity.TOP;
        marginInfo.leftMargin = rectF.left;
        marginInfo.topMargin = rectF.bottom + mOffset;
    }
}
