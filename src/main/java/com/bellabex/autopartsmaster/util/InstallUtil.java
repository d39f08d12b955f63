package com.bellabex.autopartsmaster.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens the system installer for a downloaded APK.
 */
public class InstallUtil {

    private static final String TAG = "InstallUtil";
    /** Authority suffix of the app's FileProvider (as FileUtil.installApkO uses it). */
    private static final String PROVIDER_SUFFIX = ".JSharefileprovider";
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private InstallUtil() {
    }

    /**
     * Starts the installer for the APK at the path. From Android N on the file is handed over
     * through the app's FileProvider. A missing file or a failing start is only logged.
     */
    public static void installApk(Context context, String path) {
        File apk = path == null ? null : new File(path);
        if (apk == null || !apk.exists()) {
            Log.w(TAG, "no apk to install: " + path);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + PROVIDER_SUFFIX, apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, APK_TYPE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open the installer", e);
        }
    }
}
