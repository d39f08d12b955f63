package com.bellabex.autopartsmaster.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the URLs being downloaded right now, so the same file is not fetched twice at once and
 * a half-written file is not taken for a finished one. Safe to use from any thread.
 */
public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Set<String> mUrls = new HashSet<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Marks the URL as downloading. Returns false when it already is (or is null), in which case
     * the caller starts no download.
     */
    public synchronized boolean addUrl(String url) {
        return url != null && mUrls.add(url);
    }

    /** Marks the download of the URL as ended, whether it succeeded or failed. */
    public synchronized void removeUrl(String url) {
        mUrls.remove(url);
    }

    /** Whether the URL is being downloaded now. */
    public synchronized boolean containsUrl(String url) {
        return url != null && mUrls.contains(url);
    }
}
