/*
 * Holds a VIN with its license string, username, channel, creation time, brand code, yc_id and an
 * int self field.
 */
package com.bellabex.autopartsmaster.data.entity;

/**
 * 行驶本信息实体
 */
public class VinLicenseBean{

    public String _id;
    public String username;
    public String channel;
    public String vin;
    public String license;
    public String create_time;
    public String brandCode;
    public String yc_id;
    public int self;

}
