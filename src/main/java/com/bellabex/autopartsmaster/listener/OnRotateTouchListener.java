package com.bellabex.autopartsmaster.listener;

/**
 * Callbacks a touch view uses to report rotation and scaling changes.
 */
public interface OnRotateTouchListener {
    /**
     * 透视变换
     *
     * @param angle 旋转角度
     */
    void onRotateBitmap(int angle);

    /**
     * 恢复缩放点
     */
    void onResumeScalePoint(int point);

    /**
     * 是否在缩放
     * @param scale true 缩放中，false 非缩放中
     */
    void onScale(boolean scale);
}
