/*
 * Models one page of part search results. current_page and total_page describe paging, total_pids
 * counts all matches, and data holds only the entries on this page.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class ChassisSearchPartBean {

    public int current_page;
    public int total_page;
    public int total_pids;
    public List<DataBean> data;

    /**
     * Each entry carries group and structure labels, a part id, brand and image fields, a price
     * and an int is_child.
     */
    public static class DataBean {

        public String mid;
        public String num;
        public String model;
        public String subgroup;
        public String subgroupname;
        public String leftName;
        public String maingroup_label;
        public String struct_label;
        public String orignal_name;
        public String pid;
        public String mcid;
        public String brandCode;
        public String img_url;
        public String remark;
        public String url;
        public String price;
        public String auth;
        public int is_child;
    }
}
