/*
 * Plain record of one part within a vehicle catalog: catalog identifiers, structure and standard
 * labels, quantity and extra info, user-generated tags, plus view state for selection, hotspot key
 * and color index. All fields are public and mutable, with no logic.
 */
package com.bellabex.autopartsmaster.data.entity;

/**
 *
 * 故障件
 */
public class MaintenancePartEntity {

    public int psort;
    public String cid;
    public String imagePath;
    public String createtime;
    public String quantity;
    public String mcid;
    public String mid;
    public String uid;
    public String model;
    public String condition;

    public String itid;
    public String maingroup_label;
    public String subgroup;
    public String subgroup_label;
    public String struct_label;
    public String struct_model;
    public String struct_description;
    public String label;
    public String remark;
    public String std_label_id;
    public String standard_label;
    public String standard_label_remark;

    public String num;
    public String real_mid;
    public String brandCode;
    public String pid;
    public String pnum;
    public String extra_info;
    public String struct_extra_info;
    // ugc数据
    public PartsNewEntity.UgcTagsBean ugc_tags;
    public String img_url;
    public boolean isSelected;// 是否选中  是否进入ugc添加页面
    public String hsKey;//点位
    public int colorvalue;//颜色值编号
}
