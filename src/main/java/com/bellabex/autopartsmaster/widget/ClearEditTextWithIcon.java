package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An input with an optional icon on the left (e.g. a search glass) and a clear button on the right.
 * The clear button shows while the input has focus and text; tapping it empties the input. Without
 * {@link #setClearTextIcon(int)} the platform's close icon is used. A left drawable set in the layout
 * stays until {@link #setIconResource(int)} replaces it.
 */
public class ClearEditTextWithIcon extends AppCompatEditText {

    private static final int DEFAULT_CLEAR_SIZE_DP = 18;

    private Drawable mIcon;
    private Drawable mClearIcon;
    /**
     * True while a touch that started on the clear button is in progress.
     */
    private boolean mClearPressed;

    public ClearEditTextWithIcon(Context context) {
        super(context);
        init();
    }

    public ClearEditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditTextWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable clear = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (clear != null) {
            int size = Math.round(DEFAULT_CLEAR_SIZE_DP * getResources().getDisplayMetrics().density);
            clear.setBounds(0, 0, size, size);
        }
        mClearIcon = clear;
        updateIcons();
    }

    /**
     * Sets the clear button's icon.
     */
    public void setClearTextIcon(@DrawableRes int resId) {
        mClearIcon = withBounds(ContextCompat.getDrawable(getContext(), resId));
        updateIcons();
    }

    /**
     * Sets the icon on the left.
     */
    public void setIconResource(@DrawableRes int resId) {
        mIcon = withBounds(ContextCompat.getDrawable(getContext(), resId));
        updateIcons();
    }

    private static Drawable withBounds(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    private boolean isClearShown() {
        return mClearIcon != null && isFocused() && isEnabled() && getText() != null && getText().length() > 0;
    }

    private void updateIcons() {
        Drawable[] current = getCompoundDrawables();
        Drawable left = mIcon != null ? mIcon : current[0];
        Drawable right = isClearShown() ? mClearIcon : null;
        if (current[0] != left || current[2] != right) {
            setCompoundDrawables(left, current[1], right, current[3]);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs from the super constructor, before this view's own fields are set.
        if (mClearIcon != null) {
            updateIcons();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcons();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onClear = isClearShown()
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mClearPressed = onClear;
                if (onClear) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mClearPressed) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mClearPressed) {
                    mClearPressed = false;
                    if (onClear) {
                        setText("");
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mClearPressed = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
