package com.bellabex.autopartsmaster.widget.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays voice remarks, one at a time, from a local file or a URL, and reads their length.
 * Starting a new sound stops the one playing, whose listener is then told it completed, so its
 * play icon resets. A sound that cannot be played also reports completion.
 */
public final class MediaManager {

    private static final String TAG = "MediaManager";

    private static MediaPlayer sPlayer;
    private static MediaPlayer.OnCompletionListener sListener;

    private MediaManager() {
    }

    /**
     * Plays the sound at this path or URL and calls the listener when it ends or fails.
     */
    public static void playSound(String path, MediaPlayer.OnCompletionListener listener) {
        stop();
        MediaPlayer player = new MediaPlayer();
        sPlayer = player;
        sListener = listener;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> finish(mp));
        player.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "cannot play " + path + ": " + what + "/" + extra);
            finish(mp);
            return true;
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + path, e);
            finish(player);
        }
    }

    /**
     * The sound's length in milliseconds, or 0 when it cannot be read. Blocks while the sound's
     * header is read, which for a URL means a network read.
     */
    public static int prepare(String path) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            return Math.max(0, player.getDuration());
        } catch (Exception e) {
            Log.w(TAG, "cannot read " + path, e);
            return 0;
        } finally {
            player.release();
        }
    }

    /**
     * Ends the given player if it is the current one and tells its listener.
     */
    private static void finish(MediaPlayer player) {
        if (player != sPlayer) {
            return;
        }
        MediaPlayer.OnCompletionListener listener = sListener;
        sPlayer = null;
        sListener = null;
        player.release();
        if (listener != null) {
            listener.onCompletion(player);
        }
    }

    /**
     * Stops the current sound, if any, as if it had completed.
     */
    private static void stop() {
        MediaPlayer player = sPlayer;
        if (player == null) {
            return;
        }
        try {
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException e) {
            Log.w(TAG, "stop", e);
        }
        finish(player);
    }
}
