/*
 * Holds a result split into two public lists, BrandBean entries and ArticleBean entries, each a
 * plain set of String fields with no behaviour.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class PartPreciseEntity {

    /**
     * Neither list has an initializer, so each stays null until something assigns it.
     */
    public List<BrandBean> brand;

    public List<ArticleBean> article;

    public static class BrandBean {
        public String label;
        public String brand;
        public String brandname;
        public String name;
        public String pid;
        public String img;
        public String remark;
    }

    public static class ArticleBean {
        public String id;
        public String supplier_matchcode;
        public String supplier;
        public String label;
        public String comments;
        public String article_url;
        public String supplier_url;
        public String article_number;
    }
}
