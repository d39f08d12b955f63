package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Stand-in for the MagicIndicator library's PositionData (not served by Maven Central): where a
 * title sits in the navigator, and where its text sits inside it.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;
}
