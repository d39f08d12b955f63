/*
 * Holds paging counters and a list of RemarkDataListBean records, each made of flat strings plus
 * three string ArrayLists.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RemarkListEntity {

    public int page;
    public int size;
    public int total;
    public List<RemarkDataListBean> user_visit_list;

    /**
     * Serializable, and its list fields are declared as ArrayList, which is Serializable, so a
     * record can go through Java serialization; the outer class is not Serializable.
     */
    public static class RemarkDataListBean implements Serializable {

        public String yc_id;
        public String full_name;
        public String agency_yc_id;
        public String city;
        public String company;
        public String phone;
        public String address;
        public String auto_parts_group;
        public int status;
        public String user_remark;
        public String create_time;
        public String update_time;
        public String user_yc_id;
        public ArrayList<String> user_sound;
        public ArrayList<String> user_media;
        public ArrayList<String> user_brands;
    }
}
