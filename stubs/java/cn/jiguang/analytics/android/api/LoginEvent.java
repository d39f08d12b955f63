package cn.jiguang.analytics.android.api;

/**
 * Stand-in for the JAnalytics SDK's LoginEvent (not served by Maven Central): a login event, never sent.
 */
public class LoginEvent extends Event {

    public LoginEvent(String method, boolean success) {
    }
}
