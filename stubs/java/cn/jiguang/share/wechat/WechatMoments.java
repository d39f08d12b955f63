package cn.jiguang.share.wechat;

/**
 * Stand-in for the JShare SDK's WechatMoments platform (not served by Maven Central): only its name, which
 * this app passes to JShareInterface.share.
 */
public final class WechatMoments {

    public static final String Name = "WechatMoments";

    private WechatMoments() {
    }
}
