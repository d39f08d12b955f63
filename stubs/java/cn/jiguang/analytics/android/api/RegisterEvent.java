package cn.jiguang.analytics.android.api;

/**
 * Stand-in for the JAnalytics SDK's RegisterEvent (not served by Maven Central): a register event, never sent.
 */
public class RegisterEvent extends Event {

    public RegisterEvent(String method, boolean success) {
    }
}
