/*
 * Holds a labelled image with spot regions, each spot being a list of PointF coordinates.
 */
package com.bellabex.autopartsmaster.data.entity;

import android.graphics.PointF;

import java.util.List;

public class CarModelPointEntity {
    public List<SpotBean> spot;
    public String label;
    public int tid;
    public String img;


    public static class SpotBean {
        public List<PointF> onespot;
    }
}
