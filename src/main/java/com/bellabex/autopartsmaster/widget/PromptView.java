package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A short on-screen prompt: an icon over a line of text on a dark rounded box, placed by the
 * layout (centred, and last in its parent so it draws on top). It starts hidden. show()
 * displays the icon and text set before; with a duration above 0 it hides itself after that many
 * seconds, with 0 it stays until hide(). Showing again while shown replaces the content and
 * restarts the timer. The listener hears every hide of a shown prompt. The content is built in
 * code.
 */
public class PromptView extends LinearLayout {

    /** Told when a shown prompt goes away, by its timer or by hide(). */
    public interface OnHideListener {
        void onHide();
    }

    private final ImageView mIconView;
    private final TextView mTextView;
    private int mDuration;
    private OnHideListener mOnHideListener;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public PromptView(Context context) {
        this(context, null);
    }

    public PromptView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(padding, padding, padding, padding);
        setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        setBackground(background);
        // A shown prompt swallows taps so the screen under it is not touched by mistake.
        setClickable(true);

        mIconView = new ImageView(context);
        int iconSize = (int) (36 * density);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.bottomMargin = (int) (10 * density);
        addView(mIconView, iconParams);

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(14);
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setVisibility(GONE);
    }

    /**
     * The icon drawable's resource id; 0 shows no icon.
     */
    public void setIconId(int iconId) {
        if (iconId == 0) {
            mIconView.setImageDrawable(null);
            mIconView.setVisibility(GONE);
        } else {
            mIconView.setImageResource(iconId);
            mIconView.setVisibility(VISIBLE);
        }
    }

    public void setPromptText(CharSequence text) {
        mTextView.setText(text);
    }

    /**
     * Seconds the next show() stays up; 0 keeps it until hide().
     */
    public void setDuration(int seconds) {
        mDuration = seconds;
    }

    public void setOnHideListener(OnHideListener listener) {
        mOnHideListener = listener;
    }

    public void show() {
        removeCallbacks(mHideRunnable);
        setVisibility(VISIBLE);
        if (mDuration > 0) {
            postDelayed(mHideRunnable, mDuration * 1000L);
        }
    }

    /**
     * Hides the prompt and tells the listener; does nothing when it is already hidden.
     */
    public void hide() {
        removeCallbacks(mHideRunnable);
        if (getVisibility() != VISIBLE) {
            return;
        }
        setVisibility(GONE);
        if (mOnHideListener != null) {
            mOnHideListener.onHide();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending timer must not fire into a screen that is gone.
        removeCallbacks(mHideRunnable);
        super.onDetachedFromWindow();
    }
}
