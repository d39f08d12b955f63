package cn.jiguang.analytics.android.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JAnalytics SDK's event base class (not served by Maven Central): only the
 * members this app calls. Plain: it holds the extra values of an event that is never sent.
 */
public abstract class Event {

    private final Map<String, String> mExtMap = new HashMap<>();

    public Event addExtMap(Map<String, String> extMap) {
        mExtMap.putAll(extMap);
        return this;
    }
}
