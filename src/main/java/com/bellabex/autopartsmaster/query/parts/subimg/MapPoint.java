/*
 * Immutable record of one numbered mark's bounding box on the diagram, held both as percentages
 * and as pixel coordinates. The overlay views read only the pixel getters and pad them by their
 * own dilation when drawing.
 */
package com.bellabex.autopartsmaster.query.parts.subimg;

/**
 * 图片中的一个数字的坐标
 */
public class MapPoint {
    private final String mNum;
    private final float mMinXPercent;
    private final float mMinYPercent;
    private final float mMaxXPercent;
    private final float mMaxYPercent;
    private final float mMinXPx;
    private final float mMinYPx;
    private final float mMaxXPx;
    private final float mMaxYPx;

    /**
     * Stores the values as given, with no check that each minimum is no larger than its maximum.
     */
    public MapPoint(String num, float minXPercent, float minYPercent, float maxXPercent,
                    float maxYPercent, float minXPx, float minYPx, float maxXPx, float maxYPx) {
        mNum = num;
        mMinXPercent = minXPercent;
        mMinYPercent = minYPercent;
        mMaxXPercent = maxXPercent;
        mMaxYPercent = maxYPercent;
        mMinXPx = minXPx;
        mMinYPx = minYPx;
        mMaxXPx = maxXPx;
        mMaxYPx = maxYPx;
    }

    public String getNum() {
        return mNum;
    }

    public float getMinXPercent() {
        return mMinXPercent;
    }

    public float getMinYPercent() {
        return mMinYPercent;
    }

    public float getMaxXPercent() {
        return mMaxXPercent;
    }

    public float getMaxYPercent() {
        return mMaxYPercent;
    }

    public float getMinXPx() {
        return mMinXPx;
    }

    public float getMinYPx() {
        return mMinYPx;
    }

    public float getMaxXPx() {
        return mMaxXPx;
    }

    public float getMaxYPx() {
        return mMaxYPx;
    }
}
