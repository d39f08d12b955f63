/*
 * Describes a diagram image: its URL, path and identifiers, plus nested point data giving image
 * height, format, maximum scale factor and a list of hotspots.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class MaintenanceImgEntity {

    public String img_url;
    public String stdtools_sub_id;
    public String cid;
    public String uid;
    public String imagePath;

    public ImgPointsBean imgPoints;

    public static class ImgPointsBean{

        public int maxScaleFactor;
        public int imageHeight;
        public String imageFormat;

        public List<HotspotsBean>  hotspots;
        /**
         * Each hotspot keeps its key and coordinates as strings, so drawing code must parse them
         * into numbers.
         */
        public static class HotspotsBean{

            public int status;
            public String hsKey;
            public String hsX;
            public String hsY;
            public String maxX;
            public String maxY;


        }
    }


}
