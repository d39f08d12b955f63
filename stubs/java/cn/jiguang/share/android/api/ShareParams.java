package cn.jiguang.share.android.api;

/**
 * Stand-in for the JShare SDK's ShareParams (not served by Maven Central): only the setters this
 * app calls. It holds what the caller sets; no share service exists here to read it, so it only
 * describes itself for the stand-in's log.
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

    @Override
    public String toString() {
        return "type=" + mShareType + ", title=" + mTitle + ", text=" + mText + ", url=" + mUrl
                + ", image=" + mImagePath;
    }
}
