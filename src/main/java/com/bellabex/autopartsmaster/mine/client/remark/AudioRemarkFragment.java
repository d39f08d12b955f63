/*
 * Shows a bottom-docked, full-width dialog in which the user records a voice note with
 * AudioRecordButton, replays it and confirms it. A finished recording stores its whole-second
 * length and file path, then swaps the record button for the playback row; an empty path brings
 * the record button back. Confirm passes both strings to the listener given through setListener
 * and dismisses the dialog. If either string is empty, it shows a toast and stays open. Playback
 * animates the label's left drawable until MediaManager reports completion.
 */
package com.bellabex.autopartsmaster.mine.client.remark;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.ToastMaker;
import com.bellabex.autopartsmaster.widget.audio.AudioRecordButton;
import com.bellabex.autopartsmaster.widget.audio.MediaManager;

public class AudioRemarkFragment extends DialogFragment implements View.OnClickListener {
    private ImageView cancel;
    private AudioRecordButton btnTalk;
    private TextView tvRecordingTime;
    private Button btnConfirm;
    private OnConfirmListener mListener;
    /**
     * Recording length as whole seconds in text form. Only a finished recording with a file path
     * sets it; while it is empty or null, confirm is blocked.
     */
    private String mSeconds;
    private String mAudioPath;
    private RelativeLayout rlRadio;

    public AudioRemarkFragment() {
    }

    public static AudioRemarkFragment newInstance() {
        return new AudioRemarkFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_remark, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        cancel = view.findViewById(R.id.cancel);
        btnTalk = view.findViewById(R.id.btn_talk);
        tvRecordingTime = view.findViewById(R.id.tv_recording_time);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        rlRadio = view.findViewById(R.id.rl_radio);
        btnTalk.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
            @Override
            public void onFinished(float seconds, String filePath) {
                if (!TextUtils.isEmpty(filePath)) {
                    // The length is truncated, not rounded: 3.7 seconds stores "3" and the label
                    // shows 3. A length of 0 stores "0", but the label shows 1.
                    mSeconds = String.valueOf((int) seconds);
                    mAudioPath = filePath;
                    tvRecordingTime.setText(seconds <= 0 ? "1秒" : (int) seconds + "秒");
                    btnTalk.setVisibility(View.GONE);
                    rlRadio.setVisibility(View.VISIBLE);
                } else {
                    // A recording with no file path returns the dialog to its recording state but
                    // leaves any earlier mSeconds and mAudioPath in place.
                    btnTalk.setVisibility(View.VISIBLE);
                    rlRadio.setVisibility(View.GONE);
                }
            }
        });
        tvRecordingTime.setOnClickListener(this);
        cancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The feature request comes before super.onActivityCreated because that call sets the
        // fragment view as the dialog's content, and a window rejects feature requests once
        // content is set.
        window.requestFeature(DialogFragment.STYLE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // A transparent background with full width and wrapped height leaves only the inflated
        // layout visible, spanning the screen width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        // Changes the window's attribute object in place to dock the dialog at the bottom edge.
        params.gravity = Gravity.BOTTOM;

    }

    public void setListener(OnConfirmListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.tv_recording_time:
                ((AnimationDrawable) tvRecordingTime.getCompoundDrawables()[0]).start();
                MediaManager.playSound(mAudioPath, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (tvRecordingTime != null) {
                            // Setting the drawable again from its resource replaces the running
                            // animation, so the label returns to its idle look.
                            tvRecordingTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.play_anim, 0, 0, 0);
                        }
                    }
                });
                break;
            case R.id.btn_confirm:
                if (TextUtils.isEmpty(mSeconds) || TextUtils.isEmpty(mAudioPath)) {
                    ToastMaker.show("没有声音");
                    return;
                }
                // The listener is optional; without one, a valid confirm just closes the dialog.
                if (mListener != null) mListener.onAudioFinish(mSeconds, mAudioPath);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the recording length in whole seconds and the audio file path, both as strings.
     */
    public interface OnConfirmListener {
        void onAudioFinish(String time, String path);
    }
}
