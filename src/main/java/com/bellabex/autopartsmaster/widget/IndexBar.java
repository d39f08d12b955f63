package com.bellabex.autopartsmaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter bar beside an alphabetical list: shows the given index letters top to bottom and
 * reports the letter under the finger while the user touches or slides along it.
 */
public class IndexBar extends View {

    private static final int TEXT_COLOR = 0xFF666666;
    private static final int CHOSEN_COLOR = 0xFF0076FF;
    private static final float TEXT_SIZE_SP = 11f;
    private static final float MAX_ITEM_HEIGHT_DP = 20f;
    private static final float WIDTH_DP = 20f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mMaxItemHeight;
    private final float mDefaultWidth;
    private final List<String> mNavigators = new ArrayList<>();
    private OnTouchingLetterChangeListener mListener;
    /**
     * Index of the letter under the finger, or -1 when the bar is not touched.
     */
    private int mChosen = -1;

    /**
     * Receives the touched letter.
     */
    public interface OnTouchingLetterChangeListener {

        /**
         * The finger moved onto another letter (also called for the first letter touched).
         */
        void onTouchingLetterChanged(String s);

        /**
         * The finger touched the bar, on this letter.
         */
        void onTouchingStart(String s);

        /**
         * The finger left the bar; the last letter touched.
         */
        void onTouchingEnd(String s);
    }

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mMaxItemHeight = MAX_ITEM_HEIGHT_DP * density;
        mDefaultWidth = WIDTH_DP * density;
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the letters shown, top to bottom.
     */
    public void setNavigators(List<String> navigators) {
        mNavigators.clear();
        if (navigators != null) {
            mNavigators.addAll(navigators);
        }
        mChosen = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) mDefaultWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (mMaxItemHeight * mNavigators.size()) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float itemHeight() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        return mNavigators.isEmpty() ? 0 : Math.min(mMaxItemHeight, (float) available / mNavigators.size());
    }

    /**
     * Top of the first letter: the letters are centred vertically.
     */
    private float firstTop() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (available - itemHeight() * mNavigators.size()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        if (itemHeight <= 0) {
            return;
        }
        float top = firstTop();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < mNavigators.size(); i++) {
            mPaint.setColor(i == mChosen ? CHOSEN_COLOR : TEXT_COLOR);
            mPaint.setFakeBoldText(i == mChosen);
            float centerY = top + itemHeight * i + itemHeight / 2f;
            canvas.drawText(mNavigators.get(i), x, centerY + baselineShift, mPaint);
        }
    }

    private int indexAt(float y) {
        float itemHeight = itemHeight();
        if (itemHeight <= 0) {
            return -1;
        }
        int index = (int) ((y - firstTop()) / itemHeight);
        return Math.max(0, Math.min(index, mNavigators.size() - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = indexAt(event.getY());
        if (index < 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mChosen = index;
                if (mListener != null) {
                    mListener.onTouchingStart(mNavigators.get(index));
                    mListener.onTouchingLetterChanged(mNavigators.get(index));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (index != mChosen) {
                    mChosen = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(mNavigators.get(index));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                String last = mChosen >= 0 && mChosen < mNavigators.size() ? mNavigators.get(mChosen) : null;
                mChosen = -1;
                if (mListener != null && last != null) {
                    mListener.onTouchingEnd(last);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
