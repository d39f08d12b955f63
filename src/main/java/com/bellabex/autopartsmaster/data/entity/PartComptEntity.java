package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

/**
 * The components of one part (v2/ppypart/partscompt). All values are text, num included.
 */
public class PartComptEntity {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * The position number in the drawing.
         */
        public String id;
        public String pid;
        public String label;
        public String model;
        public String remark;
        public String num;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getLabel() {
            return label;
        }

        public String getModel() {
            return model;
        }

        public String getRemark() {
            return remark;
        }

        public String getNum() {
            return num;
        }
    }
}
