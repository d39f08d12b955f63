/*
 * Holds totals, a boxed Long createtime that may be null, and a single ItemBean whose fields match
 * the line entries of QuotationDetailEntity.
 */
package com.bellabex.autopartsmaster.data.entity;

public class QuotationEntity {

    public String title;
    public String remark;
    public int total_quantity;
    public String total_money;
    public int total_type;
    public Long createtime;
    public ItemBean item;
    public String uid;

    public static class ItemBean {

        public String pid;
        public String pname;
        public String url;
        public String brand;
        public int quantity;
        public String price;
        public String spcarts_key;
        public int factory_id;
        public String factory_type;
    }
}
