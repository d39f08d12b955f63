package com.bellabex.autopartsmaster.util;

import android.content.Context;
import android.text.format.Formatter;

/**
 * Byte counts as short readable text, e.g. "1.2 MB", for download progress.
 */
public class FileSizeUtil {

    private FileSizeUtil() {
    }

    /** The size in the short form of the system's file size formatter. */
    public static String formatShortFileSize(Context context, long sizeBytes) {
        return Formatter.formatShortFileSize(context, sizeBytes);
    }
}
