package com.bellabex.autopartsmaster.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays image files as frames in an ImageView, once, from the first path to the last, and then
 * tells the listener. Playing starts as soon as the animation is made.
 */
public class FrameAnimation {

    /** Told when the last frame has been shown. */
    public interface OnAnimationStoppedListener {
        void AnimationStopped();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ImageView mImageView;
    private final List<String> mFramePaths;
    private final int mDuration;
    private final OnAnimationStoppedListener mListener;
    private int mIndex;

    /**
     * @param imageView  the view the frames are shown in
     * @param framePaths image files, in playing order
     * @param duration   how long each frame stays, in milliseconds
     * @param listener   told at the end; may be null
     */
    public FrameAnimation(ImageView imageView, List<String> framePaths, int duration,
                          OnAnimationStoppedListener listener) {
        mImageView = imageView;
        mFramePaths = framePaths == null ? new ArrayList<>() : new ArrayList<>(framePaths);
        mDuration = Math.max(0, duration);
        mListener = listener;
        mHandler.post(mNextFrame);
    }

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            if (mIndex >= mFramePaths.size()) {
                if (mListener != null) {
                    mListener.AnimationStopped();
                }
                return;
            }
            Bitmap frame = BitmapFactory.decodeFile(mFramePaths.get(mIndex++));
            if (frame != null) {
                mImageView.setImageBitmap(frame);
            }
            mHandler.postDelayed(this, mDuration);
        }
    };
}
