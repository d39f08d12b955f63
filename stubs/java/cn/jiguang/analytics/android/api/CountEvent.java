package cn.jiguang.analytics.android.api;

/**
 * Stand-in for the JAnalytics SDK's CountEvent (not served by Maven Central): a counted event, never sent.
 */
public class CountEvent extends Event {

    public CountEvent(String eventId) {
    }
}
