package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text whose right drawable (e.g. a bin icon beside "历史记录") is a button of its own: a tap on it
 * goes to the {@link DrawableClickListener} instead of the view's click listener.
 */
public class DrawableClickTextView extends AppCompatTextView {

    private DrawableClickListener mDrawableClickListener;
    /**
     * True while a touch that started on the right drawable is in progress.
     */
    private boolean mRightPressed;

    /**
     * Receives taps on the right drawable.
     */
    public interface DrawableClickListener {
        void onDrawableRightClick(View view);
    }

    public DrawableClickTextView(Context context) {
        super(context);
    }

    public DrawableClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        mDrawableClickListener = listener;
    }

    private boolean isOnRightDrawable(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            return false;
        }
        // The touch area is the drawable's column, with its padding, across the view's height.
        return event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width() - getCompoundDrawablePadding();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDrawableClickListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mRightPressed = isOnRightDrawable(event);
                if (mRightPressed) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mRightPressed) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mRightPressed) {
                    mRightPressed = false;
                    if (isOnRightDrawable(event)) {
                        mDrawableClickListener.onDrawableRightClick(this);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mRightPressed = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
