/*
 * Wraps header fields (code, msg, time and others) around a list of PartsBean entries, and each
 * entry may carry a list of UgcPicBean pictures.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PartsEntity  {

    public int code;
    public int flage;
    public String uid;
    public String msg;
    public String time;
    public String auth;
    public String itid;
    public String label;
    public List<PartsBean> data;


    public static class PartsBean  {

        public String num;
        public String label;
        public String model;
        public String remark;
        public String quantity;
        public String prices;
        public int step;
        public String detail;
        public String pid;
        public int is_filter;
        public int has_inventory;
        public String itid;
        public int multi_price;
        public boolean isSelected;
        public String real_pid;
        /**
         * Declared as ArrayList rather than List; since UgcPicBean is Serializable, the list as a
         * whole can go through Java serialization.
         */
        public ArrayList<UgcPicBean> ugc_pic;
        public String sa_code;
        public String modelname;

        /**
         * PartsNewEntity and SearchPartEntity reuse this type for their pictures, so changing its
         * fields changes the picture data of all three.
         */
        public static class UgcPicBean implements Serializable {

            public int spot_count;
            public int is_me;
            public String id;
            public String pic;
            public String brandCode;
            public String yc_id;
            public String pid;
            public String company;
            public int is_sys;
            public int is_operate;
            public int block_count;
            public String company_logo;
            public int is_official;
            public String username;
        }
    }
}
