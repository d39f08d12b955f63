/*
 * Holds an ImgBean with a list of hotspot points, a DataBean whose part_detail nests
 * PartDetailBean rows inside groups, and header fields such as code, msg and time. Rows can carry
 * a UgcTagsBean and pictures of the UgcPicBean type from PartsEntity.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.ArrayList;
import java.util.List;

public class PartsNewEntity {

    public ImgBean img;
    public DataBean data;
    public int code;
    public double time;
    public String msg;
    public String request_id;
    public int length;
    public String trace;

    public static class ImgBean {

        public String name;
        public ImgPointsBean imgPoints;
        public Object imagePath;

        public static class ImgPointsBean {

            /**
             * Starts as an empty list when the bean is built by its constructor, so it can then be
             * iterated without a null check.
             */
            public List<HotspotsBean> hotspots = new ArrayList<>();

            public static class HotspotsBean {

                /**
                 * All hotspot values are Strings, so any numeric use needs parsing.
                 */
                public String hsKey;
                public String maxY;
                public String maxX;
                public String hsX;
                public String hsY;
            }
        }
    }

    public static class DataBean {

        public String imageWidth;
        public String brandCode;
        public String mid;
        public String maingroup;
        public List<List<PartDetailBean>> part_detail;
        public String num;
        public String mcid;
        public String subgroup;
        public String imageHeight;

        public static class PartDetailBean {
            /**
             * colorvalue and refmid have initializers, so a constructor-built bean has them
             * non-null while the other fields start null.
             */
            public String colorvalue = "";
            public String num;
            public String condition;
            public String psort;
            public String itid;
            public String pnum;
            public String spid;
            public List<String> refmid = new ArrayList<>();
            public String label;
            public String prices;
            public String model;
            public String has_article;
            public String pid;
            public String isreplace;
            public String sa_code;
            public String iscomt;
            public String quantity;
            public String family;
            public String remark;
            public boolean isSelected;
            public List<?> footer;
            public UgcTagsBean ugc_tags;
            public ArrayList<PartsEntity.PartsBean.UgcPicBean> ugc_pic;
        }
    }

    public static class UgcTagsBean {
        /**
         * Each field starts as an empty string, not null.
         */
        public String isreplace ="" ;
        public String has_article= "";
        public String sale_price= "";
        public String iscomt ="";
    }
}
