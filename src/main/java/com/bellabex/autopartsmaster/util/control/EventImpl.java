package com.bellabex.autopartsmaster.util.control;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands progress reports (downloads by URL, unzipping) to every registered {@link ViewObserver}.
 * Observers register while their view lives and unregister when it is destroyed.
 */
public class EventImpl {

    private static final EventImpl INSTANCE = new EventImpl();

    private final List<ViewObserver> mObservers = new CopyOnWriteArrayList<>();

    private EventImpl() {
    }

    public static EventImpl getInstance() {
        return INSTANCE;
    }

    /** Adds the observer once; registering it again changes nothing. */
    public void registerObserver(ViewObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unregisterObserver(ViewObserver observer) {
        mObservers.remove(observer);
    }

    /** Sends the report to all observers, on the calling thread. */
    public void notifyItemRangeChanged(String key, long bytesRead, long contentLength, boolean done) {
        for (ViewObserver observer : mObservers) {
            observer.onUpdate(key, bytesRead, contentLength, done);
        }
    }
}
