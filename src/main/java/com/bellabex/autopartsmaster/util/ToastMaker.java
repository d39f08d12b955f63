package com.bellabex.autopartsmaster.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.bellabex.autopartsmaster.MainApplication;

/**
 * Shows short toasts from any thread; calls from other threads are posted to the main thread.
 */
public class ToastMaker {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context sContext;

    private ToastMaker() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Shows the text; null or empty text shows nothing. */
    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(() -> Toast.makeText(context(), text, Toast.LENGTH_SHORT).show());
    }

    /** Shows a string resource. */
    public static void show(int resId) {
        runOnMain(() -> Toast.makeText(context(), resId, Toast.LENGTH_SHORT).show());
    }

    private static Context context() {
        return sContext != null ? sContext : MainApplication.getAppContext();
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
