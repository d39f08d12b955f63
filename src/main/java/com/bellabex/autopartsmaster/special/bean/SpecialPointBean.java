/*
 * Holds an image path and its hotspots for a part picture, keyed by pid, which starts empty. The
 * same ImgPointsBean type is held by SpecialPartSearchBean.imgPoints.
 */
package com.bellabex.autopartsmaster.special.bean;

import java.util.List;

public class SpecialPointBean {

    public ImgPointsBean imgPoints;
    public String imagePath;

    public String pid = "";


    public static class ImgPointsBean {
        public List<HotspotsBean> hotspots;

        public static class HotspotsBean {

            public String hsKey;
            /**
             * Coordinates and bounds are strings, so they must be parsed before any arithmetic.
             */
            public String hsX;
            public String hsY;
            public String maxX;
            public String maxY;
        }
    }
}
