package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the AndroidVideoCache library's HttpProxyCacheServer (not served by Maven Central): only the
 * members this app calls. No local proxy runs: a remote file is downloaded once into the cache directory in the
 * background, and {@link #getProxyUrl(String)} gives the cached file's URI once it is there, else the original URL.
 */
public class HttpProxyCacheServer {

    private static final long DEFAULT_MAX_SIZE = 512L * 1024 * 1024;

    private final File mCacheDir;
    private final long mMaxSize;
    private final Map<String, List<CacheListener>> mListeners = new HashMap<>();
    private final Set<String> mLoading = new HashSet<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "video-cache");
        thread.setDaemon(true);
        return thread;
    });

    public HttpProxyCacheServer(Context context) {
        this(new File(context.getCacheDir(), "video-cache"), DEFAULT_MAX_SIZE);
    }

    private HttpProxyCacheServer(File cacheDir, long maxSize) {
        mCacheDir = cacheDir;
        mMaxSize = maxSize;
    }

    /** Gives the cached file's URI when the file is cached, else the URL itself (and starts caching it). */
    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        File file = getCacheFile(url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        startDownload(url, file);
        return url;
    }

    public boolean isCached(String url) {
        return url != null && getCacheFile(url).exists();
    }

    public synchronized void registerCacheListener(CacheListener listener, String url) {
        if (listener == null || url == null) {
            return;
        }
        List<CacheListener> list = mListeners.get(url);
        if (list == null) {
            list = new ArrayList<>();
            mListeners.put(url, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregisterCacheListener(CacheListener listener, String url) {
        List<CacheListener> list = mListeners.get(url);
        if (list != null) {
            list.remove(listener);
        }
    }

    public synchronized void unregisterCacheListener(CacheListener listener) {
        for (List<CacheListener> list : mListeners.values()) {
            list.remove(listener);
        }
    }

    public void shutdown() {
        synchronized (this) {
            mListeners.clear();
        }
        mExecutor.shutdownNow();
    }

    private File getCacheFile(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String extension = dot >= 0 && path.length() - dot <= 5 ? path.substring(dot) : "";
        return new File(mCacheDir, md5(url) + extension);
    }

    private synchronized void startDownload(String url, File file) {
        if (mExecutor.isShutdown() || !mLoading.add(url)) {
            return;
        }
        mExecutor.execute(() -> {
            try {
                if (download(url, file)) {
                    trim();
                    mMainHandler.post(() -> notifyListeners(url, file));
                }
            } finally {
                synchronized (this) {
                    mLoading.remove(url);
                }
            }
        });
    }

    /** Downloads into a temporary file, renamed to {@code file} when complete. */
    private boolean download(String url, File file) {
        File temp = new File(file.getPath() + ".download");
        HttpURLConnection connection = null;
        try {
            if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
                return false;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            return temp.renameTo(file);
        } catch (IOException e) {
            return false;
        } finally {
            temp.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void notifyListeners(String url, File file) {
        List<CacheListener> list;
        synchronized (this) {
            List<CacheListener> registered = mListeners.get(url);
            list = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
        }
        for (CacheListener listener : list) {
            listener.onCacheAvailable(file, url, 100);
        }
    }

    /** Deletes the oldest cached files while the directory holds more than the maximum size. */
    private void trim() {
        File[] files = mCacheDir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; i < files.length - 1 && total > mMaxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(text.hashCode());
        }
    }

    /** Builds a server with its own cache directory and size. */
    public static final class Builder {

        private File mCacheDir;
        private long mMaxSize = DEFAULT_MAX_SIZE;

        public Builder(Context context) {
            mCacheDir = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File cacheDir) {
            mCacheDir = cacheDir;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            mMaxSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(mCacheDir, mMaxSize);
        }
    }
}
