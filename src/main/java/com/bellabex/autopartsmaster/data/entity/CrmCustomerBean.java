/*
 * Holds one page of a customer list: top-level page, size and total counters, a nested
 * PageDataBean that repeats the same three counters, and a list of UserCustomerListBean rows. Most
 * fields are private behind a plain getter and setter pair. Four fields of UserCustomerListBean
 * are public and have no accessors. Nothing is computed or checked here, so any relation between
 * page, size, total and the list length is up to whoever fills the object. A list that was never
 * set comes back as null.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class CrmCustomerBean {

    /**
     * Page, size and total are plain ints that stay 0 when never set, so a zero cannot be told
     * apart from a missing value.
     */
    private int page;
    /**
     * Has its own page, size and total, separate from the top-level fields; setting one set does
     * not update the other.
     */
    private PageDataBean page_data;
    private int size;
    private int total;
    /**
     * The getter returns this same list object rather than a copy, so changes made through it show
     * in the bean.
     */
    private List<UserCustomerListBean> user_customer_list;

    /**
     * Returns the page number as stored; no bounds are kept, so it may be 0 or out of range.
     */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public PageDataBean getPage_data() {
        return page_data;
    }

    public void setPage_data(PageDataBean page_data) {
        this.page_data = page_data;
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
        // Stores the caller's list itself, so later changes the caller makes to that list are
        // visible through the bean.
        this.user_customer_list = user_customer_list;
    }

    /**
     * Paging counters only, with nothing derived between them. For example, page 2, size 20 and
     * total 45 are stored as given and never checked against each other.
     */
    public static class PageDataBean {

        private int page;
        private int size;
        private int total;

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
    }

    /**
     * One customer row. Most values are strings, including the ids and the time fields, so any
     * ordering or date logic must parse them first.
     */
    public static class UserCustomerListBean {

        private String address;
        private String agency_yc_id;
        private String company;
        private String current_agency_full_name;
        private String current_agency_yc_id;
        private String desc;
        private String full_name;
        private String id;
        /**
         * Membership and pay_count are plain ints, and 0 is also what an absent value leaves.
         */
        private int membership;
        private int pay_count;
        private String phone;
        private String protect_time;
        private String source_code;
        private String uid;
        private String user_group;
        private String username;
        private String uuid;
        private String validate_time;
        private String yc_id;
        /**
         * These lists stay null when never set, and the getters hand back the stored reference.
         */
        private List<String> user_brands;
        private List<String> user_platform;

        /**
         *  是否注册
         */
        public int if_registered;

        /**
         *  是否激活
         */
        public int if_activation;
        /**
         *  注册时间
         */
        public String register_datetime;

        /**
         * desc_type is public with no getter or setter, like if_registered, if_activation and
         * register_datetime above it, so it is read and written as a field directly.
         */
        public int desc_type;

        /**
         * Each accessor from here on only stores or returns the matching private field; none
         * validates or copies its argument.
         */
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAgency_yc_id() {
            return agency_yc_id;
        }

        public void setAgency_yc_id(String agency_yc_id) {
            this.agency_yc_id = agency_yc_id;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getCurrent_agency_full_name() {
            return current_agency_full_name;
        }

        public void setCurrent_agency_full_name(String current_agency_full_name) {
            this.current_agency_full_name = current_agency_full_name;
        }

        public String getCurrent_agency_yc_id() {
            return current_agency_yc_id;
        }

        public void setCurrent_agency_yc_id(String current_agency_yc_id) {
            this.current_agency_yc_id = current_agency_yc_id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getMembership() {
            return membership;
        }

        public void setMembership(int membership) {
            this.membership = membership;
        }

        public int getPay_count() {
            return pay_count;
        }

        public void setPay_count(int pay_count) {
            this.pay_count = pay_count;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProtect_time() {
            return protect_time;
        }

        public void setProtect_time(String protect_time) {
            this.protect_time = protect_time;
        }

        public String getSource_code() {
            return source_code;
        }

        public void setSource_code(String source_code) {
            this.source_code = source_code;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUser_group() {
            return user_group;
        }

        public void setUser_group(String user_group) {
            this.user_group = user_group;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getValidate_time() {
            return validate_time;
        }

        public void setValidate_time(String validate_time) {
            this.validate_time = validate_time;
        }

        public String getYc_id() {
            return yc_id;
        }

        public void setYc_id(String yc_id) {
            this.yc_id = yc_id;
        }

        public List<String> getUser_brands() {
            return user_brands;
        }

        public void setUser_brands(List<String> user_brands) {
            this.user_brands = user_brands;
        }

        public List<String> getUser_platform() {
            return user_platform;
        }

        public void setUser_platform(List<String> user_platform) {
            this.user_platform = user_platform;
        }
    }
}
