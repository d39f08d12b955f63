/*
 * Describes one customer visit record: who was visited, where (coordinates, address, city), the
 * visit type and timestamps, plus lists of sound, media and brand strings and an int status.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class AllClientFlowEntity {

    /**
     * Private, and no accessor appears here, so code outside the class reaches it only through
     * reflection.
     */
    private UserVisitListBean user_visit_list;

    public static class UserVisitListBean {
        public String id;
        public String uid;
        public String visit_source;
        public String auto_parts_group;
        public String customer_id;
        public String full_name;
        public String phone;
        public String company;
        public String lat;
        public String lng;
        public String address;
        public String visit_type;
        public String create_time;
        public String update_time;
        public String first_head_name;
        public String user_remark;
        public String city;
        public List<String> user_sound;
        public List<String> user_media;
        public List<String> user_brands;
        public int status;
    }
}
