/*
 * Flat record for a matched part: brand and model identifiers, part number, names, original and
 * user-generated labels and prices, structure and group labels, links, and an integer child flag.
 */
package com.bellabex.autopartsmaster.data.entity;

/**
 * 扫码原厂件信息
 */
public class MatchingEntity {

    public String auth;
    public String brandCode;
    public String mcid;
    public String mid;
    public String model;
    public String pid;
    public String title;
    public String name;
    public String price;
    public String orignal_name;
    public String nick_name;
    public String ugc_label;
    public String ugc_price;
    public String struct_label;
    public String url;
    public String remark;
    public String maingroup_label;
    public String subgroupname;
    public String img_url;
    public int is_child;
}
