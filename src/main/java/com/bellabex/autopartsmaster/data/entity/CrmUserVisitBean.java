package com.bellabex.autopartsmaster.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of CRM visit records.
 */
public class CrmUserVisitBean {

    public List<UserVisitListBean> user_visit_list;

    /**
     * One visit. Serializable so a record can be handed to the details screens. The media list may
     * hold an empty string as an "add" slot, which the screens remove before showing it.
     */
    public static class UserVisitListBean implements Serializable {
        public String customer_id;
        public String company;
        public String full_name;
        public String phone;
        public String agency_full_name;
        public String city;
        public String address;
        public String user_remark;
        public String create_time;
        public String update_time;
        public List<String> user_brands;
        public List<String> user_media;
        public List<String> user_sound;

        public String getCustomer_id() {
            return customer_id;
        }

        public String getCompany() {
            return company;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAgency_full_name() {
            return agency_full_name;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public String getUser_remark() {
            return user_remark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public List<String> getUser_brands() {
            return user_brands;
        }

        public List<String> getUser_media() {
            return user_media;
        }

        public List<String> getUser_sound() {
            return user_sound;
        }
    }
}
