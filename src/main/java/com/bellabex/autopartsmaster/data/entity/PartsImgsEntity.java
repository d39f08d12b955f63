/*
 * Holds a header with code, msg and time, and a DataBean with the image size and name plus two
 * lists, InformationBean entries and CntsBean entries, that carry nested integer lists. Top-level
 * fields are public and read directly, while the nested beans keep several lists private behind
 * getters and setters.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.ArrayList;
import java.util.List;

public class PartsImgsEntity {

    public int code;
    public DataBean data;
    public String msg;
    public int time;

    public static class DataBean {

        public String mid;
        public String subgroup;
        public String cid;
        public int width;
        public String img_name;
        public String brandCode;
        public int height;
        public String img_name_simple;
        public String imageId;
        public List<InformationBean> information;
        public List<CntsBean> cnts;

        public static class InformationBean {

            public String itid;

            /**
             * Typed List<Object>, so element types are not fixed here and readers must check or
             * cast each element.
             */
            public List<Object> sub_itids;

            public String itid_old;

            public int itid_index;

            /**
             * A list of integer lists; nothing here checks the sizes of the outer or inner lists.
             */
            public ArrayList<ArrayList<Integer>> sub_itids_rect;
            private List<String> marks;
            private List<List<Integer>> marks_point;
            private List<Integer> rect;

            /**
             * Getters return the stored list itself, not a copy, so changes made through the
             * returned list alter this bean; setters likewise store the caller's list as is.
             */
            public List<String> getMarks() {
                return marks;
            }

            public void setMarks(List<String> marks) {
                this.marks = marks;
            }

            public List<List<Integer>> getMarks_point() {
                return marks_point;
            }

            public void setMarks_point(List<List<Integer>> marks_point) {
                this.marks_point = marks_point;
            }

            public List<Integer> getRect() {
                return rect;
            }

            public void setRect(List<Integer> rect) {
                this.rect = rect;
            }

        }

        /**
         * Holds an id, an image name, a mark and three integer lists; all but id are private and
         * reached through the accessors below, which return and store the lists without copying.
         */
        public static class CntsBean {

            public String id;
            private String image_name;
            private String mark;
            private List<List<Integer>> cnts;
            private List<Integer> itids;
            private List<Integer> rect;

            public String getImage_name() {
                return image_name;
            }

            public void setImage_name(String image_name) {
                this.image_name = image_name;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public List<List<Integer>> getCnts() {
                return cnts;
            }

            public void setCnts(List<List<Integer>> cnts) {
                this.cnts = cnts;
            }

            public List<Integer> getItids() {
                return itids;
            }

            public void setItids(List<Integer> itids) {
                this.itids = itids;
            }

            public List<Integer> getRect() {
                return rect;
            }

            public void setRect(List<Integer> rect) {
                this.rect = rect;
            }
        }
    }
}
