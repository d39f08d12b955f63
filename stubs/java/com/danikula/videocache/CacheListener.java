package com.danikula.videocache;

import java.io.File;

/** Stand-in for the AndroidVideoCache library's CacheListener (not served by Maven Central): only the members this app calls. */
public interface CacheListener {

    /** Called when the cached copy of {@code url} in {@code cacheFile} holds {@code percentsAvailable} percent. */
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
