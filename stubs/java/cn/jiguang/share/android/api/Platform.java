package cn.jiguang.share.android.api;

/**
 * Stand-in for the JShare SDK's Platform (not served by Maven Central): only the members this app
 * calls. Plain: no platform object exists without the share service.
 */
public class Platform {

    /** Share type for a web page (title, text, link and thumbnail); callers also pass it as 3. */
    public static final int SHARE_WEBPAGE = 3;

    protected Platform() {
    }
}
