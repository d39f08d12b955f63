/*
 * Only public string fields, pairing a VIN with its image URL, identifiers, creation time, channel
 * and username, with no behavior.
 */
package com.bellabex.autopartsmaster.data.entity;

/**
 * 识别vin
 */
public class ImgVinBean {

    public String _id;
    public String yc_id;
    public String brandCode;
    public String vin;
    public String image_url;
    public String create_time;
    public String channel;
    public String username;
}
