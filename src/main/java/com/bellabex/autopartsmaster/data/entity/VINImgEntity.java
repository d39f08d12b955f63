/*
 * Holds one VIN image record with its image URL, username, channel, creation time, brand code,
 * yc_id and an int self field.
 */
package com.bellabex.autopartsmaster.data.entity;

public class VINImgEntity {

    public String _id;
    public String username;
    public String channel;
    public String vin;
    public String image_url;
    public String create_time;
    public String brandCode;
    public String yc_id;
    public int self;
}
