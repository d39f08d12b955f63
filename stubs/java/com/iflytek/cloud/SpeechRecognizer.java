package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek speech SDK's SpeechRecognizer (not served by Maven Central): only the
 * members this app calls. Plain: there is no speech engine here, so the start is reported as failed.
 */
public class SpeechRecognizer {

    private final Map<String, String> mParameters = new HashMap<>();

    private SpeechRecognizer() {
    }

    /**
     * Returns a recognizer and tells the listener, on the main thread, that the engine could not
     * start (ErrorCode.ERROR_ENGINE_NOT_AVAILABLE).
     */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.ERROR_ENGINE_NOT_AVAILABLE);
                }
            });
        }
        return new SpeechRecognizer();
    }

    /** Keeps the parameter; true as it was stored. */
    public boolean setParameter(String key, String value) {
        mParameters.put(key, value);
        return true;
    }
}
