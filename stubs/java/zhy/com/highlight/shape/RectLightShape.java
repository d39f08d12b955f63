/** Stand-in for the zhy highlight library's RectLightShape (not served by Maven Central): only the members this app calls. */
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * Cuts the anchor view's rectangle out of the dimmed overlay.
 */
public class RectLightShape implements HighLight.LightShape {

    @Override
    public void shape(Canvas canvas, RectF rect, Paint clearPaint) {
        canvas.drawRect(rect, clearPaint);
    }
}
