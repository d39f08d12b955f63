/*
 * Flat carrier for a client record, plus the hashid, hash and uid authorization values and the
 * device and version details. It has no methods, so callers set and read the public fields
 * directly.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class CrmClientEntity {

    // authorization
    public String hashid;
    public String hash;
    public String uid;

    // user
    public String verify;
    public String username;


    public String company;
    public int open_007_account;
    public List<String> images_list;
    public String deviceid;
    public String version;
    public String time;

    public String address;
    public String full_name;
    public String source;

    public String device;
    public String auto_parts_group;
    public List<String> user_brands;
    public String city_code;

    /**
     * Coordinates are kept as strings, so any numeric use needs parsing first.
     */
    public String lng;
    public String user_group;
    public String city;

    public String office;
    public List<String> user_media;
    public List<String> user_platform;
    public String lat;
    public String order_commodity;

    public int is_scrap_parts;
}
