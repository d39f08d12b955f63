/*
 * Describes one part in a search result: identifiers, names, stock, price, images, hotspot data
 * and tags. It also holds a list of parts of its own type, so entries can nest.
 */
package com.bellabex.autopartsmaster.special.bean;

import java.io.Serializable;

import com.bellabex.autopartsmaster.data.entity.PartsNewEntity;

import java.util.List;

public class SpecialPartSearchBean implements Serializable {

    /**
     * isSpecial starts false and ugc_tags starts as an empty object, so both have values on a new
     * instance until they are overwritten.
     */
    public boolean isSpecial = false;
    public PartsNewEntity.UgcTagsBean ugc_tags = new PartsNewEntity.UgcTagsBean();
    public String hsKey;
    public String imagePath;
    public String quantity_of_stock;
    public SpecialPointBean.ImgPointsBean imgPoints;
    /**
     * special reuses this class, so a nested part has the same fields as its parent, and the code
     * sets no limit on nesting depth.
     */
    public List<SpecialPartSearchBean> special;
    public String tag;
    public String part_name;
    public List<String> images;
    public String price;
    public String model;
    public String code;
    public String goods_cst_id;
    public String goods_id;
    public String brand_names;
    public String product_params;
    /**
     * goods_num is a String here while SpecialBean.goods_num is an int, so values moved between
     * them need conversion.
     */
    public String goods_num;
    public String label;
    public String specialCode;

    /**
     * quantity is an int that defaults to 0 and is kept apart from the string quantity_of_stock.
     */
    public int quantity;
    public String standard_name;



    /**
     * Repeats most part fields and adds origin_pid; it is not the element type of the special list
     * above.
     */
    public static class SpecialBean {

        public String origin_pid;

        public String tag;
        public String part_name;
        public List<String> images;
        public String price;
        public String model;
        public String code;
        public String goods_cst_id;
        public String goods_id;
        public String brand_names;
        public String product_params;
        public int goods_num;

    }


    public String remark;

}
