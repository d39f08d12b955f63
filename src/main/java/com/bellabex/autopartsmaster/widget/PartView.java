/*
 * A custom View with the three standard constructors, for use from code and from layout inflation.
 * Its onDraw only delegates to View, so it adds no drawing of its own.
 */
package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class PartView extends View {

    public PartView(Context context) {
        super(context);
    }

    public PartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
