package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws another drawable with a small red dot in one of its corners (an unread mark), chosen with
 * {@link #setGravity(int)}, shown while {@link #setShowRedPoint(boolean)} is on.
 */
public class RedPointDrawable extends Drawable {

    private static final int RED = 0xFFFF3B30;
    private static final float RADIUS_DP = 4f;

    private final Drawable mDrawable;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private int mGravity = Gravity.RIGHT | Gravity.TOP;
    private boolean mShowRedPoint;

    public RedPointDrawable(Context context, Drawable drawable) {
        mDrawable = drawable;
        mRadius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
        mPaint.setColor(RED);
    }

    /**
     * Corner of the dot, e.g. {@code Gravity.RIGHT | Gravity.TOP}.
     */
    public void setGravity(int gravity) {
        mGravity = gravity;
        invalidateSelf();
    }

    public void setShowRedPoint(boolean showRedPoint) {
        mShowRedPoint = showRedPoint;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (mDrawable != null) {
            mDrawable.setBounds(bounds);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (mDrawable != null) {
            mDrawable.draw(canvas);
        }
        if (!mShowRedPoint) {
            return;
        }
        Rect bounds = getBounds();
        int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float cx = horizontal == Gravity.LEFT ? bounds.left + mRadius
                : horizontal == Gravity.CENTER_HORIZONTAL ? bounds.exactCenterX() : bounds.right - mRadius;
        float cy = vertical == Gravity.BOTTOM ? bounds.bottom - mRadius
                : vertical == Gravity.CENTER_VERTICAL ? bounds.exactCenterY() : bounds.top + mRadius;
        canvas.drawCircle(cx, cy, mRadius, mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mDrawable != null ? mDrawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return mDrawable != null ? mDrawable.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        if (mDrawable != null) {
            mDrawable.setAlpha(alpha);
        }
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (mDrawable != null) {
            mDrawable.setColorFilter(colorFilter);
        }
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
