/*
 * Holds one visit record: visitor and customer ids, time, place and coordinates, visit type, a
 * remark with media and sound lists, and the hash values.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class CrmVisitBean {

    public String uid;
    public String son_uid;
    public String customer_id;
    public String time;
    public String city;
    public String visit_type;
    public String device;
    public String user_remark;
    public List<String> user_media;
    public List<String> user_sound;
    public String deviceid;
    public String version;
    /**
     * lng and lat are strings, to be parsed by whatever needs numbers.
     */
    public String lng;
    public String lat;
    public String phone;
    public String full_name;
    public String address;
    public String agency_full_name;
    public String company;
    public String auto_parts_group;
    public List<String> user_brands;
    public String hash;
    public String hashid;
}
