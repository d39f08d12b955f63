package com.bellabex.autopartsmaster.widget.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.ToastMaker;

import java.io.File;

/**
 * "按住 说话": records a voice remark while the button is held (AAC in an .m4a file in the app's
 * cache). Releasing ends the recording; sliding the finger up off the button and releasing
 * cancels it. A recording stops by itself after {@link #MAX_DURATION_MS}. The
 * {@link AudioFinishRecorderListener} gets the length and file of the recording, or an empty path
 * when there is none (cancelled, or the microphone could not be used).
 */
public class AudioRecordButton extends AppCompatButton {

    private static final String TAG = "AudioRecordButton";
    private static final int MAX_DURATION_MS = 60_000;
    /**
     * How far above the button the finger must go to cancel.
     */
    private static final float CANCEL_DISTANCE_DP = 50f;

    private final float mCancelDistance;
    private AudioFinishRecorderListener mListener;
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;
    private boolean mWantCancel;

    /**
     * Receives the end of a recording.
     */
    public interface AudioFinishRecorderListener {

        /**
         * @param seconds  length of the recording
         * @param filePath the recording's file, or "" when there is no recording
         */
        void onFinished(float seconds, String filePath);
    }

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCancelDistance = CANCEL_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        setText(R.string.audio_record_hold_to_talk);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mWantCancel = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                startRecording();
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mRecorder != null) {
                    boolean cancel = event.getY() < -mCancelDistance;
                    if (cancel != mWantCancel) {
                        mWantCancel = cancel;
                        setText(cancel ? R.string.audio_record_release_to_cancel : R.string.audio_record_release_to_end);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                finishRecording(mWantCancel);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                finishRecording(true);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startRecording() {
        File base = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        File dir = new File(base, "audio");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            fail(null);
            return;
        }
        mFile = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a");
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(mFile.getAbsolutePath());
            recorder.setMaxDuration(MAX_DURATION_MS);
            recorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    finishRecording(false);
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            fail(e);
            return;
        }
        mRecorder = recorder;
        mStartTime = SystemClock.elapsedRealtime();
        setText(R.string.audio_record_release_to_end);
    }

    /**
     * Stops the recorder; a kept recording goes to the listener with its length.
     */
    private void finishRecording(boolean cancel) {
        MediaRecorder recorder = mRecorder;
        if (recorder == null) {
            return;
        }
        mRecorder = null;
        setText(R.string.audio_record_hold_to_talk);
        float seconds = (SystemClock.elapsedRealtime() - mStartTime) / 1000f;
        boolean saved;
        try {
            recorder.stop();
            saved = true;
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded yet.
            saved = false;
        } finally {
            recorder.release();
        }
        if (cancel || !saved) {
            if (mFile != null) {
                mFile.delete();
            }
            if (!cancel) {
                ToastMaker.show(R.string.audio_record_failed);
            }
            notifyListener(0, "");
            return;
        }
        notifyListener(seconds, mFile.getAbsolutePath());
    }

    private void fail(Exception e) {
        Log.w(TAG, "cannot record", e);
        ToastMaker.show(R.string.audio_record_failed);
        setText(R.string.audio_record_hold_to_talk);
        notifyListener(0, "");
    }

    private void notifyListener(float seconds, String path) {
        if (mListener != null) {
            mListener.onFinished(seconds, path);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        finishRecording(true);
        super.onDetachedFromWindow();
    }
}
