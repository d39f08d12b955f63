/*
 * Turns two kinds of search result, brand entries and article entries, into one row type tagged by
 * partType. It then groups those rows under a title.
 */
package com.bellabex.autopartsmaster.data.entity.vo;

import com.bellabex.autopartsmaster.data.entity.PartPreciseEntity;

import java.util.ArrayList;

public class PartPreciseEntityVO {

    public static class PartVoBean {
        public String brand; //品牌
        public String pid; //配件编号
        public String img;
        public String brandname; //品牌名称
        public String label; //标签
        public Integer partType;
        public String id;


        /**
         * Copies the brand entry's fields one to one and leaves id null.
         */
        public PartVoBean(PartPreciseEntity.BrandBean mBrandBean) {
            this.partType = BRAND;
            this.brand = mBrandBean.brand;
            this.pid = mBrandBean.pid;
            this.img = mBrandBean.img;
            this.brandname = mBrandBean.brandname;
            this.label = mBrandBean.label;
        }

        /**
         * Maps supplier_matchcode to brand, article_number to pid, supplier_url to img and
         * supplier to brandname. Unlike the brand constructor, it also copies id.
         */
        public PartVoBean(PartPreciseEntity.ArticleBean bean) {
            this.partType = ARTICLE;
            this.brand = bean.supplier_matchcode;
            this.pid = bean.article_number;
            this.img = bean.supplier_url;
            this.brandname = bean.supplier;
            this.label = bean.label;
            this.id = bean.id;

        }

    }

    public ArrayList<PartVoBean> mPartVoBeans;
    public String title;

    /**
     * These are the tags the two PartVoBean constructors set. partType is an Integer, but the
     * shown constructors always give it one of these values.
     */
    public static final int BRAND = 0;
    public static final int ARTICLE = 1;

    public PartPreciseEntityVO(String title, ArrayList<PartVoBean> list) {
        this.title = title;
        this.mPartVoBeans = list;
    }
}
