package com.bellabex.autopartsmaster.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;

/**
 * Copies text (part numbers, VINs, coupon codes) to the system clipboard and says so in a toast.
 */
public class CopyUtil {

    private static final String CLIP_LABEL = "text";

    private CopyUtil() {
    }

    /** Puts the text on the clipboard and shows "copied"; empty text copies nothing. */
    public static void copyText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Context context = MainApplication.getAppContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(CLIP_LABEL, text));
        ToastMaker.show(R.string.copy_success);
    }
}
