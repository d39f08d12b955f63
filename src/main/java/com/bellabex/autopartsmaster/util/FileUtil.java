package com.bellabex.autopartsmaster.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.bellabex.autopartsmaster.MainApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Vector;

import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * File helpers: the web resource cache of the 3D pages, downloaded zips, the update APK and
 * local model folders.
 */
public class FileUtil {

    private static final String TAG = "FileUtil";
    /** Folder under the cache dir that holds the downloaded web resources. */
    private static final String WEB_CACHE_DIR = "web";
    /** The update APK, where UpdateApkDialog downloads it. */
    private static final String APK_NAME = "llq.apk";

    private FileUtil() {
    }

    /** The folder of the cached web resources (models, scripts, icons); made if missing. */
    public static File getTargetParentFile() {
        File dir = new File(MainApplication.getAppContext().getCacheDir(), WEB_CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Writes a downloaded body into the web cache folder under the name and returns the file. */
    public static File saveTargetParentFile(ResponseBody body, String fileName) throws IOException {
        return save(body, new File(getTargetParentFile(), fileName));
    }

    /**
     * Downloads the URL into the web cache folder under the name, in the background. A URL already
     * being downloaded is not started again.
     */
    public static void downUrl(String url, String fileName) {
        if (!DownloadManager.getInstance().addUrl(url)) {
            return;
        }
        Engine.getInstance().getDownloadApi()
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map(body -> saveTargetParentFile(body, fileName))
                .subscribe(file -> DownloadManager.getInstance().removeUrl(url),
                        e -> {
                            Log.w(TAG, "download failed: " + url, e);
                            DownloadManager.getInstance().removeUrl(url);
                        });
    }

    /** Writes a downloaded zip into the app's download folder under the name. */
    public static File saveImageZipFile(ResponseBody body, String fileName) throws IOException {
        File dir = MainApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = MainApplication.getAppContext().getFilesDir();
        }
        return save(body, new File(dir, fileName));
    }

    /** Deletes the file, or the folder with everything in it; true when nothing is left. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** The downloaded update APK. */
    public static File getAppFile() {
        return new File(MainApplication.getAppContext().getCacheDir(), APK_NAME);
    }

    /**
     * Opens the system installer for the APK. From Android O on, when the app may not install
     * packages yet, the settings page for that permission is opened instead.
     */
    public static void installApkO(File apk) {
        Context context = MainApplication.getAppContext();
        if (apk == null || !apk.exists()) {
            Log.w(TAG, "no apk to install: " + apk);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !context.getPackageManager().canRequestPackageInstalls()) {
            Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:" + context.getPackageName()));
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settings);
            return;
        }
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".JSharefileprovider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot open the installer", e);
        }
    }

    /**
     * The absolute paths of the files in the folder, in natural name order ("2.png" before
     * "10.png"); empty when the folder is missing.
     */
    public static Vector<String> getFileName(String dirPath) {
        Vector<String> paths = new Vector<>();
        File[] files = new File(dirPath).listFiles(File::isFile);
        if (files == null) {
            return paths;
        }
        Arrays.sort(files, (a, b) -> compareNatural(a.getName(), b.getName()));
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /** The whole file as UTF-8 text. */
    public static String readTextFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Writes the body to a temporary file first, so a broken download never leaves a half file. */
    private static File save(ResponseBody body, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File temp = new File(target.getPath() + ".tmp");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            temp.delete();
            throw e;
        } finally {
            body.close();
        }
        if (target.exists()) {
            target.delete();
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("cannot write " + target);
        }
        return target;
    }

    /** Compares names with runs of digits taken as numbers. */
    private static int compareNatural(String a, String b) {
        int i = 0;
        int j = 0;
        while (i < a.length() && j < b.length()) {
            char ca = a.charAt(i);
            char cb = b.charAt(j);
            if (Character.isDigit(ca) && Character.isDigit(cb)) {
                int si = i;
                int sj = j;
                while (i < a.length() && Character.isDigit(a.charAt(i))) {
                    i++;
                }
                while (j < b.length() && Character.isDigit(b.charAt(j))) {
                    j++;
                }
                String na = a.substring(si, i).replaceFirst("^0+(?=.)", "");
                String nb = b.substring(sj, j).replaceFirst("^0+(?=.)", "");
                int cmp = na.length() != nb.length() ? na.length() - nb.length() : na.compareTo(nb);
                if (cmp != 0) {
                    return cmp;
                }
            } else {
                if (ca != cb) {
                    return ca - cb;
                }
                i++;
                j++;
            }
        }
        return (a.length() - i) - (b.length() - j);
    }
}
