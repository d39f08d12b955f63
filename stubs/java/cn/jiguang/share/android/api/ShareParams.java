package cn.jiguang.share.android.api;

/**
 * Stand-in for the JShare SDK's ShareParams (not served by Maven Central): only the setters this
 * app calls. It holds what the caller sets; nothing reads it, as no share service exists here.
 */
public class ShareParams {

    private String mTitle;
    private String mText;
    private int mShareType;
    private String mUrl;
    private String mImagePath;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setText(String text) {
        mText = text;
    }

    /** One of the Platform.SHARE_* types. */
    public void setShareType(int shareType) {
        mShareType = shareType;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }
}
