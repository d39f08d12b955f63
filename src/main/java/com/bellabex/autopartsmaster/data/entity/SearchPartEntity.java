/*
 * A flat record of String fields plus two nested types taken from other entities: ugc_tags uses
 * PartsNewEntity.UgcTagsBean and ugc_pic uses PartsEntity.PartsBean.UgcPicBean.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.ArrayList;

public class SearchPartEntity {

    public String mid;
    public String subgroup;
    public String mcid;
    public String maingroupname;
    public String subgroupname;
    public String pnum;
    public String num;
    public String real_mid;
    public String pid;
    public String label;
    public String name;
    public String quantity;
    public String brandCode;
    public String model;
    public String price;
    public String condition;
    public String url;
    public String remark;
    public String itid;
    public String standard_label;
    public String std_label_id;
    public String standard_label_remark;
    public String subgroup_label;
    public String imagePath;
    public String struct_label;
    /**
     * Since these types are shared, changing UgcTagsBean or UgcPicBean changes this class and the
     * others that use them.
     */
    public PartsNewEntity.UgcTagsBean ugc_tags;
    public ArrayList<PartsEntity.PartsBean.UgcPicBean> ugc_pic;
    public String struct_description;
    public String struct_model;
    public String extra_info_old;
}
