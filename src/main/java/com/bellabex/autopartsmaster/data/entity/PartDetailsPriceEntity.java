/*
 * Quote row of the multi-item detail list: supplier and company, dates, string prices, integer
 * level and availability, a show flag, part type and source.
 */
package com.bellabex.autopartsmaster.data.entity;

/**
 * 报价
 */
public class PartDetailsPriceEntity  extends PartDetailsEntity{

    public String supplier;
    public String name;
    public String update_date;
    public String vaild_date;
    public int level;
    public String mill;
    public String remark;
    public String eot_price;
    public String sale_price;
    public String company;
    public int available;// 是否有货
    public String cost_price;
    public String firm_code;
    public boolean show;
    public String parttype;
    public String source;
}
