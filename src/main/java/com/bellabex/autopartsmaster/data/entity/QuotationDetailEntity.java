/*
 * Holds totals, a creation time, a ContactBean and a list of ItemsBean line entries whose fields
 * match QuotationEntity.ItemBean.
 */
package com.bellabex.autopartsmaster.data.entity;

import java.util.List;

public class QuotationDetailEntity {

    public String title;
    public String url;
    public String qr_img;
    public String uid;
    public int total_quantity;
    public String total_money;
    public int total_type;
    /**
     * A boxed Long that may be null, so unboxing it to long without a check throws
     * NullPointerException.
     */
    public Long createtime;
    public ContactBean contact;
    public List<ItemsBean> items;

    public static class ContactBean {

        public String company;
        public String contact_person;
        public String contact_tel;
        public String remark;
    }

    public static class ItemsBean {

        public String pname;
        public String spcarts_key;
        public String price;
        public int quantity;
        public String pid;
        public String brand;
        public String url;
        public int factory_id;
        public String factory_type;
    }
}
