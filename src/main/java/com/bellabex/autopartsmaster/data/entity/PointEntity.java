/*
 * Holds strings, a sublabel list and a list of SpotBean entries, each pairing a label with
 * android.graphics.PointF points.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.graphics.PointF;

import java.util.List;

public class PointEntity {

    public String tid;
    public String label;
    public String code;
    public String img;
    public List<String> sublabel;
    public List<SpotBean> spot;

    public static class SpotBean {

        public String label;
        public List<PointF> onespot;

    }
}
