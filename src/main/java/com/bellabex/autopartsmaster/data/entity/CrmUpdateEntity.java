/*
 * Field set for updating a customer record: authorization values, device and version, address and
 * coordinates, province and city, and the customer ids.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class CrmUpdateEntity {

    // authorization
    public String hashid;
    public String hash;
    public String uid;


    public String company;
    public String deviceid;
    public String version;
    public String time;

    public String address;
    public String full_name;


    public String device;
    public String auto_parts_group;

    public String lng;

    public String city;
    public String province;
    public List<String> images_list;
    public String lat;

    public String customer_uuid;
    public String customer_id;
    public String user_group;
    /**
     * user_platform and user_brands are arrays here, while images_list is a List.
     */
    public String[] user_platform;
    public String[] user_brands;


}
