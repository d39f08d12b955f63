/*
 * Response envelope for a part's basic attributes; its data extends the multi-item base, so it can
 * show up as one row type in a detail list.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

/**
 * 配件基础属性信息
 */
public class PartDetailBaseInfoEntity {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean extends PartDetailsEntity {

        public String pid;
        public String num;
        public String label; // 配件名称
        public String model;
        public String remark;
        public String iscomt;
        public String isreplace;
        public String app_sale_price;
        public String prices;
        /**
         * Uses PartDetailPriceEntity, not PartDetailsPriceEntity; these are separate classes with
         * overlapping fields.
         */
        public List<PartDetailPriceEntity> price;
        public String has_article;
        public String label_orgin ;
    }

    /**
     * A generic key and value pair for one attribute entry.
     */
    public static class PartdetailBean{
        public String key; // 字段名称
        public String value;
    }
}
