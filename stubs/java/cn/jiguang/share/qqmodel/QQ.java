package cn.jiguang.share.qqmodel;

/**
 * Stand-in for the JShare SDK's QQ platform (not served by Maven Central): only its name, which
 * this app passes to JShareInterface.share.
 */
public final class QQ {

    public static final String Name = "QQ";

    private QQ() {
    }
}
