package com.bellabex.autopartsmaster.util;

import androidx.annotation.NonNull;

import com.bellabex.autopartsmaster.MainApplication;
import com.bellabex.autopartsmaster.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file in the background (the update APK), with progress in percent.
 * The listener is called on the download thread.
 */
public class DownloadUtil {

    /** Progress and outcome of one download. */
    public interface OnDownloadListener {
        /** The file is complete at the path. */
        void onDownloadSuccess(String path);

        /** Percent done, 0 to 100; told once per change. */
        void onDownloading(int progress);

        /** The download stopped; the message says why. */
        void onDownloadFailed(String error);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private DownloadUtil() {
    }

    /**
     * Downloads the URL to the file path. The body goes to a temporary file first, so a broken
     * download never leaves a partial file under the path.
     */
    public static void download(String url, String savePath, OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            listener.onDownloadFailed(String.valueOf(e.getMessage()));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onDownloadFailed(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        listener.onDownloadFailed(MainApplication.getAppContext()
                                .getString(R.string.download_failed_code, response.code()));
                        return;
                    }
                    File target = new File(savePath);
                    save(body, target, listener);
                    listener.onDownloadSuccess(target.getPath());
                } catch (IOException e) {
                    listener.onDownloadFailed(String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private static void save(ResponseBody body, File target, OnDownloadListener listener) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File temp = new File(target.getPath() + ".tmp");
        long total = body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastProgress = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    int progress = (int) (done * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onDownloading(progress);
                    }
                }
            }
            if (lastProgress != 100) {
                listener.onDownloading(100);
            }
        } catch (IOException e) {
            temp.delete();
            throw e;
        }
        if (target.exists()) {
            target.delete();
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("cannot write " + target);
        }
    }
}
