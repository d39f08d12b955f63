/*
 * Describes one page of customer results: page, size and total are held in private fields behind
 * getters and setters, alongside a list of UserCustomerListBean entries. Each entry holds one
 * customer's identity, contact, location, visit and label data.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class CrmClientBean {

    /**
     * Unlike the other beans in this package, these fields are private and are reached only
     * through the accessors below.
     */
    private int page;
    private int size;
    private int total;
    private List<UserCustomerListBean> user_customer_list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<UserCustomerListBean> getUser_customer_list() {
        return user_customer_list;
    }

    public void setUser_customer_list(List<UserCustomerListBean> user_customer_list) {
        this.user_customer_list = user_customer_list;
    }

    /**
     * Each entry is one customer on the page, with its fields public like the other beans.
     */
    public static class UserCustomerListBean {

        public String yc_id;
        public String full_name;
        public int auth_status;
        public String source_code;
        public String phone;
        public String address;
        public String company;
        /**
         * user_platform is typed Object, so it holds whatever structure is assigned, and callers
         * must check its type before use.
         */
        public Object user_platform;
        public String user_label;
        public String register_datetime;
        public String valid_datetime;
        public String current_agency_full_name;
        public String last_visit_datetime;
        public String id;
        public String distance;
        public int last_visit_days;
        public String lat;
        public String lng;
        public String uuid;
        public String user_label_img;
        public String protect_time;
        public String desc;
        public int desc_type;
        public List<String> user_brands;
        public String user_authority;
    }


}
