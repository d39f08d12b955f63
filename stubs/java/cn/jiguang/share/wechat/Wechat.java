package cn.jiguang.share.wechat;

/**
 * Stand-in for the JShare SDK's Wechat platform (not served by Maven Central): only its name, which
 * this app passes to JShareInterface.share.
 */
public final class Wechat {

    public static final String Name = "Wechat";

    private Wechat() {
    }
}
