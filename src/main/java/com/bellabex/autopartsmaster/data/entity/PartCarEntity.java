/*
 * Serializable record of one part within a vehicle model: identifiers, price and quantity, group
 * and structure labels, image and link, condition and extra info, and a list of replacement part
 * numbers.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.io.Serializable;

import java.util.List;

/**
 * 车型配件列表 实体
 */
public class PartCarEntity implements Serializable {

    public String pid;
    public String cid;
    public String price;
    public String quantity;
    public String mcid;
    public String mid;
    public String model;
    /**
     * psort is the only int field; every other scalar here is a string, so ordering by psort needs
     * no parsing.
     */
    public int psort;

    public String maingroupname;
    public String subgroupname;
    public String remark;
    public String imagePath;
    public String url;

    public String struct_label;
    public String struct_model;
    public String struct_description;
    public String itid;
    public String num;
    public String real_mid;
    public String brandCode;
    public String pnum;
    public String last_replace_pid;
    public String uid;
    public String createtime;
    public String name;
    public String condition;
    public String label; // 配件名称
    public String maingroup_label;
    public String subgroup;
    public String subgroup_label;
    public String extra_info;
    public String struct_extra_info;

    // 替代件
    public List<String> pid_replacement;
}
