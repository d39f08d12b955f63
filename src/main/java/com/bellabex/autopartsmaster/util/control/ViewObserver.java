package com.bellabex.autopartsmaster.util.control;

/**
 * A screen that follows download progress through {@link EventImpl}.
 */
public interface ViewObserver {

    /**
     * A progress report, on the thread that made it (often a background thread).
     *
     * @param key           what the report is about: the URL being downloaded, or a step name
     *                      such as "unZip"
     * @param bytesRead     bytes done so far
     * @param contentLength bytes in all (0 for a step that has no size)
     * @param done          whether the work is finished
     */
    void onUpdate(String key, long bytesRead, long contentLength, boolean done);
}
