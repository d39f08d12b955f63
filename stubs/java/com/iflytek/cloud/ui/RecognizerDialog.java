package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

/**
 * Stand-in for the iFlytek speech SDK's RecognizerDialog (not served by Maven Central): only the
 * members this app calls. Plain: there is no speech engine here. The dialog holds the two text
 * views the app looks up by tag ("title", "textlink"); show() opens it, then on the main thread
 * reports an error to the listener and closes it.
 */
public class RecognizerDialog extends Dialog {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RecognizerDialogListener mListener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = new TextView(context);
        title.setTag("title");
        TextView link = new TextView(context);
        link.setTag("textlink");
        content.addView(title);
        content.addView(link);
        setContentView(content);
        if (initListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.ERROR_ENGINE_NOT_AVAILABLE);
                }
            });
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        super.show();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onError(new SpeechError(ErrorCode.ERROR_ENGINE_NOT_AVAILABLE,
                            "Speech recognition is not available here: no speech engine"));
                }
                dismiss();
            }
        });
    }
}
